/*
 * Posts a byte body synchronously on the calling thread and, when a callback is given, passes it
 * the status, the response text and any error. Every failure, a timeout or a bad URL included, is
 * caught, so the callback then gets code -1 and the error's text.
 */
package com.tencent.odk.player.client.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Posts a body on the calling thread and hands the answer to the callback.
 */
public class HttpClient2 {
    private static final int TIMEOUT_MS = 10000;

    public static void post(String url, byte[] body, ResponseCallback callback) {
        HttpURLConnection connection = null;
        int code = -1;
        String result = "";
        Throwable error = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            // Bodies that begin with the gzip magic bytes 0x1f 0x8b, as CodecUtil.compress output
            // does, are marked gzip-encoded; other bytes go out unmarked.
            if (body.length > 2 && (body[0] & 0xff) == 0x1f && (body[1] & 0xff) == 0x8b) {
                connection.setRequestProperty("Content-Encoding", "gzip");
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            code = connection.getResponseCode();
            // Statuses of 400 and above carry their body on the error stream, which may be null.
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (in != null) {
                try (InputStream input = in) {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    int n;
                    while ((n = input.read(buffer)) > 0) {
                        bytes.write(buffer, 0, n);
                    }
                    // The bytes are decoded only after all reads, so a multibyte UTF-8 character
                    // split across two reads stays whole.
                    result = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
                }
            }
        } catch (Throwable t) {
            // A failure that comes after the status was read still resets the code to -1.
            code = -1;
            error = t;
            result = t.toString();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        LogUtil2.debug("post " + url + " code " + code);
        if (callback != null) {
            callback.onResponse(code, result, error);
        }
    }
}
