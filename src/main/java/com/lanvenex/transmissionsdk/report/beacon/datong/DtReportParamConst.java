/*
 * Key names for report parameters. They are grouped into video start and end fields, SDK and
 * service public fields, and product pass-through fields. ReportBeacon reads only DT_UDF_KV,
 * storing the JSON of the event parameters under it.
 */
package com.lanvenex.transmissionsdk.report.beacon.datong;

public class DtReportParamConst {
    /**
     * Content keys shared by the start and end events.
     */
    public static final String DT_SDK_PRIVATE_PARAM_DT_VIDEO_CONTENTID = "dt_video_contentid";
    public static final String DT_SDK_PRIVATE_PARAM_DT_CONTENT_TYPE = "dt_content_type";

    //table:video_start
    public static final String DT_SDK_PRIVATE_PARAM_DT_START_REASON = "dt_start_reason";
    /**
     * The start-event key dt_start_type is a different string from the public key dt_starttype, so
     * the two constants cannot be swapped.
     */
    public static final String DT_SDK_PRIVATE_PARAM_DT_START_TYPE = "dt_start_type";


    //table:video_end
    public static final String DT_SDK_PRIVATE_PARAM_DT_VIDEO_LENGTH = "dt_video_length";
    public static final String DT_SDK_PRIVATE_PARAM_DT_END_REASON = "dt_end_reason";
    /**
     * 开始播放状态,返回数据格式为字符串,数据格式如下【页面状态:进入页面时间 , 页面状态:进入页面时间】，示例如下： 【0:10004,1:15013，2:18452】含义：10004ms时，进入0需播放详情页，
     * 15013ms时，进入1视频播放页，18452ms时，进入2播放页
     * S：固定值
     * 0：详情页
     * 1：播放页
     * 2：暂停页
     * 3：播放广告页
     * 4：弹窗页
     * 5：列表页
     * 6：点播遥控器页面
     * 7：回看遥控器页面
     * 8：全屏倍速页面
     * 9：画质设置页面
     * 10：音轨设置页面
     * 11：字幕设置页面
     * 12：跳播页面
     */
    public static final String DT_SDK_PRIVATE_PARAM_DT_PLAY_START_STATE_TIME = "dt_play_start_state_time";
    /**
     * 结束播放状态，返回数据格式为字符串，数据格式参考【开始播放状态】，S页面的统计从打开播控内核第一个视频被开始才记录，切换视频也会上报
     */
    public static final String DT_SDK_PRIVATE_PARAM_DT_PLAY_END_STATE_TIME = "dt_play_end_state_time";

    /**
     * 视频播放时长，返回是单个视频的播放时长，如果50分钟的视频在10分钟的时候，用户看了10分钟切换到其他视频，那么这个时间填10分钟
     * ms  dt_play_duration:单个视频播放时长
     */
    public static final String DT_SDK_PRIVATE_PARAM_DT_PLAY_DURATION = "dt_play_duration";

    //公共参数
    //播控SDK包：播控SDK VID
    public static final String DT_SDK_PUBLIC_PARAM_PRODUCT_ID = "product_id";
    //播控SDK包：播控SDK 版本号
    public static final String DT_SDK_PUBLIC_PARAM_SDK_VERSION = "sdk_version";
    //手机包：手机包包名
    public static final String DT_SDK_PUBLIC_PARAM_BOUNDLE_ID = "boundle_id";
    //手机包：手机包版本号
    public static final String DT_SDK_PUBLIC_PARAM_APP_VERSION = "app_version";
    /**
     * The public start-type key, spelled without the inner underscore of the start-event key
     * dt_start_type.
     */
    public static final String DT_SDK_PUBLIC_PARAM_DT_START_TYPE = "dt_starttype";
    public static final String DT_SDK_PUBLIC_PARAM_PLATFORM = "platform";
    public static final String DT_SDK_PUBLIC_PARAM_CHANNEL = "channel";

    /**
     * Device identity keys for model, Android ID, guid and qimei36.
     */
    public static final String DT_SDK_PUBLIC_PARAM_MODEL = "model";
    public static final String DT_SDK_PUBLIC_PARAM_ANDROID_ID = "android_id";
    public static final String DT_SDK_PUBLIC_PARAM_DT_GUID = "dt_guid";
    public static final String DT_SDK_PUBLIC_PARAM_QIMEI36 = "qimei36";

    //应用包名
    public static final String DT_SERVICE_PUBLIC_PARAM_APK_NAME = "apk_name";
    /**
     * Keys for creation time, brand, and the device fields pr, pt, prod_line, board and extend;
     * brand carries the SDK prefix although it sits among service keys.
     */
    public static final String DT_SERVICE_PUBLIC_PARAM_CTIME = "ctime";
    public static final String DT_SDK_PUBLIC_PARAM_BRAND = "brand";
    public static final String DT_SERVICE_PUBLIC_PARAM_PR = "pr";
    public static final String DT_SERVICE_PUBLIC_PARAM_PT = "pt";
    public static final String DT_SERVICE_PUBLIC_PARAM_PROD_LINE = "prod_line";
    public static final String DT_SERVICE_PUBLIC_PARAM_DEV_BOARD = "dev_board";
    public static final String DT_SERVICE_PUBLIC_PARAM_DEV_EXTEND = "dev_extend";

    /**
     * Network address keys for IP, Ethernet MAC and BSSID MAC.
     */
    public static final String DT_SERVICE_PUBLIC_PARAM_IP = "ip";
    public static final String DT_SERVICE_PUBLIC_PARAM_ETH_MAC = "eth_mac";
    public static final String DT_SERVICE_PUBLIC_PARAM_BSSID_MAC = "bssid_mac";

    /**
     * Keys for account and session ids, call source, channel, version fields, app device id and
     * license fields.
     */
    public static final String DT_SERVICE_PUBLIC_PARAM_OTT_APPID = "ott_appid";
    public static final String DT_SERVICE_PUBLIC_PARAM_VUSERID = "vuserid";
    public static final String DT_SERVICE_PUBLIC_PARAM_VUSESSION = "vusession";
    public static final String DT_SERVICE_PUBLIC_PARAM_CALL_FROM = "call_from";
    public static final String DT_SERVICE_PUBLIC_PARAM_V_CHANNEL_ID = "v_channel_id";
    public static final String DT_SERVICE_PUBLIC_PARAM_VERSION_BUILD = "version_build";
    public static final String DT_SERVICE_PUBLIC_PARAM_APP_VR = "app_vr";
    public static final String DT_SERVICE_PUBLIC_PARAM_UI_VRSN = "ui_vrsn";
    public static final String DT_SERVICE_PUBLIC_PARAM_VERSION_CODE = "version_code";
    public static final String DT_SERVICE_PUBLIC_PARAM_APP_DEVID = "app_devid";
    public static final String DT_SERVICE_PUBLIC_PARAM_LICENSE_USER_ID = "license_user_id";
    public static final String DT_SERVICE_PUBLIC_PARAM_LICENSE_ACCOUNT = "license_account";
    /**
     * Device and OS keys; zdtime is a separate time key from ctime.
     */
    public static final String DT_SERVICE_PUBLIC_PARAM_OS = "os";
    public static final String DT_SERVICE_PUBLIC_PARAM_DEV_DEVICE = "dev_device";
    public static final String DT_SERVICE_PUBLIC_PARAM_DEVID = "devid";
    public static final String DT_SERVICE_PUBLIC_PARAM_OS_VRSN = "os_vrsn";
    public static final String DT_SERVICE_PUBLIC_PARAM_MULTI_MODE = "multi_mode";
    public static final String DT_SERVICE_PUBLIC_PARAM_DEVID_SEQ = "devid_seq";
    public static final String DT_SERVICE_PUBLIC_PARAM_DEV_LEVEL = "dev_level";
    public static final String DT_SERVICE_PUBLIC_PARAM_ZDTIME = "zdtime";


    //产品私有透传字段
    public static final String DT_SERVICE_PRIVATE_PARAM_FML_CID = "fml_cid";
    /**
     * Product pass-through keys for the ids, payment type and status, action position and auto
     * type.
     */
    public static final String DT_SERVICE_PRIVATE_PARAM_FML_VID = "fml_vid";
    public static final String DT_SERVICE_PRIVATE_PARAM_PAY_TYPE = "pay_type";
    public static final String DT_SERVICE_PRIVATE_PARAM_PAY_STATUS = "pay_status";
    public static final String DT_SERVICE_PRIVATE_PARAM_ACTION_POS = "action_pos";
    public static final String DT_SERVICE_PRIVATE_PARAM_AUTO_TYPE = "auto_type";

    /**
     * Play-related pass-through keys for the played vid, play source and autoplay flag.
     */
    public static final String DT_SERVICE_PRIVATE_PARAM_PLAY_VID = "play_vid";

    public static final String DT_SERVICE_PRIVATE_PARAM_PLAY_SOURCE = "play_source";

    public static final String DT_SERVICE_PRIVATE_PARAM_IS_AUTO_PLAY = "is_auto_play";

    /**
     * Pass-through keys for the play box type and vodf.
     */
    public static final String DT_SERVICE_PRIVATE_PARAM_PLAYBOX_TYPE = "playbox_type";
    public static final String DT_SERVICE_PRIVATE_PARAM_VODF = "vodf";
    /**
     * More SDK public keys, listed after the product fields, for event type and code, operator,
     * Wi-Fi MAC and target SDK.
     */
    public static final String DT_SDK_PUBLIC_PARAM_EVENT_TYPE = "event_type";
    public static final String DT_SDK_PUBLIC_PARAM_EVENT_CODE = "event_code";
    public static final String DT_SDK_PUBLIC_PARAM_OPERATOR = "operator";
    public static final String DT_SDK_PUBLIC_PARAM_WIFI_MAC = "wifi_mac";
    public static final String DT_SDK_PUBLIC_PARAM_TARGET_SDK = "target_sdk";
    /**
     * ReportBeacon writes the JSON of event parameters under this key, replacing any udf_kv value
     * already present in the public or media parameters.
     */
    public static final String DT_UDF_KV = "udf_kv";
    /**
     * Keys for upload time, hardware OS, event time and client IP.
     */
    public static final String DT_SDK_PUBLIC_PARAM_UPLOAD_TIME = "upload_time";
    public static final String DT_SDK_PUBLIC_PARAM_HARDWARE_OS = "hardware_os";
    public static final String DT_SDK_PUBLIC_PARAM_EVENT_TIME = "event_time";
    public static final String DT_SDK_PUBLIC_PARAM_CLIENT_IP = "client_ip";
}
