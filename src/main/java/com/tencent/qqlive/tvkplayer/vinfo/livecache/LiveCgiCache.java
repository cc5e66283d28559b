/*
 * Caches live program VInfo results in LocalCache, keyed by a digest of the request parameters.
 * buildCacheKey sorts the parameter keys, drops per-request fields, joins the rest as key=value&
 * pairs and digests that string, so the same logical request maps to the same key. cacheLiveInfo
 * validates the object before storing it for the configured lifetime. getCachedLiveInfo reads the
 * object back and marks it FROM_TYPE_CACHE, which makes isInvalidCacheParams refuse to cache it
 * again. Both store and fetch return quietly (false or null) when the key is empty, the
 * application context is missing or LocalCache is unavailable.
 */
package com.tencent.qqlive.tvkplayer.vinfo.livecache;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.tvkplayer.api.vinfo.TVKPlayerFromType;
import com.tencent.qqlive.tvkplayer.thirdparties.LocalCache;
import com.tencent.qqlive.tvkplayer.tools.log.Logger2;
import com.tencent.qqlive.tvkplayer.tools.baseinfo.TVKCommParams;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.tvkplayer.tools.utils.ParseUtils;
import com.tencent.qqlive.tvkplayer.vinfo.api.TVKLiveVideoInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

/**
 * 直播VInfo缓存
 */
public class LiveCgiCache {
    /**
     * 在缓存时会被忽略的参数字段key
     */
    private static final ArrayList<String> ignoredParamKeys = new ArrayList<>();

    static {
        // Fields that vary between otherwise identical requests are kept out of the key so that
        // repeated requests still hit the cache.
        ignoredParamKeys.add("flowid");
        ignoredParamKeys.add("ckey");
        ignoredParamKeys.add("");
        ignoredParamKeys.add("bandwidth");
        ignoredParamKeys.add("randnum");
    }

    /**
     * 根据请求参数构造缓存的key <br>
     * 只与请求参数有关
     *
     * @param requestMap 请求参数表
     * @return 根据请求参数构造的缓存key
     */
    public static String buildCacheKey(Map<String, String> requestMap, @NonNull Logger2 tvklog) {
        // An empty key from here is rejected by both cacheLiveInfo and getCachedLiveInfo, so
        // nothing is stored or read.
        if (requestMap == null || requestMap.isEmpty()) {
            tvklog.warn("failed to generate cache key: empty request map");
            return "";
        }

        // 参数排序, 过滤无关字段
        final ArrayList<String> keySet = new ArrayList<>(requestMap.keySet());
        // Sorting makes the key independent of the map's iteration order; for example {vid=a,
        // ckey=x, appVer=1} becomes appVer, ckey, vid, and then yields "appVer=1&vid=a&" once ckey
        // is skipped.
        Collections.sort(keySet);
        // 拼接请求参数, 生成cache key
        StringBuilder requestParamsBuilder = new StringBuilder();
        for (String key : keySet) {
            if (ignoredParamKeys.contains(key)) {
                continue;
            }
            // A trailing & is left on the last pair, and a null value is appended as the text
            // "null" by StringBuilder.
            requestParamsBuilder.append(key).append("=").append(requestMap.get(key)).append("&");
        }

        // This happens when every key in the map is in the ignored list.
        if (requestParamsBuilder.length() == 0) {
            tvklog.warn("failed to generate cache key: no valid request param found");
            return "";
        }

        final String requestParams = requestParamsBuilder.toString();
        // The digest of the joined parameters, not the raw string, becomes the LocalCache key.
        final String cacheKey = ParseUtils.digest(requestParams);
        tvklog.info("generating cache key with request params: " + requestParams + ", cache key: " + cacheKey);
        return cacheKey;
    }

    /**
     * 判断缓存参数是是否合规
     *
     * @param cacheKey     缓存key
     * @param liveVideoVInfo  要缓存的VInfo对象
     * @param tvkLog     日志
     * @return true: 不合规  false: 合规
     */
    private static boolean isInvalidCacheParams(String cacheKey,
                                                TVKLiveVideoInfo liveVideoVInfo,
                                                Logger2 tvkLog) {
        // Checks run in this order so the null check comes before any field of the object is read.
        if (TextUtils.isEmpty(cacheKey)) {
            tvkLog.warn("invalid cache params: empty cache key");
            return true;
        }

        if (liveVideoVInfo == null) {
            tvkLog.warn("invalid cache params: null cache object");
            return true;
        }

        // Objects fetched by getCachedLiveInfo carry this marker, so a cache hit is never written
        // back and its lifetime is not extended.
        if (liveVideoVInfo.getFromType() == TVKPlayerFromType.FROM_TYPE_CACHE) {
            tvkLog.warn("invalid cache params: cache object has already been cached");
            return true;
        }

        if (liveVideoVInfo.isPreview()) {
            tvkLog.warn("invalid cache params: preview mode");
            return true;
        }

        if (TextUtils.isEmpty(liveVideoVInfo.getPlayUrl())) {
            tvkLog.warn("invalid cache params: empty url");
            return true;
        }

        // Only objects with a non-empty play URL and at least one definition are stored.
        if (liveVideoVInfo.getDefinitionList().isEmpty()) {
            tvkLog.warn("invalid cache params: empty definition list");
            return true;
        }
        tvkLog.info("valid cache params. LUCKY");
        return false;
    }

    /**
     * 缓存直播节目VInfo
     *
     * @param cacheKey     缓存key
     * @param liveVideoVInfo   vinfo对象
     * @param tvkLog     日志
     * @return 缓存成功/失败
     */
    public static boolean cacheLiveInfo(String cacheKey,
                                        TVKLiveVideoInfo liveVideoVInfo,
                                        @NonNull Logger2 tvkLog) {
        tvkLog.info("attempting to cache live CGI content with key: " + cacheKey);
        if (isInvalidCacheParams(cacheKey, liveVideoVInfo, tvkLog)) {
            tvkLog.warn("failed to cache: live video info invalid");
            return false;
        }

        // LocalCache needs an application context; without one, caching is skipped and the method
        // returns false instead of throwing.
        Context androidContext = TVKCommParams.getApplicationContext();
        if (androidContext == null) {
            tvkLog.warn("failed to cache: application context is null");
            return false;
        }

        LocalCache localCache = LocalCache.get(androidContext);
        if (localCache == null) {
            tvkLog.warn("failed to cache: local cache is null");
            return false;
        }
        // Lifetime is given in seconds and comes from the player configuration; an existing entry
        // under the same key is passed to put again.
        localCache.put(cacheKey, liveVideoVInfo, TVKMediaPlayerConfig.PlayerConfig.live_cgi_cached_content_lifetime_sec);
        tvkLog.info("live CGI content have been successfully cached");

        return true;
    }

    /**
     * 提取缓存了的Live节目VInfo
     *
     * @param cacheKey 缓存key
     * @param tvkLog 日志
     * @return 缓存对象, 没找到为NULL
     */
    @Nullable
    public static TVKLiveVideoInfo getCachedLiveInfo(String cacheKey,
                                                     @NonNull Logger2 tvkLog) {
        tvkLog.info("attempting to get live CGI content with key: " + cacheKey);
        // A failed key build ends here with null, the same result as a cache miss.
        if (TextUtils.isEmpty(cacheKey)) {
            tvkLog.warn("failed to get: empty cache key");
            return null;
        }

        Context androidContext = TVKCommParams.getApplicationContext();
        if (androidContext == null) {
            tvkLog.warn("failed to get: application context is null");
            return null;
        }

        LocalCache localCache = LocalCache.get(androidContext);
        if (localCache == null) {
            tvkLog.warn("failed to get: local cache is null");
            return null;
        }

        TVKLiveVideoInfo vodVideoInfo;
        // 意外的类型出错
        try {
            // If another type was stored under the same key, the cast fails and is treated as a
            // miss.
            vodVideoInfo = (TVKLiveVideoInfo) localCache.getObject(cacheKey);
        } catch (ClassCastException err) {
            tvkLog.warn("failed to get: ClassCastException encountered. Unbelievable");
            return null;
        }

        // Entries that are absent or have expired are reported as null, and callers must then fall
        // back to a network request.
        if (vodVideoInfo == null) {
            tvkLog.warn("failed to get: no cached object found");
            return null;
        }

        // 标记缓存
        vodVideoInfo.setFromType(TVKPlayerFromType.FROM_TYPE_CACHE);
        tvkLog.info("successfully get live CGI content");

        return vodVideoInfo;
    }


}
