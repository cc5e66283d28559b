/*
 * Shared constants for the casting flow: a default vid and cid, entrance sources, TV error codes,
 * report codes, download types, play modes, jump types, cast status codes, action codes and
 * package-private state values.
 */
package com.tencent.qqlive.dlna;

public class DlnaConst {

    public static final String DLNA_DEFAULT_VIDEO_VID = "j0015l100cm";
    public static final String DLNA_DEFAULT_VIDEO_CID = "dv71ekj7urmxkvp";

    /**
     * Entrance types passed as the last argument of the long cast call; ControlModel's shorter
     * overload supplies DLNA_FROM_DEFAULT.
     */
    public static final int DLNA_FROM_DEFAULT = 0;
    public static final int DLNA_FROM_TV_HELPER = 1;

    //tv error code
    public static final int TV_ERROR_NO_COPYRIGHT = 8;
    public static final int TV_ERROR_CONNECT_FAIL = 9;

    //report type
    public static final int REPORT_TYPE_GETVINFO_FAILED = 1;       //getvinfo failed
    public static final int REPORT_TYPE_GETVINFO_SUCESS = 2;       //getvinfo sucess
    public static final int REPORT_TYPE_DEFAULT_URL = 3;             //曝光
    /**
     * These reuse the numbers 1 to 3 of the getvinfo report codes above, so the two sets can only
     * be told apart by where they are used.
     */
    public static final int REPORT_TYPE_STATUS_NORMAL_AUTOPLAY = 1;         //普通播放页
    public static final int REPORT_TYPE_STATUS_SMALLWINDOW_STARTPLAY = 2;   //小窗未退出且已播放
    public static final int REPORT_TYPE_STATUS_SMALLWINDOW_NOTSTARTPLAY = 3;   //小窗未退出但未播放

    //report vv type
    //广告
    public static final int REPORT_VV_TYPE_AD_ONPREPARE_START_PLAY = 11;
    //正片
    public static final int REPORT_VV_TYPE_NORMAL_ONPREPARE_START_PLAY = 12;

    public static final int REPORT_VV_TYPE_AD_LOOP_START_PLAY = 13;
    public static final int REPORT_VV_TYPE_NORMAL_LOOP_START_PLAY = 14;



    public static final int DLTYPE_UNKNOW = 0;
    public static final int DLTYPE_MP4 = 1;
    public static final int DLTYPE_P2P = 2;
    public static final int DLTYPE_HLS = 3;
    public static final int DLTYPE_OFFLINE = 4;
    public static final int DLTYPE_5minMP4 = 5;
    public static final int DLTYPE_20minMP4 = 6;
    /**
     * The only negative download type.
     */
    public static final int DLTYPE_AD = -1;

    public static final int MODE_VOD = 1;
    public static final int MODE_LIVE = 2;
    public static final int MODE_OFFLINE = 3;
    public static final int MODE_LOCAL = 4;
    public static final int MODE_BUSWIFI = 5; //流量浮层的视频上传给tv也是这个场景
    public static final int MODE_EXTRA_URL = 6; //type为70的非vod类型上传给tv
    public static final int MODE_LOOP_VOD = 7; //轮播

    public static final int DLNA_JUMP_TYPE_INIT = 0x00;
    public static final int DLNA_JUMP_TYPE_AUTO_CAST = 0x01;
    public static final int DLNA_JUMP_TYPE_CONTROLLER = 0x02;

    public static final int DLNA_STATUS_INIT = 0x00;
    public static final int DLNA_STATUS_IS_CASTING = 0x01;
    public static final int DLNA_STATUS_IS_PLAYING = 0x02;
    public static final int DLNA_STATUS_DISCONNECT_EXCEPTION = 0x03;
    public static final int DLNA_STATUS_TV_STOPPED_EXCEPTION = 0x04;
    public static final int DLNA_STATUS_PLAY_DISABLE_EXCEPTION = 0x05;
    public static final int DLNA_STATUS_FETCH_URL_ERROR = 0x06;
    public static final int DLNA_STATUS_QUIT = 0X07;
    /**
     * Shares the value 0x06 with DLNA_STATUS_FETCH_URL_ERROR.
     */
    public static final int DLNA_ERROR_PLAY_CLICK=0x06;

    public static final int DLNA_ICON_CLICK = 0x00;
    public static final int DLNA_SELECT_DEVICE = 0x01;
    public static final int DLNA_SWITCH_VIDEO = 0x02;
    public static final int DLNA_SWITCH_DEFINITION = 0x03;
    public static final int DLNA_RETRY = 0x04;
    public static final int DLNA_GUIDE = 0x05;
    /**
     * These five have no access modifier, so only code in this package can use them. The
     * DLNA_STATE_ and STATUS_ values overlap at 0 and 1.
     */
    static final int DLNA_STATE_DISABLED = 0x00;
    static final int DLNA_STATE_ENABLED = 0x01;
    static final int STATUS_INIT = 0;
    static final int STATUS_SHOWING = 1;
    static final int STATUS_OVER = 2;


}
