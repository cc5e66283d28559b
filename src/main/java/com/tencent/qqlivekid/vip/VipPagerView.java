/*
 * Shows one channel tab as a pull-to-refresh list and hands loading, display and exposure
 * reporting to a VipPresenter. The view inflates its layout and passes the list and state views to
 * the presenter. It then asks the presenter to load the tab when a tab is assigned, when the page
 * is selected, when the user pulls down, or when the user taps a retry view. When the presenter
 * reports data arriving into an empty list, the view sends a "pgin" event whose page id combines a
 * prefix with the tab name.
 */
package com.tencent.qqlivekid.vip;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.LogStringUtil;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.log.MTAReportNew;
import com.tencent.qqlivekid.channel.BaseReportPagerView;
import com.tencent.qqlivekid.channel.DataLoadLister;
import com.tencent.qqlivekid.channel.ListStateView;
import com.tencent.qqlivekid.home.BackViewHandler;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.Tab;
import com.tencent.qqlivekid.view.onarecyclerview.PullToRefreshRecyclerView;
import com.tencent.qqlivekid.view.pulltorefesh.PullToRefreshBase;

import java.util.HashMap;

public class VipPagerView extends BaseReportPagerView implements View.OnClickListener, DataLoadLister,
		PullToRefreshBase.IRefreshingListener {

    /**
     * Page-id prefixes: setPageID picks one (PAGE_VIP is the default) and getPageID appends the
     * tab name to it.
     */
    public static final String PAGE_VIP = "page_vip_tab_";
    public static final String PAGE_WATCH = "page_watch_tab_";
    public static final String PAGE_LISTEN = "page_listen_tab_";
    public static final String PAGE_LEARN = "page_learn_tab_";

    protected Tab mTab;
	protected PullToRefreshRecyclerView mListView;
    /**
     * Stays -1 until setTag runs; position 0 is the page that loads eagerly.
     */
    protected int mPosition = -1;
	private VipPresenter mVipPresenter;
    private String mPageID = PAGE_VIP;

    public VipPagerView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public VipPagerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * The presenter needs its views from initView before onCreate and the listener are set, and it
     * also becomes the inherited mReportPresenter, so reporting and loading go through one object.
     */
    protected void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.common_channel_view, this);
        ListStateView mListStateView = findViewById(R.id.list_state_view);
        mListStateView.setOnRefreshListener(this);
        mListView = findViewById(R.id.common_list_view);
        mListView.setPullToRefreshEnabled(true);
        mListView.setOnRefreshingListener(this);
        mVipPresenter = getPresenter();
        mVipPresenter.initView(mListView, mListStateView);
        mVipPresenter.onCreate();
        mVipPresenter.setDataLoadLister(this);
        mReportPresenter = mVipPresenter;
        new BackViewHandler(mListView, findViewById(R.id.common_back_view));
    }

    /**
     * Subclasses override this to supply another presenter; it runs from the constructor, so an
     * override executes before the subclass's own field initializers.
     */
    protected VipPresenter getPresenter() {
        return new VipPresenter();
    }

    /**
     * Only position 0 loads at once; other pages wait for setSelected, and the presenter loads
     * them there only while its adapter is empty.
     */
    public void setTag(Object tag, int position) {
        mTab = (Tab) tag;
        mPosition = position;
        if (position == 0) {
            mVipPresenter.loadData(mTab);
        }
    }

    @Override
    public void setSelected() {
        // Position 0 is skipped because setTag has already started its load.
        if (mPosition != 0 && mVipPresenter != null) {
            mVipPresenter.setSelected(mTab, mPosition);
        }
    }

    @Override
    public boolean hasData() {
        return mVipPresenter != null && mVipPresenter.hasData();
    }

    @Override
    public void onDataLoad() {
        // The presenter calls this only when a successful reply arrives while its list is still
        // empty, so a pull-refresh of a filled list sends no second page-in.
        reportPage("pgin");
    }

    @Override
    public void onHeaderRefreshing() {
        if (mTab != null && mVipPresenter != null) {
            mVipPresenter.loadData(mTab);
        }
    }

    @Override
    public void onFooterRefreshing() {
        // Empty Implementation
    }

    /**
     * "pgin" is sent only while the page is showing (inherited mIsShowing); every other action
     * always passes.
     */
    private boolean needReport(String action) {
        if (TextUtils.equals(action, "pgin")) {
            return mIsShowing;
        }
        return true;
    }

    @Override
    public void reportPage(String action) {
        // getPageID dereferences mTab, so this null check has to stay ahead of it.
        if (getContext() != null && mVipPresenter != null && mTab != null && needReport(action)) {
            HashMap<String, String> reportData = new HashMap<>();
            reportData.put("page_id", getPageID());
            // A missing tab id is still sent, as an empty channel_id.
            if (mTab.tab_id != null) {
                reportData.put("channel_id", mTab.tab_id);
            } else {
                reportData.put("channel_id", "");
            }
            MTAReportNew.reportUserEvent(action, reportData);
            // Page-in also triggers item exposure reporting, which the presenter performs only
            // when it has data.
            if (mVipPresenter != null && TextUtils.equals(action, "pgin")) {
                mVipPresenter.reportPageIn();
            }
        }
    }

    protected String getPageID() {
        return LogStringUtil.appendTwoStringsToString(new StringBuilder().append(mPageID), mTab.tab_name, "");
    }
    
    public void setPageID(String pageID) {
	    mPageID = pageID;
    }

    @Override
    public void onClick(View v) {
        int id = LogStringUtil.getViewIdAfterClickEvent(v);
        // Taps on the state view's refresh area or icon reload the current tab; every click, retry
        // or not, is then forwarded to EventCollector.
        if (id == R.id.list_refresh_view || id == R.id.list_state_icon) {
            mVipPresenter.loadData(mTab);
        }
        EventCollector.getInstance().onViewClicked(v);
    }
}
