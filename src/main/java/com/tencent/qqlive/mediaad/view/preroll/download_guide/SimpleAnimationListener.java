package com.tencent.qqlive.mediaad.view.preroll.download_guide;

import android.view.animation.Animation;

/**
 * An AnimationListener that does nothing; override only the calls you need.
 */
public class SimpleAnimationListener implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
