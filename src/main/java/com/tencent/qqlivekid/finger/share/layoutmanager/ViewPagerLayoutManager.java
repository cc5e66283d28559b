package com.tencent.qqlivekid.finger.share.layoutmanager;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A linear layout whose current item is the one nearest the middle of the list. After every layout
 * and scroll each child is handed its distance from the middle (in item sizes) to transform, and at
 * most maxVisibleItemCount children nearest the middle stay visible.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {
    private int mMaxVisibleItemCount = Integer.MAX_VALUE;

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setMaxVisibleItemCount(int maxVisibleItemCount) {
        mMaxVisibleItemCount = Math.max(1, maxVisibleItemCount);
        requestLayout();
    }

    public int getMaxVisibleItemCount() {
        return mMaxVisibleItemCount;
    }

    /** The adapter position of the item nearest the middle, or NO_POSITION when nothing is laid out. */
    public int getCurrentPosition() {
        View center = findCenterView();
        return center == null ? RecyclerView.NO_POSITION : getPosition(center);
    }

    /** How far to scroll (along the orientation) to bring position to the middle. */
    public int getOffsetToPosition(int position) {
        View target = findViewByPosition(position);
        if (target != null) {
            return Math.round(childCenter(target) - listCenter());
        }
        View center = findCenterView();
        if (center == null) {
            return 0;
        }
        int itemSize = getOrientation() == HORIZONTAL ? getDecoratedMeasuredWidth(center)
                : getDecoratedMeasuredHeight(center);
        return Math.round(childCenter(center) - listCenter()) + (position - getPosition(center)) * itemSize;
    }

    public int getLayoutPositionOfView(View view) {
        return getPosition(view);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        updateChildren();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        updateChildren();
        return scrolled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        updateChildren();
        return scrolled;
    }

    /**
     * Called for each child with its distance from the middle in item sizes (0 for a centred
     * child). Does nothing here.
     */
    protected void transformChild(View child, float distance) {
    }

    private float listCenter() {
        return getOrientation() == HORIZONTAL
                ? (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f + getPaddingLeft()
                : (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f + getPaddingTop();
    }

    private float childCenter(View child) {
        return getOrientation() == HORIZONTAL
                ? getDecoratedLeft(child) + getDecoratedMeasuredWidth(child) / 2f
                : getDecoratedTop(child) + getDecoratedMeasuredHeight(child) / 2f;
    }

    private View findCenterView() {
        View best = null;
        float bestDistance = Float.MAX_VALUE;
        float center = listCenter();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float distance = Math.abs(childCenter(child) - center);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = child;
            }
        }
        return best;
    }

    private void updateChildren() {
        View center = findCenterView();
        if (center == null) {
            return;
        }
        int centerPosition = getPosition(center);
        float listCenter = listCenter();
        int sideCount = (mMaxVisibleItemCount - 1) / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int size = getOrientation() == HORIZONTAL ? getDecoratedMeasuredWidth(child)
                    : getDecoratedMeasuredHeight(child);
            float distance = size == 0 ? 0 : Math.abs(childCenter(child) - listCenter) / size;
            transformChild(child, distance);
            boolean visible = mMaxVisibleItemCount == Integer.MAX_VALUE
                    || Math.abs(getPosition(child) - centerPosition) <= sideCount;
            child.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
