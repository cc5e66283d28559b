/*
 * Drives the detail page's item list. It picks a listen or video adapter by activity type, asks
 * the DetailDataManager singleton for data with itself as listener, and passes results on to the
 * outer listener. It also shows a lazily inflated error view with a retry button and keeps the
 * total-count label in step with the adapter. Calls to loadData, onDataLoadFinish and
 * setCurrentPosition each refresh that label.
 */
package com.tencent.qqlivekid.videodetail.controller;

import android.view.View;
import android.view.ViewStub;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.net.NetworkUtil;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.videodetail.BaseDetailActivity;
import com.tencent.qqlivekid.videodetail.ItemClickSupport;
import com.tencent.qqlivekid.videodetail.ListenDetailActivity;
import com.tencent.qqlivekid.videodetail.adpter.KidDetailDataAdapter;
import com.tencent.qqlivekid.videodetail.adpter.ListenDetailDataAdapter;
import com.tencent.qqlivekid.videodetail.manager.DetailDataManager;
import com.tencent.qqlivekid.videodetail.manager.OnDetailDataLoadListener;
import com.tencent.qqlivekid.videodetail.model.DetailBridge;
import com.tencent.qqlivekid.view.CustomTextView;
import com.tencent.qqlivekid.view.onarecyclerview.KStaggeredGridLayoutManager;
import com.tencent.qqlivekid.view.onarecyclerview.ONARecyclerView;

import java.util.List;

public class DataListViewController implements OnDetailDataLoadListener {
    private final BaseDetailActivity mDetailActivity;
    private KidDetailDataAdapter mDataAdapter;
    private DetailBridge mDetailBridge;
    private ONARecyclerView mRecyclerView;
    private CustomTextView mTotalView;
    private View mErrorRoot;
    private OnDetailDataLoadListener mDataLoadListener;

    /**
     * The order matters: mRecyclerView and mDetailBridge must be set before initAdapter, since the
     * video adapter reads isOffLine. loadData runs last so that callbacks find the adapter and
     * mTotalView ready.
     */
    public DataListViewController(BaseDetailActivity detailActivity, DetailBridge detailBridge,
            ItemClickSupport.OnItemClickListener listener, final OnDetailDataLoadListener dataLoadListener) {
        mDetailActivity = detailActivity;
        mRecyclerView = detailActivity.findViewById(R.id.recycler_view);
        mDetailBridge = detailBridge;
        mDataLoadListener = dataLoadListener;
        initAdapter(detailActivity);
        ItemClickSupport.addTo(mRecyclerView).setOnItemClickListener(listener);
        mTotalView = detailActivity.findViewById(R.id.total_num);
        loadData();
    }

    private void initAdapter(BaseDetailActivity detailActivity) {
        // ListenDetailActivity gets a vertical single-column list; every other activity gets a
        // horizontal single row.
        if (detailActivity instanceof ListenDetailActivity) {
            initListenAdapter();
        } else {
            initVideoAdapter();
        }
    }

    protected void initListenAdapter() {
        // one span, vertical orientation
        mRecyclerView.setStaggeredGridLayoutManager(
                new KStaggeredGridLayoutManager(1, 1));
        mDataAdapter = new ListenDetailDataAdapter(mRecyclerView);
        mRecyclerView.setAdapter(mDataAdapter);
    }

    protected void initVideoAdapter() {
        // one span, horizontal orientation
        mRecyclerView.setStaggeredGridLayoutManager(
                new KStaggeredGridLayoutManager(1, 0));
        mDataAdapter = new KidDetailDataAdapter(mRecyclerView, mDetailBridge.isOffLine);
        mRecyclerView.setAdapter(mDataAdapter);
    }

    /**
     * Reports empty when no adapter exists yet.
     */
    public boolean isEmpty() {
        if (mDataAdapter != null) {
            return mDataAdapter.isEmpty();
        }
        return true;
    }

    public void loadData() {
        DetailDataManager.getInstance().loadData(mDetailActivity, mDetailBridge, this);
        // Refreshes the label right away from whatever the adapter already holds, before the load
        // result comes back.
        updateTotalNum();
    }

    @Override
    public void onDataLoadError(boolean isKeepCurrent, int errorCode) {
        // An error is dropped when the caller does not keep current data and the list already has
        // items. For example, isKeepCurrent false with 5 items shows nothing and tells no one,
        // while isKeepCurrent true shows the error even over those items.
        if (!isKeepCurrent && mDataAdapter != null && !mDataAdapter.isEmpty()) {
            return;
        }
        showError(errorCode);
        if (mDataLoadListener != null) {
            mDataLoadListener.onDataLoadError(isKeepCurrent, errorCode);
        }
    }

    @Override
    public void onDataLoadFinish(boolean isKeepCurrent, List<ViewData> dataList) {
        // A null or empty list counts as a failure. The error view gets code -1, the outer
        // listener gets onDataLoadError with code 0 instead of onDataLoadFinish, and the adapter
        // keeps its old data.
        if (Utils.isEmpty(dataList)) {
            showError(-1);
            if (mDataLoadListener != null) {
                mDataLoadListener.onDataLoadError(isKeepCurrent, 0);
            }
            return;
        }
        mDataAdapter.setData(dataList, true);
        if (mDataLoadListener != null) {
            mDataLoadListener.onDataLoadFinish(isKeepCurrent, dataList);
        }
        updateTotalNum();
    }

    public void reportImp() {
        if (mDataAdapter != null) {
            mDataAdapter.reportImp();
        }
    }

    public void setCurrentPosition(int position) {
        mDataAdapter.setCurrentPosition(position);
        // The listen list smooth-scrolls to position + 1, while the video list jumps straight to
        // position. This relies on the constructor having created mDataAdapter.
        if (mDataAdapter instanceof ListenDetailDataAdapter) {
            mRecyclerView.smoothScrollToPosition(position + 1);
        } else {
            mRecyclerView.scrollToPosition(position);
        }
        updateTotalNum();
    }

    public void showError(int errorCode) {
        // The stub is inflated only once. Its text gets the network state and code appended, so
        // "T" with an active network and code 404 becomes "T(1, 404)".
        if (mErrorRoot == null) {
            try {
                ViewStub viewStub = mDetailActivity.findViewById(R.id.error_view_stub);
                mErrorRoot = viewStub.inflate();
                CustomTextView errorView =
                        mErrorRoot.findViewById(R.id.detail_list_layout_text);
                CharSequence text =
                        errorView.getText() + "(" + (NetworkUtil.isNetworkActive() ? 1 : 0) + ", "
                                + errorCode + ")";
                errorView.setText(text);
            } catch (Exception e) {
                // If inflation fails, mErrorRoot stays null, so the check below returns and a
                // later call tries again.
                LogService.e("DataListViewController", e);
            }
        }
        if (mErrorRoot == null) {
            return;
        }
        mErrorRoot.setVisibility(View.VISIBLE);
        View retry = mErrorRoot.findViewById(R.id.retry_icon);
        // The listener is set again on each call. A click hides the error view and reloads,
        // between the EventCollector before and after click hooks.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                mErrorRoot.setVisibility(View.GONE);
                loadData();
                EventCollector.getInstance().onViewClicked(v);
            }
        };
        retry.setOnClickListener(clickListener);
    }

    public void updateTotalNum() {
        // Skips the update once the activity is finishing or destroyed, so nothing touches its
        // views.
        if (mDetailActivity == null || mDetailActivity.isDestroyed()) {
            return;
        }
        // runOnUiThread runs the body at once on the UI thread and otherwise posts it there, so
        // load callbacks from any thread can update the label.
        mDetailActivity.runOnUiThread(new Runnable() {
            public void run() {
                if (mDataAdapter == null || mTotalView == null) {
                    return;
                }
                int count = mDataAdapter.getInnerItemCount();
                // A count of 0 hides the label rather than showing a zero total.
                if (count > 0) {
                    String totalText =
                            mDetailActivity.getResources().getString(R.string.detail_total_num,
                                    Integer.valueOf(count));
                    mTotalView.setText(totalText);
                    mTotalView.setVisibility(View.VISIBLE);
                } else {
                    mTotalView.setVisibility(View.GONE);
                }
            }
        });
    }
}
