package com.tencent.tads.splash;

import android.content.Context;

import com.tencent.tads.data.SplashAdLoader;

/**
 * Handed to the host in OnSplashAdShowListener.onStart: the chosen splash ad, of which the host makes
 * the splash view where it shows it.
 */
public class SplashAdViewCreater {
    private final SplashAdLoader mSplashAd;
    private SplashManager.OnSplashAdShowListener mListener;

    public SplashAdViewCreater(SplashAdLoader splashAd) {
        mSplashAd = splashAd;
    }

    public void setListener(SplashManager.OnSplashAdShowListener listener) {
        mListener = listener;
    }

    public SplashAdLoader getSplashAd() {
        return mSplashAd;
    }

    public SplashAdView createSplashAdView(Context context) {
        return new SplashAdView(context, mSplashAd, mListener);
    }
}
