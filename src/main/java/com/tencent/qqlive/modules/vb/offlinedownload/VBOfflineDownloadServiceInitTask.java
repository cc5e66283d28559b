/*
 * Runs the main- or child-process setup with the given config, then calls onInit so the service's
 * routing flag uses the pid just recorded.
 */
package com.tencent.qqlive.modules.vb.offlinedownload;

public class VBOfflineDownloadServiceInitTask {
    public static void init(IVBOfflineDownloadServiceConfig iVBDownloadServiceConfig, boolean isMainProcess) {
        if (isMainProcess) {
            VBMainProcessInitImpl.init(iVBDownloadServiceConfig);
        } else {
            VBChildProcessInitImpl.init(iVBDownloadServiceConfig);
        }
        VBOfflineDownloadService.getServiceInstance().onInit();
    }
}
