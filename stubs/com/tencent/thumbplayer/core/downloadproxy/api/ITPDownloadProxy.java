// Stand-in for the ThumbPlayer download proxy SDK (com.tencent.thumbplayer.core.downloadproxy, an outside native SDK; the tree holds none of it).
package com.tencent.thumbplayer.core.downloadproxy.api;

import android.content.Context;

/** The download proxy: offline downloads into its storage. */
public interface ITPDownloadProxy {
    int init(Context context, TPDLProxyInitParam param);

    void setLogListener(ITPDLProxyLogListener listener);

    void pushEvent(int event);

    void setUserData(String key, Object value);

    int startOfflineDownload(String fileId, TPDownloadParam param, ITPOfflineDownloadListener listener);

    int startClipOfflineDownload(String fileId, int clipCount, ITPOfflineDownloadListener listener);

    boolean setClipInfo(int taskId, int clipNo, String keyId, TPDownloadParam param);

    int startTask(int taskId);

    void stopOfflineDownload(int taskId);

    int removeStorageCache(String resourceId);

    void updateStoragePath(String path);
}
