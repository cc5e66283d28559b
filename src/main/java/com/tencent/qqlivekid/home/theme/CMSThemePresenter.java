/*
 * Loads one theme page by page through TopicModel and shows the items in a two-row horizontal
 * grid. loadData starts a fresh model, and replies arrive in onLoadFinish, where they are stored.
 * They are then handled on the list view's thread: either they replace the adapter's items with
 * the first page, or they append a later page when a load-more is in flight. The mLoadMore flag is
 * shared by loadMore, onLoadFinish and appendData and keeps at most one load-more pending.
 * mLastReply supplies the page context for the next load.
 */
package com.tencent.qqlivekid.home.theme;

import androidx.recyclerview.widget.GridLayoutManager;

import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlivekid.channel.ListStateView;
import com.tencent.qqlivekid.channel.XQEDataParser;
import com.tencent.qqlivekid.home.BaseReportPresenter;
import com.tencent.qqlivekid.home.HomeAdapter;
import com.tencent.qqlivekid.home.model.HomeData;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.Topic;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.TopicReply;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.view.onarecyclerview.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CMSThemePresenter extends BaseReportPresenter implements AbstractModel.IModelListener<TopicReply> {
    private static final String TAG = "ThemePresenter";

    private TopicModel mTopicModel;
    /**
     * Latest successful non-null reply; its topic supplies the page title in refreshData.
     */
    private TopicReply mTopicReply;
    /**
     * True from a started loadMore until its page is appended or dropped, or until a load fails.
     */
    private boolean mLoadMore = false;

    /**
     * Reply of the most recent successful load, or null if that load had no body; its page_context
     * drives the next loadMore.
     */
    private TopicReply mLastReply;
    private ICMSThemeView mView;

    public CMSThemePresenter(ICMSThemeView view) {
        mView = view;
    }

    private void appendData() {
        // Cleared first so the next scroll can request another page even when this page adds
        // nothing.
        mLoadMore = false;
        List<HomeData> dataSrc = new ArrayList<>();
        List<HomeData> dataList = XQEDataParser.parseCMSThemeData(mLastReply);
        if (dataList.size() > 0) {
            dataSrc.addAll(dataList);
        }
        if (dataSrc.size() > 0) {
            mAdapter.appendData(dataSrc);
        }
    }

    private void initListAdapter(final PullToRefreshRecyclerView listView) {
        mListView = listView;
        listView.setPullToRefreshEnabled(false);
        // Span count 2 with horizontal orientation lays cells out in two rows that scroll
        // sideways.
        GridLayoutManager layoutManager = new GridLayoutManager(mListView.getContext(), 2);
        layoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
        mListView.setGridLayoutManager(layoutManager);
        mAdapter = new HomeAdapter(mListView);
        mListView.setAdapter(mAdapter);
        // The presenter itself listens for scrolls, which is where the base class can call
        // loadMore; onDestroy removes it again.
        mListView.addOnScrollListener(this);
    }

    private void refreshData() {
        if (null != mTopicReply && null != mTopicReply.topic
                && null != mView) {
            mView.updateTitle(mTopicReply.topic.topic_name);
        }

        List<HomeData> dataSrc = new ArrayList<>();
        // Clears the adapter before the new list is set, so a first page fully replaces what was
        // shown.
        mAdapter.setDataSrc(null);
        List<HomeData> dataList = XQEDataParser.parseCMSThemeData(mTopicReply);
        if (dataList.size() > 0) {
            dataSrc.addAll(dataList);
        }
        mAdapter.setDataSrc(dataSrc);
        refreshStateView();
    }

    public void initView(PullToRefreshRecyclerView listView, ListStateView stateView) {
        initListAdapter(listView);
        mListStateView = stateView;
    }

    public boolean isEmpty() {
        return mAdapter != null && mAdapter.isEmpty();
    }

    protected void loadData(String themeID) {
        // Resets all paging state and builds a new model on each call, so a reload starts again
        // from the first page.
        mLoadMore = false;
        mLastReply = null;
        mTopicReply = null;
        mTopicModel = new TopicModel();
        mTopicModel.setThemeID(themeID);
        mTopicModel.register(this);
        mTopicModel.loadData();
    }

    @Override
    protected void loadMore() {
        if (mLoadMore) {
            return;
        }
        if (null == mLastReply) {
            return;
        }

        Map<String, String> extraData = mLastReply.page_context;
        if (extraData != null && extraData.size() > 0) {
            // Set to whether the model actually started a request, so the flag stays false while
            // the model is still loading; an empty page context starts nothing.
            mLoadMore = mTopicModel.loadMore(extraData);
        }
    }

    public void onDestroy() {
        mListView.removeOnScrollListener(this);
    }

    @Override
    public void onLoadFinish(AbstractModel model, int errCode, final boolean isCache, TopicReply response) {
        LogService.d(TAG, "on load finish " + response);
        // Error code 0 is success; any other code only ends a load-more and refreshes the state
        // view.
        if (errCode == 0) {
            mLastReply = null;
            if (null != response) {
                mTopicReply = response;
                mLastReply = response;
            }
            // The reply is applied on the list view's message queue, and mLoadMore is read when
            // the runnable runs, not when the reply arrived.
            mListView.post(new Runnable() {
                @Override
                public void run() {
                    if (mLoadMore) {
                        // A page without a body, or one served from cache, ends the load-more
                        // without appending.
                        if (mLastReply == null || isCache) {
                            mLoadMore = false;
                        } else {
                            appendData();
                        }
                    } else {
                        refreshData();
                    }
                }
            });
        } else {
            mLoadMore = false;
            mListView.post(new Runnable() {
                @Override
                public void run() {
                    refreshStateView();
                }
            });
        }
    }
}
