/*
 * Process-wide singleton that keeps one ModulePromoteConfigLoader per key in a concurrent map.
 * getPromoteLoader, getPromoteConfigLoader and initRemoteLoader create loaders lazily, while init
 * replaces them all and initializes each one. getUnitEntity maps a PromoteBaseEntity to its loader
 * through the key "promote_" plus the package id and then asks that loader for the unit.
 * retryDownloadRes and checkConfigUpdate fan out to every registered loader.
 */
package com.tencent.qqlivekid.config;

import android.text.TextUtils;

import com.tencent.qqlivekid.config.model.ConfigEntity;
import com.tencent.qqlivekid.config.model.PromoteBaseEntity;
import com.tencent.qqlivekid.config.model.UnitEntity;
import com.tencent.qqlivekid.utils.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PromoteManager {
    private ConcurrentHashMap<String, ModulePromoteConfigLoader> promoteConfigLoaderMap = new ConcurrentHashMap<>();

    private static volatile PromoteManager sInstance;

    /**
     * Double-checked locking on the volatile field, so only the first callers take the lock and
     * every caller gets the same instance.
     */
    public static PromoteManager getInstance() {
        if (sInstance == null) {
            synchronized (PromoteManager.class) {
                if (sInstance == null) {
                    sInstance = new PromoteManager();
                }
            }
        }
        return sInstance;
    }

    private PromoteManager() {

    }

    /**
     * The key is used both as the map key and as the loader's file name, unlike
     * getPromoteConfigLoader, which keys by "promote_" plus the package id.
     */
    public ModulePromoteConfigLoader getPromoteLoader(String key) {
        ModulePromoteConfigLoader promoteConfigLoader = promoteConfigLoaderMap.get(key);
        if (promoteConfigLoader == null) {
            promoteConfigLoader = new ModulePromoteConfigLoader(key);
            promoteConfigLoaderMap.put(key, promoteConfigLoader);

        }
        return promoteConfigLoader;
    }

    /**
     * Returns null for a null entity or an empty package id. For package id 12 the key is
     * promote_12, and a new loader uses the ConfigManager entry for that key if one exists or else
     * the file promote_12_config.json. Later calls return the cached loader even if a config entry
     * appears afterwards.
     */
    public ModulePromoteConfigLoader getPromoteConfigLoader(PromoteBaseEntity promoteBaseEntity) {
        if (promoteBaseEntity == null) {
            return null;
        }
        if (TextUtils.isEmpty(promoteBaseEntity.getPromote_package_id())) {
            return null;
        }
        String key = new StringBuilder("promote_").append(promoteBaseEntity.getPromote_package_id()).toString();
        ModulePromoteConfigLoader promoteConfigLoader = promoteConfigLoaderMap.get(key);
        if (promoteConfigLoader == null) {
            ConfigEntity promoteConfigEntity = ConfigManager.getInstance().getConfigEntity(key);
            if (promoteConfigEntity != null) {
                promoteConfigLoader = new ModulePromoteConfigLoader(promoteConfigEntity);
            } else {
                promoteConfigLoader = new ModulePromoteConfigLoader(key + "_config.json");
            }
            promoteConfigLoaderMap.put(key, promoteConfigLoader);
        }
        return promoteConfigLoader;
    }

    /**
     * Keyed by config id; if a loader already exists it is returned as it is and the passed entity
     * is not used.
     */
    public ModulePromoteConfigLoader initRemoteLoader(ConfigEntity configEntity) {
        ModulePromoteConfigLoader promoteConfigLoader = promoteConfigLoaderMap.get(configEntity.getConfig_id());
        if (promoteConfigLoader == null) {
            promoteConfigLoader = new ModulePromoteConfigLoader(configEntity);
            promoteConfigLoaderMap.put(configEntity.getConfig_id(), promoteConfigLoader);
        }
        return promoteConfigLoader;
    }

    /**
     * An empty or null map leaves the current loaders in place; otherwise every loader is dropped,
     * and each new one is initialized and then stored under its entity's config id rather than the
     * map key.
     */
    public void init(HashMap<String, ConfigEntity> configEntityMap) {
        if (Utils.isEmpty(configEntityMap)) {
            return;
        }
        promoteConfigLoaderMap.clear();
        for (Map.Entry<String, ConfigEntity> configEntityEntry : configEntityMap.entrySet()) {
            ConfigEntity entity = configEntityEntry.getValue();
            ModulePromoteConfigLoader promoteConfigLoader = new ModulePromoteConfigLoader(entity);
            promoteConfigLoader.init();
            promoteConfigLoaderMap.put(entity.getConfig_id(), promoteConfigLoader);
        }
    }

    public UnitEntity getUnitEntity(PromoteBaseEntity promoteBaseEntity) {
        // Goes through getPromoteConfigLoader, so this may create and cache a loader; returns null
        // when no key can be built.
        ModulePromoteConfigLoader promoteConfigLoader = getPromoteConfigLoader(promoteBaseEntity);
        if (promoteConfigLoader == null) {
            return null;
        }
        return promoteConfigLoader.getUnitEntity(promoteBaseEntity.getPromote_unit_id());
    }

    public UnitEntity getUnitEntity(PromoteBaseEntity promoteBaseEntity, boolean useRemote) {
        ModulePromoteConfigLoader promoteConfigLoader = getPromoteConfigLoader(promoteBaseEntity);
        if (promoteConfigLoader == null) {
            return null;
        }
        return promoteConfigLoader.getUnitEntity(promoteBaseEntity.getPromote_unit_id(), useRemote);
    }

    public void retryDownloadRes(){
        for (Map.Entry<String, ModulePromoteConfigLoader> configEntityEntry : promoteConfigLoaderMap.entrySet()) {
            ModulePromoteConfigLoader configLoader = configEntityEntry.getValue();
            if(configLoader != null){
                configLoader.retryDownload();
            }
        }
    }
    /**
     * Returns false, and starts no update check, while any loader still has remote resources not
     * downloaded; only when every loader reports finished does it ask each one to check for a
     * config update.
     */
    public boolean checkConfigUpdate() {
        for (Map.Entry<String, ModulePromoteConfigLoader> configEntityEntry : promoteConfigLoaderMap.entrySet()) {
            ModulePromoteConfigLoader configLoader = configEntityEntry.getValue();
            if (configLoader != null && !configLoader.isResDownloadFinish()) {
                return false;
            }
        }
        for (Map.Entry<String, ModulePromoteConfigLoader> configEntityEntry : promoteConfigLoaderMap.entrySet()) {
            ModulePromoteConfigLoader configLoader = configEntityEntry.getValue();
            configLoader.checkConfigUpdate();
        }
        return true;
    }
}
