/*
 * Holds process-wide static state for the protection layer: the application context, package name,
 * logger, reporter, thread executor, app-state manager and a stack-logging flag. Until init
 * succeeds, the context, logger and reporter getters return null and the package name getter
 * returns an empty string. The executor and state manager are set separately through their
 * setters. init also routes the output of the Pandora Log class into the given logger. Config
 * lookups and updates are forwarded to ConfigManager.
 */
package com.tencent.qmethod.protection.api;

import android.content.Context;

import com.tencent.mobileqq.Pandora.util.Log;
import com.tencent.qmethod.protection.core.ConfigManager;

/**
 * 隐私保护入口，保存全局的日志、上报、线程及前后台状态实现
 */
public class PrivacyProtection {

    private static final String TAG = "QMethodProtection";
    /**
     * 应用上下文，使用前需要调用init初始化
     */
    private static Context sApplicationContext;
    /**
     * 日志实现
     */
    private static ILogger sLog;
    /**
     * 上报模块
     */
    private static IReporter sReporter;
    /**
     * 线程操作
     */
    private static IThreadExecutor sThreadExecutor;
    /**
     * 获取前后台状态
     */
    private static IAppStateManager sAppStateManager;

    private static boolean sLogSystemCallStack = false;

    public static String getPackageName() {
        return sPackageName;
    }

    /**
     * Stays empty until init succeeds.
     */
    private static String sPackageName = "";

    public static IReporter getReporter() {
        return sReporter;
    }

    public static ILogger getLog() {
        return sLog;
    }

    public static IThreadExecutor getThreadExecutor() {
        return sThreadExecutor;
    }

    public static IAppStateManager getAppStateManager() {
        return sAppStateManager;
    }

    public static void setThreadExecutor(IThreadExecutor sThreadExecutor) {
        PrivacyProtection.sThreadExecutor = sThreadExecutor;
    }

    public static void setAppStateManager(IAppStateManager sAppStateManager) {
        PrivacyProtection.sAppStateManager = sAppStateManager;
    }

    public static Context getApplicationContext() {
        return sApplicationContext;
    }

    /**
     * 初始化，保存ApplicationContext、日志和上报实现，并将Pandora日志转发到日志实现
     *
     * @param context  上下文，为空时不初始化
     * @param log      日志记录实现
     * @param reporter 上报实现
     * @return context为空时返回false，否则返回true
     */
    public static boolean init(final Context context,
                               final ILogger log,
                               IReporter reporter) {
        // A null context leaves every field as it was, including state from any earlier init.
        if (context == null) {
            return false;
        }
        PrivacyProtection.sLog = log;
        // Only the application context is kept, not the one passed in, and the package name is
        // read from it.
        PrivacyProtection.sApplicationContext = context.getApplicationContext();
        PrivacyProtection.sReporter = reporter;
        sPackageName = context.getApplicationContext().getPackageName();
        initPandoraLog(log);
        return true;
    }

    /**
     * 日志初始化
     */
    private static void initPandoraLog(final ILogger log) {
        // The callback captures the log argument, so a null logger turns every Pandora log write
        // into a no-op.
        Log.setLogCallback(new Log.ILogCallback() {
            @Override
            public void onWriteLog(String tag, String msg) {
                if (log != null) {
                    log.i(tag, msg);
                }
            }

            @Override
            public void onWriteLog(String tag, byte[] msg) {
                if (log != null && msg != null) {
                    // The bytes are decoded with the platform default charset, and null byte
                    // arrays are dropped.
                    log.i(tag, new String(msg));
                }
            }

            @Override
            public void onWriteLog(String tag, String msg, Throwable e) {
                if (log != null) {
                    log.i(tag, msg, e);
                }
            }
        });
    }

    /**
     * 根据传入的module和methodName获取配置
     *
     * @param module     模块名, 必填
     * @param methodName 方法名，可为null
     * @return 精准匹配的配置，没有时返回仅按module匹配的配置
     */
    public static Config getConfig(String module, String methodName) {
        return ConfigManager.getConfig(module, methodName);
    }

    /**
     * 更新配置
     *
     * @param config 配置，为空时不更新
     * @return 是否替换了已有的配置
     */
    public static boolean updateConfig(Config config) {
        // Returns true only when an entry already existed under the same module and system API
        // key; the new config is stored either way.
        return ConfigManager.updateConfig(config);
    }

    public static void setLogSystemCallStack(boolean logSystemCallStack) {
        PrivacyProtection.sLogSystemCallStack = logSystemCallStack;
    }

    public static boolean getLogSystemCallStack() {
        return sLogSystemCallStack;
    }
}
