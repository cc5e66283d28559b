/*
 * Shared base for screens that edit label configuration. onCreate builds the view through the
 * subclass's initView, then loadData handles the label-conf and user-label-conf models. For each
 * model it requests data only if no reply is held yet, and otherwise calls onDataGet straight
 * away. The activity registers as listener on each model it requests, and onDestroy unregisters
 * all three label models. Subclasses supply isEmpty, onDataGet and onNextClick. onDataChange greys
 * out or restores the next button's background as the selection goes empty or not.
 */
package com.tencent.qqlivekid.fivedimension.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import app.util.LogStringUtil;

import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseTipActivity;
import com.tencent.qqlivekid.babycenter.adapter.BaseBabyCenterAdapter;
import com.tencent.qqlivekid.fivedimension.model.GetLabelConfModel;
import com.tencent.qqlivekid.fivedimension.model.GetUserLabelConfModel;
import com.tencent.qqlivekid.fivedimension.model.SetUserLabelConfModel;
import com.tencent.qqlivekid.view.CustomTextView;

public abstract class BaseLabelConfActivity extends BaseTipActivity implements AbstractModel.IModelListener,
        View.OnClickListener, BaseBabyCenterAdapter.OnDataChangeListener {

    /**
     * Must be assigned by the subclass's initView, because onDataChange dereferences it without a
     * null check.
     */
    protected CustomTextView mNextButton;

    protected abstract void initView();
    @Override
    protected abstract boolean isEmpty();
    protected abstract void onDataGet();
    protected abstract void onNextClick();

    @Override
    protected void loadData() {
        super.loadData();
        // Each of the two checks can call onDataGet on its own, so with both replies cached it
        // runs twice; implementations must tolerate repeated calls.
        if (GetLabelConfModel.getInstance().getGetLabelConfReply() == null) {
            GetLabelConfModel.getInstance().register(this);
            GetLabelConfModel.getInstance().loadData();
        } else {
            onDataGet();
        }

        if (GetUserLabelConfModel.getInstance().getGetUserLabelConfReply() == null) {
            GetUserLabelConfModel.getInstance().register(this);
            GetUserLabelConfModel.getInstance().loadData();
        } else {
            onDataGet();
        }
    }

    @Override
    public void onClick(View v) {
    	int id = LogStringUtil.getViewIdAfterClickEvent(v);
        if (id == R.id.next) {
            onNextClick();
        } else if (id == R.id.titlebar_back) {
            finish();
        }
        EventCollector.getInstance().onViewClicked(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView runs before loadData so views exist when cached replies trigger onDataGet.
        initView();
        loadData();
    }

    @Override
    public void onDataChange(boolean isEmpty) {
        if (isEmpty) {
            // Only the background changes and the click listener stays attached, so onNextClick
            // must check the selection itself.
            mNextButton.setBackgroundResource(R.drawable.button_bg_disabled);
        } else {
            mNextButton.setBackgroundResource(R.drawable.button_bg_confirm);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GetLabelConfModel.getInstance().unregister(this);
        SetUserLabelConfModel.getInstance().unregister(this);
        GetUserLabelConfModel.getInstance().unregister(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event,false,true);
        boolean result = super.dispatchTouchEvent(event);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event,result,false);
        return result;
    }

    @Override
    public void onLoadFinish(AbstractModel model, int err, boolean isFromCache, Object obj) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }
}
