/*
 * Routes application log calls to the shared Logger once a static init(VBLogConfig) has configured
 * LoggerConfig and Logger from the config, and also packages and deletes log files. Callers reach
 * the single instance through getInstance(). The string-tag and VBLogTag overloads of v, d, i, w
 * and e each pass a fixed level code to Logger and may then hand the tags and message to Checker.
 * The f-suffixed methods and the Throwable overloads first build a message string and then funnel
 * into the string-tag overloads. The static sLogConfig and mContext set by init are read by later
 * calls, so init should run first; before it, v and d are not filtered and Checker is never
 * called.
 */
package com.tencent.qqlive.modules.vb.log;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.qqlive.log.Logger;
import com.tencent.qqlive.log.LoggerConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 日志实现类
 */
public class VBLog {

    /**
     * Tag used for the error entries written when a format template fails or zip packaging throws.
     */
    private static final String DEFAULT_TAG = "VBLog";
    /**
     * Null until init runs; each logging method treats null as no level filtering and no checking.
     */
    private static VBLogConfig sLogConfig;

    /**
     * Application taken from the config; read only by getLogZipPath to reach the internal files
     * directory.
     */
    private static Context mContext;

    /**
     * Holder-class idiom: the instance is created when LogImplHolder is first loaded on the first
     * call here, and JVM class initialisation makes that happen once even across threads.
     */
    public static VBLog getInstance() {
        return LogImplHolder.sInstance;
    }

    private VBLog(){
        // no instance

    }

    /**
     * Each call replaces the static config. The async-init flag is set on Logger before
     * LoggerConfig.initLogger runs, and async writing is set on the Logger instance afterwards.
     */
    public static void init(VBLogConfig config) {
        sLogConfig = config;
        String logRootPath = config.getFolderPath();
        // An empty folder path is passed to LoggerConfig.initLogger as null rather than as an
        // empty string.
        if (TextUtils.isEmpty(logRootPath)) {
            logRootPath = null;
        }
        mContext = config.getApplication();
        Logger.setAsyncInit(config.isAsyncInit()); // 设置异步初始化
        // The config's debug flag drives both logcat mirroring and the logger's own debug setting.
        LoggerConfig.initLogger(config.getApplication(), logRootPath).setLogFilePrefix(config.getLogFilePrefix()).setWriteToLogcat(config.isDebug()).setDebug(config.isDebug()); //初始化LoggerConfig
        Logger.getInstance().setAsyncWrite(config.isAsyncWrite());
    }

    /**
     * Verbose and debug output is dropped entirely when a config exists and is not in debug mode;
     * with no config yet, it still goes to Logger.
     */
    public void v(String tag, String msg) {

        if (sLogConfig != null && !sLogConfig.isDebug()) {
            return;
        }
        Logger.getInstance().log(null, tag, msg, 0);
        // Reaching this point with a config means debug is on, so only the open-log-check flag is
        // tested.
        if (sLogConfig != null && sLogConfig.isOpenLogCheck()) {
            Checker.check(new String[] {tag}, msg);
        }
    }

    public void d(String tag, String msg) {
        if (sLogConfig != null && !sLogConfig.isDebug()) {
            return;
        }
        Logger.getInstance().log(null, tag, msg, 1);
        if (sLogConfig != null && sLogConfig.isOpenLogCheck()) {
            Checker.check(new String[] {tag}, msg);
        }
    }

    /**
     * Info, warn and error are always written; unlike v and d, they call Checker only when the
     * config is in debug mode and log checking is open.
     */
    public void i(String tag, String msg) {
        Logger.getInstance().log(null, tag, msg, 2);
        if (sLogConfig != null && sLogConfig.isDebug() && sLogConfig.isOpenLogCheck()) {
            Checker.check(new String[] {tag}, msg);
        }
    }

    public void w(String tag, String msg) {
        Logger.getInstance().log(null, tag, msg, 3);
        if (sLogConfig != null && sLogConfig.isDebug() && sLogConfig.isOpenLogCheck()) {
            Checker.check(new String[] {tag}, msg);
        }
    }

    public void e(String tag, String msg) {
        Logger.getInstance().log(null, tag, msg, 4);
        if (sLogConfig != null && sLogConfig.isDebug() && sLogConfig.isOpenLogCheck()) {
            Checker.check(new String[] {tag}, msg);
        }
    }

    /**
     * LogTagHelper turns the tag into an array whose first three entries go to Logger separately,
     * while the whole array goes to Checker; the gating matches the string-tag v.
     */
    public void v(VBLogTag tag, String msg) {
        if (sLogConfig != null && !sLogConfig.isDebug()) {
            return;
        }
        String[] tags = LogTagHelper.getLogTags(tag);
        Logger.getInstance().log(tags[0], tags[1], tags[2], msg, 0);
        if (sLogConfig != null && sLogConfig.isOpenLogCheck()) {
            Checker.check(tags, msg);
        }
    }

    public void d(VBLogTag tag, String msg) {
        if (sLogConfig != null && !sLogConfig.isDebug()) {
            return;
        }
        String[] tags = LogTagHelper.getLogTags(tag);
        Logger.getInstance().log(tags[0], tags[1], tags[2], msg, 1);
        if (sLogConfig != null && sLogConfig.isOpenLogCheck()) {
            Checker.check(tags, msg);
        }
    }

    public void i(VBLogTag tag, String msg) {
        String[] tags = LogTagHelper.getLogTags(tag);
        Logger.getInstance().log(tags[0], tags[1], tags[2], msg, 2);
        if (sLogConfig != null && sLogConfig.isDebug() && sLogConfig.isOpenLogCheck()) {
            Checker.check(tags, msg);
        }
    }

    public void w(VBLogTag tag, String msg) {
        String[] tags = LogTagHelper.getLogTags(tag);
        Logger.getInstance().log(tags[0], tags[1], tags[2], msg, 3);
        if (sLogConfig != null && sLogConfig.isDebug() && sLogConfig.isOpenLogCheck()) {
            Checker.check(tags, msg);
        }
    }

    public void e(VBLogTag tag, String msg) {
        String[] tags = LogTagHelper.getLogTags(tag);
        Logger.getInstance().log(tags[0], tags[1], tags[2], msg, 4);
        if (sLogConfig != null && sLogConfig.isDebug() && sLogConfig.isOpenLogCheck()) {
            Checker.check(tags, msg);
        }
    }

    /**
     * Logs only the stack trace: the empty message makes buildLogContentWithThrowable return
     * Log.getStackTraceString(tr) alone.
     */
    public void e(String tag, Throwable tr) {
        e(tag,"",tr);
    }

    public void e(String tag, String msg, Throwable tr) {
        e(tag, buildLogContentWithThrowable(tr, msg));
    }

    /**
     * A null format logs nothing; an empty format still logs, with an empty message, because
     * buildLogContentWithFormat returns an empty string for it.
     */
    public void vf(String tag, String format, Object... args) {
        if (format != null) {
            v(tag, buildLogContentWithFormat(format, args));
        }
    }

    public void df(String tag, String format, Object... args) {
        if (format != null) {
            d(tag, buildLogContentWithFormat(format, args));
        }
    }

    public void iff(String tag, String format, Object... args) {
        if (format != null) {
            i(tag, buildLogContentWithFormat(format, args));
        }
    }

    public void wf(String tag, String format, Object... args) {
        if (format != null) {
            w(tag, buildLogContentWithFormat(format, args));
        }
    }

    public void ef(String tag, String format, Object... args) {
        if (format != null) {
            e(tag, buildLogContentWithFormat(format, args));
        }
    }

    private String buildLogContentWithFormat(String format, Object... args) {
        if (!TextUtils.isEmpty(format)) {
            try {
                return String.format(format, args);
            } catch (Throwable e) {
                StringBuilder builder = new StringBuilder();
                builder.append("异常字符串模板:");
                builder.append(format);
                builder.append("\n");
                builder.append("异常模板参数：");
                int size = args.length;
                for (int i = 0; i < size; i++) {
                    if (args[i] != null) {
                        builder.append(args[i].toString());
                    } else {
                        builder.append("null");
                    }
                    if (i < size - 1) {
                        builder.append(",");
                    }
                }
                builder.append("\n");
                e(DEFAULT_TAG, builder.toString(), e);
            }
        }

        return "";
    }

    /**
     * There are four cases. Both absent gives an empty string; only tr gives its stack trace; only
     * msg gives msg; both give msg, a newline and the trace, e.g. "load failed\n" followed by the
     * trace text.
     */
    public String buildLogContentWithThrowable(Throwable tr, String msg) {
        if (tr == null && TextUtils.isEmpty(msg)) {
            return "";
        }
        if (TextUtils.isEmpty(msg)) {
            return Log.getStackTraceString(tr);
        }
        if (tr == null ) {
            return msg;
        }
        return msg + "\n" + Log.getStackTraceString(tr);
    }

    /**
     * Runs both the log folder and the zip folder through deleteFile, which deletes files only, so
     * the directory trees remain; a null or empty path is skipped.
     */
    public void clear() {
        String path = getLogFolderPath();
        if (path != null && path.length() > 0) {
            File pathFile = new File(path);
            deleteFile(pathFile);
        }

        String zipPath = getLogZipPath();
        if (zipPath != null && zipPath.length() > 0) {
            File zipFile = new File(zipPath);
            deleteFile(zipFile);
        }
    }

    public void quit() {
        Logger.getInstance().quit();
    }

    public boolean syncFlush(long timeout) {
        return Logger.getInstance().syncFlush(timeout);
    }

    /**
     * Returns the absolute path of a new, uniquely named log*.zip in the zip folder, or null if
     * packaging throws; that failure is logged through e.
     */
    public String syncGetLogZipFilePath() {
        String zipPath = getLogZipPath();
        String logFile = null;
        File logPath = new File(zipPath);
        // createTempFile throws when its directory is missing, so the zip folder is created first.
        if (!logPath.exists()) {
            logPath.mkdirs();
        }
        // Logger is flushed synchronously before packageLog reads the log files.
        Logger.getInstance().syncFlush(0);
        FileOutputStream fos = null;
        try {
            File zipFile = File.createTempFile("log", ".zip", logPath);
            fos = new FileOutputStream(zipFile);
            Logger.getInstance().packageLog(fos, false, 0L, null);
            fos.flush();
            logFile = zipFile.getAbsolutePath();
        } catch (Exception e) {
            e(DEFAULT_TAG, "日志zip文件打包失败", e);
        } finally {
            // Closing in finally releases the stream whether packaging succeeded or threw; a
            // failed close does not change the returned path.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    // 关闭失败时忽略
                }
            }
        }
        return logFile;
    }

    public String getLogFolderPath() {
        return LoggerConfig.getLogFolder();
    }


    /**
     * From Android Q on, or when external storage is not mounted, zips go to a logzip folder in
     * the app's internal files directory, so clear() empties only that folder there.
     */
    private String getLogZipPath() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                || !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return new File(mContext.getFilesDir(), "logzip").getAbsolutePath();
        }
        // Below Android Q, with external storage mounted, zips go to a fixed folder under the
        // external storage root.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/tencent/qqlive/logzip";

    }

    /**
     * Descends recursively into directories and deletes each plain file. listFiles can return null
     * on an I/O error, and that case is treated as an empty directory.
     */
    private void deleteFile(File file) {
        if (file.exists()) {
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                if (files != null) {
                    for (File f : files) {
                        deleteFile(f);
                    }
                }
            } else {
                file.delete();
            }
        }
    }

    private static class LogImplHolder {
        private static VBLog sInstance = new VBLog();
    }
}
