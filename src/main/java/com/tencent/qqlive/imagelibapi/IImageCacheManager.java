package com.tencent.qqlive.imagelibapi;

import android.graphics.Bitmap;

/**
 * The image lib's bitmap cache as other modules see it.
 */
public interface IImageCacheManager {
    void cancel(String url);

    Bitmap getBitmap(String url);

    Bitmap getBitmap(String url, ImageRequestListener listener);

    Bitmap getBitmap(String url, ImageRequestListener listener, int priority);

    Bitmap getBitmapFromCache(String url);

    void prefetchToBitmapCache(String url);
}
