/*
 * Sends a fire-and-forget HTTP request and reports only whether it got a non-error status. POST
 * sends an optional JSON body, gzipped on request; any other method string falls back to a plain
 * GET. The connection is always disconnected, and every failure is turned into false.
 */
package com.tencent.qqlive.qadcore.network;

import com.tencent.qmethod.pandoraex.monitor.NetHttpMonitor;
import com.tencent.qmethod.pandoraex.monitor.PMGZIPOutputStream;
import com.tencent.qqlive.qadutils.QAdLog;

import java.io.DataOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPOutputStream;

public class AdCoreHttpUtils {

    private static final String TAG = "AdCoreHttpUtils";

    /**
     * Returns true only for response codes 0 through 399, with both the connect and read timeouts
     * at 10 seconds; the body is ignored unless the method is "post", ignoring case.
     */
    public static boolean ping(String url, String method, String body, boolean gzipEnable) {
        URL requestUrl = null;
        HttpURLConnection httpURLConnection = null;
        boolean success = false;
        try {
            requestUrl = new URL(url);
            httpURLConnection = (HttpURLConnection) NetHttpMonitor.openConnection(requestUrl);
            httpURLConnection.setInstanceFollowRedirects(true);
            httpURLConnection.setConnectTimeout(10000);
            httpURLConnection.setReadTimeout(10000);
            if ("post".equalsIgnoreCase(method)) {
                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.setRequestProperty("Accept", "application/json");
                httpURLConnection.setRequestProperty("Charset", "UTF-8");
                httpURLConnection.setRequestProperty("Content-Type", "application/json");
                // A null body sends a POST with no output stream opened and no Content-Encoding
                // header.
                if (body != null) {
                    httpURLConnection.setDoOutput(true);
                    if (gzipEnable) {
                        // Headers have to be set before getOutputStream, since the request headers
                        // are fixed once output begins.
                        httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
                    }
                    DataOutputStream dataOutputStream = new DataOutputStream(httpURLConnection.getOutputStream());
                    QAdLog.d(TAG, body);
                    if (gzipEnable) {
                        GZIPOutputStream gZIPOutputStream = new PMGZIPOutputStream(dataOutputStream);
                        gZIPOutputStream.write(body.getBytes("UTF-8"));
                        gZIPOutputStream.flush();
                        // Closing the gzip stream writes the gzip trailer and also closes the
                        // connection's output stream.
                        gZIPOutputStream.close();
                    } else {
                        dataOutputStream.write(body.getBytes("UTF-8"));
                        // The plain stream is flushed but not closed before connect.
                        dataOutputStream.flush();
                    }
                }
            } else {
                httpURLConnection.setRequestMethod("GET");
            }
            httpURLConnection.connect();
            int responseCode = httpURLConnection.getResponseCode();
            // HttpURLConnection reports -1 for a response that is not valid HTTP; 3xx codes count
            // as success here, and redirects are followed.
            if (responseCode <= -1 || responseCode >= 400) {
                QAdLog.d(TAG, "ping failed: " + requestUrl);
            } else {
                success = true;
                QAdLog.d(TAG, "ping success: " + requestUrl);
            }
            try {
                httpURLConnection.disconnect();
            } catch (Throwable e) {
            }
        } catch (Throwable e) {
            QAdLog.e(TAG, "ping failed: " + requestUrl + ", with exception" + e);
            try {
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
            } catch (Throwable t) {
            }
        }
        return success;
    }

    public static boolean ping(String url) {
        // A GET with no body and no gzip; the empty body is not used for GET.
        return ping(url, "GET", "", false);
    }
}
