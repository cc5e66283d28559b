/*
 * Event id strings for the statistics code. Each value is what AStat.create or
 * StatUtil.reportCustomEvent receives as eventId, and EVENT_VOICE_ALIVE is the id
 * AgentAliveReporter.reportAlive sends. Only the values are passed to the reporters, so renaming a
 * constant leaves reports unchanged, while editing a value changes the id reported. The class
 * holds constants only.
 */
package com.lanvenex.tvagent.stat;

public class StatID {
    /**
     * 语音启动
     */
    public static final String EVENT_VOICE_START = "anypage_smartvoice_start";
    /**
     * 留存活跃上报
     */
    public static final String EVENT_VOICE_ALIVE = "anypage_smartvoice_alive";
    /**
     * 语音链路upload上传logid及语音文件
     */
    public static final String EVENT_VOICE_CHUNK_LOG = "anypage_smartvoice_chunk_log";
    /**
     * 语音上报原始语料及asr结果
     */
    public static final String EVENT_VOICE_SESSION_LOG = "anypage_smartvoice_session";
    /**
     * Badcase反馈统计项 -- 反馈查看
     */
    public static final String VOICE_BADCASE_FEEDBACK_SHOW = "voice_badcase_feedback_show";
    /**
     * Badcase反馈统计项 -- 语音识别结果反馈
     */
    public static final String VOICE_BADCASE_FEEDBACK_ASR = "voice_badcase_feedback_asr";
    /**
     * Badcase反馈统计项 -- 语音执行结果反馈
     */
    public static final String VOICE_BADCASE_FEEDBACK_EXECUTE = "voice_badcase_feedback_execute";
    /**
     * 记录用户操作智能交互模板的效果（手动、自动）
     */
    public static final String VOICE_TEMPLATE_OPRETION_RECORD = "voice_template_operation_record";
    /**
     * 记录第三方动分发r = 8的执行情况，1：APP执行成功 0：APP执行失败
     */
    public static final String VOICE_VENDOR_EXCUTE_RESULT = "voice_3rdparty_excute_result";
    /**
     * 语音搜索页加载
     */
    public static final String VOICE_SEARCH_PAGE_LOAD = "voice_search_page_load";
    /**
     * 语音结果操作会话
     */
    public static final String VOICE_RESULT_OPRATION_SESSION = "voice_result_opreation_session";
    /**
     * 语音tts 获取/读取到文字END
     */
    public static final String EVENT_VOICE_TTS = "anypage_smartvoice_tts";
    /**
     * 语音欢迎/语音提示展示
     */
    public static final String EVENT_VOICEBOOT_SHOW = "voiceboot_show";
    /**
     * 语音欢迎/语音提示 --Tab展示
     */
    public static final String EVENT_VOICEBOOT_TAB_SHOW = "voiceboot_tab_show";
    /**
     * 语音欢迎/语音提示 --功能大项点击
     */
    public static final String EVENT_VOICEBOOT_FUNCTION_CLICK = "voiceboot_function_click";
    /**
     * 点击语音欢迎/语音提示 --语音示例点击
     */
    public static final String EVENT_VOICEBOOT_PRINT_CLICK = "voiceboot_print_click";
    /**
     * 语音欢迎/语音提示 --功能详情展示
     */
    public static final String EVENT_VOICEBOOT_FUNCTIONDETAIL_SHOW = "voiceboot_functiondetail_show";
    /**
     * 点击语音欢迎/语音提示 --方言查看点击
     */
    public static final String EVENT_VOICEBOOT_DIALECT_CLICK = "voiceboot_dialect_click";
    /**
     * 点击语音欢迎/语音提示 --播放按钮点击
     */
    public static final String EVENT_VOICEBOOT_TTS_CLICK = "voiceboot_tts_click";
    /**
     * 联系人呼叫 tab 展示
     */
    public static final String EVENT_VOIP_TAB_SHOW = "voip_tab_show";
    /**
     * 点击发起呼叫或者视频搜索进入视频通话二维码页面，此时未登录时展示
     */
    public static final String EVENT_VOIP_UNLOGIN_PAGE_SHOW = "voip_unlogin_page_show";
    /**
     * 二维码页展示成功/失败
     */
    public static final String VOICE_QR_SHOW_SUCCESS = "voice_qr_show_success";
    /**
     * Fail counterpart of VOICE_QR_SHOW_SUCCESS; the comment above that constant covers both ids.
     */
    public static final String VOICE_QR_SHOW_FAIL = "voice_qr_show_fail";
    /**
     * 搜索结果展示
     */
    public static final String EVENT_VOICE_SEARCH_RESULT_SHOW = "voice_searchresult_show";
    /**
     * 搜索结果点击
     */
    public static final String EVENT_VOICE_SEARCH_RESULT_CLICK = "voice_searchresult_click";
    /**
     * 打通公共能力上报
     */
    public static final String EVENT_SHARE_HELP_CLICK = "share_help_click";
    /**
     * These five ids share the xw_share prefix and differ by what is shared: a video, a video with
     * a cid, an H5 page, music or an image.
     */
    public static final String EVENT_XW_SHARE_VIDEO = "xw_share_video";
    public static final String EVENT_XW_SHARE_VIDEO_WITH_CID = "xw_share_video_with_cid";
    public static final String EVENT_XW_SHARE_H5 = "xw_share_h5";
    public static final String EVENT_XW_SHARE_MUSIC = "xw_share_music";
    public static final String EVENT_XW_SHARE_IMAGE = "xw_share_image";

    /**
     * Two remote control ids, one for a global match and one for a global success.
     */
    public static final String REMOTE_CONTROL_GLOBAL_MATCH = "remote_control_global_match";
    public static final String REMOTE_CONTROL_GLOBAL_SUCCESS = "remote_control_global_success";

    /**
     * Click ids for voip, next to EVENT_VOIP_TAB_SHOW and EVENT_VOIP_UNLOGIN_PAGE_SHOW above:
     * camera preview, logout and adding a user.
     */
    public static final String VOIP_CAMERA_PREVIEW_CLICK = "voip_camera_preview_click";
    public static final String VOIP_LOGOUT_CLICK = "voip_logout_click";
    public static final String VOIP_ADD_USER_CLICK = "voip_add_user_click";

    /**
     * Click ids for iot login, relogin, logout, refresh and help.
     */
    public static final String IOT_LOGIN_CLICK = "iot_login_click";
    public static final String IOT_RELOGIN_CLICK = "iot_relogin_click";
    public static final String IOT_LOGOUT_CLICK = "iot_logout_click";
    public static final String IOT_REFRESH_CLICK = "iot_refresh_click";
    public static final String IOT_HELP_CLICK = "iot_help_click";
}
