package com.tencent.qqlive.route.v3.support.debug;

/**
 * A debugging stub that sees, and may replace, a request's bytes before it is sent and the
 * response's bytes when it comes; null keeps the bytes as they are.
 */
public interface IDebugStubCallback {
    byte[] onRequestStart(int requestId, byte[] requestData, String tag);

    byte[] onRequestFinish(int requestId, byte[] responseData, String tag);

    byte[] onRequestFinish(int requestId, byte[] requestData, byte[] responseData, int errCode, String tag);
}
