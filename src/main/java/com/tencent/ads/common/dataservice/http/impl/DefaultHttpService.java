/*
 * Sends each request through HttpURLConnection inside an AsyncTask on the supplied executor. Live
 * tasks sit in a map keyed by the request, so a second exec of the same instance is refused and
 * abort can find its task. A 2xx status makes the body the result; any other status, or any
 * exception, leaves the result null with an error set. The map entry is added in exec and removed
 * in abort or when the task posts its outcome.
 */
package com.tencent.ads.common.dataservice.http.impl;

import android.content.Context;
import android.os.AsyncTask;
import android.os.SystemClock;

import com.tencent.adcore.utility.SLog;
import com.tencent.ads.common.dataservice.RequestHandler;
import com.tencent.ads.common.dataservice.http.HttpRequest;
import com.tencent.ads.common.dataservice.http.HttpResponse;
import com.tencent.ads.common.dataservice.http.HttpService;
import com.tencent.qmethod.pandoraex.monitor.NetHttpMonitor;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

/**
 * Runs http requests on the given executor, one task a request; the handler hears the start and
 * the end on the main thread. A response with a result is a finish, one without a failure.
 */
public class DefaultHttpService implements HttpService {
    private static final String TAG = "DefaultHttpService";
    /**
     * Milliseconds, applied to the connect and read timeouts each when a request's own timeout is
     * 0 or less.
     */
    private static final int DEFAULT_TIMEOUT = 15000;

    protected final Context context;
    private final Executor executor;
    private final ConcurrentHashMap<HttpRequest, Task> running = new ConcurrentHashMap<HttpRequest, Task>();

    public DefaultHttpService(Context context, Executor executor) {
        this.context = context;
        this.executor = executor;
    }

    protected Task createTask(HttpRequest req, RequestHandler<HttpRequest, HttpResponse> handler) {
        return new Task(req, handler);
    }

    @Override
    public void exec(HttpRequest req, RequestHandler<HttpRequest, HttpResponse> handler) {
        Task task = createTask(req, handler);
        // putIfAbsent checks and inserts in one atomic step; while the same request is still
        // running, a second exec starts nothing and never calls its handler.
        if (running.putIfAbsent(req, task) != null) {
            SLog.e(TAG, "cannot exec duplicate request (same instance)");
            return;
        }
        task.executeOnExecutor(executor);
    }

    @Override
    public void abort(HttpRequest req, RequestHandler<HttpRequest, HttpResponse> handler, boolean all) {
        Task task = running.get(req);
        // With all false, only a caller passing the task's own handler can cancel it; an unknown
        // request is ignored.
        if (task != null && (all || task.handler == handler)) {
            running.remove(req, task);
            // AsyncTask then runs onCancelled instead of onPostExecute, so this handler hears
            // neither a finish nor a failure.
            task.cancel(true);
        }
    }

    /** One request's run: the http exchange in the background, the handler's calls on the main thread. */
    protected class Task extends AsyncTask<Void, Void, HttpResponse> {
        protected final HttpRequest req;
        protected final RequestHandler<HttpRequest, HttpResponse> handler;
        protected long startTime;

        public Task(HttpRequest req, RequestHandler<HttpRequest, HttpResponse> handler) {
            this.req = req;
            this.handler = handler;
        }

        protected String requestUrl() {
            return req.url();
        }

        protected HttpResponse makeResponse(int status, byte[] data, List<NameValuePair> headers) {
            // Only 2xx succeeds: 204 gives 204 / 100 = 2 and an empty byte array as the result.
            // 304 and 404 give 3 and 4, so they carry "http status 304" or "http status 404" and a
            // null result even when a body was read.
            Object error = status / 100 == 2 ? null : "http status " + status;
            return new BasicHttpResponse(status, error == null ? data : null, headers, error);
        }

        @Override
        protected void onPreExecute() {
            startTime = SystemClock.elapsedRealtime();
            if (handler != null) {
                handler.onRequestStart(req);
            }
        }

        @Override
        public HttpResponse doInBackground(Void... params) {
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) NetHttpMonitor.openConnection(new URL(requestUrl()));
                // A request timeout of 5000 gives 5000 ms; 0, which BasicHttpRequest returns,
                // gives 15000 ms.
                int timeout = req.timeout() > 0 ? req.timeout() : DEFAULT_TIMEOUT;
                conn.setConnectTimeout(timeout);
                conn.setReadTimeout(timeout);
                conn.setRequestMethod(req.method() == null ? "GET" : req.method());
                if (req.headers() != null) {
                    for (NameValuePair header : req.headers()) {
                        conn.setRequestProperty(header.getName(), header.getValue());
                    }
                }
                InputStream input = req.input();
                if (input != null) {
                    // The whole body is written and the output stream closed before the response
                    // code is read; the request's own input stream is left open.
                    conn.setDoOutput(true);
                    OutputStream out = conn.getOutputStream();
                    copy(input, out);
                    out.close();
                }
                int status = conn.getResponseCode();
                List<NameValuePair> headers = new ArrayList<NameValuePair>();
                for (Map.Entry<String, List<String>> entry : conn.getHeaderFields().entrySet()) {
                    // HttpURLConnection lists the status line under a null key, which is skipped
                    // here; each value of a repeated header becomes its own pair.
                    if (entry.getKey() != null) {
                        for (String value : entry.getValue()) {
                            headers.add(new BasicNameValuePair(entry.getKey(), value));
                        }
                    }
                }
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                // From 400 up, the body comes from getErrorStream, which can be null when the
                // server sent none, leaving the body empty.
                InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
                if (in != null) {
                    copy(in, body);
                    in.close();
                }
                return makeResponse(status, body.toByteArray(), headers);
            } catch (Throwable e) {
                SLog.e(TAG, "request failed: " + req.url(), e);
                return new BasicHttpResponse(0, null, null, e);
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }

        @Override
        protected void onPostExecute(HttpResponse response) {
            // The two-argument remove drops the entry only while it still maps to this task.
            running.remove(req, this);
            if (handler == null || response == null) {
                return;
            }
            if (response.result() != null) {
                handler.onRequestFinish(req, response);
            } else {
                handler.onRequestFailed(req, response);
            }
        }
    }

    /**
     * Copies in 4096-byte chunks until read returns -1; neither stream is closed here, so callers
     * close them.
     */
    private static void copy(InputStream in, OutputStream out) throws java.io.IOException {
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
