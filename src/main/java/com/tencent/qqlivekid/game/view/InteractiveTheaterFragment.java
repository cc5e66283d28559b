/*
 * Shows one theater type's cover list in a horizontal staggered grid, loaded by
 * GetTheaterCoverListModel and drawn by InteractiveTheaterAdapter. newInstance passes the type as
 * an int argument, and onCreate turns it back into a TheaterType. That type sets the row count,
 * the adapter variant and the page id. onCreateView builds the list and starts the first load. The
 * model calls onPBModelLoadFinish, which fills the adapter or records an error, and
 * refreshStateView then picks what the state view shows.
 */
package com.tencent.qqlivekid.game.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.util.LogStringUtil;

import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.channel.ListStateView;
import com.tencent.qqlivekid.error.BusinessErrorInfo;
import com.tencent.qqlivekid.game.adapter.InteractiveTheaterAdapter;
import com.tencent.qqlivekid.game.model.GetTheaterCoverListModel;
import com.tencent.qqlivekid.home.BackViewHandler;
import com.tencent.qqlivekid.net.NetworkUtil;
import com.tencent.qqlivekid.protocol.BasePBModel;
import com.tencent.qqlivekid.view.onarecyclerview.KStaggeredGridLayoutManager;
import com.tencent.qqlivekid.view.onarecyclerview.PullToRefreshRecyclerView;
import com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.GetTheaterCoverListReply;
import com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.TheaterType;

import java.util.ArrayList;

public class InteractiveTheaterFragment extends BaseReportFragment implements View.OnClickListener,
        BasePBModel.IPBModelCallback<GetTheaterCoverListReply> {

    /**
     * Bundle key written by newInstance and read in onCreate; it holds the int form of a
     * TheaterType.
     */
    public final static String KEY_THEATER_TYPE = "theater_type";

    private GetTheaterCoverListModel mGetTheaterCoverListModel;

    /**
     * Set only when a load fails and cleared at the start of each load, so a successful retry no
     * longer shows the earlier error.
     */
    private BusinessErrorInfo mBusinessErrorInfo;

    private ListStateView mListStateView;
    private PullToRefreshRecyclerView mListView;

    private TheaterType mTheaterType;

    /**
     * Shows loading and drops any earlier error, then replaces the model. The previous model is
     * released with this fragment as listener, and a new one for the current type is registered
     * and sent, so each retry issues a fresh request.
     */
    private void loadData() {
        mListStateView.setLoadingState();
        mBusinessErrorInfo = null;
        final BasePBModel model = mGetTheaterCoverListModel;
        if (model != null) {
            model.release(this);
        }
        mGetTheaterCoverListModel = new GetTheaterCoverListModel(mTheaterType);
        mGetTheaterCoverListModel.register(this);
        mGetTheaterCoverListModel.sendRequest();
    }

    public static InteractiveTheaterFragment newInstance(int theaterType) {
        InteractiveTheaterFragment fragment = new InteractiveTheaterFragment();
        final Bundle arg = new Bundle();
        arg.putInt(KEY_THEATER_TYPE, theaterType);
        fragment.setArguments(arg);
        return fragment;
    }

    // handle view
    private void refreshStateView() {
        // A recorded error wins. Otherwise an empty adapter shows the empty state when the network
        // is up and the network error state when it is down, and a non-empty adapter hides the
        // state view.
        if (mListStateView != null) {
            if (mBusinessErrorInfo != null) {
                mListStateView.setNetworkErrorStateWithInfo(mBusinessErrorInfo);
            } else {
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
    }

    @Override
    public String getPageId() {
        // type stays null until onCreate has resolved a theater type. TheaterAB maps to the
        // type_ab string and every other type maps to type_dotting.
        String type = null;
        if (null != mTheaterType) {
            type = mTheaterType == TheaterType.TheaterAB
                    ? getResources().getString(R.string.type_ab)
                    : getResources().getString(R.string.type_dotting);
        }
        return LogStringUtil.concatThreeStrings("page_interact_tab_2_", type, "");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle arg = getArguments();
        if (arg != null && arg.containsKey(KEY_THEATER_TYPE)) {
            mTheaterType = TheaterType.fromValue(arg.getInt(KEY_THEATER_TYPE));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View parent = inflater.inflate(R.layout.game_list_layout, container, false);
        mListStateView = (ListStateView)parent.findViewById(R.id.list_state_view);
        mListStateView.setOnRefreshListener(this);
        mListView = (PullToRefreshRecyclerView) parent.findViewById(R.id.common_list_view);
        mListView.setPullToRefreshEnabled(false);

        // The grid scrolls horizontally, so the span count is the number of rows: one for
        // TheaterAB, two for every other type or a null type.
        int spanCount = mTheaterType == TheaterType.TheaterAB ? 1 : 2;
        StaggeredGridLayoutManager layoutManager = new KStaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.HORIZONTAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mListView.setStaggeredGridLayoutManager(layoutManager);
        // The handler registers itself as scroll and click listener in its constructor, so no
        // field has to keep it. It reads the layout manager only at construction, which is why the
        // manager is set first.
        BackViewHandler backViewHandler = new BackViewHandler(mListView,parent.findViewById(R.id.common_back_view));
        mAdapter = new InteractiveTheaterAdapter(mListView, mTheaterType);
        mListView.setAdapter(mAdapter);
        loadData();
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, parent);
        return parent;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mGetTheaterCoverListModel != null) {
            mGetTheaterCoverListModel.release(this);
        }
    }

    @Override
    public void onClick(View v) {
        loadData();
    }

    public void onPageIn() {
        if (mAdapter != null) {
            mAdapter.reportImp();
        }
    }

    @Override
    public void onPBModelLoadFinish(BasePBModel source, int error, GetTheaterCoverListReply response, Throwable
            exception) {
        // A zero error with a response copies its list into the adapter, passing mIsShowing so
        // impressions are posted only while the page is showing; a null list keeps the earlier
        // data. A nonzero error, or a zero error with no response, becomes the error info shown
        // next.
        if (error == 0 && null != response) {
            if (response.list != null) {
                ArrayList dataList = new ArrayList<>(response.list);
                mAdapter.setData(dataList,mIsShowing);
            }
        } else {
            mBusinessErrorInfo = new BusinessErrorInfo(error, GetTheaterCoverListReply.class);
        }
        refreshStateView();
    }
}
