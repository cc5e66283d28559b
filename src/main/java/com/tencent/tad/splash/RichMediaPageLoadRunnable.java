/*
 * Posted by SplashAdView three seconds after it loads an H5 ad, so the jump area and skip button
 * appear after that delay; the pageLoaded flag stops any second call from repeating this.
 */
package com.tencent.tad.splash;

class RichMediaPageLoadRunnable implements Runnable {
    final SplashAdView splashAdView;

    RichMediaPageLoadRunnable(SplashAdView v) {
        splashAdView = v;
    }

    @Override
    public void run() {
        splashAdView.onRichMediaPageLoaded();
    }
}
