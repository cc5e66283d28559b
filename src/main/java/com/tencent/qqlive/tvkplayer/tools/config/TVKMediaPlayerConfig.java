/*
 * Holds the player's settings as public static fields of the nested PlayerConfig, which callers
 * read and assign directly without an instance, a lock or any range check, so whatever was last
 * written is what the next read sees.
 */
package com.tencent.qqlive.tvkplayer.tools.config;

/**
 * The player's configuration. The values below are the defaults; the online configuration, when
 * there is one, overwrites them. An encrypt_ver below 0 means no CKey version is set.
 */
public class TVKMediaPlayerConfig {

    public static class PlayerConfig {
        public static int audio_avsync_strategy = 0;
        public static int buffer_pool_ad = 0;
        /**
         * The ad buffer and prepare timeouts and the ad buffer pool all start at 0, as do the seek
         * alignment threshold and the second-buffer report interval.
         */
        public static int buffer_timeout_for_ad_ms = 0;
        public static boolean cgi_use_higher_definition_from_proxy = false;
        public static String crop_black_list = "";
        public static String crop_manufacturer_black_list = "";
        public static boolean enable_dns_ip_speed_measure = false;
        public static boolean enable_gaussianblur_effect = false;
        public static boolean enable_refactor_render = false;
        public static boolean enable_release_media_codec_with_setsurface = false;
        public static boolean enable_vod_cgi_cache = true;
        public static int encrypt_ver = -1;
        public static int external_url_get_ad_timeout_sec = 5;
        public static boolean force_pid_live = false;
        public static String gaussianblur_effect_blacklist = "";
        public static int get_ad_timeout_sec = 5;
        public static boolean hdr_enable = false;
        public static boolean hdr_enhance_decode_enable = false;
        public static String hevc_player = "self";
        public static int hevclv = 0;
        public static boolean high_fps_enable = false;
        /**
         * Ads and beacon reports start enabled, so they stay on unless a later assignment turns
         * them off.
         */
        public static boolean is_ad_on = true;
        public static boolean is_beacon_report_on = true;
        public static boolean is_use_asv3_codec = false;
        /**
         * Codec switches start with HEVC and MediaCodec on and VVC and asv3 off, while hevclv and
         * vvc_level start at 0.
         */
        public static boolean is_use_hevc = true;
        public static boolean is_use_mediacodec = true;
        public static boolean is_use_vvc = false;
        public static int live_cgi_cached_content_lifetime_sec = 0;
        public static boolean odk_enable_https = true;
        public static int offline_get_ad_timeout_sec = 3;
        public static int prepared_timeout_for_ad_ms = 0;
        /**
         * The string settings here and above start as empty strings, not null, except hevc_player.
         */
        public static String provision_url = "";
        public static int report_second_buffer_min_interval_ms = 0;
        public static boolean reset_decoder_on_def_switch = false;
        public static int seek_av_pts_align_max_threshold_ms = 0;
        public static String sync_no_support_model = "";
        public static int sync_player_low_api = 21;
        /**
         * All five tp_core thread priorities start at 0.
         */
        public static int tp_core_audio_decode_thread_priority = 0;
        public static int tp_core_audio_render_thread_priority = 0;
        public static int tp_core_demux_thread_priority = 0;
        public static int tp_core_video_decode_thread_priority = 0;
        public static int tp_core_work_thread_priority = 0;
        public static boolean use_proxy = true;
        public static int vod_cgi_cached_content_lifetime_sec = 0;
        public static boolean vod_widevine_standard_enable = false;
        public static int vvc_level = 0;
    }
}
