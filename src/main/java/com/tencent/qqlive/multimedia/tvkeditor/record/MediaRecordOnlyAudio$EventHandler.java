package com.tencent.qqlive.multimedia.tvkeditor.record;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class MediaRecordOnlyAudio$EventHandler extends Handler {
   final MediaRecordOnlyAudio mediaRecordOnlyAudio;

   public MediaRecordOnlyAudio$EventHandler(MediaRecordOnlyAudio recorder, Looper looper) {
      super(looper);
      this.mediaRecordOnlyAudio = recorder;
   }

   /**
    * 1 starts recording, with the file path in obj. 2 stops and 3 releases. Any other code is
    * ignored.
    */
   public void handleMessage(Message message) {
      switch(message.what) {
      case 1:
         this.mediaRecordOnlyAudio.doStartRecord((String)message.obj);
         break;
      case 2:
         this.mediaRecordOnlyAudio.doStopRecord();
         break;
      case 3:
         this.mediaRecordOnlyAudio.doRelease();
      }

   }
}
