/*
 * Value passed to requestCompleted: the bitmap, its URL and whether it came from the memory cache
 * rather than a new load.
 */
package com.tencent.qqlive.imagelib.imagecache;

import android.graphics.Bitmap;

public class RequestResult {
    public RequestResult(Bitmap inBitmap, String inUrl, boolean inIsCache){
        mBitmap = inBitmap;
        mUrl = inUrl;
        isCache = inIsCache;
    }

    public Bitmap mBitmap;
    public String mUrl;
    public boolean isCache;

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
