/*
 * A cache strategy for widget ads that names its cache folder and storage, and ties how long
 * cached ads last to the configured preload request interval.
 */
package com.tencent.qqlive.mediaad.cache.strategy;

import com.tencent.qqlive.util.QAdInsideConfigHelper;

import java.io.File;

public class WidgetAdCacheStrategy extends CacheStrategy {
    @Override
    public String getCacheOrderName() {
        return File.separator + "WidgetAd";
    }

    /**
     * Converts configured hours to milliseconds, so 3 hours becomes 3 * 60 * 60 * 1000 =
     * 10,800,000 ms.
     */
    @Override
    public long getMaxCacheDuration() {
        // 配置的小时数换算为毫秒
        return QAdInsideConfigHelper.getPreloadImageAdUpdateRequestInterval() * 60 * 60 * 1000;
    }

    @Override
    public String getAdStorageName() {
        return "qad_widget_ad_sp_storage";
    }
}
