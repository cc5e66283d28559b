/*
 * Accumulates per-playback quality-report fields through setters and apply methods, then turns
 * them into one key/value report when reportVv is called. Callers feed video, user, CGI and
 * network data through setPlayerVideoInfo, setUserInfo, applyVodInfo and updateNetworkInfo.
 * refreshReportInfoMap should run before reportVv so the pass-through map holds the current extra
 * keys. reportVv builds a fresh TVKProperties on the calling thread: fillProperties adds device,
 * storage, user and network fields plus the pass-through map, then reportVv adds the playback
 * fields and cmd 13. The finished properties are handed, with this instance, to a ReportTask2 on
 * the shared thread pool.
 */
package com.tencent.qqlive.multimedia.tvkplayer.report;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.qqlive.multimedia.tvkcommon.baseinfo.TVKCommParams;
import com.tencent.qqlive.multimedia.tvkcommon.baseinfo.TVKVersion;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKDiskStorage;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKProperties;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKThreadUtil;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKVcSystemInfo;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.multimedia.tvkplayer.player.self.dolby.TVKDolbySupport;
import com.tencent.qqlive.multimedia.tvkplayer.vodcgi.TVKVideoInfo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 播放质量相关的各种上报参数
 */
public class TVKPlayerQualityReport implements Serializable {
    private static final long serialVersionUID = 1L;
    private String album;
    private String vid;
    private String extraInfo;

    private int playSource;
    private int cdnId;

    // 播放地址
    private String playUrl = null;

    private String cpuStatPath = null; // 查询getSystemCpuUsage()需要的参数
    private String cpuStatId = null;   // 查询getSystemCpuUsage()需要的参数

    private boolean isVip;//是否是vip用户

    private int netType = 0;

    private String ssid = "";

    private String bssid = "";

    private String upcDesc = "";

    private boolean adUseProxy = false; // 默认不使用代理

    // 播放session id
    private String requestId = "";

    private int encryptType;
    private int drmType;
    private int payType;

    private String serialNumber;

    /**
     * Stays -1 until setAudioPreviewTime gets a positive value, so reports without a preview carry
     * audioPreviewTime "-1".
     */
    private long audioPreviewTime = -1;   // 试看试听上报参数，audioPreviewTime
    private int audioType = 0;

    /**
     * Sent as realEventTime only when getPlayMode() is 1.
     */
    private long startTime = 0;   // markStartTime()记录的时间

    private TVKUserInfo userInfo;
    /**
     * Only this field is transient, so a deserialized copy keeps every report field but has no
     * video info, and reportVv then skips the vr_video/seek_total_num branch.
     */
    private transient TVKPlayerVideoInfo playerVideoInfo;

    public long lastPlayTime = -1;

    private int vodType;

    private long vkeyTime = 0;         // VKey获取耗时
    private int vodf = 0;
    private int playMode = 0;
    private int playerType = -1;
    private int drmVideo = 0;
    private int retryType = 0;         // 切换cdn类型标识，无切换时默认为0
    private int videoType = 0;         // 视频类型

    private int mainLogin = 0;
    private int useDlna = 0; // 是否使用dlna播放, 0:不使用，1:使用
    private int hotPlayFlag = 0; // 是否需要上报热点落地外链接播放标识
    /**
     * "0" marks that no retry error has been recorded yet; appendRetryErrorCode replaces it with
     * the first code instead of appending to it.
     */
    private String retryErrorCodeSeq = "0";
    private int retryTimes = 0;

    /**
     * -1 means not read yet; getPlayerLevel fetches the level from TVKVcSystemInfo on first use
     * and caches it.
     */
    private int playerLevel = -1;     // 播放能力级别
    /**
     * Extra key/value pairs copied into every report by fillProperties; refreshReportInfoMap
     * replaces its contents from the video info or the global params.
     */
    private Map<String, String> reportInfoMap = new HashMap<>();
    /**
     * -1 means not computed yet; getDolbyLevel fills it on first use, and every branch of
     * updateDolbyLevel sets a value, so it is computed once per instance.
     */
    private int dolbyLevel = -1; //杜比标识: 00 两者都不支持， 01只支持音频，10只支持视频，11 两者都支持
    private int playManner = 0; //播放方式

    /**
     * The context argument is not stored; reports use TVKCommParams.getApplicationContext() and
     * the context passed to reportVv.
     */
    public TVKPlayerQualityReport(Context context) {
    }

    public void setAudioType(int audioType) {
        this.audioType = audioType;
    }

    // 试看时长，值大于0时才设置
    public void setAudioPreviewTime(long time) {
        // Zero or negative values are ignored, so an earlier positive preview time is kept.
        if (time > 0) {
            this.audioPreviewTime = time;
        }
    }

    public void setExtraInfo(String info) {
        this.extraInfo = info;
    }

    public void setPlayerVideoInfo(TVKPlayerVideoInfo info) {
        // Null leaves the current video info, vid and album untouched.
        if (info == null) {
            return;
        }

        this.playerVideoInfo = info;
        try {
            setVid(info.getVid());
            // Album is set only when cid is non-empty and differs from vid, e.g. cid "a" with vid
            // "a" leaves album as it was, so an earlier album value can persist.
            if (!TextUtils.isEmpty(info.getCid()) && !info.getCid().equals(info.getVid())) {
                setAlbum(info.getCid());
            }
        } catch (Throwable e) {
            TVKLogUtil.e("TVKPlayerQualityReport[TVKPlayerQualityReport.java]", e);
        }
    }

    public void setUserInfo(TVKUserInfo info) {
        if (info == null) {
            return;
        }

        this.userInfo = info;
        try {
            // The upc description comes from global TVKCommParams, not from the user info; an
            // empty global value keeps the previous description.
            if (!TextUtils.isEmpty(TVKCommParams.mOriginalUpc)) {
                setUpcDesc(TVKCommParams.mOriginalUpc);
            }

            setVip(userInfo.isVip());

            // extraInfo takes the user's uin, overwriting any value given earlier through
            // setExtraInfo.
            setExtraInfo(userInfo.getUin());
        } catch (Throwable e) {
            TVKLogUtil.e("TVKPlayerQualityReport[TVKPlayerQualityReport.java]", e);
        }
    }

    public String getSerialNumber() {
        return this.serialNumber;
    }

    // 设置当前播放流水号
    public void setSerialNumber(String num) {
        this.serialNumber = num;
    }

    /**
     * Constant -1, which reportVv sends as source_type "-1".
     */
    public int getSourceType() {
        return -1;
    }

    public void setPlaySource(int src) {
        playSource = src;
    }

    public int getPlaySource() {
        return playSource;
    }

    public void setPlayUrl(String url) {
        // Null or empty URLs are only logged, so this setter cannot clear playUrl;
        // updateNetworkInfo is what resets it to null.
        if (!TextUtils.isEmpty(url)) {
            playUrl = url;
        } else {
            TVKLogUtil.i("TVKPlayerQualityReport[TVKPlayerQualityReport.java]", "url is empty,url=" + url);
        }
    }

    public int getDrmType() {
        return drmType;
    }

    public void setDrmType(int drmtype) {
        drmType = drmtype;
    }

    public int getEncryptType() {
        return encryptType;
    }

    public void setEncryptType(int enctype) {
        encryptType = enctype;
    }

    public void setMainLogin(int mainLogin) {
        this.mainLogin = mainLogin;
    }

    /**
     * Adds the fields shared by every report: CPU, memory and disk figures, player and Dolby
     * levels, user and device identifiers, screen and version data, then the pass-through map. It
     * reads userInfo directly, so setUserInfo must have supplied a non-null user before a report
     * is built.
     */
    private void fillProperties(TVKProperties p) {
        p.put("cpu_core_num", String.valueOf(TVKVcSystemInfo.getNumCores()));
        p.put("cpu_max_freq", String.valueOf(TVKVcSystemInfo.getMaxCpuFreq()));
        p.put("cpu_current_freq", String.valueOf(TVKVcSystemInfo.getCurrentCpuFreq()));

        p.put("mem_total", String.valueOf(TVKVcSystemInfo.getTotalMem(TVKCommParams.getApplicationContext())));
        p.put("mem_available", String.valueOf(TVKVcSystemInfo.getCurrentAvailMem(TVKCommParams.getApplicationContext())));

        p.put("disk_root_total", String.valueOf(TVKDiskStorage.getInstance(TVKCommParams.getApplicationContext()).getRootTotal()));
        p.put("disk_root_available", String.valueOf(TVKDiskStorage.getInstance(TVKCommParams.getApplicationContext()).getRootAvailable()));
        p.put("disk_internal_total", String.valueOf(TVKDiskStorage.getInstance(TVKCommParams.getApplicationContext()).getInternalTotal()));
        p.put("disk_internal_available", String.valueOf(TVKDiskStorage.getInstance(TVKCommParams.getApplicationContext()).getInternalAvailable()));
        p.put("disk_external_total", String.valueOf(TVKDiskStorage.getInstance(TVKCommParams.getApplicationContext()).getExternalTotal()));
        p.put("disk_external_available", String.valueOf(TVKDiskStorage.getInstance(TVKCommParams.getApplicationContext()).getExternalAvailable()));

        // phone_player_level is left out while the cached level is negative.
        if (getPlayerLevel() >= 0) {
            p.put("phone_player_level", Integer.toString(getPlayerLevel()));
        }

        // cpu使用率
        p.put("averageCpuUsage", String.valueOf(getCpuUsage()));

        p.put("phone_dolby_level", String.valueOf(getDolbyLevel()));

        // Reassigns netType from the current connection, so a value given through setNetType is
        // replaced before reportVv sends net_type.
        netType = TVKVcSystemInfo.getNetWorkType(TVKCommParams.getApplicationContext());

        // Mobile report
        p.put("devtype", Integer.toString(2));
        p.put("cpu_level", Integer.toString(TVKVcSystemInfo.getCpuArchitecture()));

        // user info
        if (TVKCommParams.getQQ() != null) {
            p.put("qq", TVKCommParams.getQQ());
        }
        if (userInfo.getWxOpenID() != null) {
            p.put("openid", userInfo.getWxOpenID());
        }
        p.put("main_login", String.valueOf(mainLogin));
        if (userInfo.getVUserId() != null) {
            p.put("vuserid", userInfo.getVUserId());
        }

        // The same device ID is sent under both guid and devid.
        if (TVKVcSystemInfo.getDeviceID(TVKCommParams.getApplicationContext()) != null) {
            p.put("guid", TVKVcSystemInfo.getDeviceID(TVKCommParams.getApplicationContext()));
            p.put("devid", TVKVcSystemInfo.getDeviceID(TVKCommParams.getApplicationContext()));
        }
        if (!TextUtils.isEmpty(String.valueOf(TVKVcSystemInfo.getMarketId(TVKCommParams.getApplicationContext())))) {
            p.put("market_id", String.valueOf(TVKVcSystemInfo.getMarketId(TVKCommParams.getApplicationContext())));
        }
        p.put("os_ver", android.os.Build.VERSION.RELEASE);
        p.put("dev_model", android.os.Build.MODEL);
        if (!TextUtils.isEmpty(android.os.Build.MANUFACTURER)) {
            p.put("dev_manufacturer", android.os.Build.MANUFACTURER);
        }
        if (!TextUtils.isEmpty(TVKCommParams.getStaGuid())) {
            p.put("sta_guid", TVKCommParams.getStaGuid());
        }
        if (!TextUtils.isEmpty(TVKVcSystemInfo.getDeviceIMEI(TVKCommParams.getApplicationContext()))) {
            p.put("imei", TVKVcSystemInfo.getDeviceIMEI(TVKCommParams.getApplicationContext()));
        }
        if (!TextUtils.isEmpty(TVKVcSystemInfo.getDeviceIMSI(TVKCommParams.getApplicationContext()))) {
            p.put("imsi", TVKVcSystemInfo.getDeviceIMSI(TVKCommParams.getApplicationContext()));
        }
        if (!TextUtils.isEmpty(TVKVcSystemInfo.getDeviceMacAddr(TVKCommParams.getApplicationContext()))) {
            p.put("mac", TVKVcSystemInfo.getDeviceMacAddr(TVKCommParams.getApplicationContext()));
        }
        if (!TextUtils.isEmpty(String.valueOf(TVKVcSystemInfo.getMCC(TVKCommParams.getApplicationContext())))) {
            p.put("mcc", String.valueOf(TVKVcSystemInfo.getMCC(TVKCommParams.getApplicationContext())));
        }
        if (!TextUtils.isEmpty(String.valueOf(TVKVcSystemInfo.getMNC(TVKCommParams.getApplicationContext())))) {
            p.put("mnc", String.valueOf(TVKVcSystemInfo.getMNC(TVKCommParams.getApplicationContext())));
        }

        //播放方式
        p.put("play_manner", String.valueOf(playManner));
        //屏幕分辨率
        p.put("rslt",TVKVcSystemInfo.getScreenWidth(TVKCommParams.getApplicationContext())
                + "*" + TVKVcSystemInfo.getScreenHeight(TVKCommParams.getApplicationContext()));

        p.put("app_ver", TVKVersion.getPlayerVersion());
        p.put("th3_app", TVKVcSystemInfo.getAppVersionName(TVKCommParams.getApplicationContext())); // 第三方应用版本名
        p.put("network_type", String.valueOf(TVKVcSystemInfo.getNetworkClass(TVKCommParams.getApplicationContext())));
        // current_time is taken when the report is built on the calling thread, not when
        // ReportTask2 runs.
        p.put("current_time", System.currentTimeMillis());
        p.put("play_ver", TVKVersion.getPlayerVersion()); // SDK版本号
        p.put("enc",getEncryptType());  //加密
        p.put("drm",getDrmType());
        if (!TextUtils.isEmpty(Build.DISPLAY)) {
            p.put("os_build_display", android.os.Build.DISPLAY);
        }
        // ad_use_proxy is always present, as "1" or "0".
        if (isAdUseProxy()) {
            p.put("ad_use_proxy", "1");
        } else {
            p.put("ad_use_proxy", "0");
        }

        p.put("sdk_package", "");

        // 动态数据上报,将收集到的数据透传到report
        if (null != reportInfoMap && reportInfoMap.size() > 0) {
            // Entries are put after all fixed fields here but before the keys reportVv adds; pairs
            // with a null key or value are skipped, and an exception while iterating silently
            // drops the remaining entries.
            try {
                for (Map.Entry<String, String> entry : reportInfoMap.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    if (null != key && null != value) {
                        p.put(key, value);
                    }
                }
            } catch (Exception e) {//ignore
            }
        }
    }

    public void setNetType(int type) {
        netType = type;
    }

    public void setVodf(int vodf) {
        this.vodf = vodf;
    }

    public void setCdnId(int id) {
        cdnId = id;
    }

    public void setVodType(int vodType) {
        this.vodType = vodType;
    }

    // 上报VV
    public void reportVv(Context context, String globalTag, int resultCode, int reportType, int reportStatus, int state, int serialNumber) {
        // A new TVKProperties per call, so nothing from an earlier report carries over except this
        // object's fields.
        TVKProperties p = new TVKProperties();
        // Runs first because it also refreshes netType, which is read for net_type further down.
        fillProperties(p);

        // upc is always 1; the description text goes in upc_desc.
        p.put("upc", 1);
        p.put("upc_desc", getUpcDesc());
        p.put("source_type", Integer.toString(getSourceType()));
        if (!TextUtils.isEmpty(TVKVersion.getPlayerChannelId())) {
            p.put("biz_type", TVKVersion.getPlayerChannelId());
        }
        if (!TextUtils.isEmpty(getSsid())) {
            p.put("ssid", getSsid());
        }
        if (!TextUtils.isEmpty(getBssid())) {
            p.put("bssid", getBssid());
        }

        if (!TextUtils.isEmpty(getRequestId())) {
            p.put("requestid", getRequestId());
        }

        if (!TextUtils.isEmpty(getSerialNumber())) {
            p.put("play_serial_number", getSerialNumber());
        }

        p.put("drm_video", String.valueOf(drmVideo));
        p.put("retry_type", String.valueOf(retryType));
        p.put("pay_type", String.valueOf(payType)); // 付费类型
        p.put("player_retry_error_code_seq", getRetryErrorCodeSeq()); // 获取vkey时重试的错误码序列
        p.put("player_retry_times", String.valueOf(retryTimes)); // 获取vkey重试次数
        // With play mode 1 the time from markStartTime is sent, otherwise the moment the report is
        // built; if markStartTime was never called, the mode-1 value is 0.
        p.put("realEventTime", String.valueOf(getPlayMode() == 1 ? startTime : System.currentTimeMillis())); // 真实上报时间
        p.put("vodf", String.valueOf(vodf));

        p.put("audioType", String.valueOf(audioType));
        p.put("audioPreviewTime", String.valueOf(audioPreviewTime));
        // playerVideoInfo is null when it was never set or after deserialization, and then neither
        // vr_video nor seek_total_num is added.
        if (playerVideoInfo != null) {
            // 如果是vr视频，则加上标识
            if ("1".equals(playerVideoInfo.getConfigMapValue("vr_video", ""))) {
                p.put("vr_video", "1");
            } else {
                //非VR视频时seek_total_num上报0
                p.put("seek_total_num", "0");
            }
        }

        p.put("video_type", Integer.toString(videoType));

        // get_vkey_t is sent only for a positive duration, narrowed to int.
        if (vkeyTime > 0) {
            p.put("get_vkey_t", Integer.toString((int) vkeyTime));
        }

        if (!TextUtils.isEmpty(playUrl)) {
            p.put("play_url", playUrl);
        }

        // Maps the caller's play source to the reported code: 2 and 3 are swapped, 1 and 4 to 7
        // pass unchanged, and any other value is sent as is; e.g. setPlaySource(2) reports
        // play_source "3".
        int iplaysource = 1;
        switch (getPlaySource()) {
            case 1:
                break;
            case 2:
                iplaysource = 3;
                break;
            case 3:
                iplaysource = 2;
                break;
            case 4:
                iplaysource = 4;
                break;
            case 5:
                iplaysource = 5;
                break;
            case 6:
                iplaysource = 6;
                break;
            case 7:
                iplaysource = 7;
                break;
            default:
                iplaysource = getPlaySource();
                break;
        }
        p.put("play_source", Integer.toString(iplaysource));
        TVKLogUtil.i("TVKPlayerQualityReport[TVKPlayerQualityReport.java]", "reportvv,播放类型(1：在线,2:离线)=" + iplaysource);

        if (!TextUtils.isEmpty(getVid())) {
            p.put("vid", getVid());
        }
        // cdnid and vod_type are sent only when positive, so the default 0 leaves them out.
        if (cdnId > 0) {
            p.put("cdnid", Integer.toString(cdnId));
        }

        if (vodType > 0) {
            p.put("vod_type", Integer.toString(vodType));
        }

        if (!TextUtils.isEmpty(album)) {
            p.put("ablum", album);
        }

        p.put("report_type", Integer.toString(reportType));
        p.put("getvinfo_errcode", Integer.toString(resultCode));
        p.put("ad_report_status", Integer.toString(reportStatus));
        p.put("play_status", Integer.toString(state));

        // 是否vip
        p.put("is_vip", String.valueOf(isVip() ? 1 : 0));
        p.put("player_type", Integer.toString(this.playerType));
        // serial_number is the int argument, separate from the string play_serial_number set
        // through setSerialNumber.
        p.put("serial_number", Integer.toString(serialNumber));
        p.put("net_type", Integer.toString(netType));
        // 是否是dlna标识
        p.put("use_dlna", useDlna);
        p.put("hot_play_flag", Integer.toString(hotPlayFlag));
        // cmd is fixed to 13 for every report built here.
        p.put("cmd", Integer.toString(13));
        TVKLogUtil.i("TVKPlayerQualityReport[TVKPlayerQualityReport.java]", "boss_cmd_vv,reportVV begin");
        try {
            // The report is sent off the calling thread; if the executor throws, the error is
            // logged and nothing is queued.
            TVKThreadUtil.THREAD_POOL_EXECUTOR.execute(new ReportTask2(this, context, p));
        } catch (Throwable e) {
            TVKLogUtil.e("TVKPlayerQualityReport[TVKPlayerQualityReport.java]", e);
        }
    }

    // 是否是dlna标识
    public void setUseDlna(int useDlna) {
        this.useDlna = useDlna;
    }

    public void setHotPlayFlag(int hotPlayFlag) {
        this.hotPlayFlag = hotPlayFlag;
    }

    public void setAlbum(String albumid) {
        this.album = albumid;
    }

    public void setPlayerType(int type) {
        this.playerType = type;
    }

    // 设置当前播放视频类型
    public void setVideoType(int type) {
        this.videoType = type;
    }

    public void setDrmVideo(int video) {
        this.drmVideo = video;
    }

    public String getVid() {
        return this.vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setUpcDesc(String upc) {
        this.upcDesc = upc;
    }

    public String getUpcDesc() {
        return this.upcDesc;
    }

    public String getSsid() {
        if (TextUtils.isEmpty(ssid)) {
            return "";
        } else {
            return ssid;
        }
    }

    public void setSsid(String ssid) {
        // Null or empty input keeps the previous SSID.
        if (TextUtils.isEmpty(ssid)) {
            return;
        }

        // SSIDs longer than 64 characters are cut to the first 64.
        if (ssid.length() > 64) {
            try {
                ssid = ssid.substring(0, 64);
            } catch (Exception e) {
                ssid = "";
            }
        }
        this.ssid = ssid;
    }

    public String getBssid() {
        if (TextUtils.isEmpty(bssid)) {
            return "";
        } else {
            return bssid;
        }
    }

    public void setBssid(String bssid) {
        // Null or empty input keeps the previous BSSID; longer values keep only their first 32
        // characters.
        if (TextUtils.isEmpty(bssid)) {
            return;
        }

        if (bssid.length() > 32) {
            try {
                bssid = bssid.substring(0, 32);
            } catch (Exception e) {
                bssid = "";
            }
        }
        this.bssid = bssid;
    }

    // 保存当前播放session id
    public void setRequestId(String id) {
        this.requestId = id;
    }

    public String getRequestId() {
        return this.requestId;
    }

    public int getPlayMode() {
        return playMode;
    }

    public int getPlayerLevel() {
        // Lazily cached with -1 as the marker; if the lookup itself returns -1, it is repeated on
        // the next call.
        if (playerLevel == -1) {
            playerLevel = TVKVcSystemInfo.getPlayerLevel();
        }
        return playerLevel;
    }

    public void setRetryType(int type) {
        retryType = type;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean isVip) {
        this.isVip = isVip;
    }

    public void setPayType(int paytype) {
        this.payType = paytype;
    }

    // 填充cgi返回的信息
    public void applyVodInfo(TVKVideoInfo vidinfo) {

        if (vidinfo != null) {
            setVodType(vidinfo.getType());
            setCdnId(vidinfo.getFirstCdnId());
            // When the play URL contains "<?xml", the first entry of getClipUrl() is reported
            // instead; a null play URL goes to setPlayUrl, which ignores it.
            if (null != vidinfo.getPlayUrl() && vidinfo.getPlayUrl().contains("<?xml")) {
                setPlayUrl(vidinfo.getClipUrl()[0]);
            } else {
                setPlayUrl(vidinfo.getPlayUrl());
            }
            setEncryptType(vidinfo.getEnc());
            setDrmType(vidinfo.getDrm());
        }
    }

    public String getRetryErrorCodeSeq() {
        return retryErrorCodeSeq;
    }

    // 添加vkey返回的错误码
    public void appendRetryErrorCode(String errcode) {
        // "0" is the initial marker: appending "101" then "102" gives "101" and then "101_102"; if
        // the first code appended is itself "0", the next code replaces it rather than joining it.
        if (retryErrorCodeSeq.equalsIgnoreCase("0")) {
            // 初始化
            retryErrorCodeSeq = "";
            retryErrorCodeSeq += errcode;
        } else {
            retryErrorCodeSeq += ("_" + errcode);
        }
    }

    public void incrementRetryTimes() {
        ++retryTimes;
    }

    public boolean isAdUseProxy() {
        return adUseProxy;
    }

    public void setAdUseProxy(boolean enable) {
        this.adUseProxy = enable;
    }

    /**
     * Refreshes SSID and BSSID from the current connection (empty results keep the old values) and
     * clears playUrl, so play_url is left out until a new URL is set.
     */
    public void updateNetworkInfo() {
        setSsid(TVKVcSystemInfo.getSSID(TVKCommParams.getApplicationContext()));
        setBssid(TVKVcSystemInfo.getBSSID(TVKCommParams.getApplicationContext()));
        playUrl = null;
    }

    /**
     * Because dolbyLevel is an int, the digit pairs become 0, 1, 10 and 11, so phone_dolby_level
     * is sent as "1" for audio only, not "01".
     */
    private void updateDolbyLevel() {
        boolean isDolbyAudioSupport = TVKDolbySupport.isAudioSupported(TVKCommParams.getApplicationContext());
        boolean isDolbyVideoSupport = TVKDolbySupport.isVideoSupported();

        if (!isDolbyVideoSupport && !isDolbyAudioSupport) {
            dolbyLevel = 0;
        } else if (isDolbyAudioSupport && !isDolbyVideoSupport) {
            dolbyLevel = 1;
        } else if (!isDolbyAudioSupport && isDolbyVideoSupport) {
            dolbyLevel = 10;
        } else if (isDolbyVideoSupport && isDolbyAudioSupport) {
            dolbyLevel = 11;
        }
    }

    private int getDolbyLevel() {
        if (dolbyLevel == -1) {
            updateDolbyLevel();
        }

        return dolbyLevel;
    }

    /**
     * Queried anew each time fillProperties builds a report.
     */
    private long getCpuUsage() {
        return TVKVcSystemInfo.getSystemCpuUsage(cpuStatPath, cpuStatId);
    }

    /**
     * Call before reportVv when play mode is 1, since realEventTime then uses this timestamp.
     */
    public void markStartTime() {
        startTime = System.currentTimeMillis();
    }

    // 上报时调用，刷新reportInfoMap，非点播模式优先取playerVideoInfo的，否则取TVKCommParams的
    public void refreshReportInfoMap() {
        Map<String, String> tmpReportInfoMap = null;
        try {
            // The video info's map is used only when play mode is non-zero and that map exists;
            // otherwise the global map from TVKCommParams is used.
            if (getPlayMode() != 0
                    && playerVideoInfo != null
                    && playerVideoInfo.getReportInfoMap() != null) {
                tmpReportInfoMap = playerVideoInfo.getReportInfoMap();
            } else if (TVKCommParams.getReportInfoMap() != null) {
                tmpReportInfoMap = TVKCommParams.getReportInfoMap();
            }
        } catch (Throwable e) {
            TVKLogUtil.i("TVKPlayerQualityReport[TVKPlayerQualityReport.java]", "reportInfoMap:" + e.toString());
        }

        // If neither source yields a map, or a lookup throws, the previous entries stay; otherwise
        // the old contents are replaced, not merged.
        if (null != tmpReportInfoMap) {
            reportInfoMap.clear();
            reportInfoMap.putAll(tmpReportInfoMap);
        }
    }
}
