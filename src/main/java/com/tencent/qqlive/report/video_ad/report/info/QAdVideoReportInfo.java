/*
 * Holds one video's data for an ad report: three string maps, a play type and two ids, set and
 * read through plain accessors with no checks. ReportVideoInfo, the error report's video, inherits
 * all of it. Maps are stored and returned by reference, so a caller that edits a map it passed in
 * or got back changes what this object holds. Nothing is set by default: the maps and ids are null
 * and playType is 0 until a setter runs.
 */
package com.tencent.qqlive.report.video_ad.report.info;

import java.util.Map;

/**
 * The video an ad report is about, as the ad report sends it.
 */
public class QAdVideoReportInfo {
    private Map<String, String> adReportInfoMap;
    private Map<String, String> adRequestParamMap;
    private Map<String, String> extraRequestParamsMap;
    private int playType;
    private String cid;
    private String vid;

    public Map<String, String> getAdReportInfoMap() {
        return adReportInfoMap;
    }

    public void setAdReportInfoMap(Map<String, String> adReportInfoMap) {
        this.adReportInfoMap = adReportInfoMap;
    }

    public Map<String, String> getAdRequestParamMap() {
        return adRequestParamMap;
    }

    public void setAdRequestParamMap(Map<String, String> adRequestParamMap) {
        this.adRequestParamMap = adRequestParamMap;
    }

    public Map<String, String> getExtraRequestParamsMap() {
        return extraRequestParamsMap;
    }

    public void setExtraRequestParamsMap(Map<String, String> extraRequestParamsMap) {
        this.extraRequestParamsMap = extraRequestParamsMap;
    }

    public int getPlayType() {
        return playType;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }
}
