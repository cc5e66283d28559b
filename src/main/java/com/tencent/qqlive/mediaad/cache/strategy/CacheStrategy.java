package com.tencent.qqlive.mediaad.cache.strategy;

import com.tencent.qqlive.mediaad.cache.ModelCachePath;

import java.io.File;

/**
 * How one kind of cached ad order is kept: its dir (under the cache path), how long an order is
 * good for (ms), how many bytes the dir may hold, and the store of its update times.
 */
public abstract class CacheStrategy {
    private static final long DEFAULT_MAX_CACHE_SIZE = 20L * 1024 * 1024;

    /**
     * The name of the dir, starting with a separator.
     */
    public abstract String getCacheOrderName();

    public abstract long getMaxCacheDuration();

    public abstract String getAdStorageName();

    public String getCachePath() {
        String root = ModelCachePath.getCachePath();
        return (root == null ? "" : root) + getCacheOrderName() + File.separator;
    }

    public String getCacheFile(String key) {
        return getCachePath() + key;
    }

    public long getMaxCacheSize() {
        return DEFAULT_MAX_CACHE_SIZE;
    }

    public String getLastUpdateTimeKey() {
        return getCacheOrderName() + "_last_update_time";
    }
}
