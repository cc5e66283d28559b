/*
 * Collects, as public static final String constants, the exact text keys under which remote
 * configuration values are looked up. Code that reads or writes an entry can name one shared
 * constant instead of retyping the literal. The class has no methods, no mutable state and no call
 * order. Each constant's value, not its field name, is the key text, and a lookup must match it
 * character for character, including case, spaces and underscores. Because each value is a
 * compile-time constant, Java copies it into every class that uses it, so a changed value reaches
 * a caller only after that caller is recompiled. Where fields share one value, they read and write
 * the same entry.
 */
package com.tencent.qqlive.apputils;

/**
 * Serves only as a namespace for the key constants; it declares no constructor, so Java supplies a
 * public no-argument one, though an instance carries nothing beyond the static fields.
 */
public class RemoteConfigSharedPreferencesKey {
    /**
     * 定义远程配置的名称
     */
    // 远程配置域名对应的key
    public static final String REMOTE_CONFIG_DOMAIN = "remoteConfigDomain";

    /**
     * 消息跳转开关
     */
    public static final String ACTION_14_MSG_JUMP_ENABLE = "action_14_msg_jump_enable";

    /**
     * 下载相关key
     */
    // apk下载是否走应用宝下载的开关
    public static final String APK_DOWNLOAD_BY_YYB_ENABLE = "apk_download_by_yyb_enable";
    // apk下载是否走p2p的开关
    public static final String APK_DOWNLOAD_BY_P2P = "apk_download_by_p2p";


    /**
     * 阅读相关
     */
    // 是否使用新阅读器
    public static final String COMIC_USE_NEW_READER_PAGE = "comicUseNewReader";

    /**
     * 视频分享默认文案
     */
    public static final String default_share_title = "default_share_title";

    /**
     * 启动性能上报采样
     */
    public static final String LAUNCH_PERFORMANCE_REPORT_SAMPLE = "launch_report_sample";

    /**
     * 日志上报采样率
     */
    public static final String log_report_sample_value = "log_report_sample_value";

    /**
     * DOKI首页自动刷新时间间隔
     */
    public static final String DOKI_PAGE_AUTO_REFRESH_TIME_INTERVAL = "DokiAutoRefreshTimeInterval";

    /**
     * DOKI视频静音播放
     */
    public static final String DOKI_VIDEO_MUTE_PLAY = "AmwayVideoMutePlay";

    /**
     * 好莱坞会员等级页链接
     */
    public static final String webapp_hollywood_vip_degree_page_url = "hollywood_vip_degree_page_url";
    /**
     * The key text is the lower-case form of the field name, the pattern most keys here follow.
     * The BULLET_ entries below instead use the upper-case field name itself as the key. Since
     * lookups compare text exactly, a new key's case has to be copied from its value, not guessed
     * from its group.
     */
    public static final String SEEK_STEP_DURATION = "seek_step_duration";

    /**
     * Written TYPECHOOSE with no underscore, while BULLET_TYPE_CHOOSE_VERTICAL_RATE below splits
     * TYPE_CHOOSE; the two are separate entries, and neither spelling reaches the other's value.
     */
    public static final String BULLET_TYPECHOOSE_FORCED = "BULLET_TYPECHOOSE_FORCED";

    // 顶部评论比例
    public static final String BULLET_TOP_COMMENT_RATIO = "BULLET_TOP_COMMENT_RATIO";

    public static final String BULLET_TYPE_CHOOSE_VERTICAL_RATE = "BULLET_TYPE_CHOOSE_VERTICAL_RATE";

    /**
     * Separate from BULLET_TEXT_MAX_LENGTH further down: the two keys differ by the STAR_ part, so
     * each holds its own value.
     */
    public static final String BULLET_STAR_TEXT_MAX_LENGTH = "BULLET_STAR_TEXT_MAX_LENGTH";

    /**
     * 默认弹幕配置
     */
    public static final String BULLET_DEFAULT_TEXT_SIZE = "BULLET_DEFAULT_TEXT_SIZE";
    /**
     * Distinct from BULLET_DEFAULT_MARGIN_TOP further down; the SCENE_ and DEFAULT_ forms are
     * different entries even where the rest of the name matches.
     */
    public static final String BULLET_SCENE_MARGIN_TOP = "BULLET_SCENE_MARGIN_TOP";
    public static final String BULLET_DEFAULT_COMMENT_SPACE = "BULLET_DEFAULT_COMMENT_SPACE";
    /**
     * The field has one DEFAULT_, but its key text repeats it and reads
     * BULLET_DEFAULT_DEFAULT_ROW_SPACE. Every lookup through this field uses that doubled text, so
     * a literal typed by hand from the field name reaches a different entry.
     */
    public static final String BULLET_DEFAULT_ROW_SPACE = "BULLET_DEFAULT_DEFAULT_ROW_SPACE";
    // 弹幕整体透明度
    public static final String BULLET_DEFAULT_ALPHA = "BULLET_DEFAULT_ALPHA";
    // 弹幕显示行数
    public static final String BULLET_DEFAULT_ROWS = "BULLET_DEFAULT_ROWS";
    /**
     * Three row-count keys sit together: BULLET_DEFAULT_ROWS above, plus this and
     * BULLET_DEFAULT_ROWS_SENCE below, each its own entry with its own value.
     */
    public static final String BULLET_SCENE_ROWS = "BULLET_SCENE_ROWS";
    /**
     * The key keeps SENCE exactly as the field spells it; a lookup with any other spelling misses
     * this entry.
     */
    public static final String BULLET_DEFAULT_ROWS_SENCE = "BULLET_DEFAULT_ROWS_SENCE";
    public static final String BULLET_UPDATE_ADAPTER_REPEAT_TIME = "BULLET_UPDATE_ADAPTER_REPEAT_TIME";

    // 默认弹幕颜色
    public static final String BULLET_DEFAULT_TEXT_COLOR = "BULLET_DEFAULT_TEXT_COLOR";
    // 默认弹幕宽度
    public static final String BULLET_DEFAULT_MAX_FRAME_L = "BULLET_DEFAULT_MAX_FRAME_L";
    // 默认弹幕高度
    public static final String BULLET_DEFAULT_MAX_FRAME_H = "BULLET_DEFAULT_MAX_FRAME_H";
    // 弹幕运动持续时间
    public static final String BULLET_DEFAULT_DURATION = "BULLET_DEFAULT_DURATION";
    // 弹幕运动移动用时
    public static final String BULLET_DEFAULT_MOVE_TIME = "BULLET_DEFAULT_MOVE_TIME";
    public static final String BULLET_DEFAULT_FIRST_STAY_TIME = "BULLET_DEFAULT_FIRST_STAY_TIME";
    // 弹幕中间停留时间
    public static final String BULLET_DEFAULT_PAUSE_TIME = "BULLET_DEFAULT_PAUSE_TIME";
    // 弹幕热点区域背景色
    public static final String BULLET_DEFAULT_HOT_BG_COLOR = "BULLET_DEFAULT_HOT_BG_COLOR";
    // 弹幕热点区域背景色透明度
    public static final String BULLET_DEFAULT_HOT_BG_ALPHA_RATE = "BULLET_DEFAULT_HOT_BG_ALPHA_RATE";
    // 弹幕是否有描边
    public static final String BULLET_DEFAULT_HAS_STROKE = "BULLET_DEFAULT_HAS_STROKE";
    // 弹幕是否有抗锯齿
    public static final String BULLET_DEFAULT_HAS_ANTI_ALIAS = "BULLET_DEFAULT_HAS_ANTI_ALIAS";
    // 弹幕描边颜色
    public static final String BULLET_DEFAULT_STROKE_COLOR = "BULLET_DEFAULT_STROKE_COLOR";
    // 弹幕描边画笔宽度
    public static final String BULLET_DEFAULT_STROKE_WIDTH = "BULLET_DEFAULT_STROKE_WIDTH";
    /**
     * BULLET_DEFAULT_BORDER_WIDTH_NEW and BULLET_DEFAULT_BORDER_WIDTH are two independent keys, so
     * a value set under one is not seen through the other.
     */
    public static final String BULLET_DEFAULT_BORDER_WIDTH_NEW = "BULLET_DEFAULT_BORDER_WIDTH_NEW";
    public static final String BULLET_DEFAULT_BORDER_WIDTH = "BULLET_DEFAULT_BORDER_WIDTH";
    public static final String BULLET_DEFAULT_BORDER_COLOR = "BULLET_DEFAULT_BORDER_COLOR";
    /**
     * The key text keeps RADTIO as written in the field name, and lookups must use this exact
     * spelling.
     */
    public static final String BULLET_DEFAULT_BORDER_RADTIO = "BULLET_DEFAULT_BORDER_RADTIO";
    /**
     * Uses SELF_ rather than DEFAULT_, so it is apart from both BULLET_DEFAULT_BORDER_WIDTH keys
     * above and is read on its own.
     */
    public static final String BULLET_SELF_BORDER_WIDTH = "BULLET_SELF_BORDER_WIDTH";
    /**
     * Left and right image padding and image ratio come as mirrored pairs, with the horizontal and
     * vertical padding keys between them. Each of the six is a separate entry.
     */
    public static final String BULLET_DEFAULT_LEFT_IMAGE_PADDING = "BULLET_DEFAULT_LEFT_IMAGE_PADDING";
    public static final String BULLET_DEFAULT_RIGHT_IMAGE_PADDING = "BULLET_DEFAULT_RIGHT_IMAGE_PADDING";
    public static final String BULLET_DEFAULT_PADDING_HORIZONTAL = "BULLET_DEFAULT_PADDING_HORIZONTAL";
    public static final String BULLET_DEFAULT_PADDING_VERTICAL = "BULLET_DEFAULT_PADDING_VERTICAL";
    public static final String BULLET_DEFAULT_LEFT_IMAGE_RATIO = "BULLET_DEFAULT_LEFT_IMAGE_RATIO";
    public static final String BULLET_DEFAULT_RIGHT_IMAGE_RATIO = "BULLET_DEFAULT_RIGHT_IMAGE_RATIO";
    // 弹幕是否有阴影
    public static final String BULLET_DEFAULT_HAS_SHADOW = "BULLET_DEFAULT_HAS_SHADOW";
    // 弹幕阴影颜色
    public static final String BULLET_DEFAULT_SHADOW_COLOR = "BULLET_DEFAULT_SHADOW_COLOR";
    // 弹幕阴影宽度
    public static final String BULLET_DEFAULT_SHADOW_WIDTH = "BULLET_DEFAULT_SHADOW_WIDTH";
    // 弹幕是否开启缓存
    public static final String BULLET_DEFAULT_DRAW_CACHE_ENABLE = "BULLET_DEFAULT_DRAW_CACHE_ENABLE";
    // 弹幕是否允许快速绘制
    public static final String BULLET_DEFAULT_QUICK_DRAW_ENABLE = "BULLET_DEFAULT_QUICK_DRAW_ENABLE";
    // 弹幕是否允许点击反馈
    public static final String BULLET_DEFAULT_CLICK_ENABLE = "BULLET_DEFAULT_CLICK_ENABLE";
    // 弹幕左边界碰撞缓冲区大小
    public static final String BULLET_DEFAULT_COLLISION_LEFT = "BULLET_DEFAULT_COLLISION_LEFT";
    // 弹幕右边界碰撞缓冲区大小
    public static final String BULLET_DEFAULT_COLLISION_RIGHT = "BULLET_DEFAULT_COLLISION_RIGHT";
    // 弹幕默认显示的表情图片倍数长度
    public static final String DEFAULT_EMOJI_RATE = "DEFAULT_EMOJI_RATE";
    // 弹幕默认显示的表情图片间距
    public static final String DEFAULT_EMOJI_MARGIN_HORIZONTAL = "DEFAULT_EMOJI_MARGIN_HORIZONTAL";
    // 默认弹幕位置绘制偏移MARGIN TOP
    public static final String BULLET_DEFAULT_MARGIN_TOP = "BULLET_DEFAULT_MARGIN_TOP";
    // 默认弹幕位置绘制偏移MARGIN TOP 是否启用
    public static final String BULLET_DEFAULT_MARGIN_TOP_HAS = "BULLET_DEFAULT_MARGIN_TOP_HAS";
    // 默认弹幕位置绘制偏移 VERTICAL
    public static final String BULLET_DEFAULT_MARGIN_VERTICAL = "BULLET_DEFAULT_MARGIN_VERTICAL";
    // 默认弹幕位置绘制偏移 HORIZONTAL
    public static final String BULLET_DEFAULT_MARGIN_HORIZONTAL = "BULLET_DEFAULT_MARGIN_HORIZONTAL";


    // 默认弹幕是否支持点赞
    public static final String BULLET_DEFAULT_PRAISE_ENABLE = "BULLET_DEFAULT_PRAISE_ENABLE";
    // 默认弹幕打开方式
    public static final String BULLET_DEFAULT_OPEN_TYPE = "BULLET_DEFAULT_OPEN_TYPE";
    // 默认弹幕被点赞后颜色
    public static final String BULLET_DEFAULT_PRAISED_COLOR = "BULLET_DEFAULT_PRAISED_COLOR";
    // 默认弹幕下划线颜色
    public static final String BULLET_DEFAULT_UNDERLINE_COLOR = "BULLET_DEFAULT_UNDERLINE_COLOR";
    // 默认弹幕下划线高度
    public static final String BULLET_DEFAULT_UNDER_LINE_HEIGHT = "BULLET_DEFAULT_UNDER_LINE_HEIGHT";
    /**
     * Differs from BULLET_DEFAULT_UNDER_LINE_HEIGHT in the field above only by the underscore
     * inside UNDERLINE, so the two are separate entries. A value written under one spelling is not
     * found under the other.
     */
    public static final String BULLET_DEFAULT_UNDERLINE_HEIGHT = "BULLET_DEFAULT_UNDERLINE_HEIGHT";

    /**
     * BULLET_PRAISED_TIME_INTERVAL has no DEFAULT_ part, unlike BULLET_DEFAULT_POPULAR_INTERVAL
     * beside it; both key texts equal their field names.
     */
    public static final String BULLET_PRAISED_TIME_INTERVAL = "BULLET_PRAISED_TIME_INTERVAL";
    public static final String BULLET_DEFAULT_POPULAR_INTERVAL = "BULLET_DEFAULT_POPULAR_INTERVAL";

    // 弹幕最大长度
    public static final String BULLET_TEXT_MAX_LENGTH = "BULLET_TEXT_MAX_LENGTH";


    // 异常上报开关
    public static final String CRASH_CATCH_ENABLE = "crash_catch_enable";
    // 异常信息上报类型
    public static final String CRASH_MSG_TYPE = "crash_msg_type";

    // 远程播放的默认视频Cid
    public static final String DlnaDefaultVideoCid = "DlnaDefaultVideoCid";
    // 远程播放的默认视频Vid
    public static final String DlnaDefaultVideoVid = "DlnaDefaultVideoVid";
    // 远程播放的视频查询投屏状态的间隔
    public static final String DLNA_QUERY_INTERVAL = "DlnaQueryInterval";
    // Dlna同一台设备，上次停止后，下次投屏要等待的最小时间间隔
    public static final String DlnaMustWaitAfterStop = "DlnaMustWaitAfterStop";
    // Dlna上次停止与本次播放位置的差值
    public static final String DlnaPlayingStoppedGap = "DlnaPlayingStoppedGap";
    // Dlna播放开始到位置非0，需要等待的时间
    public static final String DLNA_MAX_WAIT_TIME_TO_PLAY = "DLNA_MAX_WAIT_TIME_TO_PLAY";
    // Dlna播放准备失败，需要重启播放的最大重试次数
    public static final String DLNA_MAX_FAIL_TIMES_TO_PLAY = "DlnaMaxFailTimesToPlay";
    // Dlna播放中途失败的最大次数
    public static final String DLNA_MAX_FAIL_TIMES_AFTER_PLAY = "DlnaMaxFailTimesAfterPlay";
    // Dlna停止前需要跳过片尾时间
    public static final String DLNA_STOP_SKIP_ENDS = "DlnaStopSkipEnds";
    // Dlna跳过片尾时间
    public static final String DLNA_PLAY_SKIP_ENDS = "DlnaPlaySkipEnds";
    // Dlna使用HLS投屏的设备列表
    public static final String DlnaHlsDeviceList = "DlnaHlsDeviceList";
    // DLNA功能的新功能标识显示次数
    public static final String DlnaNewFunctionShowTimes = "DlnaNewFunctionShowTimes ";
    // DLNA功能的首页功能介绍显示开关
    public static final String DlnaHomeIntroEnable = "DlnaHomeIntroEnable";
    // DLNA全局只使用mp4
    public static final String DLNA_USE_MP4_ONLY = "DlnaUseMp4Only";
    // 判断投屏设备类型
    public static final String DLNA_CHECK_DEVICE_TYPE = "dlna_check_device_type";
    // 投屏用户引导开关
    public static final String SHOWROOM_USERGUIDE_ENABLE = "ShowroomUserGuideEnable";
    /**
     * dlna_device_white_list and dlna_device_default_white_list are two entries, so a caller has
     * to name the one it means; neither key falls back to the other here.
     */
    public static final String DLNA_DEVICE_WHITE_LIST = "dlna_device_white_list";
    public static final String DLNA_DEVICE_DEFAULT_WHITE_LIST = "dlna_device_default_white_list";
    // 竞品应用的包名列表
    public static final String COMPETITIVE_APP_PACKAGE_NAME_LIST = "competitive_app_package_name_list";

    // 是否开启DLNA库的日志
    public static final String DLNA_LIB_LOG_ENABLE = "dlna_lib_log_enable";
    // 日志上传采样值
    public static final String DLNA_LOG_UPLOAD_SAMPLE = "dlna_log_upload_sample";
    // 是否支持IPv6设备
    public static final String DLNA_LIB_IPV6 = "dlna_lib_ipv6";
    /**
     * This key is upper case, unlike the lower-case and camel-case DLNA keys above, so its exact
     * text has to be copied from this value.
     */
    public static final String DLNA_SLEEP_AFTER_STOP = "DLNA_SLEEP_AFTER_STOP";

    /**
     * The key text equals the field name, camel case included, so a lower-case or underscored
     * spelling misses it.
     */
    public static final String DisableVNForTV = "DisableVNForTV";

    public static final String jsapi_switch_hollywood_unicom = "jsapi_switch_hollywood_unicom";

    // 钱包礼物弹窗开关
    public static final String WALLET_GIFT_POPUP_ENABLE = "wallet_gift_popup_enable";

    // 搜索结果页动态插入开关
    public static final String searchResultPageDynamicInsertSwitch = "searchResultPageDynamicInsertSwitch";

    // 会员等级提示H5地址
    public static final String VIP_LEVEL_TIPS_H5_URL = "vip_level_tips_h5_url";

    // 本地调试信息开关
    public static final String IS_LOCAL_DEBUG_INFO_STATE_OPEN = "is_local_debuginfo_state_open";

    // 推送开关
    public static final String HUAWEI_PUSH_ENABLE = "huawei_push_enable_new";
    /**
     * The OPPO, vivo, Meizu and Xiaomi switches use plain _enable keys. HUAWEI_PUSH_ENABLE above
     * carries an extra _new suffix in its key, so that key can't be rebuilt from its field name.
     */
    public static final String OPPO_PUSH_ENABLE = "oppo_push_enable";
    public static final String VIVO_PUSH_ENABLE = "vivo_push_enable";
    public static final String MEIZU_PUSH_ENABLE = "meizu_push_enable";
    public static final String XIAOMI_PUSH_ENABLE = "xiaomi_push_enable";
    /**
     * The four XIAOMI_NOS_ keys, an off switch and history, favorite and cache sizes, are separate
     * entries tied together only by their shared prefix.
     */
    public static final String XIAOMI_NOS_OFF = "xiaomi_nos_off";
    public static final String XIAOMI_NOS_HISTORY_SIZE = "xiaomi_nos_history_size";
    public static final String XIAOMI_NOS_FAVORITE_SIZE = "xiaomi_nos_favorite_size";
    public static final String XIAOMI_NOS_CACHE_SIZE = "xiaomi_nos_cache_size";

    // 辅助拉起应用开关
    public static final String ASSIST_APP_ENABLE = "assist_app_enable";

    // 明星主页分享图标
    public static final String STAR_HOME_SHARE_ICON = "star_home_share_icon";
    // 写动态提示文案
    public static final String circle_write_feed_tips = "circle_write_feed_tips";

    // 对外视频详情页是否展示分享
    public static final String external_video_is_show_share = "external_video_is_show_share";

    /**
     * DOKI相关
     */
    public static final String DOKI_ADMIN_FEED_RULE_URL = "doki_admin_feed_rule_url";
    public static final String DOKI_TOP_TEN_FEED_RULE_URL = "doki_top_ten_feed_rule_url";
    /**
     * The key keeps fnatuan as the field spells it; it is grouped with the DOKI keys but has no
     * DOKI prefix.
     */
    public static final String FNATUAN_FEED_DETAIL_URL = "fnatuan_feed_detail_url";

    /**
     * Separate from the other TMS-related keys further down, such as showTmsBanner and
     * ENABLE_TMS_CLEAN_SDK_ENTRY; each is read under its own key.
     */
    public static final String ENABLE_TMS_SDK = "enable_tms_sdk";

    /**
     * The field ends in _COUNT, but the key text, show_operator_autoplay_dialog, does not, so the
     * key can't be rebuilt from the field name.
     */
    public static final String SHOW_OPERATOR_AUTOPLAY_DIALOG_COUNT = "show_operator_autoplay_dialog";
    /*** 获取vinfo走jce形式的开关 ***/
    public static final String ENABLE_GET_VINFO_JCE = "enable_get_vinfo_jce";

    /**
     * The key text keeps the field's mixed case, Push_Register_Jce_Enable, and is matched with
     * that exact case.
     */
    public static final String Push_Register_Jce_Enable = "Push_Register_Jce_Enable";


    // 观看记录相关
    public static final String WATCH_RECORD_SAVE_TO_LOCAL_INTERVAL = "watch_record_save_to_local_interval";
    /**
     * The watch-record keys cover a save-to-local interval, a maximum count, a refresh interval
     * and a UI interval, as four independent entries.
     */
    public static final String WATCH_RECORD_MAX_COUNT = "watch_record_max_count";
    public static final String WATCH_RECORD_REFRESH_INTERVAL = "watch_record_refresh_interval";
    /**
     * The field says UI_QUERY_INTERVAL, but the key is watch_record_ui_interval, with no query
     * part.
     */
    public static final String WATCH_RECORD_UI_QUERY_INTERVAL = "watch_record_ui_interval";

    // 音质相关
    public static final String DEFINITION_AUDIO_ENABLE = "definition_audio_enable";
    // 缓存文件查看Vip开关
    public static final String CACHE_VIDEO_CHECK_VIP = "cache_video_check_vip";
    // 缓存杜比开关
    public static final String CACHE_DOLBY_ENABLE = "cache_dolby_enable";

    // 新用户校验时间间隔
    public static final String NEW_USER_VALIDATE_INTERVAL_TIME = "new_user_validate_interval_time";

    // 视频分享到新浪微博时的内容描述
    public static final String SHARE_WEIBO_CONTENT_EXTRA = "share_weibo_content_extra";

    // 网络质量检测采样率
    public static final String NET_SPEED_DETECT_SAMPLE_RATE = "net_speed_detect_sample_rate";

    // 是否允许后台联通免流下载
    public static final String allowUnicomFreeDownloadBackground = "allowUnicomFreeDownloadBackground";

    // 运营商是否启用TMSDK
    public static final String carrierEnablePELMELIX = "carrierEnablePELMELIX";

    // 运营商订购关系刷新时间间隔
    public static final String carrierRefreshSubscriptionInterval = "carrierRefreshInterval";

    // 是否显示TMS横幅
    public static final String showTmsBanner = "showTmsBanner";

    // 是否有闪屏广告
    public static final String has_ad_splash = "has_ad_splash";

    /**
     * Separate from mttCoreOrX5CoreV2 further down; each core setting is read under its own key.
     */
    public static final String hollywoodX5Core = "hollywoodX5Core";

    /**
     * Telcom and unicom each get a page URL here and a page title below. The carrierH5PageUrl and
     * carrierH5PageTitle keys later in the class are two more, separate entries.
     */
    public static final String telcomH5PageUrl = "telcomH5PageUrl";
    public static final String unicomH5PageUrl = "unicomH5PageUrl";

    public static final String telcomH5PageTitle = "telcomH5PageTitle";

    public static final String unicomH5PageTitle = "unicomH5PageTitle";

    /**
     * One IMSI head key per operator follows: mobile, unicom, telcom and railcom. The
     * china_*_imsi_head keys near the end of the class are a second, separate set of four, so
     * values written under one set are not read through the other.
     */
    public static final String mobileIMSIHead = "mobileIMSIHead";

    public static final String unicomIMSIHead = "unicomIMSIHead";

    public static final String telcomIMSIHead = "telcomIMSIHead";

    public static final String railcomIMSIHead = "railcomIMSIHead";

    /**
     * unicomOrdered and unicomUnOrdered are two entries, so one can be set without the other
     * changing.
     */
    public static final String unicomOrdered = "unicomOrdered";
    public static final String unicomUnOrdered = "unicomUnOrdered";

    public static final String unicomCheckUserOrderUrl = "unicomCheckUserOrderUrl";

    public static final String unicomCPID = "unicomCPID";

    public static final String unicomCPKEY = "unicomCPKEY";

    /**
     * unicomTrafficLimit and unicomTrafficLimitEnable, two fields below, are separate keys; the
     * second is not derived from the first.
     */
    public static final String unicomTrafficLimit = "unicomTrafficLimit";

    public static final String unicomTrafficLimitEnable = "unicomTrafficLimitEnable";


    /**
     * One enable-state key each for mobile, unicom and telcom. Railcom, which has an IMSI head key
     * above, has no enable-state key in this group.
     */
    public static final String mobileEnableState = "mobileEnableState";
    public static final String unicomEnableState = "unicomEnableState";
    public static final String telcomEnableState = "telcomEnableState";

    /*** 性能监控相关开关 ***/
    // 性能数据收集
    public static final String app_performance_monitor_swtich = "app_performance_monitor_swtich";
    /**
     * The monitor keys keep swtich as spelled, and lookups must use that exact text.
     * looper_threshold_duration, which has no swtich suffix, sits among them.
     */
    public static final String looper_monitor_swtich = "looper_monitor_swtich";
    public static final String looper_threshold_duration = "looper_threshold_duration";
    /**
     * The key keeps left_cycle exactly as the field spells it.
     */
    public static final String activity_left_cycle_swtich = "activity_left_cycle_swtich";
    public static final String app_launch_report_swtich = "app_launch_report_swtich";

    //设置自定义CoreType 的开关
    public static final String mttCoreOrX5CoreV2 = "mttCoreOrX5CoreV2";


    public static final String ENABLE_USE_SINA_APP_SHARE = "enable_use_sina_app_share";
    /**
     * Three publish length limits follow, for the title edit, the major text and the comment text,
     * each under its own key.
     */
    public static final String PUBLISH_TITLE_EDIT_MAX_LENGTH = "publish_title_edit_max_length";
    public static final String PUBLISH_MAJOR_TEXT_MAX_NUM = "publish_major_text_max_num";
    public static final String PUBLISH_COMMENT_TEXT_MAX_NUM = "publish_comment_text_max_num";

    // Remote configration
    public static final String VIDEO_REFRESH_UPLOAD_INTERVAL = "VIDEO_REFRESH_UPLOAD_INTERVAL";
    /**
     * The key text equals the upper-case field name, unlike the lower-case
     * default_*_preload_video_count keys after it.
     */
    public static final String VIDEO_REFRESH_UPLOAD_RANDOM_COUNT = "VIDEO_REFRESH_UPLOAD_RANDOM_COUNT";
    public static final String default_live_preload_video_count = "default_live_preload_video_count";
    public static final String default_hot_preload_video_count = "default_hot_preload_video_count";
    /**
     * The field name is upper case, but the key text is lower case, ab_sdk_config_switch.
     */
    public static final String AB_SDK_CONFIG_SWITCH = "ab_sdk_config_switch";

    /*** 离线播放错误提示语 ***/

    public static final String OFF_LINE_PLAY_ERROR_TIPS = "off_line_play_error_tips";
    /**
     * Stored apart from OFF_LINE_PLAY_ERROR_TIPS, so the one-tips value and the tips value are
     * read separately.
     */
    public static final String OFF_LINE_PLAY_ERROR_USE_ONE_TIPS = "off_line_play_error_use_one_tips";

    /** 主消息高亮 */
    public static final String PRIMARY_MESSAGE_VIDEO_RING_URL = "pm_video_ring";
    /**
     * These key texts shorten PRIMARY_MESSAGE to pm_, so none of the three can be formed from its
     * field name. PRIMARY_MESSAGE_VIDEO_RING_URL's key, pm_video_ring, also drops _url.
     */
    public static final String PRIMARY_MESSAGE_DOKI_ANIM_URL = "pm_doki_anim_url";
    public static final String PRIMARY_MESSAGE_DOKI_ANIM_SHOW = "pm_doki_anim_show";

    public static final String INTER_PUSH_NOTIFICATION_CUSTOM = "inter_push_notification_custom";

    //wallet
    public static final String DIAMOND_DESCRIPTION = "diamond_description";
    /**
     * The key text is camel case, AccountManagerDisable, not the upper-case field name.
     */
    public static final String ACCOUNT_MANAGER_DISABLE= "AccountManagerDisable";

    /** 投屏超时相关 */
    public static final String PROJECT_CONNECT_TIME_OUT = "project_connect_time_out";
    /**
     * Separate from PROJECT_CONNECT_TIME_OUT above and from PROJECT_LONG_POLL_CONNECT_TIME_OUT
     * further down; each timeout is read under its own key.
     */
    public static final String PROJECT_PLAY_TIME_OUT = "project_play_time_out";

    /** 热点播放器自动旋转开关**/
    public static final String HOT_PLAYER_AUTO_ROTATION_ENABLE = "hot_player_auto_rotation_enable";

    /** 热点播放器自动旋转严格模式 **/
    public static final String HOT_PLAYER_AUTO_ROTATION_STRICT_MODE = "hot_player_auto_rotation_strict_mode";

    /** 投屏功能新版开关 **/
    public static final String TV_PROJECT_ENABLE = "tv_project_enable_new";

    // 伪装名称
    public static final String OPPO_FAKE_NAME = "oppo_fake_name";
    // 安装伪装名称
    public static final String OPPO_INSTALL_FAKE_NAME = "oppo_install_fake_name";
    // 安装时VPN拦截
    public static final String OPPO_INSTALL_VPN_INTERCEPT = "oppo_install_vpn_intercept";


    // 伪装名称
    public static final String HUAWEI_FAKE_NAME = "huawei_fake_name";
    // 安装伪装名称
    public static final String HUAWEI_INSTALL_FAKE_NAME = "huawei_install_fake_name";
    // 安装时VPN拦截
    public static final String HUAWEI_INSTALL_VPN_INTERCEPT = "huawei_install_vpn_intercept";


    // 伪装名称
    public static final String VIVO_FAKE_NAME = "vivo_fake_name";
    // 安装伪装名称
    public static final String VIVO_INSTALL_FAKE_NAME = "vivo_install_fake_name";
    // 安装时VPN拦截
    public static final String VIVO_INSTALL_VPN_INTERCEPT = "vivo_install_vpn_intercept";


    //是否允许开启本地调试
    public static final String IS_ALLOW_LOCAL_DEBUG_OPEN = "is_allow_local_debug_open";
    //修复播放器WebView泄漏
    public static final String FIX_PLAYER_WEBVIEW_LEAK = "fix_player_webview_leak";

    /**
     * Separate from log_report_sample_value near the top of the class and from
     * OFFLINE_ERROR_LOG_REPORT_SAMPLE_VALUE below, so each sample value can be set on its own.
     */
    public static final String COMMON_LOG_REPORT_SAMPLE_VALUE = "common_log_report_sample_value";
    public static final String OFFLINE_ERROR_LOG_REPORT_CODE = "offline_error_log_report_code";
    public static final String OFFLINE_ERROR_LOG_REPORT_SAMPLE_VALUE = "offline_error_log_report_sample_value";
    public static final String release_report_denominator = "release_report_denominator";
    public static final String YYB_PUSH_SWITCH_OFF = "yyb_push_switch_off";

    /**
     * 播放器推广banner相关
     */
    public static final String PLAYER_SHOW_PROMOTION_BANNER_SWITCH = "PlayerShowPromotionBannerSwitch";
    /**
     * The key text is camel case, matching the PLAYER_SHOW_PROMOTION_BANNER_SWITCH key above
     * rather than the upper-case field name.
     */
    public static final String PLAYER_SHOW_BANNER_WHEN_USER_HAS_INSTALLED_APP = "PlayerShowBannerWhenUserHasInstalledApp";
    public static final String PLAYER_SHOW_PROMOTION_BANNER_MAX_COUNT_EACH_DAY = "PlayerShowPromotionBannerMaxCountEachDay";

    public static final String VN_CRASH_INTERVAL = "vn_crash_interval";

    /**
     * The key text keeps the field's mixed case, Watch_Record_Minimum_Seconds, and is separate
     * from Watch_Hot_Minimum_Seconds below.
     */
    public static final String Watch_Record_Minimum_Seconds = "Watch_Record_Minimum_Seconds";

    public static final String Watch_Hot_Minimum_Seconds = "Watch_Hot_Minimum_Seconds";

    /**
     * There are seven definition keys here, for SD, HD, SHD, BD, MSD, AUDIO and DOLBY, each keyed
     * by its exact field name.
     */
    public static final String Player_Definition_SD = "Player_Definition_SD";
    public static final String Player_Definition_HD = "Player_Definition_HD";
    public static final String Player_Definition_SHD = "Player_Definition_SHD";
    public static final String Player_Definition_BD = "Player_Definition_BD";
    public static final String Player_Definition_MSD = "Player_Definition_MSD";
    public static final String Player_Definition_AUDIO = "Player_Definition_AUDIO";
    public static final String Player_Definition_DOLBY = "Player_Definition_DOLBY";


    /**
     * Each key here is its short counterpart above with _Long appended, seven pairs in all. Both
     * members of a pair are separate entries.
     */
    public static final String Player_Definition_SD_Long = "Player_Definition_SD_Long";
    public static final String Player_Definition_HD_Long = "Player_Definition_HD_Long";
    public static final String Player_Definition_SHD_Long = "Player_Definition_SHD_Long";
    public static final String Player_Definition_BD_Long = "Player_Definition_BD_Long";
    public static final String Player_Definition_MSD_Long = "Player_Definition_MSD_Long";
    public static final String Player_Definition_AUDIO_Long = "Player_Definition_AUDIO_Long";
    public static final String Player_Definition_DOLBY_Long = "Player_Definition_DOLBY_Long";

    public static final String Player_Simple_Loading_Delay = "Player_Simple_Loading_Delay";
    // 资产名称相关
    public static final String Property_Ticket_Name = "Property_Ticket_Name";
    /**
     * The ticket, diamond and coin name keys share the Property_ prefix but are three separate
     * entries.
     */
    public static final String Property_Diamond_Name = "Property_Diamond_Name";
    public static final String Property_Coin_Name = "Property_Coin_Name";

    // 钻石
    public static final String property_diamond_insufficient_body = "property_diamond_insufficient_body";
    /**
     * Diamond and coin each get body, positive and negative keys for the insufficient case, six
     * entries in one pattern.
     */
    public static final String property_diamond_insufficient_positive = "property_diamond_insufficient_positive";
    public static final String property_diamond_insufficient_negative = "property_diamond_insufficient_negative";
    // 金币
    public static final String property_coin_insufficient_body = "property_coin_insufficient_body";
    public static final String property_coin_insufficient_positive = "property_coin_insufficient_positive";
    public static final String property_coin_insufficient_negative = "property_coin_insufficient_negative";

    /**
     * The property_pay_coin_ keys repeat the body, positive and negative pattern of the
     * insufficient keys above, and add success and fail entries a few fields below.
     */
    public static final String property_pay_coin_body = "property_pay_coin_body";
    public static final String property_pay_coin_positive = "property_pay_coin_positive";
    public static final String property_pay_coin_negative = "property_pay_coin_negative";
    public static final String property_my_property_retry_count = "property_my_property_retry_count";
    /**
     * diamond_pay_give lacks the property_ prefix that the keys around it carry, so a search by
     * that prefix does not find it.
     */
    public static final String diamond_pay_give = "diamond_pay_give";
    public static final String property_pay_coin_success = "property_pay_coin_success";
    public static final String property_pay_coin_fail = "property_pay_coin_fail";

    public static final String Poster_Vote_Exceed_Limit = "Poster_Vote_Exceed_Limit";

    // 推送置顶
    public static final String Push_Pin_Last_Top = "Push_Pin_Last_Top";

    /**
     * The key text keeps the field's spelling Defination and its mixed case.
     */
    public static final String Player_Vip_Defination_Toast_Count = "Player_Vip_Defination_Toast_Count"; // 播放器vip画质提示次数

    /**
     * The field name uses underscores, but the key is camel case, PresentShareTipsInterval.
     */
    public static final String Present_Share_Tips_Interval = "PresentShareTipsInterval"; //送礼成功后弹窗分享文案的间隔

    //送影片弹窗提示
    public static final String PRESENT_MOVIE_POP_TIPS = "present_movie_pop_tips";
    public static final String live_gift_gift_present = "live_gift_gift_present";

    /** 个人中心VN开关 */
    public static final String PERSONAL_PAGE_VN_SWITCH = "personal_page_vn_switch";

    /**
     * Both JCE_ keys keep the field's mixed case, the NetWrok spelling included, as their exact
     * key text.
     */
    public static final String JCE_Service_Default_IP = "JCE_Service_Default_IP";
    public static final String JCE_NetWrok_Test_URL = "JCE_NetWrok_Test_URL";
    /** dolby vision图片地址 **/
    public static final String DOLBY_VISION_IMG_URL = "dolby_vision_img_url";
    /** dolby vision描述信息 **/
    public static final String DOLBY_VISION_INFO = "dolby_vision_info";
    /** sdr图片地址 **/
    public static final String SDR_IMG_URL = "sdr_img_url";
    /** sdr描述信息 **/
    public static final String SDR_INFO = "sdr_info";

    public static final String WIFI_MANAGER_OPEN_TIPS_ENABLE = "wifi_manager_open_tips_enable";
    public static final String TV_QQLIVE_REMOTE_INSTALL_VIEW = "tv_qqlive_remote_install_view";
    public static final String TV_QQLIVE_REMOTE_INSTALL_SCAN = "tv_qqlive_remote_install_scan";
    public static final String TV_QQLIVE_PROJECT_BIND = "tv_qqlive_project_bind";

    /**
     * From here to the end of the class, fields are sorted by name in the order String.compareTo
     * gives, upper-case names before lower-case ones, so a new key can be placed by its field
     * name.
     */
    public static final String AD_NEW_CHANNEL_ID_ENABLE = "ad_new_channel_id_enable";
    public static final String ANR_EXCEPTION_REPORT_ENABLE = "anr_exception_report_enable";
    public static final String APP_UNINSTALL_WATCH_OPEN = "app_uninstall_watch_open";
    public static final String APP_UNINSTALL_WATCH_SHOW_WEB = "app_uninstall_watch_show_web";
    public static final String APP_UPGRADE_GUIDE_TOGGLE = "app_upgrade_guide_toggle";
    public static final String AREAMODE_DIALOG_IMAGE_URL = "areamode_dialog_imageurl";
    /**
     * The field ends in _TIPS, but the key text ends in _key, so this and the overseas title key
     * below do not share a suffix.
     */
    public static final String AREAMODE_DIALOG_TITLE_SWITCH_TO_LOCAL_TIPS = "areamode_dialog_title_switch_to_local_key";
    public static final String AREAMODE_DIALOG_TITLE_SWITCH_TO_OVERSEAS_TIPS = "areamode_dialog_title_switch_to_overseas_tips";
    public static final String ASSIT_LAUNCH_BLACK_LIST = "assit_launch_black_list";
    public static final String AUTO_PLAY_HOME_HOTSPOT_VIDEO_SHOW_COMPLETE_MASK = "auto_play_home_hotspot_video_show_complete_mask";
    public static final String AllowFileAccessFromFileURLs = "AllowFileAccessFromFileURLs";
    /**
     * The field spells BULLTEIN_BOARD, but the key is the camel-case
     * BullBoardAutoPlayNextVideoInterval, matching the two BULL_BOARD_ keys after it.
     */
    public static final String BULLTEIN_BOARD_AUTO_PLAY_NEXT_VIDEO_INTERVAL = "BullBoardAutoPlayNextVideoInterval";
    public static final String BULL_BOARD_PLAY_SHOW_INTERVAL = "BullBoardPlayShowInterval";
    public static final String BULL_BOARD_RECOMMEND_USED = "BullBoardRecommendUsed";
    public static final String CAMERA_RECORD_SDK_ENABLE = "camera_record_sdk_enable";
    /**
     * The key text adds app_, reading can_assit_launch_app_os_system, which the field name leaves
     * out.
     */
    public static final String CAN_ASSIT_LAUNCH_OS_SYSTEM = "can_assit_launch_app_os_system";
    public static final String CHAT_POLL_TIME = "chat_poll_time";
    public static final String DANMAKU_HARDWARE_ACCELERATE_BACK_LIST = "danmaku_hardware_accelerate_back_list";
    public static final String DISABLE_PLAYER_LOADING_AD = "disable_player_loading_ad";
    public static final String DISABLE_PLAYER_PROGRESS_AD = "disable_player_progress_ad";
    public static final String DISABLE_VN_USER_CENTER = "disable_vn_user_center";
    public static final String DOKI_STAR_HOME_READTIME = "DokiStarHomeReadTime";
    public static final String ENABLE_BOOK_COUPON_PAGE = "enable_book_coupon_page";
    public static final String ENABLE_CLEAR_CACHE_ON_CRASH = "enable_clear_cache_on_crash";
    public static final String ENABLE_TINKER_HOT_FIX = "enable_tinker_hot_fix";
    /**
     * The key text is open_tms_clean_sdk, not built from the field name; ENABLE_WIFI_SDK_ENTRY two
     * fields below follows the same open_ pattern.
     */
    public static final String ENABLE_TMS_CLEAN_SDK_ENTRY = "open_tms_clean_sdk";
    public static final String ENABLE_USE_CHANNEL_ANIMATION = "enable_use_channel_animation";
    public static final String ENABLE_WIFI_SDK_ENTRY = "open_wifi_sdk";
    public static final String ENABLE_YUEWEN_COMMENT = "enable_yuewen_comment";
    public static final String FILE_UPLOAD_MAX_LENGTH = "file_upload_max_length";
    public static final String FIRST_FRAME_SCHEDULE_SWITCH = "first_frame_schedule_switch";
    public static final String FIX_BAD_TOKEN_EXCEPTION = "fix_bad_token_exception";
    public static final String H5_GAME_JCE_DATA_SWITCH = "h5_game_jce_data_switch";
    public static final String HIGH_RAIL_WIFI_SWITCH = "high_rail_wifi_switch";
    public static final String HIGH_RAIL_WIFI_URL = "high_rail_wifi_url";
    public static final String HOT_FIX_SO_SWITCH_ON = "hot_fix_so_switch_on";
    public static final String KEEP_PROMOTE_APP_ENTRY = "keep_promote_app_entry";
    public static final String LIVE_INTERACT_SWITCH = "live_interact_switch";
    public static final String LOADING_VIEW_ANIMATION_REPEAT_COUNT = "loading_view_animation_repeat_count";
    public static final String LOAD_AD_BY_JCE_ENABLE = "load_ad_by_jce_enable";
    public static final String LOCAL_SCAN_TARGET_DIR = "local_scan_target_dir";
    /**
     * The key text has a space after login, exactly login _first_before_download.
     * LOGIN_FIRST_BEFORE_SUBSCRIBE in the next field has no space, so the two keys can't be formed
     * by one pattern.
     */
    public static final String LOGIN_FIRST_BEFORE_DOWNLOAD = "login _first_before_download";
    public static final String LOGIN_FIRST_BEFORE_SUBSCRIBE = "login_first_before_subscribe";
    public static final String LOGIN_LOG_REQUEST = "login_log_request";
    public static final String LOTTIE_HARDWARE_ENABLE = "lottie_hardware_enable";
    public static final String MAX_AD_SPA_NUM = "max_ad_spa_num";
    public static final String MAX_ANDROID_RAM = "max_android_ram";
    /**
     * Both MTA key texts drop the REPORT_ part: mta_use_apppool here and mta_use_taskthread in the
     * next field.
     */
    public static final String MTA_REPORT_USE_APPPOOL = "mta_use_apppool";
    public static final String MTA_REPORT_USE_TASKTHREAD = "mta_use_taskthread";
    public static final String NETWORK_CHECK_ENABLE = "network_check_enable";
    public static final String NETWORK_CHECK_URL = "network_check_url";
    public static final String NETWORK_DUAL_STACK_CHECK_ENABLE = "network_dual_stack_check_enable";
    public static final String NETWORK_DUAL_STACK_REPORT_SAMPLE = "network_dual_stack_report_sample";
    /**
     * The key text is rc_server_black_list_enable, not the field name in lower case.
     */
    public static final String NETWORK_RC_BLACK_LIST_ENABLE = "rc_server_black_list_enable";
    public static final String NETWORK_SNIFF_INTERNET_CHECK_URL = "network_sniff_internet_check_url";
    public static final String NETWORK_SNIFF_IP138_ATTRIBUTION_REGEX = "network_sniff_ip138_attribution_regex";
    public static final String NETWORK_SNIFF_IP138_IP_REGEX = "network_sniff_ip138_ip_regex";
    public static final String NETWORK_SNIFF_IP138_URL = "network_sniff_ip138_url";
    public static final String NETWORK_SNIFF_SWITCHER_FLAG = "network_sniff_switcher_flag";
    public static final String NETWORK_SNIFF_TIPS_BUFFER_TIME = "network_sniff_tips_buffer_time";
    /**
     * The key text is show_notification_guide_interval and has no hours part; only the field name
     * mentions hours.
     */
    public static final String NOTIFICATION_GUIDE_INTERVAL_HOURS = "show_notification_guide_interval";
    public static final String OFFLINE_CACHE_DRM_BD_OPEN = "offline_cache_drm_bd_open";
    public static final String OFFLINE_CACHE_DRM_OPEN = "offline_cache_drm_open";
    public static final String OLD_VERSION_NAV_CACHE_FILE_DELETED = "old_version_nav_cache_file_deleted";
    public static final String PIP_ENABLE = "pip_enable";
    /**
     * The key text is loading_show_delay_time, without the player part of the field name.
     */
    public static final String PLAYER_LOADING_DELAY_TIME = "loading_show_delay_time";
    public static final String PLAYER_USE_ACCURATE_SEEK = "player_use_accurate_seek";
    /**
     * The key text is uninstall_plugin_list, in a different word order from the field name.
     */
    public static final String PLUGIN_UNINSTALL_LIST_NAME = "uninstall_plugin_list";
    public static final String POSTER_AD_GALLERY_AUTO_SCROLL_PERIOD = "poster_ad_gallery_auto_scroll_period";
    public static final String POSTER_GALLERY_AUTO_SCROLL_PERIOD = "poster_gallery_auto_scroll_period";
    public static final String PRELOAD_NEXT_VIDEO_AHEAD_TIME = "preload_next_video_ahead_time";
    public static final String PRELOAD_NEXT_VIDEO_TOTAL_TIME_LIMIT = "preload_next_video_total_time_limit";
    public static final String PRIVATE_PROTOCOL_DIALOG_ENABLE = "private_protocol_dialog_enable";
    public static final String PROJECT_LONG_POLL_CONNECT_TIME_OUT = "project_long_poll_connect_time_out";
    public static final String PULL_CACHE_IPAD_AD_SWITCH = "pull_cache_ipad_ad_switch";
    public static final String PULL_IPAD_ACTION = "pull_ipad_action";
    public static final String PULL_IPAD_SWITCH = "pull_ipad_switch";
    public static final String PULL_IPAD_TEXT_IN_CACHE = "pull_ipad_text_in_cache";
    public static final String PULL_IPAD_TEXT_IN_DEFINITION = "pull_ipad_text_in_definition";
    public static final String READER_FREE_NET_ICON_CLICK_TOAST = "reader_free_net_icon_click_toast";
    public static final String REPEAT_PLAY_OPEN = "repeat_play_open";
    public static final String REPORT_LOG_ON_CRASH = "report_log_on_crash";
    /**
     * This key text begins dolby_plus although the field says SDR_PLUS, while SDR_PLUS_INFO's key
     * begins sdr_plus. The image and info keys of this pair therefore do not share a prefix.
     */
    public static final String SDR_PLUS_IMG_URL = "dolby_plus_img_url";
    public static final String SDR_PLUS_INFO = "sdr_plus_info";
    public static final String SEARCH_VOICE_ICON_SWITCH = "search_voice_icon_switch";
    public static final String SHARE_CIRCLE_KEY = "share_circle_key";
    public static final String SHARE_DETAIL_REQUEST_INVOKE = "share_detail_request_invoke";
    /**
     * The three SHARE_ITEM_ keys keep the upper-case field names as key text, unlike the
     * lower-case share keys around them.
     */
    public static final String SHARE_ITEM_LIVE_DETAIL = "SHARE_ITEM_LIVE_DETAIL";
    public static final String SHARE_ITEM_MY_CINEMA = "SHARE_ITEM_MY_CINEMA";
    public static final String SHARE_ITEM_VIDEO_DETAIL = "SHARE_ITEM_VIDEO_DETAIL";
    public static final String SINA_LOGIN_MODE = "sina_login_mode";
    public static final String STAR_VOICE_DANMAKU_AUTO_PLAY = "star_voice_danmaku_auto_play";
    public static final String ShareDefaultPicLogo = "ShareDefaultPicLogo";
    /**
     * The field is camel case, but the key is lower case with underscores,
     * share_to_qqzone_use_sdk.
     */
    public static final String ShareToQqzoneUseSdk = "share_to_qqzone_use_sdk";
    public static final String StarIdentityLogo = "StarIdentityLogo";
    public static final String TAD_USE_TPTHREAD = "tad_use_tpthread";
    public static final String TMSBANNER_REMOTE_TYPE = "TMSBANNER_REMOTE_TYPE";
    /**
     * The key text starts with a lower-case t, tryOutAccelerateTimeLimit, though the field name
     * starts upper case.
     */
    public static final String TryOutAccelerateTimeLimit = "tryOutAccelerateTimeLimit";
    public static final String UPDATE_CANCEL_DOWNLOAD_TEXT = "update_cancel_download_text";
    public static final String UPDATE_NORMAL_DOWNLOAD_TEXT = "update_normal_download_text";
    public static final String UPDATE_SHOW_NORMAL_BUTTON = "update_show_normal_button";
    public static final String UPDATE_YYB_DOWNLOAD_TEXT = "update_yyb_download_text";
    public static final String UPLOAD_COMIC_HISTORY = "upload_comic_history";
    public static final String USE_SYSTEM_ROTATION_SETTING = "use_system_rotation_setting";
    public static final String VERTICAL_DANMU_SWITCH_OPEN_PIDS = "vertical_danmu_switch_open_pids";
    public static final String VIDEO_DETAIL_CACHE_ENABLE = "video_detail_cache_enable";
    /**
     * The key text is VIPPageNavigationBarHideSwitch, spelling out Navigation where the field says
     * NAV_BAR.
     */
    public static final String VIP_PAGE_NAV_BAR_HIDE_SWITCH = "VIPPageNavigationBarHideSwitch";
    public static final String VerifiedIdentityLogo = "VerifiedIdentityLogo";
    /**
     * There are seven WAITTING_ keys. Main titles have two non-vip keys split by voice and one vip
     * key, while sub titles split both the vip and non-vip cases by voice.
     */
    public static final String WAITTING_MAIN_TITLE_NOT_VIP_HAS_VOICE_DEFAULT = "waitting_main_title_not_vip_has_voice_default";
    public static final String WAITTING_MAIN_TITLE_NOT_VIP_NO_VOICE_DEFAULT = "waitting_main_title_not_vip_no_voice_default";
    public static final String WAITTING_MAIN_TITLE_VIP_DEFAULT = "waitting_main_title_vip_default";
    public static final String WAITTING_SUB_TITLE_NOT_VIP_HAS_VOICE_DEFAULT = "waitting_sub_title_not_vip_has_voice_default";
    public static final String WAITTING_SUB_TITLE_NOT_VIP_NO_VOICE_DEFAULT = "waitting_sub_title_not_vip_no_voice_default";
    /**
     * Both the field and the key end in defalt, so a lookup built by writing default misses this
     * entry.
     */
    public static final String WAITTING_SUB_TITLE_VIP_HAS_VOICE_DEFALT = "waitting_sub_title_vip_has_voice_defalt";
    public static final String WAITTING_SUB_TITLE_VIP_NO_VOICE_DEFAULT = "waitting_sub_title_vip_no_voice_default";
    public static final String WEBVIEW_ORFILTER = "webview_orfilter";
    public static final String WEIXIN_TIMELINE_SHARE_SCREEN = "weixin_timeline_share_screen";
    /**
     * The key text has a qqlive_ prefix and reads show_welcome_animation, not the field's word
     * order.
     */
    public static final String WELCOME_ANIMATION_SHOW_INTERVAL = "qqlive_show_welcome_animation_interval";
    public static final String WIFI_MANAGER_APP_H5_URL = "wifi_manager_app_h5_url";
    public static final String WIFI_SDK_ENTRY_TIPS = "wifi_sdk_tips";
    /**
     * carrierH5PageTitle and carrierH5PageUrl are entries apart from the telcom and unicom H5 page
     * keys earlier in the class.
     */
    public static final String carrierH5PageTitle = "carrierH5PageTitle";
    public static final String carrierH5PageUrl = "carrierH5PageUrl";
    public static final String carrierProviderInitDelay = "carrierProviderInitDelay";
    public static final String carrierStartupInterval = "carrierStartupInterval";
    public static final String chat_room_enabled = "chat_room_enabled";
    /**
     * This is the second set of IMSI head keys, one per operator. It spells telecom, while the
     * earlier camel-case set spells telcom, and the two sets are separate entries.
     */
    public static final String china_mobile_imsi_head = "china_mobile_imsi_head";
    public static final String china_railcom_imsi_head = "china_railcom_imsi_head";
    public static final String china_telecom_imsi_head = "china_telecom_imsi_head";
    public static final String china_unicom_imsi_head = "china_unicom_imsi_head";
    public static final String circle_invite_friend_content = "circle_invite_friend_content";
    public static final String circle_invite_friend_title = "circle_invite_friend_title";
    public static final String circle_invite_friend_url = "circle_invite_friend_url";
    public static final String circle_media_player_sreenshot_video = "circle_media_player_sreenshot_video";
    public static final String circle_write_feed_tips_display_time = "circle_write_feed_tips_display_time";
    /**
     * The field name says last_write_interval, but the key text is
     * circle_write_feed_tips_timeline_interval, the same text as the next field. Both fields
     * therefore read and write one entry, and a value set through either is seen through the
     * other.
     */
    public static final String circle_write_feed_tips_last_write_interval = "circle_write_feed_tips_timeline_interval";
    /**
     * Shares its key text with circle_write_feed_tips_last_write_interval above; changing this
     * value would split the two fields into separate entries.
     */
    public static final String circle_write_feed_tips_timeline_interval = "circle_write_feed_tips_timeline_interval";
    public static final String color_blindness_mode_enabled = "color_blindness_mode_enabled";
    public static final String default_dlna_definition = "default_dlna_definition";
    public static final String doodle_default_content = "doodle_default_content";
    public static final String doodle_max_text_size = "doodle_max_text_size";
    public static final String doodle_max_text_size_tips = "doodle_max_text_size_tips";
    public static final String doodle_min_text_size_tips = "doodle_min_text_size_tips";
    public static final String enable_txvideo_redirect_action_url = "enable_txvideo_redirect_action_url";
    public static final String google_play_hollywood_switch = "google_play_hollywood_switch";
    public static final String h5_js_interface_trust_host_list = "h5_js_interface_trust_host_list";
    public static final String hollywood_charged_vip_refresh_delay = "hollywood_charged_vip_refresh_delay";
    public static final String hollywood_charged_vip_try_max_times = "hollywood_charged_vip_try_max_times";
    public static final String hot_channel_video_pre_download = "hot_channel_video_pre_download";
    /**
     * The key keeps enale exactly as the field spells it.
     */
    public static final String html5_full_screen_enale = "html5_full_screen_enale";
    public static final String html_setting_useragent = "html_setting_useragent";
    public static final String interact_prop_h5_error_retry_count = "interact_prop_h5_error_retry_count";
    public static final String interact_prop_h5_url = "interact_prop_h5_url";
    public static final String jsCallKey = "jsCallKey";
    public static final String live_gift_item_give = "live_gift_item_give";
    public static final String live_gift_item_unit = "live_gift_item_unit";
    public static final String live_interaction_h5_url = "live_interaction_h5_url";
    public static final String live_vote_max_time_delay = "live_vote_max_time_delay";
    public static final String log_report_about_page = "log_report_about_page";
    public static final String log_report_vspi_feed_back_report = "log_report_vspi_feed_back_report";
    public static final String log_report_vspi_play_report = "log_report_vspi_play_report";
    public static final String mini_video_shot_cut_adjust_time = "mini_video_shot_cut_adjust_time";
    public static final String mini_video_shot_cut_time = "mini_video_shot_cut_time";
    public static final String mini_video_shot_max_cut_time = "mini_video_shot_max_cut_time";
    public static final String pay_logic_error_videopay_refresh_delay = "pay_logic_error_videopay_refresh_delay";
    public static final String pay_logic_paysucc_videofaile_refresh_delay = "pay_logic_paysucc_videofaile_refresh_delay";
    public static final String pay_logic_paysucc_videofaile_try_max_times = "pay_logic_paysucc_videofaile_try_max_times";
    public static final String personalized_wifi_is_auto_play = "personalized_wifi_is_auto_play";
    public static final String photo_preview_save_error = "photo_preview_save_error";
    public static final String photo_preview_save_success = "photo_preview_save_success";
    public static final String player_definition_tips = "player_definition_tips";
    public static final String player_down_max_distance = "player_down_max_distance";
    public static final String player_ip_forbidden_tips = "player_ip_forbidden_tips";
    public static final String player_preview_definition = "player_preview_definition";
    public static final String server_switch_white_list = "server_switch_white_list";
    public static final String share_authentication_fail = "share_authentication_fail";
    /**
     * share_authentication_fail, share_authentication_fail_tencent_weibo and
     * share_authentication_fail_zone all hold the text share_authentication_fail. All three fields
     * name one entry, and the suffixes in the field names make no difference to the lookup.
     */
    public static final String share_authentication_fail_tencent_weibo = "share_authentication_fail";
    public static final String share_authentication_fail_zone = "share_authentication_fail";
    public static final String share_detail_max_waitting_time = "share_detail_max_waitting_time";
    public static final String share_no_text = "share_no_text";
    public static final String share_to_maney_text = "share_to_maney_text";
    public static final String share_unopen_button = "share_unopen_button";
    public static final String share_unopen_title = "share_unopen_title";
    public static final String share_wx_from_number = "share_wx_from_number";
    /**
     * The key keeps swtich as spelled, like the monitor switch keys earlier in the class.
     */
    public static final String tms_install_swtich_on = "tms_install_swtich_on";
    public static final String tms_speedup_buffTime = "tms_speedup_buffTime";
    public static final String video_detail_quick_player_switch_on = "video_detail_quick_player_switch_on";
    public static final String video_shot_share_jump_icon = "video_shot_share_jump_icon";
    public static final String video_shot_slider_rate = "video_shot_slider_rate";
    public static final String vip_content_show_min_time = "vip_content_show_min_time";
    /**
     * vip_skip_ad_min_time, vip_skip_ad_show_min_time and vip_skip_ad_show_time are three distinct
     * keys that differ only in their middle words, so each holds its own value.
     */
    public static final String vip_skip_ad_min_time = "vip_skip_ad_min_time";
    public static final String vip_skip_ad_show_min_time = "vip_skip_ad_show_min_time";
    public static final String vip_skip_ad_show_time = "vip_skip_ad_show_time";
    public static final String vip_skip_ad_tips = "vip_skip_ad_tips";
    public static final String vip_skip_live_ad_tips = "vip_skip_live_ad_tips";
    /**
     * Separate from watch_record_refresh_interval and watch_record_save_to_local_interval in the
     * middle of the class; the upload interval is its own entry.
     */
    public static final String watch_record_upload_interval = "watch_record_upload_interval";
    /**
     * Unlike webapp_hollywood_vip_degree_page_url near the top, whose key text drops the webapp_
     * prefix, this key keeps the field name unchanged.
     */
    public static final String webapp_hollywood_charged_vip = "webapp_hollywood_charged_vip";
}
