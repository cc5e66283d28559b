/*
 * Sends a raw error payload with one HTTP POST to a fixed collector endpoint, but only when
 * NetworkUtils2 reports a usable network and the payload is non-empty; otherwise it does nothing.
 */
package com.tencent.omgid.system;

import android.content.Context;

import com.tencent.qmethod.pandoraex.monitor.NetHttpMonitor;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 上传错误日志
 */

public class ErrorUploader {

    public static void sendData(Context context, byte[] data) throws IOException {
        OutputStream output = null;
        HttpURLConnection http = null;
        try {
            if (NetworkUtils2.isNetworkAvailable(context)) {
                if (null == data || data.length == 0) {
                    return;
                }
                URL url = new URL("http://collector.example/kvcollect");
                http = (HttpURLConnection) NetHttpMonitor.openConnection(url);
                // Connect timeout is 20 s and read timeout 30 s; caches are off and the connection
                // is closed after this one request.
                http.setConnectTimeout(20*1000);
                http.setRequestProperty("Content-Encoding", "application/x-www-form-urlencoded");
                http.setRequestMethod("POST");
                http.setReadTimeout(30*1000);
                http.setUseCaches(false);
                http.setRequestProperty("Connection", "close");
                http.setDoInput(true);
                http.setDoOutput(true);
                http.setInstanceFollowRedirects(true);
                http.connect();
                output = http.getOutputStream();
                output.write(data);
                output.flush();
                // Reading the response code waits for the server's reply after the body is
                // flushed; only that code is logged, and the response body is never read.
                Logger2.logDebug("SendError to server ret code = " + http.getResponseCode());
            }
        } finally {
            // I/O errors still reach the caller, but the stream is closed and the connection
            // released first.
            CommonUtils.closeQuietly(output);
            if (http != null) {
                http.disconnect();
            }

        }
    }
}
