/*
 * Draws and drives a vertical wheel of text items. mCurrentItem is the row drawn at the centre and
 * mScrollOffset the pixel shift left over from dragging; onDraw paints the centre row dark and its
 * neighbours grey, each row a fifth of the view's height. onTouchEvent moves the current item as
 * whole rows are dragged past, stops at either end, and on release snaps to the nearer item, then
 * calls onItemSelected and the scroll listeners. Items come from a NumericWheelAdapter unless a
 * subclass overrides getItemCount and getItemText, as TimeWheelView does.
 */
package com.tencent.qqlivekid.fivedimension.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items. The current item sits in the middle; dragging scrolls the wheel
 * and letting go settles on the nearest item.
 */
public class WheelView extends View {
    /**
     * Rows that fit in the height; onDraw loops i from -3 to 3, one extra row past each edge so
     * partly scrolled rows still show.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<OnWheelScrollListener> mScrollingListeners = new ArrayList<>();
    private NumericWheelAdapter mAdapter;
    private int mCurrentItem;
    private float mScrollOffset;
    private float mLastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setAdapter(NumericWheelAdapter adapter) {
        mAdapter = adapter;
        mScrollOffset = 0;
        setCurrentItem(mCurrentItem);
    }

    public NumericWheelAdapter getAdapter() {
        return mAdapter;
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setCurrentItem(int index) {
        int count = getItemCount();
        // Clamps into 0..count-1, so with 10 items an index of 12 becomes 9; with no items it
        // stays 0.
        mCurrentItem = count == 0 ? 0 : Math.max(0, Math.min(index, count - 1));
        invalidate();
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        if (listener != null && !mScrollingListeners.contains(listener)) {
            mScrollingListeners.add(listener);
        }
    }

    protected int getItemCount() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    protected String getItemText(int index) {
        return mAdapter == null ? null : mAdapter.getItem(index);
    }

    /** Called when the wheel has settled on an item after a drag. */
    protected void onItemSelected(int index) {
    }

    private float getItemHeight() {
        int height = getHeight() > 0 ? getHeight() : getSuggestedMinimumHeight();
        // At least one pixel, so the divisions in onTouchEvent never divide by zero before layout.
        return Math.max(1f, height / (float) VISIBLE_ITEMS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A row is twice the text size tall; the height asks for five rows and the width adds
        // three rows' worth to the minimum, unless the specs say otherwise.
        int itemHeight = (int) (mPaint.getTextSize() * 2);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth() + itemHeight * 3, widthMeasureSpec),
                resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = getItemHeight();
        float centerY = getHeight() / 2f;
        // ascent is negative, so this shift puts the text's visual middle on the row's y.
        float textOffset = -(mPaint.descent() + mPaint.ascent()) / 2f;
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = mCurrentItem + i;
            String text = index >= 0 && index < getItemCount() ? getItemText(index) : null;
            if (text == null) {
                continue;
            }
            // Row i sits i row heights from the middle, moved by the current drag.
            float y = centerY + i * itemHeight + mScrollOffset;
            mPaint.setColor(i == 0 ? Color.parseColor("#222222") : Color.parseColor("#999999"));
            canvas.drawText(text, getWidth() / 2f, y + textOffset, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemCount() == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                // Keeps scrolling parents from taking over the drag once it has started on the
                // wheel.
                getParent().requestDisallowInterceptTouchEvent(true);
                // Iterating over a copy keeps a listener that is added during the callback from
                // disturbing this loop.
                for (OnWheelScrollListener listener : new ArrayList<>(mScrollingListeners)) {
                    listener.onScrollingStarted(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                mScrollOffset += event.getY() - mLastY;
                mLastY = event.getY();
                float itemHeight = getItemHeight();
                // Whole items scrolled past move the current item; the rest stays as offset.
                int steps = (int) (mScrollOffset / itemHeight);
                // Dragging down (positive offset) moves toward lower indices: with 40-pixel rows
                // and an offset of 95, steps is 2, the item moves up two and 15 pixels stay as
                // offset.
                int target = mCurrentItem - steps;
                // Past either end the target is pinned to the first or last item and the offset is
                // dropped, so the wheel cannot be dragged beyond its items.
                if (target < 0 || target >= getItemCount()) {
                    target = Math.max(0, Math.min(target, getItemCount() - 1));
                    mScrollOffset = 0;
                } else {
                    mScrollOffset -= steps * itemHeight;
                }
                mCurrentItem = target;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // More than half a row left over steps one more item in the drag direction: with
                // 40-pixel rows an offset of -25 gives current + 1.
                if (Math.abs(mScrollOffset) > getItemHeight() / 2) {
                    setCurrentItem(mCurrentItem - (int) Math.signum(mScrollOffset));
                }
                mScrollOffset = 0;
                invalidate();
                // Called after every release, even when the item did not change.
                onItemSelected(mCurrentItem);
                for (OnWheelScrollListener listener : new ArrayList<>(mScrollingListeners)) {
                    listener.onScrollingFinished(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
