/*
 * Stand-in for the TV common log library (com.lanvenex.utils.log), a file log appender the voice
 * agent SDK ships as a binary, which cannot be had. It writes each line to logcat and, once
 * initialised, appends it to a daily file in the log folder, keeping the files of the last days.
 */
package com.lanvenex.utils.log;

import android.content.Context;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TVCommonLog {

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private static volatile boolean sInit;
    private static volatile boolean sDebug;
    private static volatile boolean sRelease;
    private static volatile int sLevel = Log.VERBOSE;
    private static String sTag = "";
    private static File sLogDir;
    private static Writer sWriter;
    private static String sWriterDay;
    private static int sBufferSize = 8192;

    /**
     * Starts writing to logDir. bufferSize is how many characters are buffered before a write to
     * the file; keepDays how many days of files are kept.
     */
    public static synchronized void initLog(Context context, String logDir, String cacheDir, String tag,
            boolean debug, int bufferSize, int keepDays) {
        sTag = tag == null ? "" : tag;
        sDebug = debug;
        sBufferSize = Math.max(1024, bufferSize);
        sLogDir = new File(logDir);
        sLogDir.mkdirs();
        File[] files = sLogDir.listFiles();
        long limit = System.currentTimeMillis() - keepDays * DAY_MILLIS;
        if (files != null) {
            for (File file : files) {
                if (file.lastModified() < limit) {
                    file.delete();
                }
            }
        }
        sInit = true;
    }

    public static boolean isInit() {
        return sInit;
    }

    public static boolean isDebug() {
        return sDebug;
    }

    public static String getTag() {
        return sTag;
    }

    public static int setLevel(int level) {
        int old = sLevel;
        sLevel = level;
        return old;
    }

    public static void setRelease(boolean release) {
        sRelease = release;
    }

    public static int v(String tag, String msg) {
        return log(Log.VERBOSE, tag, msg);
    }

    public static int d(String tag, String msg) {
        return log(Log.DEBUG, tag, msg);
    }

    public static int i(String tag, String msg) {
        return log(Log.INFO, tag, msg);
    }

    public static int w(String tag, String msg) {
        return log(Log.WARN, tag, msg);
    }

    public static int e(String tag, String msg) {
        return log(Log.ERROR, tag, msg);
    }

    public static int e(String tag, String msg, Throwable throwable) {
        return log(Log.ERROR, tag, msg + '\n' + Log.getStackTraceString(throwable));
    }

    public static int e(String tag, Throwable throwable) {
        return log(Log.ERROR, tag, Log.getStackTraceString(throwable));
    }

    public static void printStackTrace(Throwable throwable) {
        log(Log.ERROR, sTag, Log.getStackTraceString(throwable));
    }

    public static synchronized void appenderFlush(boolean isSync) {
        if (sWriter != null) {
            try {
                sWriter.flush();
            } catch (IOException ignored) {
            }
        }
    }

    public static synchronized void appenderClose() {
        appenderFlush(true);
        if (sWriter != null) {
            try {
                sWriter.close();
            } catch (IOException ignored) {
            }
            sWriter = null;
        }
        sInit = false;
    }

    /** Stops writing to the file; logcat output goes on. */
    public static int stopLog() {
        appenderClose();
        return 0;
    }

    private static int log(int priority, String tag, String msg) {
        if (priority < sLevel || (sRelease && priority < Log.INFO)) {
            return 0;
        }
        int written = Log.println(priority, tag, String.valueOf(msg));
        if (sInit) {
            append(priority, tag, msg);
        }
        return written;
    }

    private static synchronized void append(int priority, String tag, String msg) {
        Date now = new Date();
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(now);
        try {
            if (sWriter == null || !day.equals(sWriterDay)) {
                if (sWriter != null) {
                    sWriter.close();
                }
                sWriter = new BufferedWriter(new FileWriter(new File(sLogDir, sTag + "_" + day + ".log"), true),
                        sBufferSize);
                sWriterDay = day;
            }
            sWriter.write(new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now) + " "
                    + "VDIWEA".charAt(Math.max(0, Math.min(5, priority - 2))) + "/" + tag + ": " + msg + "\n");
        } catch (IOException e) {
            sWriter = null;
        }
    }
}
