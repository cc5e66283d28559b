package com.tencent.qqlive.route.v3.support;

/**
 * Told when the app's network executor starts a request and when it ends (error 0 on success).
 */
public interface INetRequestCallback {
    void onRequestBegin(Object context);

    void onRequestFinish(int requestId, String url, int error, String contentType, byte[] data, Exception e);
}
