// Replacement for the ThumbPlayer download proxy (outside native SDK; its native download engine can't be had).
// An offline download fetches its file over HTTP from the first of its URLs (a clip download: each clip's in
// turn) into the proxy's storage, named by its file id, on its own thread; its progress and its end (finished, or
// onDownloadError when a file can't be fetched) reach the listener on the main thread, as long as it runs.
package com.tencent.thumbplayer.core.downloadproxy.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.thumbplayer.core.downloadproxy.utils.TPDLProxyLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Offline downloads get increasing task ids from startOfflineDownload or startClipOfflineDownload.
 * setClipInfo fills in their clip params, which are kept in clip-number order, and nothing is
 * fetched until startTask starts a thread for the task. The task map, guarded by this object's
 * lock, is the state they share. stopOfflineDownload removes the entry, and both the read loop and
 * every callback posted to the main looper check that the id still maps to the same Task, so a
 * stopped download stops writing and reports nothing more.
 */
class TPDownloadProxyStandIn implements ITPDownloadProxy {

    /** Error code reported for a download whose file can't be fetched. */
    static final int ERROR_DOWNLOAD = 14010001;
    private static final int ERROR_TYPE_NETWORK = 2;

    /** An offline download: its file id, its listener and its clips' params by clip number. */
    private static final class Task {
        final String fileId;
        final ITPOfflineDownloadListener listener;
        final Map<Integer, TPDownloadParam> clips = new TreeMap<>();

        Task(String fileId, ITPOfflineDownloadListener listener) {
            this.fileId = fileId;
            this.listener = listener;
        }
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final AtomicInteger mTaskId = new AtomicInteger();
    private final Map<Integer, Task> mTasks = new HashMap<>();
    private final Map<String, Object> mUserData = new HashMap<>();
    private TPDLProxyInitParam mInitParam;
    private String mStoragePath;

    @Override
    public int init(Context context, TPDLProxyInitParam param) {
        mInitParam = param;
        if (param != null) {
            mStoragePath = param.getCacheDir();
        }
        return 0;
    }

    @Override
    public void setLogListener(ITPDLProxyLogListener listener) {
        TPDLProxyLog.setLogListener(listener);
    }

    @Override
    public void pushEvent(int event) {
    }

    @Override
    public synchronized void setUserData(String key, Object value) {
        mUserData.put(key, value);
    }

    @Override
    public synchronized int startOfflineDownload(String fileId, TPDownloadParam param,
            ITPOfflineDownloadListener listener) {
        int taskId = startClipOfflineDownload(fileId, 1, listener);
        mTasks.get(taskId).clips.put(0, param);
        return taskId;
    }

    @Override
    public synchronized int startClipOfflineDownload(String fileId, int clipCount, ITPOfflineDownloadListener listener) {
        int taskId = mTaskId.incrementAndGet();
        mTasks.put(taskId, new Task(fileId, listener));
        return taskId;
    }

    @Override
    public synchronized boolean setClipInfo(int taskId, int clipNo, String keyId, TPDownloadParam param) {
        Task task = mTasks.get(taskId);
        if (task != null) {
            task.clips.put(clipNo, param);
        }
        return task != null;
    }

    @Override
    public synchronized int startTask(final int taskId) {
        final Task task = mTasks.get(taskId);
        if (task == null) {
            return -1;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(taskId, task);
            }
        }, "tpdl-" + taskId).start();
        return 0;
    }

    /** Fetches each clip's file in turn, reporting progress about once a megabyte, then the end. */
    private void download(int taskId, final Task task) {
        long done = 0;
        long total = 0;
        long durationMs = 0;
        long startMs = System.currentTimeMillis();
        try {
            for (TPDownloadParam param : task.clips.values()) {
                durationMs += param.getTotalDurationMS();
                String name = task.clips.size() > 1 ? task.fileId + "." + param.getClipNo() : task.fileId;
                HttpURLConnection connection = (HttpURLConnection) new URL(param.getUrlList().get(0)).openConnection();
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + connection.getResponseCode() + " " + param.getUrlList().get(0));
                }
                total += Math.max(connection.getContentLengthLong(), 0);
                File file = new File(mStoragePath, name);
                file.getParentFile().mkdirs();
                byte[] buffer = new byte[64 * 1024];
                long reported = 0;
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        if (!isRunning(taskId, task)) {
                            return;
                        }
                        out.write(buffer, 0, n);
                        done += n;
                        if (done - reported >= 1024 * 1024) {
                            reported = done;
                            progress(taskId, task, done, total, durationMs, startMs);
                        }
                    }
                }
            }
            progress(taskId, task, done, total, durationMs, startMs);
            post(taskId, task, new Runnable() {
                @Override
                public void run() {
                    task.listener.onDownloadFinish();
                }
            });
        } catch (final IOException | RuntimeException e) {
            TPDLProxyLog.e("TPDownloadProxyStandIn", 0, "tpdlcore", "task " + taskId + ": " + e);
            post(taskId, task, new Runnable() {
                @Override
                public void run() {
                    task.listener.onDownloadError(ERROR_DOWNLOAD, ERROR_TYPE_NETWORK, String.valueOf(e));
                }
            });
        }
    }

    private void progress(int taskId, final Task task, final long done, final long total, long durationMs, long startMs) {
        final int playableMs = total > 0 ? (int) (durationMs * done / total) : 0;
        final int speedKBps = (int) (done / 1024 * 1000 / Math.max(System.currentTimeMillis() - startMs, 1));
        post(taskId, task, new Runnable() {
            @Override
            public void run() {
                task.listener.onDownloadProgressUpdate(playableMs, speedKBps, done, total, "");
            }
        });
    }

    /** Runs r on the main thread unless the task has been stopped by then. */
    private void post(final int taskId, final Task task, final Runnable r) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isRunning(taskId, task)) {
                    r.run();
                }
            }
        });
    }

    private synchronized boolean isRunning(int taskId, Task task) {
        return mTasks.get(taskId) == task;
    }

    @Override
    public synchronized void stopOfflineDownload(int taskId) {
        mTasks.remove(taskId);
    }

    /** Deletes the resource's file (or its clips' files, RESOURCE.N); -1 when one stays. */
    @Override
    public synchronized int removeStorageCache(String resourceId) {
        File[] files = mStoragePath == null ? null : new File(mStoragePath).listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            String name = files[i].getName();
            if ((name.equals(resourceId) || name.matches(java.util.regex.Pattern.quote(resourceId) + "\\.\\d+"))
                    && !files[i].delete()) {
                return -1;
            }
        }
        return 0;
    }

    @Override
    public synchronized void updateStoragePath(String path) {
        mStoragePath = path;
    }
}
