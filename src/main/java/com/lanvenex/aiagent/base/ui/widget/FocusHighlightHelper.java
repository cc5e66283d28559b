/*
 * Holds the default focus highlight, in which DefaultItemFocusHighlight gives each view a
 * FocusAnimator cached in a view tag. It scales the view to a set size (1.1 by default) on focus
 * and back to 1 on loss, animating both ways over 150 ms. The animator steps a focus level between
 * 0 and 1 with a TimeAnimator, shapes progress with an accelerate-decelerate curve and sets scale
 * = 1 + (scale - 1) * level on both axes. It uses a different tag id from
 * EaseBackOutFocusHighlight, so a view can hold one animator of each kind.
 */
package com.lanvenex.aiagent.base.ui.widget;

import android.animation.TimeAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import com.lanvenex.tvagent.R;

/**
 * Provides helper methods for implementing view focus highlighting.
 */
public class FocusHighlightHelper {

    /**
     * Default focus highlight that scales focused items.
     */
    public static class DefaultItemFocusHighlight implements FocusHighlightHandler {

        /**
         * Default duration within which to perform the zoom animation, in ms.
         */
        public static final int DURATION_MS = 150;
        private static final float DEFAULT_SCALE = 1.1f;
        /**
         * -1 marks unset and falls back to 1.1; setScale only affects animators made afterwards,
         * since each is cached per view.
         */
        private float mScale = -1f;
        private final boolean mUseDimmer;

        private TimeAnimator.TimeListener mAnimListener;

        private FocusAnimator getOrCreateAnimator(View view) {
            // Looked up under this handler's own tag id, and the first call for a view creates the
            // animator with the current scale and listener.
            FocusAnimator animator = (FocusAnimator) view.getTag(R.id.lb_focus_animator);
            if (animator == null) {
                animator = new FocusAnimator(view, getScale(), mUseDimmer, DURATION_MS);
                animator.setTimeAnimationListener(mAnimListener);
                view.setTag(R.id.lb_focus_animator, animator);
            }
            return animator;
        }

        private float getScale() {
            return mScale < 0 ? DEFAULT_SCALE : mScale;
        }

        /**
         * @param useDimmer Specifies whether a dimming effect should be applied to focused elements.
         */
        public DefaultItemFocusHighlight(boolean useDimmer) {
            this.mUseDimmer = useDimmer;
        }

        public DefaultItemFocusHighlight(boolean useDimmer, TimeAnimator.TimeListener animListener) {
            this.mUseDimmer = useDimmer;
            this.mAnimListener = animListener;
        }

        public void setScale(float scale) {
            this.mScale = scale;
        }

        @Override
        public void onInitializeView(View view) {
            // Snaps the view to unscaled with no animation.
            getOrCreateAnimator(view).animateFocus(false, true);
        }

        @Override
        public void onItemFocused(View view, boolean hasFocus) {
            view.setSelected(hasFocus);
            // Unlike the ease-back handler, both focus gain and focus loss animate here.
            getOrCreateAnimator(view).animateFocus(hasFocus, false);
        }
    }

    public static class FocusAnimator implements TimeAnimator.TimeListener {
        private final TimeAnimator mAnimator = new TimeAnimator();
        /**
         * Output stays between 0 and 1, so the level never passes its target.
         */
        private final Interpolator mInterpolator = new AccelerateDecelerateInterpolator();
        private final int mDuration;
        private final float mScaleDiff;
        private final View mView;
        private float mFocusLevel = 0f;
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
            endAnimation();
            final float end = select ? 1f : 0f;
            if (immediate) {
                setFocusLevel(end);
            } else if (mFocusLevel != end) {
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
            // The outside listener runs before the level for this frame is applied.
            if (mTimeAnimationListener != null) {
                mTimeAnimationListener.onTimeUpdate(animation, totalTime, deltaTime);
            }
            final float fraction;
            // At or past 150 ms the fraction is pinned to 1, the animator stops, and the view is
            // laid out and redrawn.
            if (totalTime >= mDuration) {
                fraction = 1;
                mAnimator.end();
                mView.requestLayout();
                mView.invalidate();
            } else {
                // For example, 75 ms of 150 gives 0.5, which the curve keeps at 0.5, so a gain
                // from 0 reaches level 0.5 and scale 1.05 by default.
                fraction = (float) (totalTime / (double) mDuration);
            }
            final float intepolatedFraction = (mInterpolator != null)
                    ? mInterpolator.getInterpolation(fraction)
                    : fraction;
            setFocusLevel(mFocusLevelStart + intepolatedFraction * mFocusLevelDelta);
        }

        void setFocusLevel(float level) {
            mFocusLevel = level;
            float scale = 1f + mScaleDiff * mFocusLevel;
            mView.setScaleX(scale);
            mView.setScaleY(scale);
        }

        public void setTimeAnimationListener(TimeAnimator.TimeListener listener) {
            mTimeAnimationListener = listener;
        }
    }
}
