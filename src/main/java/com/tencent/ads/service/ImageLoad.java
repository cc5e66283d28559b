package com.tencent.ads.service;

import android.graphics.Bitmap;

/** One image to load from a url, with the listener told the bitmap; it can be canceled. */
public class ImageLoad {
    public interface LoadListener {
        void onReceived(Bitmap bitmap);
    }

    private final String url;
    private LoadListener loadListener;
    private volatile boolean canceled;

    public ImageLoad(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public LoadListener getLoadListener() {
        return loadListener;
    }

    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public boolean isCanceled() {
        return canceled;
    }
}
