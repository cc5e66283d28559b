/*
 * Bundles a PCM buffer with its sample rate, byte size and channel layout for the owning
 * MediaRecord.
 */
package com.tencent.qqlive.multimedia.tvkeditor.record;

class MediaRecord$InternalWidgetAudioPcmDataParams {
   byte[] audioData;
   int sampleRate;
   int size;
   long channelLayout;
   final MediaRecord mediaRecord;

   MediaRecord$InternalWidgetAudioPcmDataParams(MediaRecord record) {
      this.mediaRecord = record;
   }
}
