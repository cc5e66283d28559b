/*
 * Builds a horizontal tab strip from a CommonNavigatorAdapter and keeps it in step with a
 * ViewPager's page events, which arrive through IPagerNavigator. init clears and rebuilds the
 * titles and the indicator whenever the adapter is set or changes, or the navigator is attached.
 * Title bounds exist only after layout, so onLayout records them, hands them to the indicator and
 * scrolls the strip. The selection lives in mSelected: onPageSelected updates it and init clamps
 * it to the title count, and the title colours, indicator and scroll position all follow from it.
 */
package com.tencent.qqlivekid.view.indicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.tencent.qqlivekid.view.indicator.abs.IPagerNavigator;
import com.tencent.qqlivekid.view.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.tencent.qqlivekid.view.indicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.tencent.qqlivekid.view.indicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrollable strip of the adapter's titles with its indicator behind them. The selected title
 * is scrolled to the pivot (0 is the left edge, 1 the right edge of the strip).
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private final HorizontalScrollView mScrollView;
    /**
     * Stacks the indicator view under the title row, both inside the scroll view, so the indicator
     * is drawn behind the titles.
     */
    private final FrameLayout mContent;
    private final LinearLayout mTitleContainer;
    private View mIndicatorView;
    private IPagerIndicator mIndicator;
    private CommonNavigatorAdapter mAdapter;
    private float mScrollPivotX = 0.5f;
    private int mSelected;
    /**
     * Cleared and refilled on each layout rather than replaced, so an indicator that kept this
     * list from onPositionDataProvide sees the new bounds.
     */
    private final List<Rect> mTitleBounds = new ArrayList<>();

    /**
     * Lets the adapter's notifyDataSetChanged rebuild the strip.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            init();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
        mScrollView = new HorizontalScrollView(context);
        mScrollView.setHorizontalScrollBarEnabled(false);
        mContent = new FrameLayout(context);
        mTitleContainer = new LinearLayout(context);
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        mScrollView.addView(mContent, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setScrollPivotX(float scrollPivotX) {
        mScrollPivotX = scrollPivotX;
    }

    public CommonNavigatorAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        // Setting the same adapter again does nothing, which also avoids registering the observer
        // twice; DataSetObservable throws on a second registration.
        if (mAdapter == adapter) {
            return;
        }
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        init();
    }

    private void init() {
        // Removing mContent's children also detaches mTitleContainer from it, so the container can
        // be added again below; adding a view that still has a parent throws.
        mContent.removeAllViews();
        mTitleContainer.removeAllViews();
        mIndicator = null;
        mIndicatorView = null;
        if (mAdapter == null) {
            return;
        }
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = mAdapter.getTitleView(getContext(), i);
            // Titles that are not Views are skipped.
            if (title instanceof View) {
                mTitleContainer.addView((View) title, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        mIndicator = mAdapter.getIndicator(getContext());
        // Added before the title row, so it is drawn underneath it.
        if (mIndicator instanceof View) {
            mIndicatorView = (View) mIndicator;
            mContent.addView(mIndicatorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mContent.addView(mTitleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        // Keeps the selection inside the new title count: with 3 titles, a selection of 5 becomes
        // 2, and with no titles it becomes 0.
        if (mSelected >= count) {
            mSelected = Math.max(0, count - 1);
        }
        updateTitles();
        // Bounds are only known after layout, so the indicator and the scroll position are updated
        // from onLayout.
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mTitleBounds.clear();
        // Bounds are in the title row's coordinates, and the row sits at the left of mContent.
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View child = mTitleContainer.getChildAt(i);
            mTitleBounds.add(new Rect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom()));
        }
        if (mIndicator != null) {
            mIndicator.onPositionDataProvide(mTitleBounds);
            // Re-places the indicator on the selected title each time the bounds may have moved.
            mIndicator.onPageSelected(mSelected);
        }
        scrollToSelected();
    }

    private void updateTitles() {
        int count = mTitleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = mTitleContainer.getChildAt(i);
            if (child instanceof IPagerTitleView) {
                if (i == mSelected) {
                    ((IPagerTitleView) child).onSelected(i, count);
                } else {
                    ((IPagerTitleView) child).onDeselected(i, count);
                }
            }
        }
    }

    private void scrollToSelected() {
        // Before the first layout, or when there are fewer bounds than the selected index needs,
        // there is nothing to scroll to.
        if (mSelected < 0 || mSelected >= mTitleBounds.size()) {
            return;
        }
        Rect bounds = mTitleBounds.get(mSelected);
        // Puts the title centre at the pivot. A centre of 500, a scroll view width of 400 and a
        // pivot of 0.5 give 300, which leaves the centre 200 pixels from the visible left edge,
        // mid-view.
        int target = (int) (bounds.centerX() - mScrollView.getWidth() * mScrollPivotX);
        // A title near the start gives a negative target, such as -100 for a centre of 100, which
        // is clamped to 0.
        mScrollView.smoothScrollTo(Math.max(0, target), 0);
    }

    @Override
    public void onAttachToMagicIndicator() {
        init();
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void notifyDataSetChanged() {
        init();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Only the indicator follows scrolling; title colours change on selection.
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Set first, because the title colours, the indicator and the scroll all read mSelected.
        mSelected = position;
        updateTitles();
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
        }
        scrollToSelected();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
    }
}
