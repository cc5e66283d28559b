/*
 * Holds the process-wide registry for split-module permission control: modules, API-to-permission
 * bindings and their reverse index, per-permission modes, the running-module set, and per-module
 * granted-permission lists. The granted lists are stored through PandoraExStorage behind a short
 * time-based cache. Registration methods fill the maps, and setSplitToken then snapshots them into
 * a SplitConfigSnapshot. In debug builds, init rebuilds a token from that snapshot, compares it
 * with the supplied one, and then discards the snapshot. Sub-modules read and write their grants
 * through loadPermissions, addPermissionToStorage and removePermissionFromStorage, and registered
 * listeners are told when an API call is banned.
 */
package com.tencent.qmethod.pandoraex.splitmodules;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.Toast;

import com.tencent.qmethod.pandoraex.api.PandoraEx;
import com.tencent.qmethod.pandoraex.api.PandoraExStorage;
import com.tencent.qmethod.pandoraex.core.PLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class SplitModuleGranter {
    public static final String TAG = "SplitModules";
    static final String STORAGE_KEY_SPLIT_PERM = "m-perm";
    static final String STORAGE_KEY_SPLIT_SUB_PERM = "m-s-perm";
    /**
     * Created eagerly as the single shared instance; the other classes here reach the granter only
     * through getInstance.
     */
    private static SplitModuleGranter sInstance = new SplitModuleGranter();

    /**
     * Default freshness window in milliseconds for loadPermissions(String): a stored list read
     * less than this long ago is served from resultCache.
     */
    static final long DEFAULT_CACHE_TIMEMILLS = 500L;
    /**
     * key -> 模块名
     * value -> api 名到权限列表的映射
     */
    public ConcurrentHashMap<String, ConcurrentHashMap<String, ArrayList<String>>> innerApiToPermissionMap = new ConcurrentHashMap<>();
    /**
     * 通过系统提示来反查权限时使用
     * key -> 系统提示
     * value -> 权限
     */
    public ConcurrentHashMap<String, String> innerSystemMap = new ConcurrentHashMap<>();
    /**
     * 反查
     * key -> 权限
     * value -> 相关联的 (模块名, api name)
     */
    private ConcurrentHashMap<String, List<Pair<String, String>>> innerPermissionToApis = new ConcurrentHashMap<>();
    /**
     * key -> 权限
     * value -> 权限设置的模式
     */
    private ConcurrentHashMap<String, Integer> innerPermissionToSplitModeMap = new ConcurrentHashMap<>();

    private Context context;

    /**
     * key -> 模块名
     * value -> SplitModule
     */
    private ConcurrentHashMap<String, SplitModule> mModuleMap = new ConcurrentHashMap<>();

    /**
     * 当前运行中的模块
     * 最后一个，是最后运行的模块
     */
    private LinkedHashSet<SplitModule> runningModules = new LinkedHashSet<>();


    /**
     * 所有权限的集合
     */
    private LinkedHashSet<String> allPermissions = new LinkedHashSet<>();

    /**
     * resultCache holds the last list read for each storage key, and timestampCache holds when it
     * was read. loadPermissions writes both together under the same key.
     */
    private Map<String, List<String>> resultCache = new ConcurrentHashMap<>();
    private Map<String, Long> timestampCache = new ConcurrentHashMap<>();


    /**
     * Fallback mode for permissions without their own entry in innerPermissionToSplitModeMap;
     * getPermissionSplitMode raises it to at least 1. With the default of 2, genSplitConfTemp
     * marks such permissions as not open by default.
     */
    public int globalSplitMode = 2;
    /**
     * Set by setSplitToken and checked in init; while it is empty, verifyToken skips the check.
     */
    private String splitToken = "";
    /**
     * Non-empty only after a failed token check; init shows it as a long toast in debug builds.
     */
    private String splitTokenValidAlarmMsg = "";
    private String splitConfVersion = "";
    private List<ISplitNoPermissionListener> mApiCallListeners = new CopyOnWriteArrayList<>();
    /**
     * Built by setSplitToken from the registrations made so far and set to null by init after
     * verification. For the check to see the full configuration, setSplitToken must run after all
     * registrations and before init.
     */
    public SplitConfigSnapshot splitConfTemp;

    public static SplitModuleGranter getInstance() {
        return sInstance;
    }


    /**
     * For each permission, collects the names of the APIs bound to it across all modules.
     * permDefaultOpen is false only when the permission's mode is 2. Each module whose
     * relatePermission lists the permission is mapped to its control rule for it.
     */
    private SplitConfigSnapshot genSplitConfTemp(String version) {
        List<ConfigItem> configItems = new ArrayList<>();
        for (String perm : getAllPermissions()) {
            List<String> apis = new ArrayList<>();
            for (Pair<String, String> item : getApiByPermission(perm)) {
                apis.add(item.second);
            }
            boolean permDefaultOpen = getPermissionSplitMode(perm) == 2 ? false : true;
            Map<String, Integer> moduleMap = new HashMap<>();
            for (SplitModule splitModule : getModulesByPermission(perm)) {
                // relatePermission and permControlRules are parallel lists, so a permission's rule
                // sits at the same index. For example, permissions [A, B] with rules [1, 2] give B
                // → 2. If a permission appears twice, indexOf picks its first position.
                int index = splitModule.relatePermission.indexOf(perm);
                Integer splitModel = splitModule.permControlRules.get(index);
                moduleMap.put(splitModule.name, splitModel);
            }
            configItems.add(new ConfigItem(apis, perm, permDefaultOpen, moduleMap));
        }
        return new SplitConfigSnapshot(version, configItems);
    }

    /**
     * The check runs only in debug builds, and only when both a token and a snapshot exist. A
     * mismatch records the alarm message instead of throwing, and any exception from token
     * generation is printed and otherwise ignored.
     */
    private void verifyToken(String clientToken, SplitConfigSnapshot splitConf) {
        if (PandoraEx.isDebug() == false) {
            return;
        }
        if (TextUtils.isEmpty(clientToken) || splitConf == null) {
            return;
        }
        try {
            String genToken = SplitTokenUtils.genTokenFormConfig(splitConf);
            if (TextUtils.equals(genToken, clientToken) == false) {
                this.splitTokenValidAlarmMsg = "分场景授权配置校验不通过";
            }
            PLog.e(TAG, "genToken " + genToken + " setToken " + clientToken);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * 添加监听器
     */
    public synchronized void addListener(ISplitNoPermissionListener backListener) {
        boolean hasListener = mApiCallListeners.contains(backListener);
        if (!hasListener) {
            mApiCallListeners.add(backListener);
        }
    }

    /**
     * 用于授予权限
     */
    List<String> addPermissionToStorage(String callModule, String reqPermName) {
        // A zero cache window forces a storage read unless the cached entry is from the same
        // millisecond. The returned list is the same object put into resultCache, so adding to it
        // also updates the cache before saving.
        List<String> hasPerms = loadPermissions(callModule, 0L);
        if (hasPerms.contains(reqPermName) == false) {
            hasPerms.add(reqPermName);
            savePerms(callModule, hasPerms);
        }
        return hasPerms;
    }

    synchronized void addRunningModule(SplitModule module) {
        // Copy-and-swap: a new set replaces the field, so a set already returned by
        // getRunningModules is never changed afterwards. Removing before adding moves an
        // already-running module to the end, keeping the last element the most recently entered
        // one.
        LinkedHashSet<SplitModule> splitModules = new LinkedHashSet(runningModules);
        splitModules.remove(module);
        splitModules.add(module);
        runningModules = splitModules;
    }

    /**
     * 权限总集合
     */
    public List<String> getAllPermissions() {
        // Returns a copy in first-registration order, so callers can iterate it while bindings are
        // still being added.
        return new ArrayList<>(allPermissions);
    }

    /**
     * Returns null for a permission never passed to innerBindApiToPermission; that method fills
     * allPermissions and this index together, so every permission in getAllPermissions has an
     * entry.
     */
    public List<Pair<String, String>> getApiByPermission(String perm) {
        return innerPermissionToApis.get(perm);
    }

    /**
     * 获取模块信息
     */
    public SplitModule getModule(String moduleName) {
        String uniqueModuleName = getModuleKey(moduleName);
        return mModuleMap.get(uniqueModuleName);
    }


    /**
     * Scans every registered module; result order follows the map's iteration order.
     */
    public ArrayList<SplitModule> getModulesByPermission(String perm) {
        ArrayList<SplitModule> result = new ArrayList<>();
        Collection<SplitModule> splitModules = mModuleMap.values();
        for (SplitModule splitModule : splitModules) {
            if (splitModule.relatePermission.contains(perm)) {
                result.add(splitModule);
            }
        }
        return result;
    }

    public String getPermissionBySystem(String system) {
        return innerSystemMap.get(system);
    }

    public int getPermissionSplitMode(String perm) {
        Integer splitMode = innerPermissionToSplitModeMap.get(perm);
        if (splitMode == null) {
            // 未单独设置时按全局模式，至少为 1
            return Math.max(globalSplitMode, 1);
        }
        return splitMode;
    }


    /**
     * Returns the stored list itself rather than a copy; an unknown module or API yields an
     * immutable empty list.
     */
    public List<String> getPermissionsByApi(String moduleName, String api) {
        ConcurrentHashMap<String, ArrayList<String>> moduleConf = innerApiToPermissionMap.get(moduleName);
        if (moduleConf != null) {
            ArrayList<String> apiPerms = moduleConf.get(api);
            if (apiPerms != null) {
                return apiPerms;
            }
        }
        return Collections.emptyList();
    }

    public LinkedHashSet<SplitModule> getRunningModules() {
        return runningModules;
    }

    public String getSplitConfVersion() {
        return splitConfVersion;
    }

    /**
     * Includes every sub-module of each module whose relatePermission contains perm; the
     * sub-modules themselves are not filtered by the permission.
     */
    public ArrayList<SplitSubModule> getSubModuleByPermission(String perm) {
        ArrayList<SplitSubModule> result = new ArrayList<>();
        Collection<SplitModule> splitModules = mModuleMap.values();
        for (SplitModule splitModule : splitModules) {
            if (splitModule.relatePermission.contains(perm) == false) {
                continue;
            }
            for (SplitSubModule splitSubModule : splitModule.subModuleMap.values()) {
                result.add(splitSubModule);
            }
        }
        return result;
    }

    public void init(Context context) {
        // Storage reads and writes in loadPermissions and savePerms pass this context, so they
        // depend on init having been called.
        this.context = context;
        verifyToken(splitToken, splitConfTemp);
        this.splitConfTemp = null;
        if (PandoraEx.isDebug() && TextUtils.isEmpty(splitTokenValidAlarmMsg) == false) {
            Toast.makeText(PandoraEx.getApplicationContext(), this.splitTokenValidAlarmMsg, Toast.LENGTH_LONG).show();
        }
    }

    public synchronized SplitModule innerAddModule(String name, String recordApi, boolean recordBack,
            SplitModule.ISubModulePermissionManager checker, ArrayList<String> relatePermission, int globalSplitMode, ArrayList<Integer> permControlRules) {
        // For an existing key, both lists are appended together so they stay index-aligned;
        // recordApi, recordBack, checker and the globalSplitMode argument are then ignored. The
        // put is needed only when a new module was built.
        String uniqueModuleName = getModuleKey(name);
        SplitModule splitModule = mModuleMap.get(uniqueModuleName);
        if (splitModule != null) {
            splitModule.relatePermission.addAll(relatePermission);
            splitModule.permControlRules.addAll(permControlRules);
        } else {
            splitModule = new SplitModule(name, recordApi, recordBack, checker, relatePermission, globalSplitMode, permControlRules);
        }
        mModuleMap.put(uniqueModuleName, splitModule);
        return splitModule;
    }

    public synchronized void innerBindApiToPermission(String moduleName, String apiName, String... permissions) {
        // Every given permission joins the global set in first-seen order, even when this module
        // and API pair was already bound.
        Collections.addAll(allPermissions, permissions);
        ConcurrentHashMap<String, ArrayList<String>> moduleTempMap = innerApiToPermissionMap.get(moduleName);
        if (moduleTempMap == null) {
            moduleTempMap = new ConcurrentHashMap<>();
            innerApiToPermissionMap.put(moduleName, moduleTempMap);
        }
        ArrayList<String> perms = moduleTempMap.get(apiName);
        if (perms == null) {
            perms = new ArrayList<>();
            moduleTempMap.put(apiName, perms);
        }
        for (String permission : permissions) {
            // The forward list skips duplicates, but a reverse pair is appended on every call, so
            // binding the same API twice lists it twice in getApiByPermission.
            if (perms.contains(permission) == false) {
                perms.add(permission);
            }
            List<Pair<String, String>> apiPairs = innerPermissionToApis.get(permission);
            if (apiPairs == null) {
                apiPairs = new ArrayList<>();
                innerPermissionToApis.put(permission, apiPairs);
            }
            Pair<String, String> item = new Pair<>(moduleName, apiName);
            apiPairs.add(item);
        }


    }

    public void innerBindSystemPermission(String perm, String systemPerm) {
        // Keyed by the system prompt text, with the permission as value, so getPermissionBySystem
        // can look up a permission from a prompt.
        innerSystemMap.put(systemPerm, perm);
    }

    public boolean innerHasConfig() {
        // True once at least one module has been added through innerAddModule.
        return mModuleMap.isEmpty() == false;
    }


    /**
     * 获取权限集合，带缓存
     *
     * @param storageTime 从持久存储器获取权限的超时时间，用于缓存
     */
    List<String> loadPermissions(String module, long storageTime) {
        List<String> result;
        // The cached list is used only when both caches hold the key and the entry is no older
        // than storageTime. With the default 500 ms, a read at 1000 ms loads from storage, one at
        // 1400 ms reuses the cached list, and one at 1600 ms reloads.
        if (resultCache.containsKey(module) && timestampCache.containsKey(module)
                && (System.currentTimeMillis() - timestampCache.get(module) <= storageTime)) {
            result = resultCache.get(module);
        } else {
            // A fresh read replaces both cache entries with the new list and the current time.
            result = PandoraExStorage.getList(context, module, String.class);
            resultCache.put(module, result);
            timestampCache.put(module, System.currentTimeMillis());
        }
        return result;
    }

    /**
     * 获取权限集合，带缓存
     */
    List<String> loadPermissions(String module) {
        return loadPermissions(module, DEFAULT_CACHE_TIMEMILLS);
    }

    @Deprecated
    public SplitModule module(String name) {
        return getModule(name);
    }

    /**
     * Identity mapping; every mModuleMap lookup and insert goes through it, so module keys stay
     * consistent.
     */
    public static String getModuleKey(String moduleName) {
        return moduleName;
    }

    public void notifyApiCallBanByPermission(int callMode, String reason, String recordApis, List<String> blockPermissions, LinkedHashSet<SplitModule> splitModules) {
        // Each listener runs in its own try block, so one throwing listener does not stop the
        // rest. The copy-on-write list lets listeners be added or removed during this loop.
        for (ISplitNoPermissionListener listener : mApiCallListeners) {
            try {
                listener.onApiCallBanByPermission(callMode, reason, recordApis, blockPermissions, splitModules);
            } catch (Exception e) {
                PLog.e(TAG, "onApiCallBanByPermission", e);
            }
        }
    }

    /**
     * 移除监听器
     */
    public synchronized void removeListener(ISplitNoPermissionListener backListener) {
        mApiCallListeners.remove(backListener);
    }

    /**
     * 收回权限
     */
    List<String> removePermissionFromStorage(String callModule, String reqPermName) {
        // Uses the same zero-window reload and in-place update as addPermissionToStorage; storage
        // is written only when the permission was present.
        List<String> hasPerms = loadPermissions(callModule, 0L);
        if (hasPerms.contains(reqPermName)) {
            hasPerms.remove(reqPermName);
            savePerms(callModule, hasPerms);
        }
        return hasPerms;
    }

    synchronized void removeRunningModule(SplitModule module) {
        // Uses the same copy-and-swap as addRunningModule; removing a module that is not running
        // leaves an equal set.
        LinkedHashSet<SplitModule> splitModules = new LinkedHashSet(runningModules);
        splitModules.remove(module);
        runningModules = splitModules;
    }

    /**
     * 保存当前权限集合，持久化
     */
    void savePerms(String callModule, List<String> hasPerms) {
        // Writes through the context stored by init and replaces the whole list stored under
        // callModule.
        PandoraExStorage.saveSafely(context, callModule, hasPerms, List.class);
    }

    public void setPermissionSplitMode(String perm, int mode) {
        innerPermissionToSplitModeMap.put(perm, mode);
    }

    public void setSplitToken(String splitToken) {
        // The version comes from the token and is empty when the token does not have the expected
        // shape. The snapshot is built immediately, so modules or bindings registered after this
        // call are not in it.
        this.splitConfVersion = SplitTokenUtils.getVersionFromToken(splitToken);
        this.splitToken = splitToken;
        this.splitConfTemp = genSplitConfTemp(this.splitConfVersion);
    }
}
