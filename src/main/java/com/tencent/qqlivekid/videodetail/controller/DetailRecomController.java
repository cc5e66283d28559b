/*
 * Shows related recommendation modules for a cid in a recycler view inside a NestedScrollView. The
 * constructor sets up the adapter and scroll listener, then starts a RelatedModuleModel load. The
 * model callback posts either setData or setEmptyData onto the view's queue. setData turns the
 * reply's modules into HomeData rows for the adapter. While scrolling, a separate title view
 * mirrors the header nearest the top once the scroll passes a margin. Impressions are reported 200
 * ms after scrolling stops.
 */
package com.tencent.qqlivekid.videodetail.controller;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.channel.XQEDataParser;
import com.tencent.qqlivekid.home.model.HomeData;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.Module;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.RelatedModuleReply;
import com.tencent.qqlivekid.videodetail.KidDetailActivity;
import com.tencent.qqlivekid.videodetail.adpter.DetailRecommendAdapter;
import com.tencent.qqlivekid.videodetail.model.DetailBridge;
import com.tencent.qqlivekid.videodetail.model.RelatedModuleModel;
import com.tencent.qqlivekid.videodetail.view.DetailTitleView;
import com.tencent.qqlivekid.view.onarecyclerview.ONARecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DetailRecomController implements AbstractModel.IModelListener {
    private final ONARecyclerView mRecyclerView;
    private DetailTitleView mTitleView;
    private RelatedModuleModel mRelatedModuleModel;
    private List<Module> mModuleList;
    private RelatedModuleReply mRelatedModuleReply;

    private DetailRecommendAdapter mAdapter;
    private List<HomeData> mDataList;

    private NestedScrollView mNestedScrollView;

    /**
     * Posted, delayed, from the scroll listener. The adapter check guards against a run before the
     * adapter is set.
     */
    private Runnable mReportRunnable = new Runnable() {
        @Override
        public void run() {
            if (mAdapter != null) {
                mAdapter.reportImp(mRecyclerView, ROW_COUNT);
            }
        }
    };


    private static final String TAG = "DetailRecomController";

    public DetailRecomController(KidDetailActivity kidDetailActivity, DetailBridge detailBridge) {
        mNestedScrollView = (NestedScrollView) kidDetailActivity.findViewById(R.id.nested_scroll_view);
        mRecyclerView = kidDetailActivity.findViewById(R.id.recom_recycler_view);
        mTitleView = kidDetailActivity.findViewById(R.id.detail_title_view);
        mTitleView.updateTitleBackground(R.drawable.detail_title_bg_header);
        initListAdapter();
        loadData(detailBridge.inCid);
    }

    /**
     * Walks adapter positions and reads child i for each header. The first header is picked if its
     * screen top is at or above stickY. Each later header is picked only if its top is above 0,
     * and the last pick wins. Example: headers at 0 and 5 with stickY 40. Header 0 at y 30 gives
     * 0. If header 5 is at y -10, the result is 5. If header 5 is at y 20, the result stays 0.
     * Returns -1 when nothing qualifies.
     */
    private int getNearestTitleLocation(int stickY) {
        int stickTitlePos = -1;
        int count = mAdapter.getDataCount();
        int lastTitlePos = -1;
        for (int i = 0; i < count; i++) {
            if (mAdapter.isHeaderViewPosition(i)) {
                View view = mRecyclerView.getChildAt(i);
                if (view != null) {
                    int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    if (lastTitlePos == -1) {
                        if (location[1] <= stickY) {
                            stickTitlePos = i;
                        }
                    } else {
                        if (location[1] < 0) {
                            stickTitlePos = i;
                        }
                    }
                }
                lastTitlePos = i;
            }
        }

        return stickTitlePos;
    }

    /**
     * One row per item, used for parsing modules and for impression reporting.
     */
    private static final int ROW_COUNT = 1;

    private void handleChannelReply(RelatedModuleReply reply) {
        // A null reply keeps the previous reply, but setData is still posted and rebuilds from it.
        if (null != reply) {
            mRelatedModuleReply = reply;
        }

        // Posting to the view runs the adapter update on the UI thread rather than in the model
        // callback.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                setData();
            }
        });

    }

    private void setData() {
        if (mModuleList == null) {
            mModuleList = new ArrayList<>();
        }
        // Modules are copied only into an empty list. loadData clears the list, so each new load's
        // reply fills it. A reply arriving while old modules remain is not merged.
        if (mModuleList.size() == 0 && null != mRelatedModuleReply && null != mRelatedModuleReply.modules && mRelatedModuleReply.modules.size() > 0) {
            mModuleList.addAll(mRelatedModuleReply.modules);
        }
        List<HomeData> dataList = new ArrayList<>();
        XQEDataParser.parseModules(dataList, mModuleList, ROW_COUNT);

        // The same list instance is cleared, refilled and passed to the adapter each time.
        if (null == mDataList) {
            mDataList = new ArrayList<>();
        } else {
            mDataList.clear();
        }
        mDataList.addAll(dataList);
        mAdapter.setDataSrc(mDataList);
    }

    private void setEmptyData() {
        if (null == mDataList) {
            mDataList = new ArrayList<>();
        } else {
            mDataList.clear();
        }
        mAdapter.setDataSrc(mDataList);
    }


    public void initListAdapter() {
        mAdapter = new DetailRecommendAdapter(mRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mRecyclerView.getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLinearLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);

        final int bottom = mRecyclerView.getResources().getDimensionPixelOffset(R.dimen.detail_title_padding_bottom);
        final int top = mRecyclerView.getResources().getDimensionPixelOffset(R.dimen.detail_recom_title_padding);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int pos = parent.getChildAdapterPosition(view);
                // Header rows get extra top space and a negative bottom offset, which pulls the
                // next row up by that many pixels. Other rows get no offset.
                if (mAdapter.isHeaderViewPosition(pos)) {
                    outRect.bottom = -bottom;
                    outRect.top = top;
                } else {
                    outRect.bottom = 0;
                    outRect.top = 0;
                }
            }
        });
        final int marginTop = mRecyclerView.getResources().getDimensionPixelOffset(R.dimen.detail_title_margin_top);

        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Below marginTop the title is hidden. Above it, the title shows only if a header
                // position with data is found. Otherwise its visibility is left as it was.
                if (scrollY >= marginTop) {
                    final int stickPos = getNearestTitleLocation(marginTop);
                    if (stickPos != -1) {
                        HomeData data = mAdapter.getDataAt(stickPos);
                        if (data != null) {
                            mTitleView.setVisibility(View.VISIBLE);
                            mTitleView.bindData(data);
                        }
                    }
                } else {
                    mTitleView.setVisibility(View.GONE);
                }

                // Each scroll event restarts the 200 ms timer, so impressions are reported once
                // per pause, not on every scroll step.
                mNestedScrollView.removeCallbacks(mReportRunnable);
                mNestedScrollView.postDelayed(mReportRunnable, 200);
            }
        });
    }


    /**
     * Clearing the modules lets the next reply refill them. The model is created and registered
     * only once, then reused with the new cid.
     */
    public void loadData(String inCid) {
        if (mModuleList != null) {
            mModuleList.clear();
        }
        if (mRelatedModuleModel == null) {
            mRelatedModuleModel = new RelatedModuleModel();
            mRelatedModuleModel.register(this);
        }
        mRelatedModuleModel.setCid(inCid);
        mRelatedModuleModel.loadData();

    }

    @Override
    public void onLoadFinish(AbstractModel model, int errCode, boolean isReset, Object object) {
        // Any error code or null result posts an empty list, so the adapter drops rows from an
        // earlier load.
        if (errCode == 0 && null != object) {
            RelatedModuleReply reply = (RelatedModuleReply) object;
            handleChannelReply(reply);
        } else {
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    setEmptyData();
                }
            });
        }
    }

    /**
     * Triggers the adapter's no-argument report, separate from the row-count report that scrolling
     * schedules.
     */
    public void reportImp(){
        if(null != mAdapter){
            mAdapter.reportImp();
        }
    }
}
