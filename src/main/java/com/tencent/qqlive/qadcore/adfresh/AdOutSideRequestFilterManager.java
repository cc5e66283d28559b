/*
 * Keeps a bounded, insertion-ordered history of ad ids in one lazily created singleton.
 * saveHistory appends ids that are not already present and drops the oldest once the queue reaches
 * a cap, which is read from the inside-video config when the instance is built. getHistory returns
 * a snapshot copy. Both methods lock on the queue, so concurrent saves and reads never interleave.
 */
package com.tencent.qqlive.qadcore.adfresh;

import com.tencent.qqlive.qadconfig.adInfo.QAdInsideVideoConfig;
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * 对外的请求列表过滤管理器类，缓存已请求到的广告id，超出缓存上限时丢弃最早的记录
 */
public class AdOutSideRequestFilterManager {
    private static class HOLDER {
        static AdOutSideRequestFilterManager instance = new AdOutSideRequestFilterManager();
    }

    public static AdOutSideRequestFilterManager getInstance() {
        return HOLDER.instance;
    }

    private final Queue<String> adIdQueue = new LinkedList<>();
    /**
     * The cap is read once, at construction, so later config changes do not resize it. With a cap
     * of 0 or less the queue still keeps the single most recent id, because the poll and offer
     * both run on each new id.
     */
    private final int CACHE_SIZE = getMaxCacheResponseListTimes();

    public static int getMaxCacheResponseListTimes() {
        QAdInsideVideoConfig insideVideoConfig = QAdCommonConfigManager.shareInstance().getInsideVideoConfig();
        // Falls back to 3 when the inside-video config is absent.
        return insideVideoConfig == null ? 3 : insideVideoConfig.maxCacheResponseListTimes;
    }

    private AdOutSideRequestFilterManager() {
    }

    /**
     * 获取请求历史的广告id列表
     *
     * @return List<String>，可由外面对该列表进行操作，但操作产生的改变，不会对原来的列表造成影响
     */
    public ArrayList<String> getHistory() {
        synchronized (adIdQueue) {
            return new ArrayList<>(adIdQueue);
        }
    }

    /**
     * 保存已获取的广告id，已存在的id不重复记录
     *
     * @param hasGetAdIds 即将记录添加的广告列表数据
     */
    public void saveHistory(List<String> hasGetAdIds) {
        if (hasGetAdIds != null) {
            int itemCount = hasGetAdIds.size();
            synchronized (adIdQueue) {
                for (int i = 0; i < itemCount; i++) {
                    String adId = hasGetAdIds.get(i);
                    // The linear contains check skips ids already stored, including repeats within
                    // the same input list. An id that is already present keeps its old position
                    // and is not moved to the newest end.
                    if (!adIdQueue.contains(adId)) {
                        // Evicts from the head before appending. For example, with cap 3 and queue
                        // [a,b,c], saving [d] polls a and leaves [b,c,d].
                        if (adIdQueue.size() >= CACHE_SIZE) {
                            adIdQueue.poll();
                        }
                        adIdQueue.offer(adId);
                    }
                }
            }
        }
    }
}
