/*
 * Presents the user's followed creator list: it loads pages through FollowListModel, receives them
 * in onLoadFinish, and either replaces or appends the adapter contents depending on whether a page
 * request is pending. mLoadMore is the shared flag that ties these together: loadMore sets it from
 * the model's answer, and a finished page, an error or a fresh loadData clears it. Subscription
 * events from KidEventBus, registered in onCreate and dropped in onDestroy, make the adapter
 * refresh its subscribe state. init must run before onCreate, since loading and its results use
 * the adapter and views set up there.
 */
package com.tencent.qqlivekid.cp.list;

import android.view.View;

import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlivekid.channel.ListStateView;
import com.tencent.qqlivekid.cp.event.CPInfoEvent;
import com.tencent.qqlivekid.cp.event.SubscribeEvent;
import com.tencent.qqlivekid.home.BaseReportPresenter;
import com.tencent.qqlivekid.net.NetworkUtil;
import com.tencent.qqlivekid.protocol.pb.subscribe.GetFollowListReply;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.KidEventBus;
import com.tencent.qqlivekid.view.onarecyclerview.KStaggeredGridLayoutManager;
import com.tencent.qqlivekid.view.onarecyclerview.PullToRefreshRecyclerView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CPListPresenter extends BaseReportPresenter implements AbstractModel.IModelListener {
    private static final String TAG = "CPListPresenter";
    private static final int LIST_COLUMN_SIZE = 4;

    private FollowListModel mFollowListModel;
    private CPListAdapter mCPListAdapter;
    private View mEmptyView;
    private GetFollowListReply mFollowListReply;
    /**
     * True only while a next-page request is in flight; it picks append over replace in
     * onLoadFinish and stops duplicate page requests.
     */
    private boolean mLoadMore = false;


    private void appendData() {
        mLoadMore = false;
        if (mFollowListReply != null) {
            // Adds the new page after the existing items; unlike setData it leaves the state view
            // as it is.
            mCPListAdapter.appendData(mFollowListReply.list);
        }
    }

    private void hideEmptyView() {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    private void onSubscribeEvent(SubscribeEvent event) {
        LogService.d(TAG, "on SubscribeEvent " + event.getCpId());
        if (mCPListAdapter == null) {
            return;
        }
        mCPListAdapter.updateSubscribe();
    }

    private void setData() {
        // A null reply clears the adapter; either way the state view is then re-evaluated for the
        // new contents.
        if (mFollowListReply != null) {
            mCPListAdapter.setData(mFollowListReply.list);
        } else {
            mCPListAdapter.setData(null);
        }
        refreshStateView();
    }

    private void showEmptyView() {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getAdapterCount() {
        return mCPListAdapter.getInnerItemCount();
    }

    @Override
    protected void hideStateView() {
        super.hideStateView();
        hideEmptyView();
    }

    public void init(PullToRefreshRecyclerView listView, ListStateView stateView, View emptyView) {
        mListView = listView;
        mCPListAdapter = new CPListAdapter(listView);
        mListStateView = stateView;
        mEmptyView = emptyView;
        hideStateView();
        // orientation 0: horizontal
        KStaggeredGridLayoutManager layoutManager = new KStaggeredGridLayoutManager(LIST_COLUMN_SIZE, 0);
        listView.setStaggeredGridLayoutManager(layoutManager);
        listView.setAdapter(mCPListAdapter);
        listView.addOnScrollListener(this);
    }

    @Override
    protected boolean isAdapterEmpty() {
        return mCPListAdapter == null || mCPListAdapter.isEmpty();
    }

    public void loadData() {
        showLoadingState();
        mLoadMore = false;
        if (mFollowListModel == null) {
            mFollowListModel = new FollowListModel();
            mFollowListModel.register(this);
        }
        mFollowListModel.loadData();
    }

    @Override
    protected void loadMore() {
        if (mLoadMore) {
            return;
        }
        if (mFollowListReply != null) {
            // The model returns false when page_context is empty or a request is already running,
            // so mLoadMore stays false and a later scroll can try again.
            mLoadMore = mFollowListModel.loadMore(mFollowListReply.page_context);
        }
    }

    public void onCreate() {
        KidEventBus.register(this);
        loadData();
    }

    public void onDestroy() {
        KidEventBus.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CPInfoEvent event) {
        onSubscribeEvent(event);
    }

    @Override
    public void onLoadFinish(AbstractModel model, int err, boolean isCache, Object result) {
        // On failure the current items and mFollowListReply are kept, so the next loadMore reuses
        // the previous page_context.
        if (err != 0) {
            mLoadMore = false;
            refreshStateView();
            return;
        }
        mFollowListReply = (GetFollowListReply) result;
        if (mLoadMore) {
            appendData();
        } else {
            setData();
        }
    }

    public void onPause() {
    }

    public void onResume() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SubscribeEvent event) {
        onSubscribeEvent(event);
    }

    @Override
    public void setShowing(boolean showing) {
        mIsShowing = showing;
        if (mCPListAdapter != null) {
            mCPListAdapter.setShowing(showing);
        }
    }

    @Override
    protected void showEmptyState() {
        // The empty state uses its own view, so the state view is hidden rather than switched to
        // another mode.
        mListStateView.hideView();
        showEmptyView();
    }

    @Override
    protected void showLoadingState() {
        // The loading indicator only replaces the list when nothing is shown yet or the network is
        // down, so a reload with data on screen keeps the items visible.
        if (isAdapterEmpty() || !NetworkUtil.isNetworkActive()) {
            mListStateView.setLoadingState();
        }
        hideEmptyView();
    }

    @Override
    protected void showNetworkError() {
        super.showNetworkError();
        hideEmptyView();
    }
}
