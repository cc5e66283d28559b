/*
 * Turns configuration entries into typed objects. parseData gets JSON text for a key from
 * ConfigManager, from a bundled asset, or from the remote entry with the asset as fallback,
 * depending on loadMode, and then parses it with Gson into the requested class. The cached getters
 * put non-null results in DATA_CACHE under a composite key and record in KEY_MAPPING which cache
 * keys belong to each config key. The first parse registers a ConfigUpdateListener with
 * ConfigManager. That listener drops the entries of updated keys, so the next cached call parses
 * again. The class-based getters take the key, the load mode and the default asset from the
 * class's ConfigData annotation.
 */
package com.lanvenex.tvagent.config;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.lanvenex.aiagent.base.data.M2MHashMap;
import com.lanvenex.aiagent.base.io.FileIO;
import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.log.ExecuteTimeLogger;
import com.lanvenex.aiagent.base.utils.AppContext;
import com.lanvenex.aiagent.base.utils.JSON;
import com.lanvenex.tvagent.config.annotation.ConfigData;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 配置数据源
 */
public class ConfigDataSource {
    private static final String TAG = "ConfigDataSource";

    // assets 根目录
    private static final String ASSETS_DIR = "config/";
    // json 扩展名
    private static final String ASSETS_EXT_NAME = ".json";

    // 配置更新监听器
    private static ConfigUpdateListener sConfigUpdateListener;

    /**
     * data cache
     */
    private static final Map<String, Object> DATA_CACHE = new ConcurrentHashMap<>();

    /**
     * {@link ConfigKey#key} -> {@link #DATA_CACHE}.key(k)
     */
    private static final M2MHashMap<String, String> KEY_MAPPING = new M2MHashMap<>();

    /**
     * Joins the config key, the asset path and Class.toString with colons. For example, key a,
     * path config/a.json and class com.x.Foo give "a:config/a.json:class com.x.Foo". A null path
     * becomes the text null, so one key read through different classes or paths is cached
     * separately.
     */
    private static <T> String generateKey(String configKey, String assetPath, Class<T> clazz) {
        return configKey + ":" + assetPath + ":" + clazz;
    }

    /**
     * Returns null when clazz is null, when it has no ConfigData annotation, or when the
     * annotation's key is empty. Otherwise it resolves the asset path and hands off to the
     * explicit-argument getters.
     */
    private static <T> T getDataForAnnotationClass(Class<T> clazz, boolean useCache) {
        T result = null;
        if (clazz != null && clazz.isAnnotationPresent(ConfigData.class)) {
            if (!clazz.isAnnotationPresent(ConfigData.class)) {
                ALog.e(TAG, "class is not annotation present: " + clazz);
                return null;
            }
            ConfigData configDataAnnotation = clazz.getAnnotation(ConfigData.class);
            String configKey = configDataAnnotation.key();
            if (TextUtils.isEmpty(configKey)) {
                ALog.e(TAG, "key of ConfigData for class is empty: " + clazz);
                return null;
            }
            int loadMode = configDataAnnotation.loadMode();
            // Stays null for load modes other than 1 and 2, so parseData reads no asset for them.
            String assetPath = null;
            // 加载模式 1、2 使用内置 asset 兜底
            if (loadMode == 1 || loadMode == 2) {
                assetPath = configDataAnnotation.defaultAsset();
                if (TextUtils.isEmpty(assetPath)) {
                    // Fallback path built from the key. For example, key voice_vad_config gives
                    // config/voice_vad_config.json.
                    assetPath = ASSETS_DIR + configKey + ASSETS_EXT_NAME;
                }
            }

            // The useCache flag is the only difference between the two public class-based getters
            // above.
            if (useCache) {
                result = getDataWithCache(configKey, loadMode, assetPath, clazz);
            } else {
                result = getDataWithoutCache(configKey, loadMode, assetPath, clazz);
            }
        }
        return result;
    }

    public static <T> T getDataWithCache(Class<T> clazz) {
        return getDataForAnnotationClass(clazz, true);
    }

    public static <T> T getDataWithoutCache(Class<T> clazz) {
        return getDataForAnnotationClass(clazz, false);
    }

    /**
     * Chooses the source by loadMode. Mode 0 reads only ConfigManager. Mode 1 reads ConfigManager
     * and falls back to the asset when the result is empty. Mode 2 reads only the asset. Any other
     * value reads nothing and returns null.
     */
    private static <T> T parseData(String configKey, int loadMode, String assetPath, Class<T> clazz) {
        // The start and done markers enclose listener registration, both reads and the Gson parse.
        ExecuteTimeLogger.defaultLogger().start("ConfigDataSource.parseData(" + configKey + ")");
        // Registration is lazy. It needs no earlier hook, because the cache only gains entries
        // after a parse, and a parse always registers the listener first.
        if (sConfigUpdateListener == null) {
            sConfigUpdateListener = new ConfigUpdateListener();
            ConfigManager.getInstance().registerConfigListener(sConfigUpdateListener);
        }
        String content = null;
        // 从 ConfigManager 读取配置
        if (loadMode == 1 || loadMode == 0) {
            content = ConfigManager.getInstance().getConfig(configKey);
        }
        // 没有读到配置, 且开启兜底
        if (TextUtils.isEmpty(content) && !TextUtils.isEmpty(assetPath) && (loadMode == 1 || loadMode == 2)) {
            // Reached only when ConfigManager gave null or empty text (or was not asked), an asset
            // path exists and the mode allows a fallback.
            content = FileIO.readStringFromAsset(AppContext.get(), assetPath);
        }
        T t = null;
        if (!TextUtils.isEmpty(content)) {
            try {
                // A malformed or mismatched payload is printed and leaves t null, so callers
                // cannot tell a parse failure from missing config.
                t = JSON.GSON().fromJson(content, clazz);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ExecuteTimeLogger.defaultLogger().log("ConfigDataSource.parseData(" + configKey + ").done");
        return t;
    }

    /**
     * 读取配置，
     * 解析结果会被缓存，配置更新时清除缓存
     *
     * @param configKey 配置key
     * @param assetPath 内置配置文件路径
     * @param clazz     数据类型
     * @param <T>       数据类型
     * @return 配置数据对象
     */
    @Nullable
    public static <T> T getDataWithCache(String configKey, String assetPath, Class<T> clazz) {
        // Uses load mode 1: the remote entry first, then the given asset.
        return getDataWithCache(configKey, 1, assetPath, clazz);
    }

    /**
     * 读取配置，
     * 每次都会重新解析配置
     *
     * @param configKey 配置key
     * @param assetPath 内置配置文件路径
     * @param clazz     数据类型
     * @param <T>       数据类型
     * @return 配置数据对象
     */
    @Nullable
    public static <T> T getDataWithoutCache(String configKey, String assetPath, Class<T> clazz) {
        // Same mode 1 lookup as the cached variant, but parsed fresh on each call.
        return getDataWithoutCache(configKey, 1, assetPath, clazz);
    }

    /**
     * 读取配置，
     * 解析结果会被缓存，配置更新时清除缓存
     *
     * @param configKey 配置key
     * @param loadMode  加载模式
     * @param assetPath 内置配置文件路径
     * @param clazz     数据类型
     * @param <T>       数据类型
     * @return 配置数据对象
     */
    @Nullable
    public static <T> T getDataWithCache(String configKey, int loadMode, String assetPath, Class<T> clazz) {
        // loadMode is not part of the key. Two calls that differ only in mode share one entry, and
        // whichever parses successfully first decides its content.
        String cacheKey = generateKey(configKey, assetPath, clazz);
        // The unchecked cast holds because the class is part of the cache key, so an entry under
        // this key was parsed as clazz.
        T data = (T) DATA_CACHE.get(cacheKey);
        // Null results are never stored, so missing or unparsable config is read and parsed again
        // on every call.
        if (data == null) {
            data = parseData(configKey, loadMode, assetPath, clazz);
            if (data != null) {
                DATA_CACHE.put(cacheKey, data);
                // Links the cache key to its config key, so an update can find every variant
                // cached under different paths or classes.
                KEY_MAPPING.put(configKey, cacheKey);
            }
        }
        return data;
    }

    /**
     * 读取配置，
     * 每次都会重新解析配置
     *
     * @param configKey 配置key
     * @param loadMode  加载模式
     * @param assetPath 内置配置文件路径
     * @param clazz     数据类型
     * @param <T>       数据类型
     * @return 配置数据对象
     */
    @Nullable
    public static <T> T getDataWithoutCache(String configKey, int loadMode, String assetPath, Class<T> clazz) {
        // Never reads or fills DATA_CACHE, but the first call still registers the update listener
        // through parseData.
        return parseData(configKey, loadMode, assetPath, clazz);
    }

    /**
     * 配置更新监听器
     */
    private static class ConfigUpdateListener implements ConfigManager.OnConfigListener {
        @Override
        public void onConfigUpdated(boolean available, List<String> configKeyList) {
            // Updates reported as unavailable leave the cache untouched.
            if (available) {
                for (String configKey : configKeyList) {
                    // The set is fetched before the mapping is removed; reversing the order would
                    // lose the cache keys to delete. The set is null for keys that were never
                    // cached.
                    Set<String> cacheKeySet = KEY_MAPPING.getValueSet(configKey);
                    KEY_MAPPING.remove(configKey);
                    if (cacheKeySet != null) {
                        for (String cacheKey : cacheKeySet) {
                            DATA_CACHE.remove(cacheKey);
                            ALog.i(TAG, "remove cache cacheKey=" + cacheKey);
                        }
                    }
                }
            }
        }
    }
}
