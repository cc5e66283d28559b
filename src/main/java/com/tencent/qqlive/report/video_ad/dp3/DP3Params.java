/*
 * Defines the string keys used in DP3 ad-report event maps and in the assembled report payload.
 * The interface holds only constants, so code reads them as DP3Params.X, and each value is the
 * literal key written into the report.
 */
package com.tencent.qqlive.report.video_ad.dp3;

public interface DP3Params {
    // common
    String VID = "vid";
    String GUID = "guid";
    String PLAYMODE = "playmode";
    String LIVE = "live";
    String POS_X = "pos_x";
    String POS_Y = "pos_y";
    String PF = "pf";
    String DFN = "dfn";
    String MUTED = "muted";
    String TPNUMBER = "tpNumber";
    /**
     * getPostStr in VideoAdDp3Reporter puts the whole list of queued event maps under this key, at
     * the top level beside the ADX fields.
     */
    String BODY = "body";
    String AD_VID = "ad_vid";

    // 上报时组装 汇总信息的key
    String REPORTKEY = "reportKey";
    String TS = "ts";

    // 播放错误相关参数
    String IS_EMPTY = "isEmpty";
    /**
     * VideoAdDp3Reporter.addEvent stores the event code here as a decimal string. doMtaReport
     * parses it back to an int, using -1 when it is not numeric, to pick an MTA event key.
     */
    String ERROR_CODE = "errorcode";
    String ERROR_NAME = "errorName";
    String ERROR_MSG = "errorMsg";
    String VIDEOFBT = "videofbt";
    String USER_CLOSE = "user_close";

    String PAGE = "page";

    String LIVE_PID = "livepid";
    String LIVE_SPOT = "livespot";
    String FULLSCREEN = "fullscreen";
    String DISPLAYID = "displayid";
    String TPINDEX = "tpIndex";
    String OFFLINE = "offline";


    String ADID = "adid";
    String ADTT = "adtt";
    String TPID = "tpid";
    String REQUESTID = "requestid";
    String VIDEO_DURATION = "videoDuration";
    String PLAY_DURATION = "playDuration";
    /**
     * addEvent overwrites any caller value with System.currentTimeMillis() as a string, so it
     * records when the event was queued.
     */
    String STARTTIME = "starttime";
    String CLICKX = "clickX";
    String CLICKY = "clickY";
    String CDN_URL = "cndUrl";
    String INTERVAL = "interval";
    String LP_LOAD_DURATION = "lpLoadDuration";
    String LP_STAY_DURATION = "lpStayDuration";
    String COVERID = "coverid";
    String FLOW_ID = "flow_id";

    String SOID = "soid";
    String ALL_OID_DURATION = "allOidDuration";
    String PLAY_OID_DURATION = "playOidDuration";
    String ALL_AD_DURATION = "allAdDuration";
    String ISTRUEVIEW = "isTrueView";
    String ALL_DURATION = "allDuration";
    String PLAY_VID_TIME = "playVidTime";

    String STYLE = "style";

    String PLAY_TIME = "play_time";
    String CHID = "chid";

    String CHANNELID = "channelId";

    String CONFIGVERSION = "configversion";

    //IEC
    String OID = "oid";
    String BID = "bid";

    String ADTYPE = "adtype";
    String ANCHORID = "anchorid";

    String PRELOAD = "preload";
    String CUSTOM_CODE = "custom_code";
    String FAILED_URL = "failedUrl";
    String DATA = "data";

    // 是否广点通投放的广告
    String ORDER_AD_TYPE = "orderAdType";
}
