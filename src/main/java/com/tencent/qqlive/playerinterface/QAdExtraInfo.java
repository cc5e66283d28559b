package com.tencent.qqlive.playerinterface;


/**
 * Extra info of an ad event: the ad position when it happened.
 */
public class QAdExtraInfo {
    private long mCurrentTime;

    public long getCurrentTime() {
        return mCurrentTime;
    }

    public void setCurrentTime(long value) {
        mCurrentTime = value;
    }

}
