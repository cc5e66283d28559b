/*
 * Central table of string constants for the ad core: keys for extras passed to the landing page,
 * action id strings, click keys, landing broadcast extras and the names of common SDK request
 * parameters, followed by fixed values for a few of those parameters. The class holds no state
 * beyond these fields, so a sender and a reader agree only through a key's text, not its field
 * name. Every field is static and final except PLATFORM_VALUE.
 */
package com.tencent.qqlive.qadcore.data;

/**
 * Every member is static, so each is read as AdCoreParam.NAME without an instance.
 */
public class AdCoreParam {

    // 参数key

    public static final String PARAM_LANDING_PAGE_URL = "AD_LANDING_PAGE_URL";

    public static final String PARAM_LANDING_PLAYED_TIME = "played_time";

    public static final String PARAM_LANDING_SHARE_INFO = "share_info";

    public static final String PARAM_LANDING_PAGE_OPEN_APP_SCHEME = "open_app_scheme";

    public static final String PARAM_LANDING_PAGE_OPEN_APP_PACKAGE = "open_app_package";

    public static final String PARAM_LANDING_PAGE_OPEN_APP_NAME = "open_app_name";

    public static final String PARAM_LANDING_AD_REPORTKEY = "landing_page_adReportKey";

    public static final String PARAM_LANDING_AD_REPORTPARAMS = "landing_page_adReportParams";

    public static final String PARAM_LANDING_OID = "landing_page_oid";

    public static final String PARAM_LANDING_SOID = "landing_page_soid";

    /**
     * This key is "request_id", while REQUEST_ID further down is "requestid"; they are distinct
     * keys, so a value stored under one is not found under the other.
     */
    public static final String PARAM_LANDING_REQUEST_ID = "request_id";

    public static final String PARAM_LANDING_VR_REPORTINFO = "vrReportInfo";

    public static final String PARAM_LANDING_HALF_PAGE = "is_half_page";

    public static final String PARAM_LANDING_HALF_PAGE_CLOSE_WHEN_FULLSCREEN
            = "half_page_close_when_fullscreen";

    public static final String PARAM_LANDING_HALF_PAGE_DELAY_CLOSE_TIME
        = "half_page_delay_close_time";

    public static final String PARAM_USE_SAFE_INTERFACE = "use_safe_interface";

    public static final String PARAM_LANDING_CREATIVE_ID_KEY = "creative_id_key";

    public static final String PARAM_LANDING_FROM_SPLASH = "is_from_splash";

    public static final String PARAM_LANDING_PLAYED_INDEX = "played_index";

    public static final String PARAM_LANDING_FROM_BONUS = "is_from_bonus";

    public static final String PARAM_ANIMATION_ORIENTATION = "animation_orientation";

    public static final String PARAM_LANDING_MAXVIEW_PRELOAD = "is_maxview_preload";

    public static final String PARAM_LANDING_ENABLE_PROFILE = "enable_profile";

    public static final String PARAM_LANDING_RED_ENVELOPE_PAGE = "is_red_envelope_page";

    public static final String PARAM_LANDING_PROFILE_KEY = "profile_key";

    /**
     * Action ids are kept as strings of digits rather than ints, so they are compared with equals
     * and placed into parameters as text.
     */
    public static final String ACTID_TYPE_PAGE = "16001";
    /**
     * The mini-program trio and the open-app trio below are consecutive values, one each for the
     * H5, cancel and proceed choices named in the trailing comments.
     */
    public static final String ACTID_TYPE_MINI_PROGRAM_H5 = "1000011";       // H5
    public static final String ACTID_TYPE_MINI_PROGRAM_CANCEL = "1000012";   // 取消
    public static final String ACTID_TYPE_MINI_PROGRAM_JUMP = "1000013";    // 跳转小程序
    public static final String ACTID_TYPE_LANDING_SHARE_JUMP = "10233";

    public static final String ACTID_TYPE_LINKAGE_CLICK = "10841";

    public static final String ACTID_TYPE_OPEN_APP_H5 = "1000019";       // H5
    public static final String ACTID_TYPE_OPEN_APP_CANCEL = "1000020";   // 取消
    public static final String ACTID_TYPE_OPEN_APP_OPEN = "1000021";    // 打开应用

    public static final String ACTID_TYPE_DSR_START = "10701";       // 开始扫描
    public static final String ACTID_TYPE_DSR_SUCCESS = "10702";   // 扫描成功
    public static final String ACTID_TYPE_DSR_ACTION = "10703";    // 营销逻辑

    public static final String ACTID_TYPE_GET_WECHAT_COUPON_ACTION = "100624";


    /**
     * Display text rather than a key: a Chinese sentence telling the user that camera permission
     * is off and must be turned on in system settings.
     */
    public static final String TOAST_PERMISSION_CAMERA = "无相机权限，请在系统设置中为应用打开";

    /* 点击坐标 */
    public static final String BID = "bid";
    /**
     * The X and Y keys are camelCase while BID and fullscreen are lowercase, so the text must be
     * copied exactly.
     */
    public static final String BID_FULLSCREEN = "fullscreen";
    public static final String BID_CLICKX = "clickX";
    public static final String BID_CLICKY = "clickY";

    public static final int BID_CLICK_COORDINATE = 10021007;
    // 落地页启动广播相关字段
    public static final String BROADCAST_LANDING_ACTION = "landing_broadcast_action";
    /**
     * With the action key above, these name the notify type, ad request id and quality values of
     * the landing broadcast; this request id key differs again from both PARAM_LANDING_REQUEST_ID
     * and REQUEST_ID.
     */
    public static final String BROADCAST_LANDING_TYPE = "landing_broadcast_notify_type";
    public static final String BROADCAST_LANDING_AD_REQUESTID = "landing_broadcast_notify_ad_requestid";
    public static final String BROADCAST_LANDING_QUALITY = "landing_broadcast_quality";

    // 广告SDK公共参数
    public static final String BRANDS = "brands";
    /**
     * Common parameter keys are mostly lowercase, but several, such as addressCode, screenSize,
     * wifiName and cityId, are camelCase and must match exactly.
     */
    public static final String MID = "mid";
    public static final String IMEI = "imei";
    public static final String TIMESTAMP = "timestamp";
    public static final String CHANNEL = "app_channel";
    public static final String APPNAME = "appname";
    public static final String ANDROIDID = "androidid";
    public static final String OPENUDID = "openudid";
    public static final String QQ = "qq";
    public static final String DEVICE = "device";
    public static final String MACADDRESS = "macaddress";
    public static final String ADDRESS_CODE = "addressCode";
    public static final String APPID = "appid";
    public static final String GUID = "guid";
    public static final String APPVERSION = "appversion";
    public static final String OSVERSION = "osversion";
    public static final String LBS_TIME = "lbs_time";
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    public static final String ACCURACY = "accuracy";
    public static final String CITY = "city";
    public static final String STREET = "street";
    public static final String QQOPENID = "qqopenid";
    public static final String QQAPPID = "qqappid";
    public static final String OPENID = "openid";
    public static final String REQUEST_ID  = "requestid";
    public static final String HWMODEL = "hwmodel";
    public static final String HWMACHINE = "hwmachine";
    public static final String RESOLUTION = "resolution";
    public static final String SCREENSIZE = "screenSize";
    /**
     * The field is named SIMOPERATOR, but the key text is mobileNetworkCode.
     */
    public static final String SIMOPERATOR = "mobileNetworkCode";
    public static final String NETSTATUS = "netstatus";
    public static final String WIFINAME = "wifiName";
    public static final String ROUTERMACADDRESS = "routerMacAddress";
    public static final String DTYPE = "dtype";
    public static final String TY = "ty";
    public static final String DEFN = "defn";
    public static final String OMGID = "omgid";
    public static final String OMGBIZID = "omgbizid";
    public static final String CITY_ID = "cityId";
    public static final String PROVINCE_ID = "provinceId";
    public static final String SPEED = "speed";
    /**
     * The key text is oauth_consumer_key, unlike the field name.
     */
    public static final String CONSUMERID = "oauth_consumer_key";
    public static final String OTYPE = "otype";
    public static final String CLIP = "clip";
    public static final String APPVER = "appVer";
    public static final String PF = "pf";
    public static final String VIDS = "vids";
    public static final String ADTYPE = "adtype";
    public static final String PLATFORM = "platform";

    public static final String SDK_TYPE = "sdktype";
    public static final String ENCRYPTVER = "encryptVer";
    public static final String BUCKETID = "bucketId";
    public static final String SDKVERSION = "sdkversion";
    public static final String CHID = "chid";
    /**
     * Fixed values whose names mirror keys above: OTYPE, APPVER, ENCRYPTVER and CLIP each have a
     * matching _VALUE, and SDK_TYPE_VIDEO is named after SDK_TYPE; all are strings, even "1" and
     * "1.0".
     */
    public static final String OTYPE_VALUE = "xml";
    public static final String APPVER_VALUE = "1.0";
    public static final String SDK_TYPE_VIDEO = "1";
    public static final String ENCRYPTVER_VALUE = "1.0";
    public static final String CLIP_VALUE = "1";
    /**
     * Not final, unlike every other field here, so code can reassign it at runtime, and readers
     * get the current value instead of a constant inlined at compile time.
     */
    public static String PLATFORM_VALUE = "10303";

}
