/*
 * Holds the recording state of the owning TVKMediaRecord as integer codes, together with the state
 * it came from. change() moves the current code into the previous slot, stores the new one and
 * logs the transition. The is... queries compare only the current code. change() accepts any code
 * from any state.
 */
package com.tencent.qqlive.multimedia.tvkeditor.record;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;

class TVKMediaRecord$InternalState {
   private static final int MEDIA_RECORD_STATE_BEING_PREVIEW = 2;
   private static final int MEDIA_RECORD_STATE_ERROR = 7;
   private static final int MEDIA_RECORD_STATE_IDEL = 1;
   private static final int MEDIA_RECORD_STATE_PREVIEWING = 3;
   private static final int MEDIA_RECORD_STATE_RECORDING = 5;
   private static final int MEDIA_RECORD_STATE_RELEASED = 6;
   /**
    * Fields are volatile and also written under the lock, so the lock-free toString() sees recent
    * values.
    */
   private volatile int mCurState;
   private volatile int mPreState;
   final TVKMediaRecord mediaRecord;

   TVKMediaRecord$InternalState(TVKMediaRecord record) {
      this.mediaRecord = record;
      this.mPreState = 1;
      this.mCurState = 1;
   }

   final synchronized boolean isIdel() {
      return this.mCurState == 1;
   }

   final synchronized boolean isBeingPreview() {
      return this.mCurState == 2;
   }

   final synchronized boolean isPreviewing() {
      return this.mCurState == 3;
   }

   final synchronized boolean isRecording() {
      return this.mCurState == 5;
   }

   final synchronized boolean isReleased() {
      return this.mCurState == 6;
   }

   final synchronized boolean isErrored() {
      return this.mCurState == 7;
   }

   /**
    * True for codes 2, 3 and 5; idle, released and error all return false.
    */
   final synchronized boolean isWorking() {
      return this.mCurState == 2 || this.mCurState == 3 || this.mCurState == 5;
   }

   /**
    * For example, going from recording to error logs "STATE_RECORDING -> STATE_ERROR". Passing the
    * current state again makes the previous and current states equal.
    */
   final synchronized void change(int state) {
      this.mPreState = this.mCurState;
      this.mCurState = state;
      TVKLogUtil.i("MediaPlayerMgr|TVKMediaRecord|TVKMediaRecord.java|", "record internal event : state change -> " + this.toString(this.mPreState) + " -> " + this.toString(this.mCurState));
   }

   private synchronized void reset() {
      this.mPreState = 1;
      this.mCurState = 1;
   }

   @Override
   public String toString() {
      return "[current state :" + this.toString(this.mCurState) + " | pre state :" + this.toString(this.mPreState) + "]";
   }

   /**
    * Any code other than the six known ones, such as 4, maps to "STATE_GG_UNKNOWN".
    */
   private String toString(int state) {
      if (state == 1) {
         return "STATE_IDEL";
      } else if (state == 2) {
         return "STATE_BEING_PREVIEW";
      } else if (state == 3) {
         return "STATE_PREVIEWING";
      } else if (state == 5) {
         return "STATE_RECORDING";
      } else if (state == 6) {
         return "STATE_RELEASED";
      } else {
         return state == 7 ? "STATE_ERROR" : "STATE_GG_UNKNOWN";
      }
   }
}
