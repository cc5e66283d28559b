/*
 * Shared presenter base that holds a list, its HomeAdapter and its state view. As a scroll
 * listener it calls loadMore whenever the end of the data is near. refreshStateView picks the
 * error, empty, network error or hidden state from the adapter's contents. setShowing passes the
 * visibility flag down to the adapter.
 */
package com.tencent.qqlivekid.home;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlivekid.channel.ListStateView;
import com.tencent.qqlivekid.error.BusinessErrorInfo;
import com.tencent.qqlivekid.net.NetworkUtil;
import com.tencent.qqlivekid.view.onarecyclerview.PullToRefreshRecyclerView;

public class BaseReportPresenter extends RecyclerView.OnScrollListener {
    protected boolean mIsShowing = false;

    protected HomeAdapter mAdapter;

    //ListView的状态管理器
    protected ListStateView mListStateView;
    protected PullToRefreshRecyclerView mListView;

    /**
     * Needs mAdapter to be set; there is no null check here.
     */
    protected int getAdapterCount() {
        return mAdapter.getDataCount();
    }

    protected void hideStateView() {
        mListStateView.hideView();
    }

    protected boolean isAdapterEmpty() {
        if (mAdapter == null || mAdapter.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * 上拉自动加载更多
     */
    protected boolean isLastItemVisible() {
        // Holds the item count, not the last index; zero or less means there is nothing to load
        // after.
        final int lastItemPos = getAdapterCount();
        if (lastItemPos <= 0) {
            return false;
        }

        View lastView = mListView.getChildAt(mListView.getChildCount() - 1);
        if (lastView != null) {
            int pos = mListView.getChildAdapterPosition(lastView);
            // Near the end means the last ten items: with 30 items, a last child at adapter
            // position 20 or beyond triggers loading. A last child whose right edge falls short of
            // the list's right edge, so the row does not fill the width, also triggers it.
            if (pos >= lastItemPos - 10) {
                return true;
            } else if (lastView.getRight() < mListView.getRight()) {
                //当前屏幕显示不完全，则自动进行加载更多
                return true;
            }
        }
        return false;
    }

    /**
     * Empty here, so nothing loads unless a subclass overrides it.
     */
    protected void loadMore() {
    }

    public boolean isShowing() {
        return mIsShowing;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // Runs on every scroll callback, so loadMore can be called many times in a row while the
        // end stays near.
        if (isLastItemVisible()) {
            loadMore();
        }
    }

    protected void refreshStateView() {
        refreshStateView(null);
    }

    protected void setNetworkErrorStateWithInfo(BusinessErrorInfo info) {
        mListStateView.setNetworkErrorStateWithInfo(info);
    }

    public void setShowing(boolean showing) {
        mIsShowing = showing;
        if (mAdapter != null) {
            mAdapter.setShowing(showing);
        }
    }

    protected void showEmptyState() {
        mListStateView.setEmptyState();
    }

    protected void showLoadingState() {
        mListStateView.setLoadingState();
    }

    protected void showNetworkError() {
        mListStateView.setNetworkErrorState();
    }

    /**
     * A given error info takes priority. Otherwise an empty or missing adapter shows the empty
     * state when the network is up and the network error when it is down, and a non-empty adapter
     * hides the state view.
     */
    protected void refreshStateView(BusinessErrorInfo businessErrorInfo) {
        if (mListStateView != null) {
            if (businessErrorInfo != null) {
                setNetworkErrorStateWithInfo(businessErrorInfo);
            } else {
                if (isAdapterEmpty()) {
                    if (NetworkUtil.isNetworkActive()) {
                        showEmptyState();
                    } else {
                        showNetworkError();
                    }
                } else {
                    hideStateView();
                }
            }
        }
    }
}
