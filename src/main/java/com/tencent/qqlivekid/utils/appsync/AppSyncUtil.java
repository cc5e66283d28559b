/*
 * Keeps a two-level cache, a memory map backed by PreferenceUtil, of the Mode and Limit entities
 * for the three keys in keyTypes. It merges remote configs into that cache and sends user edits
 * out through syncers that are created on first use. sync() first runs collectChanges, which
 * applies remote force values through applyEntity or reverts entities the remote no longer lists
 * through revertEntity, and notifies observers. It then runs syncChangedEntities, which sends
 * entities marked "changed" and runs the local syncer after a "0" result, or runs the local syncer
 * directly when nothing was sent. The status strings default, changed, synced, overlap and
 * force-overlap, together with the saved original fields, let a value overridden by the remote
 * config be restored later, and every cache write goes through cacheEntity.
 */
package com.tencent.qqlivekid.utils.appsync;

import android.text.TextUtils;

import com.tencent.qqlivekid.base.ListenerManager;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.theme.toast.ThemeToast;
import com.tencent.qqlivekid.utils.bean.AppSync;

import common.kid.core.config.remote.RemoteConfigManager;
import common.kid.core.storage.PreferenceUtil;
import com.tencent.qqlivekid.utils.CollectionUtils;
import common.kid.core.utils.UserTimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 双向同步工具类
 */

public class AppSyncUtil {
    /**
     * volatile is needed for the double-checked locking in getInstance, so another thread cannot
     * see a partly constructed instance.
     */
    private static volatile AppSyncUtil instance;
    /**
     * Each syncer starts null, is created on first use and is then reused: localSyncer by
     * syncLocal, serverSyncer by syncConfigs, scheduledSyncer by syncScheduled, overlapSyncer by
     * applyForceConfigs and forceSyncer by applyOverlapConfigs.
     */
    private LocalSyncer localSyncer;
    private LocalSyncer serverSyncer;
    private LocalSyncer scheduledSyncer;
    private LocalSyncer overlapSyncer;
    private LocalSyncer forceSyncer;

    private ListenerManager<SyncObserver> listeners;
    /**
     * In-memory copy keyed by entity id; a miss falls back to PreferenceUtil and fills this map,
     * and cacheEntity writes to both.
     */
    private HashMap<String, AppSync.ConfigBaseEntity> entityCache;

    /**
     * syncChangedEntities scans modeKeys and limitKeys for "changed" entities, so a key added to
     * keyTypes is only sent by sync() if it is listed here too.
     */
    private static final String[] modeKeys = new String[]{
            "eye_protect_auto_open"
    };
    private static final String[] limitKeys = new String[]{
            "daily_watch_time_max",
            "eye_protect_distance_min"
    };
    /**
     * Decides which class each key is read and created as in collectChanges and applyUserChanges;
     * applyUserChanges ignores keys missing here, and HashMap iteration gives no fixed order among
     * keys.
     */
    private static final HashMap<String, Class> keyTypes = new HashMap<String, Class>() {
        {
            put("eye_protect_auto_open", AppSync.Mode.class);
            put("daily_watch_time_max", AppSync.Limit.class);
            put("eye_protect_distance_min", AppSync.Limit.class);
        }
    };
    
    private AppSyncUtil() {
        entityCache = new HashMap<>();
        listeners = new ListenerManager<>();
    }

    /**
     * Within this class an errorCode of "0" is the only value treated as success.
     */
    public interface SyncCallback {
        void onResult(String errorCode, String msg);

        void onFailure(String errorCode, String msg, String errorPrompt);
    }

    public interface BatchSyncCallback extends SyncCallback {
        void onBatchConfigs(List<AppSync.Config> configs);
    }

    /**
     * onConfigsChanged reaches the observer passed to collectChanges directly and registered
     * listeners through notifyConfigs.
     */
    public interface SyncObserver extends BatchSyncCallback {
        void onConfigsChanged(List<AppSync.Config> configs);
    }

    /**
     * Called after a successful send or when nothing was changed; the observer is handed to the
     * local syncer unchanged.
     */
    private void syncLocal(final SyncObserver callback) {
        if (localSyncer == null) {
            localSyncer = new LocalStateSyncer();
        }

        localSyncer.sync(null, callback);
    }

    public static AppSyncUtil getInstance() {
        if (instance == null) {
            synchronized (AppSyncUtil.class) {
                if (instance == null) {
                    instance = new AppSyncUtil();
                }
            }
        }
        return instance;
    }

    /**
     * TextUtils.equals treats two nulls as equal, so absent promote ids match; for example force
     * "1" on both sides with promote_unit_id "a" against null returns false, and a null entity
     * also returns false.
     */
    private boolean isSameForce(AppSync.ConfigBaseEntity newEntity, AppSync.ConfigBaseEntity cacheEntity) {
        if (newEntity == null || cacheEntity == null) {
            return false;
        }

        if (TextUtils.equals(newEntity.getForce(), cacheEntity.getForce())
                && TextUtils.equals(newEntity.getPromote_package_id(), cacheEntity.getPromote_package_id())
                && TextUtils.equals(newEntity.getPromote_unit_id(), cacheEntity.getPromote_unit_id())) {
            return true;
        }

        return false;
    }


    /**
     * Applies each remote entity over the cache first, then hands the same list to overlapSyncer
     * with no callback, so results of that call are not observed here.
     */
    private void applyForceConfigs(List<AppSync.Config> configs) {
        if (!CollectionUtils.isEmpty(configs)) {
            for (AppSync.Config config : configs) {
                if (!CollectionUtils.isEmpty(config.getMode())) {
                    for (AppSync.Mode mode : config.getMode()) {
                        applyEntity(mode);
                    }
                }
                if (!CollectionUtils.isEmpty(config.getLimit())) {
                    for (AppSync.Limit limit : config.getLimit()) {
                        applyEntity(limit);
                    }
                }
            }
        }

        if (overlapSyncer == null) {
            overlapSyncer = new OverlapSyncer();
        }

        overlapSyncer.sync(configs, null);

    }

    /**
     * Restores each listed entity from its saved original fields, then passes the list to
     * forceSyncer with no callback.
     */
    private void applyOverlapConfigs(List<AppSync.Config> configs) {
        if (!CollectionUtils.isEmpty(configs)) {
            for (AppSync.Config config : configs) {
                if (!CollectionUtils.isEmpty(config.getMode())) {
                    for (AppSync.Mode mode : config.getMode()) {
                        revertEntity(mode);
                    }
                }
                if (!CollectionUtils.isEmpty(config.getLimit())) {
                    for (AppSync.Limit limit : config.getLimit()) {
                        revertEntity(limit);
                    }
                }
            }
        }

        if (forceSyncer == null) {
            forceSyncer = new ServerSyncer();
        }

        forceSyncer.sync(configs, null);

    }

    /**
     * Both the map and preferences are updated on every call, so a value changed here survives a
     * restart; a null entity is ignored.
     */
    private void cacheEntity(AppSync.ConfigBaseEntity entity) {
        if (entity == null) {
            return;
        } else {
            entityCache.put(entity.getId(), entity);
            if (TextUtils.equals(entity.getId(), "daily_watch_time_max")) {
                //设置时长控制相应的分钟数到缓存中，便于计算
                try {
                    String value = entity.getValue();
                    // Example: value "40" gives 40 * 60 * 1000 = 2,400,000 ms; a null or
                    // non-numeric value throws NumberFormatException, which is only printed, so
                    // the watch limit keeps its previous value while the entity is still stored.
                    int minute = Integer.parseInt(value);
                    UserTimeUtil.setWatchTimeLimit(minute * 60 * 1000);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            PreferenceUtil.put(entity.getId(), entity);
        }
    }

    /**
     * Sends the configs through serverSyncer; only on a "0" result does the local cache change,
     * and the caller's callback gets the raw result either way.
     */
    private void syncConfigs(List<AppSync.Config> configs, final SyncCallback callback) {
        if (serverSyncer == null) {
            serverSyncer = new UserChangeSyncer();
        }

        //保存用户修改的结果
        serverSyncer.sync(configs, new SyncCallback() {
            @Override
            public void onResult(String errorCode, String msg) {
                // Each sent entity is looked up again by id in the cache, so the "synced" status
                // lands on the cached object rather than on the object that was sent.
                if (TextUtils.equals(errorCode, "0")) {
                    for (AppSync.Config config : configs) {
                        if (!CollectionUtils.isEmpty(config.getLimit())) {
                            for (AppSync.Limit limit : config.getLimit()) {
                                AppSync.ConfigBaseEntity entity = getLimit(limit.getId());
                                entity.setStatus("synced");
                                cacheEntity(entity);
                            }
                        }
                        if (!CollectionUtils.isEmpty(config.getMode())) {
                            for (AppSync.Mode mode : config.getMode()) {
                                AppSync.ConfigBaseEntity entity = getMode(mode.getId());
                                entity.setStatus("synced");
                                cacheEntity(entity);
                            }
                        }
                    }
                }
                if (callback != null) {
                    callback.onResult(errorCode, msg);
                }
            }

            @Override
            public void onFailure(String errorCode, String msg, String errorPrompt) {
                if (callback != null) {
                    callback.onFailure(errorCode, msg, errorPrompt);
                }
            }
        });
    }

    /**
     * Gathers every cached entity whose status is "changed" into one "detail" config and returns
     * whether anything was sent, which tells sync() whether to call syncLocal itself.
     */
    private boolean syncChangedEntities(final SyncObserver observer) {
        AppSync.Config config = newConfig();
        boolean toSync = false;
        for (String key : modeKeys) {
            AppSync.Mode val = (AppSync.Mode) getMode(key);
            if (val != null && TextUtils.equals(val.getStatus(), "changed")) {
                config.getMode().add(val);
                toSync = true;
            }
        }
        for (String key : limitKeys) {
            AppSync.Limit val = (AppSync.Limit) getLimit(key);
            if (val != null && TextUtils.equals(val.getStatus(), "changed")) {
                config.getLimit().add(val);
                toSync = true;
            }
        }

        if (toSync) {
            List<AppSync.Config> configs = new ArrayList<>();
            configs.add(config);
            syncConfigs(configs, new BatchSyncCallback() {
                @Override
                public void onResult(String errorCode, String msg) {
                    if (TextUtils.equals(errorCode, "0")) {
                        // The local syncer is started before the observer hears the result, and
                        // only after a successful send; on failure syncLocal is not called from
                        // here.
                        syncLocal(observer);
                    }
                    if (observer != null)
                        observer.onResult(errorCode, msg);
                }

                @Override
                public void onFailure(String errorCode, String msg, String errorPrompt) {
                    if (observer != null)
                        observer.onFailure(errorCode, msg, errorPrompt);
                }

                @Override
                public void onBatchConfigs(List<AppSync.Config> configs) {
                }
            });
        }
        return toSync;
    }

    /**
     * Order matters: applyEntity in collectChanges can turn a "changed" entity into overlap or
     * force-overlap, and such an entity is then no longer sent by syncChangedEntities.
     */
    public void sync(SyncObserver observer) {
        //collectChanges中遍历支持的key，把配置中force有变化的字段存入缓存中，然后通知修改；
        collectChanges(observer);
        //syncChangedEntities会把状态为changed的字段发给serverSyncer请求同步给服务端，同步成功后再调用syncLocal；
        //如果没有需要同步的字段，则直接调用syncLocal；
        if (!syncChangedEntities(observer)) {
            syncLocal(observer);
        }
    }

    /**
     * Each key falls into one of three cases: remote only, both with differing force or promote
     * fields, or cached only and in overlap. Remote entities go to config and are applied; stale
     * overlap entities go to config2 and are reverted. When a key is neither remote nor cached,
     * nothing happens.
     */
    public void collectChanges(SyncObserver observer) {
        AppSync.Config config = newConfig();
        AppSync.Config config2 = newConfig();
        // 遍历key，为了疏通force=0、1、2的逻辑；
        for (Map.Entry<String, Class> entry : keyTypes.entrySet()) {
            String key = entry.getKey();
            if (keyTypes.get(key) == AppSync.Mode.class) {
                // 取出本地缓存的mode数据
                AppSync.ConfigBaseEntity cache = (AppSync.Mode) getMode(key);
                // 取出服务端拉到的mode数据
                AppSync.Mode val = (AppSync.Mode) RemoteConfigManager.getInstance().getConfig(key);
                // A new remote entity is taken even when its force is "0"; applyEntity then caches
                // it with status "default".
                if (val != null && cache == null) {
                    //val不为空，说明网络拉到的数据中有这个字段
                    config.getMode().add(val);
                } else if (val != null && cache != null) {
                    if (!isSameForce(val, cache)) {
                        config.getMode().add(val);
                    }
                } else if (val == null && cache != null) {
                    //new配置中没有，但cache为overlap状态时需要还原；
                    if (cache.isOverlap()) {
                        config2.getMode().add((AppSync.Mode) cache);
                    }
                }
            } else {
                // 取出本地缓存的limit数据
                AppSync.ConfigBaseEntity cache = (AppSync.Limit) getLimit(key);
                // 取出服务端拉到的limit数据
                AppSync.Limit val = (AppSync.Limit) RemoteConfigManager.getInstance().getConfig(key);
                if (val != null && cache == null) {
                    //val不为空，说明网络拉到的数据中有这个字段
                    config.getLimit().add(val);
                } else if (val != null && cache != null) {
                    if (!isSameForce(val, cache)) {
                        config.getLimit().add(val);
                    }
                } else if (val == null && cache != null) {
                    //new配置中没有，但cache为overlap状态时需要还原；
                    if (cache.isOverlap()) {
                        config2.getLimit().add((AppSync.Limit) cache);
                    }
                }
            }
        }

        // 把缓存中的key数据更新为由new配置中对应的数据，然后通知观察者；
        if (!CollectionUtils.isEmpty(config.getMode()) || !CollectionUtils.isEmpty(config.getLimit())) {
            List<AppSync.Config> configs = new ArrayList<>();
            configs.add(config);
            // The entities are applied before anyone is notified, so observers reading the cache
            // in onConfigsChanged see the new values.
            applyForceConfigs(configs);

            if (observer != null)
                observer.onConfigsChanged(configs);

            // 通知所有注册的监听者；
            notifyConfigs(configs);
        }

        // overlap实体不为空时，只需要恢复original的字段即可：
        if (!CollectionUtils.isEmpty(config2.getMode()) || !CollectionUtils.isEmpty(config2.getLimit())) {
            List<AppSync.Config> configs = new ArrayList<>();
            configs.add(config2);
            applyOverlapConfigs(configs);

            if (observer != null)
                observer.onConfigsChanged(configs);

            // 通知所有注册的监听者；
            notifyConfigs(configs);
        }
    }

    /**
     * @return true表示允许打开，false为不允许打开
     */
    public boolean isAllowed(String id, boolean isAutoBuy) {
        // Only the remote entity is read, not the cache: a missing entity or any force other than
        // "2" allows the action, and the toast shows only when isAutoBuy is set and force_tip is
        // non-empty.
        AppSync.ConfigBaseEntity seedEntity = RemoteConfigManager.getInstance().getConfig(id);
        if (seedEntity != null && TextUtils.equals(seedEntity.getForce(), "2") ) {
            if (isAutoBuy && !TextUtils.isEmpty(seedEntity.getForce_tip())) {
                ThemeToast.show(QQLiveKidApplication.getAppContext(), "24", "", "", seedEntity.getForce_tip());
            }
            return false;
        }
        return true;
    }

    /**
     * Uses getEntity, so keys with nothing in memory or preferences are skipped; each reset
     * revision is written back through cacheEntity.
     */
    public void resetRevisions() {
        for (Map.Entry<String, Class> entry : keyTypes.entrySet()) {
            String key = entry.getKey();
            AppSync.ConfigBaseEntity entity = getEntity(key);
            if (entity != null) {
                //将本地的revision值清零
                entity.setUser_revision("0");
                cacheEntity(entity);
            }
        }
    }

    /**
     * Hands the configs straight to scheduledSyncer without touching the cache or notifying
     * anyone.
     */
    public void syncScheduled(List<AppSync.Config> configs) {
        if (scheduledSyncer == null) {
            scheduledSyncer = new ScheduledSyncer();
        }
        scheduledSyncer.sync(configs, null);
    }

    /**
     * Leaves the id unset; newLimit fills it in for callers that need a keyed entity.
     */
    public AppSync.Limit newDefaultLimit() {
        AppSync.Limit limit = new AppSync.Limit();
        limit.setStatus("default");
        limit.setUser_revision("0");
        return limit;
    }

    public AppSync.Limit newLimit(String id) {
        AppSync.Limit limit = newDefaultLimit();
        limit.setId(id);
        return limit;
    }

    public AppSync.Mode newDefaultMode() {
        AppSync.Mode mode = new AppSync.Mode();
        mode.setStatus("default");
        mode.setUser_revision("0");
        return mode;
    }

    public AppSync.Mode newMode(String id) {
        AppSync.Mode mode = newDefaultMode();
        mode.setId(id);
        return mode;
    }

    /**
     * Both lists are created empty because callers add straight to getMode() and getLimit()
     * without null checks.
     */
    public AppSync.Config newConfig() {
        AppSync.Config config = new AppSync.Config();
        config.setLimit(new ArrayList<AppSync.Limit>());
        config.setMode(new ArrayList<AppSync.Mode>());
        config.setId("detail");
        return config;
    }

    /**
     * Returns null when neither memory nor preferences hold the id; a null result is not stored,
     * so later calls read preferences again.
     */
    public AppSync.ConfigBaseEntity getEntity(String id) {

        if (entityCache.containsKey(id)) {
            return entityCache.get(id);
        }

        AppSync.ConfigBaseEntity cached = PreferenceUtil.get(id, AppSync.ConfigBaseEntity.class);
        if (cached != null) {
            entityCache.put(id, cached);
        }
        return cached;
    }

    /**
     * If memory holds this id as some other class, for example a base entity loaded by getEntity,
     * preferences are read as Limit and the map entry is replaced.
     */
    public AppSync.Limit getLimit(String id) {

        if (entityCache.containsKey(id) && entityCache.get(id) instanceof AppSync.Limit) {
            return (AppSync.Limit) entityCache.get(id);
        }

        AppSync.Limit cached = PreferenceUtil.get(id, AppSync.Limit.class);
        if (cached != null) {
            entityCache.put(id, cached);
        }
        return cached;
    }

    /**
     * Same lookup as getLimit, but typed as Mode.
     */
    public AppSync.Mode getMode(String id) {

        if (entityCache.containsKey(id) && entityCache.get(id) instanceof AppSync.Mode) {
            return (AppSync.Mode) entityCache.get(id);
        }


        AppSync.Mode cached = PreferenceUtil.get(id, AppSync.Mode.class);
        if (cached != null) {
            entityCache.put(id, cached);
        }
        return cached;
    }

    /**
     * Merges one remote entity into the cache. Force "0" reverts the entity, identical force and
     * promote fields leave it alone, and otherwise the remote force, promote ids, value and
     * revision overwrite it. Example: cached "changed"/"30" not in overlap, remote force "1" value
     * "20" gives saved originals "changed"/"30" and value "20" with status "overlap".
     */
    public void applyEntity(AppSync.ConfigBaseEntity newEntity) {

        AppSync.ConfigBaseEntity cacheEntity = getEntity(newEntity.getId());
        if (cacheEntity != null) {

            if (TextUtils.equals(newEntity.getForce(), "0")) {
                //将字段还原成非overlap状态，并返回；
                revertEntity(newEntity);
                return;
            }

            if (isSameForce(newEntity, cacheEntity)) {
                return;
            }
            //新拉到的force状态和非overlap情况缓存的force状态不同时，需要更新original字段的值，统一在这里更新；
            if (!cacheEntity.isOverlap()) {
                cacheEntity.setOriginalStatus(cacheEntity.getStatus());
                cacheEntity.setOriginalValue(cacheEntity.getValue());
                cacheEntity.setOriginalRevision(cacheEntity.getUser_revision());
            }
            cacheEntity.setForce(newEntity.getForce());
            cacheEntity.setPromote_unit_id(newEntity.getPromote_unit_id());
            cacheEntity.setPromote_package_id(newEntity.getPromote_package_id());
            cacheEntity.setValue(newEntity.getValue());
            // A force other than "1" or "2" keeps the cached status while the other fields are
            // still overwritten.
            if (TextUtils.equals(newEntity.getForce(), "1")) {
                cacheEntity.setStatus("overlap");
            } else if (TextUtils.equals(newEntity.getForce(), "2")) {
                cacheEntity.setStatus("force-overlap");
            }
            cacheEntity.setUser_revision(newEntity.getUser_revision());
            cacheEntity(cacheEntity);
        } else {
            //缓存中没有时，按force设置状态后直接缓存；
            if (TextUtils.equals(newEntity.getForce(), "0")) {
                newEntity.setStatus("default");
            } else if (TextUtils.equals(newEntity.getForce(), "1")) {
                newEntity.setStatus("overlap");
            } else if (TextUtils.equals(newEntity.getForce(), "2")) {
                newEntity.setStatus("force-overlap");
            }
            if (TextUtils.equals(newEntity.getId(), "daily_watch_time_max")) {
                // Gives a later revertEntity a value to restore; cacheEntity still derives the
                // watch limit from the remote value, not from this original.
                newEntity.setOriginalValue("40");
            }
            cacheEntity(newEntity);
        }
    }

    /**
     * Only the cached entity is changed, and newEntity supplies just the id; originals are
     * restored where they are non-null, and the original fields themselves are kept.
     */
    public void revertEntity(AppSync.ConfigBaseEntity newEntity) {

        AppSync.ConfigBaseEntity cacheEntity = getEntity(newEntity.getId());
        if (cacheEntity != null) {
            //需要判断是否为overlap状态，需要判断force是否为空或者非overlap状态
            if (cacheEntity.isOverlap() || cacheEntity.getForce() != null || cacheEntity.getPromote_package_id() != null
                    || cacheEntity.getPromote_unit_id() != null) {
                //移除字段的内容
                cacheEntity.setForce(null);
                cacheEntity.setPromote_package_id(null);
                cacheEntity.setPromote_unit_id(null);
                if (cacheEntity.getOriginalValue() != null) {
                    cacheEntity.setValue(cacheEntity.getOriginalValue());
                }
                if (cacheEntity.getOriginalRevision() != null) {
                    cacheEntity.setUser_revision(cacheEntity.getOriginalRevision());
                }
                if (cacheEntity.getOriginalStatus() != null) {
                    cacheEntity.setStatus(cacheEntity.getOriginalStatus());
                }
                cacheEntity(cacheEntity);
            }
        }
    }

    /**
     * With justRevision set and an entity already cached, only user_revision is copied across;
     * otherwise the given entity replaces whatever was cached under its id.
     */
    public void saveEntity(AppSync.ConfigBaseEntity entity, boolean justRevision) {
        AppSync.ConfigBaseEntity cacheEntity = getEntity(entity.getId());
        if (justRevision && cacheEntity != null) {
            //只更新user_revision字段的值；
            cacheEntity.setUser_revision(entity.getUser_revision());
            cacheEntity(cacheEntity);
        } else {
            //采用新的字段信息覆盖原来支持的key对应的信息
            cacheEntity(entity);
        }
    }

    /**
     * Both notify methods are synchronized on this instance, so one notification round cannot
     * overlap another.
     */
    public synchronized void notifyCallback(final String errorCode, final String msg) {
        listeners.notifyListeners(new ListenerManager.NotifyCallback<SyncObserver>() {
            @Override
            public void onNotify(SyncObserver listener) {
                listener.onResult(errorCode, msg);
            }
        });
    }

    public synchronized void notifyConfigs(final List<AppSync.Config> configs) {
        listeners.notifyListeners(new ListenerManager.NotifyCallback<SyncObserver>() {
            @Override
            public void onNotify(SyncObserver listener) {
                listener.onConfigsChanged(configs);
            }
        });
    }

    /**
     * Each known key is saved locally as "changed" before anything is sent, and the send has no
     * callback, so a failed send leaves the status "changed" and the next sync() sends it again; a
     * null map or unknown keys send nothing.
     */
    public void applyUserChanges(HashMap<String, String> changeKVP) {
        AppSync.Config config = newConfig();
        boolean toSync = false;
        if (changeKVP != null) {
            for (Map.Entry<String, String> entry : changeKVP.entrySet()) {
                String key = entry.getKey();
                String val = entry.getValue();
                if (keyTypes.containsKey(key)) {
                    toSync = true;
                    Class type = keyTypes.get(key);
                    if (type == AppSync.Mode.class) {

                        AppSync.Mode entity = (AppSync.Mode) getMode(key);
                        if (entity == null) {
                            entity = newMode(key);
                        }
                        entity.setValue(val);
                        entity.setStatus("changed");
                        config.getMode().add(entity);
                        saveEntity(entity, false);
                    } else if (type == AppSync.Limit.class) {

                        AppSync.Limit entity = (AppSync.Limit) getLimit(key);
                        if (entity == null) {
                            entity = newLimit(key);
                        }
                        entity.setValue(val);
                        entity.setStatus("changed");
                        config.getLimit().add(entity);
                        saveEntity(entity, false);
                    }
                }
            }
        }

        if (toSync) {
            List<AppSync.Config> configs = new ArrayList<>();
            configs.add(config);
            syncConfigs(configs, null);
        }
    }
}
