package com.tencent.qqlive.imagelibapi;

import android.graphics.Bitmap;

/**
 * A loaded image; isCache tells that it came from the memory cache.
 */
public class RequestResult {
    public Bitmap mBitmap;
    public String mUrl;
    public boolean isCache;

    public RequestResult(Bitmap bitmap, String url, boolean isCache) {
        mBitmap = bitmap;
        mUrl = url;
        this.isCache = isCache;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public String getUrl() {
        return mUrl;
    }

    public boolean isCache() {
        return isCache;
    }
}
