/*
 * Follows the same scheme as the widget ad strategy, but uses its own folder and storage names.
 * Rate ads are therefore cached apart while sharing the same configured lifetime.
 */
package com.tencent.qqlive.mediaad.cache.strategy;

import com.tencent.qqlive.util.QAdInsideConfigHelper;

import java.io.File;

/**
 * Widget广告缓存策略
 */

public class WidgetRateAdCacheStrategy extends CacheStrategy {

    @Override
    public String getCacheOrderName() {
        return File.separator + "WidgetRateAd";
    }

    /**
     * The lifetime reads the same interval as the widget ad strategy, so both caches expire after
     * the same number of hours.
     */
    @Override
    public long getMaxCacheDuration() {
        // 配置的小时数换算为毫秒
        return QAdInsideConfigHelper.getPreloadImageAdUpdateRequestInterval() * 60 * 60 * 1000;
    }

    @Override
    public String getAdStorageName() {
        return "qad_widget_rate_ad_sp_storage";
    }
}
