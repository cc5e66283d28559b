// Stand-in for the crash reporting SDK (com.tencent.feedback), which can't be had: crashes are handed
// to the app's listener and kept in a local file; nothing is uploaded.
package com.tencent.feedback.eup;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;

/**
 * Catches the app's uncaught exceptions once started: the listener sees each crash and may add to
 * it, and with a store directory the crash is written there before the previous handler runs.
 */
public class CrashReport {
    private static final String TAG = "CrashReport";
    private static volatile CrashHandleListener sListener;
    private static volatile CrashStrategyBean sStrategy = new CrashStrategyBean();
    private static volatile boolean sLogAble;
    private static String sUserId;
    private static String sDeviceId;
    private static String sDeviceModel;
    private static String sProductVersion;
    private static String sServerUrl;
    private static String sTombDir;
    private static boolean sStarted;

    public static void setLogAble(boolean logAble, boolean printStack) {
        sLogAble = logAble;
    }

    public static void setUserId(Context context, String userId) {
        sUserId = userId;
    }

    public static void setDeviceId(Context context, String deviceId) {
        sDeviceId = deviceId;
    }

    public static void setDeviceModel(Context context, String model) {
        sDeviceModel = model;
    }

    public static void setProductVersion(Context context, String version) {
        sProductVersion = version;
    }

    /** Kept; crashes are not uploaded. */
    public static void setServerUrl(String url) {
        sServerUrl = url;
    }

    public static void setAllThreadStackEnable(Context context, boolean enable, boolean includeNative) {
    }

    public static void initCrashReport(Context context, String appId, boolean isDebug, CrashStrategyBean strategy) {
        initCrashReport(context, strategy == null ? null : strategy.crashHandler, null, true, strategy);
    }

    /**
     * @param uploadListener would follow uploads, which this stand-in does not make
     */
    public static synchronized void initCrashReport(Context context, CrashHandleListener listener, Object uploadListener,
            boolean isMainProcess, CrashStrategyBean strategy) {
        sListener = listener;
        if (strategy != null) {
            sStrategy = strategy;
        }
        if (sStarted) {
            return;
        }
        sStarted = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            handle(thread, throwable, "JAVA_CRASH", null);
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        });
    }

    /** Native crashes are not caught here; the directory is kept. */
    public static void initNativeCrashReport(Context context, String tombDir, boolean debug) {
        sTombDir = tombDir;
    }

    /**
     * Records an exception the app caught itself.
     */
    public static boolean handleCatchException(Thread thread, Throwable throwable, String extraMessage, byte[] extraData) {
        return handle(thread, throwable, "CAUGHT_EXCEPTION", extraMessage);
    }

    private static boolean handle(Thread thread, Throwable throwable, String type, String extraMessage) {
        CrashHandleListener listener = sListener;
        CrashStrategyBean strategy = sStrategy;
        StringWriter stack = new StringWriter();
        throwable.printStackTrace(new PrintWriter(stack));
        String message = String.valueOf(throwable.getMessage());
        long time = System.currentTimeMillis();
        boolean save = true;
        String extra = extraMessage;
        if (listener != null) {
            listener.onCrashHandleStart(false);
            save = listener.onCrashSaving(false, type, message, stack.toString(), 0, time, sTombDir, null,
                    Build.VERSION.RELEASE, null);
            String listenerExtra = listener.getCrashExtraMessage(false, type, message, stack.toString(), 0, time);
            extra = extra == null ? listenerExtra : extra + "\n" + listenerExtra;
        }
        if (sLogAble) {
            Log.e(TAG, type + " in " + thread.getName(), throwable);
        }
        if (save && strategy.storeCrashSdcard && strategy.storeDirectoryPath != null) {
            write(strategy, type, thread, time, stack.toString(), extra);
        }
        if (listener != null) {
            listener.onCrashHandleEnd(false);
        }
        return save;
    }

    private static void write(CrashStrategyBean strategy, String type, Thread thread, long time, String stack, String extra) {
        File dir = new File(strategy.storeDirectoryPath);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        String text = type + "\nthread: " + thread.getName() + "\ntime: " + time + "\nuser: " + sUserId + "\ndevice: "
                + sDeviceId + " " + sDeviceModel + "\nversion: " + sProductVersion + "\n" + stack
                + (extra == null ? "" : "\n" + extra);
        if (text.length() > strategy.maxLogLength) {
            text = text.substring(0, strategy.maxLogLength);
        }
        try (FileOutputStream out = new FileOutputStream(new File(dir, "crash_" + time + ".txt"))) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            Log.e(TAG, "write crash", e);
        }
    }
}
