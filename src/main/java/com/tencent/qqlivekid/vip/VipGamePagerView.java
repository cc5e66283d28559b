/*
 * Shows VIP game items in a horizontally scrolling two-row staggered grid, with a state view for
 * empty and offline cases. setTag or a refresh click calls loadData, which creates and registers a
 * GetVIPXitemListModel once and sends a request. The reply comes back in onPBModelLoadFinish,
 * which replaces the adapter data, or appends it when mLoadMore is set, and then updates the state
 * view. A "pgin" page report is sent when data first fills an empty adapter while the page is
 * showing.
 */
package com.tencent.qqlivekid.vip;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.util.LogStringUtil;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.log.MTAReportNew;
import com.tencent.qqlivekid.channel.BaseReportPagerView;
import com.tencent.qqlivekid.channel.ListStateView;
import com.tencent.qqlivekid.game.adapter.GameTagAdapter;
import com.tencent.qqlivekid.home.BackViewHandler;
import com.tencent.qqlivekid.net.NetworkUtil;
import com.tencent.qqlivekid.protocol.BasePBModel;
import com.tencent.qqlivekid.view.onarecyclerview.KStaggeredGridLayoutManager;
import com.tencent.qqlivekid.view.onarecyclerview.PullToRefreshRecyclerView;
import com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.GetVIPXitemListReply;

import java.util.ArrayList;
import java.util.HashMap;

public class VipGamePagerView extends BaseReportPagerView implements View.OnClickListener, BasePBModel.IPBModelCallback<GetVIPXitemListReply>{

    protected PullToRefreshRecyclerView mListView;
    private GameTagAdapter mAdapter;

    /**
     * mReply and mLastReply are always assigned the same reply together; refreshData reads the
     * first and appendData the second.
     */
    private GetVIPXitemListModel mModel;
    private GetVIPXitemListReply mReply;
    private GetVIPXitemListReply mLastReply;

    /**
     * Chooses between appending and replacing for the next successful reply; loadData, appendData
     * and a failed load all reset it to false.
     */
    private boolean mLoadMore;

    private ListStateView mListStateView;

    public VipGamePagerView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public VipGamePagerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Copies the reply's list into a new ArrayList before handing it to the adapter, so the
     * adapter never holds the reply's own list.
     */
    private void appendData(){
        mLoadMore = false;
        ArrayList originalDatas = new ArrayList<>(mLastReply.list);
        mAdapter.appendData(originalDatas);

    }

    private void loadMore() {
        if (mLoadMore) {
            return;
        }
    }

    /**
     * The report runs before setData, so for the first fill the adapter is still empty and
     * reportPage sends the page event but skips reportImp.
     */
    private void refreshData() {
        if (mAdapter != null && mAdapter.isEmpty()) {
            reportPage("pgin");
        }
        ArrayList originalDatas = new ArrayList<>(mReply.list);
        mAdapter.setData(originalDatas, mIsShowing);
    }

    /**
     * Runs after every load, successful or not. Empty with network gives the empty state, empty
     * without network gives the network-error state, and any data hides the view, so a failed
     * reload keeps existing items visible.
     */
    private void refreshStateView() {
        if (mListStateView != null) {
            if (mAdapter.isEmpty()) {
                if (NetworkUtil.isNetworkActive()) {
                    mListStateView.setEmptyState();
                } else {
                    mListStateView.setNetworkErrorState();
                }
            } else {
                mListStateView.hideView();
            }
        }
    }

    @Override
    public boolean hasData() {
        return mAdapter != null && !mAdapter.isEmpty();
    }

    /**
     * Pull-to-refresh is turned off, so after the first load a reload only comes from the state
     * view's refresh controls. With 2 spans in HORIZONTAL orientation there are two rows scrolling
     * sideways, and GAP_HANDLING_NONE keeps items from being shifted to fill gaps.
     */
    protected void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.common_channel_view, this);
        mListStateView = (ListStateView) findViewById(R.id.list_state_view);
        mListStateView.setOnRefreshListener(this);
        mListStateView.hideView();
        mListView = (PullToRefreshRecyclerView) findViewById(R.id.common_list_view);
        mListView.setPullToRefreshEnabled(false);
        StaggeredGridLayoutManager layoutManager = new KStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mListView.setStaggeredGridLayoutManager(layoutManager);//在setAdapter之前设置
        mAdapter = new GameTagAdapter(mListView, null);
        mListView.setAdapter(mAdapter);
        mListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (isLastItemVisible()) {
                    loadMore();
                }
            }
        });
        new BackViewHandler(mListView, findViewById(com.tencent.qqlivekid.R.id.common_back_view));

    }

    /**
     * True once the last attached child is within the final 10 adapter items. With 30 items, a
     * last position of 20 gives 20 >= 20, so true; a last position of 19 gives false. With no
     * children, getChildAt(-1) returns null and the result is false.
     */
    protected boolean isLastItemVisible() {
        int listCount = mAdapter.getInnerItemCount();
        if (listCount <= 0) {
            return false;
        }
        View lastItemView = mListView.getChildAt(mListView.getChildCount() - 1);
        if (lastItemView != null) {
            int lastPos = mListView.getChildAdapterPosition(lastItemView);
            if (lastPos >= (listCount - 10)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The model is created and registered once, so repeated calls reuse it. Each call sends a
     * fresh request and forces replace mode.
     */
    public void loadData() {
        mLoadMore = false;
        if (mModel == null) {
            mModel = new GetVIPXitemListModel();
            mModel.register(this);
        }
        mModel.sendRequest();
    }

    @Override
    public void onClick(View v) {
        int viewId = LogStringUtil.getViewIdAfterClickEvent(v);
        if (viewId == R.id.list_refresh_view || viewId == R.id.list_state_icon) {
            loadData();
        }
        EventCollector.getInstance().onViewClicked(v);
    }

    /**
     * A "pgin" event is dropped unless the page is showing, while other actions are always
     * reported; item impressions go out only for "pgin" when the adapter has data.
     */
    @Override
    public void reportPage(String pageAction) {
        if (getContext() == null || mAdapter == null) {
            return;
        }
        if (TextUtils.equals(pageAction, "pgin")) {
            if (!mIsShowing) {
                return;
            }
        }
        HashMap<String, String> datas = new HashMap<>();
        datas.put("page_id", "page_vip_tab_VIP互动+");
        MTAReportNew.reportUserEvent(pageAction, datas);
        if (mAdapter != null && !mAdapter.isEmpty() && TextUtils.equals(pageAction, "pgin")) {
            mAdapter.reportImp();
        }
    }

    /**
     * The argument is ignored and View's own tag is never set; for this view, setTag only starts a
     * load.
     */
    @Override
    public void setTag(Object o) {
        loadData();
    }

    /**
     * Success requires errCode 0, a reply, and a non-null list; on failure the adapter keeps what
     * it had.
     */
    @Override
    public void onPBModelLoadFinish(BasePBModel basePBModel, int errCode, GetVIPXitemListReply reply, Throwable throwable) {
        if (errCode == 0 && reply != null && reply.list != null) {
            mReply = reply;
            mLastReply = mReply;
            if (mLoadMore) {
                appendData();
            } else {
                refreshData();
            }
        } else {
            mLoadMore = false;
        }
        refreshStateView();
    }
}
