/*
 * Static entry point that sets up the download proxy SDK and its offline features. init keeps the
 * first non-null context and routes the SDK's log callbacks into TVKUtils.printTag. It also
 * registers the module updater, installs a native library loader and resolves the cache and
 * database directories. It then builds the platform download proxy, hands it to the offline
 * manager and finally sets up the CKey facade from the app key. The separate service path
 * (setUseService, initService, initServiceDownload) starts and binds the play service when
 * enabled, and installs the offline vinfo adapter once binding succeeds. The stored application
 * context is shared state read here and by TVKFactoryManager, and deinit tears down the download
 * manager and proxy before clearing the init flag.
 */
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.TVKDownloadProxy;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.adapter.TPProxyOfflineVinfoAdapter;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.TVKDownloadProxyConfig;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.TVKFactoryManager;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.offline.TVKOfflineManager;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.offlinedb.TVKDatabaseManager;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.utils.TVKFileSystem;
import com.tencent.qqlive.tvkplayer.api.ITVKLogListener;
import com.tencent.qqlive.tvkplayer.api.ITVKNetworkUtilsListener;
import com.tencent.qqlive.tvkplayer.api.TVKSDKMgr;
import com.tencent.qqlive.tvkplayer.bridge.TVKModuleLoadHelper;
import com.tencent.qqlive.tvkplayer.bridge.TVKSDKMgrWrapper;
import com.tencent.qqlive.tvkplayer.tools.baseinfo.TVKCommParams;
import com.tencent.qqlive.tvkplayer.vinfo.ckey.CKeyFacade;
import com.tencent.qqlive.utils.TVKUtils;
import com.tencent.qqlive.utils.TVKVcSystemInfo;
import com.tencent.thumbplayer.core.downloadproxy.api.ITPDLProxyLogListener;
import com.tencent.thumbplayer.core.downloadproxy.api.ITPDLProxyNativeLibLoader;
import com.tencent.thumbplayer.core.downloadproxy.api.ITPDownloadProxy;
import com.tencent.thumbplayer.core.downloadproxy.api.TPDLProxyBindServiceCallback;
import com.tencent.thumbplayer.core.downloadproxy.api.TPDLProxyInitParam;
import com.tencent.thumbplayer.core.downloadproxy.api.TPDownloadProxyFactory;
import com.tencent.thumbplayer.core.downloadproxy.api.TPDownloadProxyHelper;

import java.io.File;
import java.util.Map;

/**
 * 离线功能API类
 */
public class TVKTencentDownloadProxy {

    private static final String TAG = "TVKDownloadProxy";
    private static final String FILE_NAME = "TVKTencentDownloadProxy.java";

    /**
     * Written only while still null, by init or setApplicationContext, so the first non-null
     * context wins and any later one is ignored.
     */
    private static Context mApplicationContext;

    /**
     * Set to true as soon as init passes the null-context check, before the proxy and CKey setup
     * run, and reset only by deinit.
     */
    private static boolean isInitSucess = false;

    /**
     * Subdirectory name handed to TVKFileSystem.getProperFile by getOfflineLogoPath.
     */
    private static String offlineLogoDir = "logo"; // 水印存放路径

    /**
     * SDK初始化
     * @param context:  上下文，备用环境变量
     * @param keyList:  字符串参数列表（当前未使用）
     * @param utils: SDK用来获取信息,如平台信息,安装路径等
     * @param l: 扩展参数（当前未使用）
     * @return 成功返回1，context为空返回-1
     */
    public static int init(Context context, String keyList, ITVKUtils utils,
            Map<String, Object> l) {
        // A null context returns -1 before any static state is touched.
        if (context == null) {
            TVKUtils.printTag(FILE_NAME, 0,
                    Log.ERROR, TAG,
                    "init downloadProxy error, context is null");
            return -1;
        }

        // Repeated init calls with a different context keep the first one; the directories and the
        // proxy below still use the context passed to this call.
        if (mApplicationContext == null) {
            mApplicationContext = context;
        }

        // utils may be null; each later read of utils in this method is guarded and falls back to
        // a default.
        TVKUtils.setUtils(utils);
        TVKUtils.printTag(FILE_NAME, 0,
                Log.INFO, TAG,
                "init downloadProxy start");

        isInitSucess = true;

        TVKCommParams.setApplicationContext(mApplicationContext);

        TVKSDKMgrWrapper.getSdkMgrWrapperInstance().setOnLogListener(new ITVKLogListener() {

            @Override
            public int v(String tag, String msg) {
                TVKUtils.printTag("tvk-vinfo", 0, Log.VERBOSE, tag, msg);
                return 0;
            }

            @Override
            public int i(String tag, String msg) {
                TVKUtils.printTag("tvk-vinfo", 0, Log.INFO, tag, msg);
                return 0;
            }

            @Override
            public int e(String tag, String msg) {
                TVKUtils.printTag("tvk-vinfo", 0, Log.ERROR, tag, msg);
                return 0;
            }

            @Override
            public int d(String tag, String msg) {
                TVKUtils.printTag("tvk-vinfo", 0, Log.DEBUG, tag, msg);
                return 0;
            }

            @Override
            public int w(String tag, String msg) {
                TVKUtils.printTag("tvk-vinfo", 0, Log.WARN, tag, msg);
                return 0;
            }
        });

        // 初始化模块更新服务
        try {
            // Registration uses the context argument while init uses mApplicationContext; the two
            // differ when an earlier call already stored a context. Any Throwable here is only
            // logged, and init carries on.
            TVKSDKMgr.getProxyFactory().getModuleUpdater(context)
                    .registerUpdateService("DownloadProxy", "https://updates.example/commdatav2?cmd=51");
            TVKSDKMgr
                    .getProxyFactory()
                    .getModuleUpdater(mApplicationContext)
                    .init();
        } catch (Throwable e) {
            TVKUtils.printTag(FILE_NAME, 0, Log.ERROR,
                    TAG, "TVKModuleUpdaterFactory.getModuleUpdater, error:" + e.toString());
        }

        // Turns a library load failure into a false result instead of letting the Throwable reach
        // the proxy.
        TPDownloadProxyHelper.setNativeLibLoader(new ITPDLProxyNativeLibLoader() {
            @Override
            public boolean loadLib(String libName, String location) {
                boolean isLoad = true;
                try {
                    TVKModuleLoadHelper.getModuleLoader().loadLibrary(libName, location);
                } catch (Throwable e) {
                    isLoad = false;
                    TVKUtils.printTag(FILE_NAME, 0,
                            Log.ERROR, TAG, "TVKModuleLoadHelper laod failed, error:" + e.toString());
                }
                return isLoad;
            }
        });

        // Both lookups share one try, so a throw leaves both directories null; the database
        // directory is set only when resolved, and the download path falls back to an empty
        // string.
        File downloadPath = null;
        File internalDbParhFile = null;
        try {

            downloadPath = TVKFileSystem.getProperCacheDirectory(
                    context, "download");
            internalDbParhFile = TVKFileSystem.getInternalDirectory(context, "download");
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (internalDbParhFile != null) {
            TVKDatabaseManager.getInstace().setDataDir(internalDbParhFile.getAbsolutePath());
        }

        String downloadPathStr = "";
        if (downloadPath != null) {
            downloadPathStr = downloadPath.getAbsolutePath();
        }

        // With utils null the value stays 0, and 0 or any negative result is replaced by 10303,
        // e.g. a platform that yields -5 ends up as 10303.
        int iPlatForm = 0;
        if (utils != null) {
            iPlatForm = TVKUtils.optInt(utils.getPlatfrom(), 10303);
        }
        if (iPlatForm <= 0) {
            iPlatForm = 10303;
        }

        String appVer = TVKVcSystemInfo.getAppVersionName(context);

        String staGuid = utils != null ? utils.getStaGuid() : "";
        // The instance may be null; the log listener and init are skipped then, but the offline
        // manager still receives the null instance.
        final ITPDownloadProxy instance = TPDownloadProxyFactory.getTPDownloadProxy(iPlatForm);
        if (instance != null) {
            // Forwards the proxy's own file, line and function name to printTag, so log lines
            // point at the proxy's code rather than this class.
            instance.setLogListener(new ITPDLProxyLogListener() {
                @Override
                public int i(String fileName, int line, String strFuncName, String logInfo) {
                    TVKUtils.printTag(fileName, line, Log.INFO, strFuncName, logInfo);
                    return 0;
                }
                @Override
                public int e(String fileName, int line, String strFuncName, String logInfo) {
                    TVKUtils.printTag(fileName, line, Log.ERROR, strFuncName, logInfo);
                    return 0;
                }
                @Override
                public int w(String fileName, int line, String strFuncName, String logInfo) {
                    TVKUtils.printTag(fileName, line, Log.WARN, strFuncName, logInfo);
                    return 0;
                }
                @Override
                public int d(String fileName, int line, String strFuncName, String logInfo) {
                    TVKUtils.printTag(fileName, line, Log.DEBUG, strFuncName, logInfo);
                    return 0;
                }
            });
            // The proxy is initialised with the resolved platform, app version, guid and download
            // path; the last two parameters are left empty.
            instance.init(context,  new TPDLProxyInitParam(iPlatForm, appVer, staGuid, downloadPathStr, "", ""));
        }
        TVKOfflineManager.getInstance().setTpDLProxyInstance(instance);
        TVKOfflineManager.getInstance().setContext(context);
        // Runs after the offline manager has both the proxy instance and the context set just
        // above.
        TVKDownloadProxy.initDownload();
        // A null utils passes a null key, which initCKey rejects after logging.
        initCKey(mApplicationContext, utils != null ? utils.getAppKey() : null);
        return 1;
    }

    /**
     * Takes the second pipe-separated field of the app key as the ckey, e.g. "a|b|c" gives "b"; an
     * empty key or one with fewer than two fields is logged and ignored. The version is read from
     * TVKCommParams' context, so this relies on init having set it first.
     */
    private static void initCKey(Context context, String appkeyList)
    {
        if (TextUtils.isEmpty(appkeyList))
        {
            TVKUtils.printTag(FILE_NAME, 0,
                    Log.ERROR, TAG, "init ckey failed, appkey is empty!!!");
            return;
        }
        // The pipe is escaped because split takes a regular expression, where a bare | would match
        // the empty string between every character.
        String[] keyList = appkeyList.split("\\|");
        if (keyList == null || keyList.length < 2)
        {
            TVKUtils.printTag(FILE_NAME, 0,
                    Log.ERROR, TAG, "init ckey failed, appkey is invalid!!!");
            return;
        }
        String ckey = keyList[1];
        Context applicationContext = TVKCommParams.getApplicationContext();
        String appVer = TVKVcSystemInfo.getAppVersionName(applicationContext);
        // The interface is set before instance().init so the facade has version and channel data
        // when it starts.
        CKeyFacade.setInterface(appVer, TVKSDKMgr.getChannelId(), null, null);
        CKeyFacade.instance().init(context, ckey, TVKCommParams.getStaGuid());
    }

    /**
     * 获取应用程序的context
     * @return 返回应用程序的context
     */
    public static Context getApplicationContext() {
        return mApplicationContext;
    }

    /**
     * 是否初始化
     * @return 返回true已经初始化, false则没有初始化
     */
    public static boolean isInit() {
        return isInitSucess;
    }

    /**
     * 反初始化
     */
    public static void deinit() {
        // Tears down the download manager before the proxy, and clears the init flag last.
        TVKFactoryManager.getDownloadManager().deinit();
        TVKDownloadProxy.deInit();
        isInitSucess = false;
    }
	
	/**
     * 请求更新P2P模块动态库<br>
     * 当前未实现，始终返回false。
     */
    public static boolean requireUpdateP2PModule() {
        return false;
    }

    /**
     * 获取离线水印本地存储路径
     * @param fileName 文件名字
     * @return 返回本地水印路径
     */
    public static String getOfflineLogoPath(String fileName) {
        // Returns an empty string when no context-based file can be resolved or the lookup throws.
        try {
            File retFile = TVKFileSystem.getProperFile(mApplicationContext,
                    offlineLogoDir, fileName);
            if (retFile != null) {
                return retFile.getAbsolutePath();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * 设置用于JCE网络的工具类（当前为空实现）
     * @param l 网络监听器
     */
    public static void setJceNetWorkUtilsListener(ITVKNetworkUtilsListener l)
    {

    }

    /**
     * 是否是调试版本（当前为空实现）
     * @param isDebugApk 调试版本传入true，正式版本传入false
     */
    public static void setDebugApk(boolean isDebugApk) {

    }

    /**
     * 设置是否需要调试（当前为空实现）
     * @param needDebug 有需要调试，传入true，否则传入false
     */
    public static void setServerDebug(boolean needDebug) {

    }

    /**
     * SDK在云空间开启相应模块的其他服务,使用下载代理能力的话,要设置Utils接口，而且先必须调用这个接口
     *
     * @param context   Android 系统Context
     * @param utils     SDK回调接口，包括获取SDK版本号，是否是vip等信息接口
     * @return 始终返回0
     */
    public static int initService(Context context, ITVKUtils utils) {
        // Context and utils are stored first because initServiceDownload, through
        // TVKFactoryManager.ensurePlayManagerService, reads the stored application context.
        setApplicationContext(context);
        setUtils(utils);
        initServiceDownload();
        return 0;

    }

    /**
     * 设置SDKUtils
     * @param utils  SDK回调接口，包括获取SDK版本号，是否是vip等信息接口
     */
    public static void setUtils(ITVKUtils utils) {
        TVKUtils.setUtils(utils);

    }

    /**
     * 使用下载服务时，启动并绑定播放下载服务
     */
    public static void initServiceDownload() {

        // Does nothing unless the use-service flag is true; the flag defaults to true.
        if (TVKDownloadProxyConfig.getInstance().getIsUseService()) {

            TVKFactoryManager.ensurePlayManagerService();
            // The offline vinfo adapter is installed only from the bind-success callback, so it is
            // absent until the service is bound.
            TPDownloadProxyFactory.ensurePlayManagerService(new TPDLProxyBindServiceCallback() {
                @Override
                public void onBindSuccess() {
                    Log.d("tpdlcore", "[tpdlproxy_check]ready for download, so just set offline vinfo adapter");
                    TPDownloadProxyHelper.setTPOfflineVinfoAdapter(new TPProxyOfflineVinfoAdapter());
                }
            });
        }
    }

    /**
     * 云空间设置application上下文
     * @param context    Android 系统Context
     */
    public static void setApplicationContext(Context context) {
        // Only the first non-null context is stored here, yet every non-null context is still
        // passed on to TPDownloadProxyHelper.
        if (mApplicationContext == null) {
            mApplicationContext = context;
        }
        if (context != null) {
            TPDownloadProxyHelper.setContext(context);
        }
    }

    /**
     * 设置是否使用下载服务
     */
    public static void setUseService(boolean isUseService) {
        // Keeps the local config flag and the helper's flag in step; TVKFactoryManager reads the
        // local one.
        Log.d("tpdlcore", "[tpdlproxy_check]setUseService:" + isUseService);
        TVKDownloadProxyConfig.getInstance().setUseService(isUseService);
        TPDownloadProxyHelper.setUseService(isUseService);
    }

}
