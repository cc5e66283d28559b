/*
 * Fetches a URL with a plain GET and returns the body of a 200 reply as UTF-8 text, or null
 * otherwise. One shared instance serves all callers; each call opens its own connection through
 * NetHttpMonitor, reads the whole body into memory and disconnects in the finally block, so no
 * state carries between calls.
 */
package com.tencent.httpdns.httpdns3.network;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.httpdns.utils.LoggerAdapter;
import com.tencent.qmethod.pandoraex.monitor.NetHttpMonitor;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain GET requests of the HttpDNS servers.
 */
public class RequestManager {
    private static final String TAG = "RequestManager";
    /**
     * Applies to connecting and to each read separately, so a slowly arriving body can take longer
     * than 5000 ms in total.
     */
    private static final int TIMEOUT_MS = 5000;
    private static final RequestManager INSTANCE = new RequestManager();

    public static RequestManager getInstance() {
        return INSTANCE;
    }

    /**
     * The body of a 200 answer, or null for an empty url, another code or a failure.
     */
    public String request(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        HttpURLConnection connection = null;
        try {
            // A malformed url throws here and ends in the catch below, giving null.
            connection = (HttpURLConnection) NetHttpMonitor.openConnection(new URL(url));
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            // Any other code, including 204 or 206, yields null without reading the body.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                // The loop ends when read returns -1 at the end of the stream.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                return out.toString("UTF-8");
            }
        } catch (Exception e) {
            // Failures are logged with the full url and swallowed, so callers only ever see null.
            LoggerAdapter.defaultLogger.log(Log.WARN, TAG, "request " + url + " failed: " + e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
