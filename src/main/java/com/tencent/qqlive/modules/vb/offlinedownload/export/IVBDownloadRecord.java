package com.tencent.qqlive.modules.vb.offlinedownload.export;

/**
 * 下载任务记录
 */
public interface IVBDownloadRecord {

    /**
     * SCR_ status codes run 0 to 15, but 9 and 13 are not assigned. SCR_UNKNOWN sits apart at 100.
     */
    int SCR_NO_ERROR = 0;
    int SCR_ACCESS_STORAGE_FAILED = 1;
    int SCR_STORAGE_FULL = 2;
    int SCR_NETWORK_FORBIDDEN = 3;
    int SCR_NETWORK_BAD = 4;
    int SCR_URL_ERR = 5;
    int SCR_IP_FORBIDDEN = 6;
    int SCR_APP_EXIST = 7;
    int SCR_OUT_OF_MEMORY = 8;
    int SCR_UPDATE_FAILED = 10;
    int SCR_UPDATE_DBERROR = 11;
    int SCR_COPYRIGHT_LIMIT = 12;
    int SCR_ISCHARGE_LIMIT = 14;
    int SCR_FILE_NOT_FOUND = 15;
    int SCR_UNKNOWN = 100;

    //创建任务失败
    int SRC_GET_NULL_RECORD = 21248;
    /**
     * SRC_ codes are task-creation failures in the 212xx range. SRC_GET_NULL_RECORD above has the
     * same value as VBDownloadFacadeEnum.ERROR_OFFLINE_NOTFOUNTRECORD, so either name matches that
     * code.
     */
    int SRC_NO_KEY = 21254;
    int SRC_FORMATID_FAIL = 21255;
    int SRC_GET_VINFO_FAIL = 21256;
    int SRC_GET_VKEY_FAIL = 21257;
    int SRC_NULL_URL = 21258;
    int SRC_NEW_TASK_FAIL = 21259;
    int SRC_UPDATE_RECORD_FAIL = 21260;
    int SRC_UPDATE_VINFO_FAIL = 21261;
    int SRC_WRITE_CACHE_FAIL = 21263;
    int SRC_CHECKTIME_FAIL = 21271;
    int SRC_GET_NULL_HTTPSERVICE = 21280;
    int SRC_NETWORK_UNAVAILABLE = 21281;
    int SRC_MD5_FAIL = 21284;
    /**
     * This constant is out of numeric order. Its value equals
     * VBDownloadFacadeEnum.ERROR_OFFLINE_MCSISNULL. That class also uses 21279, 21285, 21287 and
     * 21288 in the same range, so a new code here must avoid them.
     */
    int SRC_NULL_MCS = 21276;


    /**
     * 获取下载实例ID, 唯一标识key
     */
    String getRecordId();

    /**
     * 获取下载实例ID, 唯一标识key
     */
    String getGlobalId();

    /**
     * 获取下载任务错误码
     *
     * @return 错误码
     */
    int getErrorCode();

    int getExtendErrorCode();

    int getRecordType();

    /**
     * 获取清晰度
     *
     * @return 清晰度
     */
    String getFormat();

    String getActualFormat();

    /**
     * 获取 vid
     *
     * @return vid
     */
    String getVid();

    int getDuration();

    /**
     * 获取创建任务时间
     *
     * @return 创建时间
     */
    long getCreateTimestamp();

    /**
     * 获取任务首图url
     *
     * @return 首图url
     */
    String getImageUr();

    /**
     * 获取下载视频完整名称
     *
     * @return description
     */
    String getVideoName();

    /**
     * 当前下载文件的位置, 存储根路径
     *
     * @return round path string
     */
    String getStorage();

    /**
     * @return fs type
     */
    int getFsType();

    /**
     * 视频存放地址
     *
     * @return video store path
     */
    String getVideoPath();

    String getEpisodeUrl();

    /**
     * ngv 任务的分集名称/电影名称
     *
     * @return 分集名称/电影名称
     */
    String getEpisodeName();

    /**
     * 获取下载状态
     *
     * @return 下载状态
     */
    int getState();

    /**
     * 获取当前文件大小
     *
     * @return 当前文件大小
     */
    long getCurrentSize();

    /**
     * 获取视频的总大小
     *
     * @return 视频的总大小
     */
    long getFileSize();

    /**
     * 返回video type id
     *
     * @return video type id
     */
    String getModuleId();

    /**
     * 获取视频对应的 cover id
     *
     * @return 视频对应的 cover id
     */
    String getCoverId();

    /**
     * 是否包年包月付费
     *
     * @return is charge
     */
    boolean isCharge();

    /**
     * 获取下载的类型: 1 mp4 2 hls
     *
     * @return the download type
     */
    int getDownloadType();

    /**
     * 获取任务的比特率
     *
     * @return bit rate
     */
    int getBitrate();

    int getEncrypt();

    String getKeyId();

    int getPostfix();

    String getFormatId();

    long getPlayDuration();

    int getIsP2p();

    int getCanPlayTsCount();

    int getAccelerateSpeed();

    /**
     * 是否是drm视频
     *
     * @return is drm
     */
    boolean isDrm();
}
