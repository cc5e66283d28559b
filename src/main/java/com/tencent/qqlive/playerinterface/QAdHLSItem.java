package com.tencent.qqlive.playerinterface;


/**
 * An ad spliced into an HLS stream: where it starts and how long it lasts, in ms, and the cover
 * and video it belongs to.
 */
public class QAdHLSItem {
    private long mStartTime;
    private long mDuration;
    private String mCid;
    private String mVid;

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

    public String getCid() {
        return mCid;
    }

    public void setCid(String value) {
        mCid = value;
    }

    public String getVid() {
        return mVid;
    }

    public void setVid(String value) {
        mVid = value;
    }
}
