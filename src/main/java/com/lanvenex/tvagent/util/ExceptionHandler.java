/*
 * Writes a crash report for any exception that reaches this handler, then hands the same exception
 * on to whichever default handler was installed when the class was loaded. The constructor records
 * the app and device details used in the report header, sets the log directory and starts a
 * background thread that deletes logs older than five days. The cleanup and the crash write both
 * lock mLock, so a crash during cleanup waits until it finishes. Each report holds a header, the
 * stack trace and the newest part of a logcat dump taken when the crash happens.
 */
package com.lanvenex.tvagent.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.format.Time;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.time.TimeFormatter;
import com.lanvenex.tvagent.config.TVAgentHelper;
import com.tencent.qmethod.pandoraex.monitor.InstalledAppListMonitor;
import com.tencent.qmethod.pandoraex.monitor.RuntimeMonitor;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * 异常日志捕获处理
 */
public class ExceptionHandler implements Thread.UncaughtExceptionHandler {
    private static final String LINE_SEPARATOR = System.getProperty("line.separator");
    /** 日志超期5天删除(5天 = 5 * 24 * 60 * 60 * 1000) */
    private static final long LOG_OUT_TIME = 432000000L;
    /** logcat debug 缓存 单次输出的字符数(200K) */
    private static final int MAX_LOG_MESSAGE_LENGTH = 200000;
    /**
     * Static but overwritten by every constructor, so all instances log under the tag passed most
     * recently.
     */
    public static String TAG = "TVCommonExcep";
    /** 默认处理: 该对象在初始化前赋值，可以得到默认的异常处理类 */
    private static final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    private String mAppName;
    private String verName;
    private int verCode;
    private String phoneModel;
    private String phoneSdk;
    /** 日志文件夹路径 */
    private String mLogDir = Environment.getRootDirectory().getAbsolutePath();
    private final Object mLock = new Object();

    /**
     * 构造器
     */
    public ExceptionHandler(Context context, String logDir, String tag) {
        // 获得包管理器
        PackageManager mPm = context.getPackageManager();
        // Any failure while reading package info leaves the remaining fields unset, skips the
        // cleanup thread and is only logged, so the constructor never throws from this block.
        try {
            // 得到该应用的信息
            PackageInfo mPackageInfo = InstalledAppListMonitor.getPackageInfo(mPm, context.getPackageName(), 0);
            mAppName = context.getPackageName();
            verName = mPackageInfo.versionName;
            verCode = mPackageInfo.versionCode;
            phoneModel = TVAgentHelper.getModel();
            phoneSdk = Build.VERSION.SDK;
            TAG = tag;
            // Taken under the lock so the cleanup thread and the crash path see the new directory.
            synchronized (mLock) {
                mLogDir = logDir;
            }
            // 删除过期日志
            new Thread() {
                @Override
                public void run() {
                    deleteOutLogs();
                }
            }.start();
        } catch (Exception e) {
            ALog.e(TAG, "Exception: " + e.getMessage());
        }
    }

    /**
     * A file counts as expired when its last-modified time is more than LOG_OUT_TIME before now; a
     * file modified six days ago is 518400000 ms old, which exceeds 432000000, so it is deleted.
     * lastModified returns 0 for an unreadable entry, which also makes it look expired. A missing
     * or unlistable directory gives a null array, and the method returns without deleting
     * anything.
     */
    private void deleteOutLogs() {
        synchronized (mLock) {
            File root = new File(mLogDir);
            try {
                final long currTime = System.currentTimeMillis();
                File[] outLogs = root.listFiles(new FilenameFilter() {
                    @Override
                    public boolean accept(File dir, String filename) {
                        File targetFile = new File(dir.getAbsolutePath() + "/" + filename);
                        return currTime - targetFile.lastModified() > LOG_OUT_TIME;
                    }
                });
                if (outLogs == null) {
                    return;
                }
                for (File outlog : outLogs) {
                    outlog.delete();
                }
            } catch (Exception e) {
                ALog.e(TAG, "Exception: " + e.toString());
            }
        }
    }

    /**
     * 捕获当前 logcat 日志（logcat -d）
     */
    public StringBuilder getLog() {
        // Holds whatever was read before an IOException, so a failed read still returns a partial
        // or empty dump.
        StringBuilder log = new StringBuilder();
        BufferedReader bufferedReader = null;
        Process process = null;
        InputStream inputStream = null;
        try {
            List<String> commandList = new ArrayList<String>();
            commandList.add("logcat");
            // With -d, logcat dumps its current buffer and exits, so the read loop below ends at
            // end of stream instead of blocking.
            commandList.add("-d");
            process = RuntimeMonitor.exec(Runtime.getRuntime(), commandList.toArray(new String[0]));
            inputStream = process.getInputStream();
            // readLine removes the line ends, so the loop appends the platform separator back
            // after each line.
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream, Charset.forName("UTF-8")));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                log.append(line);
                log.append(LINE_SEPARATOR);
            }
        } catch (IOException e) {
            ALog.e(TAG, e.toString());
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Destroying the process after the streams are closed ensures the child logcat does
            // not outlive this call.
            if (process != null) {
                process.destroy();
            }
        }
        return log;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // 获取系统报错日志
        final Writer result = new StringWriter();
        // The stack trace is rendered into memory before the lock is taken, so it exists even if
        // the file write below fails.
        final PrintWriter printWriter = new PrintWriter(result);
        throwable.printStackTrace(printWriter);
        synchronized (mLock) {
            // 写入日志文件
            FileOutputStream fileOutputStream = null;
            OutputStreamWriter outputStreamWriter = null;
            BufferedWriter bufferedWriter = null;
            String currDate;
            try {
                File logDir = new File(mLogDir);
                // 判断文件夹是否存在
                if (!logDir.isDirectory() && !logDir.exists() && !logDir.mkdirs()) {
                    throw new IOException("log folder unavailable: " + mLogDir);
                }
                Time time = new Time();
                time.setToNow();
                currDate = time.format("%Y-%m-%d %H:%M:%S");
                // 创建文件
                String fileName = TimeFormatter.currentSimple2() + ".txt";
                File errorLogFile = new File(mLogDir, fileName);
                // If a file with this name already exists, nothing is written for this crash
                // rather than overwriting the earlier report.
                if (!errorLogFile.createNewFile()) {
                    throw new IOException("log file already exists: " + fileName);
                }
                fileOutputStream = new FileOutputStream(errorLogFile.getAbsolutePath());
                outputStreamWriter = new OutputStreamWriter(fileOutputStream, Charset.forName("UTF-8"));
                bufferedWriter = new BufferedWriter(outputStreamWriter);
                bufferedWriter.write("\t\r\n==================LOG=================" + "\t\r\n");
                bufferedWriter.write("APP_NAME:" + mAppName + "|APP_VERSION:" + verName + "|" + verCode + "\t\r\n");
                bufferedWriter.write("PHONE_MODEL:" + phoneModel + "\t\r\n");
                bufferedWriter.write("ANDROID_SDK:" + phoneSdk + "\t\r\n");
                bufferedWriter.write(currDate + "\t\r\n");
                bufferedWriter.write(result.toString());
                bufferedWriter.write("\t\r\n--------------------------------------" + "\t\r\n");
                // Flushed before running logcat, so the header and stack trace reach the file even
                // if collecting the log fails.
                bufferedWriter.flush();

                // 获取日志，并写入文件
                StringBuilder logSb = getLog();
                // Only the newest MAX_LOG_MESSAGE_LENGTH characters are kept: a 250000-character
                // dump has its first 50000 removed, leaving the last 200000.
                int delete = logSb.length() - MAX_LOG_MESSAGE_LENGTH;
                if (delete > 0) {
                    logSb.delete(0, delete);
                }
                bufferedWriter.write(logSb.toString());
                bufferedWriter.flush();
            } catch (Exception e) {
                e.printStackTrace();
                ALog.e(TAG, e.getMessage());
            } finally {
                try {
                    if (bufferedWriter != null) {
                        bufferedWriter.close();
                    }
                    if (outputStreamWriter != null) {
                        outputStreamWriter.close();
                    }
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                } catch (IOException e) {
                    ALog.e(TAG, e.getMessage());
                }
            }
        }

        // Runs whether or not the report was written, so the crash still goes through the previous
        // default handling.
        defaultHandler.uncaughtException(thread, throwable);
    }
}
