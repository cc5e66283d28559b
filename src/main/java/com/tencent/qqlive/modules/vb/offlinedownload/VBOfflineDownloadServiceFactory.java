/*
 * Public entry point that hands out the shared offline-download service singleton.
 */
package com.tencent.qqlive.modules.vb.offlinedownload;

public class VBOfflineDownloadServiceFactory {

    public static IVBOfflineDownloadService create() {
        return VBOfflineDownloadService.getServiceInstance();
    }
}
