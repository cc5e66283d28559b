package com.tencent.qqlive.playerinterface;


/**
 * An ad spliced into an HLS stream: where it starts and how long it lasts, in ms.
 */
public class QAdHLSItem {
    private long mStartTime;
    private long mDuration;

    public long getStartTime() {
        return mStartTime;
    }

    public void setStartTime(long value) {
        mStartTime = value;
    }

    public long getDuration() {
        return mDuration;
    }

    public void setDuration(long value) {
        mDuration = value;
    }

}
