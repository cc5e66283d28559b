package com.tencent.qmethod.pandoraex.core;

import com.tencent.qmethod.pandoraex.api.CurrentStrategy;
import com.tencent.qmethod.pandoraex.api.DefaultReturnValue;
import com.tencent.qmethod.pandoraex.api.Rule;
import com.tencent.qmethod.pandoraex.core.data.ApiInfo;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Values of monitored APIs kept for the memory, storage and cache-only strategies, by module and
 * API, with the time each was stored.
 */
public class ApiCallEngine {
    private static final ApiCallEngine INSTANCE = new ApiCallEngine();

    private final ConcurrentHashMap<String, CacheItem> cache = new ConcurrentHashMap<>();

    private static class CacheItem {
        final Object value;
        final long time;

        CacheItem(Object value, long time) {
            this.value = value;
            this.time = time;
        }
    }

    /**
     * The system call a monitored API stands for.
     */
    public interface SystemCall<T> {
        T call();
    }

    /** Strategies of an API that returns a value: it may be banned or answered from cache. */
    public static final String[] VALUE_STRATEGIES = {Rule.STRATEGY_BAN, Rule.STRATEGY_CACHE_ONLY,
            Rule.STRATEGY_MEMORY, Rule.STRATEGY_STORAGE};

    /**
     * Calls a monitored API under the strategy of the current scene: the system is called when the
     * strategy lets it (and the value cached for the memory and storage strategies); otherwise the
     * cached value answers, or, without one, the registered default call or defaultValue.
     */
    @SuppressWarnings("unchecked")
    public static <T> T callSystemApi(String module, String api, T defaultValue, SystemCall<T> systemCall,
            String... strategies) {
        ApiInfo.Builder<T> builder = new ApiInfo.Builder<>();
        for (String strategy : strategies) {
            builder.addSupportedStrategy(strategy);
        }
        ApiInfo apiInfo = builder.build();
        CurrentStrategy strategy = MonitorReporter.getStrategyAndReport(module, api, apiInfo, null);
        boolean cached = Rule.STRATEGY_MEMORY.equals(strategy.strategy) || Rule.STRATEGY_STORAGE.equals(strategy.strategy);
        if (Utils.isEnableInvokeSystemApi(strategy)) {
            T value = systemCall.call();
            if (cached) {
                INSTANCE.putValueToCache(module, api, value);
            }
            return value;
        }
        if ((cached || Rule.STRATEGY_CACHE_ONLY.equals(strategy.strategy)) && INSTANCE.hasValidCache(module, api, 0)) {
            return (T) INSTANCE.getValueFromCache(module, api);
        }
        if (DefaultReturnValue.hasRegisterAPIDefaultCall(apiInfo)) {
            try {
                return DefaultReturnValue.getAPIDefaultCall(apiInfo, null);
            } catch (Throwable throwable) {
                PLog.e("ApiCallEngine", "default call of " + api, throwable);
            }
        }
        return defaultValue;
    }

    /**
     * Whether an action API (one that starts something) may run now; only the ban strategy stops it.
     */
    public static boolean isActionAllowed(String module, String api) {
        ApiInfo apiInfo = new ApiInfo.Builder<Void>().addSupportedStrategy(Rule.STRATEGY_BAN).build();
        return Utils.isEnableInvokeSystemApi(MonitorReporter.getStrategyAndReport(module, api, apiInfo, null));
    }

    public static ApiCallEngine getInstance() {
        return INSTANCE;
    }

    private static String key(String module, String api) {
        return module + "#" + api;
    }

    public void putValueToCache(String module, String api, Object value) {
        cache.put(key(module, api), new CacheItem(value, System.currentTimeMillis()));
    }

    /**
     * A cacheTime of 0 or less never expires the value.
     */
    public boolean hasValidCache(String module, String api, long cacheTime) {
        CacheItem item = cache.get(key(module, api));
        return item != null && (cacheTime <= 0 || System.currentTimeMillis() - item.time <= cacheTime);
    }

    public Object getValueFromCache(String module, String api) {
        CacheItem item = cache.get(key(module, api));
        return item == null ? null : item.value;
    }

    /**
     * @deprecated read through {@link #getValueFromCache} instead.
     */
    @Deprecated
    public String getStringValueFromCache(String module, String api) {
        Object value = getValueFromCache(module, api);
        return value instanceof String ? (String) value : null;
    }

    /**
     * Drops every value of the module, e.g. after the network changed.
     */
    public void clearModuleCache(String module) {
        String prefix = module + "#";
        for (String key : cache.keySet()) {
            if (key.startsWith(prefix)) {
                cache.remove(key);
            }
        }
    }
}
