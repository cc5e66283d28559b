/*
 * Prepares rich media ad material and reports results through OnRichMediaAdDownloadListener.
 * createRichMediaAd picks the zip or HTML address of an AdRichMediaItem and asks QAdRichMediaCache
 * for an index file path, forwarding success or failure to the listener. downloadRichMediaFodder
 * starts an early zip download for interactive anchor ads whose zip is not yet cached.
 * loadRichAdUrl fetches a URL's text through LoadUrlTask. The class keeps no state, so each call
 * stands alone.
 */
package com.tencent.qqlive.mediaad.manager;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.mediaad.cache.QAdRichMediaCache;
import com.tencent.qqlive.mediaad.cache.QAdRichMediaDownloadManager;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideInteractVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdRichMediaItem;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.util.QAdAnchorDataHelper;

/**
 * 锚点 富媒体Url的处理 下载、缓存等
 */

public class QAdAnchorRichMediaManager {

    public static final String TAG = "QAdAnchorRichMediaManager";

    public QAdAnchorRichMediaManager() {

    }

    /**
     * 富媒体广告下载监听
     */
    public interface OnRichMediaAdDownloadListener {
        /**
         * Receives the index file path produced by QAdRichMediaCache.
         */
        void onGetRichMediaUrlSucceed(String position);

        /**
         * Called when no path could be produced, and also when an item has neither a zip nor an
         * HTML address.
         */
        void onGetRichMediaUrlFailed();

        /**
         * LoadUrlTask passes the parsed base URL and then the loaded text.
         */
        void onLoadUrlSuccess(String baseUrl, String position);
    }


    /**
     * 生成富媒体索引文件路径， 并回调注册者的方法
     *
     * @param richMediaUri         富媒体素材Uri
     * @param richMediaType        富媒体素材 1:指的是html 2:zip格式
     * @param richMediaParams      富媒体素材参数
     * @param isUsePopularCache    是否使用popular缓存
     * @param isZipFailedSkipAd    zip包下载失败，是否跳过广告展示
     * @param onRichMediaAdDownloadListener 注册监听
     */
    private void processRichMediaAd(String richMediaUri, int richMediaType, String richMediaParams, boolean isUsePopularCache, boolean isZipFailedSkipAd, final OnRichMediaAdDownloadListener onRichMediaAdDownloadListener) {
        QAdLog.d(TAG, "processRichMediaAd --> " +
                "RichMediaUri = " + richMediaUri
                + " , uriType = " + richMediaType
                + " , richParams = " + richMediaParams
                + " , isZipFailedSkipAd = " + isZipFailedSkipAd);

        // The callbacks forward only when a listener is given, so with a null listener the result
        // is dropped.
        QAdRichMediaCache.generateIndexFilePath(richMediaUri, richMediaType, new QAdRichMediaCache.GenerateIndexCallBack() {
            @Override
            public void onGetRichMediaUrlSucceed(String richMediaFilePath) {
                if (onRichMediaAdDownloadListener != null) {
                    onRichMediaAdDownloadListener.onGetRichMediaUrlSucceed(richMediaFilePath);
                }
            }

            @Override
            public void onGetRichMediaUrlFailed() {
                if (onRichMediaAdDownloadListener != null) {
                    onRichMediaAdDownloadListener.onGetRichMediaUrlFailed();
                }
            }
        }, isUsePopularCache);
    }

    /**
     * 根据富媒体类型，加载富媒体
     * 1.优先加载 zip包，没有 zip包时才加载 html类型
     * 2.都没有时，回调失败
     *
     * @param richMediaItem     富媒体信息
     * @param isUsePopularCache 是否使用popular缓存
     */
    public void createRichMediaAd(AdRichMediaItem richMediaItem, boolean isUsePopularCache, OnRichMediaAdDownloadListener onRichMediaAdDownloadListener) {
        QAdLog.d(TAG, "loadRichMediaAd");
        // A null item gets no callback at all, unlike an item that has no addresses.
        if (richMediaItem == null) {
            return;
        }

        boolean zipFailedSkipAd = richMediaItem.zipFailedSkipAd;
        /** zip */
        if (!TextUtils.isEmpty(richMediaItem.richMediaZip)) {
            processRichMediaAd(richMediaItem.richMediaZip,
                    2,
                    richMediaItem.richMediaParams,
                    isUsePopularCache,
                    zipFailedSkipAd,
                    onRichMediaAdDownloadListener);
        } else if (!TextUtils.isEmpty(richMediaItem.richMediaUrl)) {
            /** html */
            processRichMediaAd(richMediaItem.richMediaUrl,
                    1,
                    richMediaItem.richMediaParams,
                    isUsePopularCache,
                    zipFailedSkipAd,
                    onRichMediaAdDownloadListener);

        } else {
            QAdLog.e(TAG, "handleRichMediaData --> failed, rich media url and media zip url both empty!");
            if (onRichMediaAdDownloadListener != null) {
                onRichMediaAdDownloadListener.onGetRichMediaUrlFailed();
            }
        }
    }

    public void downloadRichMediaFodder(AdAnchorItem adItem) {
        QAdLog.d(TAG, "downloadRichMediaFodder");
        if (adItem == null) {
            QAdLog.e(TAG, "downloadRichMediaFodder adItemArray is null!");
            return;
        }

        // Only items that QAdAnchorDataHelper treats as interactive are preloaded.
        if (!QAdAnchorDataHelper.isInteractMid(adItem)) {
            QAdLog.e(TAG, "downloadRichMediaFodder is not interactAd");
            return;
        }

        // 提前下载富媒体 zip 包
        AdInsideInteractVideoItem adInsideInteractVideoItem = QAdAnchorDataHelper.handleAdInteractVideoResponse(adItem.templetItemList.get(0));
        // Only the first entry of templetItemList is read, and the item must be valid and carry a
        // zip address before anything is downloaded.
        if (adInsideInteractVideoItem == null || adInsideInteractVideoItem.richMediaItem == null) {
            return;
        }

        AdRichMediaItem adRichMediaItem = adInsideInteractVideoItem.richMediaItem;
        if (adRichMediaItem == null || !adRichMediaItem.isValid) {
            return;
        }

        if (TextUtils.isEmpty(adRichMediaItem.richMediaZip)) {
            return;
        }
        String filePath = adInsideInteractVideoItem.richMediaItem.richMediaZip;
        QAdLog.d(TAG, "downloadRichMediaFodder --> Begin download richMediaZip : path = " + filePath);

        // Skips the download when the zip is already in the cache, so a cached zip is not fetched
        // again.
        if (!QAdRichMediaCache.isInCache(filePath)) {
            QAdRichMediaDownloadManager.get().loadRichMedia(filePath);
        }
    }

    /**
     * 加载url对应的内容，结果通过 listener 回调
     *
     * @param context       上下文
     * @param loadUrl       需要加载的url
     */
    public void loadRichAdUrl(final Context context, String loadUrl, OnRichMediaAdDownloadListener listener) {
        QAdLog.d(TAG, "loadRichAdUrl: " + loadUrl);
        // A new task is made for each call, since an AsyncTask instance can run only once; a
        // failed load gives the listener no callback.
        LoadUrlTask loadUrlTask = new LoadUrlTask(context, listener);
        loadUrlTask.execute(loadUrl);
    }

}
