package com.tencent.qqlive.multimedia.tvkeditor.record.common;

/**
 * Mutable recording settings holder. toString leaves out encoder, so log it separately if needed.
 */
public class RecordCommon$RecordParams{
        public int  encoder;
        public int encoderFps;
        public int speed;
        public boolean  audioEnable;
        public String videoPath;
        public String coverPath;


        @Override
        public String toString() {
            return "Record Params [  encoder fps : "+encoderFps+",speed :"+speed+" , audio :"+audioEnable+", filePath :"+videoPath+" , cover path"+coverPath+" ]";
        }
    }
