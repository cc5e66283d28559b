/*
 * Loads images (type 0, giving a Bitmap) and files such as videos (type 1, giving a File) by URL,
 * absolute local path or, for images, drawable name, and reports to LoadListener callbacks.
 * loadFile keeps one Session per URL in runningSession, so concurrent requests for the same URL
 * share one load. The session first goes to cHandler on the Daemon looper, which tries
 * ResourceCache; on a miss a TaskRunnable on the executor downloads into the cache. Results reach
 * dhandler on the main thread, which calls the listeners and unregisters the session.
 */
package com.tencent.ads.legonative.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.ads.legonative.LNManager;
import com.tencent.ads.legonative.utils.Daemon;
import com.tencent.ads.legonative.utils.Log;
import com.tencent.ads.legonative.utils.Utils;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ResourceLoader {
    private static final String TAG = "ResourceLoader";
    private static ResourceLoader instance;
    /**
     * With an unbounded LinkedBlockingQueue the pool never grows past its 3 core threads; further
     * downloads wait in the queue.
     */
    private ThreadPoolExecutor executor = new ThreadPoolExecutor(3, 6, 60, TimeUnit.SECONDS,
            new LinkedBlockingQueue());
    /**
     * Maps each URL to its in-flight session; loadFile adds entries, and they are removed by
     * dhandler when the load ends or by abortLoad when the last listener leaves.
     */
    private ConcurrentHashMap<String, Session> runningSession = new ConcurrentHashMap<>();
    /**
     * Probes the cache on the Daemon looper thread, off the main thread. Each branch mirrors
     * TaskRunnable.run but reads only what is already stored or local; any null result hands the
     * session to the executor.
     */
    private final Handler cHandler = new Handler(Daemon.looper()) {

        @Override
        public void handleMessage(Message msg) {
            Object obj = msg.obj;
            if (!(obj instanceof Session)) {
                return;
            }
            Session session = (Session) obj;
            Object result = null;
            if (session.type == 0) {
                if (session.url.startsWith("http")) {
                    result = loadImageFromCache(session.url, session.md5);
                } else if (session.url.startsWith(File.separator)) {
                    InputStream is = Utils.getStreamFromFile(session.url);
                    if (is != null) {
                        result = BitmapFactory.decodeStream(is);
                    }
                } else {
                    // A URL that is neither http nor an absolute path is treated as a drawable
                    // name and resolved through Utils.getDrawableId.
                    result = BitmapFactory.decodeResource(LNManager.getAppContext().getResources(),
                            Utils.getDrawableId(LNManager.getAppContext(), session.url));
                }
            } else if (session.type != 1) {
                Log.w(TAG,
                        new StringBuilder().append("cHandler -> unknown file type:").append(session.type).toString());
                return;
            } else {
                File file = null;
                if (session.url.startsWith("http")) {
                    File cachedFile = loadFileFromCache(session.url, session.md5);
                    file = cachedFile;
                    result = cachedFile;
                } else if (session.url.startsWith(File.separator)) {
                    File localFile = new File(session.url);
                    file = localFile;
                    result = localFile;
                }
                // A URL matching neither prefix leaves file null; testing result first keeps
                // file.exists() from being reached in that case.
                if (result == null || !file.exists()) {
                    result = null;
                }
            }
            session.result = result;
            // A hit is delivered straight as done (what 1), so listeners get onLoadStart only on
            // the download path.
            if (session.result != null) {
                dhandler.sendMessage(dhandler.obtainMessage(1, session));
                Log.d(TAG,
                        new StringBuilder().append("cHandler -> get cache success: ").append(session.url).toString());
            } else {
                executor.execute(new TaskRunnable(session));
                Log.d(TAG, new StringBuilder().append("cHandler -> get cache fail, try to load from http: ")
                        .append(session.url).toString());
            }
        }
    };
    /**
     * Runs on the main thread; what 0 carries onLoadStart and any other what ends the load. On
     * failure listeners receive session.error, which nothing in this class assigns.
     */
    private final Handler dhandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Object obj = msg.obj;
            if (!(obj instanceof Session)) {
                return;
            }
            Session session = (Session) obj;
            if (msg.what == 0) {
                for (LoadListener loadListener : session.listeners) {
                    if (loadListener != null) {
                        loadListener.onLoadStart(session.url);
                    }
                }
                Log.d(ResourceLoader.TAG,
                        new StringBuilder().append("onLoadStart: ").append(session.url).toString());
                return;
            }
            for (LoadListener loadListener : session.listeners) {
                if (loadListener != null) {
                    if (session.result != null) {
                        loadListener.onLoadFinish(session.url, session.result);
                    } else {
                        loadListener.onLoadFailed(session.url, session.error);
                    }
                }
            }
            // The two-argument remove drops the entry only if it still maps to this session, so a
            // newer session created for the same URL after abortLoad stays registered.
            runningSession.remove(session.url, session);
            if (session.result != null) {
                Log.d(ResourceLoader.TAG,
                        new StringBuilder().append("onLoadFinish: ").append(session.url).toString());
            } else {
                Log.w(ResourceLoader.TAG, new StringBuilder().append("onLoadFailed: ").append(session.url)
                        .append(" error:").append(session.error).toString());
            }
            session.isFinish = true;
        }
    };

    /**
     * State of one load shared by all callers of a URL; type stays -1 until loadFile sets 0 or 1.
     * Its fields are written from the Daemon, pool and main threads.
     */
    private static class Session {
        public String error;
        boolean isCanceled;
        boolean isFinish;
        public String md5;
        public Object result;
        public long time;
        public String url;
        public int type = -1;
        public List<LoadListener> listeners = new ArrayList();
    }

    /**
     * Download step for a session that missed the cache; cancellation is checked only before it
     * starts, so a load that is already running completes and posts its result.
     */
    private class TaskRunnable implements Runnable {
        private Session session;

        public TaskRunnable(Session session) {
            this.session = session;
        }

        @Override
        public void run() {
            if (this.session.isCanceled) {
                return;
            }
            // Storing the negated start time and adding the end time later yields the elapsed
            // milliseconds: a start of 1000 and an end of 1350 give -1000 + 1350 = 350.
            this.session.time = -SystemClock.elapsedRealtime();
            dhandler.sendMessage(dhandler.obtainMessage(0, this.session));
            File file = null;
            Object result = null;
            if (this.session.type == 0) {
                if (this.session.url.startsWith("http")) {
                    result = loadImageFromHttp(this.session.url, this.session.md5);
                } else if (this.session.url.startsWith(File.separator)) {
                    InputStream is = Utils.getStreamFromFile(this.session.url);
                    if (is != null) {
                        result = BitmapFactory.decodeStream(is);
                    }
                } else {
                    result = BitmapFactory.decodeResource(LNManager.getAppContext().getResources(),
                            Utils.getDrawableId(LNManager.getAppContext(), this.session.url));
                }
            } else if (this.session.type == 1) {
                if (this.session.url.startsWith("http")) {
                    File downloadedFile = loadFileFromHttp(this.session.url, this.session.md5);
                    file = downloadedFile;
                    result = downloadedFile;
                } else if (this.session.url.startsWith(File.separator)) {
                    File localFile = new File(this.session.url);
                    file = localFile;
                    result = localFile;
                }
                // loadFileFromHttp can return the path even when the download failed and no md5
                // was given, so the file's existence is checked before success is reported.
                if (result == null || !file.exists()) {
                    result = null;
                }
            }
            this.session.result = result;
            this.session.time += SystemClock.elapsedRealtime();
            dhandler.sendMessage(dhandler.obtainMessage(1, this.session));
            Log.d(ResourceLoader.TAG, new StringBuilder().append("load url:").append(this.session.url)
                    .append(" cost:").append(this.session.time).append("ms").toString());
        }
    }

    private ResourceLoader() {
    }

    /**
     * fileName is used only in the warning; the stream goes straight to ResourceCache.put, which
     * closes it and trims once its checks pass. A null stream does nothing, and any throwable is
     * logged, never rethrown.
     */
    private void fetchToFile(String url, String fileName) {
        try {
            InputStream is = Utils.getStreamFromUrl(url);
            if (is != null && !ResourceCache.put(url, is)) {
                Log.w(TAG, new StringBuilder().append("fetchToFile -> failed, url:").append(url).append(", fileName:")
                        .append(fileName).toString());
            }
        } catch (Throwable e) {
            Log.e(TAG, "fetchToFile failed: " + url, e);
        }
    }

    /**
     * Lazily creates the single shared loader; the class lock makes concurrent first calls see one
     * instance.
     */
    public static synchronized ResourceLoader getInstance() {
        ResourceLoader resourceLoader;
        synchronized (ResourceLoader.class) {
            if (instance == null) {
                instance = new ResourceLoader();
            }
            resourceLoader = instance;
        }
        return resourceLoader;
    }

    /**
     * ResourceCache.get also refreshes the file's timestamp. When md5 is given, a mismatch deletes
     * the file through validateFile and returns null, which sends the session on to the download
     * path.
     */
    private File loadFileFromCache(String url, String md5) {
        try {
            String fileName = ResourceCache.get(url);
            if (fileName != null) {
                File file = new File(fileName);
                if (file.exists()) {
                    if (md5 != null && !validateFile(fileName, md5)) {
                        return null;
                    }
                    Log.d(TAG, "loadFileFromCache success: " + url);
                    return file;
                }
                return null;
            }
            return null;
        } catch (Throwable e) {
            Log.e(TAG, "loadFileFromCache fail: " + url, e);
            return null;
        }
    }

    private Bitmap loadImageFromCache(String url, String md5) {
        Bitmap bitmap = null;
        String fileName = ResourceCache.get(url);
        // Decoding happens only after the hash check passes or when md5 is null; a missing file or
        // a failed decode leaves bitmap null.
        if (fileName != null && (md5 == null || validateFile(fileName, md5))) {
            bitmap = Utils.fromFileToBitmap(fileName);
        }
        if (bitmap != null) {
            Log.d(TAG, "loadImageFromCache success: " + url);
        }
        return bitmap;
    }

    /**
     * An empty md5 counts as valid. Otherwise the file's hash must match it, ignoring case; on a
     * mismatch, or when no hash can be computed, the file is deleted so the next load fetches it
     * again.
     */
    private boolean validateFile(String path, String md5) {
        if (path == null) {
            return false;
        }
        if (TextUtils.isEmpty(md5)) {
            Log.w(TAG, "validate file succeed but md5 is null");
            return true;
        }
        File file = new File(path);
        String fileMd5 = Utils.getFileMD5(file);
        if (fileMd5 != null && md5.equalsIgnoreCase(fileMd5)) {
            Log.d(TAG, "validate file succeed: " + path);
            return true;
        }
        file.delete();
        Log.d(TAG, new StringBuilder().append("validate file failed: ").append(path).append(" md5 result is ")
                .append(fileMd5).append(", not ").append(md5).toString());
        return false;
    }

    /**
     * Removes one listener; when none remain the session is marked canceled and dropped from the
     * map. The flag only stops a TaskRunnable that has not started yet, and cHandler does not
     * check it.
     */
    public void abortLoad(String url, LoadListener listener) {
        if (!TextUtils.isEmpty(url)) {
            Session session = this.runningSession.get(url);
            if (session != null) {
                session.listeners.remove(listener);
                if (session.listeners.size() == 0) {
                    session.isCanceled = true;
                    this.runningSession.remove(url);
                }
            }
        }
    }

    /**
     * Deduplicates by URL alone: a later call for a URL already in runningSession joins that
     * session whatever its type or md5. The new session is stored before it is posted, so a
     * concurrent call finds it.
     */
    public void loadFile(int type, String url, String md5, LoadListener listener) {
        if (TextUtils.isEmpty(url)) {
            Log.w(TAG, "loadFile failed: url is empty");
            return;
        }
        String str = TAG;
        Log.d(str, new StringBuilder().append("loadFile start: ").append(url).toString());
        Session session = this.runningSession.get(url);
        if (session != null) {
            if (listener == null) {
                return;
            }
            // A finished session still found in the map is answered directly on the caller's
            // thread instead of through dhandler.
            if (session.isFinish) {
                if (session.result != null) {
                    listener.onLoadFinish(url, session.result);
                    Log.d(str, new StringBuilder().append("loadFile finish(prev ok): ").append(url).toString());
                } else {
                    listener.onLoadFailed(url, session.error);
                    Log.d(str, new StringBuilder().append("loadFile failed(prev fail): ").append(url).toString());
                }
            } else {
                session.listeners.add(listener);
            }
        } else {
            Session s = new Session();
            s.type = type;
            s.url = url;
            s.md5 = md5;
            if (listener != null) {
                s.listeners.add(listener);
            }
            this.runningSession.put(url, s);
            this.cHandler.sendMessage(this.cHandler.obtainMessage(0, s));
        }
    }

    /**
     * Downloads into the cache slot for url and returns its File when md5 is null or matches. With
     * md5 null the File is returned even if the download wrote nothing, so callers check exists().
     * Returns null when no cache directory exists, when the hash check fails or when an exception
     * is thrown.
     */
    public File loadFileFromHttp(String url, String md5) {
        try {
            String fileName = ResourceCache.get(url);
            if (fileName != null) {
                File file = new File(fileName);
                fetchToFile(url, fileName);
                if (md5 == null || validateFile(fileName, md5)) {
                    Log.d(TAG, "loadFileFromHttp success: " + url);
                    return file;
                }
            }
        } catch (Throwable e) {
            Log.e(TAG, "loadFileFromHttp fail: " + url, e);
        }
        Log.w(TAG, "loadFileFromHttp fail");
        return null;
    }

    public void loadImage(String url, LoadListener listener) {
        loadImage(url, null, listener);
    }

    /**
     * The path is looked up again after fetchToFile so the fresh file's timestamp gets touched;
     * the first lookup only feeds fetchToFile's log message.
     */
    public Bitmap loadImageFromHttp(String url, String md5) {
        try {
            String fileName = ResourceCache.get(url);
            fetchToFile(url, fileName);
            Bitmap bitmap = null;
            String cachedFileName = ResourceCache.get(url);
            if (cachedFileName != null && (md5 == null || validateFile(cachedFileName, md5))) {
                bitmap = Utils.fromFileToBitmap(cachedFileName);
            }
            if (bitmap != null) {
                Log.d(TAG, "loadImageFromHttp success: " + url);
            } else {
                Log.w(TAG, "loadImageFromHttp fail: " + url);
            }
            return bitmap;
        } catch (Throwable e) {
            Log.e(TAG, "loadImageFromHttp fail: " + url, e);
            return null;
        }
    }

    public void loadVideo(String url, LoadListener listener) {
        loadVideo(url, null, listener);
    }

    public void loadImage(String url, String md5, LoadListener listener) {
        loadFile(0, url, md5, listener);
    }

    public void loadVideo(String url, String md5, LoadListener listener) {
        loadFile(1, url, md5, listener);
    }

    /**
     * Callbacks normally arrive on the main thread through dhandler; loadFile calls them on its
     * caller's thread when it answers from an already finished session.
     */
    public interface LoadListener {
        void onLoadFailed(String url, String error);

        void onLoadFinish(String url, Object result);

        void onLoadStart(String url);
    }
}
