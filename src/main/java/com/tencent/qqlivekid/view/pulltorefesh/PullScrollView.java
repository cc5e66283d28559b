/*
 * Adds two behaviours to a ScrollView. The first is an elastic over-pull: when the content is at
 * its top or bottom, dragging further scrolls the first child by a fraction of the finger
 * distance, and on release a SmoothScrollRunnable eases the child back to 0. The second is
 * scroll-stop detection for registered IScrollStopListeners: after a touch ends, MainHandler
 * checks getScrollY every 300 ms and notifies listeners once two readings match with no finger
 * down. onTouchEvent tracks the pull through a state machine over state, currentMode, startY and
 * isPulling.
 */
package com.tencent.qqlivekid.view.pulltorefesh;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ScrollView;

import com.tencent.qqlive.utils.ListenerMgr;

import java.lang.ref.WeakReference;

public class PullScrollView extends ScrollView {

    /**
     * Message code for one scroll-stop check, and the delay between checks.
     */
    public static final int CHECK_SCROLL_Y_MESSAGE = 100;
    public static final int CHECK_DELAY_MILLIS = 300;
    private MainHandler mHandler;

    // ===========================================================
    // Constants
    // ===========================================================
    private static final String TAG = "PullScrollView";

    /**
     * PULL means the drag is below the threshold and RELEASE means it has passed it. DONE means no
     * over-pull is applied. The threshold is the finger distance, divided by RATIO with integer
     * division, reaching DEFAULT_PULL_COUNT, which is 300 px.
     */
    private static final int PULL_To_REFRESH = 1;
    private static final int RELEASE_To_REFRESH = 0;
    private static final int DONE = 2;
    private static final int RATIO = 3;

    private static final int DEFAULT_PULL_COUNT = 100;
    /**
     * Set when a move event begins in a pull state, so onTouchEvent consumes that event instead of
     * letting the ScrollView scroll.
     */
    private boolean canReturn;
    public static final int MODE_PULL_DOWN = 17;
    public static final int MODE_PULL_UP = 18;
    // ===========================================================
    // Fields
    // ===========================================================
    private float pullRate = 0.4f;
    /**
     * Finger Y where the current pull began; it keeps following the finger until isPulling is set.
     */
    private int startY;
    private int state;
    /**
     * First child, refreshed on each measure; pull offsets and the ease-back animation scroll this
     * child, not the ScrollView itself.
     */
    private View innerLayout;
    private boolean isPulling;
    private int currentMode;
    private SmoothScrollRunnable mCurrentSmoothScrollRunnable;
    private ListenerMgr<IScrollStopListener> mStopListenerMgr;

    /**
     * Scroll position at the last check, and the latest touch action (-1 before any touch is
     * seen), both read by checkScrollStop.
     */
    private int mLastY;
    private int mCurAction;


    public PullScrollView(Context context) {
        super(context);
        mStopListenerMgr = new ListenerMgr<>();
        mHandler = new MainHandler(this);
        init(context);
        mLastY = 0;
        mCurAction = -1;
    }


    public PullScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mStopListenerMgr = new ListenerMgr<>();
        mHandler = new MainHandler(this);
        init(context);
        mLastY = 0;
        mCurAction = -1;
    }

    public interface IScrollStopListener{
        void onScrollStop();
    }

    /**
     * Holds the view weakly, so a delayed check message does not keep a detached view reachable; a
     * message that arrives after the view is collected is dropped.
     */
    private static class MainHandler extends Handler {

        private WeakReference<PullScrollView> mViewReference;

        public MainHandler(PullScrollView view){
            mViewReference = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case CHECK_SCROLL_Y_MESSAGE:
                    PullScrollView view = mViewReference.get();
                    if (view != null){
                        view.checkScrollStop();
                    }
                    break;
            }
        }
    }

    /**
     * One check step. If the position is unchanged since the last reading and no finger is down,
     * all listeners are notified and checking stops; otherwise the new position is stored and
     * another check runs in 300 ms. For example, readings of 500, 620 and 620 notify on the third.
     */
    private void checkScrollStop() {
        int y = getScrollY();
        if (mLastY == y && hasNoTouch()) {
                mStopListenerMgr.startNotify(new ListenerMgr.INotifyCallback<IScrollStopListener>() {
                    @Override
                    public void onNotify(IScrollStopListener listener) {
                        listener.onScrollStop();
                    }
                });
        }else{
            mLastY = y;
            mHandler.sendEmptyMessageDelayed(CHECK_SCROLL_Y_MESSAGE,CHECK_DELAY_MILLIS);
        }
    }

    private boolean hasNoTouch() {
        return mCurAction == MotionEvent.ACTION_UP || mCurAction == MotionEvent.ACTION_CANCEL
                || mCurAction == -1;
    }


    private void init(Context context) {
        state = DONE;
        canReturn = false;
    }

    public void register(IScrollStopListener listener) {
        mStopListenerMgr.register(listener);

    }

    public void unRegister(IScrollStopListener listener) {
        mStopListenerMgr.unregister(listener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Touch actions are tracked only while someone listens. On up or cancel, pending checks
        // are cleared so that only one chain of checks runs, and a new chain starts from the
        // current position.
        if (mStopListenerMgr.size() > 0) {
            mCurAction = ev.getAction();
            if (mCurAction == MotionEvent.ACTION_UP || mCurAction == MotionEvent.ACTION_CANCEL){
                mLastY = getScrollY();
                mHandler.removeCallbacksAndMessages(null);
                mHandler.sendEmptyMessageDelayed(CHECK_SCROLL_Y_MESSAGE,CHECK_DELAY_MILLIS);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() > 0) {
            innerLayout = getChildAt(0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Records the start only at an edge with no pull running; otherwise startY keeps
                // its old value until the first move resets it.
                if (!isPulling) {
                    if (isReadyForPull()) {
                        startY = (int) event.getY();
                    }
                }

                break;

            case MotionEvent.ACTION_MOVE:
                float moveDistance = event.getY();

                int temp = (int) (moveDistance);

                // Until a pull starts, startY follows the finger, so the event that sets isPulling
                // has an offset of 0 and the state changes on the next move.
                if (!isPulling) {
                    if (temp > startY && isReadyForPullDown()) {
                        isPulling = true;
                    } else if (temp < startY && isReadyForPullUp()) {
                        isPulling = true;
                    }
                    startY = temp;
                }

                // In RELEASE, dropping back under the threshold returns to PULL, and moving back
                // past the start against the pull's direction ends the pull.
                if (state == RELEASE_To_REFRESH) {
                    canReturn = true;
                    if (Math.abs(((temp - startY)) / RATIO) < DEFAULT_PULL_COUNT) {
                        state = PULL_To_REFRESH;
                    } else {
                        if (currentMode == MODE_PULL_DOWN && temp - startY <= 0 || currentMode == MODE_PULL_UP
                                && temp - startY >= 0)
                            state = DONE;
                    }
                }
                if (state == PULL_To_REFRESH) {
                    canReturn = true;

                    // For example, with startY 200 and temp 520 the distance is 320 / 3 = 106,
                    // which is at least 100, so the state becomes RELEASE.
                    if (Math.abs((temp - startY) / RATIO) >= DEFAULT_PULL_COUNT) {
                        state = RELEASE_To_REFRESH;
                    } else {
                        if (currentMode == MODE_PULL_DOWN && temp - startY <= 0 || currentMode == MODE_PULL_UP
                                && temp - startY >= 0)
                            state = DONE;
                    }
                }
                // From DONE, a nonzero offset starts a pull at the matching edge: a positive
                // offset at the top starts a pull down, and a negative offset at the bottom starts
                // a pull up. canReturn is not set here, so this event still reaches the
                // ScrollView.
                if (state == DONE) {
                    float yOffset = temp - startY;
                    if (Math.abs(yOffset) > 0) {
                        if (yOffset >= 0.0001f && isReadyForPullDown()) {
                            state = PULL_To_REFRESH;
                            currentMode = MODE_PULL_DOWN;
                        } else if (yOffset <= 0.0001f && isReadyForPullUp()) {
                            state = PULL_To_REFRESH;
                            currentMode = MODE_PULL_UP;
                        }
                    }
                }
                // The offset is negative for a pull down, which moves the child's content
                // downward. For example, startY 500, temp 600 and rate 0.4 give scrollTo(0, -40).
                if (state == PULL_To_REFRESH) {
                    if (innerLayout != null) {
                        innerLayout.scrollTo(0, (int)((startY - temp) * pullRate));
                    }
                }

                if (state == RELEASE_To_REFRESH) {
                    if (innerLayout != null)
                        innerLayout.scrollTo(0, (int)((startY - temp) * pullRate));
                }
                if (canReturn) {
                    canReturn = false;
                    return true;
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releasing while over-pulled eases the child back to 0; no refresh callback is
                // fired here.
                if (state == PULL_To_REFRESH || state == RELEASE_To_REFRESH) {
                    state = DONE;
                    smoothScrollTo(0);
                }
                isPulling = false;
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Same ease-back as a touch release, for callers outside touch handling.
     */
    public void resetScrollView() {
        if (state == PULL_To_REFRESH || state == RELEASE_To_REFRESH) {
            state = DONE;
            smoothScrollTo(0);
        }
        isPulling = false;
    }


    /**
     * 设置下拉偏移的倍率
     */
    public void setPullRate(float pullRate){
        this.pullRate = pullRate;
    }


    // ===========================================================
    // Methods
    // ===========================================================

    protected final void smoothScrollTo(int scrollY) {
        // Stops any running animation first, so two runnables never scroll the child at once. No
        // runnable starts if the child is already at the target.
        if (this.mCurrentSmoothScrollRunnable != null) {
            this.mCurrentSmoothScrollRunnable.stop();
        }
        if (this.innerLayout != null && this.innerLayout.getScrollY() != scrollY) {
            this.mCurrentSmoothScrollRunnable = new SmoothScrollRunnable(this.mHandler,
                    this.innerLayout.getScrollY(), scrollY);
            this.mHandler.post(this.mCurrentSmoothScrollRunnable);
        }
    }

    private boolean isReadyForPull() {
        return isReadyForPullDown() || isReadyForPullUp();
    }


    /**
     * At the bottom when the visible bottom edge reaches the total scroll range.
     */
    private boolean isReadyForPullUp() {
        int scrollY = getScrollY();
        int height = getHeight();
        return scrollY + height >= computeVerticalScrollRange();
    }

    /**
     * At the top when scrollY equals the top padding.
     */
    private boolean isReadyForPullDown() {
        return getScrollY() == getPaddingTop();
    }

    // ===========================================================
    // Inner and Anonymous Classes
    // ===========================================================

    final class SmoothScrollRunnable implements Runnable {
        /**
         * Moves the child from its start to the target over 200 ms with accelerate-decelerate
         * easing. The first run only records the start time.
         */
        static final int ANIMATION_DURATION_MS = 200;

        private final Interpolator mInterpolator;
        private final int mScrollToY;
        private final int mScrollFromY;
        private final Handler mHandler;

        private boolean mContinueRunning = true;
        private long mStartTime = -1;
        private int mCurrentY = -1;

        public SmoothScrollRunnable(Handler handler, int fromY, int toY) {
            this.mHandler = handler;

            this.mScrollFromY = fromY;
            this.mScrollToY = toY;
            this.mInterpolator = new AccelerateDecelerateInterpolator();
        }

        @Override
        public void run() {
            if (this.mStartTime == -1) {
                this.mStartTime = System.currentTimeMillis();
            } else {
                // Elapsed time is scaled to 0..1000 and clamped. For example, going from -120 to
                // 0, at 100 ms this gives 500, the interpolation gives 0.5, deltaY is -60 and the
                // current Y is -60. At 200 ms or later the current Y equals the target.
                long normalizedTime = (1000 * (System.currentTimeMillis() - this.mStartTime))
                        / ANIMATION_DURATION_MS;
                normalizedTime = Math.max(Math.min(normalizedTime, 1000), 0);

                final int deltaY = Math.round((this.mScrollFromY - this.mScrollToY)
                        * this.mInterpolator.getInterpolation(normalizedTime / 1000f));
                this.mCurrentY = this.mScrollFromY - deltaY;
                if (innerLayout != null)
                    innerLayout.scrollTo(0, mCurrentY);
            }

            // Reposts itself on the outer view's next animation frame until the target is reached
            // or stop is called. mCurrentY starts at -1, so the first run reposts unless the
            // target is -1.
            if (this.mContinueRunning && this.mScrollToY != this.mCurrentY) {
                postOnAnimation(this);
            }
        }

        /**
         * Clears the flag so the next run does not repost, and removes this runnable if it is
         * still queued on the handler.
         */
        public void stop() {
            this.mContinueRunning = false;
            this.mHandler.removeCallbacks(this);
        }
    }
}
