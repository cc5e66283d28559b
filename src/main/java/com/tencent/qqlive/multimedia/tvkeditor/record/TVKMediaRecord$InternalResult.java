/*
 * Records the outcome of an internal step as a success flag plus a module error code and a sub
 * error code. It starts in the no-error state. noError and error each overwrite all three fields
 * and return this, so calls can be chained, and isNoError reports the flag.
 */
package com.tencent.qqlive.multimedia.tvkeditor.record;

class TVKMediaRecord$InternalResult {
    int modelErrorCode;
    private boolean result;
    int subErrorCode;
    final TVKMediaRecord mediaRecord;

    TVKMediaRecord$InternalResult(TVKMediaRecord record) {
        this.mediaRecord = record;
        noError();
    }

    final synchronized TVKMediaRecord$InternalResult noError() {
        this.result = true;
        this.modelErrorCode = 0;
        this.subErrorCode = 0;
        return this;
    }

    final synchronized TVKMediaRecord$InternalResult error(int modelErrorCode, int subErrorCode) {
        this.result = false;
        this.modelErrorCode = modelErrorCode;
        this.subErrorCode = subErrorCode;
        return this;
    }

    final synchronized boolean isNoError() {
        return this.result;
    }
}
