/*
 * Singleton entry point for fetching rich-media packages: loadRichMedia first evicts the oldest
 * cache entry when the cache is full, then gives the URL to a QAdFileFetcher that targets the
 * MD5-named zip path from QAdRichMediaCache.
 */
package com.tencent.qqlive.mediaad.cache;

import android.text.TextUtils;

import com.tencent.qqlive.qadcore.utility.AdCoreSystemUtil;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadview.qadimageview.QAdFileFetcher;

/**
 * 内嵌视频富媒体下载管理类
 */
public class QAdRichMediaDownloadManager {

    private static final QAdRichMediaDownloadManager INSTANCE = new QAdRichMediaDownloadManager();

    public static QAdRichMediaDownloadManager get() {
        return INSTANCE;
    }

    private QAdRichMediaDownloadManager() {

    }

    /**
     * Exceptions from eviction or download are caught and printed.
     */
    public void loadRichMedia(String url) {
        try {
            QAdRichMediaCache.removeOldOrder();
            downloadRichMediaFodder(url);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Only http URLs are fetched, and only over Wi-Fi; otherwise nothing happens.
     */
    private void downloadRichMediaFodder(String url) {
        if (!TextUtils.isEmpty(url) && AdCoreUtils.isHttpUrl(url)) {
            if (!AdCoreSystemUtil.isWifiConnected()) {
                return;
            }
            String fileName = AdCoreUtils.toMd5(url);
            String zipPath = QAdRichMediaCache.getPath(fileName, QAdRichMediaCache.PATH_TYPE.ZIP);
            QAdFileFetcher fileFetcher = new QAdFileFetcher();
            fileFetcher.fetchZipFile(url, fileName, zipPath);
        }
    }
}
