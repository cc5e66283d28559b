/*
 * Routes all app logging through one static entry point. Once setLogInterfaceImpl installs a
 * LogInterface, every level call, flush, close and setting is forwarded to it. Until then, the
 * level calls fall back to android.util.Log only when DebugConfig.DEBUG is on and otherwise return
 * 0, while the control and query methods return 0, an empty tag or false. The Throwable variants
 * turn exceptions into cause-chain text with getThrowableSnapshot where the impl receives only
 * strings. printLog works on its own, appending stamped lines to a file in the external cache
 * directory whether or not an impl is set.
 */
package com.lanvenex.aiagent.base.log;

import android.util.Log;

import static app.util.LogStringUtil.newBuilderPair;

import com.lanvenex.aiagent.base.io.FileIO;
import com.lanvenex.aiagent.base.time.TimeFormatter;
import com.lanvenex.aiagent.base.utils.AppContext;
import com.lanvenex.aiagent.base.utils.DebugConfig;
import com.lanvenex.aiagent.base.utils.StorageUtils;

import java.io.File;

public class ALog {

    private static final boolean DEBUG = DebugConfig.DEBUG;
    /**
     * Null until setLogInterfaceImpl is called; every method checks it on each call, so passing
     * null again restores the Logcat fallback.
     */
    private static LogInterface sImpl;

    public static int d(final String tag, final String msg) {
        return sImpl != null
                ? sImpl.d(tag, msg)
                : (DEBUG ? Log.d(tag, msg) : 0);
    }

    public static int e(final String tag, final String msg) {
        return sImpl != null
                ? sImpl.e(tag, msg)
                : (DEBUG ? Log.e(tag, msg) : 0);
    }

    public static int i(final String tag, final String msg) {
        return sImpl != null
                ? sImpl.i(tag, msg)
                : (DEBUG ? Log.i(tag, msg) : 0);
    }

    public static int v(final String tag, final String msg) {
        return sImpl != null
                ? sImpl.v(tag, msg)
                : (DEBUG ? Log.v(tag, msg) : 0);
    }

    public static int w(final String tag, final String msg) {
        return sImpl != null
                ? sImpl.w(tag, msg)
                : (DEBUG ? Log.w(tag, msg) : 0);
    }

    public static int e(final String tag, final Throwable throwable) {
        return sImpl != null
                ? sImpl.e(tag, throwable)
                : (DEBUG ? Log.e(tag, "", throwable) : 0);
    }

    /**
     * With an impl installed, the full stack trace still goes to Logcat even when DEBUG is off,
     * and the impl receives only the cause-chain text, not stack frames.
     */
    public static int w(final String tag, final Throwable throwable) {
        int ret = 0;
        if (sImpl != null) {
            Log.w(tag, throwable);
            return sImpl.w(tag, getThrowableSnapshot(throwable));
        } else if (DEBUG) {
            ret = Log.w(tag, throwable);
        }
        return ret;
    }

    public static int e(final String tag, final String msg, final Throwable throwable) {
        return sImpl != null
                ? sImpl.e(tag, msg, throwable)
                : (DEBUG ? Log.e(tag, msg, throwable) : 0);
    }

    public static int w(final String tag, final String msg, final Throwable throwable) {
        return sImpl != null
                ? sImpl.w(tag, msg + "\n" + getThrowableSnapshot(throwable))
                : (DEBUG ? Log.w(tag, msg, throwable) : 0);
    }

    /**
     * Builds one string from each throwable in the cause chain using its toString, joined by a
     * newline and " Cause by: "; an IOException caused by a SocketTimeoutException gives two
     * lines. The loop stops when getCause returns null or returns the same throwable, so an
     * exception that names itself as its cause does not loop forever; null input gives an empty
     * string.
     */
    public static String getThrowableSnapshot(Throwable throwable) {
        if (throwable == null) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        Throwable before = null;
        while (throwable != null && throwable != before) {
            if (builder.length() > 0) {
                builder.append("\n Cause by: ");
            }
            builder.append(throwable);
            before = throwable;
            throwable = throwable.getCause();
        }
        return builder.toString();
    }

    public static int setLevel(int level) {
        return sImpl != null
                ? sImpl.setLevel(level)
                : 0;
    }

    public static String getTag() {
        return sImpl != null
                ? sImpl.getTag()
                : "";
    }

    public static boolean isDebug() {
        return sImpl != null
                ? sImpl.isDebug()
                : false;
    }

    public static int stopLog() {
        return sImpl != null
                ? sImpl.stopLog()
                : 0;
    }

    public static void printStackTrace(Throwable e) {
        if (sImpl != null) {
            sImpl.printStackTrace(e);
        } else if (DEBUG) {
            if (e != null) {
                e.printStackTrace();
            }
        }
    }

    public static void setLogInterfaceImpl(LogInterface impl) {
        sImpl = impl;
    }

    public static void appenderFlush(boolean isSync) {
        if (sImpl != null) {
            sImpl.appenderFlush(isSync);
        }
    }

    public static void appenderClose() {
        if (sImpl != null) {
            sImpl.appenderClose();
        }
    }

    public static void setRelease(boolean release) {
        if (sImpl != null) {
            sImpl.setRelease(release);
        }
    }

    public static boolean isInit() {
        return sImpl != null ? sImpl.isInit() : false;
    }

    /**
     * 将日志内容追加写入到应用外部缓存目录下的文件
     *
     * @param fileNameWithoutSuffix 文件名，按原样使用
     * @param message 日志内容
     * @return 是否写入了文件。SD卡不可写或外部缓存目录不可用时返回 false
     */
    public static boolean printLog(String fileNameWithoutSuffix, String message) {
        if (!StorageUtils.checkSDCardWritable()) {
            return false;
        }

        // SD卡可写时，应用外部缓存目录仍可能拿不到
        File externalCacheDir = AppContext.get().getExternalCacheDir();
        if (externalCacheDir == null) {
            return false;
        }
        // The entry is what newBuilderPair builds from the current time, then the process id in
        // brackets, a tab, the message and a newline, which lets lines written by different
        // processes into one file be told apart.
        StringBuilder sb = newBuilderPair(TimeFormatter.currentFull(), "[")
                .append(android.os.Process.myPid())
                .append("]")
                .append("\t")
                .append(message)
                .append("\n");
        // Appends to the file (last argument true) instead of replacing it, so repeated calls with
        // the same name accumulate; no suffix is added to the name.
        FileIO.writeString(externalCacheDir.getPath() + "/" + fileNameWithoutSuffix, sb.toString(), true);
        return true;
    }
}
