/*
 * Pairs a sound name with a loop count, tied to the owning MediaRecord instance.
 */
package com.tencent.qqlive.multimedia.tvkeditor.record;

class MediaRecord$InternalWidgetAudioPlayParams {
   String soundName;
   int loopTime;
   final MediaRecord mediaRecord;

   MediaRecord$InternalWidgetAudioPlayParams(MediaRecord record) {
      this.mediaRecord = record;
   }
}
