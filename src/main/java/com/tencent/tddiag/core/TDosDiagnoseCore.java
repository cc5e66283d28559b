/*
 * Every entry point needs init to have run first; otherwise it throws IllegalStateException.
 * onPush and uploadLog fill a task with client info and a key, save it and queue runTask, while
 * sync queues tasks loaded from storage. All tasks run on one single-thread executor, one at a
 * time in the order they were queued. runTask has no success path: each of its returns goes
 * through fail, which reports the failure, saves or deletes the task and tells the task's
 * listener.
 */
package com.tencent.tddiag.core;

import android.content.Context;
import android.os.Build;

import com.tencent.tddiag.TDDiagConfig;
import com.tencent.tddiag.protocol.ClientInfo;
import com.tencent.tddiag.protocol.UploadListener;
import com.tencent.tddiag.protocol.UploadLogFailReasonType;
import com.tencent.tddiag.protocol.UploadType;
import com.tencent.tddiag.upload.LoadTasksResult;
import com.tencent.tddiag.upload.UploadStatusHelper;
import com.tencent.tddiag.upload.UploadTask;
import com.tencent.tddiag.upload.UploadTaskHelperKt;
import com.tencent.tddiag.util.LogUtil;
import com.tencent.tddiag.util.RequestUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Runs the log uploads: a task's log files are packed into a zip in the cache directory and the
 * server is told how the upload went. Saved tasks that failed on the network or server are run
 * again by sync. The storage an upload goes to is handed out by the log servers with a ticket,
 * which can't be had here: a packed task ends with a server failure and is kept for the next try.
 */
public class TDosDiagnoseCore {
    private static final String TAG = "tddiag.core";
    private static final int STATUS_RETRY = 3;

    /**
     * The application context, set by init.
     */
    public static Context context;

    private static TDDiagConfig sConfig;
    private static boolean sIsMainProcess;
    /**
     * Volatile and never null: setGuid maps null to an empty string, and clientInfo copies the
     * value on whichever thread builds the task.
     */
    private static volatile String sGuid = "";
    /**
     * One worker thread, so the packing and status sends of different tasks never overlap and run
     * in the order they were queued.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static synchronized void init(Context appContext, TDDiagConfig config, boolean isMainProcess) {
        context = appContext.getApplicationContext();
        sConfig = config;
        sIsMainProcess = isMainProcess;
        LogUtil.setLoggerAdapter(config.getLoggerAdapter());
        RequestUtil.INSTANCE.setEnvironment(config.getEnvironment());
        LogUtil.i(TAG, "init, main process: " + isMainProcess);
    }

    private static void requireInit() {
        if (context == null || sConfig == null) {
            throw new IllegalStateException("TDDiag is not initialized");
        }
    }

    public static void setGuid(String guid) {
        requireInit();
        sGuid = guid == null ? "" : guid;
    }

    /**
     * A pushed command asks for the logs of a time range: {"taskId":1,"startTime":0,"endTime":0}.
     */
    public static void onPush(String data) {
        requireInit();
        try {
            JSONObject json = new JSONObject(data);
            UploadTask task = new UploadTask();
            task.uploadType = UploadType.PULL;
            // taskId is required: a missing or non-numeric one throws JSONException and the push
            // is only logged; startTime and endTime default to 0.
            task.taskId = json.getLong("taskId");
            task.startTimestamp = json.optLong("startTime");
            task.endTimestamp = json.optLong("endTime");
            task.label = json.optString("label", "pull");
            uploadLog(task, false);
        } catch (JSONException e) {
            LogUtil.e(TAG, "bad push " + data, e);
        }
    }

    /**
     * Runs the saved tasks again (main process only); false when there is nothing to run or no
     * network.
     */
    public static boolean sync(boolean force) {
        requireInit();
        // Other processes and offline devices return false before anything is loaded, so saved
        // tasks stay where they are.
        if (!sIsMainProcess || !RequestUtil.INSTANCE.isNetworkConnected(context)) {
            return false;
        }
        LoadTasksResult result = UploadTaskHelperKt.loadTasks(context, importantLabels());
        for (final UploadTask task : result.tasks) {
            EXECUTOR.execute(() -> runTask(task));
        }
        return !result.tasks.isEmpty();
    }

    public static void uploadLog(final UploadTask task, boolean saveSync) {
        requireInit();
        // Client info and the key are filled in before the save, so the saved copy, and a later
        // sync of it, carry them.
        task.clientInfo = clientInfo();
        UploadTaskHelperKt.obtainTaskKey(task);
        UploadTaskHelperKt.save(task, context, saveSync);
        EXECUTOR.execute(() -> runTask(task));
    }

    private static Set<String> importantLabels() {
        Set<String> labels = sConfig.getImportantLabels();
        return labels == null ? Collections.<String>emptySet() : labels;
    }

    private static ClientInfo clientInfo() {
        ClientInfo info = new ClientInfo();
        info.appId = sConfig.getAppId();
        info.appVersion = sConfig.getAppVersion();
        info.guid = sGuid;
        info.brand = sConfig.getDeviceInfoAdapter().getBrand();
        info.model = sConfig.getDeviceInfoAdapter().getModel();
        info.osVersion = Build.VERSION.RELEASE;
        return info;
    }

    private static void runTask(UploadTask task) {
        UploadListener listener = task.getListener();
        if (listener != null) {
            listener.onStart();
        }
        File zip;
        try {
            zip = pack(task);
        } catch (IOException e) {
            fail(task, UploadLogFailReasonType.NO_LOG, "pack failed: " + e);
            return;
        }
        if (zip == null) {
            fail(task, UploadLogFailReasonType.NO_LOG, "no log files");
            return;
        }
        if (listener != null) {
            listener.onProgress(50);
        }
        try {
            // Only reaching the status server is checked here: an IOException is a NETWORK
            // failure, and if send returns normally the task goes on to the SERVER failure below.
            UploadStatusHelper.INSTANCE.send(UploadStatusHelper.INSTANCE.requestForStart(task), sConfig.getAppId(),
                    sConfig.getAppKey(), task.clientInfo, STATUS_RETRY);
        } catch (IOException e) {
            fail(task, UploadLogFailReasonType.NETWORK, "status server unreachable: " + e);
            return;
        }
        fail(task, UploadLogFailReasonType.SERVER, "no storage ticket for " + task.zipName);
    }

    private static void fail(UploadTask task, int reason, String message) {
        LogUtil.i(TAG, "task " + task.taskKey + " failed: " + message);
        try {
            // The fail status is sent once with no retries; if it can't be sent, that is only
            // logged, and the task is still saved or deleted.
            UploadStatusHelper.INSTANCE.send(UploadStatusHelper.INSTANCE.requestForFail(task, reason, message),
                    sConfig.getAppId(), sConfig.getAppKey(), task.clientInfo, 0);
        } catch (IOException e) {
            LogUtil.i(TAG, "fail status not sent: " + e);
        }
        // canRetry decides from the task and the reason; a retried task has its count raised
        // before the save, so the stored copy carries it.
        if (UploadTaskHelperKt.canRetry(task, reason)) {
            task.retryCount++;
            UploadTaskHelperKt.save(task, context, false);
        } else {
            UploadTaskHelperKt.delete(task, context);
        }
        UploadListener listener = task.getListener();
        if (listener != null) {
            listener.onFailure(reason);
        }
    }

    /**
     * Zips the logs of the task's time range and its extra files, up to its size limit; null when
     * there is nothing to pack.
     */
    private static File pack(UploadTask task) throws IOException {
        List<File> files = new ArrayList<>();
        // Log files are asked for only for a server-pulled task or when either bound of the time
        // range is set; any other task with both at 0 packs only its extra paths.
        if (task.uploadType == UploadType.PULL || task.startTimestamp > 0 || task.endTimestamp > 0) {
            List<File> logs = sConfig.getLoggerAdapter().getLogFiles(task.endTimestamp, task.startTimestamp);
            if (logs != null) {
                files.addAll(logs);
            }
        }
        if (task.extraPathList != null) {
            for (String path : task.extraPathList) {
                addFiles(new File(path), files);
            }
        }
        if (files.isEmpty()) {
            return null;
        }
        File dir = new File(context.getCacheDir(), "tddiag");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("no dir " + dir);
        }
        // The zip is named after the task key, so a rerun of the same task overwrites its earlier
        // zip.
        task.zipName = task.taskKey + ".zip";
        File zip = new File(dir, task.zipName);
        long limit = UploadTaskHelperKt.calculateSizeLimit(task, context);
        long total = 0;
        byte[] buffer = new byte[8192];
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (File file : files) {
                // A file that would push the total past the limit is skipped, not cut, and later
                // smaller files can still fit: with a limit of 100 and files of 60, 50 and 30
                // bytes, the 50 is skipped and the zip holds 90.
                if (!file.isFile() || total + file.length() > limit) {
                    continue;
                }
                total += file.length();
                // Entries carry only the file name; ZipOutputStream rejects a second entry with
                // the same name by throwing ZipException, which ends the task as NO_LOG.
                out.putNextEntry(new ZipEntry(file.getName()));
                try (InputStream in = new FileInputStream(file)) {
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
                out.closeEntry();
            }
        }
        // Size and path are recorded even when nothing was written; in that case the null return
        // sends the task to NO_LOG.
        task.setZipSize(zip.length());
        task.setTmpPath(zip.getAbsolutePath());
        return total == 0 ? null : zip;
    }

    private static void addFiles(File file, List<File> out) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    addFiles(child, out);
                }
            }
        } else if (file.isFile()) {
            out.add(file);
        }
    }
}
