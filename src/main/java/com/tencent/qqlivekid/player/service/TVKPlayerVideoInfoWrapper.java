/*
 * Holds a serializable copy of a TVKPlayerVideoInfo. The constructor reads its scalar fields and
 * copies each parameter map into a fresh HashMap, and parse() builds a new TVKPlayerVideoInfo and
 * writes those values back through its setters and map getters. Report properties go through
 * TVKPropertiesWrapper so they can be serialized too. WrapObject uses this pair to turn player
 * video info into bytes and back.
 */
package com.tencent.qqlivekid.player.service;

import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class TVKPlayerVideoInfoWrapper implements Serializable {
    private String mVid = "";
    private String mCid = "";
    private String xml;
    private String flowId;
    private int mPlayType = -1;
    private long mVideoDuration;
    private boolean mIsNeedCharge = false;
    private Map<String, String> mExtraRequestParamsMap;
    private Map<String, String> mAdRequestParamMap;
    private TVKPropertiesWrapper mReportInfoProperties;
    private TVKPropertiesWrapper mVRReportInfoProperties;
    private Map<String, String> mAdReportInfoMap;
    private Map<String, String> mConfigMap;
    private Map<String, String> mProxyExtraMap;
    /**
     * Transient, so Java serialization skips it; after deserialization it is null and parse() adds
     * no ad params.
     */
    private transient Map<String, Object> mAdParamsMap;
    private int bizId = 0;

    /**
     * info and every map it returns must be non-null, since HashMap.putAll throws
     * NullPointerException on a null map; null report properties are allowed and become empty
     * ones.
     */
    public TVKPlayerVideoInfoWrapper(final TVKPlayerVideoInfo info) {
        this.mVid = info.getVid();
        this.mCid = info.getCid();
        this.xml = info.getXml();
        this.flowId = info.getFlowId();
        this.mPlayType = info.getPlayType();
        this.mVideoDuration = info.getVideoDuration();
        this.mIsNeedCharge = info.isNeedCharge();

        this.mExtraRequestParamsMap = new HashMap<>();
        this.mExtraRequestParamsMap.putAll(info.getExtraRequestParamsMap());

        this.mAdRequestParamMap = new HashMap<>();
        this.mAdRequestParamMap.putAll(info.getAdRequestParamMap());

        this.mReportInfoProperties = new TVKPropertiesWrapper(info.getReportInfoProperties());
        this.mVRReportInfoProperties = new TVKPropertiesWrapper(info.getVRReportInfoProperties());

        this.mAdReportInfoMap = new HashMap<>();
        this.mAdReportInfoMap.putAll(info.getAdReportInfoMap());

        this.mConfigMap = new HashMap<>();
        this.mConfigMap.putAll(info.getConfigMap());

        this.mProxyExtraMap = new HashMap<>();
        this.mProxyExtraMap.putAll(info.getProxyExtraMap());

        this.mAdParamsMap = new HashMap<>();
        this.mAdParamsMap.putAll(info.getAdParamsMap());

        this.bizId = info.getBizId();
    }

    public TVKPlayerVideoInfo parse() {
        TVKPlayerVideoInfo info = new TVKPlayerVideoInfo();
        info.setVid(mVid);
        info.setCid(mCid);
        info.setXml(xml);
        info.setFlowId(flowId);
        info.setPlayType(mPlayType);
        info.setVideoDuration(mVideoDuration);
        info.setNeedCharge(mIsNeedCharge);
        // Entries are added into the maps the new info returns rather than replacing them, so
        // entries it already holds are kept unless the same key is copied over them.
        if (mExtraRequestParamsMap != null) {
            info.getExtraRequestParamsMap().putAll(mExtraRequestParamsMap);
        }

        if (mAdRequestParamMap != null) {
            info.getAdRequestParamMap().putAll(mAdRequestParamMap);
        }

        // Never null here, because the constructor always creates both property wrappers.
        info.setReportInfoProperties(mReportInfoProperties.parse());
        info.setVRReportInfoProperties(mVRReportInfoProperties.parse());

        if (mAdReportInfoMap != null) {
            info.getAdReportInfoMap().putAll(mAdReportInfoMap);
        }

        if (mConfigMap != null) {
            info.getConfigMap().putAll(mConfigMap);
        }

        if (mProxyExtraMap != null) {
            info.getProxyExtraMap().putAll(mProxyExtraMap);
        }

        if (mAdParamsMap != null) {
            info.getAdParamsMap().putAll(mAdParamsMap);
        }

        info.setBizId(bizId);

        return info;
    }
}
