// Stand-in for the ThumbPlayer download proxy (outside native SDK; its native download engine can't be had).
// It keeps no cache and downloads nothing: every offline download it is asked to run ends with onDownloadError
// on the main thread, the way the real proxy reports a download it can't make.
package com.tencent.thumbplayer.core.downloadproxy.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.thumbplayer.core.downloadproxy.utils.TPDLProxyLog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

class TPDownloadProxyStandIn implements ITPDownloadProxy {

    /** Error code reported for every download: no download engine. */
    static final int ERROR_NO_ENGINE = 14010001;
    private static final int ERROR_TYPE_NATIVE = 1;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final AtomicInteger mTaskId = new AtomicInteger();
    private final Map<Integer, ITPOfflineDownloadListener> mTasks = new HashMap<>();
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
        int taskId = mTaskId.incrementAndGet();
        mTasks.put(taskId, listener);
        startTask(taskId);
        return taskId;
    }

    @Override
    public synchronized int startClipOfflineDownload(String fileId, int clipCount, ITPOfflineDownloadListener listener) {
        int taskId = mTaskId.incrementAndGet();
        mTasks.put(taskId, listener);
        return taskId;
    }

    @Override
    public synchronized boolean setClipInfo(int taskId, int clipNo, String keyId, TPDownloadParam param) {
        return mTasks.containsKey(taskId);
    }

    @Override
    public synchronized int startTask(final int taskId) {
        if (!mTasks.containsKey(taskId)) {
            return -1;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                ITPOfflineDownloadListener listener;
                synchronized (TPDownloadProxyStandIn.this) {
                    listener = mTasks.remove(taskId);
                }
                if (listener != null) {
                    TPDLProxyLog.e("TPDownloadProxyStandIn", 0, "tpdlcore", "no download engine, task " + taskId);
                    listener.onDownloadError(ERROR_NO_ENGINE, ERROR_TYPE_NATIVE, "no download engine");
                }
            }
        });
        return 0;
    }

    @Override
    public synchronized void stopOfflineDownload(int taskId) {
        mTasks.remove(taskId);
    }

    @Override
    public int removeStorageCache(String resourceId) {
        return 0;
    }

    @Override
    public synchronized void updateStoragePath(String path) {
        mStoragePath = path;
    }
}
