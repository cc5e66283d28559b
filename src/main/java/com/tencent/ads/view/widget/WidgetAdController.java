/*
 * Selects image widget ads for a player and reports on them. loadAd must come first: it stores the
 * request, reads the lid and the pid (live) or cid identifiers, prepares the AdMonitor and builds
 * an AdResponse from the manager's video info. getAd then looks up an item by lid, then pid, then
 * cid, and caches one WidgetAd per item. informAdExposure sends the exposure pings when the player
 * shows an ad. destroy reports every collected ad to the monitor and saves cookies on a background
 * looper; the ad list, response, mediaId and mediaType are state these calls share.
 */
package com.tencent.ads.view.widget;

import android.os.Handler;
import android.text.TextUtils;

import com.tencent.adcore.common.utils.AdDaemon;
import com.tencent.adcore.utility.AdCoreSystemUtil;
import com.tencent.adcore.utility.SLog;
import com.tencent.ads.data.AdItem;
import com.tencent.ads.data.ReportItem;
import com.tencent.ads.data.VideoInfo;
import com.tencent.ads.service.AdConfig;
import com.tencent.ads.service.AdCookie;
import com.tencent.ads.service.AdMonitor;
import com.tencent.ads.service.AdPing;
import com.tencent.ads.service.AdResponse;
import com.tencent.ads.service.AppAdConfig;
import com.tencent.ads.service.PingService;
import com.tencent.ads.service.ReportEvent;
import com.tencent.ads.view.AdRequest;
import com.tencent.ads.view.ErrorCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WidgetAdController {

    private static final String TAG = "WidgetAdController";

    private String cid;
    private String pid;
    private String lid;

    /**
     * Holds one WidgetAd per distinct item that was selected or collected since the last loadAd;
     * it is cleared by resetData and read by handlerMonitorPing.
     */
    private List<WidgetAd> widgetAds = new ArrayList<WidgetAd>();
    private WidgetAdManager manager;

    private AdRequest request;
    private AdResponse response;
    /**
     * mediaType and mediaId keep the last identifier tried in getAd ("3" for lid, "2" for pid, "1"
     * for cid) and are reused when monitoring collects all items.
     */
    private String mediaType;
    private String mediaId;

    private AdMonitor monitor;

    public WidgetAdController() {
        manager = WidgetAdManager.getInstance();
    }

    /**
     * Skips null items and items whose oid matches one already in the list, so each order is
     * reported once. New ads get the shared response, whose aid is first set from the video info
     * entry matching mediaId.
     */
    private void addAd(AdItem item) {
        if (item == null) {
            return;
        }
        for (WidgetAd widget : widgetAds) {
            if (item.getOid() == widget.getAdItem().getOid()) {
                return;
            }
        }
        WidgetAd ad = new WidgetAd(item);
        VideoInfo videoInfo = manager.getVideoInfo();
        if (response != null) {
            if (videoInfo != null) {
                response.setAid(findAdid(videoInfo, mediaId));
            }
            ad.setAdResponse(response);
        }
        widgetAds.add(ad);
    }

    /**
     * 处理非监测的URL Ping
     *
     * @param reportItem 要ping的链接对象
     */
    private void doUrlPing(ReportItem reportItem) {
        if (reportItem == null) {
            return;
        }
        // The params map stays empty; the URL alone carries data, with the [VID] placeholder
        // replaced by the request's vid when both exist.
        Map<String, String> params = new HashMap<String, String>();
        String url = reportItem.getUrl();
        if (url != null && request != null && !TextUtils.isEmpty(request.getVid())) {
            url = url.replace("[VID]", request.getVid());
        }
        // The item is flagged before the event is handed to PingService.
        reportItem.setPinged(true);
        ReportEvent reportEvent = new ReportEvent();
        reportEvent.setUrl(url);
        reportEvent.setData(params);
        PingService.getInstance().doPing(reportEvent);
    }

    /**
     * Searches the video info's media items in order for a matching mediaId; returns null for an
     * empty id, missing info or no match.
     */
    private String findAdid(VideoInfo videoInfo, String mediaId) {
        if (TextUtils.isEmpty(mediaId) || videoInfo == null) {
            return null;
        }
        if (videoInfo.getMediaItems() != null) {
            for (VideoInfo.MediaItem item : videoInfo.getMediaItems()) {
                if (mediaId.equals(item.mediaId)) {
                    return item.adid;
                }
            }
        }
        return null;
    }

    /**
     * 处理监测Ping
     */
    private void handlerMonitorPing() {
        // Every item the manager holds for the current media is added first, so items never
        // requested through getAd are reported too.
        AdItem[] selectAdItems = manager.getAllAdItems(mediaId, mediaType);
        for (AdItem item : selectAdItems) {
            addAd(item);
        }

        for (WidgetAd ad : widgetAds) {
            String orderId = String.valueOf(ad.getAdItem().getOid());
            ErrorCode errorCode = null;
            // The image status checks below run after this one, so a failed load (-1) or a load in
            // progress (0) replaces the 301 code; any other cost value keeps it.
            if (!ad.isExposure() && ad.getAdItem() != null && ad.getAdItem().getOid() != 1) {
                errorCode = new ErrorCode(301, "ad not played.");
            }
            long imageStatus = manager.getOrderCost(orderId);
            if (imageStatus == -1) {
                errorCode = new ErrorCode(220, "Failed loading ad image or video failed.");
            } else if (imageStatus == 0) {
                errorCode = new ErrorCode(222, "widget ad image is loading");
            }
            monitor.addReportPoint(new AdMonitor.ReportPoint(String.valueOf(ad.getAdItem().getOid()), errorCode == null ? null : String.valueOf(errorCode.getCode()), imageStatus));
        }
        // The monitor ping is sent only when at least one ad was collected.
        if (widgetAds.size() > 0) {
            AdPing.doMonitorPing(monitor);
        }
    }

    /**
     * Clears the ad list and, when the manager has video info, builds a fresh response from the
     * request and that info; without info, the previous response stays in place.
     */
    private void handlerPreLoadData() {
        resetData();
        VideoInfo videoInfo = manager.getVideoInfo();
        if (videoInfo == null) {
            return;
        }
        response = new AdResponse(request, null, null, request.getAdType());
        response.setVid(request.getVid());
        response.setCid(request.getCid());
        response.setTpid(request.getSingleRequestInfo("tpid"));
        response.setOaid(videoInfo.getOaid());
        response.setAnchorRuleItems(videoInfo.getAnchorRuleItems());
        response.setIsVip(videoInfo.isVip());
        response.setAdFlag(videoInfo.getAdFlag());
        response.setVideoDuration(videoInfo.getVideoDuration());
        response.setAdSelector(videoInfo.isAdSlector());
    }

    /**
     * 标记当前的在线下载点播模式
     */
    private void markOffline(AdRequest request) {
        // Only play mode 2 is classified, with wifi checked before mobile; with no connection, the
        // monitor also receives the request's video duration.
        if (request != null) {
            if (request.getPlayMode() == 2) {
                if (AdCoreSystemUtil.isWifiConnected()) {
                    // 在线下载点播模式(Wifi)
                    request.setOffline(1);
                } else if (AdCoreSystemUtil.is3G()) {
                    // 在线下载点播模式(Mobile)
                    request.setOffline(2);
                } else {
                    // 在线下载点播模式(离线)
                    request.getAdMonitor().setVideoDuration(request.getVideoDura());
                    request.setOffline(3);
                }
            }
        }
    }

    private void resetData() {
        widgetAds.clear();
    }

    /**
     * Monitoring runs on the caller's thread; only cookie saving is posted to the AdDaemon looper,
     * and any throwable there is logged inside the runnable.
     */
    public void destroy() {
        SLog.d(TAG, "destroy");
        handlerMonitorPing();
        Handler handler = new Handler(AdDaemon.looper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    AdCookie.getInstance().saveCookie();
                } catch (Throwable t) {
                    SLog.e(TAG, t.getMessage());
                }
            }
        });
    }

    /**
     * Tries lid, then pid, then cid, and stops at the first that yields an item for this type.
     * Returns null when offline, or when the item has no image, although in that case the WidgetAd
     * is still cached in the list.
     */
    public WidgetAd getAd(int type) {
        SLog.d(TAG, "getAd: type-" + type);
        AdItem selectedItem = null;
        if (!TextUtils.isEmpty(lid)) {
            mediaType = "3";
            mediaId = lid;
            selectedItem = manager.selectAdItem(mediaId, mediaType, type);
        }
        if (selectedItem == null && !TextUtils.isEmpty(pid)) {
            mediaType = "2";
            mediaId = pid;
            selectedItem = manager.selectAdItem(mediaId, mediaType, type);
        }
        if (selectedItem == null && !TextUtils.isEmpty(cid)) {
            mediaType = "1";
            mediaId = cid;
            selectedItem = manager.selectAdItem(mediaId, mediaType, type);
        }
        // 根据情况挑选合适的广告给播放器使用
        if (selectedItem == null) {
            return null;
        } else {
            if (!AdCoreSystemUtil.isNetworkAvailable()) {// 网络不可用时不返回广告
                SLog.w(TAG, "getAd (type=" + type + ") return null because is playing cache video in offline");
                return null;
            }
            WidgetAd widgetAdNew = null;
            // Reuses the cached WidgetAd for an equal item, so its exposure flag and response
            // carry over between calls.
            for (WidgetAd widgetAd : widgetAds) {
                if (selectedItem.equals(widgetAd.getAdItem())) {
                    widgetAdNew = widgetAd;
                    break;
                }
            }

            if (widgetAdNew == null) {
                widgetAdNew = new WidgetAd(selectedItem);
                widgetAdNew.setAdResponse(response);
                widgetAds.add(widgetAdNew);
            }

            if (selectedItem.getAdImage() == null) {
                SLog.w(TAG, "getAd (type=" + type + ") return null because adImage is null");
                return null;
            } else {
                return widgetAdNew;
            }
        }
    }

    /**
     * 当ad播放的时候，调用这个方法告诉SDK进行曝光上报
     */
    public void informAdExposure(WidgetAd ad) {
        // The ad is flagged as exposed before any check, so destroy treats it as played even when
        // the pings below are skipped.
        SLog.d(TAG, "informAdExposure: " + ad);
        ad.setExposure(true);
        // 播放了广告， 发埋点上报
        AdItem item = ad.getAdItem();
        if (item == null) {
            SLog.w(TAG, "doExposurePing fail because adItem is null");
            return;
        }

        ReportItem reportItem = item.getReportItem();
        AdResponse response = ad.getAdResponse();
        if (response == null) {
            SLog.w(TAG, "doExposurePing(inner ping) fail because response is null");
            return;
        }
        // The inner exposure ping carries the response-derived parameters plus t=0, has livep and
        // data encryption set, and is tagged with the ad's request id.
        reportItem.setPinged(true);
        ReportEvent reportEvent = new ReportEvent();
        reportEvent.setLivep(true);
        Map<String, String> params = AdPing.getPingMap(response, item.getLcount());
        params.put("t", "0");
        reportEvent.setUrl(reportItem.getUrl());
        reportEvent.setData(params);
        reportEvent.setNeedEncryptData(true);
        reportEvent.reqId = ad.getRequestId();
        PingService.getInstance().doPing(reportEvent);

        // 处理其他的Url Ping
        ReportItem[] urlOther = item.getReportUrlOther();
        // Each extra report URL goes through doUrlPing, which substitutes the vid.
        if (urlOther != null) {
            for (ReportItem other : urlOther) {
                doUrlPing(other);
            }
        }

        // 处理SDK URL
        if (AdConfig.getInstance().isUseMma()) {
            // 配置开启mma生效
            // 应用接是否加入系统mma
            if (AppAdConfig.getInstance().isUseMma()) {
                // MMA URLs are pinged only when both the global config and the app config enable
                // it; items with an empty URL are only flagged as pinged.
                ReportItem[] sdkItems = item.getReportSdkItem();
                if (sdkItems != null) {
                    for (ReportItem mmaItem : sdkItems) {
                        if (mmaItem != null) {
                            mmaItem.setPinged(true);
                            if (TextUtils.isEmpty(mmaItem.getUrl())) {
                                mmaItem.setPinged(true);
                            } else {
                                AdPing.doMmaPing(mmaItem.getUrl());
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Must run before getAd and destroy, since it sets the request, identifiers and monitor they
     * use. A live request sets pid from livepid and other requests set cid; the field not set
     * keeps any earlier value.
     */
    public void loadAd(AdRequest adRequest) {
        SLog.d(TAG, "loadAd: " + adRequest);
        if (adRequest == null) {
            SLog.e(TAG, "You can't load ad with null request param.");
            return;
        }
        request = adRequest;
        if (request.getLive() == 1) {
            // 直播
            pid = request.getSingleRequestInfo("livepid");
        } else {
            cid = request.getCid();
        }
        lid = request.getSingleRequestInfo("lid");
        monitor = request.getAdMonitor();
        monitor.init();
        monitor.setRequestId(manager.getRequestId());
        // Request info is copied first and report info second, so on a duplicate key the report
        // info value wins.
        Map<String, String> reportMap = new HashMap<String, String>();
        if (request.getRequestInfoMap() != null) {
            reportMap.putAll(request.getRequestInfoMap());
        }
        if (request.getReportInfoMap() != null) {
            reportMap.putAll(request.getReportInfoMap());
        }
        monitor.setOtherInfo(reportMap);
        monitor.setPreLoad(false);
        monitor.setStartReqTime(System.currentTimeMillis());
        // 处理在线离线点播模式
        markOffline(request);
        monitor.setAdType(request.getAdType(), false);
        monitor.setTpid(request.getSingleRequestInfo("tpid"));

        handlerPreLoadData();

    }
}
