/*
 * Keeps a process-wide key/value configuration in three layers: defaults read from a bundled
 * asset, values persisted in private SharedPreferences, and an in-memory cache that each
 * successful response replaces. initConfig queues loading of the first two layers on the IO pool
 * and, unless read-only, starts a throttled fetch and registers a network listener that retries
 * when a connection comes up. Responses arrive through ConfigResponseCallback, which calls
 * parseConfigData; that diffs the reply against the cache, rewrites the preferences and tells
 * registered listeners on the UI thread which keys changed. getConfig reads the cache, then the
 * preferences until the stored load completes, then the defaults, and only keys from getConfigKeys
 * are ever stored or compared.
 */
package com.lanvenex.tvagent.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvenex.aiagent.base.io.FileIO;
import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.net.NetworkManager;
import com.lanvenex.aiagent.base.thread.ThreadPool;
import com.lanvenex.aiagent.base.throttle.RequestThrottleAction;
import com.lanvenex.aiagent.base.utils.AppContext;
import com.lanvenex.aiagent.base.utils.Caller;
import com.lanvenex.tvagent.app.VoiceAgentMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * 配置中心管理
 */
public class ConfigManager {
    private static final String TAG = "ConfigManager";

    private static final String PREF_NAME = "voice_common_config";
    private static final String ASSET_NAME_DEFAULT_CONFIG = "agent_default_common_config.ini";

    /**
     * Filled by loadDefaultConfig on an IO thread while getConfig may already be reading it, hence
     * the concurrent map.
     */
    private final Map<String, String> mDefaultConfigMap = new ConcurrentHashMap<>();
    /**
     * Volatile because saveConfigData swaps in a whole new map; readers on other threads must see
     * the new reference, not a stale one.
     */
    private volatile Map<String, String> mCachedConfigMap = new ConcurrentHashMap<>();
    /**
     * Becomes true only after loadStoredConfig has copied the preferences into the cache; before
     * that, getConfig reads the preferences directly on a cache miss.
     */
    private volatile boolean mIsStoredConfigLoaded;

    /**
     * When true, every fetch entry point and the network listener return early, leaving only local
     * defaults and stored values readable.
     */
    private boolean mIsReadConfigOnly;

    // 当前所有保存的 key, 取自ConfigKey#findKeyByTag(handleTag)
    private volatile String[] mConfigKeys;

    public interface OnConfigListener {
        /**
         * 配置更新完成
         *
         * @param isSuccess    更新请求是否成功
         * @param changedNames 变化的所有的 config key
         */
        void onConfigUpdated(boolean isSuccess, @Nullable List<String> changedNames);
    }

    /**
     * Every read or change of this list synchronizes on the list itself.
     */
    private final ArrayList<OnConfigListener> mConfigListeners = new ArrayList<>();

    public static ConfigManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * 初始化配置。
     * 不需要请求的过程也需要调用
     * 不需要请求时，只加载本地默认配置和缓存配置供上层读取
     */
    public void initConfig(boolean isReadConfigOnly) {
        // Set before initConfig() runs, because that method checks the flag to decide whether to
        // request.
        mIsReadConfigOnly = isReadConfigOnly;
        initConfig();
    }

    /**
     * A null config means no usable response; both paths end in a listener notification, and the
     * work runs on the async caller so preference writes stay off the calling thread.
     */
    final void parseConfigData(JSONObject config) {
        Caller.async(() -> {
            if (config != null) {
                List<String> changedNames = saveConfigData(config);
                notifyConfigUpdated(true, changedNames);
            } else {
                notifyConfigUpdated(false, null);
            }
        });
    }

    /**
     * Listeners run on the UI thread while the list lock is held, so a listener must not register
     * or unregister from inside onConfigUpdated, or the iteration fails.
     */
    final void notifyConfigUpdated(boolean isSuccess, @Nullable List<String> changedNames) {
        Caller.ui(() -> {
            synchronized (mConfigListeners) {
                for (OnConfigListener listener : mConfigListeners) {
                    listener.onConfigUpdated(isSuccess, changedNames);
                }
            }
        });
    }

    /**
     * 对比、保存、返回配置变化的Key。
     *
     * @param config 新的配置。
     * @return 配置变化的Key。
     */
    private List<String> saveConfigData(JSONObject config) {
        SharedPreferences.Editor editor = AppContext.get()
                .getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .edit();
        // Clearing first means a key missing from the new config is also dropped from storage, not
        // just from the cache.
        editor.clear();

        // Snapshot of the current cache taken before the swap below, so comparisons use the values
        // listeners last saw.
        Map<String, String> oldConfigMap = new HashMap<>(mCachedConfigMap);
        Map<String, String> newConfigMap = new ConcurrentHashMap<>();

        List<String> modifiedNames = new ArrayList<>();

        for (String key : getConfigKeys()) {
            String oldValue = oldConfigMap.get(key);

            // 比对以往的config，找出变化的配置key
            String newValue = config.optString(key, null);
            // A key counts as changed when it appears, disappears or differs; for example an old
            // value "a" with the key now absent gives null vs "a" and is reported, while a key
            // absent in both is not.
            if (!TextUtils.equals(newValue, oldValue)) {
                ALog.d(TAG, "config changed: " + key + " old=" + oldValue + " new=" + newValue);
                modifiedNames.add(key);
            }

            // Empty values and "{}" are not kept, so getConfig falls back to the default for them,
            // yet they can still appear in the changed list above.
            if (!TextUtils.isEmpty(newValue) && !TextUtils.equals(newValue, "{}")) {
                ALog.d(TAG, "save config: " + key + " = " + newValue);
                newConfigMap.put(key, newValue);
                editor.putString(key, newValue);
            }
        }

        // The new cache is published before apply, which writes the preferences asynchronously.
        mCachedConfigMap = newConfigMap;
        editor.apply();

        return modifiedNames;
    }

    public void fetchConfig() {
        if (mIsReadConfigOnly) {
            ALog.i(TAG, "fetchConfig, but Read only, skipped");
            return;
        }
        // No throttling here; the throttle actions below call this once their interval allows.
        Caller.async(new ConfigFetcher(this));
    }

    /**
     * 如果没有请求成功过，则尝试请求一个配置。
     */
    public void fetchConfigLazy() {
        if (mIsReadConfigOnly) {
            ALog.i(TAG, "fetchConfigLazy, but Read only, skipped");
            return;
        }
        ALog.i(TAG, "fetchConfigLazy");
        // The init action is driven differently in SDK mode than in full mode; either way it only
        // fires while not read-only.
        if (VoiceAgentMode.isSimpleVoiceSdk()) {
            mInitRequestAction.doActionIfNotDone();
        } else {
            mInitRequestAction.tryActionIfNotDone();
        }
    }

    /**
     * 在距离上一次请求超过12小时后，更新配置。
     */
    public void fetchConfigThrottle() {
        if (mIsReadConfigOnly) {
            ALog.i(TAG, "fetchConfigThrottle, but Read only, skipped");
            return;
        }
        ALog.i(TAG, "fetchConfigThrottle");
        // Governed by mUpdateRequestAction, whose interval is 12 hours.
        mUpdateRequestAction.tryAction();
    }

    /**
     * 获取配置。
     * 优先加载缓存，如果未加载则加载上次获取的，最后加载默认的
     *
     * @param key Config Key
     * @return Config Value
     */
    public String getConfig(String key) {
        if (TextUtils.isEmpty(key)) return null;

        String value = mCachedConfigMap.get(key);
        String source = "cache";
        // Preferences are consulted only until the stored load finishes; afterwards an empty cache
        // value goes straight to the default.
        if (TextUtils.isEmpty(value) && !mIsStoredConfigLoaded) {
            value = AppContext.get()
                    .getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                    .getString(key, null);
            source = "prefs";
        }
        if (TextUtils.isEmpty(value)) {
            value = mDefaultConfigMap.get(key);
            source = "default";
        }
        ALog.d(TAG, "getConfig [" + source + "] " + key + " = " + value);
        return value;
    }

    /**
     * @return 当前运行环境下的所有Config Key，SDK模式下只取"sdk"标签的Key
     */
    @NonNull
    public String[] getConfigKeys() {
        // Double-checked lazy init: the volatile field lets the unsynchronized first check see a
        // fully assigned array, and the key set chosen by the mode on the first call is kept for
        // the process lifetime.
        if (mConfigKeys == null) {
            synchronized (this) {
                if (mConfigKeys == null) {
                    if (VoiceAgentMode.isSimpleVoiceSdk()) {
                        mConfigKeys = ConfigKey.findKeyByTag("sdk").toArray(new String[0]);
                    } else {
                        mConfigKeys = ConfigKey.findKeyByTag(null).toArray(new String[0]);
                    }
                }
            }
        }
        return mConfigKeys;
    }

    /**
     * The instance is created by class initialization on the first getInstance call.
     */
    private static class Holder {
        private static final ConfigManager INSTANCE = new ConfigManager();
    }

    /**
     * Both loads are only queued on the IO pool, so the fetch started below and early getConfig
     * calls can run before either finishes.
     */
    public void initConfig() {
        ALog.i(TAG, "initConfig");
        loadDefaultConfig();
        loadStoredConfig();
        if (mIsReadConfigOnly) {
            ALog.i(TAG, "Read only, skipped");
            return;
        }
        if (VoiceAgentMode.isSimpleVoiceSdk()) {
            mInitRequestAction.doActionIfFirstly();
        } else {
            mInitRequestAction.tryAction();
        }
        mUpdateRequestAction.markActionTime();
        listenNetworkForRequest();
    }

    private void loadDefaultConfig() {
        // Missing or empty asset leaves defaults empty; a parse error is logged and any defaults
        // already added stay.
        ThreadPool.doIO(() -> {
            String json = FileIO.readStringFromAsset(AppContext.get(), ASSET_NAME_DEFAULT_CONFIG);
            if (TextUtils.isEmpty(json)) return;
            try {
                JSONObject objects = new JSONObject(json);
                for (String key : getConfigKeys()) {
                    // optString returns "" for an absent key, which the next check filters out.
                    String value = objects.optString(key);
                    if (!TextUtils.isEmpty(value)) {
                        mDefaultConfigMap.put(key, value);
                        ALog.d(TAG, "loadDefaultConfig: " + key + " = " + value);
                    }
                }
            } catch (Exception e) {
                ALog.e(TAG, "loadDefaultConfig error: " + e.getMessage());
            }
        });
    }

    /**
     * 加载上次保存的配置，能加速上层加载启动数据。
     */
    private void loadStoredConfig() {
        // Writes into whatever cache map is current, so values land in the map getConfig reads.
        ThreadPool.doIO(() -> {
            SharedPreferences prefs = AppContext.get()
                    .getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            for (String key : getConfigKeys()) {
                String value = prefs.getString(key, null);
                if (!TextUtils.isEmpty(value)) {
                    mCachedConfigMap.put(key, value);
                    ALog.d(TAG, "loadStoredConfig: " + key + " = " + value);
                }
            }
            mIsStoredConfigLoaded = true;
        });
    }

    /**
     * 哪些情况下需要请求？
     * 1、启动时立刻尝试请求
     * 其余策略使用 {@link RequestThrottleAction} 限制请求频次
     * 2、网络连接时，30s内最多尝试一次
     * 3、距离上一次请求超过12小时后更新一次
     */
    RequestThrottleAction mInitRequestAction = new RequestThrottleAction() {
        @Override
        public String tag() {
            return "InitConfigRequest";
        }

        // A reconnect or lazy fetch triggers at most one init request per 30 seconds.
        @Override
        protected long interval() {
            return TimeUnit.SECONDS.toMillis(30);
        }

        @Override
        public void onAction() {
            // Without a network neither super.onAction nor the fetch runs.
            if (NetworkManager.getInstance(AppContext.get()).isNetworkConnected()) {
                ALog.i(TAG, "ThrottleAction, do InitConfigRequest");
                super.onAction();
                ConfigManager.this.fetchConfig();
            } else {
                ALog.w(TAG, "ThrottleAction, no network, do not InitConfigRequest");
            }
        }

        @Override
        public void onSkip() {
        }
    };
    /**
     * Package-visible, like mInitRequestAction, so ConfigResponseCallback can report request
     * results to it.
     */
    RequestThrottleAction mUpdateRequestAction = new RequestThrottleAction() {
        @Override
        public String tag() {
            return "UpdateConfigRequest";
        }

        @Override
        protected long interval() {
            return TimeUnit.HOURS.toMillis(12);
        }

        @Override
        public void onAction() {
            if (NetworkManager.getInstance(AppContext.get()).isNetworkConnected()) {
                ALog.i(TAG, "ThrottleAction, do UpdateConfigRequest");
                super.onAction();
                ConfigManager.this.fetchConfig();
            } else {
                ALog.w(TAG, "ThrottleAction, no network, do not UpdateConfigRequest");
            }
        }

        @Override
        public void onSkip() {
        }
    };

    /**
     * 监听网络变化
     */
    private NetworkManager.OnNetworkListener mNetworkListener = new NetworkManager.OnNetworkListener() {

        // Each reconnect retries the init request, still subject to its 30-second throttle.
        @Override
        public void onNetworkConnected(int networkType) {
            if (mIsReadConfigOnly) {
                ALog.i(TAG, "onNetworkConnected, but Read only, skipped");
                return;
            }
            if (VoiceAgentMode.isSimpleVoiceSdk()) {
                ALog.i(TAG, "onNetworkConnected doActionIfNotDone");
                mInitRequestAction.doActionIfNotDone();
            } else {
                ALog.i(TAG, "onNetworkConnected tryAction");
                mInitRequestAction.tryAction();
            }
        }

        @Override
        public void onNetworkDisconnected(int networkType) {
        }

        @Override
        public void onNetworkSwitched(int oldType, int newType) {
        }
    };

    /**
     * @see ConfigManager#mNetworkListener
     */
    private void listenNetworkForRequest() {
        // Registers once per initConfig call; calling initConfig again registers the same listener
        // again with NetworkManager.
        NetworkManager.getInstance(AppContext.get()).registerNetworkListener(mNetworkListener);
    }

    public void registerConfigListener(OnConfigListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (mConfigListeners) {
            // Null and duplicate listeners are ignored, so each listener is notified at most once
            // per update.
            if (!mConfigListeners.contains(listener)) {
                mConfigListeners.add(listener);
            }
        }
    }

    public void unregisterConfigListener(OnConfigListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (mConfigListeners) {
            mConfigListeners.remove(listener);
        }
    }
}
