/*
 * Gives the jump area press feedback by darkening its background on touch down and restoring it on
 * touch up.
 */
package com.tencent.tad.splash;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

class JumpLayoutTouchListener implements View.OnTouchListener {
    final SplashAdView splashAdView;

    final LinearLayout layout;

    JumpLayoutTouchListener(SplashAdView v, LinearLayout l) {
        splashAdView = v;
        layout = l;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_UP:
                layout.setBackgroundColor(0x66333333);
                break;
            case MotionEvent.ACTION_DOWN:
                layout.setBackgroundColor(0x66222222);
                break;
            default:
                break;
        }
        // Returning false leaves the event unconsumed, so the view's click listener still receives
        // the tap.
        return false;
    }
}
