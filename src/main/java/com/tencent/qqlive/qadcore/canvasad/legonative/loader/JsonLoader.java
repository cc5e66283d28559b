/*
 * Fetches JSON documents over HTTP GET and shares each fetch among callers that ask for the same
 * url. loadJson either joins a running Session, returns a kept result at once, or starts a
 * TaskRunnable on QAdThreadManager. The runnable downloads and parses on that worker thread and
 * posts the Session to dhandler, which calls the listeners on the main thread. The static
 * runningSession map is the shared state: successful Sessions stay in it, and failed ones are
 * removed when their failure is delivered.
 */
package com.tencent.qqlive.qadcore.canvasad.legonative.loader;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.tencent.qmethod.pandoraex.monitor.NetHttpMonitor;
import com.tencent.qqlive.qadcore.canvasad.legonative.utils.Log;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * Json加载类，多次调用加载相同的Json时，只会发起一个真正的请求加载，其他的调用会视为addtional listener，收到与其他调用相同的事件回调
 * 加载成功的结果会被保留，再次调用进行加载会直接返回该结果：{@link LoadListener#onLoadFinish(String, JSONObject)}
 */
public class JsonLoader {

    private static final String TAG = "JsonLoader";
    private static JsonLoader instance;

    private JsonLoader() {}

    public static synchronized JsonLoader getInstance() {
        if(instance == null) {
            instance = new JsonLoader();
        }
        return instance;
    }

    /**
     * 下载进度回调
     */
    public interface LoadListener {

        /**
         * 开始下载回调
         * // 注意 调用线程为UI线程
         */
        void onLoadStart(String url);

        /**
         * 下载完成回调
         * // 注意 调用线程为UI线程
         * @param result 加载得到的结果
         */
        void onLoadFinish(String url, JSONObject result);

        /**
         * 下载失败回调
         * // 注意 调用线程为UI线程
         * @param error 失败的原因
         */
        void onLoadFailed(String url, String error);
    }

    /**
     * Maps url to its latest Session; a finished Session with a result is never removed here,
     * which is what lets later loadJson calls reuse it.
     */
    private static ConcurrentHashMap<String, Session> runningSession = new ConcurrentHashMap<>();

    private static class Session {
        public String url;
        public List<LoadListener> listeners = new ArrayList<>();
        /**
         * Holds the negated start time while loading and the elapsed milliseconds after success,
         * e.g. a start at 1000 stores -1000 and a finish at 1350 leaves 350.
         */
        public long time;
        public JSONObject result;
        public String error;
        boolean isCanceled;
        boolean isFinish;
    }

    /**
     * 取消下载，传入发起加载时对应的LoadListener
     */
    public void abortLoad(String url, LoadListener listener) {
        if (listener == null) return;
        Session session = runningSession.get(url);
        if (session != null) {
            // Removing the listener keeps it from any later onLoadStart, onLoadFinish or
            // onLoadFailed call for this Session; other listeners still receive theirs.
            session.listeners.remove(listener);
            int size = session.listeners.size();
            if (size == 0) {
                session.isCanceled = true;
            }
        }
    }

    /**
     * 发起Json加载，如果再次调用加载了相同的Json，认为是addtional的listener，回调函数会被同时回调
     * 加载成功的结果会被保留，再次调用loadJson同一个URL，
     * 会直接返回相同的结果：{@link LoadListener#onLoadFinish(String, JSONObject)}
     */
    public void loadJson(String url, LoadListener listener) {
        Session session = runningSession.get(url);
        if (session != null) {
            // 已经存在的任务，并且没有结束，只需要增加相应的listener
            if (!session.isFinish) {
                Log.d(TAG, "same session running, just add listener: " + url);
                if (listener != null) {
                    session.listeners.add(listener);
                }
                return;
            } else {
                // 加载成功的Json，直接回调加载结果
                JSONObject data = session.result;
                if (data != null) {
                    if (listener != null) {
                        // This callback runs synchronously, not through dhandler, so it happens on
                        // whichever thread called loadJson.
                        listener.onLoadFinish(url, data);
                    }
                    Log.d(TAG, "loadJson finish: pre session is finish");
                    return;
                }
            }
        }

        // 不存在任务，创建任务并启动线程
        session = new Session();
        // A finished Session without a result also ends up here, e.g. a failure that had no
        // listeners and so was never removed from the map, so a failed url is fetched anew.
        session.url = url;
        if (listener != null)
            session.listeners.add(listener);

        // Registered before the task starts, so a call for the same url arriving during the
        // download joins this Session instead of starting a second request.
        runningSession.put(url, session);
        QAdThreadManager.INSTANCE.execTask(new TaskRunnable(session));
    }

    private class TaskRunnable implements Runnable {

        private Session session;

        TaskRunnable(Session session) {
            this.session = session;
        }

        @Override
        public void run() {
            session.time = -SystemClock.elapsedRealtime();
            // Message 0 is sent first so listeners get onLoadStart on the main thread before the
            // connection is opened.
            dhandler.sendMessage(dhandler.obtainMessage(0, session));
            InputStream in = null;
            try {
                URL u = null;
                HttpURLConnection conn = null;
                u = new URL(session.url);
                conn = (HttpURLConnection) NetHttpMonitor.openConnection(u);
                conn.setInstanceFollowRedirects(true);
                conn.setConnectTimeout(15 * 1000);
                conn.setReadTimeout(15 * 1000);
                conn.setRequestMethod("GET");
                conn.connect();
                in = conn.getInputStream();
                // The whole body is buffered in memory, decoded as UTF-8 and parsed as one
                // JSONObject; a body that is not a JSON object throws and is reported as a
                // failure.
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                int count = -1;
                byte[] b = new byte[4096];
                while ((count = in.read(b, 0, 4096)) != -1) {
                    out.write(b, 0, count);
                }
                byte[] data = out.toByteArray();
                String string = new String(data, "UTF-8");
                session.result = new JSONObject(string);
                session.time += SystemClock.elapsedRealtime();
                dhandler.sendMessage(dhandler.obtainMessage(1, session));
                Log.d(TAG, "load url:" + session.url + " cost:" + session.time + "ms");
            } catch (Throwable e) {
                Log.e(TAG, e);
                // Any Throwable, including timeouts and parse errors, ends as message 1 with
                // result still null, which handleMessage treats as a failure.
                session.error = e.getMessage();
                dhandler.sendMessage(dhandler.obtainMessage(1, session));
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Bound to the main Looper so every listener callback from a download runs on the UI thread;
     * what 0 means started, any other value means finished.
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
                for (LoadListener listener : session.listeners) {
                    listener.onLoadStart(session.url);
                }
                Log.d(TAG, "onLoadStart: " + session.url);
            } else {
                // Set before the callbacks run, so a listener that loads the same url from its
                // callback gets the kept result or a new request instead of joining this list.
                session.isFinish = true;
                for (LoadListener listener : session.listeners) {
                    if (session.result != null) {
                        listener.onLoadFinish(session.url, session.result);
                    } else {
                        listener.onLoadFailed(session.url, session.error);
                        // The two-argument remove drops the entry only if it still maps to this
                        // Session, so a newer Session for the same url is kept; with no listeners
                        // this line never runs and the failed Session stays in the map.
                        runningSession.remove(session.url, session);
                    }
                }
                if (session.result != null) {
                    Log.d(TAG, "onLoadFinish: " + session.url);
                } else {
                    Log.w(TAG, "onLoadFailed: " + session.url + " error:" + session.error);
                }
            }
        };
    };
}
