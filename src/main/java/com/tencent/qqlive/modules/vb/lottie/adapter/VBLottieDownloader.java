/*
 * Shares one VBLottieDownloadTask per url across all callers, so a url is fetched and parsed once
 * while other requests for it join the running task. loadLottie answers at once on an empty url or
 * a hit in LottieCompositionCache, calling the listener on the caller's thread. Otherwise it gets
 * or creates the task, adds the caller's listener and starts it. A private listener, registered on
 * every new task, removes the task from the map when it succeeds or fails, so the next load of
 * that url builds a new one.
 */
package com.tencent.qqlive.modules.vb.lottie.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.util.LogStringUtil;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.LottieCompositionCache;
import com.tencent.qqlive.modules.vb.lottie.export.IVBLottieComposition;
import com.tencent.qqlive.modules.vb.lottie.export.IVBLottieDownloadListener;

import java.util.HashMap;
import java.util.Map;

final class VBLottieDownloader {
    /**
     * Created lazily by getUrlCache and handed to every task.
     */
    VBLottieUrlCache mUrlCache;
    /**
     * Guarded by synchronizing on the map itself.
     */
    private final Map<String, VBLottieDownloadTask> mDownloadingTasks = new HashMap<>();

    /**
     * Builds a delegate for a cache hit from the url's image folder; an empty folder is only
     * logged, and a null folder makes the delegate return no bitmaps.
     */
    @NonNull
    private ImageAssetDelegate createImageDelegateForUrl(@NonNull String url) {
        String imageDir = getUrlCache().getImageDirForUrl(url);
        if (TextUtils.isEmpty(imageDir)) {
            VBLottieLog.w("VBLottieDownloader", LogStringUtil.concatThreeStrings("url=", url, " 对应的图片文件夹为空"));
        }
        return new VBLottieImageAssetDelegate(imageDir);
    }

    public static VBLottieDownloader getInstance(){
        // The holder class is loaded on first call, so the single instance is created lazily and
        // only once by the JVM's class initialization.
        return VBLottieDownloader.SingletonHelper.INSTANCE;
    }

    private static final class SingletonHelper {
        private static final VBLottieDownloader INSTANCE = new VBLottieDownloader();
    }

    private VBLottieDownloader() {}

    /**
     * Reuses the running task for the url, only ever switching its cache flag from false to true.
     * Example: a first caller with isCache false and a second with true leave the task caching
     * under the url.
     */
    private VBLottieDownloadTask getTask(String url, boolean isCache) {
        synchronized (mDownloadingTasks) {
            VBLottieDownloadTask downloadTask = mDownloadingTasks.get(url);
            if (downloadTask == null) {
                downloadTask = new VBLottieDownloadTask(url, getUrlCache(), isCache);
                downloadTask.addDownloadListener(mSelfListener);
                mDownloadingTasks.put(url, downloadTask);
            } else {
                if (!downloadTask.mIsCache && isCache) {
                    downloadTask.setIsCache(isCache);
                }
            }
            return downloadTask;
        }
    }

    private VBLottieUrlCache getUrlCache() {
        if (null == mUrlCache) {
            mUrlCache = new VBLottieUrlCache();
        }
        return mUrlCache;
    }

    private void removeDownloadTask(String url) {
        synchronized (mDownloadingTasks) {
            mDownloadingTasks.remove(url);
        }
    }

    //保证这一个任务在所有使用了lottie的url最终只请求一次，其他的都用缓存好的
    private final IVBLottieDownloadListener mSelfListener = new IVBLottieDownloadListener() {
        @Override
        public void onSuccess(String url, @NonNull IVBLottieComposition composition) {
            removeDownloadTask(url);
        }

        @Override
        public void onFailure(String url, int errCode, String message) {
            removeDownloadTask(url);
        }
    };

    /**
     * On a miss the listener is added before startDownload, so it is notified even when the task
     * is already running.
     */
    protected void loadLottie(@NonNull String url, boolean isCache, IVBLottieDownloadListener downloadListener) {
        if (TextUtils.isEmpty(url)) {
            if (downloadListener != null) {
                downloadListener.onFailure(url, -1, "url is empty");
            }
            return;
        }

        LottieComposition composition = LottieCompositionCache.getInstance().get(url);

        if (composition != null) {
            if (downloadListener != null) {
                downloadListener.onSuccess(url, new VBLottieCompositionImpl(composition, createImageDelegateForUrl(url)));
            }
            return;
        }
        VBLottieDownloadTask task = getTask(url, isCache);
        task.addDownloadListener(downloadListener);
        task.startDownload();
    }

}
