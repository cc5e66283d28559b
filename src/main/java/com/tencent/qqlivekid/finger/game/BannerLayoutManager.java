/*
 * Pairs a horizontal LinearLayoutManager with a PagerSnapHelper and a main-thread timer. schedule
 * keeps at most one pending mAutoScroll post, and mAutoScroll advances the position and reposts
 * itself. A scroll listener stops the timer while the user drags and restarts it once scrolling
 * settles. The timer and the listener share mCurrentPosition, which the listener sets from the
 * snapped view.
 */
package com.tencent.qqlivekid.finger.game;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal one-page-at-a-time banner layout. While resumed it moves to the next banner every
 * time-delay (wrapping after the last of realCount banners) and reports the banner that settles.
 */
public class BannerLayoutManager extends LinearLayoutManager {

    public interface OnSelectedViewListener {
        void onSelectedView(View view, int position);
    }

    private final RecyclerView mRecyclerView;
    private final PagerSnapHelper mSnapHelper = new PagerSnapHelper();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mRealCount;
    private long mTimeDelayed = 5000;
    private int mCurrentPosition;
    /**
     * Starts true, so the constructor's schedule begins auto-scrolling at once.
     */
    private boolean mResumed = true;
    private OnSelectedViewListener mOnSelectedViewListener;

    private final Runnable mAutoScroll = new Runnable() {
        @Override
        public void run() {
            // With realCount 3 the position runs 0, 1, 2, 0; with fewer than two banners nothing
            // moves, but the timer keeps reposting.
            if (mRealCount > 1 && mResumed) {
                mCurrentPosition = (mCurrentPosition + 1) % mRealCount;
                mRecyclerView.smoothScrollToPosition(mCurrentPosition);
            }
            schedule();
        }
    };

    public BannerLayoutManager(Context context, RecyclerView recyclerView, int realCount) {
        super(context, HORIZONTAL, false);
        mRecyclerView = recyclerView;
        mRealCount = realCount;
        // attachToRecyclerView throws when another fling listener is already set, so an existing
        // one is kept instead.
        if (recyclerView.getOnFlingListener() == null) {
            mSnapHelper.attachToRecyclerView(recyclerView);
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    mHandler.removeCallbacks(mAutoScroll);
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View snap = mSnapHelper.findSnapView(BannerLayoutManager.this);
                    if (snap != null) {
                        // Syncing to the snapped view makes the next auto step start from where a
                        // drag left off.
                        mCurrentPosition = getPosition(snap);
                        if (mOnSelectedViewListener != null) {
                            mOnSelectedViewListener.onSelectedView(snap, mCurrentPosition);
                        }
                    }
                    schedule();
                }
            }
        });
        schedule();
    }

    public void setTimeDelayed(long timeDelayed) {
        mTimeDelayed = timeDelayed;
        schedule();
    }

    public void setOnSelectedViewListener(OnSelectedViewListener listener) {
        mOnSelectedViewListener = listener;
    }

    public void updateRealCount(int realCount) {
        mRealCount = realCount;
        // Keeps the position inside the new count, so position 4 with 3 banners restarts at 0; no
        // reschedule happens here.
        if (mCurrentPosition >= realCount) {
            mCurrentPosition = 0;
        }
    }

    public void onPause() {
        mResumed = false;
        mHandler.removeCallbacks(mAutoScroll);
    }

    public void onResume() {
        mResumed = true;
        schedule();
    }

    private void schedule() {
        // Removing first keeps a single pending post, so repeated calls restart the delay instead
        // of stacking scrolls.
        mHandler.removeCallbacks(mAutoScroll);
        if (mResumed) {
            mHandler.postDelayed(mAutoScroll, mTimeDelayed);
        }
    }
}
