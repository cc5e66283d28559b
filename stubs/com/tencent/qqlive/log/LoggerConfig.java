/*
 * Stand-in for the QQLive logging library's config (outside SDK): where the log files go, their
 * name prefix, and whether lines also go to logcat.
 */
package com.tencent.qqlive.log;

import android.content.Context;

import java.io.File;

public class LoggerConfig {
    private static final LoggerConfig INSTANCE = new LoggerConfig();

    private String mFolder;
    private String mPrefix = "QQLiveLog";
    private boolean mWriteToLogcat;
    private boolean mDebug;

    /** Sets the folder (null: the app's files dir + "/log") and returns the config to refine. */
    public static LoggerConfig initLogger(Context context, String rootPath) {
        String folder = rootPath;
        if (folder == null && context != null) {
            folder = new File(context.getFilesDir(), "log").getAbsolutePath();
        }
        INSTANCE.mFolder = folder;
        return INSTANCE;
    }

    public static String getLogFolder() {
        return INSTANCE.mFolder;
    }

    static LoggerConfig get() {
        return INSTANCE;
    }

    public LoggerConfig setLogFilePrefix(String prefix) {
        if (prefix != null && !prefix.isEmpty()) {
            mPrefix = prefix;
        }
        return this;
    }

    public LoggerConfig setWriteToLogcat(boolean writeToLogcat) {
        mWriteToLogcat = writeToLogcat;
        return this;
    }

    public LoggerConfig setDebug(boolean debug) {
        mDebug = debug;
        return this;
    }

    String getPrefix() {
        return mPrefix;
    }

    boolean isWriteToLogcat() {
        return mWriteToLogcat;
    }

    boolean isDebug() {
        return mDebug;
    }
}
