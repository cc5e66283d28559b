/*
 * Keeps a map from module-and-system-API keys to Config objects. A static block seeds it with a
 * default entry and entries for audio, camera, clipboard, contacts and location. getConfig tries
 * the exact key first and then the module-only key, while updateConfig inserts or replaces an
 * entry; both hold the same lock. The gray and release variants are built but never put in the map
 * here.
 */
package com.tencent.qmethod.protection.core;

import android.text.TextUtils;

import com.tencent.qmethod.protection.api.Config;
import com.tencent.qmethod.protection.api.ConfigHighFrequency;
import com.tencent.qmethod.protection.api.Constant;
import com.tencent.qmethod.protection.api.ConstantModel;

import java.util.HashMap;

public class ConfigManager {

    /**
     * Guards configMap, a plain HashMap, for both lookups and updates.
     */
    private static Object lock = new Object();
    private static HashMap<String, Config> configMap = new HashMap<>();

    /**
     * Sample rates rise from 1 here to 1000 for gray and 100000 for release. These fields are
     * public and non-final, but reassigning one does not change the map, which keeps the objects
     * stored at class load.
     */
    public static Config defaultConfig = new Config.Builder()
            .module(Constant.DEFAULT_MODEL_NAME)
            .reportSampleRate(1)
            .build();
    public static Config defaultGrayConfig = new Config.Builder()
            .module(Constant.DEFAULT_MODEL_NAME)
            .reportSampleRate(1000)
            .build();
    public static Config defaultReleaseConfig = new Config.Builder()
            .module(Constant.DEFAULT_MODEL_NAME)
            .reportSampleRate(1000 * 100)
            .build();

    public static Config audioConfig = new Config.Builder()
            .module(ConstantModel.Audio.NAME)
            .isBanBackgroundAccess(true)
            .build();

    public static Config cameraConfig = new Config.Builder()
            .module(ConstantModel.Camera.NAME)
            .isBanBackgroundAccess(true)
            .build();

    public static Config clipboardConfig = new Config.Builder()
            .module(ConstantModel.Clipboard.NAME)
            .reportSampleRate(1)
            .configHighFrequency(new ConfigHighFrequency(10, 10))
            .build();

    public static Config clipboardGrayConfig = new Config.Builder()
            .module(ConstantModel.Clipboard.NAME)
            .reportSampleRate(10)
            .configHighFrequency(new ConfigHighFrequency(10, 10))
            .build();

    public static Config clipboardReleaseConfig = new Config.Builder()
            .module(ConstantModel.Clipboard.NAME)
            .reportSampleRate(1000 * 10)
            .configHighFrequency(new ConfigHighFrequency(10, 10))
            .build();


    public static Config contactsConfig = new Config.Builder()
            .module(ConstantModel.Contacts.NAME)
            .isBanBackgroundAccess(true)
            .build();


    public static Config locationConfig = new Config.Builder()
            .module(ConstantModel.Location.NAME)
            .isBanBackgroundAccess(true)
            .build();

    static {
        // Each key comes from the config's own module and systemApi fields, so getConfig finds a
        // config registered here by that same pair.
        configMap.put(Config.getKey(defaultConfig.module, defaultConfig.systemApi), defaultConfig);
        configMap.put(Config.getKey(audioConfig.module, audioConfig.systemApi), audioConfig);
        configMap.put(Config.getKey(cameraConfig.module, cameraConfig.systemApi), cameraConfig);
        configMap.put(Config.getKey(clipboardConfig.module, clipboardConfig.systemApi), clipboardConfig);
        configMap.put(Config.getKey(contactsConfig.module, contactsConfig.systemApi), contactsConfig);
        configMap.put(Config.getKey(locationConfig.module, locationConfig.systemApi), locationConfig);
    }

    public static Config getConfig(String module, String systemApi) {
        // A null or empty module returns null before any lookup.
        if (TextUtils.isEmpty(module)) {
            return null;
        }
        synchronized (lock) {
            Config config = configMap.get(Config.getKey(module, systemApi));
            if (config == null) {
                // When no entry matches the exact call, the module-level entry is used. For
                // example, a camera lookup with open() returns an entry that updateConfig added
                // for that label; otherwise it returns whatever is stored under the camera module
                // with a null system API.
                config = configMap.get(Config.getKey(module, null));
            }
            return config;
        }
    }

    public static boolean updateConfig(Config config) {
        if (config == null) {
            return false;
        }
        synchronized (lock) {
            String key = Config.getKey(config.module, config.systemApi);
            boolean exist = (configMap.get(key) != null);
            configMap.put(key, config);
            return exist;
        }
    }
}
