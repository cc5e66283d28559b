/*
 * Counts how often promotion entries are shown so callers can decide whether to display them
 * again. Each entry has two counts. The lifetime count is keyed by the entry's count name, or by
 * the caller's key when that name is empty; it is read lazily from KidMMKV, cached in countNameMap
 * and written back on every increment. The per-run count is always keyed by the caller's key and
 * kept only in memCountNameMap. Callers check isCountAvailable before showing an entry and call
 * increaseShowCount after showing it, using the same entity and key.
 */
package com.tencent.qqlivekid.config.utils;

import android.text.TextUtils;

import app.util.LogStringUtil;

import com.tencent.qqlivekid.config.model.PromoteBaseEntity;
import com.tencent.qqlivekid.mmkv.KidMMKV;
import com.tencent.qqlivekid.raft.log.LogService;

import java.util.HashMap;

public class CountManager {

    /**
     * Created lazily by getInstance, so every caller shares the same two maps and flag.
     */
    private static CountManager sInstance;

    public static final int STATE_AVAILABLE = 0;//表示配置有效且可显示
    public static final int STATE_LIMIT = 1;//表示配置有效，且已达运行时限制，本次不显示
    public static final int STATE_FAILED = 2;//表示配置无效不显示

    /**
     * Cache of lifetime counts. Each value is the last number read from or written to KidMMKV for
     * that count name.
     */
    public HashMap<String, Integer> countNameMap = new HashMap<>();
    /**
     * Counts for the current process only. Nothing here is persisted, so every key starts again at
     * 0 when the app restarts.
     */
    public HashMap<String, Integer> memCountNameMap = new HashMap<>();

    /**
     * Set to true once an entry with project id "first" passes its lifetime check in
     * isCountAvailable. Nothing in this class sets it back to false.
     */
    public boolean stillHasFirst = false;

    public static CountManager getInstance() {
        if (sInstance == null) {
            sInstance = new CountManager();
        }

        return sInstance;
    }

    private CountManager() {
    }

    public int getMemShowCount(String key) {
        int count = 0;

        if (TextUtils.isEmpty(key)) {
            return count;
        }

        Integer displayCount = memCountNameMap.get(key);
        return (displayCount == null) ? 0 : displayCount;
    }

    /**
     * Returns the lifetime count for the name. On the first lookup it reads KidMMKV with a default
     * of 0 and caches the value, so later calls skip storage. An empty name returns 0 and caches
     * nothing.
     */
    public int getShowCount(String countName) {
        int count = 0;

        if (TextUtils.isEmpty(countName)) {
            return count;
        }

        Integer displayCount = countNameMap.get(countName);
        if (displayCount == null) {
            count = KidMMKV.getInt(countName, 0);
            countNameMap.put(countName, count);
        } else {
            count = displayCount;
        }
        return count;
    }

    public void increaseShowCount(PromoteBaseEntity entity, String key) {
        if (entity == null) {
            return;
        }

        // The lifetime counter falls back to the key, but the per-run counter below always uses
        // the key. For example, with count name "a" and key "home", "a" goes from 2 to 3 while
        // "home" goes from 0 to 1.
        String countName = entity.getCount_name();

        if (TextUtils.isEmpty(countName)) {
            countName = key;
        }

        int showCount = getShowCount(countName);
        int memCount = 0;
        Integer memInt = memCountNameMap.get(key);
        if (memInt == null) {
            memCount = 0;
        } else {
            memCount = memInt;
        }

        showCount++;
        memCount++;
        countNameMap.put(countName, showCount);
        memCountNameMap.put(key, memCount);

        // The new value is stored after the cache update, so the next process reads the same
        // count.
        KidMMKV.putInt(countName, showCount);
    }

    /**
     * Returns false when either limit is reached. For example, with getCount() = 3 and a stored
     * count of 3, 3 >= 3 rejects the entry; with getCount_limit_when_running() = 1 and one show
     * this run, the entry is also rejected. A null entity returns false.
     */
    public boolean isCountAvailable(PromoteBaseEntity entity, String key) {
        if (entity == null) {
            return false;
        }

        int countNum = entity.getCount();
        int countplayingnum = entity.getCount_limit_when_running();
        // Zero or negative values for both limits mean the entry has no limit. In that case it
        // returns true without touching the counts or the "first" flag.
        if (countNum <= 0 && countplayingnum <= 0) {
            return true;
        }
        String countName = entity.getCount_name();
        if (TextUtils.isEmpty(countName)) {
            countName = key;
        }
        int showCount = getShowCount(countName);

        if (countNum > 0) {
            LogService.d("HomePopShow", LogStringUtil.newBuilderWithString("hasPopView false; projectid = ")
                    .append(entity.getProjectId()).append(", display count = ").append(showCount).append("/").append(countNum)
                    .append("; key = ").append(key).toString());
            if (showCount >= countNum) {
                return false;
            }

            // Only reached when the lifetime count is still under its limit.
            if (TextUtils.equals(entity.getProjectId(), "first")) {
                stillHasFirst = true;
            }
        }

        // A per-run limit of 0 or less skips this check. Note that the per-run count is looked up
        // by key, not by count name.
        if (countplayingnum > 0 && getMemShowCount(key)>=countplayingnum)  {
            LogService.d("HomePopShow", LogStringUtil.newBuilderWithString("hasPopView false; projectid = ")
                    .append(entity.getProjectId()).append("key=").append(key).append(" show popview limit ")
                    .append(getMemShowCount(key)).append("/").append(countplayingnum).append(", display count = ")
                    .append(showCount).append("/").append(countNum).toString());
            return false;
        }

        LogService.d("HomePopShow", LogStringUtil.newBuilderWithString("hasPopView true; projectid = ")
                .append(entity.getProjectId()).append(", display count = ").append(showCount).append("/").append(countNum)
                .append(" getMemShowCount(").append(key).append(")=").append(getMemShowCount(key)).toString());

        return true;
    }

}
