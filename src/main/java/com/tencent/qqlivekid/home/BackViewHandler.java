/*
 * Shows a back-to-start button once a horizontal RecyclerView has scrolled past its first item and
 * hides it otherwise, checking whenever scrolling comes to rest. Tapping the button jumps to
 * position 0 and checks again after a delay. Impressions and clicks of the button are reported,
 * and an optional callback hears every show or hide.
 */
package com.tencent.qqlivekid.home;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.LogStringUtil;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.base.log.MTAReportNew;

import java.util.HashMap;

/**
 * 回到顶部区域的管理者
 */

public class BackViewHandler extends RecyclerView.OnScrollListener implements View.OnClickListener {

    private RecyclerView mRecyclerView;
    private View mBackView;
    private RecyclerView.LayoutManager mLayoutManager;
    private BackViewCallback mCallback;

    public BackViewHandler(RecyclerView recyclerView,View backView) {
        mRecyclerView = recyclerView;
        // The layout manager is read once here, so it must already be set on the list; if it is
        // null, handleScrollEvent does nothing.
        mLayoutManager = mRecyclerView.getLayoutManager();
        mBackView = backView;
        mRecyclerView.addOnScrollListener(this);
        mBackView.setOnClickListener(this);
        hideBackView();
    }

    private void reportBack(String elementName) {
        HashMap<String, String> reportData = LogStringUtil.mapOfTwoPairs("page_id", "page_all",
                "reportKey", "back_button");
        reportData.put("data_type", "button");
        MTAReportNew.reportUserEvent(elementName,reportData);
    }

    protected void handleScrollEvent() {
        if(mLayoutManager == null) {
            return;
        }
        if(mLayoutManager.getChildCount() > 0) {
            View view = mLayoutManager.getChildAt(0);
            if(view != null) {
                // && binds tighter than ||, so the button shows when the first attached child is
                // past adapter position 0 and sits at left 0, or when the first child is shifted
                // left at all. For example, position 0 at left -20 shows it, and position 0 at
                // left 0 hides it.
                if(mLayoutManager.getPosition(view) > 0 && view.getLeft() == 0 || view.getLeft() < 0) {
                    showBackView();
                } else {
                    hideBackView();
                }
            }
        }
    }

    public void hideBackView() {
        if(mBackView != null) {
            mBackView.setVisibility(View.GONE);
            if(mCallback != null) {
                mCallback.onHideBackView();
            }
        }
    }

    public interface BackViewCallback {
        void onShowBackView();
        void onHideBackView();
    }

    @Override
    public void onClick(View v) {
        EventCollector.getInstance().onViewClickedBefore(v);
        if(mRecyclerView != null){
            mRecyclerView.scrollToPosition(0);
            // scrollToPosition jumps without reaching the idle state that onScrollStateChanged
            // waits for, so visibility is checked again 500 ms later.
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    handleScrollEvent();
                }
            },500);
        }
        reportBack("clck");
        EventCollector.getInstance().onViewClicked(v);
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if(newState == RecyclerView.SCROLL_STATE_IDLE) {
            handleScrollEvent();
        }
    }

    public void setCallback(BackViewCallback callback) {
        mCallback = callback;
    }

    public void showBackView() {
        if(mBackView != null) {
            // The impression is reported only when the button changes to visible, not on every
            // idle check that keeps it shown.
            if(mBackView.getVisibility() != View.VISIBLE) {
                reportBack("imp");
            }
            mBackView.setVisibility(View.VISIBLE);
            if(mCallback != null) {
                mCallback.onShowBackView();
            }
        }
    }
}
