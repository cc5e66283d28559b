/*
 * Collects playback and device details for one play session and assembles them into TVKProperties
 * key/value maps for two reports: an end-of-play report and a per-play "vv" report. Callers use
 * setPlayMode, setPlayerVideoInfo, setUserInfo, setPlayUrl, setDefinition and similar setters to
 * fill instance fields. enterPlayer stamps the start time and Wi-Fi/storage state. finishPlay or
 * reportVV then writes mode-specific keys on the caller's thread and hands the map to a
 * TVKThreadUtil executor, which adds device-wide keys through addGeneralPara. finishPlay is
 * guarded by mReportFinish so it runs once until reset() clears that flag and the session fields.
 */
package com.tencent.qqlive.dlna;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import app.util.LogStringUtil;

import com.tencent.qqlive.ck.CKeyFacade;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKProperties;
import com.tencent.qqlive.tvkplayer.api.TVKSDKMgr;
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.tvkplayer.tools.baseinfo.TVKCommParams;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.utils.TVKThreadUtil;
import com.tencent.qqlive.utils.TVKUtils;
import com.tencent.qqlive.utils.TVKVcSystemInfo;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.DeviceUtils;

import java.io.Serializable;

public class DlnaReporter implements Serializable {
    public static final String BOSS_CMD_LIVE = "boss_cmd_live";
    public static final String BOSS_CMD_LOOP = "boss_cmd_loop_quality";
    public static final String BOSS_CMD_VOD = "boss_cmd_vod";
    public static final String BOSS_CMD_VV = "boss_cmd_vv";
    /**
     * Values written under the "cmd" key: 8 by the VOD-style and offline branches of finishPlay, 9
     * by its live branch, 13 by reportVV.
     */
    public static final int CMD_LIVE = 9;
    public static final int CMD_VOD = 8;
    public static final int CMD_VV = 13;
    public static final String CPU_LEVEL = "cpu_level";
    /**
     * These private digits (MSD 1, SD 2, HD 3, SHD 4, FHD 5) are the same digits setDefinition
     * appends to mStrDefinitionFlag.
     */
    private static final int FHD_FLAG = 5;
    private static final int HD_FLAG = 3;
    public static final String KEY_AD_REPORT_STATUS = "ad_report_status";
    public static final String KEY_APP_VERSION = "app_ver";
    public static final String KEY_BATTERY_START = "battery_start";
    public static final String KEY_BIZ_TYPE = "biz_type";
    public static final String KEY_BSSID = "bssid";
    public static final String KEY_CDN_ID = "cdnid";
    public static final String KEY_CKEY_FLAG_REPACK = "ckey_flag_repack";
    public static final String KEY_CKEY_FLAG_TREG = "ckey_flag_treg";
    public static final String KEY_CKEY_VERSION = "ckey_ver";
    public static final String KEY_CMD = "cmd";
    public static final String KEY_CONF_ID = "confid";
    public static final String KEY_CURRENT_PLAY_COVER_ID = "ablum";
    public static final String KEY_DEFINITION_FLAG = "def_switch_seq";
    public static final String KEY_DEVID = "devid";
    public static final String KEY_DEVMANUFACTURER = "dev_manufacturer";
    public static final String KEY_DEVMODEL = "dev_model";
    public static final String KEY_DEVTYPE = "devtype";
    public static final String KEY_DOWNLOADED_SIZIE = "d_data_size";
    public static final String KEY_DOWNUSEP2P = "use_p2p";
    public static final String KEY_END_TIME = "end_time";
    public static final String KEY_FIRST_FRAME_OR_URL = "report_type";
    public static final String KEY_GETVINFO_DURATION = "get_vinfo_t";
    public static final String KEY_GETVINFO_ERRCODE = "getvinfo_errcode";
    public static final String KEY_GETVKEY_DURATION = "get_vkey_t";
    public static final String KEY_GUID = "guid";
    public static final String KEY_HAS_NETWORK = "net_ok";
    public static final String KEY_HAS_SDCARD = "sd_card";
    public static final String KEY_IMEI = "imei";
    public static final String KEY_IMSI = "imsi";
    public static final String KEY_IS_VIP = "is_vip";
    public static final String KEY_LIVE_PROGID = "prog";
    public static final String KEY_MAC = "mac";
    public static final String KEY_MARKET_ID = "market_id";
    public static final String KEY_MCC = "mcc";
    public static final String KEY_MEDIA_DURATION = "vtime";
    public static final String KEY_MNC = "mnc";
    public static final String KEY_MOBLIE_NETWORK_TYPE = "network_type";
    public static final String KEY_NETWORK_TYPE = "net_type";
    public static final String KEY_OS_VERSION = "os_ver";
    public static final String KEY_PAY_STATUS = "pay_status";
    public static final String KEY_PHONE_DOLBY_LEVEL = "phone_dolby_level";
    public static final String KEY_PLAYER_CONF_ID = "player_confid";
    public static final String KEY_PLAYER_ERROR_CODE = "err_code";
    public static final String KEY_PLAYER_ERR_MODEL_CODE = "err_model_code";
    public static final String KEY_PLAYER_ID = "vid";
    public static final String KEY_PLAYER_LEVEL = "phone_player_level";
    public static final String KEY_PLAY_MODE = "play_source";
    public static final String KEY_PLAY_STATUS = "play_status";
    public static final String KEY_PLAY_TYPE = "play_type";
    public static final String KEY_PLAY_URL = "play_url";
    public static final String KEY_PROGRAM_TYPE = "vod_type";
    public static final String KEY_QQ = "qq";
    public static final String KEY_RSLT = "rslt";
    public static final String KEY_SEEK_TOTAL_NUM = "seek_total_num";
    public static final String KEY_SERIAL_NUM = "serial_number";
    public static final String KEY_SSID = "ssid";
    public static final String KEY_STAGUID = "sta_guid";
    public static final String KEY_START_TIME = "start_time";
    public static final String KEY_SWITCH_DENITION_NUM = "def_switch";
    public static final String KEY_THRID_PARTY_APP_VERSION = "th3_app";
    public static final String KEY_TOTAL_BUFFERING_DURATION = "block_time";
    public static final String KEY_UPC = "upc";
    public static final String KEY_UPC_DESC = "upc_desc";
    public static final String KEY_USING_DLNA = "use_dlna";
    public static final String KEY_VIDEO_DLTYPE = "video_type";
    public static final String KEY_VIDEO_FORMAT = "vodf";
    public static final String KEY_VID_NUM = "playno";
    public static final String KEY_VR_VIDEO = "vr_video";
    public static final String KEY_WIFI_SIGNAL = "net_strength";
    public static final String KEY_WX_OPENID = "openid";
    /**
     * The finish value 0 matches the "report_type" of 0 that finishPlay writes in its live and
     * loop branches.
     */
    public static final int LIVE_REPORT_TYPE_EVERY_FIVE = 1;
    public static final int LIVE_REPORT_TYPE_FINISH_PLAY = 0;
    /**
     * MODE_* values are what setPlayMode receives and what both report methods switch on;
     * SERVER_MODE_* are what reportVV writes as "play_source". The two sets agree except that live
     * and offline are swapped (MODE_LIVE 2 becomes 3, MODE_OFFLINE 3 becomes 2).
     */
    public static final int MODE_BUSWIFI = 5;
    public static final int MODE_EXTRA_URL = 6;
    public static final int MODE_LIVE = 2;
    public static final int MODE_LOCAL = 4;
    public static final int MODE_LOOP_LIVE = 8;
    public static final int MODE_LOOP_VOD = 7;
    public static final int MODE_OFFLINE = 3;
    public static final int MODE_VOD = 1;
    private static final int MSD_FLAG = 1;
    private static final int SD_FLAG = 2;
    public static final int SERVER_MODE_BUSWIFI = 5;
    public static final int SERVER_MODE_EXTRA_URL = 6;
    public static final int SERVER_MODE_LIVE = 3;
    public static final int SERVER_MODE_LOCAL = 4;
    public static final int SERVER_MODE_LOOP_LIVE = 8;
    public static final int SERVER_MODE_LOOP_VOD = 7;
    public static final int SERVER_MODE_OFFLINE = 2;
    public static final int SERVER_MODE_VOD = 1;
    private static final int SHD_FLAG = 4;
    private static final String TAG = "DlnaReporter";
    /**
     * The value 1 here is the "upc" value written whenever an upc description is reported.
     */
    public static final int UPC_UNICOM = 1;
    private static final long serialVersionUID = 1;
    private String mBSsid;
    private int mCKeyVersion;
    private String mCurrentPlayCoverId;
    private int mDlType;
    private int mDolbyLevel;
    /**
     * Wall-clock millis set by enterPlayer and sent as "start_time"; reset() leaves it unchanged,
     * so a report without a fresh enterPlayer reuses the old start.
     */
    private long mEnterPlayerTime;
    private String mEpisodeId;
    private boolean mHasSdcard;
    private boolean mIsVip;
    /**
     * Refreshed only inside addGeneralPara, which runs after the mode branches have already read
     * it. Each report therefore carries the value stored by the previous report, and 0 before the
     * first.
     */
    private int mNetworkType = 0;
    private int mPayStatus;
    private int mPlayMode;
    private String mPlayUrl;
    private int mPlayerLevel;
    private int mPlayerTotalDuration;
    /**
     * Transient, so serialization skips it and it is null after deserialization; the vr_video/seek
     * keys are then omitted.
     */
    private transient TVKPlayerVideoInfo mPlayerVideoInfo;
    private String mProgId;
    /**
     * Set to true at the start of finishPlay and cleared only by reset(). While it is true,
     * further finishPlay calls log and return.
     */
    private boolean mReportFinish;
    private String mSsid;
    /**
     * Accumulates one digit per setDefinition call, in call order, and is cleared to "" by
     * reset().
     */
    private String mStrDefinitionFlag;
    private int mSignalStrength;
    private String mUin;
    private TVKUserInfo mUserInfo;
    private String mUpc;
    private String mWxOpenId;
    private int playUsingDlna;

    /**
     * Platform codes; addGeneralPara writes devtype 2, which is ANDROID_PHONE_APP here.
     */
    public static class PlatformForPlayer {
        public static final int ANDROID_PAD_APP = 5;
        public static final int ANDROID_PHONE_APP = 2;
        public static final int ANDROID_PHONE_SDK = 10;
        public static final int IPAD_APP = 3;
        public static final int IPAD_HTML5 = 0;
        public static final int IPHONE_APP = 4;
        public static final int PC_FLASH = 1;
        public static final int QQLIVE_PC_CLIENT = 6;
        public static final int TV = 9;
    }

    /**
     * The Context argument is not read. The -1 values mark "not yet known": ckey version is only
     * reported when not -1, and player level -1 makes getPlayerLevel query the system.
     */
    public DlnaReporter(Context context) {
        this.mStrDefinitionFlag = "";
        this.mDlType = 0;
        this.mCKeyVersion = -1;
        this.mSsid = "";
        this.mBSsid = "";
        this.mDolbyLevel = -1;
        this.mEnterPlayerTime = 0;
        this.mUpc = "";
        this.mPlayerLevel = -1;
        this.mReportFinish = false;
        this.playUsingDlna = 0;
    }

    /**
     * Adds keys describing the device, user and app rather than the play itself. It runs on the
     * executor thread from both report methods, so the device queries happen off the caller's
     * thread. Besides filling params, it stores the current network type and Wi-Fi strength into
     * mNetworkType and mSignalStrength for the next report to read.
     */
    private void addGeneralPara(TVKProperties params) {
        params.put("cpu_core_num", String.valueOf(TVKVcSystemInfo.getNumCores()));
        params.put("cpu_max_freq", String.valueOf(TVKVcSystemInfo.getMaxCpuFreq()));
        params.put("cpu_current_freq", String.valueOf(TVKVcSystemInfo.getCurrentCpuFreq()));
        params.put("mem_total", String.valueOf(TVKVcSystemInfo.getTotalMem(TVKCommParams.getApplicationContext())));
        params.put("mem_available", String.valueOf(TVKVcSystemInfo.getCurrentAvailMem(TVKCommParams.getApplicationContext())));
        // DlnaDiskStorage.getInstance is called once per disk key, six times in all, each with the
        // application context.
        params.put("disk_root_total", String.valueOf(DlnaDiskStorage.getInstance(TVKCommParams.getApplicationContext()).getRootTotal()));
        params.put("disk_root_available", String.valueOf(DlnaDiskStorage.getInstance(TVKCommParams.getApplicationContext()).getRootAvailable()));
        params.put("disk_internal_total", String.valueOf(DlnaDiskStorage.getInstance(TVKCommParams.getApplicationContext()).getInternalTotal()));
        params.put("disk_internal_available", String.valueOf(DlnaDiskStorage.getInstance(TVKCommParams.getApplicationContext()).getInternalAvailable()));
        params.put("disk_external_total", String.valueOf(DlnaDiskStorage.getInstance(TVKCommParams.getApplicationContext()).getExternalTotal()));
        params.put("disk_external_available", String.valueOf(DlnaDiskStorage.getInstance(TVKCommParams.getApplicationContext()).getExternalAvailable()));
        // getPlayerLevel caches its result, so only the first call after a reset queries
        // TVKVcSystemInfo; a negative level leaves the key out.
        if (getPlayerLevel() >= 0) {
            params.put("phone_player_level", Integer.toString(getPlayerLevel()));
        }
        params.put("phone_dolby_level", "0");
        // These two assignments feed "net_type" and "net_strength" in the following finishPlay or
        // reportVV. They are not added to params here.
        this.mNetworkType = TVKVcSystemInfo.getNetWorkType(TVKCommParams.getApplicationContext());
        this.mSignalStrength = TVKVcSystemInfo.getWifiNetStrength(TVKCommParams.getApplicationContext());
        params.put("devtype", Integer.toString(2));
        params.put("cpu_level", Integer.toString(TVKVcSystemInfo.getCpuArchitecture()));
        if (TVKCommParams.getQQ() != null) {
            params.put("qq", TVKCommParams.getQQ());
        }
        if (this.mUserInfo != null) {
            if (this.mUserInfo.getWxOpenID() != null) {
                params.put(KEY_WX_OPENID, this.mUserInfo.getWxOpenID());
            }
            if (this.mUserInfo.getVUserId() != null) {
                params.put("vuserid", this.mUserInfo.getVUserId());
            }
        }
        // The same device ID is written under both "guid" and "devid".
        if (TVKVcSystemInfo.getDeviceID(TVKCommParams.getApplicationContext()) != null) {
            params.put("guid", TVKVcSystemInfo.getDeviceID(TVKCommParams.getApplicationContext()));
            params.put(KEY_DEVID, TVKVcSystemInfo.getDeviceID(TVKCommParams.getApplicationContext()));
        }
        if (!TextUtils.isEmpty(String.valueOf(TVKVcSystemInfo.getMarketId(TVKCommParams.getApplicationContext())))) {
            params.put("market_id", String.valueOf(TVKVcSystemInfo.getMarketId(TVKCommParams.getApplicationContext())));
        }
        params.put("os_ver", Build.VERSION.RELEASE);
        params.put("dev_model", DeviceUtils.getModel());
        String manufacturer = Build.MANUFACTURER;
        if (!TextUtils.isEmpty(manufacturer)) {
            params.put("dev_manufacturer", manufacturer);
        }
        if (!TextUtils.isEmpty(TVKCommParams.getStaGuid())) {
            params.put("sta_guid", TVKCommParams.getStaGuid());
        }
        if (!TextUtils.isEmpty(TVKVcSystemInfo.getDeviceIMEI(TVKCommParams.getApplicationContext()))) {
            params.put("imei", TVKVcSystemInfo.getDeviceIMEI(TVKCommParams.getApplicationContext()));
        }
        if (!TextUtils.isEmpty(TVKVcSystemInfo.getDeviceIMSI(TVKCommParams.getApplicationContext()))) {
            params.put("imsi", TVKVcSystemInfo.getDeviceIMSI(TVKCommParams.getApplicationContext()));
        }
        if (!TextUtils.isEmpty(TVKVcSystemInfo.getDeviceMacAddr(TVKCommParams.getApplicationContext()))) {
            params.put("mac", TVKVcSystemInfo.getDeviceMacAddr(TVKCommParams.getApplicationContext()));
        }
        if (!TextUtils.isEmpty(String.valueOf(TVKVcSystemInfo.getMCC(TVKCommParams.getApplicationContext())))) {
            params.put("mcc", String.valueOf(TVKVcSystemInfo.getMCC(TVKCommParams.getApplicationContext())));
        }
        if (!TextUtils.isEmpty(String.valueOf(TVKVcSystemInfo.getMNC(TVKCommParams.getApplicationContext())))) {
            params.put("mnc", String.valueOf(TVKVcSystemInfo.getMNC(TVKCommParams.getApplicationContext())));
        }
        // Screen size is written as width*height, for example "1080*2340".
        params.put("rslt", TVKVcSystemInfo.getScreenWidth(TVKCommParams.getApplicationContext()) + "*" + TVKVcSystemInfo.getScreenHeight(TVKCommParams.getApplicationContext()));
        params.put("app_ver", TVKVcSystemInfo.getAppVersionName(TVKCommParams.getApplicationContext()));
        params.put("network_type", String.valueOf(TVKVcSystemInfo.getNetworkClass(TVKCommParams.getApplicationContext())));
        params.put("current_time", System.currentTimeMillis());
        params.put("play_ver", TVKSDKMgr.getSdkVersion());
        String displayBuild = Build.DISPLAY;
        if (!TextUtils.isEmpty(displayBuild)) {
            params.put("os_build_display", displayBuild);
        }
    }

    /**
     * Call at the start of a session, before setPlayUrl. It clears mPlayUrl, so a URL set earlier
     * is dropped. ckey_ver is updated only when the config version is 0 or more; otherwise the
     * existing value, -1 after reset, stays and is not reported.
     */
    public void enterPlayer() {
        this.mEnterPlayerTime = System.currentTimeMillis();
        setSsid(TVKVcSystemInfo.getSSID(TVKCommParams.getApplicationContext()));
        setBSsid(TVKVcSystemInfo.getBSSID(TVKCommParams.getApplicationContext()));
        setHasSdcard(TVKVcSystemInfo.isExternalStorageMounted());
        if (TVKMediaPlayerConfig.PlayerConfig.encrypt_ver >= 0) {
            setCKeyVersion(TVKMediaPlayerConfig.PlayerConfig.encrypt_ver);
        }
        this.mPlayUrl = null;
    }

    /**
     * Builds the end-of-play map for the current mPlayMode. Modes 1, 4, 5 and 6 share the VOD
     * branch; 2, 3 and 7 have their own branches. Any other mode logs and returns before the
     * executor step. useProxy selects the "net_ok" value. The final device keys and the call to
     * reset() happen on the executor thread.
     */
    public void finishPlay(Context context, boolean useProxy) {
        if (this.mReportFinish) {
            LogService.i(TAG, "The event has been report or reporting");
            return;
        }
        // The flag is raised before anything can return. After an early return on an unknown mode,
        // or when the executor throws, reset() is never queued, and later finishPlay calls are
        // ignored until reset() is called directly.
        this.mReportFinish = true;
        LogService.i(TAG, "finishPlay");
        final TVKProperties params = new TVKProperties();
        params.put("battery_start", Integer.toString(0));
        // upc is reported as 1 together with its description only when a description was set;
        // otherwise both keys are absent.
        if (!TextUtils.isEmpty(getUpc())) {
            params.put("upc", Integer.toString(1));
            params.put("upc_desc", getUpc());
        }
        params.put("os_ver_int", String.valueOf(Build.VERSION.SDK_INT));
        params.put("start_time", String.valueOf(this.mEnterPlayerTime));
        params.put("end_time", String.valueOf(System.currentTimeMillis()));
        if (CKeyFacade.getflag_repack() != null) {
            params.put("ckey_flag_repack", CKeyFacade.getflag_repack());
        }
        if (CKeyFacade.getflag_treg() != null) {
            params.put("ckey_flag_treg", CKeyFacade.getflag_treg());
        }
        // With video info present, a config value of exactly "1" for vr_video adds vr_video=1; any
        // other value adds seek_total_num=0. With no video info neither key is sent.
        if (this.mPlayerVideoInfo != null) {
            if ("1".equals(this.mPlayerVideoInfo.getConfigMapValue("vr_video", ""))) {
                params.put(KEY_VR_VIDEO, "1");
            } else {
                params.put("seek_total_num", "0");
            }
        }
        switch (this.mPlayMode) {
            case 1:
            case 4:
            case 5:
            case 6: {
                params.put("cmd", Integer.toString(8));
                int playMode = this.mPlayMode;
                // play_source is 1 for modes 1 and 5. Modes 6 and 4 keep their own number, so mode
                // 6 sends "6". The reassignments leave the value unchanged.
                if (1 == playMode || 5 == playMode) {
                    params.put("play_source", Integer.toString(1));
                } else {
                    if (6 == playMode) {
                        playMode = 6;
                    } else if (4 == playMode) {
                        playMode = 4;
                    }
                    params.put("play_source", String.valueOf(playMode));
                }
                params.put("play_url", this.mPlayUrl);
                if (!TextUtils.isEmpty(getEpisodeId())) {
                    params.put("vid", getEpisodeId());
                }
                // The duration is divided by 1000 with integer truncation, so 125500 becomes
                // "125". Zero is still sent here, unlike the offline branch.
                if (this.mPlayerTotalDuration >= 0) {
                    params.put("vtime", Integer.toString(this.mPlayerTotalDuration / 1000));
                }
                if (this.mDlType >= 0) {
                    params.put("video_type", Integer.toString(this.mDlType));
                }
                // playUsingDlna is put as an int, not a String, unlike most keys in this branch.
                params.put("use_dlna", this.playUsingDlna);
                // The switch history string is sent only if setDefinition added at least one
                // digit; for example, calls with "sd", "hd", "fhd" send "235".
                if (!TextUtils.isEmpty(this.mStrDefinitionFlag)) {
                    params.put("def_switch_seq", this.mStrDefinitionFlag);
                }
                params.put("playno", Integer.toString(0));
                params.put("net_strength", Integer.toString(this.mSignalStrength));
                params.put("net_type", Integer.toString(this.mNetworkType));
                params.put("sd_card", Integer.toString(this.mHasSdcard ? 1 : 0));
                params.put("pay_status", Integer.toString(this.mPayStatus));
                if (!TextUtils.isEmpty(this.mCurrentPlayCoverId)) {
                    params.put("ablum", this.mCurrentPlayCoverId);
                }
                if (-1 != this.mCKeyVersion) {
                    params.put("ckey_ver", Integer.toString(this.mCKeyVersion));
                }
                params.put("is_vip", String.valueOf(isVip() ? 1 : 0));
                break;
            }
            case 2:
                params.put("cmd", Integer.toString(9));
                params.put("report_type", String.valueOf(0));
                if (!TextUtils.isEmpty(this.mProgId)) {
                    params.put("prog", this.mProgId);
                }
                if (!TextUtils.isEmpty(this.mCurrentPlayCoverId)) {
                    params.put("ablum", this.mCurrentPlayCoverId);
                }
                if (!TextUtils.isEmpty(this.mPlayUrl)) {
                    params.put("play_url", this.mPlayUrl);
                }
                params.put("net_type", Integer.toString(this.mNetworkType));
                params.put("is_vip", String.valueOf(isVip() ? 1 : 0));
                break;
            // Offline play sends cmd 8 like VOD but with play_source fixed at 2, and vtime only
            // when the duration is positive.
            case 3:
                params.put("cmd", Integer.toString(8));
                if (this.mPlayerTotalDuration > 0) {
                    params.put("vtime", Integer.toString(this.mPlayerTotalDuration / 1000));
                }
                params.put("play_source", Integer.toString(2));
                if (this.mDlType >= 0) {
                    params.put("video_type", this.mDlType);
                }
                if (!TextUtils.isEmpty(this.mPlayUrl)) {
                    params.put("play_url", this.mPlayUrl);
                }
                params.put("is_vip", String.valueOf(isVip() ? 1 : 0));
                params.put("sd_card", Integer.toString(this.mHasSdcard ? 1 : 0));
                if (!TextUtils.isEmpty(getEpisodeId())) {
                    params.put("vid", getEpisodeId());
                } else {
                    // A missing vid is only logged; the report continues without it.
                    LogService.w(TAG, "vid =\u65e0\u6b64\u9879\u6570\u636e");
                }
                if (!TextUtils.isEmpty(this.mCurrentPlayCoverId)) {
                    params.put("ablum", this.mCurrentPlayCoverId);
                }
                if (-1 != this.mCKeyVersion) {
                    params.put("ckey_ver", Integer.toString(this.mCKeyVersion));
                }
                break;
            // The loop-VOD branch writes report_type 0 plus vid, cover, URL, network and vip keys;
            // it writes no "cmd" or "play_source" key.
            case 7:
                params.put("report_type", String.valueOf(0));
                if (!TextUtils.isEmpty(getEpisodeId())) {
                    params.put("vid", getEpisodeId());
                }
                if (!TextUtils.isEmpty(this.mCurrentPlayCoverId)) {
                    params.put("ablum", this.mCurrentPlayCoverId);
                }
                if (!TextUtils.isEmpty(this.mPlayUrl)) {
                    params.put("play_url", this.mPlayUrl);
                }
                params.put("net_type", Integer.toString(this.mNetworkType));
                params.put("net_strength", Integer.toString(this.mSignalStrength));
                params.put("is_vip", String.valueOf(isVip() ? 1 : 0));
                break;
            default:
                LogService.e(TAG, "no mode, return, donn't report ");
                return;
        }
        // 1 when useProxy is true, otherwise 2; the same 1/2 coding is used by reportVV for
        // network availability.
        params.put("net_ok", Integer.toString(useProxy ? 1 : 2));
        if (TVKMediaPlayerConfig.PlayerConfig.use_proxy) {
            params.put(KEY_DOWNUSEP2P, Integer.toString(1));
        }
        LogService.i(TAG, "boss_cmd_vod or boss_cmd_live report begin");
        try {
            // params is final and is filled further on the worker thread. reset() runs there after
            // addGeneralPara, which clears mReportFinish so the next session can report.
            TVKThreadUtil.obtainThreadExcutor().execute(new Runnable() {
                @Override
                public void run() {
                    DlnaReporter.this.addGeneralPara(params);
                    DlnaReporter.this.reset();
                }
            });
        } catch (Throwable tr) {
            LogService.e(TAG, tr);
        }
    }

    /**
     * Returns "" for both null and empty, so callers can test with TextUtils.isEmpty without a
     * null check.
     */
    public String getBSsid() {
        if (TextUtils.isEmpty(this.mBSsid)) {
            return "";
        }
        return this.mBSsid;
    }

    public int getDlType() {
        return this.mDlType;
    }

    public String getEpisodeId() {
        return this.mEpisodeId;
    }

    public String getPlayUrl() {
        return this.mPlayUrl;
    }

    /**
     * Lazy cache keyed on the -1 sentinel. reset() sets it back to -1, so the level is queried
     * again after each session.
     */
    public int getPlayerLevel() {
        if (this.mPlayerLevel == -1) {
            this.mPlayerLevel = TVKVcSystemInfo.getPlayerLevel();
        }
        return this.mPlayerLevel;
    }

    /**
     * Returns "0" when no uin was set, including after reset().
     */
    public String getQQ() {
        if (this.mUin == null) {
            return "0";
        }
        return this.mUin;
    }

    public String getSsid() {
        if (TextUtils.isEmpty(this.mSsid)) {
            return "";
        }
        return this.mSsid;
    }

    public String getUpc() {
        return this.mUpc;
    }

    public TVKUserInfo getUserInfo() {
        return this.mUserInfo;
    }

    /**
     * Returns "0" when no openid was set. reset() does not clear mWxOpenId, so an earlier value
     * survives it.
     */
    public String getWxOpenId() {
        if (this.mWxOpenId == null) {
            return "0";
        }
        return this.mWxOpenId;
    }

    public boolean isVip() {
        return this.mIsVip;
    }

    /**
     * Builds the per-play "vv" map with cmd 13 from the current fields plus the passed codes:
     * reportType, vvErrorCode as getvinfo_errcode, adStatus, statueCode as play_status, and
     * vvIndex as serial_number. The url argument is not read; play_url comes from mPlayUrl. Unlike
     * finishPlay, it has no once-only guard and does not call reset(), so it can run any number of
     * times per session.
     */
    public void reportVV(final Context finalContext, String url, int vvErrorCode, int reportType, int adStatus, int statueCode, int vvIndex) {
        final TVKProperties params = new TVKProperties();
        // upc is always 1 here, and upc_desc is whatever getUpc returns.
        params.put("upc", 1);
        params.put("upc_desc", getUpc());
        if (!TextUtils.isEmpty(getSsid())) {
            params.put("ssid", getSsid());
        }
        if (!TextUtils.isEmpty(getBSsid())) {
            params.put("bssid", getBSsid());
        }
        if (this.mPlayerVideoInfo != null) {
            if ("1".equals(this.mPlayerVideoInfo.getConfigMapValue("vr_video", ""))) {
                params.put(KEY_VR_VIDEO, "1");
            } else {
                params.put("seek_total_num", "0");
            }
        }
        params.put("video_type", Integer.toString(this.mDlType));
        if (!TextUtils.isEmpty(this.mPlayUrl)) {
            params.put("play_url", this.mPlayUrl);
        }
        // Converts the client mode to the server numbering: 2 (live) becomes 3 and 3 (offline)
        // becomes 2. Modes 1 and 4 to 7 map to themselves. Any other value, such as 8, passes
        // through unchanged because there is no default case.
        int playMode = this.mPlayMode;
        switch (this.mPlayMode) {
            case 1:
                break;
            case 2:
                playMode = 3;
                break;
            case 3:
                playMode = 2;
                break;
            case 4:
                playMode = 4;
                break;
            case 5:
                playMode = 5;
                break;
            case 6:
                playMode = 6;
                break;
            case 7:
                playMode = 7;
                break;
        }
        params.put("play_source", Integer.toString(playMode));
        LogService.i(TAG, "reportvv,\u64ad\u653e\u7c7b\u578b(1\uff1a\u5728\u7ebf,2:\u79bb\u7ebf)=" + playMode);
        if (!TextUtils.isEmpty(getEpisodeId())) {
            params.put("vid", getEpisodeId());
        }
        if (!TextUtils.isEmpty(this.mCurrentPlayCoverId)) {
            params.put("ablum", this.mCurrentPlayCoverId);
        }
        params.put("report_type", Integer.toString(reportType));
        params.put("getvinfo_errcode", Integer.toString(vvErrorCode));
        params.put("ad_report_status", Integer.toString(adStatus));
        params.put("play_status", Integer.toString(statueCode));
        params.put("is_vip", String.valueOf(isVip() ? 1 : 0));
        params.put("serial_number", Integer.toString(vvIndex));
        params.put("net_type", Integer.toString(this.mNetworkType));
        params.put("use_dlna", this.playUsingDlna);
        params.put("cmd", Integer.toString(13));
        LogService.i(TAG, "boss_cmd_vv,reportVV begin");
        try {
            TVKThreadUtil.obtainThreadExcutor().execute(new Runnable() {
                @Override
                public void run() {
                    // Network availability is checked on the worker thread when the task runs, not
                    // when reportVV was called.
                    boolean hasNet = TVKVcSystemInfo.isNetworkAvailable(finalContext);
                    try {
                        params.put("net_ok", String.valueOf(hasNet ? 1 : 2));
                        DlnaReporter.this.addGeneralPara(params);
                    } catch (Exception e) {
                        LogService.e(TAG, e);
                    }
                }
            });
        } catch (Throwable tr) {
            LogService.e(TAG, tr);
        }
    }

    /**
     * Clears the per-session fields and the finish guard. It leaves play mode, episode id, cover
     * id, download type, programme id, upc, pay status, sdcard flag, openid, start time and
     * network readings as they were, so these carry into the next report unless set again.
     */
    public void reset() {
        this.mReportFinish = false;
        this.mPlayUrl = null;
        this.playUsingDlna = 0;
        this.mStrDefinitionFlag = "";
        this.mPlayerTotalDuration = 0;
        this.mUin = null;
        this.mCKeyVersion = -1;
        this.mSsid = "";
        this.mBSsid = "";
        this.mDolbyLevel = -1;
        this.mPlayerLevel = -1;
        this.mIsVip = false;
        this.mUserInfo = null;
        this.mPlayerVideoInfo = null;
    }

    /**
     * Null or empty input leaves the previous value in place. Longer input is cut to its first 32
     * characters, and "" is stored only if substring throws.
     */
    public void setBSsid(String BSsid) {
        if (!TextUtils.isEmpty(BSsid)) {
            if (BSsid.length() > 32) {
                try {
                    BSsid = BSsid.substring(0, 32);
                } catch (Exception e) {
                    BSsid = "";
                }
            }
            this.mBSsid = BSsid;
        }
    }

    public void setCKeyVersion(int cKeyVersion) {
        this.mCKeyVersion = cKeyVersion;
    }

    public void setCurrentPlayCoverId(String coverId) {
        this.mCurrentPlayCoverId = coverId;
    }

    /**
     * Appends one digit per recognised name, case-insensitively: msd 1, sd 2, mp4 or hd 3, shd 4,
     * fhd 5. Any other name, or null, appends nothing.
     */
    public void setDefinition(String definition) {
        if ("msd".equalsIgnoreCase(definition)) {
            this.mStrDefinitionFlag += "1";
        } else if ("sd".equalsIgnoreCase(definition)) {
            this.mStrDefinitionFlag += "2";
        } else if ("mp4".equalsIgnoreCase(definition) || "hd".equalsIgnoreCase(definition)) {
            this.mStrDefinitionFlag += "3";
        } else if ("shd".equalsIgnoreCase(definition)) {
            this.mStrDefinitionFlag += "4";
        } else if ("fhd".equalsIgnoreCase(definition)) {
            this.mStrDefinitionFlag += "5";
        }
    }

    public void setDlType(int downloadType) {
        this.mDlType = downloadType;
    }

    /**
     * Stored as given and reported as this value divided by 1000.
     */
    public void setDuration(int duration) {
        this.mPlayerTotalDuration = duration;
    }

    public void setEpisodeId(String episodeId) {
        this.mEpisodeId = episodeId;
    }

    public void setHasSdcard(boolean hasSdcard) {
        this.mHasSdcard = hasSdcard;
    }

    public void setIsVip(boolean isVip) {
        this.mIsVip = isVip;
    }

    public void setLiveProgId(String progId) {
        this.mProgId = progId;
    }

    public void setPayStatus(int payType) {
        this.mPayStatus = payType;
    }

    public void setPlayMode(int mode) {
        this.mPlayMode = mode;
    }

    /**
     * Null or empty URLs are only logged and keep the current value. After enterPlayer clears
     * mPlayUrl, an empty call leaves it null.
     */
    public void setPlayUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            this.mPlayUrl = url;
        } else {
            LogStringUtil.logServiceConcat("url is empty,url=", url, TAG);
        }
    }

    public void setPlayWithDlna(int isUsingDlna) {
        this.playUsingDlna = isUsingDlna;
    }

    /**
     * Null is ignored and keeps the previous info. Otherwise it copies the vid as episode id and
     * the "paytype" config value, parsed with fallback 0, as pay status. The cid becomes the cover
     * id only when it is non-empty and differs from the vid. A Throwable from these calls is
     * logged, and fields already set by then stay set.
     */
    public void setPlayerVideoInfo(TVKPlayerVideoInfo videoInfo) {
        if (videoInfo != null) {
            this.mPlayerVideoInfo = videoInfo;
            if (this.mPlayerVideoInfo != null) {
                try {
                    setEpisodeId(this.mPlayerVideoInfo.getVid());
                    setPayStatus(TVKUtils.optInt(this.mPlayerVideoInfo.getConfigMapValue("paytype", ""), 0));
                    if (!TextUtils.isEmpty(this.mPlayerVideoInfo.getCid()) && !this.mPlayerVideoInfo.getCid().equals(this.mPlayerVideoInfo.getVid())) {
                        setCurrentPlayCoverId(this.mPlayerVideoInfo.getCid());
                    }
                } catch (Throwable tr) {
                    LogService.e(TAG, tr);
                }
            }
        }
    }

    public void setQQ(String uin) {
        this.mUin = uin;
    }

    /**
     * Same rule as setBSsid but with a 64-character limit: a 70-character SSID keeps its first 64
     * characters.
     */
    public void setSsid(String ssid) {
        if (!TextUtils.isEmpty(ssid)) {
            if (ssid.length() > 64) {
                try {
                    ssid = ssid.substring(0, 64);
                } catch (Exception e) {
                    ssid = "";
                }
            }
            this.mSsid = ssid;
        }
    }

    public void setUpc(String upc) {
        this.mUpc = upc;
    }

    /**
     * Null is ignored, so the previous user stays. Otherwise vip flag, uin and openid are copied
     * in that order. If one getter throws, the earlier copies remain and the rest are skipped
     * after logging.
     */
    public void setUserInfo(TVKUserInfo userInfo) {
        if (userInfo != null) {
            this.mUserInfo = userInfo;
            if (this.mUserInfo != null) {
                try {
                    setIsVip(this.mUserInfo.isVip());
                    setQQ(this.mUserInfo.getUin());
                    setWxOpenId(this.mUserInfo.getWxOpenID());
                } catch (Throwable tr) {
                    LogService.e(TAG, tr);
                }
            }
        }
    }

    public void setWxOpenId(String wxOpenId) {
        this.mWxOpenId = wxOpenId;
    }
}
