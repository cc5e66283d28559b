/*
 * Declares one abstract thumbnail lookup by URL that takes a request listener.
 */
package com.tencent.qqlive.imagelib.imagecache;

import android.graphics.Bitmap;

public abstract class BaseGetThumbnail {

    /**
     * 获取缩略图
     */
    public abstract Bitmap getThumbnail(String url, ImageCacheRequestListener requestListener);
}
