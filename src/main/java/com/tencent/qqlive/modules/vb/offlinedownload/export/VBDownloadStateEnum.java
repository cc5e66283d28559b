/*
 * Defines int constants 0 through 8 naming download states; as interface fields they are
 * implicitly public, static and final.
 */
package com.tencent.qqlive.modules.vb.offlinedownload.export;

public interface VBDownloadStateEnum {
    int STATE_WAITTING = 0;
    int STATE_DOWNLOADING = 1;
    int STATE_PAUSE = 2;
    int STATE_FINISH = 3;
    int STATE_ERROR = 4;

    int STATE_DOWNLOAD_REQUESTED = 5;
    int STATE_PAUSE_REQUESTED = 6;
    int STATE_REMOVE_REQUESTED = 7;
    int STATE_TEMP_PAUSED = 8;
}
