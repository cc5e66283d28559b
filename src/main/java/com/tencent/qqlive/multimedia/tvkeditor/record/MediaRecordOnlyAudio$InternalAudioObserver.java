package com.tencent.qqlive.multimedia.tvkeditor.record;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;
import com.tencent.qqlive.multimedia.tvkeditor.record.common.Observer;

class MediaRecordOnlyAudio$InternalAudioObserver implements Observer {
   final MediaRecordOnlyAudio mediaRecordOnlyAudio;

   MediaRecordOnlyAudio$InternalAudioObserver(MediaRecordOnlyAudio recorder) {
      this.mediaRecordOnlyAudio = recorder;
   }

   @Override
   public void notify(Object source, int event, Object... args) {
      switch(event) {
      case 1:
         TVKLogUtil.i("MediaPlayerMgr[MediaRecordOnlyAudio.java]", "record event : audio record create success:" + args[0]);
         break;
      case 2:
         TVKLogUtil.i("MediaPlayerMgr[MediaRecordOnlyAudio.java]", "record event : audio record open success:" + args[0]);
         break;
      case 3:
         TVKLogUtil.i("MediaPlayerMgr[MediaRecordOnlyAudio.java]", "record event : audio record start success:" + args[0]);
         break;
      case 4:
         this.mediaRecordOnlyAudio.onRecordData((byte[])args[1], ((Integer)args[2]).intValue(), ((Integer)args[3]).intValue(), ((Long)args[4]).longValue());
         break;
      case 5:
         TVKLogUtil.i("MediaPlayerMgr[MediaRecordOnlyAudio.java]", "record event : audio record pause success:" + args[0]);
         break;
      case 6:
         TVKLogUtil.i("MediaPlayerMgr[MediaRecordOnlyAudio.java]", "record event : audio record resume success:" + args[0]);
         break;
      case 7:
         TVKLogUtil.i("MediaPlayerMgr[MediaRecordOnlyAudio.java]", "record event : audio record stop success:" + args[0]);
         break;
      case 8:
         TVKLogUtil.i("MediaPlayerMgr[MediaRecordOnlyAudio.java]", "record event : audio record close success:" + args[0]);
      }

   }
}
