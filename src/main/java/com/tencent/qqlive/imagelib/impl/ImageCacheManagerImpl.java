/*
 * Adapts the public IImageCacheManager interface onto the library's ImageCacheManager singleton,
 * passing each call straight through except that caller listeners are wrapped. The wrapper turns
 * internal callbacks into calls on the public listener type, rebuilding the result as the API's
 * RequestResult from the bitmap, URL and cache flag. Each wrapper puts itself into a static map
 * keyed by URL when it is created, and removes that entry after delivering any of its three
 * callbacks, so the map holds a strong reference to each listener while its request is pending.
 */
package com.tencent.qqlive.imagelib.impl;

import android.graphics.Bitmap;

import com.tencent.qqlive.imagelib.imagecache.ImageCacheManager;
import com.tencent.qqlive.imagelib.imagecache.ImageCacheRequestListener;
import com.tencent.qqlive.imagelib.imagecache.RequestResult;
import com.tencent.qqlive.imagelibapi.IImageCacheManager;
import com.tencent.qqlive.imagelibapi.ImageRequestListener;

import java.util.HashMap;

/**
 * Single shared instance; the private constructor means getInstance is the only way to obtain it.
 */
public class ImageCacheManagerImpl implements IImageCacheManager {
    /**
     * Holder-class idiom: INSTANCE is created when getInstance first touches this class, and class
     * initialization makes that creation thread-safe.
     */
    private static class InstanceHolder {
        private static final ImageCacheManagerImpl INSTANCE = new ImageCacheManagerImpl();
    }

    private ImageCacheManagerImpl() {
    }

    public static ImageCacheManagerImpl getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public void cancel(String url) {
        ImageCacheManager.getInstance().cancel(url);
    }

    @Override
    public Bitmap getBitmap(String url) {
        return ImageCacheManager.getInstance().getThumbnail(url);
    }

    @Override
    public Bitmap getBitmap(String url, ImageRequestListener listener) {
        return ImageCacheManager.getInstance().getThumbnail(url, new LinkImageCacheRequestListener(url, listener));
    }

    @Override
    public Bitmap getBitmap(String url, ImageRequestListener listener, int priority) {
        return ImageCacheManager.getInstance().getThumbnail(url, new LinkImageCacheRequestListener(url, listener), priority);
    }

    @Override
    public Bitmap getBitmapFromCache(String url) {
        return ImageCacheManager.getInstance().getThumbnailFromCache(url);
    }

    @Override
    public void prefetchToBitmapCache(String url) {
        ImageCacheManager.getInstance().prefetchToBitmapCache(url);
    }

    private static class LinkImageCacheRequestListener implements ImageCacheRequestListener {
        private final ImageRequestListener mListener;
        private final String mUrl;
        /**
         * Shared by all wrappers and keyed only by URL, so a second request for the same URL
         * replaces the earlier wrapper's entry.
         */
        private static HashMap<String, ImageCacheRequestListener> sListenerHashMap = new HashMap<>();

        public LinkImageCacheRequestListener(String url, ImageRequestListener listener) {
            mListener = listener;
            mUrl = url;
            // keep a static reference to this listener until one of its callbacks has been delivered
            sListenerHashMap.put(url, this);
        }

        @Override
        public void requestCancelled(String url) {
            mListener.requestCancelled(url);
            // Removes by mUrl, the URL given at construction, not by the url argument of the
            // callback.
            sListenerHashMap.remove(mUrl);//because we called requestCallback.
        }

        @Override
        public void requestCompleted(final RequestResult result) {
            // The caller's listener runs before the map entry is dropped, so the wrapper stays
            // referenced for the whole callback.
            mListener.requestCompleted(new com.tencent.qqlive.imagelibapi.RequestResult(result.mBitmap, result.mUrl, result.isCache));
            sListenerHashMap.remove(mUrl);//because we called requestCallback.
        }

        @Override
        public void requestFailed(String url) {
            mListener.requestFailed(url);
            sListenerHashMap.remove(mUrl);//because we called requestCallback.
        }
    }
}
