package com.tencent.qqlive.playerinterface;


/**
 * Which ad is active and what its player is doing.
 */
public class QAdStatus {
    private int mAdType;
    private int mQAdPlayerStatus;

    public int getAdType() {
        return mAdType;
    }

    public void setAdType(int value) {
        mAdType = value;
    }

    public int getQAdPlayerStatus() {
        return mQAdPlayerStatus;
    }

    public void setQAdPlayerStatus(int value) {
        mQAdPlayerStatus = value;
    }

}
