package com.tencent.qqlive.multimedia.tvkeditor.record;

class MediaRecordOnlyAudio$InternalParams {
   int audioRecordSource;
   int audioRecordSampleRate;
   int audioRecordChannelNum;
   int audioRecordChannelConfig;
   int audioRecordFormat;
   int audioRecordBitrate;
   int audioRecordFrameSizeInByte;
   int encoderType;
   String filePath;
   final MediaRecordOnlyAudio mediaRecordOnlyAudio;

   MediaRecordOnlyAudio$InternalParams(MediaRecordOnlyAudio recorder) {
      this.mediaRecordOnlyAudio = recorder;
   }

   /**
    * Zeros every field and empties the path. buildInternalParams calls this before setting values.
    */
   public void resetParams() {
      this.audioRecordSource = 0;
      this.audioRecordSampleRate = 0;
      this.audioRecordChannelConfig = 0;
      this.audioRecordChannelNum = 0;
      this.audioRecordFormat = 0;
      this.audioRecordBitrate = 0;
      this.audioRecordFrameSizeInByte = 0;
      this.encoderType = 0;
      this.filePath = "";
   }

   /**
    * Source, sample format and encoder type are not shown. With the defaults it reads "1ch 44100Hz
    * 32116bps 16cc 2048 b".
    */
   public String toString() {
      return "Internal Params [Audio codec :" + this.audioRecordChannelNum + "ch " + this.audioRecordSampleRate + "Hz " + this.audioRecordBitrate + "bps " + this.audioRecordChannelConfig + "cc " + this.audioRecordFrameSizeInByte + " b" + "] \n" + "Internal Params [store :" + this.filePath + "]";
   }
}
