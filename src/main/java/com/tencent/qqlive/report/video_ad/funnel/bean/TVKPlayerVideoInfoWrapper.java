/*
 * Carries the player-side values for one playback as plain mutable fields: the vid, cid, preVid
 * and play type, plus two string maps of ad request parameters and ad report data. Nothing is
 * validated or defaulted, so unset references stay null and playType stays 0.
 */
package com.tencent.qqlive.report.video_ad.funnel.bean;

import java.util.Map;

/**
 * @ClassName: TVKPlayerVideoInfoWrapper
 * @Description: 播放器信息包装类
 */

public class TVKPlayerVideoInfoWrapper {

    private String          vid;
    private String          cid;
    //播放类型
    private int             playType;
    private String          preVid;
    //广告请求参数信息列表
    private Map<String, String> adRequestParamMap;
    //广告上报参数
    private Map<String, String> adReportInfoMap;

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public int getPlayType() {
        return playType;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public String getPreVid() {
        return preVid;
    }

    public void setPreVid(String preVid) {
        this.preVid = preVid;
    }

    public Map<String, String> getAdRequestParamMap() {
        return adRequestParamMap;
    }

    /**
     * Keeps the caller's map object itself rather than a copy, so later changes made through
     * either reference are seen by both.
     */
    public void setAdRequestParamMap(Map<String, String> adRequestParamMap) {
        this.adRequestParamMap = adRequestParamMap;
    }

    public Map<String, String> getAdReportInfoMap() {
        return adReportInfoMap;
    }

    public void setAdReportInfoMap(Map<String, String> adReportInfoMap) {
        this.adReportInfoMap = adReportInfoMap;
    }
}
