/*
 * Holds the live-stream fields parsed from a video info response, on top of what TVKNetVideoInfo
 * carries. Each field has one plain getter and setter with no validation or conversion, so the
 * object keeps exactly what the parser put into it.
 */
package com.tencent.qqlive.tvkplayer.vinfo.api;

import com.tencent.qqlive.tvkplayer.api.TVKNetVideoInfo;

/**
 * The video info server's answer for a live stream: its ids, play url, CDN and pay state.
 */
public class TVKLiveVideoInfo extends TVKNetVideoInfo {
    /**
     * String fields start as "", so a getter returns "" until its setter is called. The setters
     * store null as given, so a getter can return null after setX(null).
     */
    private String mLivePid = "";
    private String mLiveChid = "";
    private String mPlayUrl = "";
    /**
     * This is kept separately from mPlayUrl, so the URL can be rewritten while the value first
     * received stays available.
     */
    private String mOriginalPlayUrl = "";
    private String mReport = "";
    /**
     * The int, long and boolean fields start at 0 or false, which getters return for anything the
     * response did not set.
     */
    private int mCdnId;
    private int mFp2p;
    private int mHlsp2p;
    private int mIpv6FailureReason;
    /**
     * mIsPay and mNeedPay are separate ints, and nothing in this class ties one to the other.
     */
    private int mIsPay;
    private int mNeedPay;
    private int mTestId;
    /**
     * A long, so the value can exceed the int range.
     */
    private long mPlayTime;
    private boolean mHevc;

    public String getLivePid() {
        return mLivePid;
    }

    public void setLivePid(String value) {
        mLivePid = value;
    }

    public String getLiveChid() {
        return mLiveChid;
    }

    public void setLiveChid(String value) {
        mLiveChid = value;
    }

    public String getPlayUrl() {
        return mPlayUrl;
    }

    public void setPlayUrl(String value) {
        mPlayUrl = value;
    }

    public String getOriginalPlayUrl() {
        return mOriginalPlayUrl;
    }

    public void setOriginalPlayUrl(String value) {
        mOriginalPlayUrl = value;
    }

    public String getReport() {
        return mReport;
    }

    public void setReport(String value) {
        mReport = value;
    }

    public int getCdnId() {
        return mCdnId;
    }

    public void setCdnId(int value) {
        mCdnId = value;
    }

    public int getFp2p() {
        return mFp2p;
    }

    public void setFp2p(int value) {
        mFp2p = value;
    }

    public int getHlsp2p() {
        return mHlsp2p;
    }

    public void setHlsp2p(int value) {
        mHlsp2p = value;
    }

    public int getIpv6FailureReason() {
        return mIpv6FailureReason;
    }

    public void setIpv6FailureReason(int value) {
        mIpv6FailureReason = value;
    }

    public int getIsPay() {
        return mIsPay;
    }

    public void setIsPay(int value) {
        mIsPay = value;
    }

    public int getNeedPay() {
        return mNeedPay;
    }

    public void setNeedPay(int value) {
        mNeedPay = value;
    }

    public int getTestId() {
        return mTestId;
    }

    public void setTestId(int value) {
        mTestId = value;
    }

    public long getPlayTime() {
        return mPlayTime;
    }

    public void setPlayTime(long value) {
        mPlayTime = value;
    }

    public boolean isHevc() {
        return mHevc;
    }

    public void setHevc(boolean value) {
        mHevc = value;
    }

}
