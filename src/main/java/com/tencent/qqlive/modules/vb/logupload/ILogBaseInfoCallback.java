package com.tencent.qqlive.modules.vb.logupload;

/** 日志上报的基础信息，用于统计数据的定位 */
public interface ILogBaseInfoCallback {
    /**
     * 获取腾讯视频账号系统 UserId
     */
    String getVUId();

    /**
     * 获取QIMEI
     */
    String getQIMEI();

    /**
     * 获取omgid
     */
    String getOMGID();

    /**
     * 获取机器的guid
     */
    String getGUID();

    /**
     * 获取机器的qqOpenId
     */
    String getQQOpenId();

    /**
     * 获取android 版本号
     */
    String getAndroidVersion();

    /**
     * 获取android id
     */
    String getAndroidId();

    /**
     * 获取QQ uin id
     */
    String getQQUin();

    /**
     * 获取当前App的版本号（VB的版本号）
     */
    String getVersionName();

    /**
     * 获取APP 的名字
     */
    String getAppName();

    /**
     * 获取当前网络信息
     */
    String getNetWorkType();

    /**
     * 机器是否有 sdCard
     */
    String isSDCardExist();

    /**
     * 获取bucketId
     */
    String getBucketId();

    /**
     * 获取TVK 版本
     */
    String getTVKCurrentVersion();

    /**
     * 获取单个子包最大限制大小
     */
    int getMaxSubpackage();

    /**
     * 获取设置的日志级别
     */
    int getLogType();

    /**
     * Defaults to false, so implementations only override it when they need to return true. The
     * result is fixed by the implementation, not stored here.
     */
    default boolean isCloseRetry() {
        return false;
    }
}
