/*
 * Screen showing a list of CPs under the baby_follow_cp title. onCreate sets the layout, and
 * initView wires the back button, the list state view's refresh, a recycler view with
 * pull-to-refresh off, and a back-to-top button. It then hands these views to a CPListPresenter
 * and calls its onCreate. Lifecycle callbacks forward to the presenter after super, and touches,
 * clicks and configuration changes are reported to EventCollector. onActivityResult and
 * onNewIntent call MethodMonitor before super.
 */
package com.tencent.qqlivekid.cp.list;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import app.util.LogStringUtil;

import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseListenActivity;
import com.tencent.qqlivekid.channel.ListStateView;
import com.tencent.qqlivekid.home.BackViewHandler;
import com.tencent.qqlivekid.view.CustomTextView;
import com.tencent.qqlivekid.view.onarecyclerview.PullToRefreshRecyclerView;

public class CPListActivity extends BaseListenActivity implements View.OnClickListener {

    private CPListPresenter mPresenter;

    private void initView() {
        findViewById(R.id.header_back_view).setOnClickListener(this);
        CustomTextView title = findViewById(R.id.title);
        title.setVisibility(View.VISIBLE);
        title.setText(getResources().getString(R.string.baby_follow_cp));

        ListStateView listStateView = findViewById(R.id.list_state_view);
        // The state view's refresh click comes back to onClick, where the list_refresh_view id
        // triggers a reload.
        listStateView.setOnRefreshListener(this);

        PullToRefreshRecyclerView recyclerView = findViewById(R.id.common_list_view);
        recyclerView.setPullToRefreshEnabled(false);

        // BACK_TO_TOP
        View backToTopBtn = findViewById(R.id.common_back_view);
        // List状态view
        View view = findViewById(R.id.cp_list_state_view);
        // Presenter init
        mPresenter = new CPListPresenter();
        // init must come before onCreate so the presenter has its views when it starts.
        mPresenter.init(recyclerView, listStateView, view);
        mPresenter.onCreate();
        // Links the back-to-top button to this recycler view; no reference to the handler is kept
        // here.
        new BackViewHandler(recyclerView, backToTopBtn);
    }

    public static void show(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, CPListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // Branches on the id returned by getViewIdAfterClickEvent, then reports the click to
        // EventCollector whichever branch ran.
        int viewId = LogStringUtil.getViewIdAfterClickEvent(view);
        if (viewId == R.id.header_back_view) {
            finish();
            
        } else if (viewId == R.id.list_refresh_view) {
            // Guards against a click arriving before initView has created the presenter.
            if (mPresenter != null) {
                mPresenter.loadData();
            }
        }
        EventCollector.getInstance().onViewClicked(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cp_list);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mPresenter is created in onCreate, so these callbacks assume onCreate completed.
        mPresenter.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPresenter.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        // Reports the touch before dispatch and again after it, with whether it was handled.
        boolean handled = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, handled, false);
        return handled;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        MethodMonitor.beforeActivityOnResult(this,requestCode,resultCode,data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        MethodMonitor.beforeActivityOnNewIntent(this,intent);
        super.onNewIntent(intent);
    }
}
