/*
 * Drives a tabbed channel screen: onCreate sets the subclass layout, wires the state view and
 * starts a VipLoader request for the VIP page. onLoadFinish then moves to the UI thread to copy
 * the reply's tabs into moduleList, build the ViewPager and indicator on first use, and pick the
 * content, empty or network-error state. moduleList is the shared source for page titles, the
 * indicator count and the subclass pager adapter. currentPagerView tracks the selected page so
 * that page switches and onStart/onStop emit matching "pgin" and "pgout" reports.
 */
package com.tencent.qqlivekid.channel;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.RequiresApi;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.autosize.utils.AutoSizeUtils;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseListenActivity;
import com.tencent.qqlivekid.base.log.LogHelper;
import com.tencent.qqlivekid.net.NetworkUtils;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.GetPageReply;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.Module;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.PageID;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.Tab;
import com.tencent.qqlivekid.view.indicator.MagicIndicator;
import com.tencent.qqlivekid.view.indicator.MagicIndicatorHelper;
import com.tencent.qqlivekid.view.indicator.navigator.common.CommonNavigator;
import com.tencent.qqlivekid.view.indicator.navigator.common.base.IndicatorView;
import com.tencent.qqlivekid.view.indicator.navigator.common.base.NavigatorAdapter;
import com.tencent.qqlivekid.view.indicator.navigator.common.base.TitleView;
import com.tencent.qqlivekid.view.indicator.navigator.common.indicators.LinePagerIndicator;
import com.tencent.qqlivekid.view.indicator.navigator.common.titles.TextTitleView;
import com.tencent.qqlivekid.vip.VipLoader;

import shared.base.data.model.DataLoader;
import com.tencent.qqlivekid.utils.CollectionUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseChannelActivity2 extends BaseListenActivity implements DataLoader.LoadCallback<GetPageReply>, View.OnClickListener {
    private static final int indicatorColor = Color.parseColor("#ff950c");
    protected ViewPager viewPager;
    protected PagerAdapter pagerAdapter;
    protected CommonNavigator indicatorNavigator;
    protected NavigatorAdapter navigatorAdapter;
    /**
     * Entries may be Module, Tab or String, and getPageTitle turns each kind into a label;
     * updateTabs fills the list with Tab objects only.
     */
    protected List<Object> moduleList = new ArrayList<>();
    protected GetPageReply pageReply;
    protected ListStateView listStateView;
    private VipLoader vipLoader;

    /**
     * Page last marked selected; null until the first switch or lookup, and set back to null when
     * the newly selected page is not a BaseReportPagerView.
     */
    private BaseReportPagerView currentPagerView;

    /**
     * Returns the cached page, or else looks up the child shown at adapter position 0 and marks it
     * selected. The lookup runs only with a CommonPagerAdapter and on KitKat or later; otherwise
     * null comes back and callers skip reporting.
     */
    private BaseReportPagerView findCurrentPagerView() {
        if (currentPagerView != null) {
            return currentPagerView;
        }
        if (currentPagerView == null && pagerAdapter != null && pagerAdapter instanceof CommonPagerAdapter) {
            View view = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? findChildAtPosition(0) : null;
            if (view != null && view instanceof BaseReportPagerView) {
                currentPagerView = ((BaseReportPagerView) view);
                currentPagerView.setPageSelected(true);
            }
        }

        return currentPagerView;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private View findChildAtPosition(int position) {
        int childCount = viewPager.getChildCount();
        int curPos;
        for (int i = 0; i < childCount; i ++) {
            View child = viewPager.getChildAt(i);
            ViewPager.LayoutParams layoutParams = (ViewPager.LayoutParams) child.getLayoutParams();
            try {
                // the page position is only held in a private field of the layout params
                Class clzz = layoutParams.getClass();
                Field curPosField = clzz.getDeclaredField("position");
                curPosField.setAccessible(true);
                curPos = curPosField.getInt(layoutParams);
            } catch (NoSuchFieldException | IllegalAccessException e) {
                e.printStackTrace();
                curPos = 0;
            }
            if (curPos == position) {
                return child;
            }
        }
        return null;
    }

    /**
     * Falls back step by step. A Module with an empty "title" and "scms_title" "Songs" yields
     * "Songs"; with both empty and module_index 3 it yields "3". A Tab with no name, or a position
     * outside the list, yields the position itself, e.g. "5".
     */
    private String getPageTitle(int position) {
        if (position >= 0 && position < moduleList.size()) {
            Object obj = moduleList.get(position);
            if (obj instanceof Module) {
                Module module = (Module) obj;
                String title = module.params.get("title");
                if (TextUtils.isEmpty(title)) {
                    title = module.params.get("scms_title");
                }

                if (TextUtils.isEmpty(title)) {
                    title = module.module_index + "";
                }
                return title;
            } else if (obj instanceof Tab) {
                Tab tab = (Tab) obj;
                if (TextUtils.isEmpty(tab.tab_name)) {
                    return position + "";
                }
                return tab.tab_name;
            } else if (obj instanceof String) {
                return (String) obj;
            }
        }
        return position + "";
    }

    public String getCurrentPageTitle() {
        // Null until initViewPager has found the pager.
        if (viewPager == null) {
            return null;
        }
        int currentItem = viewPager.getCurrentItem();
        return getPageTitle(currentItem);
    }

    /**
     * Runs once: later calls return early because the navigator already exists. It needs viewPager
     * set, which is why updateTabs calls initViewPager first. The adapter reads moduleList live,
     * so its count and titles follow later list changes.
     */
    protected void initIndicator() {
        if (indicatorNavigator != null) {
            return;
        }
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.pager_indicator);
        indicatorNavigator = new CommonNavigator(this);
        indicatorNavigator.setScrollPivotX(0.35f);
        navigatorAdapter = new NavigatorAdapter() {
            @Override
            public int getCount() {
                return moduleList == null ? 0 : moduleList.size();
            }

            @Override
            public IndicatorView getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setColor(indicatorColor);
                return linePagerIndicator;
            }

            @Override
            public TitleView getTitleView(Context context, final int position) {
                TextTitleView titleView = new TextTitleView(context);
                titleView.setText(getPageTitle(position));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                titleView.setWidth(AutoSizeUtils.dp2px(BaseChannelActivity2.this, 85));
                titleView.setNormalColor(Color.WHITE);
                titleView.setSelectedColor(Color.WHITE);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is the tab index captured when this title view was made.
                        viewPager.setCurrentItem(position);
                    }
                });
                return titleView;
            }
        };
        indicatorNavigator.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(indicatorNavigator);

        MagicIndicatorHelper.bind(magicIndicator, viewPager);
    }

    protected void initStateView() {
        // This activity is the retry listener; onClick restarts the load when the click comes from
        // list_refresh_view.
        listStateView = (ListStateView) findViewById(R.id.list_state_view);
        listStateView.setOnRetryClickListener(this);
    }

    protected void updateTabs(GetPageReply pageReply) {
        // A null reply, or one without tabs, leaves moduleList and the views as they were, so an
        // earlier good set of tabs stays on screen.
        if (pageReply == null){
            return;
        }
        if (CollectionUtils.isEmpty(pageReply.tabs)) {
            return;
        }
        moduleList.clear();
        if (!CollectionUtils.isEmpty(pageReply.tabs)) {
            moduleList.addAll(pageReply.tabs);
        }

        // The pager must exist before initIndicator binds to it, and the adapter is notified only
        // after moduleList is refilled. Each reply with tabs jumps back to the first page.
        initViewPager();
        initIndicator();
        pagerAdapter.notifyDataSetChanged();
        if (pagerAdapter.getCount() > 0) {
            viewPager.setCurrentItem(0);
        }
    }

    /**
     * Starts at 0, so the listener ignores a selection of page 0 while it is already current. The
     * first page is therefore never announced through onPageSelected, which is why
     * findCurrentPagerView falls back to position 0.
     */
    private int currentPageIndex = 0;

    protected void initViewPager() {
        if (pagerAdapter == null) {
            pagerAdapter = createPagerAdapter();
        }
        if (viewPager == null) {
            viewPager = (ViewPager) findViewById(R.id.view_pager);
            viewPager.setAdapter(pagerAdapter);
            // Registered only once, when the pager is first found.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                @Override
                public void onPageSelected(int position) {
                    // A repeated selection of the same index is dropped, so reports are not sent
                    // twice.
                    if (position == currentPageIndex) {
                        return;
                    }
                    currentPageIndex = position;

                    // Looked up before the cache changes, because the cache still points at the
                    // outgoing page.
                    View view = findChildAtPosition(currentPageIndex);

                    // Before any switch the cache is empty; filling it from position 0 lets the
                    // first switch away still send "pgout" for the opening page.
                    if (currentPagerView == null) {
                        currentPagerView = findCurrentPagerView();
                    }

                    if (currentPagerView != null) {
                        currentPagerView.reportPageEvent("pgout");
                        currentPagerView.setPageSelected(false);
                    }
                    // A CommonPagerView reloads its module each time it becomes selected.
                    if (view instanceof CommonPagerView) {
                        LogHelper.log("tester", "view selected " + viewPager.getCurrentItem());
                        ((CommonPagerView) view).reloadModule();
                    }


                    currentPagerView = view instanceof BaseReportPagerView ? (BaseReportPagerView) view : null;
                    if (currentPagerView == null) {
                        return;
                    }
                    currentPagerView.setPageSelected(true);
                    // When data is not ready, no "pgin" is sent here; CommonPagerView sends it
                    // from onDataLoaded once its controller reports data.
                    if (currentPagerView.isDataReady()) {
                        currentPagerView.reportPageEvent("pgin");
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        }
    }

    @Override
    public void onLoadFinish(DataLoader vipReply, int errCode, boolean isLoadMore, GetPageReply ret) {
        if (ret != null) {
            pageReply = ret;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateTabs(pageReply);
                updateStateView();
            }
        });
    }

    /**
     * With tabs present, shows content; with none, shows the empty state when the network is up
     * and the network error state when it is down.
     */
    protected void updateStateView() {
        if (listStateView == null) {
            return;
        }
        if (moduleList.size() > 0) {
            listStateView.showContent();
        } else {
            if (NetworkUtils.isNetworkAvailable()) {
                listStateView.showEmpty();
            } else {
                listStateView.showNetworkError();
            }
        }
    }

    /**
     * Shows the loading state, then starts a fresh VipLoader for PageIDVIP with this activity as
     * its callback; each retry creates and registers a new loader.
     */
    protected void loadData() {
        if (listStateView != null) {
            runOnUiThread(new Runnable() {
                              @Override
                              public void run() {
                                  listStateView.showLoading();
                              }
                          }
            );

        }

        vipLoader = new VipLoader();
        vipLoader.setPageId(PageID.PageIDVIP);
        vipLoader.register(this);
        vipLoader.loadData();
    }

    /**
     * Layout set in onCreate; it must contain the ids looked up by initStateView, initViewPager
     * and initIndicator.
     */
    protected abstract int getLayoutId();

    /**
     * Called the first time initViewPager runs, which happens after a reply with tabs.
     */
    protected abstract PagerAdapter createPagerAdapter();

    @Override
    protected boolean isChannelPage() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initStateView();
        loadData();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.list_refresh_view) {
            loadData();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (currentPagerView != null && currentPagerView.isDataReady()) {
            currentPagerView.reportPageEvent("pgin");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (currentPagerView == null) {
            currentPagerView = findCurrentPagerView();
        }

        if (currentPagerView != null) {
            currentPagerView.reportPageEvent("pgout");
        }
    }

}
