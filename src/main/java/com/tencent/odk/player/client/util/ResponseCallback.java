package com.tencent.odk.player.client.util;

/**
 * The outcome of one HttpClient2 post: the HTTP status (-1 when no answer came), the body and the
 * error, if any.
 */
public interface ResponseCallback {
    void onResponse(int responseCode, String result, Throwable t);
}
