/*
 * Outcome callbacks for one image request, each identified by its URL.
 */
package com.tencent.qqlivekid.utils.imagecache;

public interface ImageCacheRequestListener {
    void requestCompleted(RequestResult result);

    void requestFailed(String url);

    void requestCancelled(String url);
}
