/*
 * Moves a view along one axis while the finger drags it past an edge the content cannot scroll
 * beyond, then animates it back to offset zero on release. onTouch sends moves to handleMove,
 * which runs a small state machine of idle, drag at start side, drag at end side and bounce back;
 * setState reports each change to the listener. The subclass's MotionAttributes reads each move
 * and its AnimationAttributes reads the offset to animate from. The constructor builds both before
 * attach registers the touch listener, so both exist before the first event.
 */
package com.tencent.qqlivekid.view.overscroll;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * Lets a view be dragged past its start or end, with the drag slowed by the drag ratios, and
 * bounces it back when the touch ends. Subclasses give the axis.
 */
public abstract class OverScrollBounceEffectDecoratorBase implements IOverScrollDecor, View.OnTouchListener {
    /**
     * Bounds of the bounce-back duration in milliseconds; between them the duration grows with the
     * distance left to cover.
     */
    private static final int MAX_BOUNCE_BACK_DURATION = 800;
    private static final int MIN_BOUNCE_BACK_DURATION = 200;

    protected final IOverScrollDecoratorAdapter mViewAdapter;
    protected final float mDecelerateFactor;
    /**
     * Used while the finger moves in the direction the drag began; mTouchDragRatioBck is used
     * while it moves back. The offset changes by delta / ratio, so with ratio 3 a 30 px move
     * shifts the view 10 px.
     */
    protected final float mTouchDragRatioFwd;
    protected final float mTouchDragRatioBck;
    protected final MotionAttributes mMoveAttr;
    protected final AnimationAttributes mAnimAttr;
    private int mState = STATE_IDLE;
    /**
     * Id of the pointer that began the drag; a move from another id ends the drag with a bounce.
     */
    private int mPointerId;
    /**
     * Offset and direction when the drag began; moving back across mStartOffset ends the drag.
     */
    private float mStartOffset;
    private boolean mStartDir;
    private IOverScrollStateListener mStateListener;
    private ObjectAnimator mBounceBack;

    public OverScrollBounceEffectDecoratorBase(IOverScrollDecoratorAdapter viewAdapter, float decelerateFactor,
            float touchDragRatioFwd, float touchDragRatioBck) {
        mViewAdapter = viewAdapter;
        mDecelerateFactor = decelerateFactor;
        mTouchDragRatioFwd = touchDragRatioFwd;
        mTouchDragRatioBck = touchDragRatioBck;
        mMoveAttr = createMotionAttributes();
        mAnimAttr = createAnimationAttributes();
        attach();
    }

    protected abstract MotionAttributes createMotionAttributes();

    protected abstract AnimationAttributes createAnimationAttributes();

    protected abstract void translateView(View view, float value);

    protected abstract void translateViewAndEvent(View view, float value, MotionEvent event);

    /**
     * OVER_SCROLL_NEVER turns off the platform's own edge effect, so only this translation shows.
     */
    protected void attach() {
        getView().setOnTouchListener(this);
        getView().setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @Override
    public void detach() {
        // Sets the mode to ALWAYS whatever the view had before attach.
        getView().setOnTouchListener(null);
        getView().setOverScrollMode(View.OVER_SCROLL_ALWAYS);
    }

    @Override
    public View getView() {
        return mViewAdapter.getView();
    }

    @Override
    public void setOverScrollStateListener(IOverScrollStateListener listener) {
        mStateListener = listener;
    }

    @Override
    public int getCurrentState() {
        return mState;
    }

    /**
     * The listener hears only real changes, and mState is already updated, so getCurrentState
     * inside the callback returns the new state.
     */
    private void setState(int state) {
        int old = mState;
        mState = state;
        if (old != state && mStateListener != null) {
            mStateListener.onOverScrollStateChange(this, old, state);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                return handleMove(event);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release during a drag starts the bounce and consumes the event; while
                // bouncing, the event is consumed as well; when idle it passes on so the view
                // handles it normally.
                if (mState == STATE_DRAG_START_SIDE || mState == STATE_DRAG_END_SIDE) {
                    bounceBack();
                    return true;
                }
                return mState == STATE_BOUNCE_BACK;
            default:
                return false;
        }
    }

    private boolean handleMove(MotionEvent event) {
        // Moves during the bounce are swallowed so the finger cannot fight the animation.
        if (mState == STATE_BOUNCE_BACK) {
            return true;
        }
        View view = getView();
        // A move not along the axis is consumed only while a drag is in progress.
        if (!mMoveAttr.init(view, event)) {
            return mState != STATE_IDLE;
        }
        if (mState == STATE_IDLE) {
            // mDir true means towards the end, so a finger moving down or right at the first edge
            // pulls the start side out.
            boolean atStart = mViewAdapter.isInAbsoluteStart() && mMoveAttr.mDir;
            boolean atEnd = mViewAdapter.isInAbsoluteEnd() && !mMoveAttr.mDir;
            if (!atStart && !atEnd) {
                return false;
            }
            mPointerId = event.getPointerId(0);
            mStartOffset = mMoveAttr.mAbsOffset;
            mStartDir = mMoveAttr.mDir;
            setState(atStart ? STATE_DRAG_START_SIDE : STATE_DRAG_END_SIDE);
        } else if (mPointerId != event.getPointerId(0)) {
            bounceBack();
            return true;
        }
        // Example: start dir true, ratio 3, current offset 0, delta 30 gives a new offset of 10.
        float ratio = mMoveAttr.mDir == mStartDir ? mTouchDragRatioFwd : mTouchDragRatioBck;
        float newOffset = mMoveAttr.mAbsOffset + mMoveAttr.mDeltaOffset / ratio;
        // Crossing back past the start, for example an offset of 10 with delta -40 and ratio 1
        // giving -30 <= 0, puts the view back at mStartOffset through translateViewAndEvent, which
        // also takes the event. The state then returns to idle, so the next move is judged afresh.
        if ((mStartDir && newOffset <= mStartOffset) || (!mStartDir && newOffset >= mStartOffset)) {
            translateViewAndEvent(view, mStartOffset, event);
            setState(STATE_IDLE);
            return true;
        }
        translateView(view, newOffset);
        return true;
    }

    private void bounceBack() {
        View view = getView();
        mAnimAttr.init(view);
        float distance = Math.abs(mAnimAttr.mAbsOffset);
        // Example: distance 150 with max offset 600 gives 800 * 150 / 600 = 200 ms; distance 30
        // gives 40, raised to 200 on the next line. A max offset of 0 or less uses 200 directly.
        int duration = mAnimAttr.mMaxOffset > 0
                ? (int) (MAX_BOUNCE_BACK_DURATION * distance / mAnimAttr.mMaxOffset) : MIN_BOUNCE_BACK_DURATION;
        // Animates the property to 0, not to mStartOffset.
        mBounceBack = ObjectAnimator.ofFloat(view, mAnimAttr.mProperty, 0f);
        mBounceBack.setDuration(Math.max(MIN_BOUNCE_BACK_DURATION, duration));
        mBounceBack.setInterpolator(new DecelerateInterpolator(-mDecelerateFactor));
        mBounceBack.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setState(STATE_IDLE);
            }
        });
        // The state is set before start, so listeners see BOUNCE_BACK first and moves arriving
        // during the animation are ignored.
        setState(STATE_BOUNCE_BACK);
        mBounceBack.start();
    }
}
