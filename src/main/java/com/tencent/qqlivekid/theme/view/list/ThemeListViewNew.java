/*
 * Theme list view backed by a `PullToRefreshRecyclerView` that is inflated on demand. `getView`
 * creates the view once and applies the theme properties once. It turns scaled paddings into
 * content padding and records the remaining content size. Layout-manager helpers build staggered
 * grid managers from line counts and directions. The remaining methods cast `mView` and forward to
 * the pull-to-refresh widget, and each of them is a no-op until `getView` has created the view.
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
import com.tencent.qqlivekid.theme.property.LayoutHelper;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.viewmodel.ScrollListConfig;
import com.tencent.qqlivekid.view.onarecyclerview.KStaggeredGridLayoutManager;
import com.tencent.qqlivekid.view.onarecyclerview.ONARecyclerView;
import com.tencent.qqlivekid.view.onarecyclerview.PullToRefreshRecyclerView;
import com.tencent.qqlivekid.view.onarecyclerview.RecyclerAdapter;
import com.tencent.qqlivekid.view.pulltorefesh.PullToRefreshBase;

import java.io.File;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class ThemeListViewNew extends ThemeListView {

    public ThemeListViewNew(JSONObject propertyJson, File themeDir, ConcurrentHashMap<String, Set<ThemeView>> matrixViewMap) {
        super(propertyJson, themeDir, matrixViewMap);
    }

    @Override
    protected void init(Context context) {
        // Inflated with no parent, so the widget is detached until a caller adds the view returned
        // by `getView`.
        mView = LayoutInflater.from(context).inflate(R.layout.theme_recycler_view, null);
    }

    /**
     * Returns a new snapshot of the channel id and line count; later changes to this view do not
     * update it.
     */
    public ScrollListConfig getScrollListConfig() {
        ScrollListConfig config = new ScrollListConfig();
        config.mChannel = getChannelID();
        config.mColumns = getLineCount();
        return config;
    }

    /**
     * Any failure while building the manager is printed and swallowed, which leaves the previous
     * manager in place.
     */
    public void config() {
        try {
            getLayoutManager(getLineCount(), getDirection());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Uses the span count and direction from the mod list's cell layout; a null layout skips
     * configuration, and exceptions are swallowed.
     */
    public void configModList() {
        try {
            CellLayout cellLayout = mModList.getLayout();
            if (cellLayout != null) {
                getLayoutManager(getLineCount(cellLayout.linecount), getDirection(cellLayout.direction));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fixed to vertical orientation; otherwise the same as the two-argument version.
     */
    public KStaggeredGridLayoutManager getLayoutManager(int count) {
        KStaggeredGridLayoutManager layoutManager = new KStaggeredGridLayoutManager(count, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        setStaggeredGridLayoutManager(layoutManager);
        return layoutManager;
    }

    public KStaggeredGridLayoutManager getLayoutManager(int count, int orientation) {
        KStaggeredGridLayoutManager layoutManager = new KStaggeredGridLayoutManager(count, orientation);
        // `GAP_HANDLING_NONE` stops the grid from moving items to close gaps after scrolling.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        setStaggeredGridLayoutManager(layoutManager);
        return layoutManager;
    }

    @Override
    public View getView(Context context) {
        // With a null context no view is created, and `mView` stays null.
        if (context == null) {
            return null;
        }
        if (mView == null) {
            init(context);
            initHandler();
        }
        // apply the properties only once
        if (!mAdded) {
            applyProperty();
            mAdded = true;
            return mView;
        } else {
            return mView;
        }
    }

    @Override
    protected void applyProperty() {
        super.applyProperty();
        // Each padding is scaled through the position's layout helper before use.
        LayoutHelper helper = mPosition.getLayoutHelper();
        int dx = getAdjustValue(helper, mPaddingLeft);
        int dy = getAdjustValue(helper, mPaddingTop);
        int dr = getAdjustValue(helper, mPaddingRight);
        int db = getAdjustValue(helper, mPaddingBottom);
        if (mView != null) {
            PullToRefreshRecyclerView refreshRecyclerView = (PullToRefreshRecyclerView) mView;
            refreshRecyclerView.setContentPadding(dx, dy, dr, db);
        }
        // Content size is the view size minus the scaled paddings. For example, a width of 400
        // with left and right paddings of 20 gives 360.
        mContentWidth = getWidth() - dx - dr;
        mContentHeight = getHeight() - dy - db;
    }

    /**
     * Centres the rows vertically with equal top and bottom padding. For example, a height of 600,
     * a cell height of 250 and 2 lines give (600-500)/2 = 50, so the content height is 500. When
     * the rows are taller than the view, the negative offset is clamped to 0.
     */
    public void updateChannelViewPadding() {
        if (mCellItem != null && mPosition != null && mView != null) {
            int cellHeight = mCellItem.getCellHeight(mPosition);
            int yOffset = (getHeight() - cellHeight * getLineCount()) / 2;
            yOffset = yOffset < 0 ? 0 : yOffset;
            ((PullToRefreshRecyclerView) mView).setContentPadding(0, yOffset, 0, yOffset);
            mContentHeight = getHeight() - yOffset * 2;
        }
    }

    /**
     * Returns the inner `RecyclerView` of the pull-to-refresh widget, or null before the view
     * exists.
     */
    public RecyclerView getRefreshableView() {
        if (mView != null) {
            return ((PullToRefreshRecyclerView) mView).getRefreshableView();
        }
        return null;
    }

    public void setStaggeredGridLayoutManager(KStaggeredGridLayoutManager layoutManager) {
        if (mView != null) {
            ((PullToRefreshRecyclerView) mView).setKStaggeredGridLayoutManager(layoutManager);
        }
    }

    public void setOnRefreshingListener(PullToRefreshBase.IRefreshingListener listener) {
        if (mView != null) {
            ((PullToRefreshRecyclerView) mView).setOnRefreshingListener(listener);
        }
    }

    public void setAdapter(RecyclerAdapter adapter) {
        if (mView != null) {
            ((PullToRefreshRecyclerView) mView).setAdapter(adapter);
        }
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        if (mView != null && listener != null) {
            ((PullToRefreshRecyclerView) mView).addOnScrollListener(listener);
        }
    }

    public void removeOnScrollListener(RecyclerView.OnScrollListener listener) {
        if (mView != null && listener != null) {
            ((PullToRefreshRecyclerView) mView).removeOnScrollListener(listener);
        }
    }

    public void resetListView() {
        if (mView == null) {
            return;
        }
        PullToRefreshRecyclerView pullToRefreshListView = (PullToRefreshRecyclerView) mView;
        // A running header or footer refresh is finished before pull is enabled again.
        if (pullToRefreshListView.isHeaderRefreshing() || pullToRefreshListView.isFooterRefreshing()) {
            pullToRefreshListView.onRefreshComplete();
        }
        pullToRefreshListView.setPullToRefreshEnabled(true);
    }

    public void setPullToRefreshEnabled(boolean enable) {
        if (mView != null) {
            ((PullToRefreshRecyclerView) mView).setPullToRefreshEnabled(enable);
        }
    }

    public void smoothScrollToPosition(int changedPosition) {
        if (mView != null) {
            ((PullToRefreshRecyclerView) mView).smoothScrollToPosition(changedPosition);
        }
    }

    public void setSupportsChangeAnimations(boolean simpleAnimation) {
        RecyclerView recyclerView = getRefreshableView();
        if (recyclerView != null) {
            // The cast assumes the list's item animator is a `SimpleItemAnimator`; a null animator
            // is left alone.
            SimpleItemAnimator animator = (SimpleItemAnimator) recyclerView.getItemAnimator();
            if (animator != null) {
                animator.setSupportsChangeAnimations(simpleAnimation);
            }
        }
    }

    /**
     * The header and footer layout params are applied before the header is added, so the new
     * header uses them.
     */
    public void addHeaderView(View headerView, StaggeredGridLayoutManager.LayoutParams layoutParams, FrameLayout
            .LayoutParams flayoutParams) {
        if (mView != null) {
            ((PullToRefreshRecyclerView) mView).setHeaderFooterLayoutManager(layoutParams, flayoutParams);
            ((PullToRefreshRecyclerView) mView).addHeaderView(headerView);
        }
    }

    public void removeHeaderVieW(View headerView) {
        if (mView != null) {
            ((PullToRefreshRecyclerView) mView).removeHeaderView(headerView);
        }
    }

    public void setHeadeMode(int headeMode) {
        if (mView != null) {
            ((PullToRefreshRecyclerView) mView).setHeaderMode(headeMode);
        }
    }

    /**
     * The widget is torn down and emptied before the parent class's cleanup runs.
     */
    @Override
    public void destroy() {
        if (mView != null) {
            ((PullToRefreshRecyclerView) mView).destroy();
            ((PullToRefreshRecyclerView) mView).removeAllViews();
        }
        super.destroy();
    }
}
