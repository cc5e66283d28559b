package com.tencent.ads.common.dataservice;

/** Told, on the main thread, when a request starts and how it ends. */
public interface RequestHandler<T extends Request, R> {
    void onRequestStart(T request);

    void onRequestFinish(T request, R response);

    void onRequestFailed(T request, R response);
}
