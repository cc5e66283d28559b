/*
 * Decides whether a VOD video-info response may be cached, stores it in LocalCache for the
 * configured lifetime, and reads it back. The map-based save and read both derive their key
 * through getCacheKey, so the same request parameters reach the same entry whatever order the map
 * holds them in. The xml variants instead hash a caller-supplied key as it is. saveVodVideoInfo
 * checks only isValidVideoInfo, and isNeedCacheVodVideoInfo is a separate check that it does not
 * call itself.
 */
package com.tencent.qqlive.tvkplayer.vinfo.vod;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;
import com.tencent.qqlive.tvkplayer.tools.log.Logger2;
import com.tencent.qqlive.tvkplayer.tools.baseinfo.TVKCommParams;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.tvkplayer.tools.utils.NetworkUtils2;
import com.tencent.qqlive.tvkplayer.tools.utils.ParseUtils;

import app.util.LogStringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class VodVideoInfoCache {
    
    /**
     * Keys left out of the cache key, so requests that differ only in these values share one cache
     * entry.
     */
    private static final ArrayList<String> excludedKeys = new ArrayList<>();
    static {
        excludedKeys.add("bitrate");
        excludedKeys.add("flowid");
        excludedKeys.add("cKey");
        excludedKeys.add("ipstack");
        excludedKeys.add("pageId");
    }

    /**
     * Returns true only when isValidVideoInfo passes, a context and LocalCache are available and
     * put does not throw; any Throwable is logged and gives false.
     */
    public static boolean saveVodVideoInfo(Map<String, String> paramsMap, TVKVodVideoInfo videoInfo, @NonNull Logger2 logger){
        if(!isValidVideoInfo(videoInfo, logger)) {
            logger.warn("saveVodVideoInfo, invalid videoInfo，do not cache");
            return false;
        }
        
        String key = getCacheKey(paramsMap, logger);
        try {
            logger.info("saveVodVideoInfo cacheKey=" + key + "" + paramsMap.get(""));
            Context context = TVKCommParams.getApplicationContext();
            if (context == null) {
                logger.error("saveVodVideoInfo, context == null, can not save cache");
                return false;
            }
            
            com.tencent.qqlive.tvkplayer.thirdparties.LocalCache localCache = com.tencent.qqlive.tvkplayer.thirdparties.LocalCache.getInstance(context);
            if (localCache == null) {
                logger.error("saveVodVideoInfo, localCache == null, can not save cache");
                return false;
            }
            
            // The entry expires after vod_cgi_cached_content_lifetime_sec seconds, taken from the
            // player config at the moment of saving.
            localCache.put(key, videoInfo, TVKMediaPlayerConfig.PlayerConfig.vod_cgi_cached_content_lifetime_sec);
            logger.info("saveVodVideoInfo success");
            return true;
        } catch (Throwable e) {
            logger.printException(e);
        }
        
        return false;
    }
    
    /**
     * For example {vid=a, defn=shd, bitrate=1} becomes "defn=shd&vid=a&", because bitrate is
     * excluded and keys are sorted, and that string is then hashed. A null or empty map gives an
     * empty string, so all such maps share one key.
     */
    public static String getCacheKey(Map<String, String> paramsMap, @NonNull Logger2 logger) {
        String sortParams = buildSortedParams(paramsMap);
        logger.info(LogStringUtil.concatStrings("getCacheKey, params:", sortParams));
        return ParseUtils.hash(sortParams);
    }

    /**
     * Checks run in this order: mobile network, null map, empty value under the empty-string key,
     * then defn equal to "auto" in any case. The network check comes first, so it applies even
     * when the map is null.
     */
    private static boolean isNeedCacheByRequestMap(Map<String, String> paramsMap, @NonNull Logger2 logger) {
        if (NetworkUtils2.isMobileNetwork(TVKCommParams.getApplicationContext())) {
            logger.warn("isNeedCacheByRequestMap, mobile network，do not cache");
            return false;
        }
        
        if (paramsMap == null) {
            logger.warn("isNeedCacheByRequestMap, requestMap is null，do not cache");
            return false;
        }
        
        if (TextUtils.isEmpty(paramsMap.get(""))) {
            logger.warn("isNeedCacheByRequestMap, quick play，do not cache");
            return false;
        }
        
        if ("auto".equalsIgnoreCase(paramsMap.get("defn"))) {
            logger.warn("isNeedCacheByRequestMap, adaptive definition, do not cache");
            return false;
        }
        
        return true;
    }
    
    /**
     * Request-side checks come first, then the response must be non-null, carry no plugin ads, not
     * be a preview, and have a server cached flag other than 0. The first check that fails logs
     * its reason and returns false.
     */
    public static boolean isNeedCacheVodVideoInfo(Map<String, String> paramsMap, TVKVodVideoInfo videoInfo, @NonNull Logger2 logger) {
        if (!isNeedCacheByRequestMap(paramsMap, logger)) {
            logger.warn("isNeedCacheVodVideoInfo, invalid response，do not cache");
            return false;
        } else if (videoInfo == null) {
            logger.warn("isNeedCacheVodVideoInfo, vodVideoInfo == null");
            return false;
        } else if (hasPluginAd(videoInfo)) {
            logger.warn("isNeedCacheVodVideoInfo, has Pad，do not cache");
            return false;
        } else if (videoInfo.isPreview()) {
            logger.warn("isNeedCacheVodVideoInfo, preview play，do not cache");
            return false;
        } else if (videoInfo.getCached() == 0) {
            logger.warn("isNeedCacheVodVideoInfo, server control do not cache");
            return false;
        }
        return true;
    }
    
    /**
     * The key is hashed directly, without sorting or excluding parameters. There is no null check
     * on the context or the cache, so any failure lands in the catch block and gives false.
     */
    public static boolean saveVodVideoInfoForXml(String key, TVKVodVideoInfo videoInfo, @NonNull Logger2 logger) {
        if(!isValidVideoInfo(videoInfo, logger)) {
            logger.warn("saveVodVideoInfo, invalid videoInfo，do not cache");
            return false;
        }
        
        try {
            com.tencent.qqlive.tvkplayer.thirdparties.LocalCache localCache = com.tencent.qqlive.tvkplayer.thirdparties.LocalCache.getInstance(TVKCommParams.getApplicationContext());
            localCache.put(ParseUtils.hash(key), videoInfo, TVKMediaPlayerConfig.PlayerConfig.vod_cgi_cached_content_lifetime_sec);
            logger.info("saveVodVideoInfo for xml success");
            return true;
        } catch (Throwable e) {
            logger.warn(LogStringUtil.throwableToStringValue(e, LogStringUtil.newBuilderWithString("saveVodVideoInfo for xml")));
        }
        
        return false;
    }

    /**
     * Returns null on an exception, on a cache miss, or when the entry has sections while
     * TVKCommParams.isSelfPlayerAvailable() is false. Otherwise the cached xml is written to the
     * log before the entry is returned.
     */
    public static TVKVodVideoInfo getCacheVodVideoInfo(Map<String, String> paramsMap, @NonNull Logger2 logger) {
        String cacheKey = getCacheKey(paramsMap, logger);
        TVKVodVideoInfo res;
        try {
            com.tencent.qqlive.tvkplayer.thirdparties.LocalCache localCache = com.tencent.qqlive.tvkplayer.thirdparties.LocalCache.getInstance(TVKCommParams.getApplicationContext());
            res = (TVKVodVideoInfo)localCache.getObject(cacheKey);
        } catch (Throwable e) {
            logger.warn(LogStringUtil.throwableToStringValue(e, LogStringUtil.newBuilderWithString("getCacheVodVideoInfo has exception:")));
            return null;
        }
        
        if (res == null) {
            logger.warn("getCacheVodVideoInfo, cache is null，no cache");
            return null;
        }
        
        // Entries with zero sections skip this check and are returned whatever
        // isSelfPlayerAvailable reports.
        if (res.getSectionNum() > 0) {
            if (!TVKCommParams.isSelfPlayerAvailable()) {
                logger.warn("getCacheVodVideoInfo, 分片地址且自研不支持! not use cache");
                return null;
            }
        }
        
        dumpVideoInfoResponse(cacheKey, res.getXml(), logger);
        return res;
    }
    
    /**
     * Unlike the map-based read, this applies no section check. It returns null on a miss or after
     * logging any Throwable.
     */
    public static TVKVodVideoInfo getCacheVodVideoInfoForXml(String key, @NonNull Logger2 logger) {
        TVKVodVideoInfo res = null;
        try {
            com.tencent.qqlive.tvkplayer.thirdparties.LocalCache localCache = com.tencent.qqlive.tvkplayer.thirdparties.LocalCache.getInstance(TVKCommParams.getApplicationContext());
            res = (TVKVodVideoInfo)localCache.getObject(ParseUtils.hash(key));
            logger.info("getCacheVodVideoInfo for xml");
        } catch (Throwable e) {
            logger.warn(LogStringUtil.throwableToStringValue(e, LogStringUtil.newBuilderWithString("getCacheVodVideoInfo for xml")));
        }
        
        return res;
    }

    /**
     * The trailing "&" is kept, and excluded keys are skipped only while appending, after sorting.
     * Sorting uses natural String order, so the key does not depend on the map's iteration order.
     */
    private static String buildSortedParams(Map<String, String> requestMap) {
        if(requestMap == null || requestMap.isEmpty()) {
            return "";
        }
        String[] keys = new String[requestMap.size()];
        requestMap.keySet().toArray(keys);
        // Arrays.asList is backed by the keys array, so the sort below reorders that array in
        // place.
        List<String> sortedKeys = Arrays.asList(keys);
        Collections.sort(sortedKeys);
        StringBuilder paramsList = new StringBuilder();

        for (String key: sortedKeys) {
            if (!excludedKeys.contains(key)) {
                paramsList.append(key);
                paramsList.append("=");
                paramsList.append(requestMap.get(key));
                paramsList.append("&");
            }
        }
        return paramsList.toString();
    }

    /**
     * Logs the xml in chunks of at most 1024 characters. For example, 2500 characters are written
     * as chunks of 1024, 1024 and 452.
     */
    private static void dumpVideoInfoResponse(String cacheKey, String xml, @NonNull Logger2 logger) {
        logger.info(LogStringUtil.concatStrings("dumpGetVideoInfoRespStr, use cache! cacheKey=", cacheKey));
        int pos = 0;
        
        while (pos < xml.length()) {
            int substrLen = Math.min(1024, xml.length() - pos);
            logger.info(xml.substring(pos, pos + substrLen));
            pos += substrLen;
        }
    }

    /**
     * True only when the ad info and its plugin ad list are both non-null and the list is
     * non-empty.
     */
    private static boolean hasPluginAd(TVKVodVideoInfo videoInfo) {
        return videoInfo.getAdInfo() != null && videoInfo.getAdInfo().getPluginAdInfos() != null && !videoInfo.getAdInfo().getPluginAdInfos().isEmpty();
    }

    /**
     * Requires a non-null info with a non-empty play URL. Download types 4 and 5 must also have a
     * non-empty section list; every other type needs a non-empty definition list.
     */
    private static boolean isValidVideoInfo(TVKVodVideoInfo videoInfo, @NonNull Logger2 logger) {
        if (videoInfo != null && !TextUtils.isEmpty(videoInfo.getPlayUrl())) {
            if (videoInfo.getDownloadType() == 4 || videoInfo.getDownloadType() == 5) {
                if (videoInfo.getSectionList() == null || videoInfo.getSectionList().size() == 0) {
                    logger.warn("isValidResponse, invalid response，mp4_5min or mp4_20min, but section list is null or section size is 0");
                    return false;
                }
            } else if (videoInfo.getDefinitionList().isEmpty()) {
                logger.warn("isValidResponse, invalid response, definition list is null or definition list size is 0");
                return false;
            }
        } else {
            logger.warn("isValidResponse, invalid response，info is null or url is null");
            return false;
        }
        return true;
    }
}
