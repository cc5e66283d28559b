/*
 * Easing functions usable wherever a TimeInterpolator is expected, mapping animation time 0..1 to
 * progress 0..1.
 */
package com.tencent.qqlivekid.view.charting.animation;

import android.animation.TimeInterpolator;

/** Easing curves for chart animations. */
public class Easing {
    public interface EasingFunction extends TimeInterpolator {
    }

    public static final EasingFunction Linear = input -> input;

    /**
     * This speeds up over the first half and slows down over the second, symmetrically: 0.25 maps
     * to 0.125, 0.5 to 0.5 and 0.75 to 0.875.
     */
    public static final EasingFunction EASE_IN_OUT_QUAD = input -> {
        float t = input * 2f;
        if (t < 1f) {
            return 0.5f * t * t;
        }
        t -= 1f;
        return -0.5f * (t * (t - 2f) - 1f);
    };
}
