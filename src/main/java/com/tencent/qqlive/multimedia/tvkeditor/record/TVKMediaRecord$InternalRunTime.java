/*
 * Tracks elapsed time separately for the audio, video and cover streams of the owning
 * TVKMediaRecord. Each tick method stores the latest capture timestamp and measures elapsed time
 * from that stream's first timestamp. reset() zeroes every field, so the next tick of each stream
 * starts a new run. The tick, reset and getter methods all lock this object, so updates from
 * different threads do not interleave.
 */
package com.tencent.qqlive.multimedia.tvkeditor.record;

class TVKMediaRecord$InternalRunTime {
   private long coverCaptureTime;
   private long audioCaptureTime;
   private long videoCaptureTime;
   private long coverStartTime;
   private long audioStartTime;
   private long videoStartTime;
   private long coverTime;
   private long audioTime;
   /**
    * This field is package-visible, so code in the package can read it directly without taking the
    * lock.
    */
   long videoTime;
   final TVKMediaRecord mediaRecord;

   TVKMediaRecord$InternalRunTime(TVKMediaRecord record) {
      this.mediaRecord = record;
      this.videoTime = 0L;
      this.audioTime = 0L;
      this.coverTime = 0L;
      this.videoStartTime = 0L;
      this.audioStartTime = 0L;
      this.coverStartTime = 0L;
      this.videoCaptureTime = 0L;
      this.audioCaptureTime = 0L;
      this.coverCaptureTime = 0L;
   }

   /**
    * Zeroing the start times is what makes the next tick of each stream restart its elapsed time
    * at 0.
    */
   final synchronized void reset() {
      this.videoTime = 0L;
      this.audioTime = 0L;
      this.coverTime = 0L;
      this.videoStartTime = 0L;
      this.audioStartTime = 0L;
      this.coverStartTime = 0L;
      this.videoCaptureTime = 0L;
      this.audioCaptureTime = 0L;
      this.coverCaptureTime = 0L;
   }

   // The first tick fixes the start time; later ticks measure the elapsed time from it.
   final synchronized void audioTick(long audioCaptureTime) {
      // Zero marks "no start yet": ticks of 1000 then 1040 give a start of 1000 and an audioTime
      // of 40. A first tick of 0 leaves the start unset, so the next nonzero tick becomes the
      // start.
      this.audioStartTime = this.audioStartTime == 0L ? audioCaptureTime : this.audioStartTime;
      this.audioTime = audioCaptureTime - this.audioStartTime;
      this.audioCaptureTime = audioCaptureTime;
   }

   final synchronized void videoTick(long videoCaptureTime) {
      // Same rule as audio: video ticks of 500 then 533 give a videoTime of 33. Units are whatever
      // the caller passes.
      this.videoStartTime = this.videoStartTime == 0L ? videoCaptureTime : this.videoStartTime;
      this.videoTime = videoCaptureTime - this.videoStartTime;
      this.videoCaptureTime = videoCaptureTime;
   }

   final synchronized void coverTick(long coverCaptureTime) {
      // Cover timing follows the same first-tick-fixes-start rule, kept apart from audio and
      // video.
      this.coverStartTime = this.coverStartTime == 0L ? coverCaptureTime : this.coverStartTime;
      this.coverTime = coverCaptureTime - this.coverStartTime;
      this.coverCaptureTime = coverCaptureTime;
   }

   private synchronized long audioTime() {
      return this.audioTime;
   }

   private synchronized long videoTime() {
      return this.videoTime;
   }

   private synchronized long covertime() {
      return this.coverTime;
   }

   /**
    * Returns the raw timestamp of the last audio tick, not the elapsed time.
    */
   final synchronized long audioCaptureTime() {
      return this.audioCaptureTime;
   }

   private synchronized long videoCaptureTime() {
      return this.videoCaptureTime;
   }

   private synchronized long coverCaptureTime() {
      return this.coverCaptureTime;
   }
}
