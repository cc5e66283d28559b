package com.tencent.qqlivekid.utils.imagecache;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches a list of thumbnails one request each. The listener hears the number finished so far
 * after every image, or CODE_FAIL / CODE_CANCELLED (with the total) when an image cannot be had;
 * after a failure no further progress is reported.
 */
public class DownloadImagesImpl implements ImageCacheRequestListener {
    private final List<String> mUrls;
    private final ThumbnailListDownloadListener mListener;
    private int mFinished;
    private boolean mStopped;

    public DownloadImagesImpl(List<String> urls, ThumbnailListDownloadListener listener) {
        mUrls = new ArrayList<>(urls);
        mListener = listener;
    }

    public void startDownload(BaseGetThumbnail thumbnailGetter) {
        // getThumbnail reports every outcome, a cache hit included, through this listener.
        for (String url : mUrls) {
            thumbnailGetter.getThumbnail(url, this);
        }
    }

    private synchronized void onFinished() {
        if (mStopped) {
            return;
        }
        mFinished++;
        if (mListener != null) {
            mListener.onProgress(mFinished, mUrls.size());
        }
    }

    private synchronized void onStopped(int code) {
        if (mStopped) {
            return;
        }
        mStopped = true;
        if (mListener != null) {
            mListener.onProgress(code, mUrls.size());
        }
    }

    @Override
    public void requestCompleted(RequestResult result) {
        onFinished();
    }

    @Override
    public void requestFailed(String url) {
        onStopped(ThumbnailListDownloadListener.CODE_FAIL);
    }

    @Override
    public void requestCancelled(String url) {
        onStopped(ThumbnailListDownloadListener.CODE_CANCELLED);
    }
}
