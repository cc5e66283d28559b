package com.tencent.qqlivekid.jsgame.view;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * While the indicator slides from the target position to the bar's end, the shown percentage runs
 * with it from targetProgress up to 100.
 */
class IndicatorAnimListener implements ValueAnimator.AnimatorUpdateListener {
    private final GameLoadingProgressBar mBar;

    IndicatorAnimListener(GameLoadingProgressBar bar) {
        mBar = bar;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int start = mBar.targetProgress;
        int value = start + (int) ((100 - start) * animation.getAnimatedFraction());
        if (value >= mBar.progress) {
            mBar.progress = value;
            mBar.updateProgressText();
        }
    }
}
