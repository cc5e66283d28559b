/*
 * Bundles a PCM audio byte block with its size, sample rate and channel layout for the owning
 * TVKMediaRecord. Only the owner is set at construction.
 */
package com.tencent.qqlive.multimedia.tvkeditor.record;

class TVKMediaRecord$InternalWidgetAudioPcmDataParams {
   byte[] audioData;
   int size;
   int sampleRate;
   long channelLayout;
   final TVKMediaRecord mediaRecord;

   TVKMediaRecord$InternalWidgetAudioPcmDataParams(TVKMediaRecord record) {
      this.mediaRecord = record;
   }
}
