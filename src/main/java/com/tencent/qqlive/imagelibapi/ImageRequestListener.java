package com.tencent.qqlive.imagelibapi;

/**
 * Result of a bitmap request of {@link IImageCacheManager}.
 */
public interface ImageRequestListener {
    void requestCompleted(RequestResult result);

    void requestFailed(String url);

    void requestCancelled(String url);
}
