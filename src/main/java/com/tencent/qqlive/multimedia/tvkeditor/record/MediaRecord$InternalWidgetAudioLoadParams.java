/*
 * Bundles a sound name, its raw bytes and a byte count with the owning MediaRecord.
 */
package com.tencent.qqlive.multimedia.tvkeditor.record;

class MediaRecord$InternalWidgetAudioLoadParams {
   byte[] soundData;
   String soundName;
   int soundDataLen;
   final MediaRecord mediaRecord;

   MediaRecord$InternalWidgetAudioLoadParams(MediaRecord record) {
      this.mediaRecord = record;
   }
}
