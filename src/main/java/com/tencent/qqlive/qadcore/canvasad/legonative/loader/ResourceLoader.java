/*
 * Loads images and video files for a url on behalf of listeners, with one in-flight session per
 * url shared by all callers. loadFile registers a session in runningSession and posts it to
 * cHandler. On the Daemon thread, cHandler tries the cache or the local file or resource first. A
 * hit goes straight to dhandler; a miss goes to TaskRunnable through QAdThreadManager to download
 * and decode. dhandler runs on the main looper, calls onLoadStart and then onLoadFinish or
 * onLoadFailed on each non-null listener, and removes the session from the map.
 */
package com.tencent.qqlive.qadcore.canvasad.legonative.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.qqlive.qadcore.canvasad.legonative.LNManager;
import com.tencent.qqlive.qadcore.canvasad.legonative.utils.Daemon;
import com.tencent.qqlive.qadcore.canvasad.legonative.utils.Log;
import com.tencent.qqlive.qadcore.canvasad.legonative.utils.Utils;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class ResourceLoader {

    /**
     * Callbacks normally arrive on the main looper through dhandler, but loadFile calls a listener
     * directly on the caller's thread when it finds an already finished session; the result object
     * is a Bitmap for images and a File for videos.
     */
    public interface LoadListener {
        void onLoadStart(String url);

        void onLoadFinish(String url, Object bmp);

        void onLoadFailed(String url, String msg);
    }

    /**
     * Slow path taken after a cache miss: it downloads http urls into ResourceCache, or retries
     * the local decode for other urls, then always posts a finish message unless the session was
     * canceled on entry.
     */
    private class TaskRunnable implements Runnable {
        private Session session;

        TaskRunnable(Session session) {
            this.session = session;
        }

        @Override
        public void run() {
            // This is the only place isCanceled is checked, so once past it the load runs to
            // completion even if abortLoad is called.
            if (session.isCanceled) {
                return;
            } else {
                // start time stored negative so adding the end time yields the duration
                session.time = -SystemClock.elapsedRealtime();
            }

            // Only sessions that missed the cache reach here, so onLoadStart fires only on this
            // path; cache hits get just the finish callback.
            dhandler.sendMessage(dhandler.obtainMessage(0, session));

            if (session.type == Session.T_IMAGE) {
                Bitmap bmp = null;
                // The "http" prefix also matches "https"; a leading "/" means an absolute file
                // path, and anything else is taken as a drawable resource name.
                if (session.url.startsWith("http")) {
                    bmp = loadImageFromHttp(session.url, session.md5);
                } else if (session.url.startsWith("/")) {
                    InputStream is = Utils.getStreamFromFile(session.url);
                    if (is != null) {
                        bmp = BitmapFactory.decodeStream(is);
                    }
                } else {
                    bmp = BitmapFactory.decodeResource(LNManager.getAppContext().getResources(),
                            Utils.getDrawableId(LNManager.getAppContext(), session.url));
                }
                session.result = bmp;
            } else if (session.type == Session.T_VIDEO) {
                File file = null;
                if (session.url.startsWith("http")) {
                    file = loadFileFromHttp(session.url, session.md5);
                } else if (session.url.startsWith("/")) {
                    file = new File(session.url);
                }
                // loadFileFromHttp can return a File whose download failed, so exists() is what
                // keeps result null in that case.
                if (file != null && file.exists()) {
                    session.result = file;
                }
            }

            // With a start of 1000 and an end of 1250, time goes from -1000 to 250 ms.
            session.time += SystemClock.elapsedRealtime();

            // Posted whether or not result was set; dhandler chooses finish or failure from result
            // being null.
            dhandler.sendMessage(dhandler.obtainMessage(1, session));

            Log.d(TAG, "load url:" + session.url + " cost:" + session.time + "ms");
        }
    }

    /**
     * One per url while it sits in runningSession; it is filled on worker threads and read on the
     * main thread through handler messages.
     */
    private static class Session {
        public static final int T_IMAGE = 0;
        public static final int T_VIDEO = 1;

        /**
         * Set only after the finish callbacks have run; loadFile uses it to answer late listeners
         * directly.
         */
        boolean        isFinish;
        boolean        isCanceled;
        /**
         * Stays -1 until loadFile sets T_IMAGE or T_VIDEO; cHandler drops any other value.
         */
        public int     type      = -1;
        public String  url;
        public String  md5;
        /**
         * A Bitmap for images or a File for videos; null means the load failed.
         */
        public Object  result;
        /**
         * Passed to onLoadFailed, but no code in this class assigns it, so listeners receive null.
         */
        public String  error;
        public long    time;
        public List<LoadListener> listeners = new ArrayList<LoadListener>();
    }

    private static final String TAG = "ResourceLoader";

    /**
     * Keyed by url alone, so a video request for a url already loading as an image joins that
     * session and receives a Bitmap.
     */
    private ConcurrentHashMap<String, Session> runningSession = new ConcurrentHashMap<String, Session>();

    /**
     * Runs on Daemon.looper(), which falls back to the main looper if the daemon thread could not
     * be started.
     */
    private final Handler cHandler = new Handler(Daemon.looper()) {
        public void handleMessage(Message msg) {
            final Object obj = msg.obj;
            if (!(obj instanceof Session))
                return;

            Session s = (Session)obj;

            if (s.type == Session.T_IMAGE) {
                Bitmap bmp = null;
                if (s.url.startsWith("http")) {
                    bmp = loadImageFromCache(s.url, s.md5);
                } else if (s.url.startsWith("/")) {
                    InputStream is = Utils.getStreamFromFile(s.url);
                    if (is != null) {
                        bmp = BitmapFactory.decodeStream(is);
                    }
                } else {
                    bmp = BitmapFactory.decodeResource(LNManager.getAppContext().getResources(),
                            Utils.getDrawableId(LNManager.getAppContext(), s.url));
                }
                s.result = bmp;
            } else if (s.type == Session.T_VIDEO) {
                File file = null;
                if (s.url.startsWith("http")) {
                    file = loadFileFromCache(s.url, s.md5);
                } else if (s.url.startsWith("/")) {
                    file = new File(s.url);
                }
                if (file != null && file.exists()) {
                    s.result = file;
                }
            } else {
                Log.w(TAG, "cHandler -> unknown file type:" + s.type);
                return;
            }

            // A null result covers a missing cache entry, a md5 mismatch and a failed decode; all
            // of them retry in TaskRunnable, which repeats the same local decode for non-http
            // urls.
            if (s.result != null) {
                dhandler.sendMessage(dhandler.obtainMessage(1, s));
                Log.d(TAG, "cHandler -> get cache success: " + s.url);
            } else {
                QAdThreadManager.INSTANCE.execTask(new TaskRunnable(s));
                Log.d(TAG, "cHandler -> get cache fail, try to load from http: " + s.url);
            }
        }
    };

    private final Handler dhandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            final Object obj = msg.obj;
            if (!(obj instanceof Session))
                return;

            Session s = (Session) obj;
            // what 0 is the start notice; any other value is treated as completion.
            if (msg.what == 0) {
                for (LoadListener l : s.listeners) {
                    if (l != null) {
                        l.onLoadStart(s.url);
                    }
                }
                Log.d(TAG, "onLoadStart: " + s.url);
            } else {
                for (LoadListener l : s.listeners) {
                    if (l != null) {
                        if (s.result != null) {
                            l.onLoadFinish(s.url, s.result);
                        } else {
                            l.onLoadFailed(s.url, s.error);
                        }
                    }
                }
                // The two-argument remove only evicts this exact session, so a fresh session
                // created for the same url after abortLoad stays registered.
                runningSession.remove(s.url, s);
                if (s.result != null) {
                    Log.d(TAG, "onLoadFinish: " + s.url);
                } else {
                    Log.w(TAG, "onLoadFailed: " + s.url + " error:" + s.error);
                }
                s.isFinish = true;
            }
        };
    };

    private static ResourceLoader instance;

    /**
     * Lazy, synchronized singleton, so every caller shares one session map.
     */
    public static synchronized ResourceLoader getInstance() {
        if (instance == null) {
            instance = new ResourceLoader();
        }
        return instance;
    }

    private ResourceLoader() {
    }

    /**
     * Returns the cached file only if it exists and matches md5; a mismatch makes validateFile
     * delete it, so the next attempt downloads again, and any throw yields null.
     */
    private File loadFileFromCache(String url, String md5) {
        File file = null;
        try {
            String cacheFileName = ResourceCache.get(url);
            if (cacheFileName != null) {
                file = new File(cacheFileName);
                if (file.exists()) {
                    if (md5 == null || validateFile(cacheFileName, md5)) {
                        Log.d(TAG, "loadFileFromCache success: " + url);
                    } else {
                        file = null;
                    }
                } else {
                    file = null;
                }
            }
        } catch (Throwable e) {
            file = null;
            Log.e(TAG, "loadFileFromCache fail: " + url, e);
        }
        return file;
    }

    /**
     * Downloads only when ResourceCache.get already yields a path for the url, and returns that
     * File even if fetchToFile failed silently.
     */
    private File loadFileFromHttp(String url, String md5) {
        File file = null;
        try {
            String fileName = ResourceCache.get(url);
            if (fileName != null) {
                file = new File(fileName);
                fetchToFile(url, fileName);
                if (md5 == null || validateFile(fileName, md5)) {
                    Log.d(TAG, "loadFileFromHttp success: " + url);
                } else {
                    file = null;
                }
            }
        } catch (Throwable e) {
            Log.e(TAG, "loadFileFromHttp fail: " + url, e);
            file = null;
        }
        if (file == null) {
            Log.w(TAG, "loadFileFromHttp fail");
        }
        return file;
    }

    /**
     * loadImage passes a null md5, so images loaded through it skip validation here.
     */
    private Bitmap loadImageFromCache(String url, String md5) {
        Bitmap bmp = null;
        String fileName = ResourceCache.get(url);
        if (fileName != null) {
            if (md5 == null || validateFile(fileName, md5)) {
                bmp = Utils.fromFileToBitmap(fileName);
            }
        }
        if (bmp != null) {
            Log.d(TAG, "loadImageFromCache success: " + url);
        }
        return bmp;
    }

    /**
     * ResourceCache.get is read again after fetchToFile because put may have just created the
     * entry; the first lookup only feeds fetchToFile's log message.
     */
    private Bitmap loadImageFromHttp(String url, String md5) {
        Bitmap bmp = null;
        try {
            fetchToFile(url, ResourceCache.get(url));
            String fileName = ResourceCache.get(url);
            if (fileName != null) {
                if (md5 == null || validateFile(fileName, md5)) {
                    bmp = Utils.fromFileToBitmap(fileName);
                }
            }
            if (bmp != null) {
                Log.d(TAG, "loadImageFromHttp success: " + url);
            } else {
                Log.w(TAG, "loadImageFromHttp fail: " + url);
            }
        } catch (Throwable e) {
            Log.e(TAG, "loadImageFromHttp fail: " + url, e);
        }
        return bmp;
    }

    /**
     * fileName is used only in the warning, because ResourceCache.put picks the destination;
     * errors are logged and swallowed, so callers detect failure by reading the cache afterwards.
     */
    private void fetchToFile(String url, String fileName) {
        try {
            InputStream is = Utils.getStreamFromUrl(url);
            if (is != null) {
                if (!ResourceCache.put(url, is)) {
                    Log.w(TAG, "fetchToFile -> failed, url:" + url + ", fileName:" + fileName);
                }
            }
        } catch (Throwable e) {
            Log.e(TAG, "fetchToFile failed: " + url, e);
        }
    }

    /**
     * Returns false for a null path and true for an empty md5; the comparison ignores case, so
     * "ABCD" matches "abcd".
     */
    private boolean validateFile(String filePath, String md5) {
        if (filePath == null)
            return false;

        if (TextUtils.isEmpty(md5)) {
            Log.w(TAG, "validate file succeed but md5 is null");
            return true;
        }

        File f = new File(filePath);
        String md5FromFile = Utils.getFileMD5(f);
        if (md5.equalsIgnoreCase(md5FromFile)) {
            Log.d(TAG, "validate file succeed: " + filePath);
            return true;
        } else {
            // Deleting the mismatched file keeps it from being served from the cache again and
            // forces a fresh download.
            f.delete();
            Log.d(TAG, "validate file failed: " + filePath + " md5 result is " + md5FromFile + ", not " + md5);
            return false;
        }
    }

    /**
     * Removing the last listener cancels the session and drops it from the map, but a cache lookup
     * or a download already running still completes, with no one left to call back.
     */
    public void abortLoad(String url, LoadListener listener) {
        if (TextUtils.isEmpty(url))
            return;

        Session s = runningSession.get(url);
        if (s != null) {
            s.listeners.remove(listener);
            if (s.listeners.size() == 0) {
                s.isCanceled = true;
                runningSession.remove(url);
            }
        }
    }

    public void loadImage(String url, LoadListener listener) {
        loadFile(Session.T_IMAGE, url, null, listener);
    }
    public void loadVideo(String url, LoadListener listener) {
        loadVideo(url, null, listener);
    }
    public void loadVideo(String url, String md5, LoadListener listener) {
        loadFile(Session.T_VIDEO, url, md5, listener);
    }

    /**
     * An empty url returns without any callback. For a url with a session, a finished session
     * answers the listener at once and an unfinished one queues it; a null listener changes
     * nothing.
     */
    void loadFile(int type, String url, String md5, LoadListener listener) {
        if (TextUtils.isEmpty(url)) {
            Log.w(TAG, "loadFile failed: url is empty");
            return;
        }

        Log.d(TAG, "loadFile start: " + url);

        Session s = runningSession.get(url);
        if (s != null) {
            if (listener != null) {
                if (s.isFinish) {
                    if (s.result != null) {
                        listener.onLoadFinish(url, s.result);
                        Log.d(TAG, "loadFile finish(prev ok): " + url);
                    } else {
                        listener.onLoadFailed(url, s.error);
                        Log.d(TAG, "loadFile failed(prev fail): " + url);
                    }
                } else {
                    s.listeners.add(listener);
                }
            }
        } else {
            s = new Session();
            s.type = type;
            s.url = url;
            s.md5 = md5;
            if (listener != null) {
                s.listeners.add(listener);
            }

            // Stored before posting, so calls that arrive while cHandler works join this session
            // instead of starting another.
            runningSession.put(url, s);

            cHandler.sendMessage(cHandler.obtainMessage(0, s));
        }
    }
}
