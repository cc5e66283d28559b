/*
 * Holds process-wide player settings as public static fields, each named after the key it takes in
 * the player_config section of the server JSON. MediaPlayerConfig.parseConfigJson walks these
 * fields by reflection and overwrites each one whose key is present, so a new field with a long,
 * int, boolean, double or String type becomes configurable with no further code, while fields of
 * other types are only logged. The initializers hold until then, though MediaPlayerConfig's static
 * initializer may first replace a subset with PlayerConfigDefaults values when
 * AdSwitchHelper.useCustomDefaults is set.
 */
package com.tencent.qqlive.mediaplayer.config;

/**
 * 播放参数配置，字段名即服务端下发配置中的key
 */
public class MediaPlayerConfig$PlayerConfig
{
    /**
     * Every field is static, so each player in the process reads the same values and a server
     * update reaches all of them at once.
     */
    public static boolean is_use_new_def_switch = true;//是否使用播放器内核的码率切换功能
    public static boolean use_proxy = true;
    public static boolean live_use_proxy = true;
    public static boolean is_only_audio_support = true;

    public static boolean is_shouq = false;
    public static boolean is_need_fullversion_core = true;

    //直播
    public static String live_fmt = "hls"; //默认值
    //点播
    public static String vod_fmt = "auto"; //默认值
    /**
     * live_player, vod_player and hevc_player (but not loop_player) are among the fields
     * initDefaultConfig may replace before any server value arrives.
     */
    public static String live_player = "self";//系统 or 自研
    public static String vod_player = "auto"; //系统 or 自研 or 自动
    public static String loop_player = "system"; //系统 or 自研 or 自动
    public static String hevc_player = "self";

    /**
     * Separate from the per-instance use_ad in MediaPlayerConfig$AdConfig; parsing one never
     * touches the other.
     */
    public static boolean is_ad_on = false;//设置是否打开广告开关
    public static boolean player_use_C_Version = false;

    //buffer pool
    public static int vod_device_level = 0;//点播播放器机型级别


    public static int buffer_pool_avgSize = 150;
    public static int buffer_pool_higSize = 300;
    public static int buffer_pool_liveStreaming = 250;
    public static int buffer_pool_ad = 600;

    public static int preload_buffer_size_vod = 5;
    public static int preload_buffer_size_livestreaming = 20;
    public static int post_seek_search_range = 12;
    public static int ad_post_seek_search_range = 100;

    public static int max_retry_times = 5;
    public static int max_play_timeout = 5;

    public static boolean is_force_ha = false;

    //strategy
    public static String ha_test_list = "ha_auto";
    public static String ha_omx_blacklist = "";
    public static String ha_stagefright_blacklist = "";
    public static String ha_mediacodec_blacklist = "";

    public static int ha_crash_retry_interval = 30;
    public static int ha_crash_retry_count = 2;
    public static int ha_crash_reset_interval = 100;

    public static boolean is_ad_use_ha = true;
    public static boolean is_mid_ad_use_ha = true;

    public static int min_buffering_time = 1000;
    public static int max_buffering_time  = 8000;
    /**
     * initDefaultConfig may replace this with PlayerConfigDefaults.encryptVer, so the initializer
     * is not always the value seen before the first server update.
     */
    public static int encrypt_ver = 20739;//默认为20739
    /**
     * Only the input timeout is covered by initDefaultConfig; the output timeout keeps its
     * initializer until a server value arrives.
     */
    public static int mediacodec_inputbuffer_timeout = 20;
    public static int mediacodec_outputbuffer_timeout = 20;
    public static int ha_max_err = 30;

    //相同CGI的重试次数
    public static int primary_url_retry_times = 1;
    public static int bak_url_retry_times = 1;
    public static int max_retry_times_once = 2;//每次重新获取CGI后，可重连次数

    public static int ad_primary_url_retry_times = 0;
    public static int ad_bak_url_retry_times = 0;
    public static int ad_max_retry_times_once = 0;

    /**
     * This and is_allow_preload_postrollad are both reset by initDefaultConfig when custom
     * defaults are on.
     */
    public static boolean is_allow_preload_video = true;//是否允许预加载
    public static boolean is_allow_preload_postrollad = true;
    public static boolean is_allow_system_2_self = true;
    public static boolean is_allow_self_2_system = false;
    public static int live_process_report_sample = 100;

    public static int log_auto_upload_sample = 0;
    public static int log_auto_update_error_code = 0;

    public static boolean is_dolby_on = true;
    public static int least_buffer_size_for_seeking = 0; //seek 之前需要缓存的buffer大小
    public static boolean is_use_aac_ha = false;
    public static boolean is_use_dolby_ha = true;

    public static int start_delay_time = 0;
    /**
     * Also replaced by initDefaultConfig under custom defaults.
     */
    public static int captureMode = 3;
    public static int on_completion_threshold = 60000;
    /**
     * A single comma-separated string; optString in parseConfigJson replaces it whole, so a server
     * value must repeat any key it wants to keep.
     */
    public static String crash_upload_log_keys = "PlayerCore,TxCodec,MediaCodec,stagefright,HWDec,qqlive.mediaplayer,cocos";
    public static boolean check_buffer_by_position = true;
    public static boolean is_use_neonso_for_arch64 = true;
    public static int java_cgi_fenpian_size  = 10;

    //player config
    public static boolean sys_player_asyn_stop = true;
    /**
     * Under custom defaults initDefaultConfig sets this, both switch-to-soft flags below and
     * is_use_cgi_cache_for_vod from PlayerConfigDefaults.
     */
    public static boolean is_use_hevc = true;
    public static int hevclv = 0;
    public static int mediacodec_retry_times = 0;
    public static int use_self_max_retry = 2;
    public static boolean is_need_update_crash_log = true;
    public static String update_log_endtime = "1546721986";
    public static String update_log_starttime = "0";
    public static int audio_render_queue_size = 10;
    public static int audio_render_type = 0;
    public static boolean is_allow_switch_2_soft_in_ffmpeg = true;
    public static boolean is_allow_switch_2_soft_in_mgr = false;
    public static boolean set_display_mul_times_surfaceCreate = true;
    public static boolean set_display_mul_times_surfacechange = false;
    public static boolean system_player_set_surface_on_open = true;
    public static boolean hls_keep_alive = false;
    public static boolean is_calculate_sample_diff = true;
    public static boolean reset_del_view = false;
    public static boolean is_deal_eof = true;
    public static boolean is_not_stop_on_early_stage = false;
    public static boolean is_use_cgi_cache_for_vod = true;
    public static int cgi_cache_save_time_for_vod = 7200;
    public static boolean is_use_cgi_cache_for_live = false;
    public static int cgi_cache_save_time_for_live = 600;

    public static boolean enable_ffmpeg_cache = false;
    /**
     * 20 * 1024 * 1024 = 20971520 bytes, computed in int, well below Integer.MAX_VALUE.
     */
    public static int max_cache_size_byte = 20 * 1024 * 1024;//20M
    public static int duration_error_ignore_ratio = 15;
    public static int report_log = 0;  //报告日志
    public static int report_log_first_loading_time_max = 30000;
    public static int report_log_second_buffering_times_max = 1;
    /**
     * Besides a player_config key, applyConfigJson also reads this from a top-level
     * need_take_sample key; when both are present, the player_config value is applied last and
     * wins.
     */
    public static int need_take_sample = 0;//是否截图标志
    public static boolean mediacodec_set_input_buffer_size = false; //是否设置解码器buffer的大小
    public static boolean is_mediacodec_use_opengl = false;
    public static boolean ha_stop_call_flush = false;
    public static boolean enable_multi_decode_thread = true;
    public static int fetch_loop_vinfo_delay_time = 3000;
    public static int system_max_retry = 2;
    public static int system_max_retry_hevc = 2; /* hevc 点播 */
    /**
     * Both buffer_timeout_1080 values are replaced by initDefaultConfig under custom defaults.
     */
    public static int buffer_timeout_1080 = 0;
    public static int buffer_timeout_1080_below = 18000;
    /**
     * The only long field here, so it is the one field that parseConfigJson's Long.TYPE branch
     * handles; a JSON value such as "3000" is coerced by optLong.
     */
    public static long start_auto_seek_delay_time = 2000; //2s
    public static int time_interval_checkpreparing = 25000;

    public static int proxy_check_exception_player_retry_times = 1;
    public static boolean is_allow_proxy_check_exception = true;
    public static String force_definition = "";
    public static boolean is_allow_decreases_definition = false; // 是否允许自动降低码率
    /**
     * updatePlayerConfig reads this key from the cached JSON before anything else, so the cached
     * value decides whether the local strategy is parsed before the full cached and server configs
     * are applied; initDefaultConfig may also set it.
     */
    public static boolean is_allow_load_local_strategy = false; // 是否从本地策略文件中加载策略
    public static String self_soft_hevc_definition = "hd";//自研软解,默认为hd
    public static int self_soft_hevc_least_level = 16;//自研软解,最小等级支持

    //preload
    public static String preload_download_folder = "tencent_sdk_download";

    public static int log_print_level = 40;
    public static int player_buffer_min_size = 100;
    public static int cache_default_service_type = 20160511;

    public static String preload_default_url = "http://test:test/test.mp4";
    public static int preload_default_time = 10;

    public static String first_try_back_player = "";
    public static boolean is_split_h264_bitstream = false;
    /**
     * One of the PlayerConfigDefaults-backed fields under custom defaults.
     */
    public static boolean is_use_codec_config = false;
    public static int play_info_error_retry_times = 2;
    public static boolean is_cache_video_fenpian = true;

    //hevc软解控制
    public static int hd_hevc_least_mem = 1024;
    public static int hd_hevc_least_cores = 4;

    public static int shd_hevc_qualcomm_index = 32;
    public static int hd_hevc_qualcomm_index = 20;


    public static int shd_hevc_mtk_index = 12 ;
    public static int hd_hevc_mtk_index = 8;


    public static int shd_hevc_hisi_index = 8;
    public static int hd_hevc_hisi_index = 3;

    public static int shd_hevc_sumsing_index = 8;
    public static int hd_hevc_sumsing_index = 5;

    public static int self_player_crash_count_to_switch = 2; //自播 硬解失败几次后切换

    //清晰度显示控制
    public static boolean use_ratio = true;

    //cache 对缓存的硬解参数进行缓存
    public static boolean is_use_cache_hwlevel = true;

    public static int buffer_report_interval = 0;

    /**
     * Replaced whole by optString when the key is present, like every String field here.
     */
    public static String force_player_list = ""; //不是空才生效

    public static boolean is_use_logo = true;
    public static int equal_max_times = 3;
    public static int check_buffing_time = 400; //ms
    public static int no_buffering_interval_to_end = 5000; //ms
    public static boolean is_use_native_decoder = true;

    //audio
    public static String player_audio_render_type = "native_audiotrack";
    public static String player_audio_decode_mode = "software";
    public static boolean is_use_soft_decode_mode_old = false;//是否使用旧的软解

    //live
    public static boolean live_complete = false; //直播是否使用 on_completion回调
    public static boolean seek_complete_pause = false; //软解和mediacodec seek 时是否需要暂停

    public static boolean is_need_update_java_crash_log = false;
    public static String upload_java_crash_keys = "";
    public static int update_java_crash_log_sample = 10;
    public static boolean is_need_update_secondbuffer_log = false;
    public static int update_secondbuffer_log_sample = 10;
    public static boolean need_update_so_when_load = false;
    public static boolean is_use_native_opengl = true; //是否使用native opengl
    public static boolean use_postprocessing_model = true;
    public static boolean use_beautifyface = true;
    public static boolean is_private_data_report = true; //是否上私有数据上报

    public static int skip_max_frame = 50;
    public static int skip_internal_time = 5000; //跳帧间隔
    public static boolean is_use_jce = true;
    public static boolean report_log_enable = false;
    public static int report_log_sample = 0; //上报日志采样
    public static boolean upload_log_in_sets = true;
    public static String upload_log_errcode  = "";

    public static boolean is_use_handler_pool = true;
    public static boolean is_use_subtitle = true;//是否使用字幕

    //开启杜比视界开关
    public static boolean is_support_dolby_vision = true;
    public static boolean is_use_new_player = true;//默认使用新版本
    public static boolean is_reset_last_pos = true;
}
