/*
 * Collects the daily, crash and logcat folders named by the host dependency into one zip under the
 * voice zip log folder. It then uploads the zip with FileUploader and reports the outcome through
 * reportEagleEye. doUploadLog only checks the dependency and the busy flag on the caller's thread;
 * packing and upload run on the IO pool, and the FileUploader listener ends the run. mUploading is
 * set before the work starts and cleared when packing throws an IOException or when the listener
 * finishes, so a call made while a run is active is skipped.
 */
package com.lanvenex.aiagent.logupload.logmanage;

import android.content.Context;
import android.os.SystemClock;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.net.FileUploader;
import com.lanvenex.aiagent.base.thread.ThreadPool;
import com.lanvenex.aiagent.logupload.depend.LogUploadDepend;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Packs the agent's logs (daily logs, crash logs, logcat dumps) into one zip in the voice zip log
 * folder and uploads it to the log server of the video domain. The outcome goes to the error
 * report of the host.
 */
public class LogUploadManager {

    private static final String TAG = "LogUploadManager";
    private static final String UPLOAD_PATH = "/i-tvbin/log/upload_log";
    private static final int REPORT_TYPE = 1;
    private static final String REPORT_FEATURE = "voice_log_upload";

    private static final LogUploadManager INSTANCE = new LogUploadManager();

    /**
     * True from the start of a run until packing throws an IOException or the listener finishes;
     * volatile so the IO thread's reset is seen by later callers.
     */
    private volatile boolean mUploading;

    public static LogUploadManager getInstance() {
        return INSTANCE;
    }

    public void doUploadLog(final Context context) {
        final LogUploadDepend.IDepend depend = LogUploadDepend.get();
        // No run without a host dependency, and none while another run holds the flag.
        if (depend == null || mUploading) {
            ALog.w(TAG, "doUploadLog skipped, depend=" + depend + " uploading=" + mUploading);
            return;
        }
        mUploading = true;
        ThreadPool.doIO(new Runnable() {
            @Override
            public void run() {
                final long start = SystemClock.elapsedRealtime();
                final File zip;
                try {
                    zip = pack(context, depend);
                } catch (IOException e) {
                    ALog.e(TAG, "pack logs failed: " + e);
                    // Code 1 with time 0 marks a pack failure; the listener reports 0 for success,
                    // 2 for cancel and 3 for error.
                    depend.reportEagleEye(context, REPORT_TYPE, REPORT_FEATURE, 0, 1, String.valueOf(e));
                    mUploading = false;
                    return;
                }
                new FileUploader(zip.getPath(), uploadUrl(depend), new FileUploader.Listener() {
                    @Override
                    public void onStart(String url) {
                        ALog.i(TAG, "upload start: " + url);
                    }

                    @Override
                    public void onComplete(String url, String filePath) {
                        finish(0, "");
                    }

                    @Override
                    public void onCancel(String url) {
                        finish(2, "cancelled");
                    }

                    @Override
                    public void onError(String url, Exception e) {
                        finish(3, String.valueOf(e));
                    }

                    private void finish(int errorCode, String errMsg) {
                        ALog.i(TAG, "upload finished, code=" + errorCode + " " + errMsg);
                        // The zip is deleted on complete, cancel and error alike.
                        zip.delete();
                        depend.reportEagleEye(context, REPORT_TYPE, REPORT_FEATURE,
                                (int) (SystemClock.elapsedRealtime() - start), errorCode, errMsg);
                        mUploading = false;
                    }
                }).start();
            }
        });
    }

    private static String uploadUrl(LogUploadDepend.IDepend depend) {
        // A null GUID becomes an empty string and is then URL encoded, so a GUID of "a b" is sent
        // as guid=a+b.
        String guid = depend.getGUID() == null ? "" : depend.getGUID();
        try {
            guid = URLEncoder.encode(guid, "UTF-8");
        } catch (IOException ignored) {
        }
        return depend.getScheme() + "://" + depend.getVideoDomain() + UPLOAD_PATH
                + "?guid=" + guid + "&pr=" + depend.getPr() + "&version=" + depend.getVersionName();
    }

    private static File pack(Context context, LogUploadDepend.IDepend depend) throws IOException {
        File dir = new File(depend.getVoiceZipLogDir(context));
        // The folder is created only when missing; a failure throws an IOException, which
        // doUploadLog reports as a pack failure.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // The millisecond timestamp in the name gives each run its own zip file.
        File zip = new File(dir, "voice_log_" + System.currentTimeMillis() + ".zip");
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
        try {
            addDir(out, new File(depend.getDailyLogDir(context)), "daily/");
            addDir(out, new File(depend.getCrashLogDir(context)), "crash/");
            addDir(out, new File(depend.getLogcatDir(context)), "logcat/");
        } finally {
            out.close();
        }
        return zip;
    }

    private static void addDir(ZipOutputStream out, File dir, String prefix) throws IOException {
        File[] files = dir.listFiles();
        // listFiles returns null for a missing or unreadable folder, which then adds nothing
        // instead of failing the pack.
        if (files == null) {
            return;
        }
        // One 8 KB buffer is reused for every file in this folder.
        byte[] buffer = new byte[8192];
        for (File file : files) {
            if (file.isDirectory()) {
                // Subfolders recurse with their name added to the prefix; for example, file x.log
                // in folder sub of the daily folder becomes daily/sub/x.log.
                addDir(out, file, prefix + file.getName() + "/");
                continue;
            }
            out.putNextEntry(new ZipEntry(prefix + file.getName()));
            InputStream in = new FileInputStream(file);
            try {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
            }
            out.closeEntry();
        }
    }
}
