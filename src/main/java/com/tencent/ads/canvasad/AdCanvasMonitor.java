/*
 * Serializable stats record for one canvas ad view, filled through setters and turned into a
 * JSONObject for reporting. Per-video stats are kept as VideoItem entries. toJsonObject flattens
 * them into comma-joined strings, one key per field, with positions lining up across keys.
 * getAndSetIsReport swaps a flag atomically so that one caller can claim the report.
 */
package com.tencent.ads.canvasad;

import com.tencent.adcore.utility.AdCoreSystemUtil;
import com.tencent.ads.legonative.utils.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 画布广告统计Bean。
 */
public class AdCanvasMonitor implements Serializable {

    /** 广告类型。 */
    private String adtype;
    /** 广告id。 */
    private String oid;
    /** soid。 */
    private String soid;
    /** 上报的透传字段数据。 */
    private String data;
    /** 浏览时长。 */
    private long stayDuration;
    /** 加载时长。 */
    private long loadDuration;
    /** 视图高度。 */
    private int viewHeight;
    /** 是否横屏。 */
    private int isLandScape;
    /** 视频列表。 */
    private List<VideoItem> videos;
    /** 是否上报了。 */
    private boolean isReported;

    /**
     * The list is created lazily, so videos stays null until the first item is added, and until
     * then toJsonObject writes no video keys.
     */
    public void addVideoItem(VideoItem videoItem) {
        if (videos == null) {
            videos = new ArrayList<VideoItem>();
        }
        videos.add(videoItem);
    }

    public String getAdtype() {
        return adtype;
    }

    /**
     * 获取是否上报值，同时设置新的值。
     *
     * @param isReportValue 是否上报值
     * @return 是否上报值
     */
    public synchronized boolean getAndSetIsReport(boolean isReportValue) {
        // Returns the old value and stores the new one under the object's lock. If two callers
        // both pass true, only one of them gets false back.
        boolean oldValue = isReported;
        isReported = isReportValue;
        return oldValue;
    }

    public int getIsLandScape() {
        return isLandScape;
    }

    public String getOid() {
        return oid;
    }

    public String getSoid() {
        return soid;
    }

    public long getStayDuration() {
        return stayDuration;
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public void setAdtype(String adtype) {
        this.adtype = adtype;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setIsLandScape(int isLandScape) {
        this.isLandScape = isLandScape;
    }

    public void setLoadDuration(long loadDuration) {
        this.loadDuration = loadDuration;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public void setSoid(String soid) {
        this.soid = soid;
    }

    public void setStayDuration(long stayDuration) {
        this.stayDuration = stayDuration;
    }

    public void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
    }

    /**
     * 转换成JSONObject。
     *
     * @return 返回JSONObject。
     */
    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("bid", "10001008");
            jsonObject.put("oid", oid);
            jsonObject.put("soid", soid);
            jsonObject.put("adtype", adtype);
            jsonObject.put("viewHeight", viewHeight);
            jsonObject.put("stayDuration", stayDuration);
            jsonObject.put("loadDuration", loadDuration);
            jsonObject.put("isLandScape", isLandScape);
            if (videos != null) {
                StringBuilder videoIdBuilder = new StringBuilder();
                StringBuilder videoDurationBuilder = new StringBuilder();
                StringBuilder videoTypeBuilder = new StringBuilder();
                StringBuilder videoMaxViewedBuilder = new StringBuilder();
                StringBuilder videoLoadBuilder = new StringBuilder();
                int i = 0;
                for (VideoItem video : videos) {
                    // The comma goes before every item but the first. Ids a and b with durations
                    // 10 and 20 give videoId a,b and videoDuration 10,20, so position i in each
                    // key refers to the same video. A null videoId is appended as the text null.
                    if (i > 0) {
                        videoIdBuilder.append(",");
                        videoDurationBuilder.append(",");
                        videoTypeBuilder.append(",");
                        videoMaxViewedBuilder.append(",");
                        videoLoadBuilder.append(",");
                    }
                    videoIdBuilder.append(video.videoId);
                    videoDurationBuilder.append(video.videoDuration);
                    videoTypeBuilder.append(video.videoType);
                    videoMaxViewedBuilder.append(video.videoMaxViewed);
                    videoLoadBuilder.append(video.videoLoad);
                    i++;
                }
                jsonObject.put("videoId", videoIdBuilder.toString());
                jsonObject.put("videoDuration", videoDurationBuilder.toString());
                jsonObject.put("videoType", videoTypeBuilder.toString());
                jsonObject.put("videoMaxViewed", videoMaxViewedBuilder.toString());
                jsonObject.put("videoLoad", videoLoadBuilder.toString());
            }
        } catch (Throwable e) {
            Log.e("AdCanvasStat", e);
        }

        // An error in the block above drops its remaining keys but not the data and pf written
        // here.
        try {
            // org.json removes a key whose put value is null, so a null data leaves no data key.
            jsonObject.put("data", data);
            jsonObject.put("pf", AdCoreSystemUtil.getPf());
        } catch (Throwable e) {
            Log.e("AdCanvasStat", e);
        }
        return jsonObject;
    }

    /**
     * 单个视频项统计Bean。
     */
    public static class VideoItem implements Serializable {
        /** 视频id。 */
        private String videoId;
        /** 视频时长。 */
        private int videoDuration;
        /** 视频类型。 */
        private int videoType;
        /** 视频浏览最大进度。 */
        private int videoMaxViewed = -1;
        /** 加载时长。 */
        private long videoLoad = -1;

        /**
         * Returns -1 until setVideoMaxViewed is called. videoLoad likewise starts at -1, so unset
         * values show up as -1 in the joined strings.
         */
        public int getVideoMaxViewed() {
            return videoMaxViewed;
        }

        public void setVideoDuration(int videoDuration) {
            this.videoDuration = videoDuration;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public void setVideoLoad(long videoLoad) {
            this.videoLoad = videoLoad;
        }

        public void setVideoMaxViewed(int videoMaxViewed) {
            this.videoMaxViewed = videoMaxViewed;
        }

        public void setVideoType(int videoType) {
            this.videoType = videoType;
        }
    }
}
