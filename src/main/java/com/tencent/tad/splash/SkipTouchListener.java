/*
 * Gives the skip button press feedback, dimming its background and text on touch down and
 * restoring white text on touch up.
 */
package com.tencent.tad.splash;

import android.view.MotionEvent;
import android.view.View;

class SkipTouchListener implements View.OnTouchListener {
    final SplashAdView splashAdView;

    SkipTouchListener(SplashAdView v) {
        splashAdView = v;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_UP:
                splashAdView.skip.setBackgroundColor(0x66333333);
                splashAdView.skip.setTextColor(0xFFFFFFFf);//#FFFFFF
                break;
            case MotionEvent.ACTION_DOWN:
                splashAdView.skip.setBackgroundColor(0x66222222);
                splashAdView.skip.setTextColor(0x66FFFFFF);//#66FFFFFF
                break;
            default:
                break;
        }
        // Returns false so the skip button's click listener still fires.
        return false;
    }
}
