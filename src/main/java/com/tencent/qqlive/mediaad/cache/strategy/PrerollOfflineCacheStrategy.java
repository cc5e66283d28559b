package com.tencent.qqlive.mediaad.cache.strategy;

import com.tencent.qqlive.qadstorage.base.StorageNames;
import com.tencent.qqlive.util.QAdInsideConfigHelper;

import java.io.File;

/**
 * The offline preroll orders: requested again every configured number of hours, the interval
 * doubling on each request up to the video cache's expiry (days).
 */
public class PrerollOfflineCacheStrategy extends CacheStrategy {
    private static final long HOUR_MS = 60L * 60 * 1000;

    @Override
    public String getCacheOrderName() {
        return File.separator + "PrerollOffline";
    }

    @Override
    public long getMaxCacheDuration() {
        return QAdInsideConfigHelper.getPrerollofflineAdVideoRequestInterval() * HOUR_MS;
    }

    public long getMaxUpdateInterval() {
        return QAdInsideConfigHelper.getMaxVideoCacheExpirtedTime() * 24 * HOUR_MS;
    }

    @Override
    public String getAdStorageName() {
        return StorageNames.PRE_ROLL_OFFLINE_AD_CACHE_STORAGE_NAME;
    }
}
