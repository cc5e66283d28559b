/*
 * Shows the CP detail page for one id. The static show() launcher puts a non-empty id and a
 * display name into the intent, and onCreate reads them back, sets the layout and builds the
 * views. initView wires a CPDetailPresenter to the recycler and state views, passes it the id and
 * calls its onCreate, which starts loading. Resume, pause and destroy are then forwarded to that
 * same presenter. Touch, click, result, new-intent and configuration callbacks also notify
 * event-collection or monitoring hooks around the normal super calls.
 */
package com.tencent.qqlivekid.cp.detail;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import app.util.LogStringUtil;

import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseListenActivity;
import com.tencent.qqlivekid.channel.ListStateView;
import com.tencent.qqlivekid.cp.FollowToast;
import com.tencent.qqlivekid.home.BackViewHandler;
import com.tencent.qqlivekid.view.CustomTextView;
import com.tencent.qqlivekid.view.onarecyclerview.PullToRefreshRecyclerView;

public class CPDetailActivity extends BaseListenActivity implements View.OnClickListener {

    private static final String TAG = "CPDetailActivity";
    private static final String VC_UID = "vc_uid";
    private static final String CP_NAME = "cp_name";
    private CPDetailPresenter mCpDetailPresenter;
    private String mVCUid;
    private CustomTextView mTitleView;
    private String mCpName;
    private PullToRefreshRecyclerView mRecyclerView;

    /**
     * Formats the cp_title string resource with the given name and makes the title visible; does
     * nothing when the title view was not found in the layout.
     */
    private void fillTitle(String cp_name) {
        if (mTitleView != null) {
            mTitleView.setVisibility(View.VISIBLE);
            String name = getResources().getString(R.string.cp_title, cp_name);
            mTitleView.setText(name);
        }
    }

    /**
     * Must run after parseIntent, since it reads mCpName and hands mVCUid to the presenter.
     * setParams has to come before the presenter's onCreate, because onCreate starts the requests
     * that use the id.
     */
    private void initView() {
        findViewById(R.id.head_bar_bg).setBackgroundResource(R.drawable.cp_page_title_bg);
        findViewById(R.id.header_back_view).setOnClickListener(this);
        mTitleView = (CustomTextView) findViewById(R.id.title);
        fillTitle(mCpName);
        ListStateView stateView = findViewById(R.id.list_state_view);
        stateView.setOnRefreshListener(this);
        mRecyclerView = findViewById(R.id.common_list_view);
        mRecyclerView.setPullToRefreshEnabled(false);
        mCpDetailPresenter = new CPDetailPresenter();
        mCpDetailPresenter.init(mRecyclerView, stateView);
        mCpDetailPresenter.setParams(mVCUid);
        mCpDetailPresenter.onCreate();
        new BackViewHandler(mRecyclerView, findViewById(R.id.common_back_view));
    }
    /**
     * Leaves both fields null when there is no intent or the extras are absent; show() is the
     * launcher that fills them.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        mVCUid = intent.getStringExtra(VC_UID);
        mCpName = intent.getStringExtra(CP_NAME);
    }

    /**
     * Returns without launching when vc_uid is null or empty, so a started page always gets an id
     * through this path; cp_name may be null. No new-task flag is set, so the context is expected
     * to be an Activity.
     */
    public static void show(Context context, String vc_uid, String cp_name) {
        if(TextUtils.isEmpty(vc_uid)){
            return ;
        }
        Intent intent = new Intent();
        intent.setClass(context, CPDetailActivity.class);
        intent.putExtra(VC_UID, vc_uid);
        intent.putExtra(CP_NAME, cp_name);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Only the header back button is handled, by closing the page; the click is reported to
        // the event collector in every case, after the switch.
        switch (LogStringUtil.getViewIdAfterClickEvent(v)) {
            case R.id.header_back_view:
                finish();
                break;
        }
        EventCollector.getInstance().onViewClicked(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cp_detail);
        parseIntent();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is created in initView during onCreate, so this and the pause/resume
        // forwarding rely on onCreate having completed.
        mCpDetailPresenter.onDestroy();
        FollowToast.destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mCpDetailPresenter.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCpDetailPresenter.onResume();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Reports the touch before and after normal dispatch, with the second call carrying
        // whether the event was consumed; the super result is returned unchanged.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, false, true);
        boolean dispatchTouchEvent = super.dispatchTouchEvent(event);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, dispatchTouchEvent, false);
        return dispatchTouchEvent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The monitoring hook runs before the default handling; no request or result codes are
        // acted on here.
        MethodMonitor.beforeActivityOnResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        EventCollector.getInstance().onActivityConfigurationChanged(this, configuration);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        MethodMonitor.beforeActivityOnNewIntent(this, intent);
        super.onNewIntent(intent);
    }
}
