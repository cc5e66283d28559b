package com.tencent.qqlive.modules.vb.offlinedownload;

import android.app.Service;

/**
 * 为离线下载Service提供保活能力的管理Manager
 */

public interface IVBDownloadServiceKeepAliveManager {

    /**
     * 启动Service的保活
     * @param downloadService 离线下载的Service
     */
    void startKeepAlive(Service downloadService);
}
