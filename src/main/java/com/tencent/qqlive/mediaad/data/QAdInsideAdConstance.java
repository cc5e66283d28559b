/*
 * Groups the inside-ad module's named constants into annotation types: play events, play failure
 * reasons, click actions from mraid views, view tags, webview choice, rich-media URI kinds,
 * empty-order kinds and custom command strings.
 */
package com.tencent.qqlive.mediaad.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class QAdInsideAdConstance {
    /**
     * With SOURCE retention the annotation itself is dropped at compile time; the constants are
     * compile-time values read as PLAY_TYPE.PLAY_TYPE_START and so on.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PLAY_TYPE{
        int PLAY_TYPE_START = 1;//视频开始
        int PLAY_TYPE_PAUSE = 2;//暂停
        int PLAY_TYPE_RESUME = 3;//继续
        int PLAY_TYPE_COMPLETE = 4;//完全播放
        int PLAY_TYPE_RESTART = 5;// 重新开始
        int PLAY_TYPE_ERROR = 6;
        /**
         * Values 7 to 9 are not used in this group.
         */
        int PLAY_TYPE_INTERRUPT = 10;
    }
    @Retention(RetentionPolicy.SOURCE)
    public @interface PLAY_FAIL_REASON{
        int FODDER_DOWNLOAD_FAIL = 1;
        int FODDER_PLAY_FAIL = 2;
        int OTHER = 3;
    }
    @Retention(RetentionPolicy.SOURCE)
    public @interface MRAID_VIEW_CLICK_TYPE{
        int OPEN_CANVAS = 1;//打开mraid卡片
        int VIEW_MORE = 2;//点击查看详情
        int SKIP_CURRENT_AD = 3;//跳过当前广告
        int DO_CLICK_AND_THIRD_PARTY_REPORT = 4;//点击 + 第三方上报
        int DO_CLICK_REPORT = 5;//点击
        int DO_RICH_MEDIA_VIEW_REPORT = 6;//富媒体曝光上报
        int RICH_MEDIA_VIEW_DESTORY = 7;//点击ad_close 关闭广告，通知调用 adEnd接口
        int RESUME_VIDEO = 8;// 视频恢复
        int PAUSE_VIDEO = 9;//视频暂停
    }
    @Retention(RetentionPolicy.SOURCE)
    public @interface INSIDE_VIEW_TAG{
        int COUNT_DOWN_VIEW = 1;
        int DETAIL_VIEW = 2;
    }
    @Retention(RetentionPolicy.SOURCE)
    public @interface WEBVIEW_TYPE{
        int WEBVIEW_TYPE_SDK = 1; //H5用SDK内部的webview打开
        int WEBVIEW_TYPE_APP = 2; //H5用应用内置的打开
    }
    @Retention(RetentionPolicy.SOURCE)
    public @interface RICH_MEDIA_URI_TYPE{
        int TYPE_HTTP_URL = 1;
        int TYPE_ZIP_URL = 2;
    }
    @Retention(RetentionPolicy.SOURCE)
    public @interface EMPTY_ORDER_TYPE{
        int ORDER_TYPE_EMPTY = 1;
        int ORDER_TYPE_SPA = 2;
    }
    /**
     * Each command string equals its own constant name.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CUSTOM_CMD{
        String IS_RICHMEDIA_VIDEO_PLAYING = "IS_RICHMEDIA_VIDEO_PLAYING";
        String ON_HLS_AD_START = "ON_HLS_AD_START";
        String ON_HLS_AD_END = "ON_HLS_AD_END";
    }
}
