/*
 * Maps t in [0,1] onto an ease-back-out curve that starts at 0, rises past 1 and ends at exactly
 * 1; s sets the overshoot and is 1.70158 unless one is given.
 */
package com.lanvenex.aiagent.base.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

public class EaseBackOutInterpolator implements Interpolator {
    /** Amount to overshoot end. */
    private float s = 1.70158f; // Default overshoot.

    public EaseBackOutInterpolator() {
        super();
    }

    /**
     * Attributes are not read, so the default overshoot is kept.
     */
    public EaseBackOutInterpolator(Context context, AttributeSet attrs) {
    }

    public EaseBackOutInterpolator(float s) {
        super();
        this.s = s;
    }

    @Override
    public float getInterpolation(float t) {
        // Shifted so t runs from -1 to 0: at t=0 the result is -(s+1)+s+1 = 0, and at t=1 it is 1.
        t -= 1.0f;
        return t * t * ((s + 1) * t + s) + 1.0f;
    }
}
