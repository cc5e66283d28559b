/*
 * Declares the states a file scan goes through, from idle to finished.
 */
package com.tencent.qqlivekid.offline.client.local.video_scanner;

/**
 * 文件扫描
 */
public interface IFileScan {

    /**
     * 扫描状态
     */
    enum ScanState {
        IDLE, SCANNING, CANCELING, FINISHED,
    }
}
