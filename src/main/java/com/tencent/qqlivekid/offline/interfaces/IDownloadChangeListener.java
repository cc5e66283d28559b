/*
 * Per-download callbacks keyed by vid and format: progress figures, and status changes with an
 * error code.
 */
package com.tencent.qqlivekid.offline.interfaces;

public interface IDownloadChangeListener {
    void onDownloadProgress(String vid, String format, long progress, int speed, int accelerateSpeed, long fileSize, long canPlayDuration);

    void onTaskStatusChange(String vid, String format, String preKey, int status, int errorCode);
}
