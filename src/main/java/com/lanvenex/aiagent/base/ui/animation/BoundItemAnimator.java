/*
 * Shakes a view along one axis when it hits a boundary, through translation keyframes that swing
 * out and back with shrinking amplitude. getOrCreateAnimator caches the animators in view tags,
 * one per view per direction. The static animate methods fetch or build an animator and start it
 * unless it is already running. Two static ratios scale the swing distance and the duration of
 * animators built after they are set, and every caller shares them.
 */
package com.lanvenex.aiagent.base.ui.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.tvagent.R;

import java.lang.ref.WeakReference;

public class BoundItemAnimator {
    private static final String TAG = "BoundItemAnimator";
    /**
     * Scale for the swing distances in createAnimator; it changes only through the four-argument
     * getOrCreateAnimator and then holds for all later creations.
     */
    private static float mDistanceRadio = 1.0f;
    /**
     * Duration in seconds for new animators; 1.0 gives 1,000 ms.
     */
    private static float mTimeRadio = 1.0f;
    private final AnimatorSet mAnimSet;
    private Animator mAnimator;
    private final Boundary mBoundary;
    private final int mDuration;
    private final Interpolator mInterpolator;
    private final View mView;

    public enum Boundary {
        LEFT,
        RIGHT,
        UP,
        DOWN
    }

    /**
     * When used as an animator listener, it registers itself as a pre-draw listener on start and
     * repeat and removes itself on end and cancel. While the shake runs, the root view is
     * therefore invalidated every frame. The view is held weakly so the listener does not keep it
     * alive.
     */
    private static class Listener implements Animator.AnimatorListener, ViewTreeObserver.OnPreDrawListener {
        @NonNull
        private final WeakReference<View> mTarget;

        private Listener(@NonNull View view) {
            this.mTarget = new WeakReference<>(view);
        }

        @MainThread
        public void onAnimationStart(Animator animator) {
            View view = this.mTarget.get();
            if (view == null) {
                return;
            }
            if (view.getViewTreeObserver().isAlive()) {
                // Removing before adding keeps at most one registration when start and repeat both
                // fire.
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                view.getViewTreeObserver().addOnPreDrawListener(this);
            }
        }

        @MainThread
        public void onAnimationRepeat(Animator animator) {
            View view = this.mTarget.get();
            if (view == null) {
                return;
            }
            if (view.getViewTreeObserver().isAlive()) {
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                view.getViewTreeObserver().addOnPreDrawListener(this);
            }
        }

        @MainThread
        public void onAnimationEnd(Animator animator) {
            View view = this.mTarget.get();
            if (view == null) {
                return;
            }
            if (view.getViewTreeObserver().isAlive()) {
                view.getViewTreeObserver().removeOnPreDrawListener(this);
            }
        }

        @MainThread
        public void onAnimationCancel(Animator animator) {
            View view = this.mTarget.get();
            if (view == null) {
                return;
            }
            if (view.getViewTreeObserver().isAlive()) {
                view.getViewTreeObserver().removeOnPreDrawListener(this);
            }
        }

        public boolean onPreDraw() {
            View view = this.mTarget.get();
            if (view == null) {
                return true;
            }
            View rootView = view.getRootView();
            if (rootView != null) {
                // Invalidating the root view also redraws areas outside the view's own bounds that
                // the translation passes over.
                rootView.postInvalidate();
            }
            return true;
        }
    }

    public BoundItemAnimator(View view, int duration, Boundary boundary, Animator.AnimatorListener animatorListener) {
        this.mInterpolator = new DecelerateInterpolator();
        this.mAnimSet = new AnimatorSet();
        this.mView = view;
        this.mDuration = duration;
        this.mBoundary = boundary;
        this.mAnimator = createAnimator(view, boundary);
        // The one keyframe animator takes the set's interpolator and duration, so the decelerate
        // curve spans the whole keyframe sequence.
        this.mAnimSet.playTogether(this.mAnimator);
        this.mAnimSet.setInterpolator(this.mInterpolator);
        this.mAnimSet.setDuration((long) duration);
        if (animatorListener != null) {
            this.mAnimSet.addListener(animatorListener);
        }
    }

    public void startAnimation() {
        this.mAnimSet.start();
    }

    public boolean isAnimationRunning() {
        return this.mAnimSet.isRunning();
    }

    public void endAnimation() {
        this.mAnimSet.end();
    }

    private Animator createAnimator(View view, Boundary boundary) {
        if (view == null) {
            return null;
        }
        Resources resources = view.getResources();
        // At a distance ratio of 1.0 the amplitudes are 12.5, 10 and 3 dp; at a density of 2.0
        // that is 25, 20 and 6 px.
        int firstSwingPx = dpToPx(mDistanceRadio * 12.5f, resources);
        int secondSwingPx = dpToPx(mDistanceRadio * 10.0f, resources);
        int thirdSwingPx = dpToPx(mDistanceRadio * 3.0f, resources);
        // LEFT and UP swing toward negative translation first, RIGHT and DOWN toward positive.
        // Every sequence starts and ends at 0, so the view comes back to rest.
        if (boundary == Boundary.LEFT) {
            return ObjectAnimator.ofFloat(view, "translationX", new float[]{0.0f, (float) (-firstSwingPx), (float) firstSwingPx, (float) (-secondSwingPx), (float) secondSwingPx, (float) (-thirdSwingPx), (float) thirdSwingPx, 0.0f});
        } else if (boundary == Boundary.UP) {
            return ObjectAnimator.ofFloat(view, "translationY", new float[]{0.0f, (float) (-firstSwingPx), (float) firstSwingPx, (float) (-secondSwingPx), (float) secondSwingPx, (float) (-thirdSwingPx), (float) thirdSwingPx, 0.0f});
        } else if (boundary == Boundary.RIGHT) {
            return ObjectAnimator.ofFloat(view, "translationX", new float[]{0.0f, (float) firstSwingPx, (float) (-firstSwingPx), (float) secondSwingPx, (float) (-secondSwingPx), (float) thirdSwingPx, (float) (-thirdSwingPx), 0.0f});
        } else if (boundary != Boundary.DOWN) {
            return null;
        } else {
            return ObjectAnimator.ofFloat(view, "translationY", new float[]{0.0f, (float) firstSwingPx, (float) (-firstSwingPx), (float) secondSwingPx, (float) (-secondSwingPx), (float) thirdSwingPx, (float) (-thirdSwingPx), 0.0f});
        }
    }

    public static final int dpToPx(float dp, Resources resources) {
        // The int cast truncates: 12.5 dp at density 1.5 is 18.75 px and becomes 18.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    /**
     * Sets the shared ratios before the lookup. An animator already cached for this view and
     * boundary is returned unchanged, so new ratios only reach views that have none yet.
     */
    public static BoundItemAnimator getOrCreateAnimator(View view, Boundary boundary, float timeRadio, float distanceRadio) {
        mDistanceRadio = distanceRadio;
        mTimeRadio = timeRadio;
        return getOrCreateAnimator(view, boundary);
    }

    public static void animate(View view, Boundary boundary) {
        BoundItemAnimator orCreateAnimator = getOrCreateAnimator(view, boundary);
        // An animator that is already running is left alone, so repeated calls do not restart the
        // shake midway.
        if (orCreateAnimator != null && !orCreateAnimator.isAnimationRunning()) {
            orCreateAnimator.startAnimation();
        }
    }

    public static void animate(View view, Boundary boundary, float timeRadio, float distanceRadio) {
        BoundItemAnimator orCreateAnimator = getOrCreateAnimator(view, boundary, timeRadio, distanceRadio);
        if (orCreateAnimator != null && !orCreateAnimator.isAnimationRunning()) {
            orCreateAnimator.startAnimation();
        }
    }

    public static BoundItemAnimator getOrCreateAnimator(View view, Boundary boundary) {
        int tagKey;
        if (view == null) {
            ALog.e(TAG, "getOrCreateAnimator:view is null");
            return null;
        }
        if (boundary == Boundary.LEFT) {
            tagKey = R.id.lb_animator_boundary_left;
        } else if (boundary == Boundary.RIGHT) {
            tagKey = R.id.lb_animator_boundary_right;
        } else if (boundary == Boundary.UP) {
            tagKey = R.id.lb_animator_boundary_up;
        } else {
            // A null boundary matches none of the four keys and is caught by the -1 check below.
            tagKey = boundary == Boundary.DOWN ? R.id.lb_animator_boundary_down : -1;
        }
        if (tagKey == -1) {
            ALog.e(TAG, "getOrCreateAnimator:key is null");
            return null;
        }
        // Each direction has its own tag slot, so a view can hold up to four animators.
        BoundItemAnimator boundItemAnimator = (BoundItemAnimator) view.getTag(tagKey);
        if (boundItemAnimator != null) {
            return boundItemAnimator;
        }
        // mTimeRadio 0.6 gives a 600 ms duration.
        BoundItemAnimator createdAnimator = new BoundItemAnimator(view, (int) (mTimeRadio * 1000.0f), boundary, null);
        view.setTag(tagKey, createdAnimator);
        return createdAnimator;
    }
}
