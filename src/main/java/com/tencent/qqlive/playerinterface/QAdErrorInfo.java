/*
 * Mutable error details for ad playback: a message, a play time, a current time and a flag for no
 * ad because of strategy, with setters that return this for chaining.
 */
package com.tencent.qqlive.playerinterface;

public class QAdErrorInfo {
    public String getErrorMsg() {
        return mErrorMsg;
    }

    public long getPlayTime() {
        return mPlayTime;
    }

    public long getCurrentTime() {
        return mCurrentTime;
    }

    public boolean isIsNoAdForStrategy() {
        return mIsNoAdForStrategy;
    }

    public QAdErrorInfo setErrorMsg(String errorMsg) {
        mErrorMsg = errorMsg;
        return this;
    }

    public QAdErrorInfo setIsNoAdForStrategy(boolean isNoAdForStrategy) {
        mIsNoAdForStrategy = isNoAdForStrategy;
        return this;
    }

    public QAdErrorInfo setPlayTime(long playTime) {
        mPlayTime = playTime;
        return this;
    }

    /**
     * Until set, the time fields read as 0, the message as null and the flag as false.
     */
    private long mPlayTime;
    private String mErrorMsg;
    private boolean mIsNoAdForStrategy;
    private long mCurrentTime;
}
