/*
 * Loads splash ads and tells a listener whether to show an ad view or nothing. requestSplashAd
 * puts a fresh loader in the shared static field. It then either asks that loader for a real-time
 * ad within a wait time and continues in loadAd from its callback, or calls loadAd directly.
 * loadAd falls back to a cached ad when the real-time load has not finished, then reports onStart
 * with a new SplashAdView or onNonAd, and finally marks the page as shown.
 */
package com.tencent.tad.splash;

import android.content.Context;
import android.view.View;

import com.tencent.tad.data.SplashAdLoader;
import com.tencent.tad.manager.TadConfig;
import com.tencent.tad.manager.TadManager;
import com.tencent.tad.utils.TLog;
import com.tencent.tad.utils.TadUtil;

/**
 * 开屏广告对外管理类
 */
public final class SplashManager {
    private static final String TAG = "SplashManager";

    private static SplashAdLoader splashAd = null;


    private SplashManager() {

    }

    public static void requestSplashAd(final OnSplashAdShowListener listener, final Context context) {
        TLog.d(TAG, "requestSplashAd");
        // Replaces any earlier loader, so requestSplashAd must run before loadAd.
        splashAd = new SplashAdLoader();
        splashAd.channel = TadUtil.getTodayDate();
        TadManager.addPlayRound(0, null);

        // The real-time path needs both a network connection and the CPM option in the config.
        // Otherwise the ad comes from cache only.
        if (TadUtil.isNetworkAvaiable() && TadConfig.getInstance().useSplashCPM()) {
            final int wait = TadConfig.getInstance().getSplashWait();
            TLog.d(TAG, "requestCpmSplashAd: " + wait);
            splashAd.loadRTAdvert(new Runnable() {
                // Ensures loadAd runs at most once, however many times the loader invokes this
                // runnable.
                boolean isExecuted = false;

                @Override
                public void run() {
                    if (!isExecuted) {
                        isExecuted = true;
                        loadAd(listener, context);
                    }
                }
            }, wait);
        } else {
            loadAd(listener, context);
        }

    }

    static void loadAd(final OnSplashAdShowListener listener, final Context context) {
        TLog.d(TAG, "loadAd");
        // While the real-time load is unfinished, its loader is given up. Only its loadId and a
        // new channel carry over to the fresh loader that the cache fills.
        if (!splashAd.isLviewFinished) {
            TLog.d(TAG, "Lview not Finished, ready to getCache");
            splashAd.isWaiting = false;
            String loadId = splashAd.loadId;
            splashAd = new SplashAdLoader();
            splashAd.loadId = loadId;
            splashAd.channel = TadUtil.getTodayDate();
            TadManager.getCacheSplashAd(splashAd);
        }

        if (splashAd.isValidSpalsh()) {
            SplashAdView iView = new SplashAdView(context, splashAd, listener);
            if (listener != null) {
                listener.onStart(iView);
            }
        } else {
            if (listener != null) {
                listener.onNonAd();
            }
        }
        // Called whether or not a valid ad was found.
        splashAd.onPageShown();
    }

    public interface OnSplashAdShowListener {

        /**
         * 开始显示开屏广告
         *
         * @param adAnchor
         */
        void onStart(View adAnchor);

        /**
         * 结束显示开屏广告
         */
        void onEnd();

        void onJump();

        void onNonAd();
    }
}
