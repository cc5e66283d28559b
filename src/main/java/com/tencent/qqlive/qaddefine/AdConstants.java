/*
 * Holds shared ad constants: numeric ad-type codes, string type codes, experiment ids, playback
 * event and failure codes, request keys and network-type codes. The source-retained annotation
 * interfaces only group constants. Their members are implicitly public static final, and the
 * annotations themselves are dropped at compile time.
 */
package com.tencent.qqlive.qaddefine;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AdConstants {

    /** 开屏广告 */
    public static final int AD_TYPE_LOADING = 1;
    /** 暂停广告 */
    public static final int AD_TYPE_PAUSE = 2;
    /** 暂停模糊广告 */
    public static final int AD_TYPE_PAUSE_BLUR = -1;
    /** 后贴广告 */
    public static final int AD_TYPE_POSTROLL = 3;
    /** 中插广告 */
    public static final int AD_TYPE_MIDROLL = 4;
    /**可互动视频广告*/
    public static final int AD_TYPE_IVB = 5;
    /** 角标广告 */
    public static final int AD_TYPE_CORNER_SIGN = 6;
    /** 弹幕广告 */
    public static final int AD_TYPE_BARRAGE = 7;
    /** 可点击购买标签广告 */
    public static final int AD_TYPE_CLICK_BUY = 8;
    /** 超级角标 */
    public static final int AD_TYPE_SUPER_CORNER = 9;
    /** 视频加载广告 */
    public static final int AD_TYPE_VIDEO_LOADING = 10;
    /**
     * Codes 1 to 17 run without gaps, while the blur pause variant is set apart at -1.
     */
    public static final int AD_TYPE_PROGRESS_BAR = 11;
    /** 清晰度广告类型，如：4K */
    public static final int AD_TYPE_DIFINITION = 12;
    /** 少儿广告 */
    public static final int AD_TYPE_CHILDREN = 13;
    /** 条形码广告 */
    public static final int AD_TYPE_BARCODE = 14;
    /**vr锚点广告 */
    public static final int AD_TYPE_ANCHOR = 15;
    /**上下贴广告 */
    public static final int AD_TYPE_WHOLE = 16;
    /** CMID广告 */
    public static final int AD_TYPE_CMIDROLL = 17;


    /**
     * These four start a separate range at 101, away from both 1 to 17 and -1.
     */
    public static final int AD_TYPE_SPLASH = 101;
    public static final int AD_TYPE_FOCUS = 102;
    public static final int AD_TYPE_FEED = 103;
    public static final int AD_TYPE_IMMERSIVE = 104;

    /**
     * It has no members and source retention, so it has no effect at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AD_TYPE {

    }

    /**
     * The string codes do not line up one to one with the int constants. For example,
     * AD_TYPE_SPLASH here is the string "splash", while the int AD_TYPE_SPLASH is 101.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AdTypeValue {
        /** 开屏广告 */
        String AD_TYPE_SPLASH = "splash";

        String AD_TYPE_LOADING_VALUE = "WL";

        String Ad_TYPE_PAUSE_VALUE = "WZ";

        String AD_TYPE_POSTROLL_VALUE = "WH";

        String AD_TYPE_MIDROLL_VALUE = "WC";

        String AD_TYPE_IVB_VALUE = "WI";

        String AD_TYPE_CORNER_SIGN_VALUE = "WJ";

        String AD_TYPE_CLICK_BUY_VALUE = "WBS";

        String AD_TYPE_SPONSOR_VALUE = "WK";

        String AD_TYPE_SUPER_CORNER = "WSJ";

        String AD_TYPE_VIDEO_LOADING = "WVL";

        String AD_TYPE_DIFINITION = "WDF";

        String AD_TYPE_BARRAGE = "WD";

        /**
         * A one-letter prefix rather than a whole code.
         */
        String AD_TYPE_LIVE_PREFIX = "L";

        String AD_TYPE_PROGRESS_BAR = "WPB";

        /**vr锚点广告*/
        String AD_TYPE_ANCHOR = "WC_WJ_WI_WBS_WSJ_CZC";

        /**
         * AD_TYPE_ANCHOR above joins WC, WJ, WI, WBS, WSJ and this code with underscores, so a
         * change to any of these codes must also be made in that string.
         */
        String AD_TYPE_CMIDROLL = "CZC";

    }

    /**
     * Experiment ids are strings of digits, so compare them as strings, not as numbers.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface EXPERIMENT_PARAMS {
        /**有效展现试验项*/
        String VALID_EXPOSE_PARAMS = "94153";
        /** 原始展现试验项*/
        String ORIGIN_EXPOSE_PARAMS = "93174";

        String IN_SCREEN_PARAMS = "94152";

        String EXPOSURE_IN_SCREEN_PARAMS = "100293";
    }

    /**
     * Values do not follow declaration order: 10 and 11 come after 6, and 7 to 9 are unused.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PLAY_TYPE {
        /** 广告开始 */
        int PLAY_TYPE_START = 1;
        /** 广告暂停 */
        int PLAY_TYPE_PAUSE = 2;
        /** 广告暂停后重新开始 */
        int PLAY_TYPE_RESUME = 3;
        /** 正常播完 */
        int PLAY_TYPE_COMPLETE = 4;
        int PLAY_TYPE_RESTART = 5;
        /** 错误退出播放*/
        int PLAY_TYPE_ERROR = 6;
        int PLAY_TYPE_FULL_VIDEO = 11;
        /**被打断*/
        int PLAY_TYPE_INTERRUPT = 10;

    }

    /**
     * OTHER covers any failure that is neither a fodder download nor a fodder play failure.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PLAY_FAIL_REASON {
        int FODDER_DOWNLOAD_FAIL = 1;

        int FODDER_PLAY_FAIL = 2;

        int OTHER = 3;
    }

    public static final String AD_POS = "adPos";

    public static final String SEQ = "seq";

    public static final String ABS_SEQ = "absSeq";

    public static final String CHANNEL_ID = "channelId";

    public static final String KEY_CLICK = "click";

    public static final String KEY_EFFECT = "effect";

    /** app是否安装 */
    public static final String APP_IS_INSTALL = "__ISINSTALL__";

    /** 当前网络类型不可用*/
    public static final String NETTYPE_UNAVAILABLE = "0";
    /** 当前网络类型为wifi*/
    public static final String NETTYPE_WIFI = "1";
    /** 当前网络类型为2G*/
    public static final String NETTYPE_2G = "2";
    /** 当前网络类型为3G*/
    public static final String NETTYPE_3G = "3";
    /** 当前网络类型为4G*/
    public static final String NETTYPE_4G = "4";
}
