/*
 * Tracks the owning recorder's lifecycle as an integer code, plus the code it held before the last
 * change; both start at idle (1). Each query compares the current code with one constant. change
 * moves the current code into the previous one, stores the new code and logs the transition by
 * name.
 */
package com.tencent.qqlive.multimedia.tvkeditor.record;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;

class MediaRecord$InternalState {
   private static final int MEDIA_RECORD_STATE_IDEL = 1;
   private static final int MEDIA_RECORD_STATE_BEING_PREVIEW = 2;
   private static final int MEDIA_RECORD_STATE_PREVIEWING = 3;
   private static final int MEDIA_RECORD_STATE_RECORDING = 5;
   private static final int MEDIA_RECORD_STATE_RELEASED = 6;
   private static final int MEDIA_RECORD_STATE_ERROR = 7;
   /**
    * Written only by change and reset; volatile keeps the values visible to toString, which takes
    * no lock.
    */
   private volatile int mPreState;
   private volatile int mCurState;
   final MediaRecord mediaRecord;

   MediaRecord$InternalState(MediaRecord record) {
      this.mediaRecord = record;
      this.mPreState = 1;
      this.mCurState = 1;
   }

   final synchronized boolean isIdel() {
      return this.mCurState == 1?true:false;
   }

   final synchronized boolean isBeingPreview() {
      return this.mCurState == 2?true:false;
   }

   final synchronized boolean isPreviewing() {
      return this.mCurState == 3?true:false;
   }

   final synchronized boolean isRecording() {
      return this.mCurState == 5?true:false;
   }

   final synchronized boolean isReleased() {
      return this.mCurState == 6?true:false;
   }

   final synchronized boolean isErrored() {
      return this.mCurState == 7?true:false;
   }

   final synchronized boolean isWorking() {
      // True for being-preview (2), previewing (3) and recording (5); idle, released, error or any
      // unknown code gives false.
      return this.mCurState != 2 && this.mCurState != 3 && this.mCurState != 5?false:true;
   }

   /**
    * Accepts any int and checks no transition rule, so callers must pass one of the constants
    * above.
    */
   final synchronized void change(int newState) {
      this.mPreState = this.mCurState;
      this.mCurState = newState;
      TVKLogUtil.i("MediaPlayerMgr|MediaRecord|MediaRecord.java|", "record internal event : state change -> " + this.toString(this.mPreState) + " -> " + this.toString(this.mCurState));
   }

   private synchronized void reset() {
      this.mPreState = 1;
      this.mCurState = 1;
   }

   public String toString() {
      return "[current state :" + this.toString(this.mCurState) + " | pre state :" + this.toString(this.mPreState) + "]";
   }

   private String toString(int state) {
      // Code 4 has no constant here, so it prints as STATE_GG_UNKNOWN, as does any other unlisted
      // value.
      return state == 1?"STATE_IDEL":(state == 2?"STATE_BEING_PREVIEW":(state == 3?"STATE_PREVIEWING":(state == 5?"STATE_RECORDING":(state == 6?"STATE_RELEASED":(state == 7?"STATE_ERROR":"STATE_GG_UNKNOWN")))));
   }
}
