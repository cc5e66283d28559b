package com.tencent.qqlive.imagelib.imagecache;

/**
 * A request listener for callers that only want the loaded image: failure and cancellation are
 * ignored.
 */
public abstract class ImageLoadFinishListener implements ImageCacheRequestListener {
    @Override
    public void requestFailed(String url) {
    }

    @Override
    public void requestCancelled(String url) {
    }
}
