package com.tencent.qqlive.qadcore.service;

/**
 * Told by the host's download service about every apk download it runs.
 */
public interface IApkDownloadListener {
    void onDownloadTaskProgressChanged(String downloadUrl, String packageName, float progress);

    void onDownloadTaskStateChanged(String downloadUrl, String packageName, int state, int errorCode,
                                    String message, String savePath);
}
