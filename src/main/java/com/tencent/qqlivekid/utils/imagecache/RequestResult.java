/*
 * Pairs a loaded bitmap with the URL passed to getThumbnail; the getters return the same public
 * fields, which callers can also change directly.
 */
package com.tencent.qqlivekid.utils.imagecache;

import android.graphics.Bitmap;

/**
 * 表示一次图片请求的返回结果 mUrl 图片来源，即传入getThumbnail()的url mBitmap 图片的位图数据
 */
public class RequestResult {
    public String mUrl;
    public Bitmap mBitmap;

    public RequestResult(Bitmap bitmap, String url) {
        super();
        mBitmap = bitmap;
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }
}
