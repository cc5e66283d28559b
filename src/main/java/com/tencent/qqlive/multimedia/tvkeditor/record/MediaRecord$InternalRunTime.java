/*
 * Keeps three separate elapsed-time clocks, for the audio, video and cover streams of the owning
 * MediaRecord. Each tick method stores the latest capture time and measures elapsed time from that
 * stream's first nonzero capture time. reset zeroes all nine fields, so the next tick starts a new
 * clock. Every mutator and accessor synchronizes on this instance, so ticks and reads from
 * different threads share one lock.
 */
package com.tencent.qqlive.multimedia.tvkeditor.record;

class MediaRecord$InternalRunTime {
   /**
    * Package access, unlike the other counters, so code in this package can read it directly as
    * well as through the lock.
    */
   long videoTime;
   private long audioTime;
   private long coverTime;
   private long videoStartTime;
   private long audioStartTime;
   private long coverStartTime;
   private long videoCaptureTime;
   private long audioCaptureTime;
   private long coverCaptureTime;
   final MediaRecord mediaRecord;

   MediaRecord$InternalRunTime(MediaRecord record) {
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
    * After this, the next tick of each stream becomes that stream's new start, and its elapsed
    * time begins again at 0.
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

   // The first tick fixes the start time; later ticks give the elapsed time since then.
   final synchronized void audioTick(long captureTime) {
      // A start of 0 means "not started yet". A tick with capture time 0 therefore leaves the
      // start unset, and the following tick becomes the start.
      this.audioStartTime = this.audioStartTime == 0L?captureTime:this.audioStartTime;
      // Example: ticks at 1000 and then 1040 give audioTime 0 and then 40, in whatever unit the
      // caller passes.
      this.audioTime = captureTime - this.audioStartTime;
      this.audioCaptureTime = captureTime;
   }

   final synchronized void videoTick(long captureTime) {
      this.videoStartTime = this.videoStartTime == 0L?captureTime:this.videoStartTime;
      this.videoTime = captureTime - this.videoStartTime;
      this.videoCaptureTime = captureTime;
   }

   final synchronized void coverTick(long captureTime) {
      this.coverStartTime = this.coverStartTime == 0L?captureTime:this.coverStartTime;
      this.coverTime = captureTime - this.coverStartTime;
      this.coverCaptureTime = captureTime;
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
