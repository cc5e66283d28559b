/*
 * Shared table of integer codes and string keys for the offline download module: task events,
 * control-flow events, playback states, error codes, formats, CGI request kinds, download task
 * types and the names of statistics and request parameters. The listener's errorCode arguments
 * point here for their meaning. Every entry except two is a compile-time constant, which Java
 * copies into the code that reads it, so changing a value needs those callers rebuilt. The two
 * exceptions, PLATFORM_ANDROID_PHONEAPP and SDTFROM_PLAY, are read from the player SDK once, when
 * this class is first initialized. There are no methods and no required call order.
 */
package com.tencent.qqlive.modules.vb.offlinedownload.export;

import com.tencent.qqlive.tvkplayer.api.TVKSDKMgr;
import com.tencent.qqlive.utils.TVKUtils;

/**
 * 下载模块对外暴露的类型
 */
public class VBDownloadFacadeEnum {

    /**操作任务事件列表 开始 */
    public static final int DOWNLOAD_STARTDOWNLOAD = 1;		/**开始下载 */
    public static final int DOWNLOAD_STOPDOWNLOAD = 2;  	/**停止下载*/

    public static final int DOWNLOAD_FINISHEDDONLOAD = 3;	/**下载完成*/

    /**
     * The task-event codes 1 to 4 overlap numerically with the EVENT_ codes 1 to 4 and with the
     * OFFLINE_OPERATE codes, so a bare int only has meaning once you know which callback or field
     * carried it.
     */
    public static final int DOWNLOAD_ERROR_CHANGE = 4;		/**下载状态变化，断开,开通*/

    /**
     * 操作任务事件列表 结束
     */

    /// < 影响下载的控制流程 : 手动或自动
    public static final int EVENT_NETWORK_OFF = 1;

    /**
     * The EVENT_ values are control-flow codes of the kind the listener's flowType parameter
     * (described there as 控制流程) carries. They cover network, offline permission, playback, app
     * foreground, screen, p2p upload and acceleration changes.
     */
    public static final int EVENT_NETWORK_ON = 2;

    public static final int EVENT_OFFLINE_FORBIDDEN = 3; /// < 禁止下载

    public static final int EVENT_OFFLINE_ALLOWED = 4;   /// < 允许下载

    public static final int EVENT_PLAYPAUSE = 5;

    public static final int EVENT_PLAYRESUME = 6;

    public static final int EVENT_PLAYBUFFER = 7;

    public static final int EVENT_PLAYERROR = 8;

    public static final int EVENT_PLAYSTOP = 9;

    public static final int EVENT_NETWORK_ISWIFION = 9 ;

    public static final int EVENT_NETWORK_ISWIFIOFF = 10;

    public static final int EVENT_DOWNLOAD_PAUSE  = 11;

    public static final int EVENT_DOWNLOAD_RESUME  = 12;

    public static final int EVENT_APPTOBACK  = 13;

    public static final int EVENT_APPTOFRONT  = 14;

    public static final int EVENT_ON_PLAYING = 15; //有播放

    public static final int EVENT_NOT_PLAYING = 16; //无播放

    public static final int EVENT_P2PUPLOAD_ON = 17; //打开p2p上传

    public static final int EVENT_P2PUPLOAD_OFF = 18; //关闭p2p上传

    public static final int EVENT_PLAY_FORBIDDEN            = 5;

    public static final int EVENT_PLAY_ALLOWED              = 6;

    public static final int EVENT_SCREEN_ON = 19; //屏幕开启

    public static final int EVENT_SCREEN_OFF = 20; //息屏

    /**
     * No event in this table uses 22; the acceleration pair continues at 23 and 24.
     */
    public static final int EVENT_BUFFER_MORE_DATA = 21; //离线缓存时，更多播放回调

    public static final int EVENT_TRY_ACCELERATE_ON = 23;

    public static final int EVENT_TRY_ACCELERATE_OFF = 24;

    //正在playing状态
    public static final int PLAYING_STATE_ON_PLAYING = 0;

    //inseeking状态
    public static final int PLAYING_STATE_IN_SEEKING = 1;

    //blocking状态
    public static final int PLAYING_STATE_ON_BLOCKING = 2;

    //error状态，比如卡住或其他情况
    public static final int PLAYING_STATE_ON_PLAYERROR = 3;

    //再次blocking
    public static final int PLAYING_STATE_ON_SECONDBLOCKING = 4;
    /**
     * Playing states 0 to 5 describe the ordinary playback phases. The real-time phases jump to
     * 100 and 101, so a range check such as state <= 5 excludes them.
     */
    public static final int PLAYING_STATE_ON_PAUSE = 5;//pause状态

    public static final int PLAYING_STATE_ON_PREPLAY = 100;//prepare reatime playing状态
    public static final int PLAYING_STATE_ON_REALPLAY = 101;//reatime playing状态

    /// < 网络零时状态错误
    public static final int ERROR_NETWORK        = 10001;
    ///< out of memory解析内存不足
    public static final int ERROR_OUT_OF_MEMORY  = 10002;
    ///< 获取播放信息错误
    public static final int ERROR_PLAYDATA_NOT_FOUND = 10003;
    ///< 无该格式视频
    public static final int ERROR_FORMAT_NOT_FOUND = 10004;
    //// < http 请求失败
    public static final int ERROR_HTTP_ERROR = 10005;
    //// < cgi 失败
    public static final int ERROR_CGI = 10006;
    //// < 无效的视频点播信息
    public static final int ERROR_INVALID_VIDEO_INFO = 10007;
    //// < 无效的点播 json
    public static final int ERROR_INVALID_JSON = 10008;
    //// <  无效的 M3U8 格式文件
    public static final int ERROR_INVALID_M3U8 = 10009;

    /**
     * Codes 10001 to 10012 form the range for playback-info and download failures. China DRM has
     * its own code at 10100, and its details are the 1000xx values further down.
     */
    public static final int ERROR_DRM = 10010;
    //// < ts 文件下载异常
    public static final int ERROR_DOWNLOAD_FAILED = 10011;
    //// < LocalServer 启动异常
    public static final int ERROR_LOCALSERVER_FAILED = 10012;

    /**
     * These two player error values are small sub-codes, separate from the five-digit ERROR_
     * ranges above.
     */
    public static final int PLAYER_ERROR_REQUEST_REPEAT_TS = 1;
    public static final int PLAYER_ERROR_NO_REQUEST = 2;

    ///< 无效的存储路径或存储空间不足，无法下载
    public static final int ERROR_STORAGE = 20001;
    ///< 无法找到记录
    public static final int ERROR_REC_NOT_FOUND = 20002;
    /**
     * The 2000x range covers storage and record errors. Note the order here: GETKEY is 20006,
     * while URL and IP are 20004 and 20005.
     */
    public static final int ERROR_INVAL_GETKEY = 20006;
    public static final int ERROR_INVAL_URL = 20004;
    public static final int ERROR_INVAL_IP = 20005;

    ///< CHINA_DRM ERROR
    public static final int ERROR_CHINA_DRM                             = 10100;

    /**
     * DRM detail codes run from 100001 to 100004. They sit beside ERROR_CHINA_DRM (10100) and are
     * not derived from it.
     */
    public static final int DRM_ERR_NOTOKEN = 100001;
    public static final int DRM_ERR_NOLICENSE = 100002;
    public static final int DRM_ERR_INVALIDULR = 100003;
    public static final int DRM_ERR_FAILEDLOADED = 100004;
    /**
     * The 212xx offline codes share one numbering with the task-creation codes in
     * IVBDownloadRecord (SRC_ constants from 21248 upward).
     */
    public static final int ERROR_OFFLINE_TASKISEXIST = 21279; ///< 任务已经存在
    public static final int ERROR_OFFLINE_MCSISNULL = 21276; ///< cgi返回mcs为空
    /**
     * This value equals IVBDownloadRecord.SRC_GET_NULL_RECORD (21248), and the MCS code above
     * equals SRC_NULL_MCS (21276). A record's error code can therefore be compared directly with
     * these two.
     */
    public static final int ERROR_OFFLINE_NOTFOUNTRECORD = 21248; ///< 任务数据库中没有该任务
    public static final int ERROR_OFFLINE_DBDELETEFAIL = 21285; ///< 任务数删除失败
    public static final int ERROR_SWITCHVIDEO_PATHEMPTY = 21287;
    public static final int ERROR_SWITCHVIDEO_CREATEFAILED = 21288;

    /**
     * The 3000x codes form another group, with 30002 and 30003 unused here.
     */
    public static final int ERROR_CODE_QQOPEN_ERROR = 30001;
    public static final int ERROR_CODE_ILLEGAL_ARGUMENT = 30004;
    public static final int ERROR_CODE_SWTICH_ORIGNAL_URL = 30005;

    /**
     * This catch-all is 40000, unlike IVBDownloadRecord.SCR_UNKNOWN, which is 100. The two unknown
     * codes belong to different tables and must not be swapped.
     */
    public static final int ERROR_UNKNOWN = 40000;

    ///< 存储可用
    public static final int STORAGE_AVAILABLE = 1;
    ///<存储不可用
    public static final int STORAGE_UNAVAILABLE = 2;

    //Online Formats
    ///<高清MP4 点播
    public static final int MP4_VOD                    = 0;
    /**
     * The format ids are not in name order. The 20-minute MP4 is 5 while the 5-minute MP4 is 4,
     * and 2 and 3 are not used by this group.
     */
    public static final int MP4_LIVE                   = 1;
    ///<流畅MP4 点播
    public static final int MP4_20MIN                  = 5;
    ///<5分钟MP4 点播
    public static final int MP4_5MIN                   = 4;
    ///<PLAY DOWNLOAD 点播
    public static final int MP4_PLAY_DOWNLOAD        = 6;
    ///<hevc MP4 点播
    public static final int MP4_HEVC                 = 7;
    ///<HLS MULTI
    public static final int HLS_MULTI               = 8;
    /**
     * MP4_LAN stands apart from the 0 to 8 format ids at 100.
     */
    public static final int MP4_LAN                 = 100;
    ///<VLC/DLNA请求url
    public static final int REQUEST_URL_TARGET_TYPE_DLNA = 1;
    ///<PLayer本地播放url
    public static final int REQUEST_URL_TARGET_TYPE_PLAY = 0;
    ///<缓存URL
    public static final int REQUEST_URL_TARGET_TYPE_DOWNLOAD = 8;
    ///<投屏URL
    public static final int REQUEST_URL_TARGET_TYPE_CAST = 16;



    ///TESTURL
    public static final int REQUEST_URL_TARGET_TYPE_TEST = 64;

    /** 用于产品统计,公共参数 伪卡业务相关 */
    public static final String USER_UPC = "carrier_pesudo_code"; /** 伪卡码*/
    /**
     * For every String constant here, the run-time key is the literal text, not the field name.
     * Renaming the field changes nothing at run time, but editing the literal changes the key
     * itself.
     */
    public static final String USER_UPC_STATE = "carrier_pesudo_state"; /** 伪卡状态*/

    public static final String USER_SSTRENGTH = "sstrength"; //wifi信号强度

    /** appKey 鉴权相关参数*/
    public static final String CKEY_VERSION = "ckey_version"; /** 用于appKey鉴权 vkey版本信息*/
    /**
     * These five keys are the parameter names grouped under the appKey authentication comment
     * above.
     */
    public static final String CKEY_REQ_PARAM_KEY_FROM_PLATFORM = "from_platform"; /** 用于appKey鉴权 from_platform*/
    public static final String CKEY_REQ_PARAM_KEY_OTTFLAG = "ottflag"; /** 用于appKey鉴权 ottflag*/
    public static final String CKEY_REQ_PARAM_KEY_SPTEST = "sptest"; /** 用于appKey鉴权 sptest*/
    public static final String CKEY_REQ_PARAM_KEY_DLNA = "dlna"; /** 用于appKey鉴权 dlna*/
    public static final String CKEY_REQ_PARAM_KEY_TOUSHE = "toushe"; /** 用于appKey鉴权 toushe*/

    /** 用于产品统计, 当前网络类型 */
    public static final String USER_NETWORK_TYPE = "network_type"; /** 用于产品统计, 当前网络类型*/

    public static final String DLNA_PROJECTION = "projection";/** 用于产品统计DLNA投屏参数*/
    public static final String DLNA_PARAM_KEY_COOKIE = "cookie";
    public static final String PLAY_CURRENT_SPEED = "play_currentSpeed";
    public static final String PLAY_HEVC = "play_hevc";
    public static final String PLAY_HEVC_KEY = "hevclv";
    public static final String PLAY_SEQUENCE_ID = "play_sequence_id";
    public static final String PLAY_HISTORY_VID = "play_history_vid";
    public static final String TV_TASK_TYPE = "tv_task_type";
    public static final String TV_FIRST_PRE_COUNT = "tv_first_pre_count";
    /**TPM 离线Enum */
    public static final int OFFLINE_TYPE_AUTO = 0;
    /**
     * Together with OFFLINE_TYPE_AUTO (0), these follow the same 1 = mp4, 2 = hls numbering given
     * for IVBDownloadRecord.getDownloadType.
     */
    public static final int OFFLINE_TYPE_MP4 = 1;
    public static final int OFFLINE_TYPE_HLS = 2;

    public static final String PLAYING = "is_playing";                // 当前是否正在播放

    /**
     * In this pair HLS is 3, not the 2 used by OFFLINE_TYPE_HLS, so values from the two groups
     * cannot be mixed.
     */
    public static final int HTTP = 1;
    public static final int HLS = 3;

    /*****下载任务类型 取值有两个，HLS-VOD和HLS-LIVE,MP4-VOD MP4-LIVE*/
    public static final int HLS_VOD = 2; //HLS-VOD 点播
    /**
     * HLS_LIVE has the same value as HLS (3). The MP4 counterparts named in the header comment are
     * MP4_VOD (0) and MP4_LIVE (1) further up.
     */
    public static final int HLS_LIVE = 3; //HLS-LIVE 直播

    public static final String PLAY_CDN_CLIENT_IP = "play_cdn_clientIp";
    public static final String PLAY_CDN_SERVER_IP = "play_cdn_serverIp";
    public static final String PLAY_CDN_PROTOVER = "protover";
    public static final String PLAY_CDN_PROTO = "proto";
    //统计中获取用户当前首选断码率类型
    public static final String PLAY_CAPACITY_LEVEL = "play_capacity_level";
    ///<标识播放器播放SDK版本
    public static final int PLAY_PLAYER_TYPE = 3;
    /**离线和在线获取播放信息接口 */
    public static final String OPEN_VINFO_SERVER = "https://graph.qq.com/v3/video/get_v_info";
    public static final String OPEN_VKEY_SERVER = "https://graph.qq.com/v3/video/get_v_key";
    public static final String PLAY_END_TIME = "play_end_time";
    public static final String PLAY_START_TIME = "play_start_time";
    public static final String PLAY_SPEED = "play_speed";
    public static final String PLAY_SWITCH_P2P = "play_switch_p2p"; //flag for p2p
    public static final String QQ_IS_VIP = "qq_is_vip";
    public static final String WX_OPEN_ID = "wx_open_id";

    public static final String PLAY_FORCE_ONLINE = "play_force_online";

    public static final String ENABLE_START_PLAY_BY_CDN_URL = "enableCdnPlay";

    /**CGI请求类型*/
    public static final int CGI_TYPE_CHECKTIME = 0;
    /**
     * CGI request kinds are numbered from 0: checktime, vinfo, vkey, full vinfo and IPv6 vinfo.
     */
    public static final int CGI_TYPE_VINFO = 1;
    public static final int CGI_TYPE_VKEY = 2;
    public static final int CGI_TYPE_VINFO_ALL = 3;
    public static final int CGI_TYPE_VINFO_IPV6 = 4;

    public static final int CGI_MODEL_TYPE_ONLINE_VINFO = 101;
    public static final int CGI_MODEL_TYPE_ONLINE_VBKEY = 103;

    public static final int TP_HLS_LIVE = 103;

    /**
     * This flag separates online requests (0) from offline requests (1).
     */
    public static final int CGI_REQUEST_TYPE_ONLINE = 0;
    public static final int CGI_REQUEST_TYPE_OFFLINE = 1;

    /**
     * These three values classify a failed CGI request: 0 when the response was empty, 1 for a
     * network error, and 2 for an error reported by the CGI itself.
     */
    public static final int CGI_REQUEST_ERROR_TYPE_NON_HTTP_ERROR = 0; //网络返回空
    public static final int CGI_REQUEST_ERROR_TYPE_HTTP_ERROR = 1; //网络error
    public static final int CGI_REQUEST_ERROR_TYPE_CGI_ERROR = 2; //cgierror

    /**
     * The two bases are 200 apart: the vinfo base is 1300000 and the vkey base is 1300200.
     */
    public static final int CGI_ERROR_GETVKEY_BASE = 1300200;
    public static final int CGI_ERROR_GETVINFO_BASE = 1300000;

    public static final String USER_APP_VERSION = "app_version_name";
    /**
     * This value is evaluated once, at class initialization, by passing TVKSDKMgr.getPlatform()
     * and 10303 to TVKUtils.optInt. A platform set in the SDK after this class is first touched is
     * not picked up.
     */
    public static final int PLATFORM_ANDROID_PHONEAPP = TVKUtils.optInt(TVKSDKMgr.getPlatform(),10303);//平台
    public static final String USER_APP_VERSION_CODE = "app_version_code"; //版本号
    public static final String SDTFROM_2_FD_PLAY = "fceg";
    /**
     * Like the platform above, this is fixed at whatever TVKSDKMgr.getSdtfrom() returns when the
     * class is initialized. It is not a compile-time constant, so every read goes through this
     * class rather than an inlined copy.
     */
    public static final String SDTFROM_PLAY = TVKSDKMgr.getSdtfrom(); //播放sdtfrom
    public static final String SDTFROM_PLAY_DF = "v5000"; //在线播放sdtfrom
    public static final String SDTFROM_2_FD_OFFLINE = "fcgg";
    public static final String SDTFROM_OFFLINE = "v5020"; //离线播放sdtfrom
    /**
     * The next four are map keys under which the online and offline sdtfrom values, plus their
     * 2_fd variants, are stored. The values themselves are the literals just above.
     */
    public static final String USER_ONLINE_SDTFROM = "sdtfrom_online"; //在线sdtfrom
    public static final String USER_OFFLINE_SDTFROM = "sdtfrom_offline"; //离线sdtfrom
    public static final String USER_ONLINE_SDTFROM_2_FD = "sdtfrom_online_2_fd";
    public static final String USER_OFFLINE_SDTFROM_2_FD = "sdtfrom_offline_2_fd";

    public static final String USER_APP_PRIVATEKEY = "app_private_key";
    public static final String USER_PLATFORM = "platform";
    public static final String USER_PFVERSION = "pfversion";
    public static final String USER_DEVICE_ID = "device_id";
    public static final String USER_GUID = "GUID";
    public static final String USER_MAC = "mac";
    public static final String USER_OS_VERSION = "os_version";
    public static final String USER_DEVICE_MODEL = "device_model";
    public static final String USER_MDVERSION = "mdversion";

    public static final String USER_LONGITUDE = "longitude";

    public static final String USER_LATITUDE = "latitude";

    public static final String USER_SIGNAL = "signal_strength";

    public static final String USER_MCC = "MCC";

    public static final String USER_MNC = "MNC";

    public static final String USER_BSSID = "BSSID";

    public static final String USER_SSID = "SSID";

    public static final String USER_QQ = "QQ";

    public static final String PLAY_EXT_PARAM = "play_request_param";
    /**
     * The request type records whether playback info comes from CGI (1) or JCE (2).
     */
    public static final int REQUEST_TYPE_CGI                       = 1; ///< 通过CGI 获取
    public static final int REQUEST_TYPE_JCE                       = 2; ///< 通过JCE 获取
    //~ HLS URL Type start
    ///<媒体URL
    public static final int URL_AUDIO              = 101;
    public static final int URL_SUBTITLE           = 204;

    public static final String ENABLE_P2PPROXY = "enable_p2pproxy";
    public static final String HTTPPROXY_CONFIG = "httpproxy_config";

    public static final String KEY_PARAM_XML_SWITCH = "xmlparse";
    public static final String MAX_USE_MEMORY = "max_use_memory";

    public static final String OFFLINE_DOWNLOAD_MULTCOUNT = "offlineDownloadmultCount";

    /**
     * The PLAY_ index values here repeat across groups: FIRST_BUFFERED and SEEK_COUNT are both 0,
     * and SECOND_BUFFERED and AD_DURATION are both 1. The constant's name, not its number, tells
     * them apart.
     */
    public static final int PLAY_LOADING = 2;

    public static final int PLAY_AD_DURATION = 1;

    public static final int PLAY_PROPERTY_FIRST_BUFFERED     = 0;

    public static final int PLAY_PROPERTY_SECOND_BUFFERED    = 1;

    public static final int PLAY_SEEK_COUNT = 0;
    /**
     * Download task types 0 to 6 are short-lived or prepare downloads, some of them looping.
     * Offline cache downloads jump to 100 and live playback to 9999, so a check such as type < 100
     * singles out the prepare-style tasks.
     */
    public static final int DOWNLOAD_TASK_TYPE_HLS_VOD = 0; // 单次下载
    public static final int DOWNLOAD_TASK_TYPE_HLS_VOD_LOOP = 1; // 循环下载
    public static final int DOWNLOAD_TASK_TYPE_HLS_ADV = 2; // adv 下载 复用 prepare 下载逻辑

    public static final int DOWNLOAD_TASK_TYPE_HLS_ADV_LOOP = 3; // 循环adv 下载 复用 prepare 下载逻辑

    public static final int DOWNLOAD_TASK_TYPE_HLS_DETAIL_PREPARE = 4; //detail page prepareDownload 下载

    public static final int DOWNLOAD_TASK_TYPE_HLS_NEXT_PREPARE = 5; // next task prepareDownload 下载

    public static final int DOWNLOAD_TASK_TYPE_HLS_HOT_SPOT_PREPARE = 6; // hot spot prepareDownload 下载

    public static final int DOWNLOAD_TASK_TYPE_HLS_OFFLINE_DOWNLOAD = 100; // 缓存视频的下载

    public static final int DOWNLOAD_TASK_TYPE_HLS_LIVE = 9999;  //直播回看

    public static final String DOWNLOAD_AND_PLAY = "download_and_play";


    /**
     * The cache modes are numbered 0 to 3, with 0 as the default.
     */
    public static final int CACHE_DEFAULT = 0;
    public static final int CACHE_USE = 1;
    public static final int CACHE_NO_USE = 2;
    public static final int CACHE_NEED_VINFO = 3;

    /**
     *自适应选择
     */
    public static final int AUTO = 0;
}
