/*
 * Builds a tabbed pager screen: a subclass supplies a layout, a pager adapter and a title for each
 * tag object, then calls initTags once its tags are known. initTags collects the titles, attaches
 * the adapter to the ViewPager, and binds a MagicIndicator tab strip whose title views switch
 * pages when tapped. A page-change listener and the onStart/onStop callbacks share mCurrentPager,
 * so that each switch or stop reports "pgout" for the page being left and each start or switch
 * reports "pgin" for the page being shown. Every touch, click and configuration change is also
 * forwarded to EventCollector.
 */
package com.tencent.qqlivekid.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.viewpager.widget.ViewPager;

import com.android.autosize.utils.AutoSizeUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.game.adapter.BaseReportPagerAdapter;
import com.tencent.qqlivekid.game.view.BaseReportFragment;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.view.indicator.MagicIndicator;
import com.tencent.qqlivekid.view.indicator.ViewPagerHelper;
import com.tencent.qqlivekid.view.indicator.buildins.commonnavigator.CommonNavigator;
import com.tencent.qqlivekid.view.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.tencent.qqlivekid.view.indicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.tencent.qqlivekid.view.indicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.tencent.qqlivekid.view.indicator.buildins.commonnavigator.indicators.WrapPagerIndicator;
import com.tencent.qqlivekid.view.indicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseTagActivity extends BaseListenActivity implements View.OnClickListener {

    /**
     * Set by initViewPager, so it stays null until initTags succeeds; getPageTitle checks for
     * that.
     */
    protected ViewPager mViewPager;

    /**
     * Titles in the same order as mTags, so title i labels tab i and page i.
     */
    protected List<String> mTagList;

    protected BaseReportPagerAdapter mPagerAdapter;

    /**
     * Title text colours and indicator fill colour, read each time a tab view is built; subclasses
     * change them before calling initTags.
     */
    protected int mTextNormalColor = Color.WHITE;
    protected int mTextSelectedColor = Color.WHITE;
    protected int mIndicatorColor = Color.parseColor("#ff950c");

    /**
     * Text size in dp; the width is also in dp and is converted to pixels through getTagTextWidth.
     */
    protected int mTagTextSize = 14;
    protected int mTagTextWidth = 85;
    /**
     * Last page handled by onPageSelected. It starts at 0, so selecting page 0 while already on it
     * reports nothing.
     */
    private int mCurrentPosition = 0;
    /**
     * Page that last received "pgin"; it is filled lazily because no selection event fires for the
     * first page.
     */
    private BaseReportFragment mCurrentPager;
    protected Object[] mTags;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain header_back_view (optional), view_pager and pager_indicator for
        // the later lookups to succeed.
        setContentView(getLayout());
        View backView = findViewById(R.id.header_back_view);
        if (null != backView) {
            backView.setOnClickListener(this);
        }
        // Hook for subclasses, run after the layout and back button are ready.
        initView();
    }

    protected void initView() {

    }

    protected abstract String getTitleFromTag(Object tag);

    /**
     * Returns the title of the current page, or null when the pager is not set up, there are no
     * titles, or the current index is past the end of the list.
     */
    public String getPageTitle() {
        if (mViewPager != null && !Utils.isEmpty(mTagList)) {
            if (mTagList.size() <= mViewPager.getCurrentItem()) {
                return null;
            }
            return mTagList.get(mViewPager.getCurrentItem());
        }
        return null;
    }

    /**
     * Returns false for null or empty input and leaves the pager untouched. For input such as two
     * tags it stores both titles, then builds the pager before the indicator, because the
     * indicator binds to mViewPager and its tab clicks call it.
     */
    protected boolean initTags(Object[] tags) {
        if (tags == null || tags.length <= 0) {
            return false;
        }
        mTags = tags;
        mTagList = new ArrayList<>();
        for (Object tag : tags) {
            mTagList.add(getTitleFromTag(tag));
        }
        initViewPager();
        initIndicator();
        return true;
    }

    protected int getTagTextWidth() {
        return mTagTextWidth;
    }

    protected abstract BaseReportPagerAdapter getPagerAdapter();

    /**
     * The navigator adapter reads mTagList on every call, so its count matches the titles from
     * initTags. A pivot of 0.35 keeps the selected tab about a third of the way across when the
     * strip scrolls.
     */
    private void initIndicator() {
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.pager_indicator);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTagList == null ? 0 : mTagList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(mTagList.get(index));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mTagTextSize);
                // getTagTextWidth is in dp: the default 85 becomes 85 × density pixels.
                simplePagerTitleView.setWidth(AutoSizeUtils.dp2px(BaseTagActivity.this, getTagTextWidth()));
                simplePagerTitleView.setNormalColor(mTextNormalColor);
                simplePagerTitleView.setSelectedColor(mTextSelectedColor);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventCollector.getInstance().onViewClickedBefore(view);
                        mViewPager.setCurrentItem(index);
                        EventCollector.getInstance().onViewClicked(view);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                WrapPagerIndicator indicator = new WrapPagerIndicator(context);
                indicator.setFillColor(mIndicatorColor);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Keeps indicator and pager in step in both directions.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    /**
     * Takes the adapter from the subclass and attaches it. The listener reports only on real page
     * changes.
     */
    private void initViewPager() {
        mPagerAdapter = getPagerAdapter();
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onPageSelected(int position) {
                if (position == mCurrentPosition) {
                    return;
                }
                mCurrentPosition = position;

                // The first page never passes through this method, so it is fetched here before
                // the first switch away from it.
                if (mCurrentPager == null) {
                    mCurrentPager = getFirstPager();
                }

                if (mCurrentPager != null) {
                    mCurrentPager.reportPageEvent("pgout");
                    mCurrentPager.setShowing(false);
                }

                // The adapter decides which fragment is now current; if it returns null, no "pgin"
                // is sent until the next switch.
                mCurrentPager = (mPagerAdapter.getCurrentFragment());

                if (mCurrentPager != null) {
                    mCurrentPager.setShowing(true);
                    mCurrentPager.reportPageEvent("pgin");
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Returns the cached current page, or else asks the adapter for its first fragment and marks
     * it as showing. The result may be null if neither exists.
     */
    private BaseReportFragment getFirstPager() {
        if (null != mCurrentPager) {
            return mCurrentPager;
        }

        if (null != mPagerAdapter) {
            mCurrentPager = mPagerAdapter.getFirstFragment();
            if (null != mCurrentPager) {
                mCurrentPager.setShowing(true);
            }
        }
        return mCurrentPager;
    }

    /**
     * Finds the child view whose hidden layout position equals the current item. If the reflection
     * fails, index stays 0, so only a current item of 0 matches; null is returned when no child
     * matches.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private View getCurrentView() {
        int count = mViewPager.getChildCount();
        for (int i = 0; i < count; i++) {
            View childView = mViewPager.getChildAt(i);
            ViewPager.LayoutParams params = (ViewPager.LayoutParams) childView.getLayoutParams();
            Field position;
            int index = 0;
            try {
                // the page position is not public, so it is read by reflection
                position = params.getClass().getDeclaredField("position");
                position.setAccessible(true);
                index = position.getInt(params);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            if (index == mViewPager.getCurrentItem()) {
                return childView;
            }
        }
        return null;
    }

    protected abstract int getLayout();
    @Override
    protected boolean isShowListenStateView() {
        return true;
    }

    /**
     * Only the header back button closes the screen; the collector calls surround the handling.
     */
    @Override
    public void onClick(View v) {
        EventCollector.getInstance().onViewClickedBefore(v);
        int id = v.getId();
        if (id == R.id.header_back_view) {
            finish();
        }
        EventCollector.getInstance().onViewClicked(v);
    }

    /**
     * Reports "pgout" for the page in view, looking up the first page when no switch has happened
     * yet.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (mCurrentPager == null) {
            mCurrentPager = getFirstPager();
        }
        if (mCurrentPager != null) {
            mCurrentPager.reportPageEvent("pgout");
        }
    }

    /**
     * On the first start mCurrentPager is still null, so nothing is sent. Later starts report
     * "pgin" only if that page already has data.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (mCurrentPager != null && mCurrentPager.hasData()) {
            mCurrentPager.reportPageEvent("pgin");
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }
    /**
     * EventCollector is told about the touch before dispatch and again with the dispatch result.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean result = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, result, false);
        return result;
    }
}
