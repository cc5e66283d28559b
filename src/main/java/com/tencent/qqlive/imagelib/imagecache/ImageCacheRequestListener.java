package com.tencent.qqlive.imagelib.imagecache;

/**
 * Result of an image cache request; NotifyResult delivers each call on the main thread.
 */
public interface ImageCacheRequestListener {
    void requestCompleted(RequestResult result);

    void requestFailed(String url);

    void requestCancelled(String url);
}
