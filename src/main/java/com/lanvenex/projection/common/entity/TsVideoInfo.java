/*
 * Carries the video being played and its session id, built either from a VideoInfo (ids, titles,
 * clarity, rights) or from a UrlVideo (a URL and a title). Annotated fields serialize under
 * snake_case names through Gson. copy and toVideoInfo return new objects with fresh clarity
 * entries and a fresh playright list. playUrls and playExtraInfo stay shared with this instance.
 */
package com.lanvenex.projection.common.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.lanvenex.aiagent.base.utils.JSON;
import com.lanvenex.projection.common.entity.urlmessage.SingleUrlVideo;
import com.lanvenex.projection.common.entity.urlmessage.UrlListVideo;
import com.lanvenex.projection.common.entity.urlmessage.UrlVideo;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 视频播放信息
 *
 */
@Keep
public class TsVideoInfo {
    public String cid;
    @SerializedName("cid_title")
    public String cidTitle;
    public String lid;
    @SerializedName("lid_title")
    public String lidTitle;
    public String vid;
    @SerializedName("vid_title")
    public String vidTitle;
    public String pid;
    @SerializedName("pid_title")
    public String pidTitle;
    public long duration;
    public long offset;
    @SerializedName("session_id")
    public String sessionId;
    public ClarityInfo clarity;
    public CopyOnWriteArrayList<ClarityInfo> clarityList;
    @SerializedName("is_skip_op")
    public boolean isSkipOp; //是否跳过片头
    @SerializedName("is_play_ad")
    public boolean isPlayAd;
    @SerializedName("from_platform")
    public String fromPlatform;
    public ArrayList<Integer> playright;
    public int toushe = 0;
    public String status;
    /**
     * Defaults to "video"; the URL constructor overwrites it with the UrlVideo's media type.
     */
    @SerializedName("media_type")
    public String mediaType = "video";

    // for url
    public String url;
    @SerializedName("play_urls")
    public UrlListVideo playUrls;
    public PlayExtraInfo playExtraInfo;
    public String result;

    public TsVideoInfo() {

    }

    /**
     * Clarity entries are copied into new ClarityInfo objects and null entries are dropped. An
     * empty source clarity list or playright leaves that field null rather than empty. url,
     * playUrls and result are not set by this constructor.
     */
    public TsVideoInfo(VideoInfo video, String sessionId) {
        this.cid = video.cid;
        this.cidTitle = video.cidTitle;
        this.lid = video.lid;
        this.lidTitle = video.lidTitle;
        this.vid = video.vid;
        this.vidTitle = video.vidTitle;
        this.pid = video.pid;
        this.pidTitle = video.pidTitle;
        this.duration = video.duration;
        this.offset = video.offset;
        // The session id comes from the caller, not from the VideoInfo, so the same video can be
        // tagged with a new session.
        this.sessionId = sessionId;
        if (video.clarity != null) {
            this.clarity = new ClarityInfo();
            this.clarity.name = video.clarity.name;
            this.clarity.value = video.clarity.value;
        }
        if (video.clarityList != null && video.clarityList.size() > 0) {
            this.clarityList =  new CopyOnWriteArrayList<>();
            for (ClarityInfo clarityInfo : video.clarityList) {
                if (clarityInfo != null) {
                    ClarityInfo newClarity = new ClarityInfo();
                    newClarity.name = clarityInfo.name;
                    newClarity.value = clarityInfo.value;
                    this.clarityList.add(newClarity);
                }
            }
        }
        this.isSkipOp = video.isSkipOp;
        this.isPlayAd = video.isPlayAd;
        this.fromPlatform = video.fromPlatform;
        if (video.playright != null && video.playright.size() > 0) {
            this.playright = new ArrayList<>();
            this.playright.addAll(video.playright);
        }
        this.toushe = video.toushe;
        this.status = video.status;

        this.playExtraInfo = video.playExtraInfo;
    }

    /**
     * Only the media type, offset, play URLs, session id and extra info come from the UrlVideo;
     * ids, duration and clarity stay at their defaults.
     */
    public TsVideoInfo(UrlVideo url, String sessionId) {
        mediaType = url.mediaType;
        offset = url.offset;

        playUrls = url.getPlayUrls();

        this.sessionId = sessionId;
        if (playUrls != null) {
            // The URL and the title shown as vidTitle come from the single-URL entry of the play
            // URL list.
            SingleUrlVideo singleUrlVideo = playUrls.getSingleUrlVideo();
            this.url = singleUrlVideo.url;
            this.vidTitle = singleUrlVideo.title;

            // A start position fills in the offset only when the UrlVideo gave none: offset 0 with
            // startPos 30 gives 30, while offset 10 keeps 10.
            if (offset <= 0 && singleUrlVideo.startPos > 0) {
                offset = singleUrlVideo.startPos;
            }
        }

        playExtraInfo = url.playExtraInfo;
    }

    /**
     * 复制一份
     */
    public TsVideoInfo copy() {
        TsVideoInfo tsVideoInfo = new TsVideoInfo();

        tsVideoInfo.cid = cid;
        tsVideoInfo.cidTitle = cidTitle;
        tsVideoInfo.lid = lid;
        tsVideoInfo.lidTitle = lidTitle;
        tsVideoInfo.vid = vid;
        tsVideoInfo.vidTitle = vidTitle;
        tsVideoInfo.pid = pid;
        tsVideoInfo.pidTitle = pidTitle;
        tsVideoInfo.duration = duration;
        tsVideoInfo.offset = offset;
        tsVideoInfo.sessionId = sessionId;
        if (clarity != null) {
            tsVideoInfo.clarity = new ClarityInfo();
            tsVideoInfo.clarity.name = clarity.name;
            tsVideoInfo.clarity.value = clarity.value;
        }
        // An empty list stays null on the copy, and null entries are skipped, so a copy may hold
        // fewer items than the original.
        if (clarityList != null && clarityList.size() > 0) {
            tsVideoInfo.clarityList = new CopyOnWriteArrayList<>();
            for (ClarityInfo clarityInfo : clarityList) {
                if (clarityInfo != null) {
                    ClarityInfo newClarity = new ClarityInfo();
                    newClarity.name = clarityInfo.name;
                    newClarity.value = clarityInfo.value;
                    tsVideoInfo.clarityList.add(newClarity);
                }
            }
        }
        tsVideoInfo.isSkipOp = isSkipOp;
        tsVideoInfo.isPlayAd = isPlayAd;
        tsVideoInfo.fromPlatform = fromPlatform;
        if (playright != null && playright.size() > 0) {
            tsVideoInfo.playright = new ArrayList<>();
            tsVideoInfo.playright.addAll(playright);
        }
        tsVideoInfo.toushe = toushe;
        tsVideoInfo.status = status;

        tsVideoInfo.url = url;
        tsVideoInfo.playUrls = playUrls;

        tsVideoInfo.playExtraInfo = playExtraInfo;

        return tsVideoInfo;
    }


    @Override
    public String toString() {
        // Serializes the fields through the shared Gson instance, using the snake_case names from
        // the annotations.
        return JSON.GSON().toJson(this);
    }

    /**
     * Turns this back into a VideoInfo and, unlike copy, carries result over. clarityList becomes
     * an ArrayList, and url, playUrls and mediaType are not carried over.
     */
    public VideoInfo toVideoInfo() {
        VideoInfo videoInfo = new VideoInfo();
        videoInfo.cid = cid;
        videoInfo.cidTitle = cidTitle;
        videoInfo.lid = lid;
        videoInfo.lidTitle = lidTitle;
        videoInfo.vid = vid;
        videoInfo.vidTitle = vidTitle;
        videoInfo.pid = pid;
        videoInfo.pidTitle = pidTitle;
        videoInfo.duration = duration;
        videoInfo.offset = offset;
        videoInfo.sessionId = sessionId;
        // Clarity is rebuilt as a new ClarityInfo, so changes on the returned VideoInfo do not
        // reach this object.
        if (clarity != null) {
            videoInfo.clarity = new ClarityInfo();
            videoInfo.clarity.name = clarity.name;
            videoInfo.clarity.value = clarity.value;
        }
        if (clarityList != null && clarityList.size() > 0) {
            videoInfo.clarityList = new ArrayList<>();
            for (ClarityInfo clarityInfo : clarityList) {
                if (clarityInfo != null) {
                    ClarityInfo newClarity = new ClarityInfo();
                    newClarity.name = clarityInfo.name;
                    newClarity.value = clarityInfo.value;
                    videoInfo.clarityList.add(newClarity);
                }
            }
        }
        videoInfo.isSkipOp = isSkipOp;
        videoInfo.isPlayAd = isPlayAd;
        videoInfo.fromPlatform = fromPlatform;
        if (playright != null && playright.size() > 0) {
            videoInfo.playright = new ArrayList<>();
            videoInfo.playright.addAll(playright);
        }
        videoInfo.toushe = toushe;
        videoInfo.status = status;
        videoInfo.result = result;

        videoInfo.playExtraInfo = playExtraInfo;

        return videoInfo;
    }
}
