/*
 * Defines int constants naming download types, where the values jump from 4 to 9.
 */
package com.tencent.qqlive.modules.vb.offlinedownload.export;

public interface VBDownloadTypeEnum {
    int TYPE_MP4 = 1;
    int TYPE_HLS = 2;
    int TYPE_MP4_5MIN = 3;
    int TYPE_MP4_20MIN = 4;
    int TYPE_GAME_FILE_DOWNLOAD = 9;
}
