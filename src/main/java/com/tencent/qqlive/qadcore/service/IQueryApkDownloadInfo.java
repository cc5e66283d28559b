package com.tencent.qqlive.qadcore.service;

/**
 * The answer of the host's download service to a query about one apk download.
 */
public interface IQueryApkDownloadInfo {
    void onGetApkDownloadInfo(String downloadUrl, String packageName, int state, float progress, String savePath);
}
