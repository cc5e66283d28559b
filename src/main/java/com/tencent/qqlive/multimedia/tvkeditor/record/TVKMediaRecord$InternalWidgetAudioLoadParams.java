/*
 * Carries a named sound's byte array and a separate length for the owning TVKMediaRecord. Package
 * code fills these fields after construction.
 */
package com.tencent.qqlive.multimedia.tvkeditor.record;

class TVKMediaRecord$InternalWidgetAudioLoadParams {
   int soundDataLen;
   String soundName;
   byte[] soundData;
   final TVKMediaRecord mediaRecord;

   TVKMediaRecord$InternalWidgetAudioLoadParams(TVKMediaRecord record) {
      this.mediaRecord = record;
   }
}
