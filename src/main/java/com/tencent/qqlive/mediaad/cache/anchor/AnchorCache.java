/*
 * Keeps anchor ad responses on disk, one file per vid, and starts downloads of their creative
 * resources. saveCache writes a response to the path ModelCachePath gives for the vid and records
 * the vid and cid in AnchorStorage so the ad can be requested again later; removeCache deletes
 * both. getOfflineAnchorCache reads the file back and keeps only items whose adType is 11 or 14.
 * fetchAnchorFodder decodes the first template of each corner or super-corner item and hands its
 * resource to cacheFodder, which downloads it and sends the start, success and fail reports.
 * updateAnchorCache runs AnchorOrderManager's pruning and then its refresh on an IO thread.
 */
package com.tencent.qqlive.mediaad.cache.anchor;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.tencent.qqlive.adInfo.QAdRequestInfo;
import com.tencent.qqlive.common.AdGrayConfigManager;
import com.tencent.qqlive.mediaad.cache.ModelCachePath;
import com.tencent.qqlive.mediaad.manager.QAdAnchorRichMediaManager;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;
import com.tencent.qqlive.ona.protocol.jce.AdCornerResourceInfo;
import com.tencent.qqlive.ona.protocol.jce.AdInSideExtraReportItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideAnchorResponse;
import com.tencent.qqlive.ona.protocol.jce.AdInsideCornerItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideNormalCornerItem;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.qadconfig.util.QADSyncFileUtil;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.Utils;
import com.tencent.qqlive.qadview.qadimageview.QAdFileFetcher;
import com.tencent.qqlive.report.anchor_ad.dp3.QAdAnchorDp3Helper;
import com.tencent.qqlive.report.mta.QAdBaseMTAReport;

import java.io.File;
import java.util.ArrayList;

public class AnchorCache {
    private static final String TAG = "[QAd][Anchor]AnchorCache";

    private static final int FODDER_TYPE_VIDEO = 1;
    private static final int FODDER_TYPE_IMG = 2;

    private static final int QAD_CORNER_ANCHOR = 7;
    private static final int QAD_SUPER_ANCHOR = 11;

    private static final int ANCHOR_TEMPLETE_ITEM_SUPPER_CORNER_TYPE = 5;
    private static final int ANCHOR_TEMPLETE_ITEM_CORNER_TYPE = 6;

    /**
     * True as soon as the vid's cache file exists; the content is not read, so an expired or
     * unreadable file still counts.
     */
    public static boolean cacheExist(String vid) {
        return QADUtil.isFileExist(ModelCachePath.getAnchorCacheFile(vid));
    }

    /**
     * Synchronized on the class, like the cache read, write and delete methods. Needs both url and
     * md5; resource type 2 goes to fetchImg and type 1 to fetchFile, and any other type is only
     * logged. The start report is sent before the type is checked, so every resource with a url
     * and md5 gets one whatever its type.
     */
    private static synchronized void cacheFodder(AdCornerResourceInfo resourceInfo, final QAdRequestInfo adRequestInfo,
                                          AdOrderItem adOrderItem) {
        if (resourceInfo == null) {
            QAdLog.w(TAG, "fetchAnchorFodder fail: resourceInfo is null");
            return;
        }
        final int resourceType = resourceInfo.type;
        final String url = resourceInfo.url;
        String md5 = resourceInfo.md5;
        QAdFileFetcher fetcher = new QAdFileFetcher();
        if (url != null && md5 != null) {

            QAdBaseMTAReport.doResourceDownloadStartReport(adRequestInfo, adOrderItem, url, resourceType);

            // The listener is attached before fetchImg or fetchFile is called so the fetcher has
            // it when it calls back; success is reported only when the fetcher passes downloaded
            // as true, while a failure is always reported with its errorType.
            fetcher.setFileFetcherListenner(new QAdFileFetcher.FileFetcherListener() {

                @Override
                public void onFetchImgSuccessed(Bitmap bitmap, String name, String md5, boolean downloaded) {
                    QAdLog.i(TAG, "[RESPONSE]" + "cacheFodder: fetchFodder img success");
                    if (downloaded) {
                        QAdBaseMTAReport.doResourceDownloadSuccessReport(adRequestInfo, adOrderItem, md5, resourceType);
                    }
                }

                @Override
                public void onFetchFileSuccessed(File file, String name, boolean downloaded) {
                    QAdLog.i(TAG, "[RESPONSE]" + "cacheFodder: fetchFodder file success");
                    if (downloaded) {
                        QAdBaseMTAReport.doResourceDownloadSuccessReport(adRequestInfo, adOrderItem, url, resourceType);
                    }
                }

                @Override
                public void onFetchFailed(int errorType, String errorCode, int fileType, String name, String md5) {
                    QAdLog.i(TAG, "[RESPONSE]" + "fetchFodder fodder fail");
                    QAdBaseMTAReport.doResourceDownloadFailReport(adRequestInfo, adOrderItem, md5, resourceType, errorType);
                }
            });
            if (FODDER_TYPE_IMG == resourceType) {
                fetcher.fetchImg(url, md5);
            } else if (FODDER_TYPE_VIDEO == resourceType) {
                fetcher.fetchFile(url, md5);
            } else {
                QAdLog.i(TAG, "[RESPONSE]" + "fetchFodder fail, resourceType is wrong");
            }
        } else {
            QAdLog.w(TAG, "[RESPONSE]" + "fetchFodder fail, url or md5 or mQAdFileFetcher is empty");
        }
    }

    /**
     * Passes the order item ahead of the extra report item, in the order the helper's parameters
     * take them.
     */
    private static void doFetchFoddlerDp3Report(AdAnchorItem adAnchorItem, AdInSideExtraReportItem extraReportItem, AdOrderItem orderItem,
                                               QAdRequestInfo adRequestInfo) {
        QAdAnchorDp3Helper.doAnchorFetchFodderDp3Report(adAnchorItem, orderItem, extraReportItem, adRequestInfo);
    }

    /**
     * Builds a new rich media manager on every call and asks it to download this item's rich media
     * resources.
     */
    private static void downloadInteractAd(AdAnchorItem adAnchorItem) {
        QAdAnchorRichMediaManager mQADRichMediaManager = new QAdAnchorRichMediaManager();
        mQADRichMediaManager.downloadRichMediaFodder(adAnchorItem);
    }

    /**
     * requestInfo may be null, as AnchorRequestMaker passes it, and is handed unchanged to the
     * download reports. Null items, items with no templates and items whose adType is neither 11
     * nor 7 are skipped. For example, an item with adType 7 goes to handlerFetchCornerFodder,
     * which acts only if its first template has viewType 6.
     */
    public static void fetchAnchorFodder(AdInsideAnchorResponse response, QAdRequestInfo requestInfo) {
        if (response == null || AdCoreUtils.isEmpty(response.anchorItemList)) {
            QAdLog.w(TAG, "fetchAnchorFodder fail: response is null");
            return;
        }
        for (AdAnchorItem adAnchorItem : response.anchorItemList) {
            if (adAnchorItem == null || AdCoreUtils.isEmpty(adAnchorItem.templetItemList)) {
                continue;
            }
            if (adAnchorItem.adType != QAD_SUPER_ANCHOR && adAnchorItem.adType != QAD_CORNER_ANCHOR) {
                continue;
            }
            // Any templates after the first are never fetched.
            AdTempletItem item = adAnchorItem.templetItemList.get(0); // 只取第一个
            QAdLog.i(TAG, "fetchAnchorFodder, adType = " + adAnchorItem.adType);

            switch (adAnchorItem.adType) {
                case QAD_SUPER_ANCHOR:
                    QAdLog.i(TAG, "handlerFetchSuperCornerFodder");
                    handlerFetchSuperCornerFodder(item, adAnchorItem, requestInfo);
                    break;
                case QAD_CORNER_ANCHOR:
                    QAdLog.i(TAG, "handlerFetchCornerFodder");
                    handlerFetchCornerFodder(item, adAnchorItem, requestInfo);
                    break;
            }
        }
    }

    /**
     * 使用这个方法读缓存要做可能为null的处理.
     * 如果已经处理过，直接用返回值即可全面采纳，不需要再甄别是否过期等
     * */
    public static synchronized AdInsideAnchorResponse getOfflineAnchorCache(String vid) {
        // Null when the file is missing or QADSyncFileUtil cannot read it into the response.
        AdInsideAnchorResponse adInsideAnchorResponse = getRawCache(vid);

        if (adInsideAnchorResponse == null) {
            return adInsideAnchorResponse;
        }

        if (AdCoreUtils.isEmpty(adInsideAnchorResponse.anchorItemList)) {
            return null;
        }

        ArrayList<AdAnchorItem> offlineInfoList = new ArrayList<>();
        for (AdAnchorItem item : adInsideAnchorResponse.anchorItemList) {
            // Only adType 11 and 14 survive, so corner items (7) are dropped here even though
            // fetchAnchorFodder downloads their resources. For example, types [7, 11, null, 14]
            // give [11, 14]; if none survive the method returns null rather than an empty list.
            if (item == null || (item.adType != QAD_SUPER_ANCHOR && item.adType != 14)) {
                continue;
            }
            offlineInfoList.add(item);
        }

        if (AdCoreUtils.isEmpty(offlineInfoList)) {
            return null;
        }

        // getRawCache builds a new object on each call, so changing it here does not touch other
        // readers. errCode is forced to 0 and the stored cookie is cleared in the object that is
        // returned.
        adInsideAnchorResponse.anchorItemList = offlineInfoList;
        adInsideAnchorResponse.errCode = 0;
        adInsideAnchorResponse.adCookie = "";
        return adInsideAnchorResponse;
    }

    /**
     * Reads into a freshly built response; a failed read gives null instead of a partly filled
     * object.
     */
    private static AdInsideAnchorResponse getRawCache(String vid) {
        AdInsideAnchorResponse adInsideAnchorResponse = new AdInsideAnchorResponse();
        String cacheFile = ModelCachePath.getAnchorCacheFile(vid);
        if (!QADSyncFileUtil.readCache(adInsideAnchorResponse, cacheFile)) {
            return null;
        }
        return adInsideAnchorResponse;
    }

    /**
     * Acts only on viewType 6, decoding the bytes as AdInsideNormalCornerItem. If decoding gives
     * null, neither the download nor the dp3 report happens; if it succeeds, the dp3 report is
     * sent even when cacheFodder starts nothing.
     */
    private static void handlerFetchCornerFodder(AdTempletItem item, AdAnchorItem adAnchorItem, QAdRequestInfo adRequestInfo) {
        if (item == null || adAnchorItem == null || item.viewType != ANCHOR_TEMPLETE_ITEM_CORNER_TYPE) {
            return;
        }

        AdInsideNormalCornerItem cornerItem = Utils.bytesToJce(item.data, new AdInsideNormalCornerItem());
        if (cornerItem != null) {
            QAdLog.d(TAG, "handlerFetchCornerFodder");

            cacheFodder(cornerItem.resourceInfo, adRequestInfo, cornerItem.orderItem);
            doFetchFoddlerDp3Report(adAnchorItem, cornerItem.extraReportItem, cornerItem.orderItem, adRequestInfo);
        }
    }

    /**
     * The super-corner version of the method above: it needs viewType 5 and decodes the bytes as
     * AdInsideCornerItem, with the same download and report steps.
     */
    private static void handlerFetchSuperCornerFodder(AdTempletItem item, AdAnchorItem adAnchorItem, QAdRequestInfo adRequestInfo) {
        if (item == null || adAnchorItem == null || item.viewType != ANCHOR_TEMPLETE_ITEM_SUPPER_CORNER_TYPE) {
            return;
        }

        AdInsideCornerItem cornerItem = Utils.bytesToJce(item.data, new AdInsideCornerItem());
        if (cornerItem != null) {
            QAdLog.d(TAG, "[WSJ] handlerFetchSuperCornerFodder");

            cacheFodder(cornerItem.resourceInfo, adRequestInfo, cornerItem.orderItem);
            doFetchFoddlerDp3Report(adAnchorItem, cornerItem.extraReportItem, cornerItem.orderItem, adRequestInfo);
        }
    }

    /**
     * The AnchorStorage entry is removed only when the file exists, and it is removed whatever
     * File.delete returns.
     */
    public static synchronized void removeCache(String vid) {
        if (TextUtils.isEmpty(vid)) {
            return;
        }

        String cacheFile = ModelCachePath.getAnchorCacheFile(vid);
        File file = new File(cacheFile);
        if (file.exists()) {
            file.delete();
            AnchorStorage.remove(vid);
            QAdLog.i(TAG, "delete file, path=" + file.getAbsolutePath());
        }
    }

    /**
     * The vid and cid are recorded only after the write succeeds, so every stored entry has a file
     * behind it and AnchorOrderManager.updateAnchorAdInfo can re-request it with the same cid.
     */
    public static synchronized void saveCache(String vid, String cid, AdInsideAnchorResponse response) {
        if (TextUtils.isEmpty(vid) || response == null) {
            return;
        }

        String cacheFile = ModelCachePath.getAnchorCacheFile(vid);
        if (QADSyncFileUtil.writeCache(response, cacheFile)) {
            QAdLog.i(TAG, "saveCache, vid=" + vid + "; cid=" + cid);
            AnchorStorage.put(vid, new AnchorRequestParams(vid, cid));
        }
    }

    /* 刷新缓存文件 */
    public static void updateAnchorCache() {
        // Gated by the gray config flag queried with 1; when the flag is off neither step runs.
        if (!AdGrayConfigManager.shareInstance().enableRequestNewSdk(1)) {
            return;
        }

        // IO线程
        QAdThreadManager.INSTANCE.execIo(new Runnable() {
            @Override
            public void run() {
                // Pruning runs first, removing expired or unreadable files and their storage
                // entries, so the refresh pass lists only the files that remain.
                AnchorOrderManager.updateCacheFiles();
                AnchorOrderManager.updateAnchorAdInfo();
            }
        });
    }
}
