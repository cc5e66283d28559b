/*
 * Builds the download panel of the detail screen: an episode grid backed by
 * DetailDownloadAdapterNew, plus back, "my downloads" and "download all" buttons. The adapter
 * loads its data as soon as it is attached in the constructor. refresh, setCurrentPosition and
 * release only forward to that adapter, so it owns the download state.
 */
package com.tencent.qqlivekid.videodetail.controller;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.RequiresApi;

import com.android.autosize.AutoSizeConfig;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.babycenter.activity.BabyCenterActivity;
import com.tencent.qqlivekid.base.log.MTAReportNew;
import com.tencent.qqlivekid.videodetail.KidDetailActivity;
import com.tencent.qqlivekid.videodetail.adpter.DetailDownloadAdapterNew;
import com.tencent.qqlivekid.videodetail.manager.PayVideoDownloadManager;
import com.tencent.qqlivekid.videodetail.model.DetailBridge;
import com.tencent.qqlivekid.view.onarecyclerview.KStaggeredGridLayoutManager;
import com.tencent.qqlivekid.view.onarecyclerview.ONARecyclerView;

import app.util.LogStringUtil;

import java.util.HashMap;

/**
 * 详情页下载页面
 */
public class DetailDownloadController {

    private final ONARecyclerView mRecyclerView;

    private DetailDownloadAdapterNew mAdapter;

    private View mDownloadMyView;
    private View mDownloadAllView;
    private View mBackView;

    public DetailDownloadController(KidDetailActivity detailActivity, ViewGroup rootView, DetailBridge detailBridge) {
        mRecyclerView = (ONARecyclerView) rootView.findViewById(R.id.download_recycler_view);
        // Two columns on a pad, three otherwise.
        int width = AutoSizeConfig.getInstance().isPad() ? 2 : 3;
        mRecyclerView.setKStaggeredGridLayoutManager(new KStaggeredGridLayoutManager(width, 1));
        mAdapter = new DetailDownloadAdapterNew(mRecyclerView, detailActivity, detailBridge);
        // RecyclerView allows setHasStableIds only before the adapter has observers, so this has
        // to come before setAdapter.
        mAdapter.setHasStableIds(true);
        mRecyclerView.setAdapter(mAdapter);
        // Data is requested right after attaching, so the grid can fill without any further call
        // from outside.
        mAdapter.loadData();


        mBackView = rootView.findViewById(R.id.download_panel_back);
        mBackView.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                // Back leaves through the activity's own back handling instead of hiding the panel
                // here.
                detailActivity.onBackPressed();
                EventCollector.getInstance().onViewClicked(v);
            }
        });


        mDownloadAllView = rootView.findViewById(R.id.icon_download_all);

        // If the lookup or the listener setup throws, the error is only printed; the panel still
        // works, just without that button's action.
        try {
            mDownloadMyView = rootView.findViewById(R.id.icon_download_my);
            mDownloadMyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventCollector.getInstance().onViewClickedBefore(v);
                    // Opens the baby center with argument 1, then records the click.
                    BabyCenterActivity.show(detailActivity, 1);
                    reportEvent("clck", "download_panel_我的下载", "button", "download_panel");
                    EventCollector.getInstance().onViewClicked(v);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An empty listener makes the root clickable, so taps on blank panel areas are consumed
        // and do not reach views underneath.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        mDownloadAllView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                // downloadAll returns a result code that showDownloadTip uses to choose which tip
                // to show.
                int result =  mAdapter.downloadAll();
                PayVideoDownloadManager.showDownloadTip(detailActivity, result);
                reportEvent("clck", "download_panel_下载全部", "button", "download_panel");
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }


    /**
     * Re-binds every cell, for example after the download states change outside the adapter.
     */
    public void refresh() {
        mAdapter.notifyDataSetChanged();
    }
    public void setCurrentPosition(int position) {
        mAdapter.setCurrentPosition(position);
    }
    /**
     * Hands cleanup to the adapter; call it when the panel is no longer used.
     */
    public void release() {
        mAdapter.release();
    }


    /**
     * Same event format as the casting panel: page_id "page_video" plus the key, data type and
     * module id.
     */
    public void reportEvent(String reportType, String reportKey, String dateType, String modId) {
        HashMap params = LogStringUtil.mapOfTwoPairs("page_id", "page_video", "reportKey", reportKey);
        params.put("data_type", dateType);
        params.put("mod_id", modId);
        MTAReportNew.reportUserEvent(reportType,  params);
    }
}
