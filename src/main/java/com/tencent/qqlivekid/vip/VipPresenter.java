/*
 * Loads one channel tab through GetTabModel and feeds the parsed modules into a two-column
 * staggered grid, with full refresh and paging. loadData resets paging state and starts a fresh
 * model. onLoadFinish stores the reply and posts work to the list's thread, where refreshData
 * replaces the adapter content or appendData adds a page, depending on mLoadMore. loadMore asks
 * the current model for the next page using the last reply's page_context. initView must run
 * before any load, since later steps use mListView and mAdapter without null checks, and failures
 * are shown through the state view.
 */
package com.tencent.qqlivekid.vip;

import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlivekid.channel.DataLoadLister;
import com.tencent.qqlivekid.channel.ListStateView;
import com.tencent.qqlivekid.channel.XQEDataParser;
import com.tencent.qqlivekid.error.BusinessErrorInfo;
import com.tencent.qqlivekid.home.BaseReportPresenter;
import com.tencent.qqlivekid.home.ErrorLog;
import com.tencent.qqlivekid.home.HomeAdapter;
import com.tencent.qqlivekid.home.HomePresenter;
import com.tencent.qqlivekid.home.model.HomeData;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.GetTabReply;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.Tab;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.view.onarecyclerview.KStaggeredGridLayoutManager;
import com.tencent.qqlivekid.view.onarecyclerview.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VipPresenter extends BaseReportPresenter implements AbstractModel.IModelListener<GetTabReply> {

    private static final String TAG = "VipPresenter";

    /**
     * mTabReply is the latest successful reply that refreshData renders; mLastReply is cleared on
     * every new load and supplies both the next page context and the modules to append.
     */
    protected GetTabReply mTabReply;
    /**
     * True while a next-page request is pending; it blocks duplicate loadMore calls and routes the
     * next reply to appendData.
     */
    protected boolean mLoadMore = false;
    protected GetTabReply mLastReply;
    private GetTabModel mGetTabModel;
    private DataLoadLister mDataLoadLister;
    private BusinessErrorInfo mBusinessErrorInfo;

    public void setDataLoadLister(DataLoadLister lister) {
        mDataLoadLister = lister;
    }

    public boolean hasData() {
        return mAdapter != null && !mAdapter.isEmpty();
    }

    public void initListAdapter(PullToRefreshRecyclerView view) {
        mListView = view;
        mAdapter = new HomeAdapter(mListView);
        // Two columns; the 0 is passed through to the layout manager unchanged.
        mListView.setStaggeredGridLayoutManager(new KStaggeredGridLayoutManager(2, 0));
        mListView.addItemDecoration(HomePresenter.getDecoration(mAdapter));
        mListView.setAdapter(mAdapter);
        mListView.addOnScrollListener(this);
    }

    public void initView(PullToRefreshRecyclerView view, ListStateView stateView) {
        initListAdapter(view);
        mListStateView = stateView;
        // Stays hidden until loadData shows the loading state or a result updates it.
        mListStateView.hideView();
    }

    public void onPause() {

    }

    public void onResume() {

    }

    public void onDestroy() {
        mListView.removeOnScrollListener(this);
    }

    public void setSelected(Tab tab, int position) {
        if (mAdapter.isEmpty()) {
            loadData(tab);
        }
    }

    public void loadData(Tab tab) {
        // The loading state shows only for an empty list, so refreshing a filled list keeps its
        // content visible.
        if (mListStateView != null && mAdapter != null && mAdapter.isEmpty()) {
            mListStateView.setLoadingState();
        }
        mLoadMore = false;
        mLastReply = null;
        mBusinessErrorInfo = null;
        // Each load registers on a new model, and loadMore always pages through the most recent
        // one.
        mGetTabModel = new GetTabModel();
        mGetTabModel.setTab(tab);
        mGetTabModel.register(this);
        mGetTabModel.loadData();
    }

    @Override
    protected void loadMore() {
        if (mLoadMore) {
            return;
        }
        if (mLastReply != null) {
            // Paging needs a non-empty page_context; mLoadMore takes loadMore's result, so it
            // stays false if no request was started.
            Map<String, String> context = mLastReply.page_context;
            if (context != null && context.size() > 0) {
                mLoadMore = mGetTabModel.loadMore(context);
            }
        }
    }

    public void onCreate() {

    }

    @Override
    public void onLoadFinish(AbstractModel model, final int errCode, final boolean isCache, GetTabReply response) {
        // Logs under the model's function name, or under TAG before any model exists.
        ErrorLog.log((mGetTabModel == null ? TAG : mGetTabModel.getFunc()), errCode);
        if (errCode == 0) {
            mLastReply = null;
            if (response != null) {
                mTabReply = response;
                mLastReply = response;
            }
            // This check runs before the posted refresh fills the adapter, so the first reply into
            // an empty list fires onDataLoad, and later refreshes of a filled list do not.
            if (!hasData() && mDataLoadLister != null) {
                mDataLoadLister.onDataLoad();
            }
            mListView.post(new Runnable() {
                @Override
                public void run() {
                    if (mLoadMore) {
                        // A cached reply or a missing reply during paging ends paging without
                        // appending anything.
                        if (mLastReply != null && !isCache) {
                            appendData();
                        } else {
                            mLoadMore = false;
                        }
                    } else {
                        refreshData();
                    }
                }
            });
        } else {
            // Resetting the flag lets a later scroll retry the page; the error view is updated on
            // the list's thread.
            mLoadMore = false;
            mBusinessErrorInfo = new BusinessErrorInfo(errCode, GetTabReply.class);
            mListView.post(new Runnable() {
                @Override
                public void run() {
                    refreshStateView(mBusinessErrorInfo);
                    onRefreshComplete();
                }
            });
        }
    }

    protected void appendData() {
        // The flag is cleared first, so the next page can be requested even when this reply
        // carries no modules.
        mLoadMore = false;
        if (mLastReply == null) {
            return;
        }
        List<com.tencent.qqlivekid.protocol.pb.xqeChannel.Module> modules = mLastReply.modules;
        if (!Utils.isEmpty(modules)) {
            final ArrayList<HomeData> dataSrc = new ArrayList<>();
            XQEDataParser.parseModules(dataSrc, mLastReply.modules);
            if (dataSrc.size() > 0) {
                mAdapter.appendData(dataSrc);
            }
        }
    }

    protected void refreshData() {
        final ArrayList<HomeData> dataSrc = new ArrayList<>();
        if (mTabReply != null && mTabReply.modules != null && mTabReply.modules.size() > 0) {
            XQEDataParser.parseModules(dataSrc, mTabReply.modules);
        }
        // With no modules the adapter receives an empty list, which clears stale items before the
        // inherited refreshStateView updates the state view.
        mAdapter.setDataSrc(dataSrc);
        refreshStateView();
        onRefreshComplete();
    }

    protected void onRefreshComplete() {
        if (mListView != null) {
            mListView.onRefreshComplete();
        }
    }

    public void reportPageIn() {
        // Exposure is reported only when the adapter holds items.
        if (hasData()) {
            mAdapter.reportImp();
        }
    }
}
