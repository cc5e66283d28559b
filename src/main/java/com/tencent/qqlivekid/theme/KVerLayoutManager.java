/*
 * Lays out a vertical list from precomputed item rects and a single scroll offset.
 * onLayoutChildren scraps the views, has the subclass compute rects, clamps the offset and relays
 * out. scrollVerticallyBy limits dy at the first and last item unless cycling is on, adds it to
 * the offset and relays out. onLayout places each item whose unscrolled rect meets the content
 * window, shifted up by the offset.
 */
package com.tencent.qqlivekid.theme;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.raft.log.LogService;

public class KVerLayoutManager extends KLayoutManager {
    private static final String TAG = "KVerLayoutManager";

    /**
     * Pixels scrolled past the top. Rects in mPositionArray stay unscrolled, and each one is drawn
     * at its top minus this offset.
     */
    protected int mVerticallyOffset = 0;

    public KVerLayoutManager() {
        super();
        mOrientation = VERTICAL;
    }

    @Override
    protected void onLayout(RecyclerView.Recycler recycler) {
        // The window tested against unscrolled rects runs from the content top down to the content
        // bottom extended by the offset. Example: content 0 to 1000 with offset 300 gives a 0 to
        // 1300 window.
        Rect contentRect = new Rect(0, getContentTop(), getContentRight(),
                getContentBottom() + mVerticallyOffset);
        LogService.d(TAG, "onLayout " + contentRect.top + "," + contentRect.bottom + "," +
                mVerticallyOffset);
        // 布局item
        for (int i = 0; i < getItemCount(); ++i) {
            // Positions the subclass gave no rect are not laid out.
            Rect rect = mPositionArray.get(i);
            if (rect == null) {
                continue;
            }
            // 可视范围内的item
            Rect scrolledRect = new Rect(rect);
            scrolledRect.top -= mVerticallyOffset;
            scrolledRect.bottom -= mVerticallyOffset;
            // An item is laid out if its rect lies inside the window or straddles its top or
            // bottom edge. Example: with the 0 to 1300 window, a rect from 1200 to 1400 straddles
            // the bottom and is placed at 900 to 1100.
            if ((rect.top >= contentRect.top && rect.bottom <= contentRect.bottom) ||
                    (rect.top < contentRect.top &&
                     rect.bottom > contentRect.top) ||
                    (rect.bottom > contentRect.bottom &&
                     rect.top < contentRect.bottom)) {
                View child = recycler.getViewForPosition(i);
                addView(child);
                // Measured with no space used up, then placed exactly at the scrolled rect,
                // whatever size the measurement gives.
                measureChild(child, 0, 0);
                layoutDecorated(child, scrolledRect.left, scrolledRect.top,
                        scrolledRect.right, scrolledRect.bottom);
                LogService.d(TAG, i + " layout view " + scrolledRect.left + "," +
                        scrolledRect.right);
            }
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        LogService.d(TAG, "on layout children, content right = item = " + getItemCount());
        // 如果没有item，直接返回
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            return;
        }

        // The pre-layout pass is skipped, so no predictive item animations are laid out.
        if (state.isPreLayout()) {
            return;
        }
        // 先将已附着的view放入scrap
        detachAndScrapAttachedViews(recycler);
        // 计算每个view的位置，但是未渲染布局
        calculatePosition();
        // 最后一个item的位置小于当前偏移时，重置偏移
        if (mPositionArray.get(getItemCount() - 1).top < mVerticallyOffset) {
            mVerticallyOffset = 0;
        }
        // relayout children
        relayoutChildren(recycler, state);
    }

    /**
     * 滚动到指定pos
     *
     * @param position pos of item
     */
    @Override
    public void scrollToPosition(int position) {
        // Out-of-range positions and positions without a rect leave the offset unchanged, but the
        // event collector is notified either way.
        if (position >= 0 && position < getItemCount()) {
            Rect rect = mPositionArray.get(position);
            if (rect != null) {
                // Putting the item's top at the offset brings that item to the content top on the
                // requested layout.
                mVerticallyOffset = rect.top;
                requestLayout();
            }
        }
        EventCollector.getInstance().onRecyclerViewScrollToPosition(this);
    }

    /**
     * 滚动到向下划动
     *
     * @param dy      y轴的滚动
     * @param view    对应的view
     * @param viewPos item对应的pos
     * @return >0 return dy
     * <0   return gap
     */
    private int scrollDown(int dy, View view, int viewPos) {
        // Limits only when the first child is position 0. Example: content top 0, child top -30,
        // dy -50 would move it to 20, so -30 is returned and the child lands exactly at the top. A
        // child already below the top lets dy pass unchanged.
        if (viewPos == 0) {
            if (view.getTop() == getContentTop()) {   // 滚动到顶
                return 0;
            } else if (view.getTop() < getContentTop()) {
                if (view.getTop() - dy > getContentTop()) {
                    return view.getTop() - getContentTop();
                }
            }
        }
        return dy;
    }

    private int scrollUp(int dy, View view, int viewPos) {
        // Mirror of scrollDown for the last position. Example: content bottom 1000, child bottom
        // 1040, dy 100 would leave it at 940, so 40 is returned and the bottom lands at 1000.
        if (viewPos == getItemCount() - 1) {
            if (view.getBottom() <= getContentBottom()) {
                return 0;
            } else if (view.getBottom() > getContentBottom()) {
                if (view.getBottom() - dy < getContentBottom()) {
                    return view.getBottom() - getContentBottom();
                }
            }
        }
        return dy;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // 修复滚动, 如果不是循环模式，在首尾位置不允许滑动
        if (!mCycle && getItemCount() > 0) {
            // onLayout adds children in position order, so child 0 and the last child hold the
            // lowest and highest laid-out positions. With no children, getViewPosition gives -1
            // and dy passes unchanged.
            View firstView = getChildAt(0);
            View lastView = getChildAt(getChildCount() - 1);
            int firstPos = getViewPosition(firstView);
            int lastPos = getViewPosition(lastView);
            if (dy < 0) {
                dy = scrollDown(dy, firstView, firstPos);
            } else {
                dy = scrollUp(dy, lastView, lastPos);
            }
        }

        mVerticallyOffset += dy;
        // 移除所有子view，放入scrap
        detachAndScrapAttachedViews(recycler);
        // 需要手动去layout
        relayoutChildren(recycler, state);
        // The returned amount is what was actually consumed; 0 tells RecyclerView the edge has
        // been reached.
        return dy;
    }
}
