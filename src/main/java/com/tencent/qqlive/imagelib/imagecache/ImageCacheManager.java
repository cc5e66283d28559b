/*
 * Loads images by URL through the Fresco image pipeline, keeps one bitmap per URL in an LRU memory
 * cache limited to about a fifteenth of the maximum heap, and reports every outcome to an
 * ImageCacheRequestListener through NotifyResult. getThumbnail answers from that cache first.
 * Otherwise it builds a screen-sized decode request, registers a StaticBaseDataSubscriber under
 * the URL in mDataSubscriberHashMap and subscribes it on the IO executor. Success, failure,
 * cancellation and the optional timeout each clear that subscriber's references and map entry.
 * Success then continues into extractBitmap, which caches a static bitmap or an animated preview
 * and notifies the listener.
 */
package com.tencent.qqlive.imagelib.imagecache;

import android.app.Application;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.animated.base.AnimatedImageResult;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.CloseableAnimatedImage;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.tencent.qqlive.imagelib.ImageLibConfig;
import com.tencent.qqlive.imagelib.utils.FileUtil;
import com.tencent.qqlive.imagelib.utils.UIUtils;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.MemoryWarningManager;
import com.tencent.qqlive.utils.ThreadManager;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;

public class ImageCacheManager extends  BaseGetThumbnail{
    /**
     * Divisor of Runtime.maxMemory() passed to LruCacheManager, so cached bitmap bytes stay near a
     * fifteenth of the heap.
     */
    private static final int CACHE_MEMORY_RATIO = 15;
    /**
     * Holds at most one pending subscriber per URL. A second getThumbnail for the same URL
     * replaces the entry, and clearListener removes an entry only while it still maps to that
     * subscriber.
     */
    public ConcurrentHashMap<String, StaticBaseDataSubscriber> mDataSubscriberHashMap = new ConcurrentHashMap<>();
    private LruCacheManager<Bitmap> mCache;


    /**
     * Static and holding only weak references, so a pending pipeline callback does not by itself
     * keep the manager or the caller's listener reachable.
     */
    public static class StaticBaseDataSubscriber extends BaseDataSubscriber<CloseableReference<CloseableImage>> {
        WeakReference<ImageCacheManager> mCacheManagerReference;
        WeakReference<ImageCacheRequestListener> mListenerReference;
        String mUrl;
        /**
         * Bound to the main looper, so every timeout runnable fires on the main thread.
         */
        private static Handler sHandler = new Handler(Looper.getMainLooper());
        // 本订阅者自己的超时任务，只取消它而不影响其他请求
        private Runnable mTimeOutRunnable;

        public StaticBaseDataSubscriber(ImageCacheManager inManager,
                                         ImageCacheRequestListener inListener,
                                         String url,
                                         int timeOutMs) {
            mCacheManagerReference = new WeakReference<>(inManager);
            mListenerReference = new WeakReference<>(inListener);
            mUrl = url;
            // The timer starts here, before getThumbnail subscribes, so the timeout is measured
            // from subscriber creation.
            startTimeOutCheck(timeOutMs);
        }

        private void startTimeOutCheck(int timeOutMs) {
            // Zero or a negative value posts nothing; the two-argument getThumbnail passes 0 and
            // so never times out.
            if (timeOutMs > 0) {
                mTimeOutRunnable = new Runnable() {
                    @Override
                    public void run() {
                        onTimeOut();
                    }
                };
                sHandler.postDelayed(mTimeOutRunnable, timeOutMs);
            }
        }

        /**
         * The data source is left running. A later pipeline callback finds both references
         * cleared, so onNewResultImpl skips extractBitmap and NotifyResult ignores the null
         * listener.
         */
        private void onTimeOut() {
            synchronized (mCacheManagerReference) {
                // The listener is read before clearListener empties its reference. Locking on
                // this subscriber's own reference object serializes the timeout with the pipeline
                // callbacks of the same request.
                ImageCacheRequestListener listener = mListenerReference.get();
                clearListener();
                NotifyResult.notifyFailed(listener, mUrl);
            }

        }

        /**
         * The null check covers subscribers created without a timeout; removing a runnable that
         * has already run does nothing.
         */
        private void stopTimeOutCheck() {
            Handler handler = sHandler;
            if (handler != null && mTimeOutRunnable != null) {
                handler.removeCallbacks(mTimeOutRunnable);
            }
        }

        /**
         * Used both by the pipeline callbacks and by ImageCacheManager.cancel. After it runs, both
         * get() calls return null, so repeated calls are harmless and later notifications reach no
         * listener.
         */
        public void clearListener() {
            ImageCacheManager cacheManager = mCacheManagerReference.get();
            if (cacheManager != null) {
                cacheManager.mDataSubscriberHashMap.remove(mUrl, this);
            }
            mCacheManagerReference.clear();
            mListenerReference.clear();
        }

        @Override
        public void onCancellation(DataSource<CloseableReference<CloseableImage>> dataSource) {
            // AbstractDataSource#close方法执行成功，调用至此
            synchronized (mCacheManagerReference) {
                // The listener is read before clearListener empties the reference, otherwise the
                // cancel notice would be lost.
                ImageCacheRequestListener listener = mListenerReference.get();
                stopTimeOutCheck();
                clearListener();
                NotifyResult.notifyCancel(listener, mUrl);

                ImageCacheManager cacheManager = mCacheManagerReference.get();
                if(cacheManager != null) {
                    cacheManager.mDataSubscriberHashMap.remove(mUrl);
                }

                if (dataSource != null) {
                    dataSource.close();
                }
            }
        }

        @Override
        protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> inDataSource) {
            synchronized (mCacheManagerReference) {
                ImageCacheRequestListener listener = mListenerReference.get();
                stopTimeOutCheck();
                clearListener();
                NotifyResult.notifyFailed(listener, mUrl);

                // Logged after the listener has been notified, with the pipeline's failure cause
                // attached.
                Log.e(TAG, "loadImageFail, url = " + mUrl, inDataSource.getFailureCause());
            }
        }

        @Override
        protected void onNewResultImpl(DataSource<CloseableReference<CloseableImage>> inDataSource) {
            synchronized (mCacheManagerReference) {
                ImageCacheManager cacheManager = mCacheManagerReference.get();
                ImageCacheRequestListener listener = mListenerReference.get();
                stopTimeOutCheck();
                clearListener();
                if (cacheManager != null) {
                    // Runs on the IO executor given to subscribe, so the bitmap copy and cache
                    // write happen off the main thread.
                    cacheManager.extractBitmap(inDataSource, listener, mUrl);
                }
            }
        }
    }

    /**
     * Built once from the screen size; while the screen size is not positive it stays null and
     * requests carry no resize options.
     */
    private static ResizeOptions RESIZE_OPTIONS = null;

    public static final String TAG = "ImageCacheManager";
    /**
     * No-op listener for getThumbnail(url), where a fetch only fills the cache.
     */
    private ImageCacheRequestListener mImageCacheRequestListener = new ImageCacheRequestListener() {
        @Override
        public void requestCompleted(RequestResult requestResult) {

        }

        @Override
        public void requestFailed(String url) {

        }

        @Override
        public void requestCancelled(String url) {

        }
    };

    /**
     * The holder class is initialised on the first getInstance call, and JVM class initialisation
     * creates exactly one instance even under concurrent calls.
     */
    private static class InstanceHolder {
        private static ImageCacheManager sInstance = new ImageCacheManager();
    }

    public static ImageCacheManager getInstance() {
        return InstanceHolder.sInstance;
    }

    /**
     * Passing an ImageCacheAnimImageListener makes getThumbnail decode all frames and deliver the
     * AnimatedImageResult.
     */
    public Bitmap getAnimImage(String url, ImageCacheRequestListener requestListener) {
        return getThumbnail(url, requestListener);
    }

    /**
     * Stores the caller's bitmap object itself under the URL, whereas fetched results go through
     * onCompleted's copy step.
     */
    public void cacheBitmap(String url, Bitmap bitmap) {
        if (!TextUtils.isEmpty(url) && bitmap != null && !bitmap.isRecycled()) {
            mCache.put(url, bitmap);
        }
    }

    /**
     * Only detaches the listener and drops the map entry. The fetch keeps running, and its
     * callbacks then notify nobody and skip extractBitmap.
     */
    public void cancel(String url) {
        if (!TextUtils.isEmpty(url)) {
            StaticBaseDataSubscriber subscriber = mDataSubscriberHashMap.get(url);
            if (subscriber != null) {
                subscriber.clearListener();
            }
        }
    }

    /**
     * Returns whatever entry is cached, even one UIUtils.isValidBitmap would reject;
     * getThumbnailFromCache filters those out.
     */
    public Bitmap getCacheBitmap(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return mCache.get(url);
    }

    public Bitmap getThumbnail(String url) {
        return getThumbnail(url, mImageCacheRequestListener);
    }

    @Override
    public Bitmap getThumbnail(String url, final com.tencent.qqlive.imagelib.imagecache.ImageCacheRequestListener requestListener) {
        return getThumbnail(url, requestListener, 0);
    }

    /**
     * Only a cache hit with a non-animated listener returns a bitmap; every other path returns
     * null and reports through the listener. For example, a cached URL with a plain listener gets
     * requestCompleted with isCache true plus the returned bitmap. The same URL with an animated
     * listener gets that preview notice, and the fetch still runs to deliver the animation.
     */
    public Bitmap getThumbnail(String url, final com.tencent.qqlive.imagelib.imagecache.ImageCacheRequestListener requestListener, int timeOutMs) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        // An unparsable or unsupported URI fails at once, without touching the cache or the
        // pipeline.
        if (!FileUtil.isValidUri(uri)) {
            NotifyResult.notifyFailed(requestListener, url);
            return null;
        }

        boolean isAnimImageListener = requestListener instanceof ImageCacheAnimImageListener;
        //先命中缓存
        Bitmap cacheBitmap = mCache.get(url);
        if (UIUtils.isValidBitmap(cacheBitmap)) {
            NotifyResult.notifyCompleted(requestListener, cacheBitmap, url, true);
            if (!isAnimImageListener) {
                //静态图直接返回成功，不需要执行下面的加载逻辑
                return cacheBitmap;
            } else {
                //静态图和动图的逻辑不一样，动图由于需要一个Callback把Animation返回出去，所以还是必须走下面的加载流程，这边只是提前返回一个预览图，使View快速显示
            }
        }

        ImageRequest request;
        // A builder exception is treated like a null request and reported as a failure.
        try {
            request = getImageRequestBuilder(uri).build();
        } catch (Exception e) {
            request = null;
        }

        if (request == null) {
            NotifyResult.notifyFailed(requestListener, url);
            return null;
        }

        ImageDecodeOptions decodeOptions;
        // An animated listener may supply its own options. The default decodes the preview frame
        // and all frames, while static requests decode only the preview frame.
        if (isAnimImageListener) {
            ImageCacheAnimImageListener animImageListener = (ImageCacheAnimImageListener) requestListener;
            decodeOptions = animImageListener.getImageDecodeOptions();
            if (decodeOptions == null) {
                decodeOptions = ImageDecodeOptions.newBuilder()
                        .setDecodePreviewFrame(true)
                        .setDecodeAllFrames(true)
                        .build();
            }
        } else {
            decodeOptions = ImageDecodeOptions.newBuilder()
                    .setDecodePreviewFrame(true)
                    .build();
        }
        // The request is rebuilt so it carries both the screen-size resize options and the chosen
        // decode options.
        request = getImageRequestBuilder(uri)
                .setImageDecodeOptions(decodeOptions)
                .build();
        DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline().fetchDecodedImage(request, null);
        StaticBaseDataSubscriber dataSubscriber = new StaticBaseDataSubscriber(this, requestListener, url, timeOutMs);
        // Registered before subscribing, so a callback that fires immediately can still find and
        // remove its own entry through remove(url, this).
        mDataSubscriberHashMap.put(url, dataSubscriber);
        dataSource.subscribe(dataSubscriber, ThreadManager.getInstance().getIoExecutor());

        return null;
    }

    private ImageCacheManager() {
        Application application = AndroidUtils.getCurrentApplication();
        if (application != null) {
            ImageLibConfig.checkInit(application);
        }
        mCache = new LruCacheManager<>(CACHE_MEMORY_RATIO);
    }

    /**
     * Every request, including prefetches, is capped to the screen size from getResizeOptions.
     */
    private ImageRequestBuilder getImageRequestBuilder(Uri uri) {
        return ImageRequestBuilder.newBuilderWithSource(uri)
                .setResizeOptions(getResizeOptions());
    }

    /**
     * For example, a 1080 by 1920 screen yields ResizeOptions(1080, 1920), which limits the
     * decoded size for every request.
     */
    private ResizeOptions  getResizeOptions() {
        if (RESIZE_OPTIONS == null) {
            int width = UIUtils.getScreenWidth();
            int height = UIUtils.getScreenHeight();
            if (width > 0 && height > 0) {
                RESIZE_OPTIONS = new ResizeOptions(width, height);
            }
        }
        return RESIZE_OPTIONS;
    }

    /**
     * Warms Fresco's own bitmap memory cache, not mCache. No listener or subscriber is involved,
     * so nothing is notified.
     */
    public void prefetchToBitmapCache(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        if (!FileUtil.isValidUri(uri)) {
            return;
        }

        ImageRequest request = getImageRequestBuilder(uri).build();
        Fresco.getImagePipeline().prefetchToBitmapCache(request, null);
    }

    /**
     * Static bitmaps and animated previews go to onCompleted, which caches the output of
     * UIUtils.copyBitmap. The finally block closes the pipeline reference on every branch,
     * including when a listener throws.
     */
    private void extractBitmap(DataSource<CloseableReference<CloseableImage>> imageDataSource, ImageCacheRequestListener requestListener, String url) {
        CloseableReference<CloseableImage> closeableImageRef = imageDataSource.getResult();
        if (closeableImageRef != null) {
            try {
                CloseableImage image = closeableImageRef.get();
                if (image instanceof CloseableBitmap) {
                    CloseableBitmap closeableBitmap = (CloseableBitmap) image;
                    final Bitmap bitmap = closeableBitmap.getUnderlyingBitmap();
                    if (UIUtils.isValidBitmap(bitmap)) {
                        onCompleted(bitmap, url, requestListener, false);
                    } else {
                        NotifyResult.notifyFailed(requestListener, url);
                    }
                } else if(image instanceof CloseableAnimatedImage) {
                    AnimatedImageResult animatedImageResult = ((CloseableAnimatedImage)image).getImageResult();
                    // An animated listener receives the AnimatedImageResult directly, before any
                    // preview handling.
                    if (requestListener instanceof ImageCacheAnimImageListener) { //解析的是动图
                        ImageCacheAnimImageListener animImageListener = (ImageCacheAnimImageListener) requestListener;
                        animImageListener.requestAnimImageCompleted(animatedImageResult, url);

                        //加载预览图返回
                        if (mCache.get(url) == null) {//判断之前是否已经返回过预览图，如果没有返回过，这里需要返回预览图
                            Bitmap bmp = getPreviewBitmap(animatedImageResult);
                            if (UIUtils.isValidBitmap(bmp)) {
                                // Passing true stores the preview in mCache without a second
                                // requestCompleted; the animation result was already delivered
                                // above.
                                onCompleted(bmp, url, requestListener, true);
                            }
                        }
                    } else {//动图解析为静态图的时候，返回预览图
                        //获取动图的预览图返回
                        Bitmap bmp = getPreviewBitmap(animatedImageResult);
                        if (UIUtils.isValidBitmap(bmp)) {
                            onCompleted(bmp, url, requestListener, false);
                        } else {
                            NotifyResult.notifyFailed(requestListener, url);
                        }
                    }
                }else {
                    // Any other CloseableImage type is reported as a failure.
                    NotifyResult.notifyFailed(requestListener, url);
                }
            } finally {
                closeableImageRef.close();
            }
        }
    }

    /**
     * 获取动图的预览图
     * @param animatedImageResult 动图解码结果
     * @return 预览图，没有时返回null
     */
    private Bitmap getPreviewBitmap(AnimatedImageResult animatedImageResult) {
        if (animatedImageResult != null) {
            CloseableReference<Bitmap> bitmapCloseableReference = animatedImageResult.getPreviewBitmap();
            if (bitmapCloseableReference != null) {
                return bitmapCloseableReference.get();
            }
        }
        return null;
    }

    /**
     * isCachedThumbnail suppresses both the success and the failure notice, so only the mCache
     * write can happen. A null copy, out-of-memory or a null pointer all become requestFailed.
     * Out-of-memory also signals MemoryWarningManager and requests garbage collection.
     */
    private void onCompleted(Bitmap bitmap, String url, ImageCacheRequestListener requestListener, boolean isCachedThumbnail) {
        try {
            Bitmap copyBitmap = UIUtils.copyBitmap(bitmap);
            if (url != null && copyBitmap != null) {
                //异步加载完成之后，证明之前没有命中缓存，这边加入一个逻辑判断，是因为之前异步加载到预览图之前还是会先判断缓存
                mCache.put(url, copyBitmap);
                if (!isCachedThumbnail) {
                    NotifyResult.notifyCompleted(requestListener, copyBitmap, url);
                }
            } else {
                if (!isCachedThumbnail) { //如果同步已经加载好了，异步的操作就跳过
                    NotifyResult.notifyFailed(requestListener, url);
                }
            }
        } catch (OutOfMemoryError oomE) {
            NotifyResult.notifyFailed(requestListener, url);
            MemoryWarningManager.getInstance().SystemOutOfMemory();
            System.gc();
        } catch (NullPointerException ne) {
            NotifyResult.notifyFailed(requestListener, url);
        }
    }

    /**
     * 从内存缓存中获取图片
     * @param url   图片地址
     * @return 缓存中有效的图片，没有时返回null
     */
    public Bitmap getThumbnailFromCache(String url) {
        // Unlike getCacheBitmap, returns null for an entry that UIUtils.isValidBitmap rejects.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Bitmap bitmap = mCache.get(url);
        if (UIUtils.isValidBitmap(bitmap)) {
            return bitmap;
        }
        return null;
    }

}
