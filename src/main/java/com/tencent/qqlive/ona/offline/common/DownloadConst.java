/*
 * Holds the shared constants of the offline download feature: the preference file name, report
 * keys and parameter names, record type codes, on/off flag values, error codes, usage-exception
 * codes, download states and storage states. There is no behaviour here, only values that other
 * code compares against. Numbers repeat across groups (1001 is both EXCEPTION_MOBILE_NETWORK and
 * STATE_ADD_SUCCESS), so a code has meaning only together with the group it is checked against.
 */
package com.tencent.qqlive.ona.offline.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DownloadConst {

    /**
     * Name of the preference file the download settings live in. Renaming it would point readers
     * at a new, empty file.
     */
    public static final String DOWNLOAD_PREFERENCE_FILE = "download_preference_file";

    /**
     * The report keys are literal strings sent as they are written, so editing a value changes the
     * key itself, not just the constant.
     */
    public static final String DOWNLOAD_USER_CENTER_REPORT_KEY = "userCenter_download_item";

    public static final String DOWNLOAD_FINISH_GROUP_REPORT_KEY = "userCenter_download_sencondPage_list";

    public static final String DOWNLOAD_FINISH_ITEM_REPORT_KEY = "userCenter_download_sencondPage_item";

    public static final String DOWNLOAD_DOWNLOADING_ITEM_REPORT_KEY =
            "userCenter_download_sencondPage_ing";

    public static final String DOWNLOAD_SECOND_PAGE_REPORT_KEY =
            "userCenter_download_secondpage";

    public static final String DOWNLOAD_SECOND_PAGE_EDIT_CLICK =
            "userCenter_download_sencondPage_edit";

    /**
     * Success code. It sits just below the error codes, which start at 1, so it never collides
     * with them.
     */
    public static final int CODE_OK = 0;

    /**
     * SOURCE retention discards the annotation at compile time. It declares no members here and so
     * constrains nothing.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DownloadDataType {
    }

    /**
     * 单个下载记录的类型
     */
    // 视频下载
    public static final int TYPE_DOWNLOAD_VIDEO = 0;
    // CP推荐
    public static final int TYPE_DOWNLOAD_YUEWEN = 1;
    // 游戏推荐
    public static final int TYPE_DOWNLOAD_GAME = 2;
    // 正在下载
    public static final int TYPE_DOWNLOAD_DOWNLOADING = 3;
    // 未知
    public static final int TYPE_DOWNLOAD_UNKNOWN = -1;

    // 未开通VIP不检查是否包年包月
    public static final int CHARGE_FLAG_FALSE = 0;
    // VIP检查是否已购买包月、包年
    public static final int CHARGE_FLAG_TRUE = 1;

    //是否检查VIP能否下载
    public static final int NEED_CHECK_VIP_FLAG_TRUE = 1;
    /**
     * Each flag pair encodes true as 1 and false as 0, the same convention as the CHARGE_FLAG
     * pair.
     */
    public static final int NEED_CHECK_VIP_FLAG_FALSE = 0;

    /**
     * Follows the same 1/0 encoding as the other flag pairs.
     */
    public static final int WATCH_FLAG_TRUE = 1;
    public static final int WATCH_FLAG_FALSE = 0;

    /**
     * Follows the same 1/0 encoding as the other flag pairs.
     */
    public static final int SINGLE_FLAG_TRUE = 1;
    public static final int SINGLE_FLAG_FALSE = 0;

    // 以下是快速下载模块的错误码
    public static final int ERROR_GET_WRITABLE_DATEBASE = 1; // 获取本地数据库失败
    /**
     * The fast-download error codes run from 1 to 17 without gaps, so a new code belongs at 18.
     */
    public static final int ERROR_GET_READABLE_DATEBASE = 2; // 获取可读本地数据库失败
    public static final int ERROR_ADD_RECORD = 3; // 数据库添加下载记录失败
    public static final int ERROR_FINISH_RECORD = 4; // 数据库标记下载完成失败
    public static final int ERROR_REMOVE_RECORD = 5; // 数据库标记下载删除失败
    public static final int ERROR_GET_ALL_FINISHED_SIZE = 6; // 获取免流下载完成记录总大小失败
    public static final int ERROR_GET_ALL_UNFINISHED_SIZE = 7; // 获取免流未下载完成记录总大小失败
    public static final int ERROR_QUERY_DOWNLOAD_LIST = 8; // 获取免流下载列表失败
    public static final int ERROR_UPDATE_RECORD = 9; // 数据库更新记录失败
    public static final int ERROR_QUERY_GROUP = 10; // 查询组失败
    public static final int ERROR_QUERY_RECORD = 11; // 查询视频失败
    public static final int ERROR_GET_FINISHED_RECORD_LIST = 12; // 读取已下载视频列表失败
    public static final int ERROR_GET_FINISHED_GROUP_LIST = 13; // 读取完成下载组列表失败
    public static final int ERROR_REMOVE_FINISHED_GROUP_LIST = 14; // 删除完整下载组记录
    public static final int ERROR_GET_UNWATCHED_COUNT = 15; // 获取未看数错误
    /**
     * Code for a failed integrity check, distinct from the database failure codes around it.
     */
    public static final int ERROR_INTEGRITY_VERIFY_FAIL = 16; // 完整性校验失败
    public static final int ERROR_MIGRATE_RECORD = 17; // 迁移下载记录失败

    /**
     * 使用异常
     */
    // 使用非WIFI网络
    public static final int EXCEPTION_MOBILE_NETWORK = 1001;
    // 网络断开
    public static final int EXCEPTION_NO_NETWORK = 1002;
    // 存储异常
    public static final int EXCEPTION_STORAGE = 1003;
    // 联通用户，非联通WIFI网络
    public static final int EXCEPTION_UNICOM_APN = 1004;

    /**
     * Download State
     */
    // 未开始（包括暂停状态，错误状态（可重试情况下），等待中转态）
    public static final int STATE_NONE = -1;
    // 正在下载
    public static final int STATE_DOWNLOADING = 1;
    // 已经暂停
    public static final int STATE_PAUSE = 2;
    // 下载已经完成
    public static final int STATE_FINISH = 3;
    // 下载出错
    public static final int STATE_ERROR = 4;
    // 添加成功
    public static final int STATE_ADD_SUCCESS = 1001;
    // 添加失败
    public static final int STATE_ADD_FAIL = 1002;
    // 开始成功
    public static final int STATE_START_SUCCESS = 1003;
    // 开始失败
    public static final int STATE_START_FAIL = 1004;
    // 停止成功
    public static final int STATE_STOP_SUCCESS = 1005;
    // 停止失败
    public static final int STATE_STOP_FAIL = 1006;
    // 删除任务成功
    public static final int STATE_REMOVE_SUCCESS = 1007;
    // 删除任务失败
    public static final int STATE_REMOVE_FAIL = 1008;
    // 预添加任务成功
    public static final int STATE_PRE_ADD_SUCCESS = 1009;
    // 预暂停任务
    public static final int STATE_PRE_PAUSE = 1010;
    // 初始化取key中
    public static final int STATE_WAITING = 0;
    // 指纹校验中
    public static final int STATE_FINGER_CHECKING = 200;

    /**
     * STORAGE TYPE
     */
    public static final int STORAGE_NORMAL = 0;
    // 外部存储卡移除
    public static final int STORAGE_REMOVE = 1;
    // 存储已满
    public static final int STORAGE_FULL = 2;

    /**
     * bugly 标签
     */
    public static final String CRASH_KEY = "IOfflineService";

    /**
     * 下载上报key
     */
    public static final String OFFLINE_CACHE_TAG = "offline_cache_tag";

    /**
     * Parameter names for download reports. Each value is the literal key, so changing it changes
     * what gets reported.
     */
    public static final String DOWNLOAD_REPORT_PARAM_CID = "cid";
    public static final String DOWNLOAD_REPORT_PARAM_LID = "lid";
    public static final String DOWNLOAD_REPORT_PARAM_CBID = "cbid";
    public static final String DOWNLOAD_REPORT_PARAM_VID = "vid";
    public static final String DOWNLOAD_REPORT_PARAM_ITEM_TYPE = "item_type";
    public static final String DOWNLOAD_REPORT_PARAM_BID = "bid";

    /**
     * String counterparts of the record types: video, game and YUEWEN map to "video", "game" and
     * "novel". No string exists for TYPE_DOWNLOAD_DOWNLOADING or TYPE_DOWNLOAD_UNKNOWN.
     */
    public static final String DOWNLOAD_REPORT_PARAM_VIDEO = "video";
    public static final String DOWNLOAD_REPORT_PARAM_GAME = "game";
    public static final String DOWNLOAD_REPORT_PARAM_YUEWEN = "novel";

    /**
     * The group id has two spellings, "groupid" and "group_id", held as separate constants because
     * they are different keys and not interchangeable.
     */
    public static final String DOWNLOAD_REPORT_PARAM_GROUP_ID = "groupid";
    public static final String DOWNLOAD_REPORT_PARAM_GROUP_ID_WITH_UNDERSCORE = "group_id";
    /**
     * Key for a package name parameter, next to the group keys.
     */
    public static final String DOWNLOAD_REPORT_PARAM_PACKAGE_NAME = "package_name";
}
