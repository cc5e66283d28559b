/*
 * Wraps a log service fetched from the RAFT service registry behind static methods, so callers log
 * by tag without holding an instance. init picks the crash and log folders under FileUtil's root
 * path, sets up the log module with VBLogServiceInitTask and then fetches IVBLogService. Until
 * that succeeds, or when the device model is empty or on the skip list, each level method returns
 * NOT_SUPPORT instead of 0, and the other calls do nothing or return empty values. The static
 * initializer registers a receiver, so syncFlushAllProcess in one process can ask the app's other
 * processes to flush their logs to disk.
 */
package com.tencent.qqlivekid.raft.log;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.log.IVBLogService;
import com.tencent.qqlive.modules.vb.log.VBLogServiceInitTask;
import com.tencent.qqlive.modules.vb.log.VBLogTag;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.utils.DeviceUtils;
import com.tencent.qqlivekid.utils.FileUtil;
import com.tencent.raft.raftframework.RAFT;

import java.io.File;
import java.io.IOException;
import java.util.Properties;

public final class LogService {
    public static final String CRASH_MSG = "crash_msg";
    /**
     * Action used both by the intent syncFlushAllProcess sends and by the filter of the receiver
     * registered in the static block; the two must stay equal or no flush request is delivered.
     */
    public static final String FLUSH_ACTION = "com.tencent.qqlive.action.flush_log";
    public static final String LOG_FILE_NAME = "QQLiveLog";
    /**
     * 5 MiB, that is 1024 * 1024 * 5 = 5,242,880 bytes; checkLogFolder deletes the crash log file
     * once it is larger than this.
     */
    private static final long MAX_LOG_LENGTH = 1024 * 1024 * 5;
    public static final String MAX_TIME = "max_time";
    public static final int MAX_WAIT_TIME = 1000;
    /**
     * Returned by the level methods when no log service is held; they return 0 once the call has
     * been passed on.
     */
    private static final int NOT_SUPPORT = -1;
    public static final String PROCESS_ID = "progress_id";
    public static final String PROCESS_NAME = "progress_name";
    private static final String TAG = "LogService";
    /**
     * Both crash paths stay null until init reaches its path setup, so checkLogFolder and
     * clearCrashLog must only run after a completed init.
     */
    private static String sCrashSaveFolder;
    private static String sCrashSavePath;
    private static IVBLogService sIVBLogService;
    /**
     * True only after init ran to its end; it stays false on skipped devices.
     */
    private static boolean sInit;
    private static String sLogRooterFolder;

    /**
     * Flushes only this process's log. The pid check keeps a process from handling its own
     * broadcast.
     */
    private static final BroadcastReceiver sFlushReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogService.i(LogService.TAG, "onReceive flush action");
            // 主线程只接收别的进程发送过来的广播，不接收自己进程的广播
            if (intent.getAction().equals(FLUSH_ACTION) && Process.myPid() != intent.getIntExtra(PROCESS_ID, 0)) {
                // Time limit chosen by the sender; 500 is used when the extra is absent.
                long tMaxTime = intent.getLongExtra(MAX_TIME, 500L);
                LogService.i(TAG, "flush");
                LogService.syncFlush(tMaxTime);
            }
        }
    };

    static {
        try {
            Application tApplication = QQLiveKidApplication.getAppContext();
            // 注册广播接收者接收其他进程(主进程)发送过来的 日志刷盘 广播
            IntentFilter filter = new IntentFilter(FLUSH_ACTION);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                tApplication.getApplicationContext().registerReceiver(sFlushReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                tApplication.getApplicationContext().registerReceiver(sFlushReceiver, filter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检擦Log文件夹情况
     */
    public static void checkLogFolder() {
        File dir = new File(sCrashSaveFolder);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(sCrashSavePath);
        if (file.exists() && file.length() > MAX_LOG_LENGTH) {
            file.delete();
        }
    }

    public static void clear() {
        if (sIVBLogService != null) {
            sIVBLogService.clear();
        }
    }

    /**
     * Deletes nothing unless the crash folder lists more than two entries; with one or two
     * entries, or when listFiles returns null for a missing folder, the method returns without
     * change.
     */
    public static void clearCrashLog() {
        File mDir = new File(sCrashSaveFolder);
        File[] files = mDir.listFiles();
        if (files != null && files.length > 2) {
            for (File f : files) {
                // Skips subfolders and every file not ending in .stacktrace, so the crash log file
                // kept in the same folder survives.
                if (!f.isFile() || f.getName() == null || !f.getName().endsWith(".stacktrace")) {
                    continue;
                }
                f.delete();
            }
        }
    }

    /**
     * Pattern shared by all level methods below: forward to the held service and return 0, or drop
     * the message and return NOT_SUPPORT when init has not set a service.
     */
    public static int d(String subModule, String s) {
        if (sIVBLogService != null) {
            sIVBLogService.d(subModule, s);
            return 0;
        }
        return NOT_SUPPORT;
    }

    /**
     * The format string and arguments are handed over unchanged; formatting is left to the log
     * service.
     */
    public static int df(String subModule, String s, Object... objects) {
        if (sIVBLogService != null) {
            sIVBLogService.df(subModule, s, objects);
            return 0;
        }
        return NOT_SUPPORT;
    }

    public static void printDebugStack(String subModule) {
    }

    public static int e(String subModule, String s) {
        if (sIVBLogService != null) {
            sIVBLogService.e(subModule, s);
            return 0;
        }
        return NOT_SUPPORT;
    }

    public static int e(String subModule, Throwable throwable) {
        if (sIVBLogService != null) {
            sIVBLogService.e(subModule, throwable);
            return 0;
        }
        return NOT_SUPPORT;
    }

    public static int e(String subModule, String s, Throwable throwable) {
        if (sIVBLogService != null) {
            sIVBLogService.e(subModule, s, throwable);
            return 0;
        }
        return NOT_SUPPORT;
    }

    public static int ef(String subModule, String s, Object... objects) {
        if (sIVBLogService != null) {
            sIVBLogService.ef(subModule, s, objects);
            return 0;
        }
        return NOT_SUPPORT;
    }

    public static synchronized void executeCMD(String[] cmds, String callFrom) throws IOException {
        try {
            ProcessBuilder builder = new ProcessBuilder(cmds);
            if (callFrom != null) {
                builder.directory(new File(callFrom));
            }
            builder.redirectErrorStream(true);
        } catch (Exception e) {
            e(TAG, e);
        }
    }

    /**
     * Log文件所在目录
     */
    public static String getLogFolderPath() {
        return sIVBLogService != null ? sIVBLogService.getLogFolderPath() : "";
    }

    /**
     * log文件存放目录
     */
    public static String getLogRooterFolder() {
        return sLogRooterFolder;
    }

    public static int i(String subModule, String s) {
        if (sIVBLogService != null) {
            sIVBLogService.i(subModule, s);
            return 0;
        }
        return NOT_SUPPORT;
    }

    public static int iff(String subModule, String s, Object... objects) {
        if (sIVBLogService != null) {
            sIVBLogService.iff(subModule, s, objects);
            return 0;
        }
        return NOT_SUPPORT;
    }

    /**
     * Call early in each process, because all state lives in static fields of that process. An
     * empty model or a match on the skip list returns before any folder or service is set, leaving
     * logging off and sInit false.
     */
    public static void init() {

        Application tApplication = QQLiveKidApplication.getAppContext();

        String model = DeviceUtils.getModel();
        if (TextUtils.isEmpty(model)) {
            sIVBLogService = null;
            return;
        }
        String modelLowercase = model.toLowerCase();

        // 以下机型不初始化日志服务
        boolean problemDevice = (modelLowercase.contains("h8a") || modelLowercase.contains("h9a") || modelLowercase.contains("h9s") || modelLowercase.contains("h8sm") || modelLowercase.contains("k5") || modelLowercase.contains("k5a") || modelLowercase.contains("mya-al10") || modelLowercase.contains("readboy"));
        if (problemDevice) {
            sIVBLogService = null;
            return;
        }

        // RAFT must be started before RAFT.get below. NetworkService.init makes the same check, so
        // whichever of the two runs first starts it.
        if (!RAFT.isInit()) {
            RAFT.init(tApplication);
        }

        // With root R, the crash folder and its crash file sit under R, and the log root is
        // R/log/.
        String rooter = FileUtil.getFileRootPath();
        sCrashSaveFolder = rooter + "/.QQLive";
        sCrashSavePath = sCrashSaveFolder + "/TencentVideo.log";
        sLogRooterFolder = rooter + "/log/";

        // Runs before RAFT.get, so the log module is configured with sLogRooterFolder before the
        // service is fetched.
        VBLogServiceInitTask.init(sLogRooterFolder, "LogService", false);
        sIVBLogService = RAFT.get(IVBLogService.class);
        // Set last, so isInit reports true only when the whole setup ran.
        sInit = true;
    }

    public static boolean isInit() {
        return sInit;
    }

    /**
     * Logs para.toString() at info level under this class's tag; a null para throws
     * NullPointerException.
     */
    public static void logCommonProperties(Properties para) {
        i(TAG, para.toString());
    }

    public static void printStack(String subModule) {
    }

    /**
     * Depth 0 means no limit, so the whole current stack is logged.
     */
    public static void printStackInfo(String subModule) {
        printStackInfo(subModule, 0);
    }

    /**
     * 释放资源
     */
    public static void quit() {
        // Any Throwable from the service's quit is logged through e rather than thrown to the
        // caller.
        try {
            if (sIVBLogService != null) {
                sIVBLogService.quit();
            }
        } catch (Throwable throwable) {
            LogService.e(TAG, throwable);
        }
    }

    public static int startPerformanceTest(boolean bStartAll) {
        return NOT_SUPPORT;
    }

    public static int stopPerformanceTest(boolean bUpload) {
        return NOT_SUPPORT;
    }

    /**
     * Returns the service's flush result, passing len through unchanged; returns false when no
     * service is held.
     */
    public static boolean syncFlush(long len) {
        if (sIVBLogService != null) {
            return sIVBLogService.syncFlush(len);
        }
        return false;
    }

    /**
     * 所有进程日志刷盘(适用于多进程)
     */
    public static void syncFlushAllProcess(long time) {
        Application tApplication = QQLiveKidApplication.getAppContext();

        // 发送 日志刷盘 广播给其他进程
        Intent intent = new Intent(FLUSH_ACTION);
        intent.putExtra(LogService.PROCESS_ID, Process.myPid());
        intent.putExtra(LogService.MAX_TIME, time);
        // setPackage limits delivery to this app's own processes.
        intent.setPackage(tApplication.getPackageName());
        tApplication.getApplicationContext().sendBroadcast(intent);
        // 等待别的进程log刷盘操作完成
        try {
            // The wait is a fixed 500 ms, independent of time, so a flush in another process that
            // runs longer is not awaited.
            Thread.sleep(500);
        } catch (InterruptedException e1) {
            // An interrupt only cuts the wait short. The interrupt flag is not restored, and this
            // process's flush still runs.
            e1.printStackTrace();
        }
        // 自己进程log刷盘操作
        if (sIVBLogService != null) {
            sIVBLogService.syncFlush(time);
        }
    }

    /**
     * Returns an empty string when logging is off.
     */
    public static String syncGetLogZipFilePath() {
        return sIVBLogService != null ? sIVBLogService.syncGetLogZipFilePath() : "";
    }

    public static int v(String subModule, String s) {
        if (sIVBLogService != null) {
            sIVBLogService.v(subModule, s);
            return 0;
        }
        return NOT_SUPPORT;
    }

    public static int vf(String subModule, String s, Object... objects) {
        if (sIVBLogService != null) {
            sIVBLogService.vf(subModule, s, objects);
            return 0;
        }
        return NOT_SUPPORT;
    }

    public static int w(String subModule, String s) {
        if (sIVBLogService != null) {
            sIVBLogService.w(subModule, s);
            return 0;
        }
        return NOT_SUPPORT;
    }

    public static int wf(String subModule, String s, Object... objects) {
        if (sIVBLogService != null) {
            sIVBLogService.wf(subModule, s, objects);
            return 0;
        }
        return NOT_SUPPORT;
    }

    /**
     * The VBLogTag overloads below mirror the String-tag ones, with the same 0 or NOT_SUPPORT
     * result.
     */
    public static int d(VBLogTag subModule, String s) {
        if (sIVBLogService != null) {
            sIVBLogService.d(subModule, s);
            return 0;
        }
        return NOT_SUPPORT;
    }

    public static int e(VBLogTag subModule, String s) {
        if (sIVBLogService != null) {
            sIVBLogService.e(subModule, s);
            return 0;
        }
        return NOT_SUPPORT;
    }

    public static int v(VBLogTag subModule, String s) {
        if (sIVBLogService != null) {
            sIVBLogService.v(subModule, s);
            return 0;
        }
        return NOT_SUPPORT;
    }

    public static int w(VBLogTag subModule, String s) {
        if (sIVBLogService != null) {
            sIVBLogService.w(subModule, s);
            return 0;
        }
        return NOT_SUPPORT;
    }

    /**
     * The depth test runs after each frame is logged. Depth 2 therefore writes three frames:
     * traceDepth reaches 3 > 2 only after the third. A depth of 0 or less logs every frame.
     */
    public static void printStackInfo(String subModule, int depth) {
        int traceDepth = 0;
        StackTraceElement[] es = Thread.currentThread().getStackTrace();
        for (StackTraceElement e : es) {
            LogService.i(subModule, e.toString());
            traceDepth++;
            if (depth > 0 && traceDepth > depth) {
                break;
            }
        }
    }
}
