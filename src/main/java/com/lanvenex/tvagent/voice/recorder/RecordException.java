package com.lanvenex.tvagent.voice.recorder;

/**
 * A failure of the audio recorder, with its error code.
 */
public class RecordException extends Exception {
    private final int mErrCode;

    public RecordException(int errCode, String message) {
        super(message);
        mErrCode = errCode;
    }

    public int getErrCode() {
        return mErrCode;
    }
}
