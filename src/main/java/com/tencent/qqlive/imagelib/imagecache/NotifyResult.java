/*
 * Delivers request outcomes to an ImageCacheRequestListener. Each method ignores a null listener
 * and hands the listener call to MainThreadCall.runOnMainThread, so callers on pipeline threads
 * never invoke listeners directly.
 */
package com.tencent.qqlive.imagelib.imagecache;

import android.graphics.Bitmap;

class NotifyResult {
    static void notifyCancel(final ImageCacheRequestListener requestListener, final String url) {
        if (requestListener == null) {
            return;
        }
        MainThreadCall.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                requestListener.requestCancelled(url);
            }
        });
    }

    /**
     * Shorthand for a fresh load, with isCachedThumbnail false.
     */
    static void notifyCompleted(ImageCacheRequestListener requestListener, Bitmap bitmap, String url) {
        notifyCompleted(requestListener, bitmap, url, false);
    }

    static void notifyFailed(final ImageCacheRequestListener requestListener, final String url) {
        if (requestListener == null) {
            return;
        }
        MainThreadCall.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                requestListener.requestFailed(url);
            }
        });
    }

    static void notifyCompleted(final ImageCacheRequestListener requestListener, final Bitmap bitmap, final String url, final boolean isCachedThumbnail) {
        if (requestListener == null) {
            return;
        }
        MainThreadCall.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The RequestResult is built inside the runnable, at delivery time.
                RequestResult requestResult = new RequestResult(bitmap, url, isCachedThumbnail);
                requestListener.requestCompleted(requestResult);
            }
        });
    }
}
