/*
 * Playlist cell that wraps a HomeCellView. bindData forwards the title, image, VIP badge and the
 * whole HomeData to the inner cell, and stores the action URL in the inherited mAction field. A
 * click on the whole view runs that action and reports a poster click. The click listener is
 * registered once in initView, so clicks are reported even when no action is set.
 */
package com.tencent.qqlivekid.home.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.home.model.HomeData;
import com.tencent.qqlivekid.utils.manager.ActionManager;

public class HomePlistView extends HomeBaseReportView implements ICellView, View.OnClickListener {

    private HomeCellView mHomeCellView;

    public HomePlistView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, getLayoutID(), this);
        mHomeCellView = (HomeCellView) findViewById(R.id.home_cell_view);
        setOnClickListener(this);
    }

    @Override
    public int getLayoutID() {
        return R.layout.home_plist_view;
    }

    private void setAction(String action) {
        mAction = action;
    }

    public void setCallback(IModuleCallback callback) {
    }

    public void bindData(Object object) {
        super.bindData(object);
        // The parent's bindData runs first even for null or non-HomeData input. Only the inner
        // cell update is skipped then, leaving the previous content shown.
        if (object == null || !(object instanceof HomeData)) {
            return;
        }
        HomeData data = (HomeData) object;

        mHomeCellView.setTitle(data.getTitle());
        mHomeCellView.setImage(data.getImageUrl());
        mHomeCellView.showVipView(data.getPayStatus());
        mHomeCellView.bindData(data);
        setAction(data.mActionUrl);
    }

    /**
     * Bracketed by the EventCollector before and after calls. An empty action skips navigation,
     * but the poster click is still reported.
     */
    public void onClick(View v) {
        EventCollector.getInstance().onViewClickedBefore(v);
        if (!TextUtils.isEmpty(mAction)) {
            ActionManager.doAction(mAction, getContext());
        }
        reportPosterClick();
        EventCollector.getInstance().onViewClicked(v);
    }

    public HomePlistView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
}
