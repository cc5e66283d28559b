/*
 * Keeps, for each ad position, the ad id lists returned by the most recent CACHE_SIZE requests,
 * keyed by request id. saveHistory queues each new request id in mCachedRequestIds and stores its
 * lists under their positions. When the queue grows past CACHE_SIZE, it drops the oldest id from
 * every position. getHistory flattens each position's map into one list. Writes are serialized by
 * mLock, while reads walk the concurrent maps without it.
 */
package com.tencent.qqlive.mediaad.cache;

import com.tencent.qqlive.util.QAdInsideConfigHelper;
import com.tencent.qqlive.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdInsideRequestFilterManager {


    /**
     * The holder class defers creating the instance until getInstance is first called.
     */
    private static class HOLDER {
        static AdInsideRequestFilterManager instance = new AdInsideRequestFilterManager();
    }

    public static AdInsideRequestFilterManager getInstance() {
        return HOLDER.instance;
    }

    /**
     * Ad position → (request id → ad ids from that request).
     */
    private final ConcurrentHashMap<String, ConcurrentHashMap<Integer, ArrayList<String>>> mFilterMap;
    private final Object mLock = new Object();
    /**
     * Request ids oldest first; each id appears at most once because saveHistory returns early on
     * repeats.
     */
    private final LinkedList<Integer> mCachedRequestIds = new LinkedList<>();
    /**
     * Read once in the constructor, so later config changes do not resize the history.
     */
    private final int CACHE_SIZE; // 最多缓存命中记录


    private AdInsideRequestFilterManager() {
        mFilterMap = new ConcurrentHashMap<>();
        CACHE_SIZE = QAdInsideConfigHelper.getMaxCacheResponseListTimes();
    }


    // 获取该广告位最近CACHE_SIZE次的广告id列表
    public HashMap<String, ArrayList<String>> getHistory() {
        // Ids within a position follow the inner map's iteration order, not request order, and a
        // position whose requests were all evicted still appears with an empty list.
        HashMap<String, ArrayList<String>> result = new HashMap<>();
        for(Map.Entry<String, ConcurrentHashMap<Integer, ArrayList<String>>> entry : mFilterMap.entrySet()) {
            ArrayList<String> list = getCachedAdIdsFromSubMap(entry.getValue());
            result.put(entry.getKey(), list);
        }

        return result;
    }


    /**
     * A null or empty map is ignored, and a request id already queued is ignored in full, even if
     * it brings new positions.
     */
    public void saveHistory(int requestId, Map<String, ArrayList<String>> historyMap) {
        if (Utils.isEmpty(historyMap)) {
            return;
        }

        synchronized (mLock) {
            // 去重
            if (mCachedRequestIds.contains(requestId)) {
                return;
            }
            // 入队
            mCachedRequestIds.offer(requestId);

            for (Map.Entry<String, ArrayList<String>> entry : historyMap.entrySet()) {
                if (entry == null) {
                    continue;
                }

                String adPosition = entry.getKey();
                ArrayList<String> currentList = entry.getValue();
                if (Utils.isEmpty(currentList)) {
                    continue;
                }

                ConcurrentHashMap<Integer, ArrayList<String>> innerMap = getInnerMap(adPosition);
                if (innerMap.containsKey(requestId)) { // 去重
                    continue;
                }
                innerMap.put(requestId, currentList);

                // 超出缓存大小，则删除
                if (mCachedRequestIds.size() > CACHE_SIZE) {
                    Integer discardKey = mCachedRequestIds.poll();
                    if (discardKey != null) {
                        removeCacheByRequestId(discardKey);
                    }
                }
            }
        }
    }

    /**
     * Creates a position's map on first use; putIfAbsent keeps an existing map in place.
     */
    private ConcurrentHashMap<Integer, ArrayList<String>> getInnerMap(String adPosition) {
        ConcurrentHashMap<Integer, ArrayList<String>> innerMap = mFilterMap.get(adPosition);
        if (innerMap == null) {
            innerMap = new ConcurrentHashMap<>();
            mFilterMap.putIfAbsent(adPosition, innerMap);
        }
        return innerMap;
    }


    private ArrayList<String> getCachedAdIdsFromSubMap(ConcurrentHashMap<Integer, ArrayList<String>> subMap) {
        ArrayList<String> result = new ArrayList<>();
        if (subMap != null) {
            for (ArrayList<String> item : subMap.values()) {
                result.addAll(item);
            }
        }
        return result;
    }


    /**
     * An evicted id is removed from every position, since one request can fill several positions.
     */
    private void removeCacheByRequestId(Integer requestId) {
        for (ConcurrentHashMap<Integer, ArrayList<String>> item : mFilterMap.values()) {
            item.remove(requestId);
        }
    }
}
