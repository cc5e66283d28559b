/*
 * Builds, and creates on disk, the dailylog directory tree for logs, crash files and screen
 * captures. getRootPath picks <legacy external>/ktcp_video or, failing that, the files directory;
 * it lets VendorConfig replace that root and then appends dailylog. Each public getter appends its
 * own subfolders and passes the result through makeDirs. Paths are recomputed, and the root
 * logged, on every call.
 */
package com.lanvenex.tvagent.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.lanvenex.aiagent.base.utils.StorageUtils;
import com.lanvenex.tvagent.vendor.VendorConfig;

import java.io.File;

/**
 * 日志相应路径定义
 *
 */
public final class DailyLogPaths {

    private static final String TAG = "DailyLogPaths";
    private static final String SEP = File.separator;
    private static final String DIR_DAILY_LOG = "dailylog";
    private static final String ROOT_APP_VIDEO = "ktcp_video";

    private static String getRootPath(Context context) {
        String root = StorageUtils.getLegacyExternalStorageDirectory();
        if (!TextUtils.isEmpty(root)) {
            root = new StringBuilder().append(root).append(SEP)
                    .append(ROOT_APP_VIDEO).toString();
        } else {
            root = StorageUtils.getFilesDirectory();
        }
        // The vendor hook receives the chosen root, and its return value replaces it entirely.
        root = VendorConfig.usingSpecialDataDirForLog(root);

        root = new StringBuilder().append(root)
                .append(SEP).append(DIR_DAILY_LOG).toString();
        Log.i(TAG, "getRootDir, path=" + root);
        return root;
    }

    public static String getRootDir(Context context) {
        return makeDirs(getRootPath(context));
    }

    /**
     * Not created here; only the public getters call makeDirs.
     */
    private static String getAppPath(Context context, String appName) {
        return new StringBuilder().append(getRootPath(context))
                .append(SEP).append(appName).toString();
    }

    public static String getAppDir(Context context, String appName) {
        return makeDirs(getAppPath(context, appName));
    }

    public static String getXLogDir(Context context, String appName) {
        // Layout example: <root>/dailylog/<appName>/dailylognew.
        return makeDirs(new StringBuilder().append(getAppPath(context, appName))
                .append(SEP).append("dailylognew").toString());
    }

    public static String getCrashLogDir(Context context, String appName) {
        return makeDirs(new StringBuilder().append(getAppPath(context, appName))
                .append(SEP).append("crashlog").toString());
    }

    public static String getScreenCapDir(Context context, String appName) {
        return makeDirs(new StringBuilder().append(getAppPath(context, appName))
                .append(SEP).append("screencap").toString());
    }

    public static String getProcessXLogDir(Context context, String appname, String process) {
        String path = getXLogDir(context, appname);
        if (!TextUtils.isEmpty(process)) {
            // Colons become underscores, so a process named com.app:remote gets the subfolder
            // com.app_remote; a null or empty process name uses the xlog directory itself.
            process = process.replaceAll(":", "_");
            path = new StringBuilder().append(path).append(SEP)
                    .append(process).toString();
        }
        return makeDirs(path);
    }

    public static String getProcessXLogCacheDir(Context context, String process) {
        // Returns "" and creates nothing when the internal files directory is missing, unreadable
        // or unwritable; otherwise returns <filesDir>/xlog, or <filesDir>/xlog/<process> with
        // colons turned into underscores.
        String path = "";
        File f = context.getFilesDir();
        if (null != f && f.exists() && f.canRead() && f.canWrite()) {
            path = new StringBuilder().append(f.getAbsolutePath())
                    .append(SEP).append("xlog").toString();

            if (!TextUtils.isEmpty(process)) {
                process = process.replaceAll(":", "_");
                path = path + SEP + process;
            }
            path = makeDirs(path);
        }
        return path;
    }

    private static String makeDirs(String path) {
        // The mkdirs result is not checked, so the path is returned even if creation failed, and
        // callers cannot rely on the directory existing.
        File f = new File(path);
        if (!f.exists()) {
            f.mkdirs();
        }
        return path;
    }
}
