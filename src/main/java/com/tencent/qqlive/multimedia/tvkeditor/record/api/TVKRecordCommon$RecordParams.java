package com.tencent.qqlive.multimedia.tvkeditor.record.api;

/**
 * Unset fields take Java defaults: auto encoder, auto fps, normal speed, no audio, and null paths.
 */
public class TVKRecordCommon$RecordParams {

        /**
         * 编码器
         */
        @TVKRecordCommon$Encoder
        public int encoder;

        /**
         * 编码帧率
         */
        @TVKRecordCommon$Fps
        public int encoderFps;

        /**
         * 播放速度
         */
        @TVKRecordCommon$Speed
        public int speed;

        /**
         * 是否需要音频
         */
        public boolean audioEnable;


        /** 文件输出路径*/
        public String videoPath;


        /**
         * 首帧截图路径
         * */
        public String coverPath;


        /**
         * encoder is not printed; only the fps, speed, audio flag and the two paths appear.
         */
        @Override
        public String toString() {

            StringBuilder  builder = new StringBuilder();
            builder.append("Record Params [ ");
            builder.append(" encoder fps : " + encoderFps);
            builder.append(",speed :"+speed);
            builder.append(" , audio :" + audioEnable);
            builder.append(", filePath :"+videoPath);
            builder.append(" , cover path"+coverPath);
            builder.append(" ]");


            return builder.toString();
        }
    }
