/*
 * Mutable holder that the player fills with the current video's ids, the next video's ids, play
 * mode and type, duration and three maps of extra ad parameters, then hands to the ad side. Each
 * string field starts as an empty string and each map starts as an empty HashMap, so a fresh
 * instance returns no nulls. Only the setters can bring in null.
 */
package com.tencent.qqlive.playerinterface;

import java.util.HashMap;
import java.util.Map;

/**
 * The video the ads are for, as the player describes it to the ad SDK.
 */
public class QAdVideoInfo {
    private String mVid = "";
    private String mCid = "";
    private String mNextVid = "";
    private String mNextCid = "";
    private String mSecondPlayVid = "";
    private String mPlayMode = "";
    private String mFlowId = "";
    private String mSessionId = "";
    private int mPlayType;
    private long mVideoDuration;
    private long mSkipEndMilsec;
    /**
     * The getters hand out these live maps and the setters keep the caller's map itself, so a
     * change made through either side shows on the other.
     */
    private Map<String, Object> mAdParamsMap = new HashMap<>();
    private Map<String, String> mAdReportInfoMap = new HashMap<>();
    private Map<String, String> mAdRequestParamMap = new HashMap<>();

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

    public String getNextVid() {
        return mNextVid;
    }

    public void setNextVid(String value) {
        mNextVid = value;
    }

    public String getNextCid() {
        return mNextCid;
    }

    public void setNextCid(String value) {
        mNextCid = value;
    }

    public String getSecondPlayVid() {
        return mSecondPlayVid;
    }

    public void setSecondPlayVid(String value) {
        mSecondPlayVid = value;
    }

    public String getPlayMode() {
        return mPlayMode;
    }

    public void setPlayMode(String value) {
        mPlayMode = value;
    }

    public String getFlowId() {
        return mFlowId;
    }

    public void setFlowId(String value) {
        mFlowId = value;
    }

    public String getSessionId() {
        return mSessionId;
    }

    public void setSessionId(String value) {
        mSessionId = value;
    }

    public int getPlayType() {
        return mPlayType;
    }

    public void setPlayType(int value) {
        mPlayType = value;
    }

    public long getVideoDuration() {
        return mVideoDuration;
    }

    public void setVideoDuration(long value) {
        mVideoDuration = value;
    }

    public long getSkipEndMilsec() {
        return mSkipEndMilsec;
    }

    public void setSkipEndMilsec(long value) {
        mSkipEndMilsec = value;
    }

    public Map<String, Object> getAdParamsMap() {
        return mAdParamsMap;
    }

    /**
     * Replaces the map by reference; passing null makes getAdParamsMap return null, which a fresh
     * instance never does.
     */
    public void setAdParamsMap(Map<String, Object> value) {
        mAdParamsMap = value;
    }

    public Map<String, String> getAdReportInfoMap() {
        return mAdReportInfoMap;
    }

    /**
     * Same rule as setAdParamsMap: the map is stored as given, so a later change by the caller is
     * seen here.
     */
    public void setAdReportInfoMap(Map<String, String> value) {
        mAdReportInfoMap = value;
    }

    public Map<String, String> getAdRequestParamMap() {
        return mAdRequestParamMap;
    }

    /**
     * Stored by reference too; null here replaces the default empty map with null.
     */
    public void setAdRequestParamMap(Map<String, String> value) {
        mAdRequestParamMap = value;
    }

}
