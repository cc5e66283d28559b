/*
 * Wraps an inflated pull-to-refresh recycler view as a ThemeFrameLayout theme node. Most methods
 * cast mView to PullToRefreshRecyclerView and forward the call, doing nothing while mView is null.
 * getView inflates lazily and applies the theme properties only once. The layout-manager factories
 * build staggered grids with gap handling turned off and install them on the inner
 * ONARecyclerView.
 */
package com.tencent.qqlivekid.theme.view;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.view.onarecyclerview.KStaggeredGridLayoutManager;
import com.tencent.qqlivekid.view.onarecyclerview.ONARecyclerView;
import com.tencent.qqlivekid.view.onarecyclerview.PullToRefreshRecyclerView;
import com.tencent.qqlivekid.view.onarecyclerview.RecyclerAdapter;
import com.tencent.qqlivekid.view.pulltorefesh.OnRefreshListener;

import org.json.JSONObject;

public class ThemeListView extends ThemeFrameLayout {

    public ThemeListView(JSONObject data) {
        super(data);
    }

    @Override
    protected void init(Context context) {
        // The casts in the other methods assume this layout's root is a PullToRefreshRecyclerView;
        // it is inflated without a parent.
        mView = LayoutInflater.from(context).inflate(R.layout.theme_recycler_view, null);
    }

    /**
     * Horizontal orientation, so spanCount is the number of rows and the list scrolls sideways. If
     * mView is still null, the manager is returned without being installed.
     */
    public KStaggeredGridLayoutManager getLayoutManager(int spanCount) {
        KStaggeredGridLayoutManager kStaggeredGridLayoutManager = new KStaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.HORIZONTAL);
        // With GAP_HANDLING_NONE, the manager does not move items around to close gaps left by
        // spans.
        kStaggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        setStaggeredGridLayoutManager(kStaggeredGridLayoutManager);
        return kStaggeredGridLayoutManager;
    }

    public KStaggeredGridLayoutManager getLayoutManager(int spanCount, int orientation) {
        KStaggeredGridLayoutManager kStaggeredGridLayoutManager = new KStaggeredGridLayoutManager(spanCount, orientation);
        kStaggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        setStaggeredGridLayoutManager(kStaggeredGridLayoutManager);
        return kStaggeredGridLayoutManager;
    }

    /**
     * A null context returns null. The first call inflates the view and sets up its handler, and
     * properties are applied only on the first call, tracked by mAdded, so later calls return the
     * same view unchanged.
     */
    @Override
    public View getView(Context context) {
        if (null == context) {
            return null;
        }
        if (null == mView) {
            init(context);
            initHandler();
        }
        if (!mAdded) {
            applyProperty();
            mAdded = true;
            return mView;
        } else {
            return mView;
        }
    }

    /**
     * The inner RecyclerView, or null before inflation.
     */
    public RecyclerView getRefreshableView(){
        return mView != null ? (RecyclerView) ((PullToRefreshRecyclerView)mView).getRefreshableView() : null;
    }



    public void setStaggeredGridLayoutManager(KStaggeredGridLayoutManager layoutManager)
    {
        if (mView != null) {
            ((ONARecyclerView) ((PullToRefreshRecyclerView) mView).getRefreshableView()).setStaggeredLayoutManager(layoutManager);
        }
    }

    public void setOnRefreshingListener(OnRefreshListener listener) {
        if (mView != null) {
            ((PullToRefreshRecyclerView) mView).setOnRefreshingListener(listener);
        }
    }

    public void setAdapter(RecyclerAdapter adapter){
        if (mView != null){
            ((PullToRefreshRecyclerView) mView).setAdapter(adapter);
        }
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener scrollListener){
        if (mView != null && scrollListener != null){
            ((PullToRefreshRecyclerView) mView).addOnScrollListener(scrollListener);
        }
    }

    public void removeOnScrollListener(RecyclerView.OnScrollListener scrollListener){
        if (null != mView && null != scrollListener){
            ((PullToRefreshRecyclerView) mView).removeOnScrollListener(scrollListener);
        }

    }

    /**
     * A header or footer refresh still in progress is stopped, and pull-to-refresh is turned back
     * on.
     */
    public void resetListView(){
        if (mView != null){
            //重置时如果处于刷新状态，则停下来。
            PullToRefreshRecyclerView pullView = (PullToRefreshRecyclerView)mView;
            if(pullView.isRefreshing() || pullView.isFooterRefreshing()) {
                pullView.stopRefreshing();
            }

            ((PullToRefreshRecyclerView) mView).setPullToRefreshEnabled(true);
        }
    }

    public void setPullToRefreshEnabled(boolean can){
        if (mView != null){
            ((PullToRefreshRecyclerView) mView).setPullToRefreshEnabled(can);
        }
    }

    public void smoothScrollToPosition(int firstPosition){
        if (mView != null){
            ((PullToRefreshRecyclerView) mView).smoothScrollToPosition(firstPosition);
        }
    }

    /**
     * Assumes the animator is a SimpleItemAnimator; disabling change animations stops the
     * cross-fade when an item is rebound through notifyItemChanged.
     */
    public void setSupportsChangeAnimations(boolean isSupport){
        RecyclerView recyclerView = getRefreshableView();
        if (recyclerView != null) {
            SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
            if (itemAnimator != null) {
                itemAnimator.setSupportsChangeAnimations(isSupport);
            }
        }
    }

    /**
     * The params are set before the header is added so that the header is laid out with them.
     */
    public void addHeaderView(View view, StaggeredGridLayoutManager.LayoutParams params){
        if (mView != null) {
            ((PullToRefreshRecyclerView) mView).setHeaderLayoutParams(params);
            ((PullToRefreshRecyclerView) mView).addHeaderView(view);
        }
    }

    public void setHeadeMode(int refresh_none) {
        if(mView != null) {
            ((PullToRefreshRecyclerView)mView).setHeaderMode(refresh_none);
        }
    }

    /**
     * The inner list is released and emptied before the base class cleans up.
     */
    @Override
    public void destroy() {

        if (mView != null) {
            ((PullToRefreshRecyclerView) mView).release();
            ((PullToRefreshRecyclerView) mView).removeAllViews();
        }
        super.destroy();
    }
}
