/*
 * Shows the user's blocked items in a two-row horizontal grid that loads further pages from
 * BlockListModel when pulled at the footer. loadData creates and registers the model once; the
 * model answers through onLoadFinish, which either shows the empty or error state or hands the
 * model's accumulated list to the adapter. Edit mode shows a delete button on each item plus
 * "delete all" and "finish" controls. Each single delete lowers mBlocked from the server total,
 * and on finish the host's BlockCallback is told only if something was deleted. The host collects
 * the deleted cids through getDelList and resets them with clear.
 */
package com.tencent.qqlivekid.block.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.util.LogStringUtil;

import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.babycenter.adapter.BaseBabyCenterAdapter;
import com.tencent.qqlivekid.block.adapter.BlockAdapter;
import com.tencent.qqlivekid.block.model.BlockListModel;
import com.tencent.qqlivekid.block.model.DeleteAllBlockModel;
import com.tencent.qqlivekid.block.view.BlockListStateView;
import com.tencent.qqlivekid.fragment.BaseFragment;
import com.tencent.qqlivekid.home.BackViewHandler;
import com.tencent.qqlivekid.protocol.pb.filter.GetFilterListReply;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.videodetail.view.TextDrawable;
import com.tencent.qqlivekid.view.onarecyclerview.KStaggeredGridLayoutManager;
import com.tencent.qqlivekid.view.onarecyclerview.PullToRefreshRecyclerView;
import com.tencent.qqlivekid.view.pulltorefesh.PullToRefreshBase;

import java.util.List;

public class BlockListFragment extends BaseFragment implements BackViewHandler.BackViewCallback, BaseBabyCenterAdapter.OnDataChangeListener, AbstractModel.IModelListener {
    private PullToRefreshRecyclerView mRecyclerView;
    private BlockAdapter mAdapter;
    private BlockListStateView mListStateView;
    private TextDrawable mBlockCount;
    private View mEdit;
    private View mDeleteAll;
    private View mFinish;
    private boolean mEditMode = false;
    /**
     * Total reported by the latest reply; mBlocked starts equal to it and drops by one on each
     * single delete that leaves items in the list.
     */
    private int mTotal;
    private int mBlocked;
    /**
     * Set by the host and may be null; every use checks for that.
     */
    private BlockCallback mBlockCallback;
    private BlockListModel mBlockListModel;
    public BlockListFragment() {
    }

    public static BlockListFragment newInstance() {
        return new BlockListFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_fragment_block, container, false);
        mRecyclerView = (PullToRefreshRecyclerView) view.findViewById(R.id.recycler_view);
        mBlockCount = (TextDrawable) view.findViewById(R.id.block_count);
        mEdit = view.findViewById(R.id.edit);
        mEdit.setOnClickListener(this);
        mFinish = view.findViewById(R.id.finish);
        mFinish.setOnClickListener(this);
        mDeleteAll = view.findViewById(R.id.delete_all);
        mDeleteAll.setOnClickListener(this);
        mListStateView = (BlockListStateView) view.findViewById(R.id.list_state_view);
        // Two rows that scroll horizontally, with gap handling turned off.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new KStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setStaggeredGridLayoutManager(staggeredGridLayoutManager);
        mRecyclerView.setPullToRefreshEnabled(true);
        // A header pull does nothing; a footer pull asks the model for the next page, whose result
        // arrives in onLoadFinish.
        mRecyclerView.setOnRefreshingListener(new PullToRefreshBase.IRefreshingListener() {
            @Override
            public void onHeaderRefreshing() {

            }

            @Override
            public void onFooterRefreshing() {
                mBlockListModel.loadMore();
            }
        });
        mAdapter = new BlockAdapter(mRecyclerView);
        mAdapter.setOnDataChangeListener(this);
        mRecyclerView.setAdapter(mAdapter);
        // The callbacks of BackViewHandler are empty here.
        new BackViewHandler(mRecyclerView, view.findViewById(R.id.common_back_view)).setCallback(this);
        loadData();
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, view);
        return view;
    }

    /**
     * Paging is turned back on because an empty page or an error turns it off. The model is
     * created and registered only once and stays registered until onDestroyView. The loading state
     * stays up until onLoadFinish replaces it.
     */
    private void loadData() {
        mRecyclerView.setPullToRefreshEnabled(true);
        if (mBlockListModel == null) {
            mBlockListModel = new BlockListModel();
            mBlockListModel.register(this);
        }
        mBlockListModel.loadData();
        mListStateView.setLoadingState();
    }

    @Override
    public void onClick(View v) {
        // Chooses the action by the id of the clicked view.
        switch (LogStringUtil.getViewIdAfterClickEvent(v)) {
            case R.id.edit:
                changeEditMode(true);
                break;
            case R.id.finish:
                changeEditMode(false);
                // Example: a total of 5 with two items deleted leaves mBlocked at 3, which differs
                // from 5, so the host is told and loading is shown; with no deletes, finish only
                // leaves edit mode.
                if (mBlockCallback != null && mBlocked != mTotal) {
                    mBlockCallback.onDelete();
                    mListStateView.setLoadingState();
                }
                break;
            case R.id.delete_all:
                onDeleteAllClick();
                break;
            default:
                break;
        }
        EventCollector.getInstance().onViewClicked(v);
    }

    private void onDeleteAllClick() {
        // The empty state is shown right away and the host is told. The delete-all request is sent
        // with no listener registered, so its result is not handled here.
        mListStateView.setEmptyState();
        mAdapter.deleteAll();
        if (mBlockCallback != null) {
            mBlockCallback.onDelete();
        }
        new DeleteAllBlockModel().loadData();
    }

    /**
     * Stores the mode, passes it to the adapter, then switches which header controls are visible.
     */
    protected void changeEditMode(boolean editMode) {
        mEditMode = editMode;
        if (mAdapter != null) {
            mAdapter.setEditMode(mEditMode);
        }
        onEditModeChange();
    }

    protected void onEditModeChange() {
        mEdit.setVisibility(mEditMode ? View.GONE : View.VISIBLE);
        mFinish.setVisibility(mEditMode ? View.VISIBLE : View.GONE);
        mDeleteAll.setVisibility(mEditMode ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onShowBackView() {
    }

    @Override
    public void onHideBackView() {
    }

    /**
     * nullData is true when a delete emptied the list; then only the empty state is shown and
     * mBlocked is left as it is. Otherwise, with mBlocked at 3, the label shows 2.
     */
    @Override
    public void onDataChange(boolean nullData) {
        if (nullData) {
            mListStateView.setEmptyState();
        } else {
            --mBlocked;
            mBlockCount.setText(getContext().getResources().getString(R.string.block_count, mBlocked));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The model is unregistered and set to null so that refreshData does nothing after the
        // view is gone.
        mBlockListModel.unregister(this);
        mBlockListModel = null;
    }

    @Override
    public void onLoadFinish(AbstractModel model, int errCode, boolean hasNextPage, Object obj) {
        // Error code 0 means success: a null result shows the empty state, and a
        // GetFilterListReply is unpacked. Any other code turns paging off and shows the network
        // error state.
        if (errCode == 0) {
            if (obj == null) {
                mRecyclerView.setPullToRefreshEnabled(false);
                mListStateView.setEmptyState();
            } else if (obj instanceof GetFilterListReply) {
                dealWithListReply((GetFilterListReply)obj);
            }
        } else {
            mRecyclerView.setPullToRefreshEnabled(false);
            mListStateView.setNetworkErrorState();
        }
    }

    private void dealWithListReply(GetFilterListReply reply) {
        // An empty page turns further paging off, but items loaded earlier are still shown below.
        if (Utils.isEmpty(reply.items)) {
            mRecyclerView.setPullToRefreshEnabled(false);
        }
        if (reply.total_number != null && mBlockCallback != null) {
            mBlockCallback.onBlockCount(reply.total_number);
        }
        // The empty state is shown when the server total is 0 or less, or when the model holds no
        // items at all; with a null total only the model's list decides.
        if ((reply.total_number != null && reply.total_number <= 0) || Utils.isEmpty(mBlockListModel.getDataList())) {
            mListStateView.setEmptyState();
        } else {
            if (reply.total_number != null) {
                mBlockCount.setText(getContext().getResources().getString(R.string.block_count, reply.total_number));
                // Both counters are reset on each reply, so the decrements in onDataChange count
                // from the latest total.
                mTotal = mBlocked = reply.total_number;
            }
            // Hands over the model's whole accumulated list, not only this page.
            mAdapter.setData(mBlockListModel.getDataList(), true);
            mListStateView.hideView();
        }
    }

    /**
     * Does nothing before the view exists; otherwise it forgets the cids the adapter recorded.
     */
    public void clear() {
        if (mAdapter == null) {
            return;
        }
        mAdapter.clear();
    }

    public void setBlockCallback(BlockCallback blockCallback) {
        mBlockCallback = blockCallback;
    }

    /**
     * Returns null before onCreateView has created the adapter.
     */
    public List<String> getDelList() {
        if (mAdapter == null) {
            return null;
        }
        return mAdapter.getDelList();
    }

    /**
     * Does nothing unless the model exists, that is between the first loadData and onDestroyView.
     */
    public void refreshData() {
        if (mBlockListModel == null) {
           return;
        }
        loadData();
    }
    /**
     * Implemented by the host: onDelete is called when items are deleted, and onBlockCount
     * receives the server's total.
     */
    public static interface BlockCallback {
        void onDelete();
        void onBlockCount(int count);
    }
}
