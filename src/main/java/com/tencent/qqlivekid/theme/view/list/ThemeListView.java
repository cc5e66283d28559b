/*
 * Theme node backed by a PullToRefreshRecyclerView inflated from theme_recycler_view. It passes
 * layout manager, adapter, scroll listeners, header and refresh controls through wrappers that do
 * nothing while the view is absent. applyProperty scales the padding and module margins with the
 * layout helper, sets their sums as the content padding, and records the remaining content width
 * and height. updateChannelViewPadding can later replace that padding to center the rows
 * vertically. Many methods cast mView, so the inflated layout's root must be a
 * PullToRefreshRecyclerView.
 */
package com.tencent.qqlivekid.theme.view.list;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.log.LogHelper;
import com.tencent.qqlivekid.theme.property.LayoutHelper;
import com.tencent.qqlivekid.theme.property.LayoutProperty;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.view.virtual.ViewNode;
import com.tencent.qqlivekid.view.onarecyclerview.KStaggeredGridLayoutManager;
import com.tencent.qqlivekid.view.onarecyclerview.PullToRefreshRecyclerView;
import com.tencent.qqlivekid.view.onarecyclerview.RecyclerAdapter;
import com.tencent.qqlivekid.view.pulltorefesh.PullToRefreshBase;

import java.io.File;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class ThemeListView extends ThemeListViewBase {

    protected int mContentWidth;
    protected int mContentHeight;

    public ThemeListView(File themeDir, ConcurrentHashMap<String, Set<ThemeView>> indexMap, ViewNode node, boolean onlyRoot) {
        super(themeDir, indexMap, node, onlyRoot);
    }

    public ThemeListView(JSONObject rootObject, File themeDir, ConcurrentHashMap<String, Set<ThemeView>> indexMap) {
        super(rootObject, themeDir, indexMap);
    }

    @Override
    protected void init(Context context) {
        mView = LayoutInflater.from(context).inflate(R.layout.theme_recycler_view, null);
    }

    /**
     * Builds a staggered-grid manager from the base class's line count and direction. Any
     * exception is only printed, which leaves the previous manager in place.
     */
    public void config() {
        try {
            getLayoutManager(getLineCount(), getDirection());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 瀑布线
    public KStaggeredGridLayoutManager getLayoutManager(int spanCount) {
        // Orientation is fixed to vertical here. GAP_HANDLING_NONE stops the manager from moving
        // items to fill gaps between spans.
        KStaggeredGridLayoutManager layoutManager = new KStaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        setStaggeredGridLayoutManager(layoutManager);
        return layoutManager;
    }

    public KStaggeredGridLayoutManager getLayoutManager(int spanCount, int orientation) {
        KStaggeredGridLayoutManager layoutManager = new KStaggeredGridLayoutManager(spanCount, orientation);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        setStaggeredGridLayoutManager(layoutManager);
        return layoutManager;
    }

    /**
     * Only the position and the auto-layout flag are taken from the node for this view's layout
     * property.
     */
    @Override
    protected LayoutProperty getLayoutProperty() {
        if (mViewNode == null) {
            return null;
        }
        LayoutProperty property = new LayoutProperty();
        property.setPositionX(mViewNode.positionX);
        property.setPositionY(mViewNode.positionY);
        property.setAutoLayout(mViewNode.autoLayout);
        return property;
    }

    /**
     * A null context gives null. After the first successful call, the same view is returned
     * without applying properties again, because mAdded is already set.
     */
    @Override
    public View getView(Context context) {
        if (context == null) {
            return null;
        }
        if (mView == null) {
            init(context);
        }
        if (mAdded) {
            return mView;
        }
        applyProperty();
        mAdded = true;
        return mView;
    }

    /**
     * Padding and margin are added per side. For example, after scaling, a left padding of 10 and
     * a left margin of 20 give a left content padding of 30. With the same values on the right and
     * a width of 500, the content width is 440.
     */
    @Override
    protected void applyProperty() {
        super.applyProperty();
        LayoutHelper layoutHelper = mPosition.getLayoutHelper();
        int leftPadding = getAdjustValue(layoutHelper, mPaddingLeft);
        int topPadding = getAdjustValue(layoutHelper, mPaddingTop);
        int rightPadding = getAdjustValue(layoutHelper, mPaddingRight);
        int bottomPadding = getAdjustValue(layoutHelper, mPaddingBottom);
        int leftMargin = getAdjustValue(layoutHelper, mModLeft);
        int topMargin = getAdjustValue(layoutHelper, mModTop);
        int rightMargin = getAdjustValue(layoutHelper, mModRight);
        int bottomMargin = getAdjustValue(layoutHelper, mModBottom);
        if (mView != null) {
            ((PullToRefreshRecyclerView) mView).setContentPadding(leftPadding + leftMargin, topPadding + topMargin, rightPadding + rightMargin, bottomPadding + bottomMargin);
        }
        // The content size is recorded even when mView is null, because it depends only on the
        // node's own size and offsets.
        mContentWidth = getWidth() - leftPadding - rightPadding- leftMargin - rightMargin;
        mContentHeight = getHeight() - topPadding - bottomPadding -  topMargin - bottomMargin;

        LogHelper.d("ThemeListView", "list view left = " + mModLeft
                + ",right = " + mModRight + ",bottom = " + mModBottom + ",top = " + mModTop);
    }

    /**
     * Centers the rows vertically. For example, a cell height of 100, two lines and a view height
     * of 260 give padding of 30 at top and bottom and a content height of 200. When the rows are
     * taller than the view, the padding is clamped to 0. Left and right padding are reset to 0,
     * which drops the values set in applyProperty.
     */
    public void updateChannelViewPadding() {
        if(mCellItem == null || mPosition == null || mView == null) {
            return;
        }
        //垂直方向居中
        int cellHeight = mCellItem.getCellHeight(mPosition);
        int channelHeight = cellHeight*getLineCount();
        int paddingTB = (getHeight() - channelHeight)/2;
        if(paddingTB < 0) {
            paddingTB = 0;
        }
        ((PullToRefreshRecyclerView) mView).setContentPadding(0, paddingTB, 0, paddingTB);
        mContentHeight = getHeight() - paddingTB * 2;
    }

    public RecyclerView getRefreshableView() {
        if (mView != null) {
            return ((PullToRefreshRecyclerView) mView).getRefreshableView();
        }
        return null;
    }

    public void setStaggeredGridLayoutManager(KStaggeredGridLayoutManager layoutManager) {
        if (mView != null) {
            ((PullToRefreshRecyclerView) mView).setLayoutManager(layoutManager);
        }
    }

    public void setOnRefreshingListener(PullToRefreshBase.IRefreshingListener refreshListener) {
        if (mView != null) {
            ((PullToRefreshRecyclerView) mView).setOnRefreshingListener(refreshListener);
        }
    }

    public void setAdapter(RecyclerAdapter adapter) {
        if (mView != null) {
            ((PullToRefreshRecyclerView) mView).setAdapter(adapter);
        }
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        if (mView == null || listener == null) {
            return;
        }
        ((PullToRefreshRecyclerView) mView).addOnScrollListener(listener);
    }

    public void removeOnScrollListener(RecyclerView.OnScrollListener listener) {
        if (mView == null || listener == null) {
            return;
        }
        ((PullToRefreshRecyclerView) mView).removeOnScrollListener(listener);
    }

    /**
     * Ends any header or footer refresh in progress before pull-to-refresh is enabled again.
     */
    public void resetListView() {
        if (mView == null) {
            return;
        }
        PullToRefreshRecyclerView pullToRefreshRecyclerView = ((PullToRefreshRecyclerView) mView);
        if (pullToRefreshRecyclerView.isHeaderRefreshing() || pullToRefreshRecyclerView.isFooterRefreshing()) {
            pullToRefreshRecyclerView.onRefreshComplete();
        }
        pullToRefreshRecyclerView.setPullToRefreshEnabled(true);
    }

    public void setPullToRefreshEnabled(boolean enable) {
        if (mView != null) {
            ((PullToRefreshRecyclerView) mView).setPullToRefreshEnabled(enable);
        }
    }

    public void smoothScrollToPosition(int position) {
        if (mView != null) {
            ((PullToRefreshRecyclerView) mView).smoothScrollToPosition(position);
        }
    }

    /**
     * Passing false stops the item animator's cross-fade when an item changes. Nothing happens
     * while the recycler view or its animator is missing.
     */
    public void setSupportsChangeAnimations(boolean supportsChangeAnimations) {
        RecyclerView view = getRefreshableView();
        if (view == null) {
            return;
        }
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) view.getItemAnimator();
        if (itemAnimator != null) {
            itemAnimator.setSupportsChangeAnimations(supportsChangeAnimations);
        }
    }

    /**
     * The header and footer layout params are set before the header is added, so the header is
     * laid out with them.
     */
    public void addHeaderView(View view, StaggeredGridLayoutManager.LayoutParams p, FrameLayout.LayoutParams pp) {
        if (mView != null) {
            ((PullToRefreshRecyclerView) mView).setHeaderFooterLayoutManager(p, pp);
            ((PullToRefreshRecyclerView) mView).addHeaderView(view);
        }
    }

    public void removeHeaderVieW(View view) {
        if (mView != null) {
            ((PullToRefreshRecyclerView) mView).removeHeaderView(view);
        }
    }

    public void setHeadeMode(int mode) {
        if (mView != null) {
            ((PullToRefreshRecyclerView) mView).setHeaderMode(mode);
        }
    }

    /**
     * The recycler is destroyed and emptied before the base class cleans up.
     */
    @Override
    public void destroy() {
        if (mView != null) {
            ((PullToRefreshRecyclerView) mView).destroy();
            ((PullToRefreshRecyclerView) mView).removeAllViews();
        }
        super.destroy();
    }

    /**
     * A stored 0 falls back to the full width. Zero means no padding pass has set the value yet,
     * or the computed value came out to 0.
     */
    public int getContentWidth() {
        if(mContentWidth == 0) {
            return getWidth();
        }
        return mContentWidth;
    }

    /**
     * Like getContentWidth, a stored 0 falls back to the full height.
     */
    public int getContentHeight() {
        if(mContentHeight == 0) {
            return getHeight();
        }
        return mContentHeight;
    }
}
