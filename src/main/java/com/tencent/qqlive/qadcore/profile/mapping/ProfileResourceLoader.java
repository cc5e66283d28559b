/*
 * Downloads or reuses the local file for each item of a ProfileMapping, in list order, and reports
 * progress to a ResourceLoadListener. loadResource stops any running Task, then runs a new one
 * through ProfileUtils.execTask. The Task walks the items and calls fetchToFile for each one,
 * which returns an existing cache file or downloads through doRequest and checks the MD5. A single
 * Session per task carries the current item and its file or error code to mainHandler, which maps
 * message types to listener calls. Tasks are stopped through their volatile keepRunning flag.
 */
package com.tencent.qqlive.qadcore.profile.mapping;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.qqlive.qadcore.profile.ProfileUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.io.File;
import java.io.InputStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 资源加载器
 */
public class ProfileResourceLoader {

    private static final String TAG = ProfileResourceLoader.class.getSimpleName();

    private static ProfileResourceLoader mInstance;

    /**
     * Last task started by loadResource, kept so that it can be stopped; each new call replaces
     * it.
     */
    private Task mRunningTask;

    /**
     * dispatchMessage runs this synchronously on the task thread. START calls onStart and then
     * returns at the item check, because no item is set yet. FINISH reaches onFinish only if at
     * least one non-null item was processed, so an empty item list gives onStart but no onFinish.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (!(msg.obj instanceof Session)) {
                return;
            }
            Session session = (Session) msg.obj;
            ResourceLoadListener thisListener = session.listener;

            if (thisListener == null) {
                QAdLog.w(TAG, "mainHandler cancel: listener is null, msg=" + msg.what);
                return;
            }
            if (msg.what == MessageType.START) {
                thisListener.onStart();
            }

            ProfileMappingItem thisItem = session.item;
            if (thisItem == null) {
                QAdLog.w(TAG, "mainHandler cancel: item is null, msg=" + msg.what);
                return;
            }

            if (msg.what == MessageType.LOAD_START) {
                session.listener.onLoadStart(thisItem.getUrl());

            } else if (msg.what == MessageType.LOAD_FAILED) {
                session.listener.onLoadFailed(thisItem.getUrl(), session.code);

            } else if (msg.what == MessageType.LOAD_FINISH) {
                session.listener.onLoadFinish(thisItem.getUrl(), session.result);
            } else if (msg.what == MessageType.FINISH) {
                session.listener.onFinish();
            }
        }
    };

    public static synchronized ProfileResourceLoader getInstance() {
        if (mInstance == null) {
            mInstance = new ProfileResourceLoader();
        }
        return mInstance;
    }

    public void abortLoad() {
        QAdLog.i(TAG, "abortLoad");
        if (mRunningTask != null) {
            mRunningTask.stop();
        }
    }

    /**
     * Passes a null key to clearCacheDir, whereas the mapping loader clears by profile key.
     */
    public void clear() {
        ProfileUtils.clearCacheDir(null);
    }


    public interface ResourceLoadListener extends ProfileLoadListener<File> {
        void onStart();

        void onFinish();
    }

    /**
     * One instance per task is reused for every item, so result and code keep the previous item's
     * values until they are overwritten.
     */
    private class Session {
        public ProfileMappingItem item;
        public ResourceLoadListener listener;
        public File result;
        public int code;
    }

    public class Task implements Runnable {
        ProfileMapping mapping;
        ResourceLoadListener listener;
        /**
         * Set true at the start of run and cleared by stop(); checked before each item and after
         * each fetch.
         */
        volatile boolean keepRunning;

        public Task(ProfileMapping mapping, ResourceLoadListener listener) {
            this.mapping = mapping;
            this.listener = listener;
        }

        @Override
        public void run() {
            // The listener hears nothing in this case, not even onStart.
            if (mapping == null || mapping.mappingItems == null) {
                QAdLog.w(TAG, "task cancel: mapping or items is null");
                return;
            }
            keepRunning = true;
            File result;
            Session session = new Session();
            session.listener = listener;

            mainHandler.dispatchMessage(mainHandler.obtainMessage(MessageType.START, session));

            for (ProfileMappingItem item : mapping.mappingItems) {

                if (!keepRunning) {
                    QAdLog.w(TAG, "task stop!");
                    return;
                }

                if (item == null) {
                    continue;
                }

                session.item = item;
                mainHandler.dispatchMessage(mainHandler.obtainMessage(MessageType.LOAD_START, session));
                // Blocking fetch that stop does not interrupt, but the check after it suppresses
                // this item's result and the final FINISH.
                result = fetchToFile(item);
                if (!keepRunning) {
                    QAdLog.w(TAG, "task stop! cancel");
                    return;
                }

                if (result != null) {
                    session.result = result;
                    mainHandler.dispatchMessage(mainHandler.obtainMessage(MessageType.LOAD_FINISH, session));
                } else {
                    // The listener sees -1 for every failure; the detailed code stays on the item
                    // through setError.
                    session.code = -1;
                    mainHandler.dispatchMessage(mainHandler.obtainMessage(MessageType.LOAD_FAILED, session));
                }
            }
            mainHandler.dispatchMessage(mainHandler.obtainMessage(MessageType.FINISH, session));

        }

        /**
         * Returns 0 on success, 1005 for a null url or any exception, 1004 when no stream comes
         * back and 1006 when writing fails. On an exception, a partly written file is deleted.
         */
        private int doRequest(String url, File file) {
            if (url == null) {
                return 1005;
            }
            InputStream inputStream = ProfileUtils.fetchUrl(url);
            if (inputStream == null) {
                return 1004;
            }
            try {
                if (!file.exists()) {
                    // Missing directories and the file are created first; failures here are only
                    // logged and the write is still attempted.
                    if (file.getParentFile() != null && !file.getParentFile().exists()) {
                        if (!file.getParentFile().mkdirs()) {
                            QAdLog.d(TAG, "doJsRequest make parent failed:" + file.getAbsolutePath());
                        }
                    }
                    if (!file.createNewFile()) {
                        QAdLog.d(TAG, "doJsRequest make new file failed:" + file.getAbsolutePath());
                    }
                }
                boolean isOK = ProfileUtils.cacheInputStreamToFile(inputStream, file);
                if (isOK) {
                    return 0;
                } else {
                    return 1006;
                }
            } catch (Exception e) {
                QAdLog.i(TAG, e.getMessage());

                if (file.exists()) {
                    if (!file.delete()) {
                        QAdLog.d(TAG, "doJsRequest delete file failed:" + file.getAbsolutePath());
                    }
                }
                return 1005;
            }

        }

        /**
         * Returns the file or null. An existing cache file is returned as it is, without an MD5
         * check and with a cost near 0 ms, and an item with no cache file is never downloaded.
         */
        private File fetchToFile(ProfileMappingItem item) {
            if (item == null || item.getUrl() == null) {
                return null;
            }

            long costStartTime = System.currentTimeMillis();

            File file = item.getCacheFile();
            if (file != null) {
                if (file.exists()) {
                    try {
                        QAdLog.i(TAG, "fetchToFile - cache hit success: " + file);
                        item.setCost(System.currentTimeMillis() - costStartTime);
                        return file;
                    } catch (Exception e) {
                        QAdLog.e(TAG, e, "fetchToFile - Read cache exception");
                    }
                }

                int error = doRequest(item.getUrl(), file);
                if (error == 0) {
                    // Checked only when the mapping gives an MD5, and compared ignoring case. A
                    // mismatch deletes the file, or schedules its deletion at exit, and records
                    // 1003.
                    if (!TextUtils.isEmpty(item.getMd5())) {
                        String md5Str = ProfileUtils.getFileMD5(file);
                        if (!item.getMd5().equalsIgnoreCase(md5Str)) {
                            QAdLog.w(TAG, "fetchToFile - check md5 failed, mapping md5: " + item.getMd5() + " file md5:" + md5Str);
                            // remove the corrupted file now so it is not served as a cache hit next time
                            if (!file.delete()) {
                                file.deleteOnExit();
                            }
                            item.setError(1003);
                            return null;
                        }
                    }

                    // Cost covers the download and the MD5 check, in ms.
                    item.setCacheFile(file);
                    item.setCost(System.currentTimeMillis() - costStartTime);
                    QAdLog.i(TAG, "fetchToFile - success, load h5 resource to: " + file);
                    return file;

                } else {
                    item.setError(error);
                    QAdLog.w(TAG, "fetchToFile - failed, error: " + error);
                }
            }
            return null;
        }

        /**
         * Only flips the flag; the loop notices at its next check.
         */
        public synchronized void stop() {
            keepRunning = false;
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface MessageType {
        int START = 0;
        int LOAD_START = 1;
        int LOAD_FAILED = 2;
        int LOAD_FINISH = 3;
        int FINISH = 4;
    }

    public void loadResource(ProfileMapping mapping, ResourceLoadListener listener) {
        // The previous task is stopped before the new one starts; its current fetch still
        // completes but reports nothing.
        if (mRunningTask != null) {
            mRunningTask.stop();
        }
        Task task = new Task(mapping, listener);
        ProfileUtils.execTask(task);
        mRunningTask = task;
        QAdLog.i(TAG, "loadResource");
    }

    /**
     * Private, so instances come only from getInstance.
     */
    private ProfileResourceLoader() {

    }
}
