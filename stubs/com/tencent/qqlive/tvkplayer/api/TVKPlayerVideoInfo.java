// Stand-in for the TVK player SDK API (com.tencent.qqlive.tvkplayer.api, an outside SDK; the tree holds none of it).
package com.tencent.qqlive.tvkplayer.api;

import java.util.HashMap;
import java.util.Map;

/** What to play: ids, play type and the parameter maps handed to the player. */
public class TVKPlayerVideoInfo {

    public static final int PLAYER_TYPE_LIVE = 1;
    public static final int PLAYER_TYPE_ONLINE_VOD = 2;
    public static final int PLAYER_TYPE_OFFLINE_VOD = 3;

    private String mVid = "";
    private String mCid = "";
    private String mPid = "";
    private String mXml;
    private String mFlowId;
    private int mPlayType = -1;
    private long mVideoDuration;
    private boolean mNeedCharge;
    private int mBizId;
    private Object mExtraObject;
    private Object mAsset;
    private TVKProperties mReportInfoProperties = new TVKProperties();
    private TVKProperties mVRReportInfoProperties = new TVKProperties();
    private final Map<String, String> mConfigMap = new HashMap<>();
    private final Map<String, String> mExtraRequestParamsMap = new HashMap<>();
    private final Map<String, String> mAdRequestParamMap = new HashMap<>();
    private final Map<String, String> mAdReportInfoMap = new HashMap<>();
    private final Map<String, String> mProxyExtraMap = new HashMap<>();
    private final Map<String, Object> mAdParamsMap = new HashMap<>();

    public TVKPlayerVideoInfo() {
    }

    public TVKPlayerVideoInfo(int playType, String vid, String cid) {
        mPlayType = playType;
        mVid = vid;
        mCid = cid;
    }

    public String getVid() {
        return mVid;
    }

    public void setVid(String vid) {
        mVid = vid;
    }

    public String getCid() {
        return mCid;
    }

    public void setCid(String cid) {
        mCid = cid;
    }

    public String getPid() {
        return mPid;
    }

    public void setPid(String pid) {
        mPid = pid;
    }

    public String getXml() {
        return mXml;
    }

    public void setXml(String xml) {
        mXml = xml;
    }

    public String getFlowId() {
        return mFlowId;
    }

    public void setFlowId(String flowId) {
        mFlowId = flowId;
    }

    public int getPlayType() {
        return mPlayType;
    }

    public void setPlayType(int playType) {
        mPlayType = playType;
    }

    public boolean isLivePlay() {
        return mPlayType == PLAYER_TYPE_LIVE;
    }

    public boolean isVodPlay() {
        return mPlayType == PLAYER_TYPE_ONLINE_VOD || mPlayType == PLAYER_TYPE_OFFLINE_VOD;
    }

    /** True when the video is given as an asset object instead of by ids. */
    public boolean isQQLiveAssetPlay() {
        return mAsset != null;
    }

    public Object getAsset() {
        return mAsset;
    }

    public void setAsset(Object asset) {
        mAsset = asset;
    }

    public long getVideoDuration() {
        return mVideoDuration;
    }

    public void setVideoDuration(long videoDuration) {
        mVideoDuration = videoDuration;
    }

    public boolean isNeedCharge() {
        return mNeedCharge;
    }

    public void setNeedCharge(boolean needCharge) {
        mNeedCharge = needCharge;
    }

    public int getBizId() {
        return mBizId;
    }

    public void setBizId(int bizId) {
        mBizId = bizId;
    }

    public Object getExtraObject() {
        return mExtraObject;
    }

    public void setExtraObject(Object extraObject) {
        mExtraObject = extraObject;
    }

    public TVKProperties getReportInfoProperties() {
        return mReportInfoProperties;
    }

    public void setReportInfoProperties(TVKProperties properties) {
        mReportInfoProperties = properties;
    }

    public TVKProperties getVRReportInfoProperties() {
        return mVRReportInfoProperties;
    }

    public void setVRReportInfoProperties(TVKProperties properties) {
        mVRReportInfoProperties = properties;
    }

    public Map<String, String> getConfigMap() {
        return mConfigMap;
    }

    public void addConfigMap(String key, String value) {
        mConfigMap.put(key, value);
    }

    public void removeConfigMap(String key) {
        mConfigMap.remove(key);
    }

    public String getConfigMapValue(String key, String defaultValue) {
        String value = mConfigMap.get(key);
        return value == null ? defaultValue : value;
    }

    public Map<String, String> getExtraRequestParamsMap() {
        return mExtraRequestParamsMap;
    }

    public void addExtraRequestParamsMap(String key, String value) {
        mExtraRequestParamsMap.put(key, value);
    }

    public String getExtraRequestParamValue(String key, String defaultValue) {
        String value = mExtraRequestParamsMap.get(key);
        return value == null ? defaultValue : value;
    }

    public Map<String, String> getAdRequestParamMap() {
        return mAdRequestParamMap;
    }

    public void addAdRequestParamMap(String key, String value) {
        mAdRequestParamMap.put(key, value);
    }

    public void addAdRequestParamMap(Map<String, String> params) {
        mAdRequestParamMap.putAll(params);
    }

    public Map<String, String> getAdReportInfoMap() {
        return mAdReportInfoMap;
    }

    public void addAdReportInfoMap(String key, String value) {
        mAdReportInfoMap.put(key, value);
    }

    public Map<String, String> getProxyExtraMap() {
        return mProxyExtraMap;
    }

    public void addProxyExtraMap(String key, String value) {
        mProxyExtraMap.put(key, value);
    }

    public Map<String, Object> getAdParamsMap() {
        return mAdParamsMap;
    }

    public void addAdParamsMap(Map<String, ?> params) {
        if (params != null) {
            mAdParamsMap.putAll(params);
        }
    }
}
