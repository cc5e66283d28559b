/*
 * Wraps an androidx LruCache keyed by string and bounded to maxMemory divided by a factor. Bitmap,
 * BitmapDrawable and ShapedDrawable values are weighed by their pixel byte count, and a memory
 * warning from MemoryWarningManager evicts everything.
 */
package com.tencent.qqlive.imagelib.imagecache;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;

import androidx.collection.LruCache;

import com.tencent.qqlive.imagelib.view.ShapedDrawable;
import com.tencent.qqlive.utils.MemoryWarningManager;

public class LruCacheManager<T> implements MemoryWarningManager.IMemoryWarningListener {

    private LruCache<String, T> mCache;

    public LruCacheManager(int factor) {
        long max = (Runtime.getRuntime().maxMemory());
        // The limit is in bytes. For example, a 268435456-byte heap with factor 15 gives 17895697.
        int maxSize = (int) max / factor;

        mCache = new LruCache<String, T>(maxSize) {
            @Override
            protected int sizeOf(String key, T value) {
                if (value == null) {
                    return 0;
                }

                // Types not recognised by getCommonSize fall back to getCustomSize, whose default
                // of 0 keeps them from counting toward the limit.
                int cnt = getCommonSize(value);
                return cnt == 0 ? getCustomSize(value) : cnt;
            }
        };

        // Registration happens at construction, so every instance is cleared on a memory warning.
        MemoryWarningManager.getInstance().register(this);
    }

    private static int getByteCount(Bitmap bitmap) {
        if (bitmap == null) {
            return 0;
        }

        int bytePerLine = bitmap.getRowBytes();
        int heightCnt = bitmap.getHeight();
        // Row bytes times height. For example, a 100 by 50 ARGB_8888 bitmap has 400 row bytes and
        // weighs 20000.
        return bytePerLine * heightCnt;
    }

    private int getCommonSize(T value) {
        if (value instanceof Bitmap) {
            Bitmap bitmap = (Bitmap) value;
            return getByteCount(bitmap);
        } else if (value instanceof BitmapDrawable) {
            return getByteCount(((BitmapDrawable) value).getBitmap());
        } else if (value instanceof ShapedDrawable) {
            return getByteCount(((ShapedDrawable) value).getBitmap());
        }
        return 0;
    }

    protected int getCustomSize(T value) {
        return 0;
    }

    /**
     * androidx LruCache throws on a null key; that exception is logged and turned into null.
     */
    public T get(String url) {
        try {
            return mCache.get(url);
        } catch (Exception e) {
            Log.e("LruCacheManager", "get: ", e);
            return null;
        }
    }

    @Override
    public void onMemoryWarning() {
        mCache.evictAll();
    }

    /**
     * A null key or value makes LruCache.put throw; the exception is logged and nothing is stored.
     */
    public void put(String urlKey, T image) {
        try {
            mCache.put(urlKey, image);
        } catch (Exception e) {
            Log.e("LruCacheManager", "put: ", e);
        }
    }

    public void trimToSize(int maxSize) {
        mCache.trimToSize(maxSize);
    }

}
