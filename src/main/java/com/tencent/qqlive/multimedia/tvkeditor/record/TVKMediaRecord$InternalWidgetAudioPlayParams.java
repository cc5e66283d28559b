/*
 * Pairs a sound name with a loop count for the owning TVKMediaRecord. Package code fills both
 * fields after construction.
 */
package com.tencent.qqlive.multimedia.tvkeditor.record;

class TVKMediaRecord$InternalWidgetAudioPlayParams {
   String soundName;
   int loopTime;
   final TVKMediaRecord mediaRecord;

   TVKMediaRecord$InternalWidgetAudioPlayParams(TVKMediaRecord record) {
      this.mediaRecord = record;
   }
}
