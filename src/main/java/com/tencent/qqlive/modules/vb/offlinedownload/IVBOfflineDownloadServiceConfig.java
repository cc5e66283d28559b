/*
 * Supplies the values the offline download SDK starts from: identifying strings, the initial
 * storage devices and selected storage id, initial user data and the concurrent download limit.
 * The keep-alive manager and the scheduled thread pool may be null, and callers must handle that.
 */
package com.tencent.qqlive.modules.vb.offlinedownload;

import androidx.annotation.Nullable;

import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

/**
 * 离线下载SDK配置
 */
public interface IVBOfflineDownloadServiceConfig {
    /**
     * STA GUID
     */
    String getStaGuid();

    /**
     * 平台标志
     */
    String getPlatform();

    /**
     * Appkey
     */
    String getAppKey();

    /**
     * 初始存储设备信息
     */
    Map<String, String> getInitialStorageDevices();

    String getInitialCurrentStorageId();

    /**
     * 用户关键数据
     */
    Map<String, Object> getInitialUserData();

    /**
     * 最大同时离线下载个数
     */
    int getInitialMultipleDownloadLimit();

    /**
     * 离线下载Service保活管理器
     */
    @Nullable IVBDownloadServiceKeepAliveManager getKeepAliveManager();

    /**
     * 离线下载线程池
     */
    @Nullable ScheduledExecutorService getOfflineDownloadThreadPoolExecutor();
}
