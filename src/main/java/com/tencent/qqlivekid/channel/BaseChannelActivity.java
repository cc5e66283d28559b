/*
 * Base activity for a channel screen that fetches a page of tabs, builds a ViewPager with a tab
 * indicator from them, and reports pgin/pgout for the page being shown. onCreate sets the subclass
 * layout, wires the list state view and calls loadData. The model callback stores the reply, then
 * on the UI thread initTags fills mTagList, creates the pager and indicator once, updates the
 * state view and selects the first page. mCurrentPager is the pager treated as showing, and both
 * page changes and onStop send pgout to it.
 */
package com.tencent.qqlivekid.channel;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.util.LogStringUtil;

import com.android.autosize.utils.AutoSizeUtils;
import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseListenActivity;
import com.tencent.qqlivekid.error.BusinessErrorInfo;
import com.tencent.qqlivekid.home.ErrorLog;
import com.tencent.qqlivekid.net.NetworkUtil;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.GetPageReply;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.PageID;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.Tab;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.view.indicator.MagicIndicator;
import com.tencent.qqlivekid.view.indicator.ViewPagerHelper;
import com.tencent.qqlivekid.view.indicator.buildins.commonnavigator.CommonNavigator;
import com.tencent.qqlivekid.view.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.tencent.qqlivekid.view.indicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.tencent.qqlivekid.view.indicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.tencent.qqlivekid.view.indicator.buildins.commonnavigator.indicators.WrapPagerIndicator;
import com.tencent.qqlivekid.view.indicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.tencent.qqlivekid.vip.PageRequestModel;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseChannelActivity extends BaseListenActivity implements AbstractModel.IModelListener<GetPageReply>, View.OnClickListener {
    private static final String TAG = "BaseChannelActivity";

    /**
     * Each indicator title is this many dp wide, converted to pixels per title; the text size is
     * also given in dp.
     */
    private static final int TAG_TEXT_WIDTH = 85;
    private static final int TAG_TEXT_SIZE = 14;
    private static final int TEXT_NORMAL_COLOR = 0xFFFFFFFF;
    /**
     * Normal and selected colours are the same, so the selected tab is told apart only by the
     * indicator.
     */
    private static final int TEXT_SELECTED_COLOR = 0xFFFFFFFF;
    private static final int INDICATOR_COLOR = Color.parseColor("#ff950c");

    protected ListStateView mListStateView;
    protected CommonNavigator mNavigator;
    protected ViewPager mViewPager;
    protected PagerAdapter mPagerAdapter;
    protected CommonNavigatorAdapter mNavigatorAdapter;
    /**
     * Tab objects in display order; index i matches pager position i, and getTagTitle accepts
     * Module, Tab or String entries.
     */
    protected List<Object> mTagList = new ArrayList<>();

    /**
     * Last successful reply; a failed load keeps it, so the rebuild after a failure uses the
     * previous tabs.
     */
    protected GetPageReply mPageReply;
    private BaseReportPagerView mCurrentPager;
    private PageRequestModel mPageRequestModel;
    /**
     * Set after a failed load and cleared by loadData; refreshStateView gives it priority over
     * every other state.
     */
    private BusinessErrorInfo mBusinessErrorInfo;
    /**
     * Position last handled by onPageSelected; starts at 0 to match the first page, and
     * reselecting the same position is ignored.
     */
    private int mCurrentPosition = 0;

    @Override
    protected boolean isShowListenStateView() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the state view, pager and indicator are looked up by id.
        setContentView(getLayout());
        initListStateView();
        loadData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Sends pgin only when a current pager is already known and has data; before one is
        // resolved nothing is reported.
        if (mCurrentPager != null) {
            if (mCurrentPager.hasData()) {
                mCurrentPager.reportPage("pgin");
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Resolves the pager at position 0 if none is cached, so leaving before any page change
        // still sends pgout.
        if (mCurrentPager == null) {
            mCurrentPager = getCurrentPager();
        }
        if (mCurrentPager != null) {
            mCurrentPager.reportPage("pgout");
        }
    }

    /**
     * Returns the cached pager, or finds the attached child at position 0 and marks it showing; it
     * only looks when the adapter is a CommonPagerAdapter, otherwise it returns null.
     */
    private BaseReportPagerView getCurrentPager() {
        if (mCurrentPager != null) {
            return mCurrentPager;
        }
        if (mPagerAdapter != null && mPagerAdapter instanceof CommonPagerAdapter) {
            View view = getCurrentView(0);
            if (view instanceof BaseReportPagerView) {
                mCurrentPager = (BaseReportPagerView) view;
                mCurrentPager.setmIsShowing(true);
            }
        }
        return mCurrentPager;
    }

    /**
     * Finds the ViewPager child whose layout params hold the given adapter position, read by
     * reflection from the non-public position field; returns null when that page is not among the
     * attached children.
     */
    private View getCurrentView(int index) {
        int childCount = mViewPager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = mViewPager.getChildAt(i);
            ViewPager.LayoutParams layoutParams = (ViewPager.LayoutParams) child.getLayoutParams();
            // If the field cannot be read, position stays 0 and that child matches index 0.
            int position = 0;
            try {
                Field field = layoutParams.getClass().getDeclaredField("position");
                field.setAccessible(true);
                position = field.getInt(layoutParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (position == index) {
                return child;
            }
        }
        return null;
    }

    private String handleTitle(String title) {
        // Swaps one fixed tab title for another display title; all other titles pass through
        // unchanged.
        if ("\u4e3a\u4f60\u63a8\u8350".equals(title)) {
            title = "\u7cbe\u9009\u5185\u5bb9";
        }
        return title;
    }

    /**
     * Title of the selected tab, or null before initTags has created the ViewPager.
     */
    public String getPageTitle() {
        if (mViewPager == null) {
            return null;
        }
        return getTagTitle(mViewPager.getCurrentItem());
    }

    protected abstract PagerAdapter getPagerAdapter();

    protected abstract PageID getPageID();

    protected abstract int getLayout();

    public boolean needToReportPageout() {
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes configuration changes on to the event collector used for reporting.
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    /**
     * ViewPager下面标签的标题
     */
    protected String getTagTitle(int index) {
        String title = null;
        StringBuilder builder;
        // Module titles fall back from the title param to scms_title, then to the module index
        // without handleTitle; e.g. a module with neither param and module_index 2 gives "2".
        // Out-of-range indexes and other entry types fall through to the index-based text below.
        if (index >= 0 && index < mTagList.size()) {
            Object object = mTagList.get(index);
            if (object instanceof com.tencent.qqlivekid.protocol.pb.xqeChannel.Module) {
                com.tencent.qqlivekid.protocol.pb.xqeChannel.Module module = (com.tencent.qqlivekid.protocol.pb.xqeChannel.Module) object;
                title = module.params.get("title");
                if (TextUtils.isEmpty(title)) {
                    title = module.params.get("scms_title");
                }
                if (TextUtils.isEmpty(title)) {
                    builder = new StringBuilder();
                    builder.append(module.module_index);
                    return builder.toString();
                }
                return handleTitle(title);
            } else if (object instanceof Tab) {
                Tab tab = (Tab) object;
                if (TextUtils.isEmpty(tab.tab_name)) {
                    return LogStringUtil.concatIntString(index, "");
                } else {
                    return handleTitle(tab.tab_name);
                }
            } else if (object instanceof String) {
                return handleTitle((String) object);
            }
        }
        return LogStringUtil.concatStringInt("", index);
    }

    protected void initIndicator() {
        // Builds the navigator only once; later calls return at once.
        if (mNavigator != null) return;

        mNavigator = new CommonNavigator(this);
        mNavigator.setScrollPivotX(0.35f);
        mNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reads mTagList live, so the title count follows whatever initTags put there.
                return mTagList == null ? 0 : mTagList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(getTagTitle(index));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TAG_TEXT_SIZE);
                // Fixed title width: 85 dp converted to pixels for the current screen.
                simplePagerTitleView.setWidth(AutoSizeUtils.dp2px(BaseChannelActivity.this, TAG_TEXT_WIDTH));
                simplePagerTitleView.setNormalColor(TEXT_NORMAL_COLOR);
                simplePagerTitleView.setSelectedColor(TEXT_SELECTED_COLOR);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured per title, so each title selects its own page.
                        mViewPager.setCurrentItem(index);
                        EventCollector.getInstance().onViewClicked(v);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                WrapPagerIndicator wrapPagerIndicator = new WrapPagerIndicator(context);
                wrapPagerIndicator.setFillColor(INDICATOR_COLOR);
                return wrapPagerIndicator;
            }
        };
        mNavigator.setAdapter(mNavigatorAdapter);

        MagicIndicator indicator = (MagicIndicator) findViewById(R.id.pager_indicator);
        indicator.setNavigator(mNavigator);
        // Binding needs mViewPager, so initViewPager must run before this.
        ViewPagerHelper.bind(indicator, mViewPager);
    }

    protected void initListStateView() {
        // The layout must contain list_state_view; refresh clicks on it come back to this
        // activity's onClick.
        mListStateView = (ListStateView) findViewById(R.id.list_state_view);
        mListStateView.setOnRefreshListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the refresh view reloads, but every click is still passed to the event collector.
        int id = LogStringUtil.getViewIdAfterClickEvent(view);
        if (id == R.id.list_refresh_view) {
            loadData();
        }
        EventCollector.getInstance().onViewClicked(view);
    }

    protected void loadData() {
        if (mListStateView != null) {
            // The loading state is a view change, so it goes through runOnUiThread, which runs it
            // at once when already on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mListStateView.setLoadingState();
                }
            });
        }
        // Clears the previous error so this load alone decides the next state.
        mBusinessErrorInfo = null;
        // A new model is created and registered for each load instead of reusing the previous one.
        mPageRequestModel = new PageRequestModel();
        mPageRequestModel.setPageID(getPageID());
        mPageRequestModel.register(this);
        mPageRequestModel.loadData();
    }

    @Override
    public void onLoadFinish(AbstractModel model, int errCode, boolean isSuccess, GetPageReply data) {
        // Logs the result code under the model's function name, or under TAG when no model exists.
        ErrorLog.log(mPageRequestModel == null ? TAG : mPageRequestModel.getFunc(), errCode);
        // Only a zero code with data replaces mPageReply; any other result keeps the previous
        // reply and records the error.
        if (errCode == 0 && data != null) {
            mPageReply = data;
        } else {
            mBusinessErrorInfo = new BusinessErrorInfo(errCode, GetPageReply.class);
        }
        // The rebuild touches views, so it is posted to the UI thread; it reads mPageReply, not
        // data, so a failure redraws from the last good reply.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initTags(mPageReply);
            }
        });
    }

    /**
     * 根据所有的栏目重建栏目菜单和ViewPager
     */
    protected void initTags(GetPageReply reply) {
        // With no reply or no tabs, mTagList is left as it was and only the state view is updated.
        if (reply == null) {
            refreshStateView();
            return;
        }
        if (Utils.isEmpty(reply.tabs)) {
            refreshStateView();
            return;
        }
        mTagList.clear();
        if (!Utils.isEmpty(reply.tabs)) {
            mTagList.addAll(reply.tabs);
        }
        // Order matters: the pager must exist before the indicator binds to it, and the adapter
        // before notifyDataSetChanged.
        initViewPager();
        initIndicator();
        mPagerAdapter.notifyDataSetChanged();
        refreshStateView();
        selectPage();
    }

    protected void initViewPager() {
        // Adapter and pager are each created once and kept across reloads.
        if (mPagerAdapter == null) {
            mPagerAdapter = getPagerAdapter();
        }
        if (mViewPager == null) {
            mViewPager = (ViewPager) findViewById(R.id.view_pager);
            mViewPager.setAdapter(mPagerAdapter);
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Ignores a selection of the position already handled.
                    if (position == mCurrentPosition) {
                        return;
                    }
                    mCurrentPosition = position;

                    // Reports pgout for the previous page, then switches to the page now at
                    // position.
                    if (mCurrentPager == null) {
                        mCurrentPager = getCurrentPager();
                    }
                    if (mCurrentPager != null) {
                        mCurrentPager.reportPage("pgout");
                        mCurrentPager.setmIsShowing(false);
                    }

                    // The new page is looked up among attached children; it becomes current, is
                    // marked showing and gets pgin if it has data, but only when a previous pager
                    // was known.
                    View view = getCurrentView(mCurrentPosition);
                    if (view instanceof BaseReportPagerView) {
                        BaseReportPagerView currentPager = (BaseReportPagerView) view;
                        currentPager.setSelected();
                        if (mCurrentPager != null) {
                            mCurrentPager = currentPager;
                            mCurrentPager.setmIsShowing(true);
                            if (mCurrentPager.hasData()) {
                                mCurrentPager.reportPage("pgin");
                            }
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
    }

    protected void selectPage() {
        // After each rebuild the first tab is selected, if there is one.
        if (mPagerAdapter.getCount() > 0) {
            mViewPager.setCurrentItem(0);
        }
    }

    protected void refreshStateView() {
        if (mListStateView == null) {
            return;
        }
        // Priority: a recorded error, then hidden when tabs exist, then empty if the network is
        // up, else network error. E.g. a failed load with old tabs still shows the error view.
        if (mBusinessErrorInfo != null) {
            mListStateView.setNetworkErrorStateWithInfo(mBusinessErrorInfo);
        } else {
            if (mTagList.size() > 0) {
                mListStateView.hideView();
            } else if (NetworkUtil.isNetworkActive()) {
                mListStateView.setEmptyState();
            } else {
                mListStateView.setNetworkErrorState();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The collector sees each event before and after dispatch, the second time with the
        // handled result.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean handled = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, handled, false);
        return handled;
    }
}
