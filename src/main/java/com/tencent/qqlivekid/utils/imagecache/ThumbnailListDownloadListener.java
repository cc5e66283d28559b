/*
 * Reports thumbnail list download progress as finished out of total; result code zero means
 * success, negative codes mean failure.
 */
package com.tencent.qqlivekid.utils.imagecache;

public interface ThumbnailListDownloadListener {
    public static final int CODE_CANCELLED = -2;
    public static final int CODE_FAIL = -3;
    public static final int CODE_INVALID_INPUT = -1;
    public static final int CODE_OK = 0;

    void onProgress(int finished, int total);
}
