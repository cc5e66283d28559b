/*
 * Fetches anchor-ad binding data with one background lives request, caches what comes back in
 * static maps, and later builds per-slot ad responses from that cache. requestAd resets all shared
 * state, copies the caller's request into a type-15 request and runs it. On finish, the handler
 * stores the VideoInfo and calls handlerAnchorBinding to index ad items and order lists, then
 * passes ticker infos to the ad listener. createAdResponse only works after such a finish: on a
 * worker thread it looks up the order list for the slot's type and index, resolves the ad items
 * and builds an AdResponse, reporting back on the main looper. Because every field is static,
 * reset or destroy is what ends one request before the next.
 */
package com.tencent.ads.v2.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.adcore.utility.AdCoreSystemUtil;
import com.tencent.adcore.utility.SLog;
import com.tencent.adcore.utility.WorkThreadManager;
import com.tencent.ads.common.ServiceManager;
import com.tencent.ads.common.dataservice.lives.CacheType;
import com.tencent.ads.common.dataservice.lives.LivesRequest;
import com.tencent.ads.common.dataservice.lives.LivesRequestHandler;
import com.tencent.ads.common.dataservice.lives.LivesResponse;
import com.tencent.ads.common.dataservice.lives.impl.BasicLivesRequest;
import com.tencent.ads.data.AdItem;
import com.tencent.ads.data.AdParam;
import com.tencent.ads.data.AdTickerInfo;
import com.tencent.ads.data.CreativeItem;
import com.tencent.ads.data.NewAnchorBindingItem;
import com.tencent.ads.data.NewAnchorBindingItem.OrderListItem;
import com.tencent.ads.data.ReportItem;
import com.tencent.ads.data.VideoInfo;
import com.tencent.ads.service.AdConfig;
import com.tencent.ads.service.AdException;
import com.tencent.ads.service.AdMonitor;
import com.tencent.ads.service.AdPing;
import com.tencent.ads.service.AdPlayController;
import com.tencent.ads.service.AdResponse;
import com.tencent.ads.service.AdResponseCreator;
import com.tencent.ads.service.AdStore;
import com.tencent.ads.utility.LivesUtils;
import com.tencent.ads.utility.Utils;
import com.tencent.ads.view.AdRequest;
import com.tencent.ads.view.ErrorCode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Static-only helper: one anchor request at a time, with the listener, lives request, handler,
 * monitor and lookup maps shared by every caller.
 */
public class AnchorAdHelper {
    private static final String TAG = AnchorAdHelper.class.getSimpleName();
    private static final int WAIT_TIME_OUT = 4000;
    /**
     * Set true by requestAd and cleared on finish, on failure and by reset.
     */
    private static boolean isRequesting;
    private static LivesRequest livesRequest;
    private static AnchorLivesRequestHandler livesRequestHandler;
    private static AnchorAdRequestListener listener;
    private static VideoInfo videoInfo;
    private static AdMonitor anchorAdMonitor;
    /**
     * Taken from the lives request in requestAd and stamped onto each request built by
     * createAdResponse; reset leaves it in place.
     */
    private static String requestId;
    // Empty orders (oid == 1), keyed by "oid_creativeId"
    private static Map<String, AdItem> emptyOrderMap = new HashMap<>();
    // Real orders, keyed by oid
    private static Map<String, AdItem> realOrderMap = new HashMap<>();
    // Order lists keyed by "adType_index"
    private static Map<String, OrderListItem[]> typeOrderListMap = new HashMap<>();
    /**
     * Binding items keyed by scene id; a later item with the same scene id replaces the earlier
     * one.
     */
    private static Map<String, NewAnchorBindingItem> anchorBindingItemMap = new HashMap<>();

    /**
     * Receives the result of the anchor lives request and holds the copied request only until the
     * request finishes or fails.
     */
    private static class AnchorLivesRequestHandler implements LivesRequestHandler {
        private AdRequest adRequest;

        public AnchorLivesRequestHandler(AdRequest adRequest) {
            this.adRequest = adRequest;
        }

        public void onRequestStart(LivesRequest livesRequest) {
            SLog.d(AnchorAdHelper.TAG, "onRequestStart");
        }

        /**
         * A null result is routed to onRequestFailed. The cached videoInfo is replaced only after
         * create succeeds, so a parse failure leaves createAdResponse with nothing to build from.
         */
        public void onRequestFinish(LivesRequest request, LivesResponse response) {
            SLog.d(AnchorAdHelper.TAG, "onAnchorAdRequestFinish");
            if (response.result() == null) {
                SLog.w(AnchorAdHelper.TAG, "onAnchorAdRequestFinish: resp.result() is null");
                onRequestFailed(request, response);
                return;
            }
            AdResponseCreator responseCreator = new AdResponseCreator(this.adRequest);
            try {
                VideoInfo info = response.result();
                AdResponse adResponse = responseCreator.create(request, info);
                AnchorAdHelper.videoInfo = info;
                if (adResponse != null) {
                    ArrayList<AdTickerInfo> onGetTickerInfoList = AnchorAdHelper.handlerAnchorBinding(adResponse);
                    if (onGetTickerInfoList != null && onGetTickerInfoList.size() > 0) {
                        if (this.adRequest != null && this.adRequest.getAdListener() != null) {
                            this.adRequest.getAdListener().onGetTickerInfoList(onGetTickerInfoList);
                            SLog.d(AnchorAdHelper.TAG, "onGetTickerInfoList: " + onGetTickerInfoList);
                        } else {
                            SLog.w(AnchorAdHelper.TAG, "adRequest.getAdListener() is null, with tickerInfos: " + onGetTickerInfoList);
                        }
                    }
                }
                // A null error code leaves the monitor's error untouched, so this is the success
                // ping.
                AnchorAdHelper.doMonitorPing(null);
            } catch (AdException e) {
                // No error ping is sent when the request is gone or is playing a cached video
                // offline.
                if (!(this.adRequest == null || this.adRequest.isPlayCacheVideoOffline())) {
                    AnchorAdHelper.doMonitorPing(e.getErrorCode());
                }
            } catch (Throwable e) {
            }
            // The listener is notified once and then cleared; clearing it also lets requestAd
            // accept the same listener again.
            AnchorAdHelper.isRequesting = false;
            if (AnchorAdHelper.listener != null) {
                try {
                    AnchorAdHelper.listener.onAnchorAdRequestFinish();
                } catch (Exception e) {
                }
                AnchorAdHelper.listener = null;
            }
            this.adRequest = null;
        }

        /**
         * With a null response, neither the ping nor the listener callback happens, and the
         * listener stays set; only the requesting flag and the held request are cleared.
         */
        public void onRequestFailed(LivesRequest livesRequest, LivesResponse response) {
            SLog.w(AnchorAdHelper.TAG, "onAnchorAdRequestFailed");
            if (response != null) {
                if (!(this.adRequest == null || this.adRequest.isPlayCacheVideoOffline())) {
                    AnchorAdHelper.doMonitorPing(response.error());
                }
                if (AnchorAdHelper.listener != null) {
                    try {
                        AnchorAdHelper.listener.onAnchorAdRequestFailed(response.error());
                    } catch (Exception e) {
                    }
                    AnchorAdHelper.listener = null;
                }
            }
            AnchorAdHelper.isRequesting = false;
            this.adRequest = null;
        }
    }

    public interface AnchorAdRequestListener {
        void onAnchorAdRequestFailed(ErrorCode errorCode);

        void onAnchorAdRequestFinish();
    }

    /**
     * onCreateFinishInThread runs on the worker thread, and a non-null error it returns becomes
     * onCreateFailed on the main thread. onCreateFinish is posted to the main thread only when no
     * error came back.
     */
    public interface CreateAdResponseListener {
        void onCreateFailed(AdResponse adResponse, ErrorCode errorCode);

        void onCreateFinish(AdResponse adResponse);

        ErrorCode onCreateFinishInThread(AdResponse adResponse);
    }

    /**
     * Refused only when a non-null listener equals the one still waiting, which stays set until
     * that request finishes or fails. A null listener always starts a new request.
     */
    public static void requestAd(AdRequest adRequest, AnchorAdRequestListener listener) {
        if (listener == null || !listener.equals(AnchorAdHelper.listener)) {
            // Aborts any request in flight and empties the caches, so order lookups never mix
            // results of two requests.
            reset();
            isRequesting = true;
            AdRequest newRequest = newRequest(adRequest);
            livesRequest = createLivesRequest(newRequest);
            requestId = livesRequest.requestId();
            // Assigned after reset, because reset sets the listener to null.
            AnchorAdHelper.listener = listener;
            if (livesRequest != null) {
                livesRequestHandler = new AnchorLivesRequestHandler(newRequest);
                ServiceManager.getLivesLviewService().exec(livesRequest, livesRequestHandler);
            }
            SLog.d(TAG, "requestAd -> vid: " + adRequest.getVid() + ", previd:" + adRequest.getSingleRequestInfo("previd"));
            return;
        }
        SLog.w(TAG, "requestAd cancel: can't repeat request");
    }

    /**
     * Unlike reset, aborts the request and drops the listener but keeps videoInfo and the maps, so
     * createAdResponse can still use earlier results.
     */
    public static void destroy() {
        SLog.d(TAG, "destroy");
        cancelRequestAd();
        listener = null;
    }

    public static void reset() {
        cancelRequestAd();
        listener = null;
        livesRequest = null;
        livesRequestHandler = null;
        videoInfo = null;
        anchorAdMonitor = null;
        isRequesting = false;
        emptyOrderMap.clear();
        realOrderMap.clear();
        typeOrderListMap.clear();
        anchorBindingItemMap.clear();
    }

    public static boolean isRequesting() {
        return isRequesting;
    }

    /**
     * Builds a type-15 request, the same type as the lives request, carrying the caller's
     * identity, play and info fields. initAdMonitor runs on it, so each call also replaces the
     * shared anchorAdMonitor.
     */
    private static AdRequest newRequest(AdRequest request) {
        AdRequest adRequest = new AdRequest(request.getVid(), request.getCid(), 15);
        adRequest.setUin(request.getUin());
        adRequest.setLoginCookie(request.getLoginCookie());
        adRequest.setFmt(request.getFmt());
        adRequest.setMid(AdStore.getInstance().getMid());
        adRequest.setSdtfrom(request.getSdtfrom());
        adRequest.setPlatform(request.getPlatform());
        adRequest.setPu(request.getPu());
        adRequest.setGuid(request.getGuid());
        adRequest.setRequestInfoMap(request.getRequestInfoMap());
        adRequest.setReportInfoMap(request.getReportInfoMap());
        adRequest.setCache(request.isCached());
        adRequest.setPlayMode(request.getPlayModeStr());
        adRequest.setLive(request.getLive());
        adRequest.setVideoDura(request.getVideoDura());
        adRequest.setAdListener(request.getAdListener());
        initAdMonitor(adRequest);
        return adRequest;
    }

    /**
     * Marks the request as lview-requested and offline before the worker runs. If videoInfo is
     * missing, or no order list or ad item is found, the task returns without calling the
     * listener. Any other non-AdException is only logged.
     */
    public static void createAdResponse(AdRequest adRequest, CreateAdResponseListener listener) {
        SLog.d(TAG, "createAdResponse -> adRequest: " + adRequest);
        adRequest.setLviewRequested(true);
        adRequest.markOffline();
        final CreateAdResponseListener createAdResponseListener = listener;
        WorkThreadManager.getInstance().getCachedThreadPool().execute(new Runnable() {
            // Posts the failure to the main looper so the listener never receives it on the worker
            // thread.
            void fireFailed(final AdResponse adResponse, final ErrorCode errorCode) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        createAdResponseListener.onCreateFailed(adResponse, errorCode);
                    }
                });
            }

            public void run() {
                if (AnchorAdHelper.videoInfo == null) {
                    SLog.w(AnchorAdHelper.TAG, "createAdResponse -> videoInfo is null, return");
                    return;
                }
                try {
                    AdItem[] adItems;
                    OrderListItem[] oderItems = AnchorAdHelper.getOrderListItems(adRequest);
                    if (oderItems == null || oderItems.length == 0) {
                        SLog.d(AnchorAdHelper.TAG, "createAdResponse -> find no orderListItems, type: " + adRequest.getAdType() + ", index:" + adRequest.getZCIndex());
                        return;
                    }
                    List<NewAnchorBindingItem> arrayList = new ArrayList<>();
                    // For ad types 9 and 17 the binding item of every order is collected; for
                    // other types only the first. A scene id missing from the map adds a null
                    // entry.
                    for (OrderListItem bindingItem : oderItems) {
                        arrayList.add(AnchorAdHelper.getAnchorBindingItem(bindingItem.getSceneId()));
                        if (adRequest.getAdType() != 9 && adRequest.getAdType() != 17) {
                            break;
                        }
                    }
                    adItems = AnchorAdHelper.getAdItems(oderItems);
                    if (adItems == null || adItems.length == 0) {
                        SLog.w(AnchorAdHelper.TAG, "createAdResponse -> can't find adItems from adRequest(vid:" + adRequest.getVid() + ", adtype:" + adRequest.getAdType() + "), return");
                        return;
                    }
                    // Copies the request-stage monitor data onto this slot's monitor before the
                    // response is created.
                    AnchorAdHelper.fillAdMonitor(adRequest, adItems);
                    adRequest.setAid(AnchorAdHelper.videoInfo.getAid());
                    adRequest.setRequestId(AnchorAdHelper.requestId);
                    AdResponseCreator responseCreator = new AdResponseCreator(adRequest);
                    // Builds a new VideoInfo from the cached one and sets the item array on that
                    // instance, so the cached object's setter is never called.
                    VideoInfo info = new VideoInfo(AnchorAdHelper.videoInfo);
                    info.setAdItemArray(adItems);
                    AdResponse adResponse = responseCreator.create(AnchorAdHelper.livesRequest, info);
                    adResponse.setAnchorBindingItems(arrayList.toArray(new NewAnchorBindingItem[0]));
                    // The response is stored on the request only when the in-thread callback
                    // returns no error.
                    ErrorCode onCreateFinishInThread = createAdResponseListener.onCreateFinishInThread(adResponse);
                    if (onCreateFinishInThread != null) {
                        fireFailed(adResponse, onCreateFinishInThread);
                        return;
                    }
                    adRequest.setAdResponse(adResponse);
                    // Fills the request's vid from the response only when the request has none.
                    if (TextUtils.isEmpty(adRequest.getVid()) && !TextUtils.isEmpty(adResponse.getVid())) {
                        adRequest.setVid(adResponse.getVid());
                    }
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        public void run() {
                            createAdResponseListener.onCreateFinish(adResponse);
                        }
                    });
                } catch (AdException e) {
                    fireFailed(null, e.getErrorCode());
                } catch (Exception e) {
                    SLog.w(AnchorAdHelper.TAG, "createAdResponse failed");
                }
            }
        });
    }

    /**
     * Sends the lview parameters plus anchor=1, prefers HTTP over cache, and flags the request as
     * offline when a cached video is playing.
     */
    protected static LivesRequest createLivesRequest(AdRequest request) {
        BasicLivesRequest basicLivesRequest = new BasicLivesRequest(15);
        Map<String, String> lViewMap = AdPing.getLViewMap(request, true);
        lViewMap.put("anchor", "1");
        basicLivesRequest.setCacheType(CacheType.HTTP_FIRST);
        basicLivesRequest.setParams(lViewMap);
        basicLivesRequest.setMonitor(request.getAdMonitor());
        basicLivesRequest.setRequestId(request.getRequestId());
        basicLivesRequest.setAsyncInjector(null);
        basicLivesRequest.setContinuePlay(isContinuePlay(request));
        basicLivesRequest.setOffline(request.isPlayCacheVideo());
        basicLivesRequest.setLoadByJce(LivesUtils.checkAdLoadByJce(15));
        return basicLivesRequest;
    }

    /**
     * Request info is added first and report info second, so report info wins on a duplicate key.
     * Step 1 marks the request stage; fillAdMonitor later sets step 2.
     */
    private static void initAdMonitor(AdRequest request) {
        AdMonitor adMonitor = request.getAdMonitor();
        adMonitor.setRequestId(request.getRequestId());
        HashMap<String, String> hashMap = new HashMap<>();
        if (request.getRequestInfoMap() != null) {
            hashMap.putAll(request.getRequestInfoMap());
        }
        if (request.getReportInfoMap() != null) {
            hashMap.putAll(request.getReportInfoMap());
        }
        adMonitor.setOtherInfo(hashMap);
        adMonitor.setAdType(request.getAdType(), request.isOfflineCPD());
        adMonitor.setTpid(request.getSingleRequestInfo("tpid"));
        adMonitor.setStartReqTime(System.currentTimeMillis());
        adMonitor.setStep("1");
        adMonitor.setBid("10021008");
        anchorAdMonitor = adMonitor;
    }

    /**
     * True when ads are off after a crash, or when this vid was last played more than 1 s and less
     * than the configured interval ago. With an interval of 30: a gap of 5000 ms gives true, 800
     * ms gives false, and 30000 ms gives false. A vid with no play record gives false.
     */
    private static boolean isContinuePlay(AdRequest adRequest) {
        if (AdPlayController.getInstance().isNoAdForCrash()) {
            return true;
        }
        boolean isLive = adRequest.getLive() == 1;
        AdPlayController.AdPlayInfo lastPlayedInfo = AdPlayController.getInstance().getLastPlayedInfo(adRequest.getVid());
        if (lastPlayedInfo == null) {
            return false;
        }
        int liveVidPlayInterval;
        if (isLive) {
            liveVidPlayInterval = AdConfig.getInstance().getLiveVidPlayInterval();
        } else {
            liveVidPlayInterval = AdConfig.getInstance().getVidPlayInterval();
        }
        long time = System.currentTimeMillis() - lastPlayedInfo.getLastPlayedDate().getTime();
        SLog.d(TAG, "isContinuePlay - diff: " + time + ", expDuration: " + (liveVidPlayInterval * 1000));
        // Multiplying by 1000L does the math in long, so a large interval cannot overflow the
        // compare.
        if (time <= 1000 || time >= liveVidPlayInterval * 1000L) {
            return false;
        }
        return true;
    }

    /**
     * The error code is set only when both it and the monitor are non-null; the ping itself is
     * sent in every case.
     */
    public static void doMonitorPing(ErrorCode errorCode) {
        if (!(anchorAdMonitor == null || errorCode == null)) {
            anchorAdMonitor.setErrorCode(errorCode);
        }
        AdPing.doMonitorPing(anchorAdMonitor);
    }

    /**
     * Uses a fresh copy of the request so the error is recorded on its own monitor, though the
     * copy also replaces the shared anchorAdMonitor.
     */
    public static void doMonitorErrorPing(AdRequest request, ErrorCode error) {
        AdRequest errorRequest = newRequest(request);
        errorRequest.getAdMonitor().setErrorCode(error);
        AdPing.doMonitorPing(errorRequest.getAdMonitor());
    }

    /**
     * Aborts only when both the request and its handler exist; anything thrown is swallowed so
     * reset and destroy always complete.
     */
    private static void cancelRequestAd() {
        try {
            if (livesRequest != null && livesRequestHandler != null) {
                ServiceManager.getLivesLviewService().abort(livesRequest, livesRequestHandler, true);
                ((BasicLivesRequest) livesRequest).setAsyncInjector(null);
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Items without creatives are never indexed, so findAdItem cannot return them. An oid of 1 is
     * keyed by oid and first creative id, any other oid by the oid alone; a duplicate key keeps
     * the last item.
     */
    private static ArrayList<AdTickerInfo> handlerAnchorBinding(AdResponse adResponse) {
        NewAnchorBindingItem[] anchorBindingItems = adResponse.getAnchorBindingItems();
        if (anchorBindingItems == null) {
            SLog.d(TAG, "handlerAnchorBinding -> anchorBindingItems is null");
            return null;
        }
        AdItem[] adItemArray = adResponse.getAdItemArray();
        if (adItemArray == null || adItemArray.length == 0) {
            SLog.w(TAG, "handlerAnchorBinding -> adItems is empty");
            return null;
        }
        for (AdItem adItem : adItemArray) {
            if (!(adItem.getCreativeItems() == null || adItem.getCreativeItems().length == 0)) {
                if (adItem.getOid() == 1) {
                    emptyOrderMap.put(createOrderMapKey(adItem), adItem);
                } else {
                    realOrderMap.put(String.valueOf(adItem.getOid()), adItem);
                }
            }
        }
        ArrayList<AdTickerInfo> arrayList = new ArrayList<>();
        AdTickerInfo adTickerInfo = null;
        int midrollIndex = 0;
        int ivbIndex = 0;
        int clickBuyIndex = 0;
        int cornerSignIndex = 0;
        List superCornerItems = new ArrayList();
        List cMidrollItems = new ArrayList();
        List asList = Arrays.asList(anchorBindingItems);
        // Arrays.asList is backed by the response's array, so the sort reorders that array too,
        // and the per-type indices below follow the sorted order.
        Collections.sort(asList);
        // Read once, so every binding item in this pass sees the same network state.
        boolean wifiConnected = AdCoreSystemUtil.isWifiConnected();
        for (int i = 0; i < asList.size(); i++) {
            NewAnchorBindingItem newAnchorBindingItem = (NewAnchorBindingItem) asList.get(i);
            anchorBindingItemMap.put(newAnchorBindingItem.getSceneId(), newAnchorBindingItem);
            // May overwrite the item's ad type with that of the first order's ad item, and the
            // type checks below use that resolved type.
            fillBindingItem(newAnchorBindingItem);
            // Super-corner and cmidroll items share one type-9 ticker, added on the first such
            // item. Their orders are pooled and stored after the loop, and they are kept even for
            // offline cached playback.
            if (AdParam.AD_TYPE_SUPER_CORNER.equals(newAnchorBindingItem.getAdType()) || AdParam.AD_TYPE_CMIDROLL.equals(newAnchorBindingItem.getAdType())) {
                if (adTickerInfo == null) {
                    adTickerInfo = new AdTickerInfo(9, 0, 0, 0);
                    arrayList.add(adTickerInfo);
                }
                if (AdParam.AD_TYPE_SUPER_CORNER.equals(newAnchorBindingItem.getAdType())) {
                    superCornerItems.addAll(Arrays.asList(newAnchorBindingItem.getOrderList()));
                } else {
                    cMidrollItems.addAll(Arrays.asList(newAnchorBindingItem.getOrderList()));
                }
            } else if (livesRequest == null || !livesRequest.isOffline() || wifiConnected) {
                // Index of this binding item among items of the same ad type
                int orderIndex;
                // Each type keeps its own counter, used both as the ticker index and as the map
                // key suffix. Two midrolls followed by an IVB give midroll indices 0 and 1 and IVB
                // index 0, so the second midroll's orders sit under its type plus "_1".
                if (AdParam.AD_TYPE_MIDROLL_VALUE.equals(newAnchorBindingItem.getAdType())) {
                    arrayList.add(new AdTickerInfo(4, -1, newAnchorBindingItem.getTime(), midrollIndex));
                    orderIndex = midrollIndex;
                    midrollIndex++;
                } else if (AdParam.AD_TYPE_IVB_VALUE.equals(newAnchorBindingItem.getAdType())) {
                    arrayList.add(new AdTickerInfo(5, 1, newAnchorBindingItem.getTime(), ivbIndex));
                    orderIndex = ivbIndex;
                    ivbIndex++;
                } else if (AdParam.AD_TYPE_CLICK_BUY_VALUE.equals(newAnchorBindingItem.getAdType())) {
                    arrayList.add(new AdTickerInfo(8, 3, newAnchorBindingItem.getTime(), clickBuyIndex));
                    orderIndex = clickBuyIndex;
                    clickBuyIndex++;
                } else if (AdParam.AD_TYPE_CORNER_SIGN_VALUE.equals(newAnchorBindingItem.getAdType())) {
                    arrayList.add(new AdTickerInfo(6, 4, newAnchorBindingItem.getTime(), cornerSignIndex));
                    orderIndex = cornerSignIndex;
                    cornerSignIndex++;
                } else {
                    // An unknown type gets no ticker and no order list, but it stays in
                    // anchorBindingItemMap.
                    SLog.w(TAG, "handlerAnchorBinding -> anchorBindingItem adType invalid: " + newAnchorBindingItem.getAdType());
                    continue;
                }
                typeOrderListMap.put(newAnchorBindingItem.getAdType() + "_" + orderIndex, newAnchorBindingItem.getOrderList());
            } else {
                SLog.w(TAG, "handlerAnchorBinding -> anchorBindingItem adType: " + newAnchorBindingItem.getAdType() + " not support offline cache video");
            }
        }
        // Pooled lists go under index 0, which getOrderListItems also uses when a request has no
        // index (-1).
        if (superCornerItems.size() > 0) {
            typeOrderListMap.put("WSJ_0", (OrderListItem[]) superCornerItems.toArray(new OrderListItem[0]));
        }
        if (cMidrollItems.size() > 0) {
            typeOrderListMap.put("CZC_0", (OrderListItem[]) cMidrollItems.toArray(new OrderListItem[0]));
        }
        return arrayList;
    }

    /**
     * Only the first order decides the type; if its ad item is not found, the type is left as it
     * is.
     */
    private static void fillBindingItem(NewAnchorBindingItem item) {
        if (item.getOrderList() != null && item.getOrderList().length != 0) {
            for (int i = 0; i < item.getOrderList().length; i++) {
                AdItem findAdItem = findAdItem(item.getOrderList()[i]);
                if (findAdItem != null && i == 0) {
                    item.setAdType(findAdItem.getType());
                }
            }
        }
    }

    /**
     * Changes the cached AdItem objects in place, so the same order seen again gets its state
     * reset rather than a new copy. lcount is the 1-based position in the order list, counting
     * orders whose item is missing, and is always 1 for super corner: for orders [A, missing, B],
     * A gets 1 and B gets 3.
     */
    private static AdItem[] getAdItems(OrderListItem[] oderItems) {
        if (oderItems == null || oderItems.length == 0) {
            SLog.d(TAG, "getAdItems -> find no orderListItems");
            return null;
        }
        List<AdItem> arrayList = new ArrayList<>();
        for (int i = 0; i < oderItems.length; i++) {
            OrderListItem orderListItem = oderItems[i];
            AdItem findAdItem = findAdItem(orderListItem);
            if (findAdItem != null) {
                if (AdParam.AD_TYPE_SUPER_CORNER.equals(findAdItem.getType())) {
                    findAdItem.setLcount(1);
                } else {
                    findAdItem.setLcount(i + 1);
                }
                // Clearing the pinged flags lets each response built from a reused item report
                // again.
                resetAdItemPingState(findAdItem);
                arrayList.add(findAdItem);
                CreativeItem creativeItem = findAdItem.getCreativeItem(orderListItem.getCreId());
                if (creativeItem != null) {
                    resetCreativePingState(creativeItem);
                    findAdItem.setPlayingCreative(creativeItem);
                }
                // The order's link and report entry override whatever the ad item carried.
                findAdItem.setClickUrl(orderListItem.getLink());
                findAdItem.setReportItem(new ReportItem(orderListItem.getReportUrl(), orderListItem.getReportTime()));
            }
        }
        return arrayList.toArray(new AdItem[0]);
    }

    /**
     * Uses the same keys handlerAnchorBinding wrote: "1_<creative id>" for oid 1, otherwise the
     * oid.
     */
    public static AdItem findAdItem(OrderListItem orderListItem) {
        AdItem adItem;
        if (orderListItem.getOid() == 1) {
            String key = orderListItem.getOid() + "_" + orderListItem.getCreId();
            adItem = emptyOrderMap.get(key);
            SLog.d(TAG, "findAdItem:" + key + " return:" + adItem);
            return adItem;
        }
        adItem = realOrderMap.get(String.valueOf(orderListItem.getOid()));
        SLog.d(TAG, "findAdItem:" + orderListItem.getOid() + " return:" + adItem);
        return adItem;
    }

    private static NewAnchorBindingItem getAnchorBindingItem(String sceneId) {
        return anchorBindingItemMap.get(sceneId);
    }

    /**
     * A ZC index of -1 is read as 0, matching how the pooled lists and the first item of each type
     * are stored.
     */
    private static OrderListItem[] getOrderListItems(AdRequest adRequest) {
        return typeOrderListMap.get(Utils.getAdType(adRequest.getAdType()) + "_" + (adRequest.getZCIndex() == -1 ? 0 : adRequest.getZCIndex()));
    }

    /**
     * Reads only the first creative; callers ensure the creative array is not empty.
     */
    private static String createOrderMapKey(AdItem adItem) {
        return adItem.getOid() + "_" + adItem.getCreativeItems()[0].getId();
    }

    /**
     * Clears every pinged flag the item holds, skipping each list that is null.
     */
    private static void resetAdItemPingState(AdItem adItem) {
        if (adItem.getReportItem() != null) {
            adItem.getReportItem().setPinged(false);
        }
        if (adItem.getReportSdkItem() != null) {
            for (ReportItem reportItem : adItem.getReportSdkItem()) {
                reportItem.setPinged(false);
            }
        }
        if (adItem.getReportUrlOther() != null) {
            for (ReportItem reportItem : adItem.getReportUrlOther()) {
                reportItem.setPinged(false);
            }
        }
    }

    /**
     * Clears the creative's pinged flags in both report lists, skipping each list that is null.
     */
    private static void resetCreativePingState(CreativeItem creativeItem) {
        if (creativeItem.getReportOtherItems() != null) {
            for (ReportItem reportItem : creativeItem.getReportOtherItems()) {
                reportItem.setPinged(false);
            }
        }
        if (creativeItem.getReportSdkItems() != null) {
            for (ReportItem reportItem : creativeItem.getReportSdkItems()) {
                reportItem.setPinged(false);
            }
        }
    }

    /**
     * Does nothing unless the request, its monitor and the shared anchor monitor all exist. The
     * soid comes from the first item's report URL, and the scene id from the first order of this
     * slot.
     */
    private static void fillAdMonitor(AdRequest request, AdItem[] adltems) {
        if (request != null && request.getAdMonitor() != null && anchorAdMonitor != null) {
            AdMonitor adMonitor = request.getAdMonitor();
            adMonitor.setVid2aid(anchorAdMonitor.getVid2aid());
            adMonitor.setOid2url(anchorAdMonitor.getOid2url());
            adMonitor.setAid2oid(anchorAdMonitor.getAid2oid());
            adMonitor.setMerge(anchorAdMonitor.getMerge());
            adMonitor.setAid(anchorAdMonitor.getAid());
            adMonitor.setTpid(anchorAdMonitor.getTpid());
            adMonitor.setVideoDuration(anchorAdMonitor.getVideoDuration());
            adMonitor.setBid("10021008");
            adMonitor.setStep("2");
            if (!(adltems == null || adltems.length <= 0 || adltems[0].getReportItem() == null)) {
                adMonitor.setSoid(Utils.getValueFromLink(adltems[0].getReportItem().getUrl(), "soid"));
            }
            OrderListItem[] oderItems = getOrderListItems(request);
            if (oderItems != null && oderItems.length > 0) {
                adMonitor.setSceneid(oderItems[0].getSceneId());
            }
        }
    }
}
