/*
 * Wires the tab's layout to a FeedsPresenter. The presenter gets the list and the state overlay,
 * and the player views when a BaseActivity hosts the tab; it also serves as the base class's
 * report presenter. The tab itself arrives later through setTag, which also refines the page id;
 * until then loadData, setSelected and reportPage do nothing. Showing and hiding are forwarded as
 * presenter onResume and onPause only on a real change, and detaching from the window destroys the
 * presenter.
 */
package com.tencent.qqlivekid.channel.feeds;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.base.log.MTAReportNew;
import com.tencent.qqlivekid.channel.BaseReportPagerView;
import com.tencent.qqlivekid.channel.DataLoadLister;
import com.tencent.qqlivekid.channel.ListStateView;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.Item;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.Tab;
import com.tencent.qqlivekid.view.onarecyclerview.PullToRefreshRecyclerView;

import java.util.HashMap;

/**
 * The short-video tab of the watch channel: a snapping row of video cards with the player over
 * the centred one, driven by FeedsPresenter. It loads when first shown and plays only while shown.
 */
public class FeedsPagerView extends BaseReportPagerView implements IFeedsView, DataLoadLister, View.OnClickListener {
    /**
     * Prefix of the page id; the tab name is appended once the tab is known.
     */
    public static final String PAGE_FEEDS = "page_watch_tab_";

    private final FeedsPresenter mPresenter;
    private View mLeftBgView;
    private Tab mTab;

    public FeedsPagerView(@NonNull Context context) {
        this(context, null);
    }

    public FeedsPagerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.feeds_pager_view, this);
        mLeftBgView = findViewById(R.id.feeds_left_bg);
        ListStateView listStateView = findViewById(R.id.list_state_view);
        // The overlay's refresh taps come back to onClick, which reloads.
        listStateView.setOnRefreshListener(this);
        PullToRefreshRecyclerView listView = findViewById(R.id.common_list_view);
        mPresenter = new FeedsPresenter(this);
        mPresenter.initView(listView, listStateView);
        // The player controllers need a BaseActivity; in any other context they are not set up.
        if (context instanceof BaseActivity) {
            mPresenter.initPlayerController((BaseActivity) context, (ViewGroup) findViewById(R.id.player_view_group));
            mPresenter.initVideoController();
        }
        mPresenter.setDataLoadListener(this);
        // A first page id for the time before any tab is known; setTag replaces it with one that
        // carries the tab name.
        mPresenter.setPageID(PAGE_FEEDS);
        mPresenter.onCreate();
        mReportPresenter = mPresenter;
    }

    @Override
    public void setTag(Object tag) {
        super.setTag(tag);
        if (tag instanceof Tab) {
            mTab = (Tab) tag;
            mPresenter.setPageID(PAGE_FEEDS + (mTab.tab_name == null ? "" : mTab.tab_name));
        }
    }

    public void setJumpItem(Item jumpItem) {
        mPresenter.setJumpItem(jumpItem);
    }

    public void loadData() {
        if (mTab != null) {
            mPresenter.loadData(mTab);
        }
    }

    @Override
    protected void setSelected() {
        if (mTab != null) {
            mPresenter.setSelected(mTab, 0);
        }
    }

    @Override
    public void setmIsShowing(boolean isShowing) {
        // Computed before the super call, which updates mIsShowing, so repeated calls with the
        // same value do not resume or pause the presenter twice.
        boolean changed = isShowing != mIsShowing;
        super.setmIsShowing(isShowing);
        if (changed) {
            if (isShowing) {
                mPresenter.onResume();
            } else {
                mPresenter.onPause();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mPresenter.onDestroy();
    }

    @Override
    public boolean hasData() {
        return mPresenter.hasData();
    }

    @Override
    public void onDataLoad() {
        reportPage("pgin");
    }

    @Override
    public void reportPage(String action) {
        // A page-in is only reported while the tab is showing, so a load that finishes in the
        // background is not counted; other actions are reported regardless.
        if (mTab == null || (TextUtils.equals(action, "pgin") && !mIsShowing)) {
            return;
        }
        HashMap<String, String> reportData = new HashMap<>();
        // A null tab name or id is sent as an empty string, matching the page id built in setTag.
        reportData.put("page_id", PAGE_FEEDS + (mTab.tab_name == null ? "" : mTab.tab_name));
        reportData.put("channel_id", mTab.tab_id == null ? "" : mTab.tab_id);
        MTAReportNew.reportUserEvent(action, reportData);
        if (TextUtils.equals(action, "pgin")) {
            mPresenter.reportPageIn();
        }
    }

    @Override
    public void hideLeftBgView() {
        if (mLeftBgView != null) {
            mLeftBgView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLeftBgView() {
        if (mLeftBgView != null) {
            mLeftBgView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Reloads first, then passes the tap to the event collector for click reporting.
        loadData();
        EventCollector.getInstance().onViewClicked(v);
    }
}
