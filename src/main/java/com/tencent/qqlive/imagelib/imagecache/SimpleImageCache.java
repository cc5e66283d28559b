package com.tencent.qqlive.imagelib.imagecache;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.tencent.qqlive.imagelib.utils.UIUtils;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public class SimpleImageCache {
    private static final int CACHE_MEMORY_RATIO = 20;
    private static final String SCHEME_MEM_CACHE = "memcache://";
    private LruCacheManager<Bitmap> mCache;
    private final Map<String, WeakReference<Bitmap>> mMemoryWeakCache = new LinkedHashMap<>();
    private long mMemCacheKey;

    private SimpleImageCache() {
        mCache = new LruCacheManager<>(CACHE_MEMORY_RATIO);
    }

    private static class InstanceHolder {
        private static SimpleImageCache sInstance = new SimpleImageCache();
    }

    public static SimpleImageCache getInstance() {
        return InstanceHolder.sInstance;
    }

    /**
     * 直接把bitmap缓存到内存中
     * 与ImageCacheManager的缓存相互独立
     *
     * @param bitmap 要缓存的图片
     * @return 缓存对应的key
     */
    public String cacheBitmap(Bitmap bitmap) {
        Objects.requireNonNull(bitmap, "bitmap is null");
        String memCacheKey = null;
        synchronized (mMemoryWeakCache) {
            //查找bitmap是否已经被缓存
            if (mMemoryWeakCache.size() > 0) {
                Iterator<Map.Entry<String, WeakReference<Bitmap>>> it = mMemoryWeakCache.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, WeakReference<Bitmap>> e = it.next();
                    Bitmap bmp = e.getValue().get();
                    if (bmp == null) {
                        it.remove();
                    } else if (bmp == bitmap) {
                        if (memCacheKey == null) {
                            memCacheKey = e.getKey();
                        }
                    }
                }
            }

            //没有找到，重新缓存
            if (memCacheKey == null) {
                memCacheKey = SCHEME_MEM_CACHE + (++mMemCacheKey);
                mCache.put(memCacheKey, bitmap);
                mMemoryWeakCache.put(memCacheKey, new WeakReference<>(bitmap));
            } else if (mCache.get(memCacheKey) == null) {
                mCache.put(memCacheKey, bitmap);
            }
            // A found key whose bitmap mCache has evicted is put back into mCache, so
            // getBitmapFromCache with that key finds it again.
            return memCacheKey;
        }
    }

    /**
     * A hit is reported immediately. A miss is fetched through ImageCacheManager without a
     * timeout, and the result is stored here under the URL before the caller is notified.
     */
    public void getBitmap(final String url, final ImageCacheRequestListener listener) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Bitmap cachedBitmap = getBitmapFromCache(url);
        if (cachedBitmap != null) {
            NotifyResult.notifyCompleted(listener, cachedBitmap, url);
        } else {
            ImageCacheManager.getInstance().getThumbnail(url, new ImageCacheRequestListener() {
                @Override
                public void requestCompleted(RequestResult requestResult) {
                    Bitmap bitmap = requestResult.getBitmap();
                    synchronized (mMemoryWeakCache) {
                        mCache.put(url, bitmap);
                        mMemoryWeakCache.put(url, new WeakReference<>(bitmap));
                    }
                    NotifyResult.notifyCompleted(listener, bitmap, url);
                }

                @Override
                public void requestFailed(String url) {
                    NotifyResult.notifyFailed(listener, url);
                }

                @Override
                public void requestCancelled(String url) {
                    NotifyResult.notifyCancel(listener, url);
                }
            });
        }
    }

    public Bitmap getBitmapFromCache(final String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // An invalid or missing entry also drops the URL from mMemoryWeakCache, so cacheBitmap
        // will not reuse that key.
        Bitmap bitmap = mCache.get(url);
        if (UIUtils.isValidBitmap(bitmap)) {
            return bitmap;
        } else {
            synchronized (mMemoryWeakCache) {
                mMemoryWeakCache.remove(url);
            }
        }
        return null;
    }
}
