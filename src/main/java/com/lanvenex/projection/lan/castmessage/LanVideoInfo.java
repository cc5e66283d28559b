/*
 * Video description sent inside LAN cast messages, turned into JSON by toString with snake_case
 * keys taken from the SerializedName annotations. It is either built empty, as LanPlayControl
 * does, or filled from a TsVideoInfo.
 */
package com.lanvenex.projection.lan.castmessage;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.lanvenex.aiagent.base.utils.JSON;
import com.lanvenex.projection.common.entity.TsVideoInfo;
import com.lanvenex.projection.common.entity.urlmessage.UrlListVideo;

import java.util.ArrayList;

@Keep
public class LanVideoInfo {

    public String vid = "";

    public String cid = "";

    @SerializedName("vid_title")
    public String vidTitle = "";

    @SerializedName("cid_title")
    public String cidTitle = "";

    @SerializedName("start_time")
    public long startTime = 0;

    @SerializedName("end_time")
    public long endTime = 0;

    public long pos = 0;

    @SerializedName("history_time")
    public long historyTime = 0;

    public int toushe = 0;

    @SerializedName("from_platform")
    public String fromPlatform = "";

    public String pid = "";

    @SerializedName("pid_title")
    public String pidTitle = "";

    @SerializedName("media_type")
    public String mediaType = "video";

    @SerializedName("play_urls")
    public UrlListVideo playUrls;

    public ArrayList<LanPlayDef> defList;

    public LanPlayDef def;

    @Override
    public String toString() {
        return JSON.GSON().toJson(this);
    }

    /**
     * This constructor leaves defList and def null and endTime 0.
     */
    public LanVideoInfo(TsVideoInfo video) {
        cid = video.cid;
        cidTitle = video.cidTitle;
        vid = video.vid;
        vidTitle = video.vidTitle;
        toushe = video.toushe;
        fromPlatform = video.fromPlatform;
        pid = video.pid;
        pidTitle = video.pidTitle;
        // One offset sets start time, current position and history time alike. For example, an
        // offset of 120 sets all three to 120.
        startTime = pos = historyTime = video.offset;
        mediaType = video.mediaType;
        playUrls = video.playUrls;
    }

    public LanVideoInfo() {
    }
}
