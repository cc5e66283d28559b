/*
 * Carries the outcome of an internal step: a success flag plus model and sub error codes. The
 * instance starts in the no-error state. noError and error both return this, so a result can be
 * set and returned in one expression.
 */
package com.tencent.qqlive.multimedia.tvkeditor.record;

class MediaRecord$InternalResult {

    final MediaRecord mRecord;

    private boolean result;
    int modelErrorCode;
    int subErrorCode;

    MediaRecord$InternalResult(MediaRecord record) {
        mRecord = record;
        noError();
    }

    final synchronized MediaRecord$InternalResult noError() {
        result = true;
        modelErrorCode = 0;
        subErrorCode = 0;
        return this;
    }

    /**
     * Records the failure and both codes together under one lock, so isNoError and the codes stay
     * consistent.
     */
    final synchronized MediaRecord$InternalResult error(int error, int reason) {
        result = false;
        modelErrorCode = error;
        subErrorCode = reason;
        return this;
    }

    final synchronized boolean isNoError() {
        return result;
    }
}
