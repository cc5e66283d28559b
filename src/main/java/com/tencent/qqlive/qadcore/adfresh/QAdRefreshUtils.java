/*
 * Holds two static, process-wide stores used by ad refresh requests. The first is a map from
 * column id to a list of pass-through context strings, capped by the feed config's
 * freshDataListMaxCount (default 6). The second is a queue of already-fetched ad ids, capped by
 * the service handler's max_ad_spa_num config (default 6), which is loaded lazily on the first
 * add. Writes and reads lock the store they touch, and the get methods return copies.
 * addHasGetAdId also forwards ids to AdOutSideRequestFilterManager, which keeps its own separately
 * sized history; removeAdList touches only the local queue.
 */
package com.tencent.qqlive.qadcore.adfresh;

import android.text.TextUtils;

import com.tencent.qqlive.qadconfig.adInfo.QAdFeedAdConfig;
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class QAdRefreshUtils {
    public static final String AD_REFRESH_TAG = "adRefreshContextTag";
    public static final String DETAIL_AD_FRESH_DATA_LIST = "detailAdFreshDataList";
    public static final String MAX_AD_SPA_NUM = "max_ad_spa_num";
    /**
     * Keyed by column id; each value is ordered from oldest to newest and guarded by synchronizing
     * on this map.
     */
    private static final HashMap<String, LinkedList<String>> adFreshContextListMap = new HashMap<>();
    /**
     * A value of -1 means the cap has not been loaded yet; the first addHasGetAdId call replaces
     * it.
     */
    private static int MAX_AD_NUM = -1; //返回给服务器的广告id的最多条数
    private static int MAX_FRESH_NUM = 6;//获取广告上传的透传参数的最多条数
    private final static Queue<String> adIdQueue = new LinkedList<>();//已获取的广告id列表

    static {
        // Runs once, when the class is first used, so MAX_FRESH_NUM does not follow later config
        // changes.
        QAdFeedAdConfig feedAdConfig = QAdCommonConfigManager
                .shareInstance()
                .getFeedAdConfig();

        if (feedAdConfig != null) {
            MAX_FRESH_NUM = feedAdConfig.freshDataListMaxCount;
        }
    }

    /**
     * 添加广告刷新相关的透传参数
     * 如果该信息列表包含上次请求返回的广告的信息，先清空该频道已有的透传参数，再添加。
     *
     * @param list             带添加到的列表
     * @param columnId         频道id
     * @param isContainLastAds 该信息列表是否包含上次请求返回的广告的信息
     */
    public static void addAdFreshContext(String columnId, List<String> list, boolean isContainLastAds) {
        QAdLog.d("AdFreshContext", "add[" + columnId + "][" + isContainLastAds + "]:" + list);
        if (list != null) {
            synchronized (QAdRefreshUtils.adFreshContextListMap) {
                LinkedList<String> freshList = QAdRefreshUtils.adFreshContextListMap.get(columnId);
                // A column entry is created even when the incoming list is empty, so the column
                // then maps to an empty list.
                if (freshList == null) {
                    freshList = new LinkedList<>();
                    QAdRefreshUtils.adFreshContextListMap.put(columnId, freshList);
                } else if (isContainLastAds) {
                    freshList.clear();
                }

                int itemCount = list.size();
                for (int i = 0; i < itemCount; i++) {
                    String adFreshContext = list.get(i);
                    // Null and empty strings are skipped. Duplicates are kept, unlike in the ad id
                    // queue.
                    if (!TextUtils.isEmpty(adFreshContext)) {
                        // Keeps at most MAX_FRESH_NUM entries by dropping the oldest. For example,
                        // with a cap of 6 and 6 stored items, adding 2 more drops the first two
                        // and leaves 6.
                        if (freshList.size() >= MAX_FRESH_NUM) {
                            freshList.poll();
                        }
                        freshList.offer(adFreshContext);
                    }
                }
            }
        }
    }

    public static void addHasGetAdId(List<String> hasGetAdIds) {
        // A null list skips the local queue, but the call to saveHistory below still runs;
        // saveHistory ignores null. That call happens outside this lock.
        if (hasGetAdIds != null) {
            int itemCount = hasGetAdIds.size();
            synchronized (QAdRefreshUtils.adIdQueue) {
                // The cap is resolved inside the queue lock, so concurrent first calls load it
                // only once.
                if (MAX_AD_NUM < 0) {
                    QADServiceHandler serviceHandler = QADUtilsConfig.getServiceHandler();
                    MAX_AD_NUM = 6;
                    // A non-null config value must be an Integer for the unboxing cast. A null
                    // result keeps the preset 6.
                    Object configNum = serviceHandler.getConfig(MAX_AD_SPA_NUM, 6);
                    if (configNum != null) {
                        MAX_AD_NUM = (int) configNum;
                    }
                }
                for (int i = 0; i < itemCount; i++) {
                    String adId = hasGetAdIds.get(i);
                    // Duplicate ids are skipped and keep their original position, so the queue
                    // holds at most MAX_AD_NUM distinct ids with the oldest at the head.
                    if (!adIdQueue.contains(adId)) {
                        if (adIdQueue.size() >= MAX_AD_NUM) {
                            adIdQueue.poll();
                        }
                        adIdQueue.offer(adId);
                    }
                }
            }
        }

        //同步记录到对外请求过滤管理器
        AdOutSideRequestFilterManager.getInstance().saveHistory(hasGetAdIds);
    }

    /**
     * 获取对应 频道ID 下的所有透传参数。
     *
     * @param columnId 频道id
     * @return 透传参数列表的副本
     */
    public static ArrayList<String> getAdFreshContext(String columnId) {
        // An unknown column yields an empty list, never null. Callers may modify the returned list
        // without affecting the stored one.
        ArrayList<String> freshList = new ArrayList<>();
        synchronized (QAdRefreshUtils.adFreshContextListMap) {
            LinkedList<String> adContextList = QAdRefreshUtils.adFreshContextListMap.get(columnId);
            if (adContextList != null) {
                for (String item : adContextList) {
                    freshList.add(item);
                }
            }
        }
        QAdLog.d("AdFreshContext", "get[" + columnId + "]" + freshList);
        return freshList;
    }

    /**
     * 获取所有的有广告的id
     *
     * @return 包含所有的广告id的列表
     */
    public static ArrayList<String> getHasAdList() {
        // A snapshot taken in queue order, oldest id first.
        ArrayList<String> resultList = new ArrayList<>();
        synchronized (QAdRefreshUtils.adIdQueue) {
            for (String adId : QAdRefreshUtils.adIdQueue) {
                resultList.add(adId);
            }
        }
        return resultList;
    }

    /**
     * 在指定索引出，插入个数据。
     *
     * @param columnId     频道id
     * @param indexToAdd   插入的索引
     * @param adFreshByDp3 要插入的透传参数内容
     */
    public static void insertAdFreshContext(String columnId, int indexToAdd, String adFreshByDp3) {
        QAdLog.d("AdFreshContext", "insert[" + columnId + "][" + indexToAdd + "]:" + adFreshByDp3);
        if (!TextUtils.isEmpty(adFreshByDp3)) {
            synchronized (QAdRefreshUtils.adFreshContextListMap) {
                LinkedList<String> freshList = QAdRefreshUtils.adFreshContextListMap.get(columnId);
                // Creates the column entry before the range check, so even a rejected index leaves
                // an empty list registered for the column.
                if (freshList == null) {
                    freshList = new LinkedList<>();
                    QAdRefreshUtils.adFreshContextListMap.put(columnId, freshList);
                }

                // An index below 0 or above the current size is ignored without any error.
                if (indexToAdd < 0 || indexToAdd > freshList.size()) {

                } else {
                    // An index equal to the size appends at the tail; any smaller index shifts
                    // later items toward the tail.
                    if (indexToAdd == freshList.size()) {
                        freshList.offer(adFreshByDp3);
                    } else {
                        freshList.add(indexToAdd, adFreshByDp3);
                    }
                    // Trimming runs after the insert and uses >=, so the list stays below
                    // MAX_FRESH_NUM. For example, with a cap of 6, inserting into a 5-item list
                    // makes 6, then the head is polled and 5 remain.
                    if (freshList.size() >= MAX_FRESH_NUM) {
                        freshList.poll();
                    }
                }
            }
        }
    }

    /**
     * 清除指定的所有广告id
     *
     * @param hasGetList 需要清除的id列表
     */
    public static synchronized void removeAdList(Collection<String> hasGetList) {
        // The method holds the class lock as well as the queue lock. A null or empty collection
        // does nothing. removeAll drops every occurrence of each id, and the outside-request
        // history is left unchanged.
        if (!AdCoreUtils.isEmpty(hasGetList)) {
            synchronized (QAdRefreshUtils.adIdQueue) {
                QAdRefreshUtils.adIdQueue.removeAll(hasGetList);
            }
        }
    }
}
