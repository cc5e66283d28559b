/*
 * Records one address's connection attempt: the start time is fixed at construction, the end time
 * and error code are set afterwards, and getElapsedTime derives the duration from the two
 * timestamps.
 */
package com.tencent.qqlive.route.dual;

public class DualConnectInfo {

    private String mIpAddress;
    /**
     * -1 marks an unset time, and getElapsedTime treats any negative time as invalid.
     */
    private long mStartTime = -1;
    private long mEndTime = -1;
    private int mErrorCode;

    public DualConnectInfo(String ip, long startTime) {
        mIpAddress = ip;
        mStartTime = startTime;
    }

    /**
     *
     * @return 返回结束时间减去开始时间; 时间无效或者竞速还没有结束, 值-1.
     */
    public long getElapsedTime() {
        // Start 1000 and end 1250 give 250, while an unset end of -1 or an end of 900 gives -1.
        if (mStartTime < 0 || mEndTime < 0 || mEndTime < mStartTime) {
            return -1;
        }
        return mEndTime - mStartTime;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getIpAddress() {
        return mIpAddress;
    }

    public void setEndTime(long time) {
        mEndTime = time;
    }

    public void setErrorCode(int errorCode) {
        mErrorCode = errorCode;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("DualConnectInfo{");
        sb.append("mIpAddress='").append(mIpAddress).append('\'');
        sb.append(", elapsedTime=").append(getElapsedTime());
        sb.append(", mErrorCode=").append(mErrorCode);
        sb.append('}');
        return sb.toString();
    }
}
