package com.tencent.qqlive.webapp;

import java.io.File;

/**
 * 下载文件的监听器
 */
public interface IDownloadProgressListener {

    /**
     * 下载完成后调用
     */
    void onDownloadFinish(File file);

    /**
     * 下载错误
     * @param errorCode 错误码
     */
    void onDownloadError(int errorCode);
}
