/*
 * This singleton module sets up the voice SDK and holds the AgentConfig and AgentListener given by
 * setAgentConfig. initDependencies passes the context to the helpers and initModule starts the
 * helper, network library and permissions. Each of them ends by forwarding to TvAgentModule. The
 * auth listener passes only fresh, non-cached auth outcomes on to the AgentListener as
 * initialization results. The GUID-change listener reruns initAuth with the stored config.
 * initAuthorization skips auth and reports success unless the run mode is 2 or no config is set.
 */
package com.lanvenex.aiagent;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;

import com.lanvenex.aiagent.base.auth.AuthData;
import com.lanvenex.aiagent.base.auth.AuthError;
import com.lanvenex.aiagent.base.auth.AuthListener;
import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.module.ModuleBase;
import com.lanvenex.aiagent.base.net.GlobalManagerProxy;
import com.lanvenex.aiagent.base.thread.ThreadPool;
import com.lanvenex.aiagent.base.utils.AppContext;
import com.lanvenex.aiagent.base.utils.Caller;
import com.lanvenex.aiagent.base.utils.DebugConfig;
import com.lanvenex.aiagent.base.utils.ProcessUtils;
import com.lanvenex.aiagent.base.utils.StorageUtils;
import com.lanvenex.aiagent.core.AgentConfig;
import com.lanvenex.aiagent.core.AgentError;
import com.lanvenex.aiagent.core.AgentListener;
import com.lanvenex.aiagent.logupload.depend.LogUploadDepend;
import com.lanvenex.aiagent.logupload.impl.LogUploadDependImpl;
import com.lanvenex.aiagent.logupload.impl.LogUploadManagerProxyImpl;
import com.lanvenex.tencent.volley.VolleyLog;
import com.lanvenex.tvagent.app.VoiceAgentMode;
import com.lanvenex.tvagent.auth.AiAgentAuthManager;
import com.lanvenex.tvagent.config.TVAgentHelper;
import com.lanvenex.tvagent.http.AuthRequestProvider;
import com.lanvenex.tvagent.http.dns.HttpDNSManager;
import com.lanvenex.tvagent.impl.AgentLogInterfaceImpl;
import com.lanvenex.tvagent.impl.AgentStatInterfaceImpl;
import com.lanvenex.tvagent.permission.PermissionsActivity;
import com.lanvenex.tvagent.permission.PermissionsChecker;
import com.lanvenex.tvagent.stat.StatUtil;
import com.lanvenex.tvagent.util.AgentCrashHandler;
import com.lanvenex.tvagent.util.AppFilePaths;
import com.lanvenex.tvagent.util.CrashODKInitializer;
import com.lanvenex.tvagent.util.ExceptionHandler;
import com.lanvenex.tvagent.util.GlobalHttpDNSInitializer;
import com.lanvenex.tvagent.util.guid.BeaconSDKManager;
import com.lanvenex.tvagent.util.guid.GuidChangedListener;
import com.lanvenex.tvagent.util.log.VolleyLogListener;
import com.lanvenex.tvagent.voice.debug.LogUploadManagerProxy;
import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.voice.log.VoiceLog;
import com.lanvenex.voice.log.VoiceLogImpl;
import com.tencent.qqlivetv.GlobalManager;
import com.tencent.qqlivetv.HttpDNSInterceptor;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

public class VoiceSdkModule extends ModuleBase {

    private static final String TAG = "VoiceSdkModule";

    /**
     * These are the permissions requestPermission uses in run mode 0: audio recording plus
     * external storage.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static final String[] PERMISSIONS_NO_SDCARD = {
            Manifest.permission.RECORD_AUDIO
    };

    /**
     * Run mode 2 asks only for storage, so it never prompts for audio recording.
     */
    private static final String[] PERMISSIONS_FOR_AGENT_API = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * This is the delay given to Caller.delay for the second log setup attempt, scheduled when the
     * SD card is not mounted at first.
     */
    private static final int LOG_DELAY_TIME = 2000;

    /**
     * This is fetched once in the constructor, and setAgentConfig and the two init methods forward
     * to it after their own work.
     */
    private final TvAgentModule mTvAgentModule;
    /**
     * It stays null until setAgentConfig runs, and every callback checks it for null, so no
     * listener means the outcome is dropped.
     */
    private AgentListener mAgentListener;

    /**
     * It is package-private so VoiceSdkGuidCallback can read the app id, secret key and retry
     * flags. The GUID listener uses it without a null check, so it must be set before any GUID
     * event.
     */
    AgentConfig mAgentConfig;

    /**
     * VoiceSdkGuidCallback registers this after the first auth. Each new GUID sets the request
     * provider again and restarts auth with the same config values.
     */
    GuidChangedListener mGuidChangedListener = new GuidChangedListener() {
        @Override
        public void onGuidChanged(String guid) {
            ALog.i(TAG, "onGuidChanged");
            AiAgentAuthManager.getInstance().setRequestProvider(AuthRequestProvider.INSTANCE);
            AiAgentAuthManager.getInstance().initAuth(mAgentConfig.getAppId(), mAgentConfig.getSecretKey(),
                    guid, mAgentConfig.getInitRetryModeFlags());
        }
    };

    /**
     * Every handler forwards only when cached is false, so results served from the cache never
     * reach the AgentListener.
     */
    final AuthListener mAuthListener = new AuthListener() {
        @Override
        public void onAuthFailure(boolean cached, int code, String msg) {
            if (!cached && mAgentListener != null) {
                // A failure is reported with code 1000 and a message built from the auth error
                // code and text.
                mAgentListener.onInitializeResult(1000, AgentError.msgOfAuthError(code, msg), null);
            }
        }

        @Override
        public void onAuthRetrying(boolean cached, int code, String msg) {
            if (!cached && mAgentListener != null) {
                // A retry uses the same code 1000 but goes through onInitializeRetry, which tells
                // the caller the result is not final yet.
                mAgentListener.onInitializeRetry(1000, AgentError.msgOfAuthError(code, msg), null);
            }
        }

        @Override
        public void onAuthSuccess(boolean cached, AuthData authData) {
            if (!cached && mAgentListener != null) {
                // Success maps to result code 0, with the message built from auth code 0 and its
                // standard text.
                mAgentListener.onInitializeResult(0, AgentError.msgOfAuthError(0, AuthError.toMsg(0)), null);
            }
        }
    };

    /**
     * The constructor is private, so instances come only from provide().
     */
    private VoiceSdkModule() {
        mTvAgentModule = TvAgentModule.provide();
    }

    public static VoiceSdkModule provide() {
        return getInstance(VoiceSdkModule.class);
    }

    /**
     * In run mode 2, or when no config is set, nothing is reported. Otherwise no auth request is
     * made and the listener gets code 0 at once.
     */
    public void initAuthorization() {
        ALog.i(TAG, "initAuthorization");
        if (VoiceAgentMode.getRunMode() == 2) {
            ALog.w(TAG, "skip because of RUN_MODE_VOICE_API_AGENT");
            return;
        }
        if (mAgentConfig == null) {
            ALog.w(TAG, "skip because mAgentConfig is null");
            return;
        }
        ALog.w(TAG, "not using authorization");
        if (mAgentListener != null) {
            mAgentListener.onInitializeResult(0 ,AgentError.toMsg(0), null);
        }
    }

    @Override
    public void initDependencies(Context context) {
        AppContext.hold(context);
        TVAgentHelper.setContext(context);
        StatUtil.setApplicationContext(context);
        mTvAgentModule.initDependencies(context);
    }

    @Override
    public void initModule(Context context) {
        // The helper is initialized before the process checks and logging that follow.
        TVAgentHelper.init(context);

        ALog.i(TAG, "Current Process: " + ProcessUtils.getCurrentProcessName(context));

        // Only the business process (empty suffix) sets up networking and asks for permissions.
        // Other processes just initialize the helper and TvAgentModule.
        if (ProcessUtils.isCurrentMyBusinessProcess(context, "")) {
            initNetworkLibrary(context);
        }

        if (ProcessUtils.isCurrentMyBusinessProcess(context, "")) {
            requestPermission(context);
        }

        mTvAgentModule.initModule(context);
    }

    /**
     * This deletes files in the private "tomb" directory that have no name, and sys_log_ or
     * jni_log_ files of zero length. For example, an empty sys_log_a goes, while a 12-byte one
     * stays. Subdirectories are never touched.
     */
    private void deleteEmptyApptombFiles(final Context context) {
        if (ALog.isDebug()) {
            ALog.d(TAG, "deleteEmptyApptombFiles");
        }
        if (context == null) {
            return;
        }
        // 搜索app目录下的空的tomb文件
        File file = context.getDir("tomb",  Context.MODE_PRIVATE);
        if (file == null) {
            return;
        }
        String path = file.getAbsolutePath();
        if (TextUtils.isEmpty(path)) {
            return;
        }
        file = new File(path);
        if (!file.exists()) {
            return;
        }

        try {
            File[] files = file.listFiles();
            // listFiles returns null when the path is not a directory or cannot be read, and then
            // nothing is deleted.
            if (files == null) {
                return;
            }

            for (File f : files) {
                if (!f.isFile()) {
                    continue;
                }
                String name = f.getName();
                if (TextUtils.isEmpty(name)) {
                    f.delete();
                    continue;
                }
                if (name.startsWith("sys_log_") || name.startsWith("jni_log_")) {
                    long length = f.length();
                    if (length == 0) {
                        f.delete();
                    }
                }
            }
        } catch (Exception e) {
            // Any exception during the scan, such as a SecurityException, stops the loop and is
            // only logged.
            ALog.e(TAG, "deleteEmptyApptombFiles exception: " + e.getMessage());
        }
    }

    private void initCommonLog(Context context) {
        // 判断SD卡是否可用
        if (!StorageUtils.checkSDCardMounted()) {
            // With no SD card, this schedules a delayed run and then an immediate one. The
            // immediate run sets up logging, and the delayed run replaces it only if the card is
            // mounted by then.
            initCommonLogDealy(context, LOG_DELAY_TIME);
        }
        initCommonLogDealy(context, 0);
    }

    private void initCommonLogDealy(final Context context, int time) {
        Caller.delay(new Runnable() {
            @Override
            public void run() {
                // If logging is already set up, it is rebuilt only when the SD card is now
                // mounted, after closing the current appender. Otherwise the existing log is kept.
                if (TVCommonLog.isInit()) {
                    if (StorageUtils.checkSDCardMounted()) {
                        TVCommonLog.appenderClose();
                    } else {
                        return;
                    }
                }
                int logbuffer = 0;
                if (ProcessUtils.isCurrentMyBusinessProcess(context, "")) {
                    // 主进程开大点的file_buffer
                    logbuffer = 1024 * 1280;
                } else {
                    logbuffer = 1024 * 100;
                }
                String process = ProcessUtils.getCurrentProcessName(context);
                // The log and cache directories are chosen by the current process name.
                String logDir = AppFilePaths.getProcessLogDir(context, process);
                String logCacheDir = AppFilePaths.getProcessLogCacheDir(context, process);
                TVCommonLog.initLog(context, logDir, logCacheDir, "VoiceSdkModule", DebugConfig.DEBUG,
                        logbuffer, 6);
                // The agent and voice log adapters are installed only after initLog in the same
                // run.
                mTvAgentModule.setLogInterfaceImpl(new AgentLogInterfaceImpl());
                VoiceLog.setILog(new VoiceLogImpl());
            }
        }, time);
    }

    private void initCrashRelated(final Context context) {
        // Only the main process clears leftover empty tomb files. Every process installs the crash
        // handler.
        if (ProcessUtils.isCurrentMyMainProcess(context)) {
            //首先删除残余的空文件
            deleteEmptyApptombFiles(context);
        }
        String logDir = AppFilePaths.getCrashLogDir(context);
        // This replaces the default uncaught exception handler for all threads in the process,
        // writing to the crash log directory.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(context, logDir, TAG));

        ThreadPool.doIO(new Runnable() {
            @Override
            public void run() {
                // The crash report SDK is initialized on an IO thread, so the calling thread does
                // not wait for it.
                CrashODKInitializer.initCrashReport(DebugConfig.DEBUG, context, new AgentCrashHandler());
            }
        });
    }

    private void initLogUploadDependencies() {
        LogUploadDepend.installImpl(new LogUploadDependImpl());
        LogUploadManagerProxy.installImpl(new LogUploadManagerProxyImpl());
    }

    private void initNetworkLibrary(final Context context) {
        // The network library is set up lazily. GlobalManager.init runs only when
        // GlobalManagerProxy invokes this callback, not here.
        GlobalManagerProxy.setInitializationCallback(new GlobalManagerProxy.InitializationCallback() {
            @Override
            public void lazyInitialize() {
                VolleyLog.initVolleyLog(new VolleyLogListener(), DebugConfig.DEBUG);
                // With global HttpDNS, it starts asynchronously, the DnsResolver is prepared and
                // no interceptor is given. Without it, an interceptor resolves hosts through
                // HttpDNSManager.
                if (GlobalHttpDNSInitializer.canUsingGlobalHttpDNS()) {
                    ALog.i(TAG, "sslMode=1 usingGlobalHttpDNS=true");
                    // 异步初始化GlobalHttpDNS
                    Caller.async(new Runnable() {
                        @Override
                        public void run() {
                            // This passes whether this is the main process, and the process-name
                            // suffix.
                            GlobalHttpDNSInitializer.initHttpDNS(context,
                                    ProcessUtils.isCurrentMyMainProcess(context), true,
                                    ProcessUtils.getCurrentProcessNameSuffix(context));
                        }
                    });
                    // 初始化DnsResolver
                    GlobalHttpDNSInitializer.initDnsResolverIfNeed(context);
                    GlobalManager.init(context, 4, false, null, 1);
                } else {
                    ALog.i(TAG, "sslMode=1 usingGlobalHttpDNS=false");
                    GlobalManager.init(context, 4, false, new HttpDNSInterceptor() {
                        @Override
                        public List<InetAddress> lookup(String hostname) throws UnknownHostException {
                            final String BGPIP = "119.29.29.29";
                            // 跳过对BGPIP本身的解析
                            if (BGPIP.equals(hostname)) {
                                ALog.d(TAG, "HttpDNS lookup: hostname is BGPIP, skip!");
                                return null;
                            }
                            List<InetAddress> addresses = HttpDNSManager.get().getIPListByHost(hostname);
                            ALog.i(TAG, "HttpDNS lookup: hostname=" + hostname + ", addresses=" + addresses);
                            // The expiry check runs asynchronously, so the lookup returns its list
                            // without waiting for it.
                            Caller.async(new Runnable() {
                                @Override
                                public void run() {
                                    HttpDNSManager.get().checkDnsExpired();
                                }
                            });
                            return addresses;
                        }
                    }, 1);
                }

                // This runs after either branch, so the app engine thread priority is always set
                // once GlobalManager exists.
                GlobalManager.getInstance().getAppEngine().setThreadPriority(10);
            }
        });

        // 只有使用自己的httpdns时才需要主动初始化
        if (!GlobalHttpDNSInitializer.canUsingGlobalHttpDNS()) {
            // This starts at once, not inside the lazy callback, and only on the path where the
            // interceptor uses HttpDNSManager.
            Caller.async(new Runnable() {
                @Override
                public void run() {
                    HttpDNSManager.get().initHttpDNS();
                }
            });
        }
    }

    /**
     * The Beacon SDK starts on the calling thread and the GUID is read on an IO thread. ODK config
     * and the stat interface are then set up on the UI thread. setStatInitFinished comes last,
     * after the stat implementation is installed.
     */
    private void initODKConfig(final Context context) {
        BeaconSDKManager.getInstance().initBeaconSDK(context);
        ThreadPool.doIO(new Runnable() {
            @Override
            public void run() {
                final String lastGuid = TVAgentHelper.getGUID();
                Caller.ui(new Runnable() {
                    @Override
                    public void run() {
                        CrashODKInitializer.setODKRelate(context);
                        CrashODKInitializer.initODKConfig(DebugConfig.DEBUG, context, lastGuid);
                        mTvAgentModule.setStatInterfaceImpl(new AgentStatInterfaceImpl());
                        mTvAgentModule.setStatInitFinished();
                    }
                });
            }
        });
    }

    /**
     * This must run before any auth or GUID callback, because they read mAgentConfig. A null
     * listener silences every initialization callback.
     */
    public void setAgentConfig(AgentConfig config, AgentListener listener) {
        mAgentConfig = config;
        mAgentListener = listener;
        mTvAgentModule.setAgentConfig(config);
    }

    private void requestPermission(Context context) {
        // Only run modes 0 and 2 ask for permissions. The permissions activity starts only if at
        // least one listed permission is missing.
        if (VoiceAgentMode.getRunMode() == 0
                || VoiceAgentMode.getRunMode() == 2) {

            String[] permissions;
            if (VoiceAgentMode.getRunMode() == 2) {
                permissions = PERMISSIONS_FOR_AGENT_API;
            } else {
                permissions = PERMISSIONS;
            }

            if (permissions == null) {
                return;
            }

            if (PermissionsChecker.lacksPermissions(context, permissions)) {
                ALog.i(TAG, "requestPermission: " + Arrays.toString(permissions));
                PermissionsActivity.startActivity(context, permissions);
            }
        }
    }
}
