/*
 * Collects landing-page statistics for one video: the identifiers given at construction, plus a
 * list of AdCoreQuality records whose shown durations add up to a total and which serialize into
 * JSON.
 */
package com.tencent.ads.service;

import com.tencent.adcore.service.AdCoreQuality;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 媒体内页面停留时长信息实体类
 * 
 */
public class AdMediaItemStat {

    private String vid;
    private long oid;
    private String cdnip;
    private long videott;
    private long videopt;
    /**
     * Null items are dropped on add and skipped again when read; insertion order is kept in the
     * JSON array.
     */
    private ArrayList<AdCoreQuality> mAQualities = new ArrayList<AdCoreQuality>();

    public AdMediaItemStat(String vid, long oid, String cdnip) {
        this.vid = vid;
        this.oid = oid;
        this.cdnip = cdnip;
    }

    public void addItem(AdCoreQuality item) {
        if (item != null) {
            mAQualities.add(item);
        }
    }

    public String getCdnip() {
        return cdnip;
    }

    public long getOid() {
        return oid;
    }

    /**
     * Sums getShownDuration over the records; an empty list gives 0, and two records of 1200 and
     * 800 give 2000.
     */
    public long getPageViewCost() {
        long cost = 0;
        for (AdCoreQuality item : mAQualities) {
            if (item != null) {
                cost += item.getShownDuration();
            }
        }
        return cost;
    }

    public String getVid() {
        return vid;
    }

    public long getVideopt() {
        return videopt;
    }

    public long getVideott() {
        return videott;
    }

    public void setCdnip(String cdnip) {
        this.cdnip = cdnip;
    }

    public void setOid(long oid) {
        this.oid = oid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setVideopt(long videopt) {
        this.videopt = videopt;
    }

    public void setVideott(long videott) {
        this.videott = videott;
    }

    /**
     * videott and videopt are not written; landingStats is added only when at least one record
     * exists, so an empty list yields just vid, oid and cdnip.
     */
    public JSONObject toJsonObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("vid", vid);
        jsonObject.put("oid", oid);
        jsonObject.put("cdnip", cdnip);
        JSONArray qualitiesArray = new JSONArray();
        for (AdCoreQuality item : mAQualities) {
            if (item != null) {
                qualitiesArray.put(item.toJsonObject());
            }
        }
        if (qualitiesArray.length() > 0) {
            jsonObject.put("landingStats", qualitiesArray);
        }

        return jsonObject;
    }

    @Override
    public String toString() {
        // The record list is appended through its own toString after the '#' separator.
        return new StringBuilder("vid=").append(vid).append(",oid=").append(oid).append(",cdnip=").append(cdnip).append("#")
                .append(mAQualities).toString();
    }
}
