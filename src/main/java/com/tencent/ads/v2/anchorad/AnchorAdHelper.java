/*
 * Keeps static, process-wide state for anchor ads in a live stream and turns it into ad responses
 * on demand. handlerAnchorBinding must run first: it stores the video info and request id, indexes
 * the response's ad items by order id, sorts the anchor binding items and fills a table of order
 * lists keyed by type and index, returning ticker entries for scheduling. Later, createAdResponse
 * looks up the order list for a request's type and index on a worker thread, rebuilds ad items and
 * monitoring data from it, and reports through the listener on the main thread. reset clears the
 * shared state between sessions.
 */
package com.tencent.ads.v2.anchorad;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.adcore.utility.AdCoreSystemUtil;
import com.tencent.adcore.utility.SLog;
import com.tencent.adcore.utility.WorkThreadManager;
import com.tencent.ads.common.dataservice.lives.LivesRequest;
import com.tencent.ads.data.AdItem;
import com.tencent.ads.data.AdParam;
import com.tencent.ads.data.AdTickerInfo;
import com.tencent.ads.data.CreativeItem;
import com.tencent.ads.data.NewAnchorBindingItem;
import com.tencent.ads.data.ReportItem;
import com.tencent.ads.data.VideoInfo;
import com.tencent.ads.service.AdException;
import com.tencent.ads.service.AdMonitor;
import com.tencent.ads.service.AdResponse;
import com.tencent.ads.service.AdResponseCreator;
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
 * 直播锚点广告Helper类
 */
public class AnchorAdHelper {

    private final static String TAG = AnchorAdHelper.class.getSimpleName();

    /**
     * Set by setLivesRequest; passed to AdResponseCreator, and checked for offline playback when
     * binding items are handled.
     */
    static private LivesRequest livesRequest;
    /**
     * Set by handlerAnchorBinding; createAdResponse does nothing while it is null.
     */
    static private VideoInfo videoInfo;
    /**
     * Common monitoring fields that fillAdMonitor copies into each request's monitor; while null,
     * nothing is copied.
     */
    static private AdMonitor anchorAdMonitor;

    /**
     * Request id of the last handled response, stamped onto every request built afterwards.
     */
    static private String requestId;

    // 当前是否在请求中
    static private boolean isRequesting;

    // 空广告订单一级映射表
    static private Map<String, AdItem> emptyOrderMap = new HashMap<String, AdItem>();

    // 真实广告订单一级映射表
    static private Map<String, AdItem> realOrderMap = new HashMap<String, AdItem>();

    // 每个类型的订单二级映射表
    static private Map<String, NewAnchorBindingItem.OrderListItem[]> typeOrderListMap =
            new HashMap<String, NewAnchorBindingItem.OrderListItem[]>();

    // 每个场景的AnchorBindingItem映射表
    static private Map<String, NewAnchorBindingItem> anchorBindingItemMap =
            new HashMap<String, NewAnchorBindingItem>();

    /**
     * 创建广告数据回调通知类
     */
    public interface CreateAdResponseListener {

        /**
         * 广告数据创建完成通知, 子线程中调用
         *
         * @param adResponse 广播响应
         * @return 返回ErrorCode则不给player通知，由这个方法去通知失败; 返回null则通知player
         */
        ErrorCode onCreateFinishInThread(AdResponse adResponse);

        /**
         * 广告数据创建完成通知, 主线程调用
         *
         * @param adResponse 广播响应
         */
        void onCreateFinish(AdResponse adResponse);

        /**
         * 广告数据创建失败通知
         *
         * @param adResponse 广播响应
         * @param errorCode 失败错误码
         */
        void onCreateFailed(AdResponse adResponse, ErrorCode errorCode);
    }

    /**
     * 设置广告监测信息(公共信息)
     *
     * @param adMonitoring 广告监测信息
     */
    static public void setAnchorAdMonitor(AdMonitor adMonitoring) {

        anchorAdMonitor = adMonitoring;
    }

    /**
     * 设置直播广告请求对象
     *
     * @param livesRequest 请求对象
     */
    static public void setLivesRequest(LivesRequest livesRequest) {

        AnchorAdHelper.livesRequest = livesRequest;
    }

    /**
     * 创建广告数据
     *
     * @param adRequest 广播请求
     * @param l 广播响应回调
     */
    static public void createAdResponse(final AdRequest adRequest, final CreateAdResponseListener l) {

        SLog.d(TAG, "createAdResponse -> adRequest: " + adRequest);

        // Marked synchronously, before the work is queued, so the flag is set even if the
        // background task later returns early.
        adRequest.setLviewRequested(true);
        // The lookup and response building run on a pooled worker thread; every listener outcome
        // except onCreateFinishInThread is posted back to the main looper.
        WorkThreadManager.getInstance().getCachedThreadPool().execute(new Runnable() {

            @Override
            public void run() {

                // Without the video info stored by handlerAnchorBinding there is nothing to build
                // from; this return, like the two empty-lookup returns below, fires no listener
                // callback.
                if (videoInfo == null) {
                    SLog.w(TAG, "createAdResponse -> videoInfo is null, return");
                    return;
                }

                try {
                    // Order list stored under the request's type and per-type index; for example,
                    // the second midroll binding item has index 1.
                    NewAnchorBindingItem.OrderListItem[] orderListItems = getOrderListItems(adRequest);
                    if (orderListItems == null || orderListItems.length == 0) {
                        SLog.d(TAG, "createAdResponse -> find no orderListItems, type: " + adRequest.getAdType()
                                + ", index:" + adRequest.getZCIndex());
                        return;
                    }

                    List<NewAnchorBindingItem> anchorBindingItems = new ArrayList<NewAnchorBindingItem>();
                    for (NewAnchorBindingItem.OrderListItem orderListItem : orderListItems) {
                        // Collects the binding item for each entry's scene; a scene missing from
                        // anchorBindingItemMap adds null.
                        anchorBindingItems.add(getAnchorBindingItem(orderListItem.getSceneId()));

                        // For ad types 9 and 17 every entry's scene is collected; for any other
                        // type only the first one is.
                        if (adRequest.getAdType() != 9
                                && adRequest.getAdType() != 17) {
                            break;
                        }
                    }

                    // Entries whose order is unknown are dropped, so this array can be shorter
                    // than orderListItems; the objects are the cached ones from the order maps,
                    // updated for this request.
                    AdItem[] adItems = getAdItems(orderListItems);
                    if (adItems == null || adItems.length == 0) {
                        SLog.w(TAG, "createAdResponse -> can't find adItems from adRequest(vid:" + adRequest.getVid()
                                + ", adtype:" + adRequest.getAdType() + "), return");
                        return;
                    }

                    // Runs after getAdItems because the soid is read from the report item that
                    // getAdItems just set on the first ad item.
                    fillAdMonitor(adRequest, adItems);

                    adRequest.setAid(videoInfo.getAid());
                    adRequest.setRequestId(requestId);

                    AdResponseCreator creator = new AdResponseCreator(adRequest);
                    // The response is built from a copy, so setting its ad item array leaves the
                    // stored videoInfo's own array field unchanged.
                    final VideoInfo newVideoInfo = new VideoInfo(videoInfo);
                    newVideoInfo.setAdItemArray(adItems);

                    final AdResponse adResponse = creator.create(livesRequest, newVideoInfo);
                    adResponse.setAnchorBindingItems(
                            anchorBindingItems.toArray(new NewAnchorBindingItem[0]));

                    // Still on the worker thread; a non-null ErrorCode turns the result into
                    // onCreateFailed and skips storing the response on the request.
                    ErrorCode errorCode = l.onCreateFinishInThread(adResponse);
                    if (errorCode != null) {
                        fireFailed(adResponse, errorCode);
                        return;
                    }

                    adRequest.setAdResponse(adResponse);
                    // Copies the response's vid only when the request had none.
                    if (TextUtils.isEmpty(adRequest.getVid()) && !TextUtils.isEmpty(adResponse.getVid())) {
                        adRequest.setVid(adResponse.getVid());
                    }

                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {

                            l.onCreateFinish(adResponse);
                        }
                    });
                } catch (AdException e) {
                    // An AdException fails with a null response; any other exception is only
                    // logged and the listener hears nothing.
                    fireFailed(null, e.getErrorCode());
                } catch (Exception e) {
                    SLog.w(TAG, "createAdResponse failed");
                }
            }

            // Posts onCreateFailed to the main thread so failure callbacks arrive on the same
            // thread as onCreateFinish.
            void fireFailed(final AdResponse adResponse, final ErrorCode errorCode) {

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {

                        l.onCreateFailed(adResponse, errorCode);
                    }
                });
            }
        });
    }

    static private void fillAdMonitor(AdRequest adRequest, AdItem[] adItems) {

        // Does nothing unless both the request's monitor and the shared anchorAdMonitor exist.
        if (adRequest == null || adRequest.getAdMonitor() == null || anchorAdMonitor == null) {
            return;
        }

        AdMonitor adMonitoring = adRequest.getAdMonitor();

        adMonitoring.setVid2aid(anchorAdMonitor.getVid2aid());
        adMonitoring.setOid2url(anchorAdMonitor.getOid2url());
        adMonitoring.setAid2oid(anchorAdMonitor.getAid2oid());
        adMonitoring.setMerge(anchorAdMonitor.getMerge());
        adMonitoring.setAid(anchorAdMonitor.getAid());
        adMonitoring.setTpid(anchorAdMonitor.getTpid());
        adMonitoring.setVideoDuration(anchorAdMonitor.getVideoDuration());

        // Fixed bid and step values are set for every anchor ad request, unlike the copied fields
        // above.
        adMonitoring.setBid("10021008");
        adMonitoring.setStep("2");

        if (adItems != null && adItems.length > 0) {
            if (adItems[0].getReportItem() != null) {
                // The soid comes from the first ad item's report URL, which getAdItems took from
                // the first order entry that had a matching ad item.
                adMonitoring.setSoid(Utils.getValueFromLink(adItems[0].getReportItem().getUrl(), "soid"));
            }
        }

        // Repeats the type-and-index lookup of createAdResponse, so the scene id is that of the
        // first order entry, even when that entry's ad item was not found.
        NewAnchorBindingItem.OrderListItem[] orderListItems = getOrderListItems(adRequest);
        if (orderListItems != null && orderListItems.length > 0) {
            adMonitoring.setSceneid(orderListItems[0].getSceneId());
        }
    }

    /**
     * Sets the binding item's ad type from the ad item of its first order entry; later entries are
     * looked up but change nothing, and if the first entry's order is unknown the type stays as it
     * was. handlerAnchorBinding routes the item by this type.
     */
    static private void fillBindingItem(NewAnchorBindingItem anchorBindingItem) {

        if (anchorBindingItem.getOrderList() == null || anchorBindingItem.getOrderList().length == 0) {
            return;
        }

        for (int i = 0; i < anchorBindingItem.getOrderList().length; i++) {
            AdItem adItem = findAdItem(anchorBindingItem.getOrderList()[i]);
            if (adItem != null) {
                if (i == 0) {
                    anchorBindingItem.setAdType(adItem.getType());
                }
            }
        }
    }

    /**
     * Returns null for a scene id that no handled binding item carried.
     */
    static private NewAnchorBindingItem getAnchorBindingItem(String sceneId) {

        return anchorBindingItemMap.get(sceneId);
    }

    static private NewAnchorBindingItem.OrderListItem[] getOrderListItems(AdRequest adRequest) {

        // A zone index of -1 is treated as 0, so requests of one type with index -1 and with index
        // 0 read the same key ending in _0. The lookup only succeeds when Utils.getAdType yields
        // the same type string that handlerAnchorBinding used as the key prefix.
        int zcIndex = adRequest.getZCIndex() == -1 ? 0 : adRequest.getZCIndex();
        String key = Utils.getAdType(adRequest.getAdType()) + "_" + zcIndex;
        return typeOrderListMap.get(key);
    }

    /**
     * Turns order entries into ad items by looking each one up in the order maps and overwriting
     * its per-order fields; entries without a matching ad item are skipped, and null or empty
     * input returns null.
     */
    static private AdItem[] getAdItems(NewAnchorBindingItem.OrderListItem[] orderListItems) {

        if (orderListItems == null || orderListItems.length == 0) {
            SLog.d(TAG, "getAdItems -> find no orderListItems");
            return null;
        }

        List<AdItem> adItems = new ArrayList<AdItem>();
        for (int i = 0; i < orderListItems.length; i++) {
            NewAnchorBindingItem.OrderListItem orderListItem = orderListItems[i];

            AdItem adItem = findAdItem(orderListItem);
            if (adItem != null) {
                // Super corner items always get count 1; others get their 1-based position counted
                // over all entries, so with entries A, B, C where B is unknown, C still gets 3.
                if (AdParam.AD_TYPE_SUPER_CORNER.equals(adItem.getType())) {
                    adItem.setLcount(1);
                } else {
                    adItem.setLcount(i + 1);
                }

                // The same AdItem objects are reused for every request, so report flags from
                // earlier plays are cleared to let the reports fire again.
                resetAdItemPingState(adItem);

                adItems.add(adItem);

                // Plays the creative named by the order entry; if the ad item has no creative with
                // that id, the playing creative is left as it was.
                CreativeItem creativeItem = adItem.getCreativeItem(orderListItem.getCreId());
                if (creativeItem != null) {
                    resetCreativePingState(creativeItem);

                    adItem.setPlayingCreative(creativeItem);
                }

                // Click URL and the main report item come from the order entry, replacing what the
                // cached ad item carried before.
                adItem.setClickUrl(orderListItem.getLink());

                ReportItem reportItem = new ReportItem(
                        orderListItem.getReportUrl(), orderListItem.getReportTime());
                adItem.setReportItem(reportItem);
            }
        }

        return adItems.toArray(new AdItem[0]);
    }

    /**
     * Clears the pinged flag on the main, SDK and other report items so each can be sent again;
     * null parts are skipped.
     */
    static private void resetAdItemPingState(AdItem adItem) {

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
     * Same reset for a creative's other and SDK report items, skipping null lists.
     */
    static private void resetCreativePingState(CreativeItem creativeItem) {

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
     * Keys an order by oid and its first creative's id, so oid 1 with creative id c7 gives 1_c7;
     * handlerAnchorBinding only calls this for items with at least one creative.
     */
    static private String createOrderMapKey(AdItem adItem) {
        // adItem.creativeItems一定有
        return adItem.getOid() + "_" + adItem.getCreativeItems()[0].getId();
    }

    /**
     * Entries with oid 1 share that oid, so they are told apart by creative id in emptyOrderMap,
     * using the key shape of createOrderMapKey; any other oid is looked up alone in realOrderMap.
     * Returns null when nothing matches.
     */
    static public AdItem findAdItem(NewAnchorBindingItem.OrderListItem orderListItem) {

        AdItem adItem = null;

        if (orderListItem.getOid() == 1) {     // 空广告
            String mapKey = orderListItem.getOid() + "_" + orderListItem.getCreId();

            adItem = emptyOrderMap.get(mapKey);

            SLog.d(TAG, "findAdItem:"+mapKey+" return:"+adItem);
        } else {
            adItem = realOrderMap.get(String.valueOf(orderListItem.getOid()));

            SLog.d(TAG, "findAdItem:"+orderListItem.getOid()+" return:"+adItem);
        }

        return adItem;
    }

    /**
     * 处理推流后端返回的定帧广告容器中的AnchorBinding节点信息
     *
     * @param videoInfo AdResponse解析后的视频信息(包含所有广告信息)
     * @param adResponse AdResponse数据信息
     * @return 定时广告tickerInfo列表信息
     */
    static public ArrayList<AdTickerInfo> handlerAnchorBinding(VideoInfo videoInfo, AdResponse adResponse) {

        // Stored before any check, so even a response without binding items or ad items replaces
        // the video info and request id that createAdResponse uses.
        AnchorAdHelper.videoInfo = videoInfo;
        requestId = adResponse.getRequestId();

        NewAnchorBindingItem[] anchorBindingItems = adResponse.getAnchorBindingItems();
        // Returns null rather than an empty list when there is nothing to schedule; maps filled by
        // earlier calls stay as they are.
        if (anchorBindingItems == null) {
            SLog.d(TAG, "handlerAnchorBinding -> anchorBindingItems is null");
            return null;
        }

        AdItem[] adItems = adResponse.getAdItemArray();
        if (adItems == null || adItems.length == 0) {
            SLog.w(TAG, "handlerAnchorBinding -> adItems is empty");
            return null;
        }

        // Map entries accumulate across calls until reset, and a later item with the same key
        // replaces an earlier one; items without creatives are skipped because createOrderMapKey
        // reads the first creative.
        for (AdItem adItem : adItems) {
            if (adItem.getCreativeItems() == null || adItem.getCreativeItems().length == 0) {
                continue;
            }

            if (adItem.getOid() == 1) {     // 空广告
                emptyOrderMap.put(createOrderMapKey(adItem), adItem);
            } else {
                realOrderMap.put(String.valueOf(adItem.getOid()), adItem);
            }
        }

        List<AdTickerInfo> adTickerInfos = new ArrayList<AdTickerInfo>();

        // 超级文字角标orderList
        List<NewAnchorBindingItem.OrderListItem> wsjOrderListItems = new ArrayList<NewAnchorBindingItem.OrderListItem>();
        // 次极文字角标orderList
        List<NewAnchorBindingItem.OrderListItem> czcOrderListItems = new ArrayList<NewAnchorBindingItem.OrderListItem>();

        List<NewAnchorBindingItem> anchorBindingItemList = Arrays.asList(anchorBindingItems);
        // Sorted by NewAnchorBindingItem's own ordering; since Arrays.asList is backed by the
        // array, this also reorders the array returned by getAnchorBindingItems. The per-type
        // indexes below follow this sorted order.
        Collections.sort(anchorBindingItemList);

        boolean isWifi = AdCoreSystemUtil.isWifiConnected();

        // Per-type counters: the nth binding item of a type in sorted order gets index n-1, used
        // both as its ticker index and as the suffix of its order-list key.
        int midrollIndex = 0;   // 中贴索引
        int ivbIndex = 0;   // IVB切片索引
        int clickBuyIndex = 0;  // 贴片按钮素材索引
        int cornerSignIndex = 0;    // 角标素材索引

        AdTickerInfo adTickerInfoTemp = null;
        for (int i = 0; i < anchorBindingItemList.size(); i++) {
            NewAnchorBindingItem anchorBindingItem = anchorBindingItemList.get(i);

            // Registered before any type check, so scenes of skipped or unsupported types can
            // still be found by getAnchorBindingItem.
            anchorBindingItemMap.put(anchorBindingItem.getSceneId(), anchorBindingItem);

            // Must run before the type checks below, which read the type it may set.
            fillBindingItem(anchorBindingItem);

            // Super corner and cmidroll items are not scheduled one by one: a single shared ticker
            // entry is added for the first of them, and their order entries are merged into the
            // WSJ_0 and CZC_0 lists below. They also bypass the offline check.
            if (AdParam.AD_TYPE_SUPER_CORNER.equals(anchorBindingItem.getAdType())
                    || AdParam.AD_TYPE_CMIDROLL.equals(anchorBindingItem.getAdType())) {
                if (adTickerInfoTemp == null) {
                    adTickerInfoTemp = new AdTickerInfo(9, 0, 0, 0);
                    adTickerInfos.add(adTickerInfoTemp);
                }

                if (AdParam.AD_TYPE_SUPER_CORNER.equals(anchorBindingItem.getAdType())) {
                    wsjOrderListItems.addAll(Arrays.asList(anchorBindingItem.getOrderList()));
                } else {
                    czcOrderListItems.addAll(Arrays.asList(anchorBindingItem.getOrderList()));
                }

                continue;
            }

            // 离线视频在非WIFI情况下不处理此类锚点广告
            if (livesRequest != null && livesRequest.isOffline() && !isWifi) {
                SLog.w(TAG, "handlerAnchorBinding -> anchorBindingItem adType: "
                        + anchorBindingItem.getAdType() + " not support offline cache video");
                continue;
            }

            AdTickerInfo tempTickerInfo = null;
            int typeIndex;
            // Each supported type has its own ticker type code and counter; the first midroll gets
            // index 0 and the second index 1, giving keys ending in _0 and _1.
            if (AdParam.AD_TYPE_MIDROLL_VALUE.equals(anchorBindingItem.getAdType())) {
                typeIndex = midrollIndex++;
                tempTickerInfo = new AdTickerInfo(4, -1,
                        anchorBindingItem.getTime(), typeIndex);
            } else if (AdParam.AD_TYPE_IVB_VALUE.equals(anchorBindingItem.getAdType())) {
                typeIndex = ivbIndex++;
                tempTickerInfo = new AdTickerInfo(5, 1,
                        anchorBindingItem.getTime(), typeIndex);
            } else if (AdParam.AD_TYPE_CLICK_BUY_VALUE.equals(anchorBindingItem.getAdType())) {
                typeIndex = clickBuyIndex++;
                tempTickerInfo = new AdTickerInfo(8, 3,
                        anchorBindingItem.getTime(), typeIndex);
            } else if (AdParam.AD_TYPE_CORNER_SIGN_VALUE.equals(anchorBindingItem.getAdType())) {
                typeIndex = cornerSignIndex++;
                tempTickerInfo = new AdTickerInfo(6, 4,
                        anchorBindingItem.getTime(), typeIndex);
            } else {
                // Unrecognised types get no ticker entry and no order list, though they stay in
                // anchorBindingItemMap.
                SLog.w(TAG, "handlerAnchorBinding -> anchorBindingItem adType invalid: "
                    + anchorBindingItem.getAdType());
                continue;
            }

            adTickerInfos.add(tempTickerInfo);

            // Stored under the binding item's type string and its per-type index, the key
            // getOrderListItems rebuilds from a request; a key left from an earlier call is
            // overwritten.
            typeOrderListMap.put(anchorBindingItem.getAdType()
                            + "_" + typeIndex, anchorBindingItem.getOrderList());
        }

        // Merged lists are always stored at index 0, which getOrderListItems reaches with a zone
        // index of 0 or -1.
        if (wsjOrderListItems.size() > 0) {
            typeOrderListMap.put("WSJ_0",
                    wsjOrderListItems.toArray(new NewAnchorBindingItem.OrderListItem[0]));
        }

        if (czcOrderListItems.size() > 0) {
            typeOrderListMap.put("CZC_0",
                    czcOrderListItems.toArray(new NewAnchorBindingItem.OrderListItem[0]));
        }

        // The list was created as an ArrayList, so this cast holds.
        return (ArrayList<AdTickerInfo>) adTickerInfos;
    }

    /**
     * 获取当前是否请求中
     *
     * @return 是否正在请求中
     */
    static public boolean isRequesting() {

        return isRequesting;
    }

    /**
     * Clears the stored request, video info, monitor, flag and every lookup map, so
     * createAdResponse returns without any callback until handlerAnchorBinding runs again.
     */
    static public void reset() {

        livesRequest = null;
        videoInfo = null;

        anchorAdMonitor = null;

        isRequesting = false;

        emptyOrderMap.clear();
        realOrderMap.clear();

        typeOrderListMap.clear();
        anchorBindingItemMap.clear();
    }
}
