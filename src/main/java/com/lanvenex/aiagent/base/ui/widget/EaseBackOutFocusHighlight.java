/*
 * Scales views to a set size (1.1 by default) when they gain focus and back to 1 when they lose
 * it, along an overshooting ease-back-out curve over 300 ms. Each view keeps its own FocusAnimator
 * in a view tag, made on first use by onInitializeView or onItemFocused. The animator steps a
 * focus level between 0 and 1 with a TimeAnimator and turns it into scale. Gaining focus animates,
 * losing focus snaps straight back, and an optional TimeListener sees each frame before the level
 * is applied.
 */
package com.lanvenex.aiagent.base.ui.widget;

import android.animation.TimeAnimator;
import android.view.View;
import android.view.animation.Interpolator;

import com.lanvenex.tvagent.R;

public class EaseBackOutFocusHighlight implements FocusHighlightHandler {
    /**
     * Default duration within which to perform the focus animation, in ms.
     */
    public static final int DURATION_MS = 300;
    private static final float DEFAULT_SCALE = 1.1f;

    /**
     * -1 means unset, and getScale then falls back to 1.1; any value of 0 or more is used as
     * given.
     */
    private float mScale = -1f;
    private final boolean mUseDimmer;
    private TimeAnimator.TimeListener mAnimListener;

    private FocusAnimator getOrCreateAnimator(View view) {
        // The animator is cached on the view, so scale and listener are fixed when it is first
        // made; later setScale calls do not reach views that already have one.
        FocusAnimator animator = (FocusAnimator) view.getTag(R.id.lb_focus_animator_easebackout);
        if (animator == null) {
            animator = new FocusAnimator(view, getScale(), mUseDimmer, DURATION_MS);
            animator.setTimeAnimationListener(mAnimListener);
            view.setTag(R.id.lb_focus_animator_easebackout, animator);
        }
        return animator;
    }

    private float getScale() {
        return mScale < 0 ? DEFAULT_SCALE : mScale;
    }

    /**
     * @param useDimmer Specifies whether a dimming effect should be applied to focused elements.
     */
    public EaseBackOutFocusHighlight(boolean useDimmer) {
        this.mUseDimmer = useDimmer;
    }

    public EaseBackOutFocusHighlight(boolean useDimmer, float scale) {
        this.mUseDimmer = useDimmer;
        this.mScale = scale;
    }

    public EaseBackOutFocusHighlight(boolean useDimmer, TimeAnimator.TimeListener animListener) {
        this.mUseDimmer = useDimmer;
        this.mAnimListener = animListener;
    }

    @Override
    public void onInitializeView(View view) {
        // Sets a new or reused view straight to the unfocused level with no animation.
        getOrCreateAnimator(view).animateFocus(false, true);
    }

    @Override
    public void onItemFocused(View view, boolean hasFocus) {
        view.setSelected(hasFocus);
        // immediate is !hasFocus: a focus gain animates from the current level, while a focus loss
        // jumps to scale 1 at once.
        getOrCreateAnimator(view).animateFocus(hasFocus, !hasFocus);
    }

    public void setScale(float scale) {
        this.mScale = scale;
    }

    public static class FocusAnimator implements TimeAnimator.TimeListener {
        private float mFocusLevel = 0f;
        private final TimeAnimator mAnimator = new TimeAnimator();
        private final Interpolator mInterpolator = new EaseBackOutInterpolator(4.0f);
        private final int mDuration;
        private final float mScaleDiff;
        private final View mView;
        private float mFocusLevelStart;

        private float mFocusLevelDelta;
        private TimeAnimator.TimeListener mTimeAnimationListener = null;

        FocusAnimator(View view, float scale, boolean dimmed, int duration) {
            mView = view;
            mDuration = duration;
            mScaleDiff = scale - 1f;
            mAnimator.setTimeListener(this);
        }

        void animateFocus(boolean select, boolean immediate) {
            // Stops any running animation before a new target is set.
            endAnimation();
            final float end = select ? 1f : 0f;
            if (immediate) {
                setFocusLevel(end);
            } else if (Math.abs(mFocusLevel - end) > 0.0001f) {
                mFocusLevelStart = mFocusLevel;
                mFocusLevelDelta = end - mFocusLevelStart;
                mAnimator.start();
            }
        }

        void endAnimation() {
            mAnimator.end();
        }

        float getFocusLevel() {
            return mFocusLevel;
        }

        @Override
        public void onTimeUpdate(TimeAnimator animation, long totalTime, long deltaTime) {
            if (mTimeAnimationListener != null) {
                mTimeAnimationListener.onTimeUpdate(animation, totalTime, deltaTime);
            }
            final float fraction;
            // At or past 300 ms the fraction is pinned to 1, the animator stops, and the view is
            // laid out and redrawn.
            if (totalTime >= mDuration) {
                fraction = 1;
                mAnimator.end();
                mView.requestLayout();
                mView.invalidate();
            } else {
                // For example, 150 ms of 300 gives 0.5.
                fraction = (float) (totalTime / (double) mDuration);
            }
            // With overshoot 4, fraction 0.5 becomes 1.375, so a gain from 0 briefly passes level
            // 1 (scale 1.1375 at the default 1.1) before it settles.
            final float intepolatedFraction = (mInterpolator != null)
                    ? mInterpolator.getInterpolation(fraction)
                    : fraction;
            setFocusLevel(mFocusLevelStart + intepolatedFraction * mFocusLevelDelta);
        }

        void setFocusLevel(float level) {
            mFocusLevel = level;
            // Level L gives scale 1 + mScaleDiff * L on both axes, so with 1.1 a level of 1 gives
            // 1.1.
            float scale = 1f + mScaleDiff * mFocusLevel;
            mView.setScaleX(scale);
            mView.setScaleY(scale);
        }

        public void setTimeAnimationListener(TimeAnimator.TimeListener listener) {
            mTimeAnimationListener = listener;
        }
    }
}
