/*
 * Collects statistics for one canvas ad page view: order ids, ad type, maximum exposed scroll
 * length, stay and load durations, orientation and per-video playback data. toJsonObject flattens
 * these into a JSONObject under a fixed bid. Video items are appended in order and serialized as
 * five parallel comma-separated strings, one position per video. getAndSetIsReport is a
 * synchronized flag swap that lets callers send the report only once.
 */
package com.tencent.qqlive.qadcore.canvasad;

import com.tencent.qqlive.qadcore.canvasad.legonative.utils.Log;
import com.tencent.qqlive.qadcore.utility.AdCoreSystemUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/*
 * 上报字段
 bid:10001008

 oid:订单id

 soid:订单soid

 adtype: 画布广告类型

 pf:系统信息

 data:透传

 viewHeight:最大滑动露出长度

 stayDuration: 停留时长，单位毫秒

 loadDuration: 加载时长，单位毫秒

 isLandScape：值是1横图，值是0竖图

 多视频信息，以逗号分隔
 videoId:视频id

 videoType: 视频类型，0表示短视频，1表示长视频

 videoMaxViewed:视频最大进度

 videoDuration:视频的时长

 videoLoad:视频加载时长
 */

public class AdCanvasMonitor implements Serializable {
    private String adtype; //画布广告类型
    private String data;//透传
    private int viewHeight; //最大滑动露出长度,单位像素
    private long stayDuration; //停留时长，单位毫秒
    private long loadDuration;//加载时长，单位毫秒
    private int isLandScape; //值是1横图，值是0竖图
    private String oid; //订单id
    private String soid; //订单soid
    /**
     * Changed only through getAndSetIsReport.
     */
    private boolean isReported; //是否已经上报

    /**
     * Stays null until the first addVideoItem; while it is null the five video keys are left out
     * of the JSON.
     */
    private List<VideoItem> videos; //所有视频对象


    public void addVideoItem(VideoItem item) {
        // No deduplication: adding the same item twice makes it appear twice in every video
        // string.
        if (videos == null) {
            videos = new ArrayList<VideoItem>();
        }
        videos.add(item);
    }

    //===================================================
    //public method
    //===================================================
    public JSONObject toJsonObject() {
        JSONObject json = new JSONObject();
        // Split into two try blocks so that a failure here still lets data and pf be written
        // below.
        try {
            json.put("bid", "10001008");
            // With org.json, putting a null value removes the key, so an unset oid, soid or adtype
            // is absent from the output rather than stored as null.
            json.put("oid", oid);
            json.put("soid", soid);
            json.put("adtype", adtype);
            json.put("viewHeight", viewHeight);
            json.put("stayDuration", stayDuration);
            json.put("loadDuration", loadDuration);
            json.put("isLandScape", isLandScape);
            //拼接多视频信息
            if (videos != null) {
                StringBuilder videoId = new StringBuilder();
                StringBuilder videoDuration = new StringBuilder();
                StringBuilder videoType = new StringBuilder();
                StringBuilder videoMaxViewed = new StringBuilder();
                StringBuilder videoLoad = new StringBuilder();

                // i tracks position so a comma goes before every item except the first. For
                // example, videos with ids a and b and types 0 and 1 give videoId "a,b" and
                // videoType "0,1". An empty list yields all five keys as empty strings.
                int i = 0;
                for (VideoItem videoItem : videos) {
                    if (i > 0) {
                        videoId.append(",");
                        videoDuration.append(",");
                        videoType.append(",");
                        videoMaxViewed.append(",");
                        videoLoad.append(",");
                    }
                    // A null videoId is appended as the text "null", so position alignment across
                    // the strings is preserved.
                    videoId.append(videoItem.videoId);
                    videoDuration.append(videoItem.videoDuration);
                    videoType.append(videoItem.videoType);
                    videoMaxViewed.append(videoItem.videoMaxViewed);
                    videoLoad.append(videoItem.videoLoad);
                    i++;
                }
                json.put("videoId", videoId.toString());
                json.put("videoDuration", videoDuration.toString());
                json.put("videoType", videoType.toString());
                json.put("videoMaxViewed", videoMaxViewed.toString());
                json.put("videoLoad", videoLoad.toString());
            }
        } catch (Throwable e) {
            // Logs and continues; keys already put stay in the JSON.
            Log.e("AdCanvasStat", e);
        }

        try {
            json.put("data", data);
            json.put("pf", AdCoreSystemUtil.getPf());
        } catch (Throwable e) {
            Log.e("AdCanvasStat", e);
        }
        // Always returns the object, even a partly filled one, never null.
        return json;
    }

    //===================================================
    //subClass
    //===================================================
    public static class VideoItem implements Serializable {
        private String videoId;  //视频id
        private int videoType; //长短视频类型,0是短视频,1是长视频
        private int videoDuration; //视频时长
        /**
         * -1 means no progress has been recorded yet, so any reported position, including 0, is
         * greater and replaces it.
         */
        private int videoMaxViewed = -1;//最大进度
        /**
         * -1 means the load time has not been set.
         */
        private long videoLoad = -1;//加载时间

        /**
         * Package-private, so only code in this package can create items.
         */
        VideoItem() {

        }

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


    public String getAdtype() {
        return adtype;
    }


    /**
     * Returns the previous flag value. The first call with true returns false, and every later
     * call returns true, which is what makes the report one-shot.
     */
    public synchronized boolean getAndSetIsReport(boolean isReported) {
        boolean lastIsReported = this.isReported;
        this.isReported = isReported;
        return lastIsReported;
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
}
