/*
 * Shows the video list of one creator with an embedded player, handing list, playback and loading
 * to CPVideoListPresenter. Its data is not carried in the Intent: parseIntent copies the creator
 * info, selected index, page index and video list from the CPDetailDataModel singleton, so that
 * model must be filled before show is called. onCreate inflates the layout, reads that data, binds
 * the views and then builds the presenter, whose lifecycle calls the activity forwards. The
 * presenter calls back through IFeedsView to toggle the left empty background.
 */
package com.tencent.qqlivekid.cp.video;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.util.LogStringUtil;

import com.android.autosize.AutoSizeConfig;
import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseListenActivity;
import com.tencent.qqlivekid.channel.ListStateView;
import com.tencent.qqlivekid.channel.feeds.IFeedsView;
import com.tencent.qqlivekid.cp.detail.CPDetailDataModel;
import com.tencent.qqlivekid.protocol.pb.subscribe.CPVideo;
import com.tencent.qqlivekid.protocol.pb.subscribe.GetCPInfoReply;
import com.tencent.qqlivekid.protocol.pb.subscribe.GetCPVideoListReply;
import com.tencent.qqlivekid.view.CustomTextView;
import com.tencent.qqlivekid.view.onarecyclerview.PullToRefreshRecyclerView;

import java.util.ArrayList;

public class CPVideoListActivity extends BaseListenActivity  implements View.OnClickListener, IFeedsView {

    private static final String TAG = "CPVideoListActivity";
    /**
     * Either the phone or the pad background view, picked in initView.
     */
    private View mLeftEmptyBg;
    private CPVideoListPresenter mPresenter;

    private PullToRefreshRecyclerView mListView;
    private ListStateView mListStateView;
    private GetCPInfoReply mInfoReply;
    private GetCPVideoListReply mVideoListReply;
    private ArrayList<CPVideo> mVideoArrayList;

    /**
     * Selected item and page index from CPDetailDataModel, handed to the presenter in initData.
     */
    private int mStartIndex;
    private int mPageIndex;

    private void fillTitle() {
        CustomTextView titleText = findViewById(R.id.title);
        titleText.setVisibility(View.VISIBLE);
        String nickName = "";
        if (mInfoReply != null) {
            nickName = mInfoReply.nickname;
        }
        // With no creator info the nickname stays empty, so the title format is filled with an
        // empty string.
        titleText.setText(getResources().getString(R.string.cp_video_title, nickName));
    }

    private void initPresenter() {
        mPresenter = new CPVideoListPresenter(this);
        mPresenter.initView(mListView, mListStateView);
        FrameLayout controllerLayout = findViewById(R.id.player_view_group);
        mPresenter.initPlayerController(this, controllerLayout);
        mPresenter.onCreate();
        mPresenter.initData(mStartIndex, mPageIndex, mVideoListReply, mInfoReply, mVideoArrayList);
    }

    private void initView() {
        findViewById(R.id.head_bar_bg).setBackgroundResource(R.drawable.cp_page_title_bg);
        findViewById(R.id.header_back_view).setOnClickListener(this);
        fillTitle();
        mListStateView = findViewById(R.id.list_state_view);
        mListStateView.setOnRefreshListener(this);
        mListView = findViewById(R.id.common_list_view);
        // Pull-to-refresh is turned off; the list is filled only through the presenter.
        mListView.setPullToRefreshEnabled(false);
        ImageView phoneView = findViewById(R.id.feeds_empty_bg);
        ImageView padView = findViewById(R.id.feeds_empty_bg_pad);
        // Only the chosen variant is toggled later by showLeftBgView and hideLeftBgView; it is set
        // before initPresenter so presenter callbacks find it assigned.
        if (AutoSizeConfig.getInstance().isPad()) {
            mLeftEmptyBg = padView;
        } else {
            mLeftEmptyBg = phoneView;
        }
        initPresenter();
    }

    private void parseIntent() {
        // getIntent is non-null for a started activity; the values come from the singleton, not
        // from extras.
        if (getIntent() != null) {
            mInfoReply = CPDetailDataModel.getInstance().getCPInfo();
            mStartIndex = CPDetailDataModel.getInstance().getSelectIndex();
            mPageIndex = CPDetailDataModel.getInstance().getPageIndex();
            mVideoListReply = CPDetailDataModel.getInstance().getVideoListReply();
            mVideoArrayList = CPDetailDataModel.getInstance().getVideoList();
        }
    }

    @Override
    public void hideLeftBgView() {
        mLeftEmptyBg.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = LogStringUtil.getViewIdAfterClickEvent(v);
        if (id == R.id.header_back_view) {
            finish();
        }
        // Every click, including ones that do not match the back button, is still reported to
        // EventCollector afterwards.
        EventCollector.getInstance().onViewClicked(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cp_video_list);
        parseIntent();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mPresenter is cleared only here, so onPause and onResume, which use it without a check,
        // rely on onCreate having built it.
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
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

    public static void show(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, CPVideoListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void showLeftBgView() {
        mLeftEmptyBg.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Touch reporting brackets the normal dispatch, once before it and once after, the second
        // time with the dispatch result.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, false, true);
        boolean dispatched = super.dispatchTouchEvent(event);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, dispatched, false);
        return dispatched;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The monitor hook runs before the framework handles the result.
        MethodMonitor.beforeActivityOnResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // As with onActivityResult, the monitor sees the new intent before the base class does;
        // parseIntent is not rerun, so the shown data stays the same.
        MethodMonitor.beforeActivityOnNewIntent(this, intent);
        super.onNewIntent(intent);
    }
}
