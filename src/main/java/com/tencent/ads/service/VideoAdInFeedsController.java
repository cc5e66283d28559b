/*
 * Tracks, per channel and page, how many feed ad requests have arrived since an ad was last
 * exposed, plus the time of the last play, so callers can throttle in-feed video ads. Counts live
 * in pageRecordMap under keys from generateRecordKey: recordRequestQuantity updates them,
 * reachNoAdLimit reads them, and clearRecordExcept prunes keys outside the current channel or
 * page. recordPlay and reachTimeLimit share lastRecordTime.
 */
package com.tencent.ads.service;

import android.text.TextUtils;

import com.tencent.adcore.utility.SLog;
import com.tencent.ads.utility.Utils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Description：信息流中广告管理：表达广告可访问次数限制
 */
public enum VideoAdInFeedsController {

    INSTANCE;

    // 上次播放的时间（本地表达广告：isExposed）
    private long lastRecordTime;
    // 当前的频道Id
    private String curChannel;
    // 当前的页面Id
    private String curPage;
    // 频道无表达广告的次数
    private HashMap<String, Integer> pageRecordMap;

    private static final String SPLIT = "-";
    private static final String TAG = VideoAdInFeedsController.class.getSimpleName();

    VideoAdInFeedsController() {
        pageRecordMap = new HashMap<>();
        lastRecordTime = 0;
        curChannel = "";
        curPage = "";
    }

    /**
     * 生成key（频道页面对应的key）
     * @param channelId 频道ID
     * @param pageId 页面ID
     * @return key
     */
    private String generateRecordKey(String channelId, String pageId) {
        // Missing parts become empty but the separator is always present: ("c1", null) gives "c1-"
        // and ("c1", "p2") gives "c1-p2".
        String tempChannelId = "";
        if (!TextUtils.isEmpty(channelId)) {
            tempChannelId = tempChannelId + channelId;
        }
        tempChannelId = tempChannelId + SPLIT;

        if (!TextUtils.isEmpty(pageId)) {
            tempChannelId = tempChannelId + pageId;
        }
        return tempChannelId;
    }

    /**
     * Function： 清除记录条件
     */
    public void clearRecord() {
        SLog.d(TAG, "clearRecord");
        if (pageRecordMap != null) {
            pageRecordMap.clear();
        }
        lastRecordTime = 0;
        curChannel = "";
        curPage = "";
    }

    /**
     * 清除指定频道或页面之外的记录
     * @param keys 频道ID，及可选的页面ID
     */
    public void clearRecordExcept(String... keys) {
        if (Utils.isEmpty(keys)) {
            return;
        }
        if (pageRecordMap == null) {
            pageRecordMap = new HashMap<>();
            return;
        }

        String channelId = keys[0];
        String key;
        if (keys.length == 1) {
            // Nothing is pruned while the channel is unchanged, compared ignoring case; curPage is
            // left as it was in this branch.
            if (curChannel.equalsIgnoreCase(channelId)) {
                return;
            }
            curChannel = Utils.nonNullString(channelId);
            // The trailing separator keeps prefix matches exact: with channel c1, key c1-p1 is
            // kept while c10-p1 and c2-p1 are removed.
            key = curChannel + SPLIT;
            SLog.d(TAG, "clearRecordExcept channelId: " + channelId);
        } else if (keys.length == 2) {
            String pageId = keys[1];
            if (curChannel.equalsIgnoreCase(channelId) && curPage.equalsIgnoreCase(pageId)) {
                return;
            }
            curChannel = Utils.nonNullString(channelId);
            curPage = Utils.nonNullString(pageId);
            key = generateRecordKey(channelId, pageId);
            SLog.d(TAG, "clearRecordExcept key: " + key);
        } else {
            return;
        }
        Iterator<Map.Entry<String, Integer>> iterator = pageRecordMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Integer> entry = iterator.next();
            String currentKey = entry.getKey();
            // startsWith is case-sensitive, unlike the early-return checks above.
            if (!currentKey.startsWith(key)) {
                iterator.remove();
            }
        }
    }

    /**
     * Function：无广告次数是否达到限制条件
     * @param channelId 频道ID
     * @param pageId 页面ID
     * @return true：达到限制条件
     */
    public boolean reachNoAdLimit(String channelId, String pageId) {
        boolean result = false;
        if (pageRecordMap != null) {
            String key = generateRecordKey(channelId, pageId);
            SLog.d(TAG, "reachNoAdLimit: key: " + key);
            if (pageRecordMap.containsKey(key)) {
                int value = pageRecordMap.get(key);
                // True only when a count exists and is at most the configured limit. With a limit
                // of 2, counts 1 and 2 give true and 3 gives false; an unseen key gives false.
                result = value <= AdConfig.getInstance().getFeedsNoAdLimit();
            }
        }
        SLog.d(TAG, "reachNoAdLimit: result: " + result);
        return result;
    }

    /**
     * Function：信息流中广告播放的最短时间间隔条件
     * false: 可以进行下一个频道的播放， true：不能进行下一个频道的播放
     */
    public boolean reachTimeLimit() {
        // The interval from AdConfig is in seconds and is scaled to milliseconds: with 30, a play
        // 10 s ago gives true. After clearRecord lastRecordTime is 0, so the elapsed time equals
        // the current epoch time.
        boolean result = (System.currentTimeMillis() - lastRecordTime) <
                 AdConfig.getInstance().getFeedsAdInterVal() * 1000L;
        SLog.d(TAG, "reachTimeLimit: result: " + result);
        return result;
    }

    /**
     * 记录视频播放的时间
     */
    public void recordPlay() {
        SLog.d(TAG, "recordPlay");
        lastRecordTime = System.currentTimeMillis();
    }

    /**
     * 记录请求的频道和页面的次数
     * @param channelId 频道ID
     * @param pageId 页面ID
     * @param isExposed true：有表达广告
     */
    public void recordRequestQuantity(String channelId, String pageId, boolean isExposed) {
        if (pageRecordMap == null) {
            pageRecordMap = new HashMap<>();
        }
        String key = generateRecordKey(channelId, pageId);
        int value = 0;

        if (pageRecordMap.containsKey(key)) {
            value = pageRecordMap.get(key);
        }

        // An exposed ad wipes the counts for every key, not just this one, and restarts this key
        // at 1. Otherwise the count grows, so three unexposed requests on c1-p1 leave 3.
        if (isExposed) {
            pageRecordMap.clear();
            value = 0;
        }
        SLog.d(TAG, "record: key: " + key + ", value: " + (++value));
        pageRecordMap.put(key, value);
    }
}
