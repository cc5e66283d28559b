/*
 * Loads images by URL through the Fresco pipeline and keeps decoded bitmaps in an in-memory LRU
 * cache keyed by URL. On a hit, getThumbnail returns the bitmap directly. On a miss it checks the
 * URI, starts a fetch and returns null. The result later passes from StaticBaseDataSubscriber, on
 * the ThreadManager executor, through extractBitmap and onCompleted into the cache and the
 * listener. The single instance clears its cache whenever MemoryWarningManager reports a memory
 * warning.
 */
package com.tencent.qqlivekid.utils.imagecache;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import androidx.collection.LruCache;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.tencent.qqlive.utils.MemoryWarningManager;
import com.tencent.qqlivekid.utils.ThreadManager;
import com.tencent.qqlivekid.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;

public class ImageCacheManager extends BaseGetThumbnail 
{
	public static final String TAG = "ImageCacheManager";
	
	
	/**
	 * 1/15
	 */
	private static final int CACHE_MEMORY_RATIO = 15;
	
	private LruCache<String, Bitmap> mCache;
	
	private static class InstanceHolder {
        /**
         * Class initialization runs once on the first getInstance call, so every caller sees the
         * same instance.
         */
        private static ImageCacheManager sInstance = new ImageCacheManager();
    }

    public static ImageCacheManager getInstance() {
        return InstanceHolder.sInstance;
    }
	
	private ImageCacheManager() 
	{
		int maxMemory = (int) Runtime.getRuntime().maxMemory();
		// The budget is in bytes, e.g. a 256 MB heap limit gives 268435456 / 15 = 17895697 bytes.
		int cacheSize = maxMemory / CACHE_MEMORY_RATIO;
		mCache = new LruCache<String, Bitmap>(cacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				// Counts each entry in bytes to match the budget, e.g. a 100x100 ARGB_8888 bitmap
				// has 400-byte rows and costs 40000.
				return value.getRowBytes() * value.getHeight();
			}
		};
		MemoryWarningManager.getInstance().register(new MemoryWarningManager.IMemoryWarningListener() {
			@Override
			public void onMemoryWarning() {
				// Drops every cached bitmap, so the next getThumbnail for any URL goes back to
				// Fresco.
				mCache.evictAll();
			}
		});
	}

	private void notifyCompleted(Bitmap bitmap, String url, ImageCacheRequestListener listener) {
		if (listener == null) {
			return;
		}

		RequestResult result = new RequestResult(bitmap, url);
		listener.requestCompleted(result);
	}
	
	private void notifyFailed(ImageCacheRequestListener requestListener, String url) {
		if(requestListener == null) {
			return;
		}
		
		requestListener.requestFailed(url);
	}
	
	private void onCompleted(Bitmap bitmap, String url, ImageCacheRequestListener listener) 
	{
		try {
			// The cache and listener receive the bitmap from createBitmap, not the pipeline's own
			// bitmap, whose reference extractBitmap closes as soon as this returns.
			Bitmap temp = Bitmap.createBitmap(bitmap);
			// A null url stores nothing and notifies no one.
			if (url != null && temp != null) {
				mCache.put(url, temp);
				notifyCompleted(temp, url, listener);
			}
		} catch (OutOfMemoryError e) {
			// On OutOfMemoryError the request fails, MemoryWarningManager is told, and a garbage
			// collection is requested.
			notifyFailed(listener, url);
			MemoryWarningManager.getInstance().SystemOutOfMemory();
			System.gc();
		} catch(NullPointerException e) {
			// A null bitmap reaches here from createBitmap and is reported as a failure.
			notifyFailed(listener, url);
			e.printStackTrace();
		}
	}
	
	@Override
	public Bitmap getThumbnail(String url, ImageCacheRequestListener requestListener) 
	{
		// An empty URL returns null without any listener callback.
		if(TextUtils.isEmpty(url)) {
			return null;
		}
		
		Bitmap bitmap = mCache.get(url);
		// A hit notifies the listener on the calling thread and also returns the bitmap; a
		// recycled cached bitmap counts as a miss and is fetched again.
		if (Utils.isValidBitmap(bitmap)) {
			notifyCompleted(bitmap, url, requestListener);
			return bitmap;
		}
		
		Uri uri = null;
		try {
			uri = Uri.parse(url);
			// This throwaway request only checks that Fresco accepts the URI; any exception turns
			// into the failure callback below.
			ImageRequestBuilder.newBuilderWithSource(uri).build();
		} catch (Exception e) {
			//如果不是合法uri，则会抛异常
			uri = null;
		}
		if (uri == null) {
			notifyFailed(requestListener, url);
			return null;
		}
		ImageDecodeOptions op = ImageDecodeOptions.newBuilder().setDecodePreviewFrame(true).build();
		ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
				.setImageDecodeOptions(op)
				.build();

		// The URL also serves as Fresco's caller context.
		DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline().fetchDecodedImage(request, url);
		BaseDataSubscriber<CloseableReference<CloseableImage>> dataSubscriber = new StaticBaseDataSubscriber(this, requestListener, url);

        Executor executor = ThreadManager.getInstance().getExecutor();
        // Callbacks for fetched images run on the ThreadManager executor, not on the calling
        // thread.
        dataSource.subscribe(dataSubscriber, executor);

		// On a miss the bitmap arrives only through the listener.
		return null;
	}
	
	private void extractBitmap(DataSource<CloseableReference<CloseableImage>> dataSource,
							   ImageCacheRequestListener requestListener, String url) {
		CloseableReference<CloseableImage> closeableReference = dataSource.getResult();
		// A null result ends silently, with no listener call.
		if (closeableReference != null) {
			try {
				CloseableImage result = closeableReference.get();
				// A non-bitmap image or an invalid bitmap is reported as a failure.
				if (result instanceof CloseableBitmap) {
					Bitmap bitmap = ((CloseableBitmap) result).getUnderlyingBitmap();
					if (Utils.isValidBitmap(bitmap)) {
						onCompleted(bitmap, url, requestListener);
					} else {
						notifyFailed(requestListener, url);
					}
				} else {
					notifyFailed(requestListener, url);
				}
			} finally {
				// Closing in finally releases this reference on every path, even when onCompleted
				// throws.
				closeableReference.close();
			}
		}
	}
	
	public void prefetchToBitmapCache(String url)
	{
		ImageRequest request = ImageRequest.fromUri(url);
		// Fills only Fresco's own bitmap cache; mCache stays unchanged and no listener is told.
		Fresco.getImagePipeline().prefetchToBitmapCache(request, null);
	}

	public static class StaticBaseDataSubscriber extends BaseDataSubscriber<CloseableReference<CloseableImage>> {
		/**
		 * Weak, so a pending request does not keep the manager reachable; the listener, though, is
		 * held strongly for as long as the subscriber lives.
		 */
		WeakReference<ImageCacheManager> mCacheManagerReference;
		ImageCacheRequestListener mListenerReference;
		String mUrl;

        public StaticBaseDataSubscriber(ImageCacheManager manager, ImageCacheRequestListener requestListener, String url) {
			mCacheManagerReference = new WeakReference<ImageCacheManager>(manager);
			mListenerReference = requestListener;
			mUrl = url;
		}

		@Override
		public void onCancellation(DataSource<CloseableReference<CloseableImage>> dataSource) {
			// Cancellation is reported even after the manager is gone, while failures and results
			// below need a live manager.
			if (mListenerReference != null) {
				mListenerReference.requestCancelled(mUrl);
			}
		}

		@Override
		protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
			ImageCacheManager manager = mCacheManagerReference.get();
			if (manager != null) {
				if (mListenerReference != null) {
					manager.notifyFailed(mListenerReference, mUrl);
				}
			}
		}

		@Override
		protected void onNewResultImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
			ImageCacheManager manager = mCacheManagerReference.get();
			if (manager != null) {
				if (mListenerReference != null) {
					// Each new result goes through extractBitmap, which caches the bitmap and
					// notifies the listener on success.
					manager.extractBitmap(dataSource, mListenerReference,mUrl);
				}
			}
		}
	}
}
