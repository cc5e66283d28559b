/*
 * Holds one set of ad settings whose public field names double as JSON keys for reflective parsing
 * in MediaPlayerConfig. The static fields (the three ad player choices and use_joint_play) are
 * shared by every instance, while the rest belong to each instance: parseAdConfig builds one
 * global instance and one instance per cid in AdConfigStore, and getAdConfigByCid picks between
 * them.
 */
package com.tencent.qqlive.mediaplayer.config;

import java.util.ArrayList;
import java.util.List;

/*
    广告相关参数配置，字段名即服务端下发配置中的key
 */
public class MediaPlayerConfig$AdConfig
{
    /**
     * Static, so a value written through any instance's field (addAdGlobalConfig2 and
     * addAdSingleConfig2 reach it via reflection) or by the ad_config section of parseConfigJson
     * changes it for every config; initDefaultConfig may also replace all three at class load.
     */
    public static String pre_ad_player = "self"; //系统 or 自研
    public static String postroll_ad_player = "self"; //系统 or 自研
    public static String mid_ad_player = "self"; //系统 or 自研

    //全局开关，由后台控制
    public static boolean use_joint_play = true;//是否使用联合播放

    /**
     * getAdConfigByCid compares this case-insensitively, so "ABC" in the server list serves a
     * request for "abc"; the global instance keeps null here.
     */
    public String cid; //视频的cid ,仅单独配置时设置

    /**
     * 控制pv 广告总开关
     * use_ad : 全局广告开关
     */
    public boolean use_ad = false;
    public boolean pre_ad_on = true;           //pv广告开关
    public boolean offline_video_use_ad = true;
    public boolean pause_use_ad = true;
    public boolean ivb_use_ad = true;
    public boolean super_ivb_use_ad = true;
    public boolean loop_ad_on = false;
    public boolean postroll_use_ad = true;
    public boolean mid_ad_on = true;

    public int get_ad_timeout = 4;
    public int offline_get_ad_timeout = 2;

    public int num_of_ad_for_one_video = -1; //不限制
    public int ad_times_one_day = -1; //不限制

    public int min_interval_ad = 0;
    public int min_interval_thesame_ad = 0;

    public int min_videosize_for_show_skip_button = 36000;
    public boolean is_show_ad_detail = true;
    public int show_ad_detail_time = 0;

    public  int show_ad_mode = 1;
    public int min_videosize_for_play_ad = 0;
    public int min_videosize_for_can_skip_video = 0;
    public boolean full_screen_can_click = true;//全屏时是否可点击

    public boolean is_use_mma = true;
    public boolean isSpecielDealForSkipWarner = true;

    public int max_adplay_timeout = 3;
    public int max_adretry_times = 1;
    public boolean is_use_download = true;
    public int get_postroll_ad_time = 4;
    public int preload_nextad_beforetimes = 120;
    public int get_mid_ad_active_time = 15;
    public int play_mid_ad_countdown_time = 10;
    public int get_ivb_ad_active_time = 10;
    public String skip_ad_text = "";
    public boolean show_return = true;
    public boolean show_countdown = true;
    public boolean show_skip = true;
    public boolean show_outputmute = true;
    public boolean show_detail = true;
    public boolean show_fullscreen = true;
    public boolean use_fullscreen_click_detail = false;
    public int pause_ad_captureimage_timeout = 3;//截取暂停广告画面的超时时间

    /**
     * Set from gDL.type; url_list gets each gDL.regexList string appended. The reflective loops
     * skip url_list because List is not a handled type.
     */
    public int  url_list_type = 0;
    public List<String> url_list  = new ArrayList<String>();
}
