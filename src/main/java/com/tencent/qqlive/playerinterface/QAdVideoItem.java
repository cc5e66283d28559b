/*
 * Mutable value object for one ad video: its ids, definition and encode format, a local cache path
 * and a play URL, a play id, its duration and file size, and flags for cached and max view.
 * Strings start as empty strings and numbers and flags start at 0 and false, so an unset field
 * reads as empty rather than null.
 */
package com.tencent.qqlive.playerinterface;


/**
 * One ad video the ad SDK hands to the player: where to play it from and how long it is.
 */
public class QAdVideoItem {
    private String mVid = "";
    private String mCid = "";
    private String mDefinition = "";
    private String mEncodeFormat = "";
    private String mCachePath = "";
    private String mPlayUrl = "";
    private String mPlayId = "";
    private int mDuration;
    /**
     * An int, so it holds at most 2147483647; a larger file size cannot be stored here.
     */
    private int mFileSize;
    /**
     * Kept apart from mCachePath; nothing in this class checks that a cached item has a non-empty
     * path.
     */
    private boolean mCached;
    private boolean mMaxView;
    private int mMaxViewDuration;

    public String getVid() {
        return mVid;
    }

    public void setVid(String value) {
        mVid = value;
    }

    public String getCid() {
        return mCid;
    }

    public void setCid(String value) {
        mCid = value;
    }

    public String getDefinition() {
        return mDefinition;
    }

    public void setDefinition(String value) {
        mDefinition = value;
    }

    public String getEncodeFormat() {
        return mEncodeFormat;
    }

    public void setEncodeFormat(String value) {
        mEncodeFormat = value;
    }

    public String getCachePath() {
        return mCachePath;
    }

    public void setCachePath(String value) {
        mCachePath = value;
    }

    public String getPlayUrl() {
        return mPlayUrl;
    }

    public void setPlayUrl(String value) {
        mPlayUrl = value;
    }

    public String getPlayId() {
        return mPlayId;
    }

    public void setPlayId(String value) {
        mPlayId = value;
    }

    public int getDuration() {
        return mDuration;
    }

    public void setDuration(int value) {
        mDuration = value;
    }

    public int getFileSize() {
        return mFileSize;
    }

    public void setFileSize(int value) {
        mFileSize = value;
    }

    public boolean isCached() {
        return mCached;
    }

    public void setCached(boolean value) {
        mCached = value;
    }

    public boolean isMaxView() {
        return mMaxView;
    }

    public void setMaxView(boolean value) {
        mMaxView = value;
    }

    public int getMaxViewDuration() {
        return mMaxViewDuration;
    }

    public void setMaxViewDuration(int value) {
        mMaxViewDuration = value;
    }

}
