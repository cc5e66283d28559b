/*
 * When the animation it listens to ends, and was neither cancelled nor ended with the bar showing
 * an error, the bar is set to 100%, its text refreshed and its timeout stopped.
 */
package com.tencent.qqlivekid.jsgame.view;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * When the final indicator run ends the bar shows 100% and the timeout stops.
 */
class ProgressAnimListener extends AnimatorListenerAdapter {
    private final GameLoadingProgressBar mBar;
    private boolean mCancelled;

    ProgressAnimListener(GameLoadingProgressBar bar) {
        mBar = bar;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        mCancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!mCancelled && !mBar.errorShown) {
            mBar.progress = 100;
            mBar.updateProgressText();
            mBar.stopTimeout();
        }
    }
}
