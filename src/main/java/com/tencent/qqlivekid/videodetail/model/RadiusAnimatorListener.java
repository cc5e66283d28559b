/*
 * Sets a corner radius on a RoundRectRelativeLayout on every animation frame, interpolating
 * between a fixed start and end radius by the animator's fraction.
 */
package com.tencent.qqlivekid.videodetail.model;

import android.animation.IntEvaluator;
import android.animation.ValueAnimator;

import com.tencent.qqlivekid.view.widget.RoundRectRelativeLayout;

public final class RadiusAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final IntEvaluator evaluator;

    public final int startRadius;

    public final int endRadius;

    public final RoundRectRelativeLayout layout;

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // IntEvaluator truncates start + fraction × (end − start), so 10 to 30 at fraction 0.25
        // sets 15.
        layout.setRadius(this.evaluator.evaluate(animator.getAnimatedFraction(), this.startRadius, this.endRadius));
    }

    public RadiusAnimatorListener(IntEvaluator evaluator, int startRadius, int endRadius, RoundRectRelativeLayout layout) {
        this.evaluator = evaluator;
        this.startRadius = startRadius;
        this.endRadius = endRadius;
        this.layout = layout;
    }

}
