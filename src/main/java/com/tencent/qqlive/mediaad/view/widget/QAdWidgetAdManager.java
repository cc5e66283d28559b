/*
 * Keeps preloaded widget ads in memory and hands them out in round-robin order per media, date and
 * ad type. handleAdResponse sends type 17 responses to one set of maps and all other responses to
 * a parallel set. In each set, handleData builds ordered lists of order ids per key, picks a
 * random starting round and indexes the decoded ad items by order id. fetchFodder then downloads
 * their images on a background thread into a url-keyed bitmap map. selectAdItem rebuilds the key
 * from today's date, returns the item at the current round and stores the next round.
 */
package com.tencent.qqlive.mediaad.view.widget;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Pair;

import app.util.LogStringUtil;

import com.tencent.qqlive.ona.protocol.jce.AdInsideAdDateInfo;
import com.tencent.qqlive.ona.protocol.jce.AdInsideImageAdItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideOrderAbstract;
import com.tencent.qqlive.ona.protocol.jce.AdInsideOrderIndexItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsidePreloadAdIndex;
import com.tencent.qqlive.ona.protocol.jce.AdInsidePreloadAdResponse;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.Utils;
import com.tencent.qqlive.qadview.qadimageview.QAdFileFetcher;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 微冲浪广告
 */
public class QAdWidgetAdManager {

    private static final String TAG = "QAdWidgetAdManager";
    /**
     * Lazily created single instance shared by all callers through getInstance.
     */
    private static QAdWidgetAdManager instance;

    /**
     * Rotation key to the order ids in rotation order, for responses and lookups whose ad type is
     * not 17.
     */
    private Map<String, List<String>> rotMap = new HashMap<>();
    /**
     * Rotation key to the index of the order id that selectAdItem returns next.
     */
    private Map<String, Integer> roundMap = new HashMap<>();
    /**
     * Order id string to the decoded ad item, looked up with the ids taken from rotMap.
     */
    private Map<String, AdInsideImageAdItem> orderMap = new HashMap<>();

    /**
     * The same three structures for ad type 17, kept apart so loading one kind never overwrites
     * the other's data.
     */
    private Map<String, List<String>> rotRateMap = new HashMap<>();
    private Map<String, Integer> roundRateMap = new HashMap<>();
    private Map<String, AdInsideImageAdItem> orderRateMap = new HashMap<>();

    /**
     * Image url to the bitmap fetched for it; written from the background task in fetchFodder and
     * not emptied by resetData.
     */
    private Map<String, Bitmap> adImageMap = new HashMap<>();

    private Map<String, Long> costMap = new HashMap<>();

    /**
     * Only stored and returned through its setter and getter in this class.
     */
    private String rateADReRequestId = "";

    private QAdFileFetcher fetcher = new QAdFileFetcher();


    private QAdWidgetAdManager() {

    }

    /**
     * Decodes the template's raw bytes into a fresh AdInsideImageAdItem; handleData skips a null
     * result.
     */
    private AdInsideImageAdItem convertAdItem(AdTempletItem item) {
        return Utils.bytesToJce(item.data, new AdInsideImageAdItem());
    }

    /**
     * Joins the parts with underscores, e.g. mediaId "m1", vid "v1", dateKey "d" and adType 3 give
     * "m1_v1_d_3". handleData passes the index's mediaType as the second part while selectAdItem
     * passes vid, so a lookup only hits when the two are equal.
     */
    private String createRotMapKey(String mediaId, String vid, String dateKey, int adtype) {
        String key = "";
        try {
            key = mediaId + "_" + vid + "_" + dateKey + "_" + adtype;
        } catch (Throwable ignore) {
        }
        return key;
    }

    /**
     * Copies the url and md5 pairs on the calling thread, so later clears of the order map do not
     * change the download list; items without image info are skipped. The task then fetches each
     * image synchronously on the thread manager and stores whatever fetchImgSync returns under its
     * url.
     */
    private void fetchFodder(final Map<String, AdInsideImageAdItem> orderMap) {

        QAdLog.i(TAG, "fetchFodder");
        final ArrayList<Pair<String, String>> urls = new ArrayList<>();
        Collection<AdInsideImageAdItem> collection = orderMap.values();

        for (AdInsideImageAdItem item : collection) {
            if (null == item || null == item.imageInfo) {
                continue;
            }
            urls.add(new Pair<>(item.imageInfo.url, item.imageInfo.md5));
        }

        final Runnable task = new Runnable() {
            @Override
            public void run() {
                for (Pair<String, String> pair : urls) {
                    LogStringUtil.logAppendedQAdInfo(LogStringUtil.newBuilderWithString("fetch image=")
                            .append(pair.first).append(", md5="), pair.second, TAG);
                    Bitmap bitmap = fetcher.fetchImgSync(pair.first, pair.second);
                    adImageMap.put(pair.first, bitmap);
                }
            }
        };
        QAdThreadManager.INSTANCE.execTask(task);
    }

    public static synchronized QAdWidgetAdManager getInstance() {
        if (null == instance) {
            instance = new QAdWidgetAdManager();
        }
        return instance;
    }

    /**
     * Rebuilds one set of maps from a response. Order ids are appended per rotation key in
     * response order and a random starting round is picked. The template items are then decoded
     * and indexed by order id before their images are fetched.
     */
    private void handleData(AdInsidePreloadAdResponse adInsidePreloadAdResponse, Map<String, List<String>> rotMap,
                            Map<String, Integer> roundMap, Map<String, AdInsideImageAdItem> orderMap) {

        ArrayList<AdInsidePreloadAdIndex> indexList = adInsidePreloadAdResponse.indexList;
        ArrayList<AdTempletItem> templetItemList = adInsidePreloadAdResponse.templetItemList;
        // A response missing either list returns before the clears, so the previously loaded data
        // stays in place.
        if (null == indexList || indexList.size() == 0 || null == templetItemList || templetItemList.size() == 0) {
            return;
        }

        rotMap.clear();
        roundMap.clear();
        orderMap.clear();

        Random random = new Random();


        for (AdInsidePreloadAdIndex index : indexList) {
            ArrayList<AdInsideAdDateInfo> dateInfoList = index.dateInfoList;
            if (null == dateInfoList || 0 == dateInfoList.size()) {
                continue;
            }

            for (AdInsideAdDateInfo dateInfoItem : index.dateInfoList) {
                ArrayList<AdInsideOrderAbstract> orderAbstractList = dateInfoItem.orderAbstractList;
                if (null == orderAbstractList || 0 == orderAbstractList.size()) {
                    continue;
                }

                for (int i = 0; i < dateInfoItem.orderAbstractList.size(); i++) {
                    AdInsideOrderAbstract orderAbstractItem = dateInfoItem.orderAbstractList.get(i);
                    // Abstracts that share media, date and ad type map to the same key, so their
                    // order ids are appended to one list.
                    String key = createRotMapKey(index.mediaId, index.mediaType, dateInfoItem.dateKey, orderAbstractItem.adType);
                    List<String> list = rotMap.get(key);
                    if (null == list) {
                        list = new ArrayList<>();
                        rotMap.put(key, list);
                    }
                    ArrayList<AdInsideOrderIndexItem> orderIndexItemList = orderAbstractItem.orderIndexItemList;
                    if (null != orderIndexItemList) {
                        for (AdInsideOrderIndexItem orderItem : orderIndexItemList) {
                            list.add(orderItem.orderId);
                        }
                    }

                    // round随机
                    if (i == dateInfoItem.orderAbstractList.size() - 1) {
                        int round = list.size() > 1 ? random.nextInt(list.size()) : 0;
                        roundMap.put(key, round);
                    }
                }
            }
        }

        for (AdTempletItem item : templetItemList) {
            AdInsideImageAdItem adItem = convertAdItem(item);
            if (null != adItem) {
                AdOrderItem orderItem = adItem.orderItem;
                if (null != orderItem) {
                    // Items are keyed by order id as a string, the same form the rotation lists
                    // hold.
                    String orderId = String.valueOf(orderItem.orderId);
                    orderMap.put(orderId, adItem);
                }
            }
        }

        fetchFodder(orderMap);
    }

    /**
     * Empty, "90" and "1" order ids occupy a slot in the rotation but yield no ad; selectAdItem
     * still advances past them.
     */
    private boolean isEmptyItem(String oid) {
        return TextUtils.isEmpty(oid) || "90".equals(oid) || "1".equals(oid);
    }

    /**
     * 获取本地广告素材
     */
    public Bitmap getAdImage(AdInsideImageAdItem adItem) {
        // Returns null until the background fetch has stored a bitmap for this url, or when the
        // item has no image info.
        if (adItem != null && adItem.imageInfo != null) {
            return adImageMap.get(adItem.imageInfo.url);
        }
        return null;
    }

    public String getRateADReRequestId() {
        return rateADReRequestId;
    }

    public void handleAdResponse(AdInsidePreloadAdResponse adInsidePreloadAdResponse) {

        if (null == adInsidePreloadAdResponse)
            return;

        // Type 17 responses fill the rate maps and all others fill the default maps, so loading
        // one kind leaves the other intact.
        if (adInsidePreloadAdResponse.adType == 17) {    // 广告类型为率
            this.handleData(adInsidePreloadAdResponse, rotRateMap, roundRateMap, orderRateMap);
        } else {     // 其他类型
            this.handleData(adInsidePreloadAdResponse, rotMap, roundMap, orderMap);
        }
    }

    /**
     * Clears the rotation and order data of both kinds; fetched images and the re-request id are
     * kept.
     */
    public void resetData() {
        rotMap.clear();
        roundMap.clear();
        orderMap.clear();
        rotRateMap.clear();
        roundRateMap.clear();
        orderRateMap.clear();
    }

    /**
     * Round-robin lookup that builds the key from today's date, takes the id at the stored round
     * and writes back the next round before checking the id.
     */
    public AdInsideImageAdItem selectAdItem(final String mediaId, final String vid, final int adType) {

        if (TextUtils.isEmpty(mediaId)) {
            QAdLog.w(TAG, "selectAdItem(mediaId=" + mediaId + ", adType=" + adType + ") return null: empty mediaId");
            return null;
        }

        // Today's date as yyyy-MM-dd in the default time zone must equal the dateKey of the loaded
        // response; if formatting throws, the empty key only finds data loaded with an empty
        // dateKey.
        String dateKey = "";
        try {
            dateKey = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        } catch (Throwable tr) {
            QAdLog.e(TAG, tr);
        }

        String rotMapKey = createRotMapKey(mediaId, vid, dateKey, adType);

        // Type 17 uses the rate maps; the branch below repeats the same steps on the default maps.
        if (adType == 17) {

            // 按轮询顺序取出当前广告id，并将下一轮位置写回
            List<String> list = rotRateMap.get(rotMapKey);
            if (null == list || 0 == list.size()) {
                QAdLog.w(TAG, "selectAdItem(mediaId=" + mediaId + ", adType=" + adType + ") return null: empty rots");
                return null;
            }
            Integer round = roundRateMap.get(rotMapKey);
            if (null == round) {
                // A key without a stored round starts at a random index.
                round = list.size() > 1 ? new Random().nextInt(list.size()) : 0;
            }
            // Keeps the index inside the list so get cannot go out of range; any out-of-range
            // round restarts at 0.
            if (round >= list.size()) {
                round = 0;
            }

            String oid = list.get(round);
            // Advance and wrap: with 3 ids, a round of 2 returns the third id and stores 0. The
            // next round is stored even when the id turns out to be empty or unknown, so that slot
            // is passed over on the following call.
            round = round + 1;
            if (round >= list.size()) {
                round = 0;
            }

            roundRateMap.put(rotMapKey, round);

            if (isEmptyItem(oid)) {
                QAdLog.w(TAG, LogStringUtil.newBuilderStringsInt("selectAdItem(mediaId=", mediaId, ", adType=", adType,
                        ", round=").append(round).append(", total=").append(list.size())
                        .append(") return null: 90 oid")
                        .toString());
                return null;
            }
            // An id with no entry in orderRateMap, such as one whose template failed to decode,
            // returns null after the round has already advanced.
            AdInsideImageAdItem item = orderRateMap.get(oid);
            if (null != item) {
                LogStringUtil.logAppendedQAdInfo(LogStringUtil.newBuilderStringsInt("selectAdItem(mediaId=", mediaId,
                        ", adType=", adType, ", round=").append(round).append(", total=").append(list.size())
                        .append(") return oid="), oid, TAG);
                return item;
            }
            QAdLog.w(TAG, LogStringUtil.newBuilderStringsInt("selectAdItem(mediaId=", mediaId, ", adType=", adType,
                    ", round=").append(round).append(", total=").append(list.size())
                    .append(") return null: not found oid=").append(oid).toString());
            return null;
        }

        // Non-17 path: the same steps as above on rotMap, roundMap and orderMap.
        List<String> list = rotMap.get(rotMapKey);
        if (null == list || 0 == list.size()) {
            QAdLog.w(TAG, "selectAdItem(mediaId=" + mediaId + ", adType=" + adType + ") return null: empty rots");
            return null;
        }
        Integer round = roundMap.get(rotMapKey);
        if (null == round) {
            round = list.size() > 1 ? new Random().nextInt(list.size()) : 0;
        }
        if (round >= list.size()) {
            round = 0;
        }

        String oid = list.get(round);
        round = round + 1;
        if (round >= list.size()) {
            round = 0;
        }

        roundMap.put(rotMapKey, round);

        if (isEmptyItem(oid)) {
            QAdLog.w(TAG, LogStringUtil.newBuilderStringsInt("selectAdItem(mediaId=", mediaId, ", adType=", adType,
                    ", round=").append(round).append(", total=").append(list.size())
                    .append(") return null: 90 oid").toString());
            return null;
        }
        AdInsideImageAdItem item = orderMap.get(oid);
        if (null != item) {
            LogStringUtil.logAppendedQAdInfo(LogStringUtil.newBuilderStringsInt("selectAdItem(mediaId=", mediaId,
                    ", adType=", adType, ", round=").append(round).append(", total=").append(list.size())
                    .append(") return oid="), oid, TAG);
            return item;
        }
        QAdLog.w(TAG, LogStringUtil.newBuilderStringsInt("selectAdItem(mediaId=", mediaId, ", adType=", adType,
                ", round=").append(round).append(", total=").append(list.size())
                .append(") return null: not found oid=").append(oid).toString());
        return null;
    }

    public void setRateADReRequestId(String rateADReRequestId) {
        this.rateADReRequestId = rateADReRequestId;
    }
}
