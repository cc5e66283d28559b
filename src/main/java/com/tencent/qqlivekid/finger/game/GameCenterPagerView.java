/*
 * Drives an auto-scrolling banner carousel on a themed list. initView must come first, since it
 * takes the dynamic view that fillData builds on. fillData creates the BannerLayoutManager and
 * ThemeBannerAdapter on first use and reuses them for later lists. onPause and onResume forward to
 * the layout manager. clear empties the adapter, and onDestroy detaches its click listener.
 */
package com.tencent.qqlivekid.finger.game;

import android.view.View;

import com.tencent.qqlivekid.theme.view.list.ThemeDynamicView;
import com.tencent.qqlivekid.theme.view.list.ThemeModListView;
import com.tencent.qqlivekid.theme.viewdata.ViewData;

import java.util.ArrayList;

public class GameCenterPagerView implements BannerLayoutManager.OnSelectedViewListener {

    /**
     * Handed to the layout manager through setTimeDelayed when it is created.
     */
    private static final int AUTO_SCROLL_DURATION = 5000;
    private ThemeModListView mPagerView;
    private ThemeDynamicView mDynamicView;
    private IOnItemClickListener mOnItemClickListener;
    private BannerLayoutManager mLayoutManager;
    private ThemeBannerAdapter mPagerAdapter;

    public GameCenterPagerView(IOnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void clear() {
        if (mPagerAdapter != null){
            mPagerAdapter.setData(null);
        }
    }

    /**
     * Returns without change before initView or for a null list. The layout manager is created
     * with the first list's size, so each call also passes the current size through
     * updateRealCount. An empty list still reaches the adapter.
     */
    public void fillData(final ArrayList<ViewData> items) {
        if (mPagerView == null || items == null) {
            return;
        }
        if (mLayoutManager == null) {
            mLayoutManager = new BannerLayoutManager(mDynamicView.getContext(),
                    mDynamicView.getRefreshableView(), items.size());
            mLayoutManager.setTimeDelayed(AUTO_SCROLL_DURATION);
            mLayoutManager.setOnSelectedViewListener(this);
            mDynamicView.setLinearLayoutManager(mLayoutManager);
        }
        mLayoutManager.updateRealCount(items.size());
        if (mPagerAdapter == null) {
            mPagerAdapter = new ThemeBannerAdapter(mDynamicView.getRefreshableView());
            mPagerAdapter.setParams(mDynamicView);
            mPagerAdapter.setOnItemClickListener(mOnItemClickListener);
            mDynamicView.setAdapter(mPagerAdapter);
        }
        mPagerAdapter.setData(items);
    }

    public void initView(ThemeModListView pagerView) {
        mPagerView = pagerView;
        mDynamicView = mPagerView.getDynamicView();
        mDynamicView.setPullToRefreshEnabled(false);
        mDynamicView.setSupportsChangeAnimations(false);
    }

    public void onDestroy() {
        if (mPagerAdapter != null) {
            mPagerAdapter.setOnItemClickListener(null);
        }
    }

    /**
     * Before the first fillData there is no layout manager, so pause and resume do nothing.
     */
    public void onPause() {
        if (mLayoutManager != null) {
            mLayoutManager.onPause();
        }
    }

    public void onResume() {
        if (mLayoutManager != null) {
            mLayoutManager.onResume();
        }
    }

    @Override
    public void onSelectedView(View view, int position) {
    }
}
