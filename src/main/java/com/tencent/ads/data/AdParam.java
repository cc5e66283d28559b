/*
 * Holds the shared key names and code values used when building ad requests and reports: parameter
 * keys such as vid or cid, ad-type codes, play-strategy keys, offline states, event names and
 * actid values for click and progress reports. Most members are compile-time constants. The
 * ad-type codes, FROM_VALUE and PLATFORM_VALUE are mutable statics, and the static block fills in
 * or replaces them once, when the class is first initialized, depending on whether AdCoreSetting
 * reports the TV app. Because it extends AdCoreParam, its inherited keys can be reached through
 * this class too.
 */
package com.tencent.ads.data;

import app.util.LogStringUtil;

import com.tencent.qqlive.qadcore.data.AdCoreParam;
import com.tencent.adcore.utility.AdCoreSetting;

/**
 * 广告参数定义
 * 
 *
 */
public class AdParam extends AdCoreParam {
    /**
     * 广告信息
     */
    public static final String ADAPTOR = "adaptor";
    public static final String BID = "bid";
    public static final String BID_CLICKX = "clickX";
    public static final String BID_CLICKY = "clickY";
    public static final String BID_FULLSCREEN = "fullscreen";
    public static final int BID_CLICK_COORDINATE = 10021007;
    public static final String CHANNELID = "channelId";
    public static final String CID = "cid";
    public static final String ADSELECTOR = "adselector";
    public static final String OID = "oid";
    public static final String OADID = "oadid";
    public static final String COVERID = "coverid";
    public static final String VID = "vid";
    public static final String FROM = "from";
    public static final String T = "t";
    public static final String L = "l";
    public static final String V = "v";
    public static final String CKEY = "cKey";
    public static final String LCOUNT = "lcount";
    public static final String DURA = "dura";
    public static final String TARGET = "target";
    public static final String ACTID = "actid";
    public static final String PRELOAD = "preload";
    public static final String LIVE = "live";
    public static final String STYLE = "style";
    public static final String PAGE = "page";
    public static final String PU = "pu";
    public static final String STEP = "step";
    public static final String TPID = "tpid";
    public static final String ZCINDEX = "zcindex";
    /**
     * These are static final String literals, so the compiler copies their values into every class
     * that reads them; changing one means recompiling those callers, not just this class.
     */
    public static final String ADTYPE_VALUE = "0";
    public static final String ADTYPE_PAUSE_VALUE = "1";
    public static final String ADTYPE_POSTROLL_VALUE = "3";
    public static final String DTYPE_PING_VALUE = "31";
    public static final String PRELOAD_VALUE = "1";
    public static final String TY_VALUE = "web";
    /**
     * Style values are strings, so compare them with equals; "1" here has the same content as
     * ADTYPE_PAUSE_VALUE and PRELOAD_VALUE, so only the key a value goes with tells them apart.
     */
    public static final String STYLE_FEEDS = "1";
    // 视频流样式
    public static final String STYLE_STREAM_VIDEO = "2";
    // 信息流长视频样式
    public static final String STYLE_FEEDS_LONG_VIDEO = "3";
    public static final String SDK_TYPE_NON_VIDEO = "2";
    public static final String FMT_AUDIO = "audio";

    /**
     * Null at declaration and set only in the static block; the trailing comments show the value
     * that block yields.
     */
    public static String AD_TYPE_CORNER_SIGN_LIVE_VALUE;// "LWJ";
    public static String AD_TYPE_IVB_LIVE_VALUE;// "LWI";
    /**
     * A fixed literal, not built from the prefix and not changed by the TV branch.
     */
    public static String AD_TYPE_LIVE_SUPER_CORNER = "WLJ";
    /**
     * Non-final so that the static block can swap in the TV values; because these are not
     * compile-time constants, other classes read the current value at run time instead of a copied
     * one.
     */
    public static String FROM_VALUE = "5";
    public static String PLATFORM_VALUE = "10303";

    /**
     * Default ad-type codes. The static block replaces eight of them for the TV app;
     * AD_TYPE_BARRAGE and AD_TYPE_SUPER_CORNER, like the codes declared below them, keep their
     * values on every app.
     */
    public static String AD_TYPE_CLICK_BUY_VALUE = "WBS";
    public static String AD_TYPE_CORNER_SIGN_VALUE = "WJ";
    public static String AD_TYPE_IVB_VALUE = "WI";
    public static String AD_TYPE_MIDROLL_VALUE = "WC";
    public static String AD_TYPE_POSTROLL_VALUE = "WH";
    public static String Ad_TYPE_PAUSE_VALUE = "WZ";
    public static String AD_TYPE_LOADING_VALUE = "WL";
    public static String AD_TYPE_SPONSOR_VALUE = "WK";
    public static String AD_TYPE_BARRAGE = "WD";
    public static String AD_TYPE_SUPER_CORNER = "WSJ";
    /**
     * 视频广告
     */
    public static String AD_TYPE_VIDEO_LOADING = "WVL";
    /**
     * 进度条广告
     */
    public static String AD_TYPE_PROGRESS_BAR = "WPB";
    /**
     * 清晰度广告
     */
    public static String AD_TYPE_DIFINITION = "WDF";

    /**
     * 中插码流下发广告
     */
    public static String AD_TYPE_CMIDROLL = "CZC";

    /**
     * A fixed underscore-joined list whose parts match the default midroll, corner sign, IVB,
     * click-buy, super-corner and CZC codes; as a literal it does not pick up the TV replacements
     * made in the static block.
     */
    public static String AD_TYPE_ANCHOR = "WC_WJ_WI_WBS_WSJ_CZC";

    static {
        // Runs before the TV branch, so both live values join the prefix with the default codes on
        // every app, e.g. "L" + "WJ" gives "LWJ"; moving these two statements below the branch
        // would make them follow the TV codes instead.
        AD_TYPE_CORNER_SIGN_LIVE_VALUE = LogStringUtil
                .newBuilderWithString(AdParam.AD_TYPE_LIVE_PREFIX)
                .append(AD_TYPE_CORNER_SIGN_VALUE).toString();
        AD_TYPE_IVB_LIVE_VALUE = LogStringUtil
                .newBuilderWithString(AdParam.AD_TYPE_LIVE_PREFIX)
                .append(AD_TYPE_IVB_VALUE).toString();
        // The app is checked only once, during class initialization, so AdCoreSetting must already
        // report the final app before any code first touches AdParam; changing the app afterwards
        // leaves these fields as they are.
        if (AdCoreSetting.getApp() == AdCoreSetting.APP.TV) {
            FROM_VALUE = "7";
            PLATFORM_VALUE = "10603";
            AD_TYPE_LOADING_VALUE = "TL";
            Ad_TYPE_PAUSE_VALUE = "TZ";
            AD_TYPE_POSTROLL_VALUE = "TH";
            AD_TYPE_MIDROLL_VALUE = "TZC";
            AD_TYPE_IVB_VALUE = "TI";
            AD_TYPE_SPONSOR_VALUE = "TK";
            AD_TYPE_CORNER_SIGN_VALUE = "TJ";
            AD_TYPE_CLICK_BUY_VALUE = "TM";
        }
    }

    public static final String AD_TYPE = "ad_type";
    /**
     * A compile-time constant, which is why the static block above can already read it before this
     * declaration is reached.
     */
    public static final String AD_TYPE_LIVE_PREFIX = "L";

    /**
     * STRATEGY_NOT_SET is -1, outside the 0 to 3 range taken by the four other strategies, so an
     * unset value cannot be mistaken for any of them.
     */
    public static final int STRATEGY_NOT_SET = -1;
    public static final int STRATEGY_HIDE_PORTRAIT = 0;
    public static final int STRATEGY_HIDE_LANDSCAPE = 1;
    public static final int STRATEGY_HIDE_FOR_ALL = 2;
    public static final int STRATEGY_SHOW_FOR_ALL = 3;

    public static final String STRATEGY_KEY_PLAY_STRATEGY = "PLAY_STRATEGY";
    public static final String STRATEGY_KEY_MODE_MINI_VIEW_NEW = "MODE_MINI_VIEW_NEW";
    public static final String STRATEGY_KEY_MODE_MINI_VIEW = "MODE_MINI_VIEW";

    public static final String STRATEGY_KEY_RESET_LAYOUT_DETAIL = "RESET_LAYOUT_DETAIL";
    public static final String STRATEGY_KEY_RESET_LAYOUT_RETURN = "RESET_LAYOUT_RETURN";
    public static final String STRATEGY_KEY_RESET_LAYOUT_FULLSCREEN="RESET_LAYOUT_FULLSCREEN";
    public static final String STRATEGY_KEY_RESET_LAYOUT_COUNTDOWN="RESET_LAYOUT_COUNTDOWN";
    public static final String STRATEGY_KEY_RESET_LAYOUT_VOLUME="RESET_LAYOUT_VOLUME";
    /**
     * Its value, "RESET_LAYOUT_RESET", does not follow the pattern of its name, so code that
     * matches on the string must use this value.
     */
    public static final String STRATEGY_KET_RESET_LAYOUT_SKIP="RESET_LAYOUT_RESET";

    /**
     * Plain strings, so an unknown or misspelled strategy is not caught at compile time.
     */
    public static final String STRATEGY_PLAY_NORMAL = "NORMAL";
    public static final String STRATEGY_PLAY_NO_AD_REQUEST = "NO_AD_REQUEST";
    public static final String STRATEGY_PLAY_LONG_VIDEO = "LONG_VIDEO";
    public static final String STRATEGY_PLAY_MULTI_CAMERA_VIDEO = "MULTI_CAMERA_VIDEO";
    public static final String STRATEGY_PLAY_HOT_SPOT_NORMAL = "HOT_SPOT_NORMAL";
    public static final String STRATEGY_PLAY_HOT_SPOT_LIVE = "HOT_SPOT_LIVE";
    public static final String STRATEGY_PLAY_VR_VIDEO = "VR_VIDEO";
    public static final String STRATEGY_PLAY_SHORT_VIDEO = "SHORT_VIDEO";
    public static final String STRATEGY_PLAY_VERTICAL_VIDEO = "VERTICAL_VIDEO";
    public static final String STRATEGY_PLAY_TV_NBA = "TV_NBA";
    public static final String STRATEGY_PLAY_WHY_ME_DETAIL_VIDEO = "WHY_ME_DETAIL_VIDEO";

    public static final String NEW_NET_TYPE = "newnettype";
    public static final String OFFLINE = "offline";
    /**
     * The OFFLINE_* codes run from 1 to 4; 0 is not one of them.
     */
    public static final int OFFLINE_WIFI = 1;
    public static final int OFFLINE_CELLULAR = 2;
    public static final int OFFLINE_UNAVAILABLE = 3;
    public static final int OFFLINE_PRE_LOAD = 4;

    /**
     * Event names; a sender and a listener must use the same string for the event to match.
     */
    public static final String BROADCAST_ON_ENTER_LANDING_PAGE = "app_on_enter_landing_page";
    public static final String BROADCAST_ON_CLOSE_LANDING_PAGE = "app_on_close_landing_page";
    public static final String BROADCAST_ON_SWITCH_BACKGROUND = "app_on_switch_background";
    public static final String BROADCAST_ON_SWITCH_FOREGROUND = "app_on_switch_foreground";
    public static final String INTENT_LANDING_ACTION_SUFFIX = ".Tencent.AdLandingPage";

    // CZC广告播放进度actid
    public static final String ACTID_TYPE_CZC_PLAY_0 = "1000003";
    /**
     * These continue the 0% value in steps of one: 1000004 for 25% through 1000007 for 100%.
     */
    public static final String ACTID_TYPE_CZC_PLAY_25 = "1000004";
    public static final String ACTID_TYPE_CZC_PLAY_50 = "1000005";
    public static final String ACTID_TYPE_CZC_PLAY_75 = "1000006";
    public static final String ACTID_TYPE_CZC_PLAY_100 = "1000007";
    /**
     * The open-app actids 10861 to 10865 are not declared in numeric order, so refer to them by
     * constant, not by position.
     */
    public static final String ACTID_TYPE_OPEN_APP_NO_TIPS_OPEN = "10862";
    public static final String ACTID_TYPE_OPEN_APP_NOT_INSTALL = "10861";
    public static final String ACTID_TYPE_OPEN_APP_TIPS_ALLOW_OPEN = "10863";
    public static final String ACTID_TYPE_OPEN_APP_TIPS_NOT_ALLOW = "10864";
    // 打开应用时点击取消的动作
    public static final String ACTID_TYPE_OPEN_APP_CANCLE_3 = "10865";

    /**
     * 触达广告点击上报actid
     */
    public static final String ACTID_TYPE_LINKAGE_CLICK = "10841";
    /**
     * 普通下载actid
     */
    public static final String ACTID_TYPE_DOWNLOAD_NORMAL = "10185";
    /**
     * 下载弹层弹出和点击的actid
     */
    public static final String ACTID_TYPE_DOWNLOAD_TOAST = "10184";
    /**
     * 应用宝下载的actid
     */
    public static final String ACTID_TYPE_DOWNLOAD_YYB = "10183";
    /**
     * 直播超级角标关闭按钮点击
     */
    public static final String ACTID_TYPE_LIVE_SUPER_CORNER_CLOSE = "1000031";

    /**
     * 画布广告内尺寸变化或者上滑到底触发的actid
     */
    public static final String ACTID_TYPE_CANVAS_SCROLL_TO_BOTTOM = "1000001";

    /**
     * 画布广告点击url触发的actid
     */
    public static final String ACTID_TYPE_CANVAS_CLICK_URL = "1000002";

    public static final String ACTID_TYPE_DSR_START = "10701";
    public static final String ACTID_TYPE_DSR_SUCCESS = "10702";
    public static final String ACTID_TYPE_DSR_ACTION = "10703";

    /**
     * 氛围层标题点击上报actid
     */
    public static final String ACTID_TYPE_POSTERAD_TITLE_CLICK = "81000";
    /**
     * 氛围层小图点击上报actid
     */
    public static final String ACTID_TYPE_POSTERAD_SMALL_VIEW_CLICK = "81001";
    /**
     * 氛围层声音点击上报actid
     */
    public static final String ACTID_TYPE_POSTERAD_MUTE_CLICK = "81002";
    /**
     * 氛围层查看详情点击上报actid
     */
    public static final String ACTID_TYPE_POSTERAD_DETAIL_CLICK = "81003";
    /**
     * 氛围层分享按钮点击上报actid
     */
    public static final String ACTID_TYPE_POSTERAD_SHARE_CLICK = "81004";
    /**
     * 氛围层播放0%
     */
    public static final String ACTID_TYPE_POSTERAD_PLAY_0 = "81005";
    /**
     * 氛围层播放25%
     */
    public static final String ACTID_TYPE_POSTERAD_PLAY_25 = "81006";
    /**
     * 氛围层播放50%
     */
    public static final String ACTID_TYPE_POSTERAD_PLAY_50 = "81007";
    /**
     * 氛围层播放75%
     */
    public static final String ACTID_TYPE_POSTERAD_PLAY_75 = "81008";
    /**
     * 氛围层播放100%
     */
    public static final String ACTID_TYPE_POSTERAD_PLAY_100 = "81009";
}
