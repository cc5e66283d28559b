/*
 * Manages native library modules kept under the app's cache directory and answers path and version
 * queries for them. Callers register a config URL per module and then call init. init deletes the
 * base install and temp folders when they hold no folder for the current app version, runs a
 * TVKModuleManager update check for each registered module, and records each result in
 * moduleInfos. getModulePath and getModuleVersion throw IllegalStateException until init has run.
 * One lock serializes init, the queries and the managers' ready callbacks; the token constructor
 * sets neither directories nor helper, so init there only marks the object initialized.
 */
package com.tencent.qqlive.tvkplayer.moduleupdate;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.api.moduleupdate.ITVKModuleUpdateHelper;
import com.tencent.qqlive.tvkplayer.api.moduleupdate.ITVKModuleUpdater;
import com.tencent.qqlive.tvkplayer.tools.baseinfo.BaseInfo2;
import com.tencent.qqlive.tvkplayer.tools.utils.FileUtils2;
import com.tencent.qqlive.tvkplayer.tools.utils.Logger2;
import com.tencent.qqlive.tvkplayer.tools.utils.ParseUtils;
import com.tencent.qqlive.tvkplayer.tools.utils.CpuUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import lombok.SneakyThrows;

/**
 * 模块更新实现类
 * 配置接口，维护模块信息，提供查询接口
 */
public final class TVKModuleUpdaterImpl implements ITVKModuleUpdater {
    private static final String TAG = "TVKPlayer[TVKModuleUpdaterImpl]";

    private Context context;

    /* CPU架构 */
    private final String cpuArch;

    /* 模块安装路径 */
    private String sdkDir;
    /**
     * sdkDir and tempDir hold the base install and temp paths until init appends the app version
     * to both.
     */
    private String tempDir;

    /* 更新token */
    private final String updateToken;

    /* 模块更新在线配置是否开启, 默认开启 */
    private boolean onlineUpdateEnabled = true;

    /* 动态库下载配置接口 */
    private final ITVKModuleUpdateHelper moduleHelper;

    /* 查询各动态库下载配置 */
    private Map<String, String> moduleUrls = new ConcurrentHashMap<>();

    /* 存储各动态库信息 */
    private Map<String, TVKModuleInfo> moduleInfos = new ConcurrentHashMap<>();

    /**
     * 0 before init, 1 after; the query methods reject 0.
     */
    private int initState = 0;

    /**
     * Guards initState, the directory fields and the moduleInfos writes made by ready callbacks.
     */
    private final Object lock = new Object();

    // =================================API======================================
    public TVKModuleUpdaterImpl(Context context, ITVKModuleUpdateHelper helper) {
        if (context == null) {
            throw new IllegalArgumentException("context is null.");
        } else {
            this.updateToken = null;
            this.context = context.getApplicationContext();
            this.cpuArch = detectCpuArch();
            Logger2.info(TAG, "cpu arch:" + this.cpuArch);
            // Both folders sit in the cache dir, e.g. <cache>/VideoSdk; the version level is added
            // later in init.
            this.sdkDir = this.context.getCacheDir() + File.separator + "VideoSdk";
            this.tempDir = this.context.getCacheDir() + File.separator + "VideoSdkTemp";
            // The default helper gets this.moduleUrls by reference, so services registered after
            // construction still reach it.
            if (helper == null) {
                this.moduleHelper = new DefaultModuleHelper(this.context, this.moduleUrls);
            } else {
                this.moduleHelper = helper;
            }

        }
    }

    public TVKModuleUpdaterImpl(Context context, @NonNull String updateToken) {
        if (context == null) {
            throw new IllegalArgumentException("context is null.");
        } else {
            // Token mode: no helper and no folders are set, and init skips cleaning and module
            // checks.
            this.updateToken = ParseUtils.parseString(updateToken);
            this.moduleHelper = null;
            this.context = context.getApplicationContext();
            this.cpuArch = detectCpuArch();
            Logger2.info(TAG, "cpu arch:" + this.cpuArch);
            this.sdkDir = null;
            this.tempDir = null;
        }
    }

    @Override
    public String getModulePath(String moduleInstallName, String moduleName) {
        synchronized (lock) {
            if (initState == 0) {
                throw new IllegalStateException("not init.");
            }

            // E.g. moduleName "foo" becomes "libfoo.so", searched for the detected arch under
            // sdkDir/moduleInstallName; an empty result is only logged and returned as is.
            String libName = "lib" + moduleName + ".so";
            String modulePath = sdkDir + File.separator + moduleInstallName;
            String libPath = FileUtils2.findLibPath(libName, cpuArch, new File(modulePath));
            if (TextUtils.isEmpty(libPath)) {
                Logger2.warn(TAG, "getModulePath, moduleName:" + moduleInstallName + ", libName:" + moduleName + ", libPath:" + libPath);
            } else {
                Logger2.info(TAG, "getModulePath, moduleName:" + moduleInstallName + ", libName:" + moduleName + ", libPath:" + libPath);
            }

            return libPath;
        }
    }

    @SneakyThrows
    @Override
    public String getModuleVersion(String moduleName) {
        synchronized (lock) {
            if (initState == 0) {
                throw new IllegalStateException("not init.");
            }

            // A missing entry and an entry with an empty version both throw FileNotFoundException,
            // rethrown undeclared through SneakyThrows.
            TVKModuleInfo info = this.moduleInfos.get(moduleName);
            if (info != null && !TextUtils.isEmpty(info.getVersion())) {
                Logger2.info(TAG, "getModuleVersion, moduleName:" + moduleName + ",module info:" + info.toString());
                return info.getVersion();
            } else {
                throw new FileNotFoundException(moduleName);
            }
        }
    }

    @Override
    public void init() {
        Logger2.info(TAG, "TVKModuleUpdaterImpl init, mLock before acquired");
        synchronized (this.lock) {
            Logger2.info(TAG, "TVKModuleUpdaterImpl init, mLock after acquired");
            String version = BaseInfo2.getVersion();
            // Cleaning runs only while initState is 0 and before the version is appended, since
            // cleanSdkDir and cleanTempDir build base/version themselves.
            if (this.initState == 0 && !TextUtils.isEmpty(this.sdkDir)) {
                this.cleanSdkDir(version);
            }

            if (this.initState == 0 && !TextUtils.isEmpty(this.tempDir)) {
                this.cleanTempDir(version);
            }

            // With a token, every call just marks the object initialized; no module is checked.
            if (!TextUtils.isEmpty(this.updateToken)) {
                this.initState = 1;
            } else {
                // 已经初始化过了
                if (this.initState != 0) {
                    // A repeated init does nothing, which also keeps the version from being
                    // appended twice.
                    return;
                }

                this.initState = 1;
                this.sdkDir = this.sdkDir + File.separator + version;
                this.tempDir = this.tempDir + File.separator + version;
                // Only modules registered before the first init are checked.
                Iterator<Map.Entry<String, String>> iterator = this.moduleUrls.entrySet().iterator();

                while (iterator.hasNext()) {
                    Map.Entry<String, String> entry = iterator.next();
                    String moduleName = entry.getKey();
                    String moduleInstallDir = this.sdkDir + File.separator + moduleName;
                    String moduleTempDir = this.tempDir + File.separator + moduleName;

                    TVKModuleInfo info = null;
                    try {
                        // The callback takes the same lock; synchronized is reentrant, so a call
                        // on the init thread proceeds, while one from another thread waits for
                        // init to finish.
                        TVKModuleManager manager = new TVKModuleManager(new TVKModuleManager.ModuleListener() {
                            @Override
                            public void onModuleReady(String name, TVKModuleInfo moduleInfo) {
                                Logger2.info(TAG, "updateModuleInfo mLock before acquired");
                                synchronized (TVKModuleUpdaterImpl.this.lock) {
                                    Logger2.info(TAG, "updateModuleInfo mLock after acquired");
                                    moduleInfos.put(name, moduleInfo);
                                }
                            }
                        }, moduleInstallDir, moduleTempDir, moduleName, this.moduleHelper);
                        // The enabled flag is read here, so setOnlineUpdateEnabled has an effect
                        // only if it is called before init.
                        manager.checkUpdate(this.cpuArch, this.onlineUpdateEnabled);
                        info = manager.getCurrentInfo();
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }

                    Logger2.info(TAG, "init:" + moduleName + (info != null ? info.toString() : "module info is null."));
                    // Always stores an entry, overwriting any earlier value under this key, so a
                    // failed module gets an empty TVKModuleInfo; getModuleVersion still throws
                    // unless the stored version is non-empty.
                    this.moduleInfos.put(moduleName, info != null ? info : new TVKModuleInfo());
                }

            }
        }
    }

    @Override
    public void registerUpdateService(@NonNull String moduleName, @NonNull String serverUrl) {
        // An empty name or URL throws; a repeated name replaces its URL.
        if (!TextUtils.isEmpty(moduleName) && !TextUtils.isEmpty(serverUrl)) {
            this.moduleUrls.put(moduleName, serverUrl);
        } else {
            throw new IllegalArgumentException("moduleName:" + moduleName + ", moduleUrl:" + serverUrl);
        }
    }

    @Override
    public void setOnlineUpdateEnabled(boolean onlineUpdateEnabled) {
        this.onlineUpdateEnabled = onlineUpdateEnabled;
    }

    // =========================内部函数=======================================

    private static String detectCpuArch() {
        // Maps CpuUtils codes to ABI folder names: 1 x86, 2 mips, 3 to 5 armeabi, 6 armeabi-v7a, 7
        // arm64-v8a. Unlisted codes give armeabi-v7a at or below 7, e.g. 0, and arm64-v8a above 7,
        // e.g. 9.
        int archCode = CpuUtils.getCpuArchCode();
        Logger2.info(TAG, "getCpuArch, cpu arch:" + archCode);
        String arch;
        switch (archCode) {
            case 1:
                arch = "x86";
                break;
            case 2:
                arch = "mips";
                break;
            case 3:
            case 4:
            case 5:
                arch = "armeabi";
                break;
            case 6:
                arch = "armeabi-v7a";
                break;
            case 7:
                arch = "arm64-v8a";
                break;
            default:
                if (archCode <= 7) {
                    arch = "armeabi-v7a";
                } else {
                    arch = "arm64-v8a";
                }
        }

        Logger2.info(TAG, "cpu arch:" + arch);
        return arch;
    }

    /**
     * If base/version does not exist, as on a first run or after the app version changed, the
     * whole base temp folder is deleted, dropping every version's files.
     */
    private void cleanTempDir(String version) {
        String path = tempDir + File.separator + version;
        if (!new File(path).exists()) {
            FileUtils2.deleteFile(new File(tempDir));
        }

    }

    /**
     * Same rule for the install folder: without a folder for the current version, every installed
     * module version is removed.
     */
    private void cleanSdkDir(String version) {
        String path = sdkDir + File.separator + version;
        if (!new File(path).exists()) {
            FileUtils2.deleteFile(new File(sdkDir));
        }

    }
}
