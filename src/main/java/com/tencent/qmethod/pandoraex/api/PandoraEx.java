package com.tencent.qmethod.pandoraex.api;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

/**
 * Entry of the API interception layer: the app context, debug mode, whether the privacy policy is
 * agreed, the app's front/back state and the rules of each module and API.
 */
public class PandoraEx {
    private static Context sApplicationContext;
    private static boolean sDebug;
    private static volatile boolean sAllowPrivacyPolicy;
    private static volatile boolean sForeground = true;
    private static IAppStateManager sAppStateManager;
    private static final HashMap<String, Config> CONFIGS = new HashMap<>();

    public static void init(Context context, boolean debug) {
        sApplicationContext = context == null ? null : context.getApplicationContext();
        sDebug = debug;
    }

    public static Context getApplicationContext() {
        return sApplicationContext;
    }

    public static boolean isDebug() {
        return sDebug;
    }

    public static void setAllowPrivacyPolicy(boolean allow) {
        sAllowPrivacyPolicy = allow;
    }

    public static boolean isAllowPrivacyPolicy() {
        return sAllowPrivacyPolicy;
    }

    public static void setAppStateManager(IAppStateManager appStateManager) {
        sAppStateManager = appStateManager;
    }

    public static void onApplicationForeground() {
        sForeground = true;
    }

    public static void onApplicationBackground() {
        sForeground = false;
    }

    public static boolean isAppOnForeground() {
        IAppStateManager manager = sAppStateManager;
        return manager != null ? manager.isAppOnForeground() : sForeground;
    }

    /**
     * Replaces the config registered for the same module and API.
     */
    public static void updateConfig(Config config) {
        if (config == null || TextUtils.isEmpty(config.module)) {
            return;
        }
        synchronized (CONFIGS) {
            CONFIGS.put(Config.getKey(config.module, config.systemApi), config);
        }
    }

    /**
     * The API's own config first, else the module's config (the one without an API).
     */
    public static Config getConfig(String module, String systemApi) {
        synchronized (CONFIGS) {
            Config config = CONFIGS.get(Config.getKey(module, systemApi));
            return config != null ? config : CONFIGS.get(Config.getKey(module, null));
        }
    }
}
