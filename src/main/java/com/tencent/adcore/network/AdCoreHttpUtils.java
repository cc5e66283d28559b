/*
 * Sends one-shot HTTP report requests and reduces the outcome to a boolean. The one-argument ping
 * sends a GET. The full form sends a JSON POST when method is "POST" in any letter case, writing
 * the body as UTF-8 and gzipping it on request. Any other method falls back to GET. Any exception,
 * timeouts included, yields false, and an opened connection is disconnected on every path.
 */
package com.tencent.adcore.network;

import com.tencent.adcore.utility.SLog;
import com.tencent.qmethod.pandoraex.monitor.NetHttpMonitor;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPOutputStream;

/** Sends report pings; true when the server answers with a status below 400. */
public class AdCoreHttpUtils {
    private static final String TAG = "AdCoreHttpUtils";

    public static boolean ping(String url) {
        return ping(url, "GET", null, false);
    }

    public static boolean ping(String url, String method, String body, boolean gzipEnable) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) NetHttpMonitor.openConnection(new URL(url));
            connection.setInstanceFollowRedirects(true);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if ("POST".equalsIgnoreCase(method)) {
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/json");
                connection.setRequestProperty("Charset", "UTF-8");
                if (body != null) {
                    connection.setDoOutput(true);
                    // The Content-Encoding header has to be set before getOutputStream, because
                    // request properties can no longer be changed once the output stream is
                    // opened.
                    if (gzipEnable) {
                        connection.setRequestProperty("Content-Encoding", "gzip");
                    }
                    OutputStream out = connection.getOutputStream();
                    if (gzipEnable) {
                        out = new GZIPOutputStream(out);
                    }
                    out.write(body.getBytes("UTF-8"));
                    // Closing the gzip stream writes its trailer and finishes the body. Without
                    // the close the server would receive a truncated stream.
                    out.close();
                }
            } else {
                connection.setRequestMethod("GET");
            }
            int code = connection.getResponseCode();
            SLog.d(TAG, "ping " + url + ", code: " + code);
            // Redirects are followed, so this is the final status: 204 gives true and 404 gives
            // false. getResponseCode returns -1 for a reply that is not valid HTTP, which the >= 0
            // check turns into false.
            return code >= 0 && code < 400;
        } catch (Throwable e) {
            SLog.e(TAG, "ping failed: " + url + ", " + e);
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
