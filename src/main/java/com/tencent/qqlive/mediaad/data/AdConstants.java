/*
 * Holds shared constants of the media ad code: handler message ids, player and app states, numeric
 * and string ad type codes, sub types, button texts, broadcast actions, carrier codes,
 * orientations, event ids and download states. Related int or String values are grouped either as
 * static fields or as members of source-retention annotations, whose members are implicitly public
 * static final. Some annotations, such as PLAYER_STATE, AD_TYPE and APP_STATE, declare no members
 * and so hold no values. Nothing here has behaviour; only values are shared.
 */
package com.tencent.qqlive.mediaad.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AdConstants {
    /**
     * Message ids for a preroll UI handler, counting up from 1001 with gaps. A new id has to
     * differ from every existing one, or two messages share the same id.
     */
    public static class PrerollUiHandlerMessageId{
        public final static int MESSAGE_SHOW_DETAIL = 1001;
        public final static int MESSAGE_SHOW_UI = 1002;
        public final static int MESSAGE_SHOW = 1003;
        public final static int MESSAGE_HIDE = 1004;
        public final static int MESSAGE_REMOVE = 1005;
        public final static int MESSAGE_INIT_ADVIEW = 1006;
        public final static int MESSAGE_HIDE_DETAIL = 1008;
        public final static int MESSAGE_SCREEN_LANDSCAPE = 1010;
        public final static int MESSAGE_SCREEN_PORTRAIT = 1011;
        public final static int MESSAGE_HIDE_COUNTDOWN = 1012;
        public final static int MESSAGE_ADSELECTOR_SKIPPED = 1100;
        public final static int MESSAGE_SHOW_RICHMEDIA_LOADING = 1101;
        public final static int MESSAGE_HIDE_RICHMEDIA_LOADING = 1102;
        public final static int MESSAGE_CLOSE_CORNER_AD = 1103;
        public final static int MESSAGE_HIDE_CORNER_AD = 1104;
        public final static int MESSAGE_SHOW_CORNER_AD = 1105;
        public final static int MESSAGE_RESET_DSP_VIEW = 1106;
        public final static int MESSAGE_HIDE_TRUEVIEW_COUNTDOWN = 1107;
        public final static int MESSAGE_DISABLE_MINI_MODE = 1108;
        public final static int MESSAGE_ENABLE_MINI_MODE = 1109;
        public final static int MESSAGE_DESTROY = 1110;
        public final static int MESSAGE_DESTROY_VARIABLE = 1111;
        public final static int MESSAGE_UPATE_WARNERTIP = 1112;
        public final static int MESSAGE_DESTORY_RICH_MEDIA_VIEW = 1113;
    }

    // 播放器状态定义
    public final static int PLAYER_STATE_LOADING = 1;
    /**
     * Together with LOADING above, the player states run 1 to 7 in sequence. The PLAYER_STATE
     * annotation below has no members, so nothing limits a value to this range.
     */
    public final static int PLAYER_STATE_START = 2;
    public final static int PLAYER_STATE_PAUSE = 3;
    public final static int PLAYER_STATE_RESUME = 4;
    public final static int PLAYER_STATE_STOP = 5;
    public final static int PLAYER_STATE_SEEK = 6;
    public static final int PLAYER_STATE_SIZE_CHANGE = 7;


    // 广告类型定义
    public final static int AD_TYPE_PAUSE_BLUR = -1;
    /**
     * With PAUSE_BLUR above at -1, the ad types run from -1 to 19 with only 0 left unassigned.
     */
    public final static int AD_TYPE_LOADING = 1;
    public final static int AD_TYPE_PAUSE = 2;
    public final static int AD_TYPE_POSTROLL = 3;
    public final static int AD_TYPE_MIDROLL = 4;
    public final static int AD_TYPE_IVB = 5;
    public final static int AD_TYPE_CORNER_SIGN = 6;
    public final static int AD_TYPE_BARRAGE = 7;
    public final static int AD_TYPE_CLICK_BUY = 8;
    public final static int AD_TYPE_SUPER_CORNER = 9;
    public final static int AD_TYPE_VIDEO_LOADING = 10;
    public final static int AD_TYPE_PROGRESS_BAR = 11;
    public final static int AD_TYPE_DIFINITION = 12;
    public final static int AD_TYPE_CHILDREN = 13;
    public final static int AD_TYPE_BARCODE = 14;
    public final static int AD_TYPE_ANCHOR = 15;
    public final static int AD_TYPE_WHOLE = 16;//全文广告
    public final static int AD_TYPE_CMIDROLL = 17;//超帧投放
    public final static int AD_TYPE_SUPER_CORNER_SCENCE = 18;//超级角标场景化角标广告
    public final static int AD_TYPE_LIVE_SUPER_CORNER = 19;//直播超级角标广告


    /**
     * Source-only and empty, so it neither lists nor checks the player state values; the same
     * holds for AD_TYPE below.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PLAYER_STATE {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface AD_TYPE{}



    //子广告类型
    @Retention(RetentionPolicy.SOURCE)
    public @interface AD_SUB_TYPE{
        /**
         * Members are reached as AD_SUB_TYPE.X. So AD_SUB_TYPE.AD_TYPE_SUPER_CORNER_SCENCE is 2,
         * while AdConstants.AD_TYPE_SUPER_CORNER_SCENCE is 18: the shared name does not share a
         * value.
         */
        int AD_TYPE_Unknown = 0;
        int AD_TYPE_SUPER_CORNER_WHOLE = 1;
        int AD_TYPE_SUPER_CORNER_SCENCE = 2;
    }

    //根据逻辑划分的子广告类型
    public final static int AD_SUBTYPE_NORMAL = 0;
    /**
     * Together with AD_SUBTYPE_NORMAL these sub types run 0 to 5 and form a set separate from
     * AD_SUB_TYPE, although both sets use 0.
     */
    public final static int AD_SUBTYPE_WARNER = 1;
    public final static int AD_SUBTYPE_HBO = 2;
    public final static int AD_SUBTYPE_VIP = 3;
    public final static int AD_SUBTYPE_CLOSE_AD = 4;
    public final static int AD_SUBTYPE_VIP_NO_TIP = 5;

    // 角标广告范围类型
    @Retention(RetentionPolicy.SOURCE)
    public @interface RangeType{
        /**
         * Corner ad range types start at 0.
         */
        int AD_RANGE_TYPE_MOVIE_POS = 0;
        int AD_RANGE_TYPE_REAL_TIME = 1;
    }


    /**
     * Chinese button and tip texts; in order they read detail click, open app, download app,
     * install app, start app, not this week, and downloading.
     */
    public final static String DETAIL_TEXT = "详情点击";
    public final static String OPEN_APP_TEXT = "打开APP";
    public final static String DOWNLOAD_APP_TEXT = "下载应用";
    public final static String INSTALL_APP_TEXT = "安装应用";
    public final static String START_APP_TEXT = "启动应用";
    public final static String AD_SELECTOR_DISABLE_TIP = "本周不选";
    public final static String DOWNLOADING_TEXT = "下载中...";

    // 应用前后台状态
    public final static int APP_BACKGROUND = 1;
    /**
     * Together with APP_BACKGROUND the app state is 1 or 2; 0 is not a defined state.
     */
    public final static int APP_FOREGROUND = 2;
    @Retention(RetentionPolicy.SOURCE)
    public @interface  APP_STATE{}



    //耳机状态
    public final static int HEADSET_PLUG_STATE_UNPLUGGED= 0;
    /**
     * Headset state is 0 unplugged or 1 plugged; the picture-in-picture states below follow the
     * same pattern, 0 off and 1 on.
     */
    public final static int HEADSET_PLUG_STATE_PLUGGED = 1;

    public final static int PIP_STATE_OFF = 0;
    public final static int PIP_STATE_ON = 1;



    @Retention(RetentionPolicy.SOURCE)
    public @interface AD_CHECKER_TYPE {
        /**
         * Checker request kinds start at 0.
         */
        int REQUEST_ANCHOR = 0;
        int REQUEST_ANCHOR_REALTIME_UPDATE = 1;
    }

    /**
     * Countdown title macro token; text using the macro must contain this exact string, double
     * underscores included.
     */
    public static final String AD_COUNTDOWN_TITLE_SECOND_MACRO = "__second__";


    /**
     * Enum order is declaration order, so adding a state in the middle shifts the ordinal of every
     * later one.
     */
    public static enum ViewState {
        DEFAULT, RESIZED, HIDDEN, OPENED, REMOVED, CLOSED, DESTROYED
    }

    /**
     * Broadcast action names; the sender and the receiver must use the same string, so referring
     * to these constants keeps both sides in step.
     */
    public final static String BROADCAST_ON_SWITCH_BACKGROUND = "app_on_switch_background";
    public final static String BROADCAST_ON_SWITCH_FOREGROUND = "app_on_switch_foreground";

    public final static String BROADCAST_ON_ENTER_LANDING_PAGE = "app_on_enter_landing_page";
    public final static String BROADCAST_ON_CLOSE_LANDING_PAGE = "app_on_close_landing_page";


    /**
     * Carriers appear both as strings here and as ints below. Only the int form has an unknown
     * value, 0, and CARRIER_UNICOM_SUBTYPE has no int counterpart.
     */
    public final static String CARRIER_UNICOM = "unicom";
    public final static String CARRIER_MOBILE = "cmcc";
    public final static String CARRIER_TELECOM = "telcom";
    public final static String CARRIER_UNICOM_SUBTYPE = "unicomtype";//联通活动类型

    public final static int CARRIER_TYPE_UNKNOWN = 0;
    public final static int CARRIER_TYPE_UNICOM = 1;
    public final static int CARRIER_TYPE_MOBILE = 2;
    public final static int CARRIER_TYPE_TELECOM = 3;

    @Retention(RetentionPolicy.SOURCE)
    public @interface ORIENTATION_TYPE {
        /**
         * -1 marks an unknown orientation; the known ones run 0 to 2.
         */
        int SCREEN_ORIENTATION_UNKNOW = -1;
        int SCREEN_ORIENTATION_PORTRAIT = 0;
        int SCREEN_ORIENTATION_REVERSE_LANDSCAPE = 1;
        int SCREEN_ORIENTATION_LANDSCAPE = 2;
    }


    /**
     * 资源类型
     * RESOURCE_VIDEO 视频
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RESOURCE_TYPE {
        /**
         * Resource kinds start at 1, so 0 matches neither video nor image.
         */
        int RESOURCE_VIDEO = 1;
        int RESOURCE_IMAGE = 2;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface EVENT_TYPE {
        /**
         * Event ids run from 10001 to 10013 in sequence, above the handler message ids, which stop
         * at 1113, so the two sets cannot clash.
         */
        int AD_PLAYER_STATUS_BEGIN = 10001;
        int AD_PLAYER_STATUS_END = 10002;
        int AD_PLAYER_State_Receive_PauseAd = 10003;
        int AD_PLAYER_State_MidAd_Start = 10004;
        int AD_PLAYER_State_MidAd_Stop = 10005;
        int AD_PLAYER_State_MidAd_Start_CountDown = 10006;
        int AD_PLAYER_State_MidAd_End_CountDown = 10007;
        int AD_PLAYER_State_Receive_MidAd = 10008;

        int AD_PLAYER_State_Interact_DoJump = 10009;
        int AD_PLAYER_State_Interact_PlayError = 10010;
        int AD_PLAYER_State_Interact_CloseAd = 10011;
        int AD_PLAYER_State_Interact_H5Ready = 10012;
        int AD_PLAYER_State_Interact_Switch_Screen = 10013;
    }


    //广告状态
    @Retention(RetentionPolicy.SOURCE)
    public @interface DownLoadState{
        /**
         * Download states run 0 to 5, with 0 as the initial state.
         */
        int initState = 0;
        int downloading = 1;
        int installApp = 2;//安装应用
        int downloadOrOpenApp = 3;//下载或打开app
        int downloadApp = 4;//下载应用
        int openApp = 5;//打开应用
    }



    /** 广告类型定义 */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AdTypeValue {
        /**
         * String codes for ad types. The anchor value joins several codes with underscores,
         * including WSJ and CZC, which are also the values of AD_TYPE_SUPER_CORNER and
         * AD_TYPE_CMIDROLL.
         */
        String AD_TYPE_LOADING_VALUE = "WL";         //开屏广告
        String AD_TYPE_PROGRESS_BAR = "WPB";         //进度条广告
        String AD_TYPE_DIFINITION = "WDF";           //码率广告
        String AD_TYPE_SUPER_CORNER = "WSJ";         //超级角标广告
        String AD_TYPE_ANCHOR = "WC_WJ_WI_WBS_WSJ_CZC";                 //anchor广告

        String AD_TYPE_CMIDROLL = "CZC";             //超帧广告
        String AD_TYPE_SPONSOR_VALUE = "WK";         //片头广告
        String AD_TYPE_BARRAGE = "WD";               //弹幕广告
        String AD_TYPE_VIDEO_LOADING = "WVL";        //视频加载图
    }
}
