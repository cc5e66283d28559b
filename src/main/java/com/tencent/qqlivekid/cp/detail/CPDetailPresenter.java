/*
 * Loads a CP's info and its video list, feeds them to CPDetailAdapter and drives the empty or
 * network-error state view. init must come first to build the adapter on a horizontal two-span
 * staggered layout, then setParams. onCreate then registers on KidEventBus and starts both
 * requests, whose results come back through onLoadFinish, routed by model type. Further pages are
 * requested by loadMore, and mLoadMore tells onCPVideoLoaded to append rather than replace. Item
 * clicks snapshot the state into CPDetailDataModel and open CPVideoListActivity, and subscribe and
 * like events rebind the rows.
 */
package com.tencent.qqlivekid.cp.detail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlivekid.channel.ListStateView;
import com.tencent.qqlivekid.cp.event.SubscribeEvent;
import com.tencent.qqlivekid.cp.video.CPVideoListActivity;
import com.tencent.qqlivekid.cp.video.LikeEvent;
import com.tencent.qqlivekid.home.BaseReportPresenter;
import com.tencent.qqlivekid.net.NetworkUtil;
import com.tencent.qqlivekid.protocol.pb.subscribe.GetCPInfoReply;
import com.tencent.qqlivekid.protocol.pb.subscribe.GetCPVideoListReply;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.KidEventBus;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.videodetail.ItemClickSupport;
import com.tencent.qqlivekid.view.onarecyclerview.KStaggeredGridLayoutManager;
import com.tencent.qqlivekid.view.onarecyclerview.PullToRefreshRecyclerView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CPDetailPresenter extends BaseReportPresenter implements AbstractModel.IModelListener, ItemClickSupport.OnItemClickListener {

    private static final String TAG = "CPDetailPresenter";
    private CPInfoRequestModel mCpInfoRequestModel;
    private CPVideoListRequestModel mCpVideoListRequestModel;
    private CPDetailAdapter mCpDetailAdapter;
    private String mVCUid;
    /**
     * True while a next-page request is outstanding: loadMore will not start another, and
     * onCPVideoLoaded appends instead of replacing.
     */
    private boolean mLoadMore = false;
    private GetCPInfoReply mCpInfoReply;
    private GetCPVideoListReply mCpVideoListReply;

    /**
     * The request model is created and registered once and then reused; setParams must be called
     * first, since the id is copied in only at creation.
     */
    private void loadCpInfo() {
        if (mCpInfoRequestModel == null) {
            mCpInfoRequestModel = new CPInfoRequestModel();
            mCpInfoRequestModel.setVCUid(mVCUid);
            mCpInfoRequestModel.register(this);
        }
        mCpInfoRequestModel.loadData();
    }

    /**
     * Clearing mLoadMore makes the next video result replace the list rather than be appended.
     */
    private void loadVideoInfo() {
        mLoadMore = false;
        if (mCpVideoListRequestModel == null) {
            mCpVideoListRequestModel = new CPVideoListRequestModel();
            mCpVideoListRequestModel.setVCUid(mVCUid);
            mCpVideoListRequestModel.register(this);
        }
        mCpVideoListRequestModel.loadData();
    }

    private void onCPInfoLoaded(GetCPInfoReply reply) {
        mCpInfoReply = reply;
        setCPInfoData();
    }

    /**
     * A null reply is stored too, which makes loadMore do nothing until a later non-null reply
     * arrives.
     */
    private void onCPVideoLoaded(GetCPVideoListReply reply) {
        if (mLoadMore) {
            mCpVideoListReply = reply;
            mLoadMore = false;
            appendData();
        } else {
            mCpVideoListReply = reply;
            setCPVideoData();
        }
    }

    private void setCPInfoData() {
        mCpDetailAdapter.setData(mCpInfoReply);
        refreshStateView();
    }

    /**
     * Refreshes the state view even when no reply arrived, so the empty or network-error state can
     * show.
     */
    private void setCPVideoData() {
        if (mCpVideoListReply != null) {
            mCpDetailAdapter.setData(mCpVideoListReply.list);
        }
        refreshStateView();
    }

    protected void appendData() {
        if (mCpVideoListReply == null) {
            return;
        }
        // An empty page adds nothing and leaves the state view as it is.
        if (!Utils.isEmpty(mCpVideoListReply.list)) {
            mCpDetailAdapter.appendData(mCpVideoListReply.list);
        }
    }

    @Override
    protected int getAdapterCount() {
        return mCpDetailAdapter.getInnerItemCount();
    }

    public void init(PullToRefreshRecyclerView recyclerView, ListStateView stateView) {
        mListView = recyclerView;
        mCpDetailAdapter = new CPDetailAdapter(recyclerView);
        mCpDetailAdapter.setOnItemClickListener(this);
        mListStateView = stateView;

        // Two spans laid out horizontally; the info header takes both spans through the adapter's
        // full-span setting.
        KStaggeredGridLayoutManager layoutManager = new KStaggeredGridLayoutManager(2, KStaggeredGridLayoutManager.HORIZONTAL);
        recyclerView.setStaggeredGridLayoutManager(layoutManager);
        recyclerView.setAdapter(mCpDetailAdapter);
        mListView.addOnScrollListener(this);
    }

    public void loadData() {
        loadCpInfo();
        loadVideoInfo();
    }

    @Override
    protected void loadMore() {
        if (mLoadMore) {
            return;
        }
        // has_next is handed to the request model, and its boolean return becomes mLoadMore. No
        // reply yet, or a missing has_next, means no request.
        if (mCpVideoListReply != null && mCpVideoListReply.has_next != null) {

            mLoadMore = mCpVideoListRequestModel.loadMore(mCpVideoListReply.has_next);
        }
    }

    public void onCreate() {
        KidEventBus.register(this);
        loadData();
    }

    /**
     * The shared CPDetailDataModel is cleared here, so the snapshot written by onItemClicked is
     * dropped once this page is destroyed.
     */
    public void onDestroy() {
        mCpDetailAdapter.setOnItemClickListener(null);
        CPDetailDataModel.getInstance().clear();
        KidEventBus.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SubscribeEvent event) {
        LogService.d(TAG, "on SubscribeEvent " + event.getCpId());

        if (mCpDetailAdapter == null) {
            return;
        }

        mCpDetailAdapter.updateSubscribe();

    }

    public void onPause() {

    }

    @Override
    public void onItemClicked(RecyclerView parent, int position, View view) {
        // Snapshots both replies, the clicked adapter position, the request model's page index and
        // the header-free video list before launching. CPDetailDataModel lowers the position by
        // one when an info reply exists, so that it indexes that list.
        CPDetailDataModel.getInstance().updateData(mCpVideoListReply, mCpInfoReply, position, mCpVideoListRequestModel.getPageIndex(), mCpDetailAdapter.getDataList());
        CPVideoListActivity.show(parent.getContext());
    }

    @Override
    public void onLoadFinish(AbstractModel model, int errCode, boolean isReport, Object result) {
        LogService.d(TAG, "on load finish " + errCode);

        if (model instanceof CPInfoRequestModel) {
            onCPInfoLoaded((GetCPInfoReply) result);
        } else if (model instanceof CPVideoListRequestModel) {
            onCPVideoLoaded((GetCPVideoListReply) result);
        }
    }

    public void onResume() {

    }

    @Override
    protected void refreshStateView() {
        if (mListStateView != null) {
            if (mCpDetailAdapter.isEmpty()) {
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

    public void setParams(String vcUid) {
        mVCUid = vcUid;
    }

    @Override
    public void setShowing(boolean isShowing) {
        mIsShowing = isShowing;
        if (mCpDetailAdapter != null) {
            mCpDetailAdapter.setShowing(isShowing);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LikeEvent event) {
        LogService.d(TAG, "on LikeEvent " + event.getVid());
        mCpDetailAdapter.updateSubscribe();
    }
}
