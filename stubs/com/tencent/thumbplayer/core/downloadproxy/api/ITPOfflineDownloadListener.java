// Stand-in for the ThumbPlayer download proxy SDK (com.tencent.thumbplayer.core.downloadproxy, an outside native SDK; the tree holds none of it).
package com.tencent.thumbplayer.core.downloadproxy.api;

import java.util.Map;

/** Told of an offline download's progress and end. */
public interface ITPOfflineDownloadListener {
    void onDownloadProgressUpdate(int playableDuration, int downloadSpeed, long downloadedBytes, long totalBytes,
            String extraInfo);

    void onDownloadFinish();

    void onDownloadError(int errorCode, int errorType, String extraInfo);

    void onDownloadProtocolUpdate(String newProtocol, String extraInfo);

    void onDownloadCdnUrlUpdate(String newCdnUrl);

    void onDownloadCdnUrlInfoUpdate(String newCdnUrl, String newCdnIp, String newCdnHost, String extraInfo);

    void onDownloadCdnUrlExpired(Map<String, String> urlParams);

    void onDownloadStatusUpdate(int downloadStatus);
}
