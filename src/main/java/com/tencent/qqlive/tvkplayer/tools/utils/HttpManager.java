/*
 * Performs blocking HTTP GET requests for the player. Both public methods first call open, which
 * sets the timeouts and request headers, reads the status, and throws before any body is read.
 * getSync then collects the whole body into memory and returns it with the headers.
 * httpGetCommonSync instead passes the headers to the callback first, then each chunk of the body,
 * then an end signal. Each method disconnects in a finally block, so the connection is released
 * whether copying succeeds or throws.
 */
package com.tencent.qqlive.tvkplayer.tools.utils;

import com.tencent.qqlive.tvkplayer.api.ITVKHttpProcessor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * The player's HTTP GET: the whole response at once, or the body handed to a callback as it
 * arrives. A status other than 2xx is an IOException.
 */
public class HttpManager {
    /**
     * The single shared instance holds no state, so concurrent calls on different threads do not
     * interfere with each other.
     */
    private static final HttpManager INSTANCE = new HttpManager();

    public static HttpManager getInstance() {
        return INSTANCE;
    }

    /**
     * timeoutMs is applied twice, once to the connect phase and once to each blocking read, so a
     * slow but steady response can run longer than timeoutMs in total.
     */
    public ITVKHttpProcessor.HttpResponse getSync(String url, Map<String, String> headers, int timeoutMs)
            throws IOException {
        final ByteArrayOutputStream body = new ByteArrayOutputStream();
        HttpURLConnection connection = open(url, headers, timeoutMs);
        try (InputStream in = connection.getInputStream()) {
            copy(in, body, null);
            return new ITVKHttpProcessor.HttpResponse(connection.getHeaderFields(), body.toByteArray());
        } finally {
            connection.disconnect();
        }
    }

    public void httpGetCommonSync(String url, Map<String, String> headers, int timeoutMs,
            ITVKHttpProcessor.IWriteCallback callback) throws IOException {
        HttpURLConnection connection = open(url, headers, timeoutMs);
        try (InputStream in = connection.getInputStream()) {
            // Callback order is writeHeaders, then writeBody zero or more times, then
            // onWriteBodyEnd; if a read throws, onWriteBodyEnd is not called.
            callback.writeHeaders(connection.getHeaderFields());
            copy(in, null, callback);
            callback.onWriteBodyEnd();
        } finally {
            connection.disconnect();
        }
    }

    private static HttpURLConnection open(String url, Map<String, String> headers, int timeoutMs) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(timeoutMs);
        connection.setReadTimeout(timeoutMs);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        // getResponseCode sends the request. On a status such as 304 or 404, this method
        // disconnects the connection itself, because the caller only gets an exception and never
        // holds the connection.
        int code = connection.getResponseCode();
        if (code < 200 || code >= 300) {
            connection.disconnect();
            throw new IOException("http " + code + " for " + url);
        }
        return connection;
    }

    /**
     * Callers pass exactly one of out or callback. The callback receives the same 8192-byte buffer
     * on every chunk, so it must consume the bytes before it returns.
     */
    private static void copy(InputStream in, ByteArrayOutputStream out, ITVKHttpProcessor.IWriteCallback callback)
            throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) > 0) {
            if (out != null) {
                out.write(buffer, 0, read);
            } else {
                callback.writeBody(buffer, read);
            }
        }
    }
}
