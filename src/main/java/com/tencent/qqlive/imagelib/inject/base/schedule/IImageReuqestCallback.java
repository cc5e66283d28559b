package com.tencent.qqlive.imagelib.inject.base.schedule;

/**
 * The life of an image request, as the schedule manager follows it.
 */
public interface IImageReuqestCallback {
    void onRequestSubmit(String requestId, LoadType loadType, String url);

    void onRequestSuccess(String requestId, boolean hasImage, boolean hasAnimatedImg);

    void onRequestCanceled(String requestId);

    void onRequestFailed(String requestId, Throwable throwable);

    void onRequestReleased(String requestId);
}
