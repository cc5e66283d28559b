/*
 * Static helpers that turn pause-ad protocol objects into playable and reportable data, and read
 * nested fields with null guards. convertItemWrapper walks a list of pause items, takes the
 * definition from the request, and has buildVideoItemWrapper resolve each video against the local
 * cache. convertQAdVideoList then copies those wrappers into player video items.
 * buildVideoItemWrapper writes a cached path back into the protocol video item's url, so the play
 * URL that convertQAdVideoList later reads depends on that earlier call. The remaining getters
 * return null, false or an empty string when any link in the chain is missing.
 */
package com.tencent.qqlive.mediaad.data.pause_ad;

import android.text.TextUtils;

import com.tencent.qqlive.adInfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.cache.QAdVideoCache;
import com.tencent.qqlive.ona.protocol.jce.AdAction;
import com.tencent.qqlive.ona.protocol.jce.AdActionItem;
import com.tencent.qqlive.ona.protocol.jce.AdDownloadItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideCoolAdxPauseItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideCoolSpaPauseItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoPauseInfo;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoPauseItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoPauseItemList;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdPauseOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdShareItem;
import com.tencent.qqlive.ona.protocol.jce.AdUrlItem;
import com.tencent.qqlive.ona.protocol.jce.AdVideoItem;
import com.tencent.qqlive.playerinterface.QAdVideoItem;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.util.QAdInsideConfigHelper;
import com.tencent.qqlive.utils.Utils;

import java.util.ArrayList;

/**
 * 流式暂停广告数据处理帮助类
 */

public class QAdPauseDataHelper {

    private static final String TAG = "QAdPauseDataHelper";

    /*
    构造流式暂停广告模拟数据
     */
    public static AdInsideVideoPauseItemList mockData() {
        // Builds a single fixed auto-play, unmuted pause item whose order carries a download
        // action (actionType 1), the shape isCurrentAdDownload checks for.
        AdInsideVideoPauseItemList adInsideVideoPauseItemList = new AdInsideVideoPauseItemList();
        ArrayList<AdInsideVideoPauseItem> itemList = new ArrayList<>();

        AdInsideVideoPauseItem pauseItem = new AdInsideVideoPauseItem();
        AdVideoItem adVideoItem = new AdVideoItem();
        adVideoItem.duration = 15;
        adVideoItem.url = "http://video.example/ad/201808/BRDS_20180829163449499.mp4";
        adVideoItem.height = 360;
        adVideoItem.width = 640;
        adVideoItem.md5 = "2e3918351279e35f8eede11b74cea3ec";
        adVideoItem.vid = "d02008dxnxo";
        adVideoItem.fileSize = 200;
        pauseItem.videoItem = adVideoItem;

        AdOrderItem adOrderItem = new AdOrderItem();
        adOrderItem.orderId = "4398294";
        adOrderItem.adType = 1;
        AdAction adAction = new AdAction();
        adAction.actionType = 1;
        AdActionItem adActionItem = new AdActionItem();
        AdDownloadItem adDownloadItem = new AdDownloadItem();
        adDownloadItem.downloadType = 2;
        adDownloadItem.appName = "wechat";
        adDownloadItem.packageName = "com.tencent.mm";
        adDownloadItem.appIconUrl = "https://img.example/app_icon.jpg";
        AdUrlItem item = new AdUrlItem("http://apk.example/16891/9D60CB1BA20E6EC8AD30483F223CA197.apk");
        adDownloadItem.urlItem = item;
        adActionItem.adDownload = adDownloadItem;
        adAction.actionItem = adActionItem;
        adOrderItem.adAction = adAction;

        AdPauseOrderItem pauseOrderItem = new AdPauseOrderItem();
        pauseOrderItem.orderItem = adOrderItem;
        pauseItem.pauseOrderItem = pauseOrderItem;

        AdInsideVideoPauseInfo adInsideVideoPauseInfo = new AdInsideVideoPauseInfo();
        adInsideVideoPauseInfo.isAutoPlay = true;
        adInsideVideoPauseInfo.muted = false;
        pauseItem.pauseInfo = adInsideVideoPauseInfo;

        itemList.add(pauseItem);

        adInsideVideoPauseItemList.itemList = itemList;

        return adInsideVideoPauseItemList;
    }

    /**
     * 构建视频wrapper实体类
     *
     * @param adInsideVideoPauseItem
     * @param definition
     * @return
     */
    public static AdPauseVideoItemWrapper buildVideoItemWrapper(AdInsideVideoPauseItem adInsideVideoPauseItem, String definition){
        // A null item yields null. A non-null item must have pauseOrderItem set, because its
        // orderItem is read directly on the next line; convertItemWrapper checks this before
        // calling.
        if(adInsideVideoPauseItem == null){
            return null;
        }

        AdPauseVideoItemWrapper adPauseVideoItemWrapper = new AdPauseVideoItemWrapper(adInsideVideoPauseItem.pauseOrderItem.orderItem, adInsideVideoPauseItem.videoItem);
        adPauseVideoItemWrapper.definition = definition;
        // Without a video item the wrapper keeps only the order and definition, with isCache left
        // false and cachePath left null.
        if (adInsideVideoPauseItem.videoItem != null) {
            String cachedPath = QAdVideoCache.getCacheFileName(adInsideVideoPauseItem.videoItem.vid, definition, false, false);
            // The video counts as cached only when config allows video caching and the cache
            // lookup returned a non-empty file name.
            boolean isCached = QAdInsideConfigHelper.isVideoCacheAllowed()
                    && !TextUtils.isEmpty(cachedPath);

            QAdLog.d(TAG, "vid = " + adInsideVideoPauseItem.videoItem.vid + ", " + "isCache = " + isCached);

            adPauseVideoItemWrapper.isCache = isCached;
            // The cached path replaces the url on the AdVideoItem object itself, which the wrapper
            // also references, so convertQAdVideoList later hands the player this local path as
            // the play URL.
            if(isCached){
                adInsideVideoPauseItem.videoItem.url = cachedPath;
            }
            // When not cached, cachePath takes the name from getVideoFileName for the same vid and
            // definition instead of the cache lookup's result.
            adPauseVideoItemWrapper.cachePath = isCached ? cachedPath :
                    QAdVideoCache.getVideoFileName(adInsideVideoPauseItem.videoItem.vid, definition, false, false);

            QAdLog.d(TAG, "vid = " + adInsideVideoPauseItem.videoItem.vid + ", " + "cachePath = " + adPauseVideoItemWrapper.cachePath);
        }

        return adPauseVideoItemWrapper;
    }

    /**
     * 解析流式暂停广告数据
     * @param itemList
     * @return
     */
    public static ArrayList<AdPauseVideoItemWrapper> convertItemWrapper(ArrayList<AdInsideVideoPauseItem> itemList, QAdRequestInfo requestInfo) {
        // An input list that Utils.isEmpty reports as empty returns null rather than an empty
        // list, so callers must handle null.
        if (Utils.isEmpty(itemList)) {
            return null;
        }

        ArrayList<AdPauseVideoItemWrapper> ret = new ArrayList<>();
        AdPauseVideoItemWrapper tmpItem;
        for (AdInsideVideoPauseItem vi : itemList) {

            // Items without a pauseOrderItem are skipped, so the result can be shorter than the
            // input. This guard also keeps buildVideoItemWrapper from reading orderItem off a
            // null.
            if (vi.pauseOrderItem != null) {
                // The definition is recomputed per item from the same request, so every wrapper
                // built in one call gets the same value.
                tmpItem = buildVideoItemWrapper(vi, getDefinition(requestInfo));
                ret.add(tmpItem);
            }
        }

        return ret;
    }

    public static ArrayList<QAdVideoItem> convertQAdVideoList(ArrayList<AdPauseVideoItemWrapper> itemList, String cid) {
        // Returns null for an empty input list. Entries that are null or lack a video item are
        // dropped rather than added as blanks.
        if (Utils.isEmpty(itemList)) {
            return null;
        }

        ArrayList<QAdVideoItem> ret = new ArrayList<>();

        for (AdPauseVideoItemWrapper item : itemList) {

            if (item != null && item.mAdVideoItem != null) {

                QAdVideoItem videoItem = new QAdVideoItem();
                videoItem.setCid(cid);
                videoItem.setVid(item.mAdVideoItem.vid);
                videoItem.setDuration(item.mAdVideoItem.duration);
                // encodeFormat is passed on in string form, e.g. a value of 2 becomes "2".
                videoItem.setEncodeFormat(String.valueOf(item.mAdVideoItem.encodeFormat));
                videoItem.setFileSize(item.mAdVideoItem.fileSize);
                videoItem.setCachePath(item.cachePath);
                videoItem.setDefinition(item.definition);
                // After buildVideoItemWrapper, this url is the local cache path for cached videos
                // and the original url otherwise.
                videoItem.setPlayUrl(item.mAdVideoItem.url);
                videoItem.setCached(item.isCache);
                ret.add(videoItem);

                QAdLog.i(TAG, "convertQAdVideoList, vid = " + item.mAdVideoItem.vid + ", playUrl = " + item.mAdVideoItem.url);
            }
        }

        return ret;
    }

    /**
     * 是否为自动播放流
     * @param item
     * @return
     */
    public static boolean isAutoPlay(AdInsideVideoPauseItem item){
        // False for a null item or a missing pauseInfo; otherwise the pauseInfo's isAutoPlay flag.
        return item != null && item.pauseInfo != null && item.pauseInfo.isAutoPlay;
    }

    /**
     * 获取请求视频的清晰度
     * @param request
     * @return
     */
    public static String getDefinition(QAdRequestInfo request){
        // Falls back to an empty string when the request or its adVideoInfo is null.
        return request != null && request.adVideoInfo != null? request.adVideoInfo.defn : "";
    }

    /**
     * 获取OrderItem
     * @param adInsideCoolAdxPauseItem
     * @return
     */
    public static AdOrderItem getOrderItem(AdInsideCoolAdxPauseItem adInsideCoolAdxPauseItem){
        // ADX items nest the pause order one level deeper, under adxOrderItem, than SPA items do.
        // Any missing level yields null.
        if(adInsideCoolAdxPauseItem != null && adInsideCoolAdxPauseItem.adxOrderItem != null && adInsideCoolAdxPauseItem.adxOrderItem.pauseOrderItem != null) {
            return adInsideCoolAdxPauseItem.adxOrderItem.pauseOrderItem.orderItem;
        }

        return null;
    }

    /**
     * 获取OrderItem
     * @param adInsideCoolSpaPauseItem
     * @return
     */
    public static AdOrderItem getOrderItem(AdInsideCoolSpaPauseItem adInsideCoolSpaPauseItem){
        if(adInsideCoolSpaPauseItem != null && adInsideCoolSpaPauseItem.pauseOrderItem != null) {
            return adInsideCoolSpaPauseItem.pauseOrderItem.orderItem;
        }

        return null;
    }

    /**
     * 获取Action
     * @param adInsideCoolSpaPauseItem
     * @return
     */
    public static AdAction getButtonAction(AdInsideCoolSpaPauseItem adInsideCoolSpaPauseItem){
        if(adInsideCoolSpaPauseItem != null && adInsideCoolSpaPauseItem.pauseOrderItem != null){
            return adInsideCoolSpaPauseItem.pauseOrderItem.buttonAction;
        }

        return null;
    }

    public static AdAction getVideoButtonAction(AdInsideVideoPauseItem adInsideVideoPauseItem){
        // Reads the button action from the pause order wrapper rather than the order item's own
        // adAction. Returns null when the item or its pauseOrderItem is missing.
        if(adInsideVideoPauseItem != null && adInsideVideoPauseItem.pauseOrderItem != null){
            return adInsideVideoPauseItem.pauseOrderItem.buttonAction;
        }

        return null;
    }

    /**
     * 是否静音播放
     * @param adInsideVideoPauseItem
     * @return
     */
    public static boolean isMutePlay(AdInsideVideoPauseItem adInsideVideoPauseItem){
        if(adInsideVideoPauseItem != null && adInsideVideoPauseItem.pauseInfo != null){
            return adInsideVideoPauseItem.pauseInfo.muted;
        }

        return false;
    }

    /**
     * 判断当前广告是否为下载广告
     * @param adOrderItem
     * @return
     */
    public static boolean isCurrentAdDownload(AdOrderItem adOrderItem, String packageName){
        // Returns false outright for an empty package name, or when the order has no action or no
        // action item.
        if(TextUtils.isEmpty(packageName) || adOrderItem == null || adOrderItem.adAction == null || adOrderItem.adAction.actionItem == null){
            return false;
        }

        // Stays empty for any other action type, or when the download or open-app item is missing.
        // A non-empty packageName never equals the empty string, so the result is then false.
        String pkgName = "";

        AdAction adAction = adOrderItem.adAction;

        // actionType 1 为下载，2 为打开 App
        if(adAction.actionType == 1
                && adAction.actionItem.adDownload != null){
            pkgName = adAction.actionItem.adDownload.packageName;
        }

        if(adAction.actionType == 2
                && adAction.actionItem.adOpenApp != null){
            pkgName = adAction.actionItem.adOpenApp.packageName;
        }

        // The comparison ignores case, so com.example.app matches COM.EXAMPLE.APP. A null package
        // name read from the item also gives false.
        return packageName.equalsIgnoreCase(pkgName);
    }

    public static String getAdid(AdInsideCoolAdxPauseItem adInsideCoolAdxPauseItem){
        // adid here and soid below both come from the ADX extraReportItem. Each falls back to an
        // empty string when any level is missing.
        if(adInsideCoolAdxPauseItem != null && adInsideCoolAdxPauseItem.adxOrderItem != null && adInsideCoolAdxPauseItem.adxOrderItem.extraReportItem != null) {
            return adInsideCoolAdxPauseItem.adxOrderItem.extraReportItem.adid;
        }

        return "";
    }

    public static String getSoid(AdInsideCoolAdxPauseItem adInsideCoolAdxPauseItem){
        if(adInsideCoolAdxPauseItem != null && adInsideCoolAdxPauseItem.adxOrderItem != null && adInsideCoolAdxPauseItem.adxOrderItem.extraReportItem != null) {
            return adInsideCoolAdxPauseItem.adxOrderItem.extraReportItem.soid;
        }

        return "";
    }

    public static String getSpaAdId(AdInsideCoolSpaPauseItem adInsideCoolSpaPauseItem){
        // For SPA items the order id serves as the ad id; createActionInfo passes it on as adid.
        if(adInsideCoolSpaPauseItem != null && adInsideCoolSpaPauseItem.pauseOrderItem != null
                && adInsideCoolSpaPauseItem.pauseOrderItem.orderItem != null) {
            return adInsideCoolSpaPauseItem.pauseOrderItem.orderItem.orderId;
        }

        return "";
    }

    public static AdShareItem getShareItem(AdInsideCoolAdxPauseItem adInsideCoolAdxPauseItem){
        // Null when the item or its adxOrderItem is missing. The SPA path has no counterpart and
        // passes a null share item.
        if(adInsideCoolAdxPauseItem != null && adInsideCoolAdxPauseItem.adxOrderItem != null) {
            return adInsideCoolAdxPauseItem.adxOrderItem.shareItem;
        }

        return null;
    }
}
