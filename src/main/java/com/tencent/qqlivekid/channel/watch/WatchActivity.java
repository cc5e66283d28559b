/*
 * Hosts the watch channel as tabs in a view pager, and can be opened with a feed item that should
 * land on the short-video tab. The show helpers put that item in the intent, and parseIntent reads
 * it back. getPagerAdapter hands the item and the tab list to a WatchPagerAdapter, and selectPage
 * moves the pager to the tab whose id matches the feeds tag. Resume and pause are passed to the
 * adapter so the current page knows whether it is showing. Touch, click, result, new-intent and
 * configuration callbacks also go to reporting and monitoring hooks.
 */
package com.tencent.qqlivekid.channel.watch;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;

import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.channel.BaseChannelActivity;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.Item;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.PageID;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.Tab;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.view.CustomTextView;
import com.tencent.qqlivekid.vip.AidUtil;

public class WatchActivity extends BaseChannelActivity implements View.OnClickListener {

    private View mHeaderBackView;
    private Item mJumpItem;
    /**
     * Tab id of the short-video feeds tab; getFeedsTagIndex compares each tab's tab_id against it.
     */
    private static final String FEEDS_TAG_ID = "xqe_short_video";
    /**
     * Intent extra key that show(Context, Item) writes and parseIntent reads back.
     */
    private static final String FEEDS_ITEM = "feeds_item";

    public static void show(Context context) {
        Intent intent = new Intent(context, WatchActivity.class);
        context.startActivity(intent);
    }

    /**
     * Opening with an item makes selectPage switch to the short-video tab instead of the base
     * class's default choice.
     */
    public static void show(Context context, Item item) {
        Intent intent = new Intent(context, WatchActivity.class);
        intent.putExtra(FEEDS_ITEM, item);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // parseIntent runs before super.onCreate, so mJumpItem is already set if base-class setup
        // builds the adapter. initView runs afterwards because the views it looks up come from the
        // layout given by getLayout.
        parseIntent();
        super.onCreate(savedInstanceState);
        initView();
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // mJumpItem stays null when the activity was opened by show(Context) or the extra
                // is absent, and selectPage then takes the normal path.
                mJumpItem = (Item)bundle.get(FEEDS_ITEM);
            }
        }
    }

    private void initView() {
        mHeaderBackView = findViewById(R.id.header_back_view);
        mHeaderBackView.setOnClickListener(this);
        CustomTextView tvTitle = findViewById(R.id.title);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.home_channel_watch);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AidUtil.getInstance().setSecondFrom("3015");
        // The adapter is created by the base class, so it may still be null here. The cast relies
        // on it coming from getPagerAdapter.
        if (mPagerAdapter != null) {
            ((WatchPagerAdapter)mPagerAdapter).onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mPagerAdapter != null) {
            ((WatchPagerAdapter)mPagerAdapter).onPause();
        }
    }

    @Override
    protected PagerAdapter getPagerAdapter() {
        // The jump item must be set before any page is instantiated. The adapter passes it to each
        // FeedsPagerView and uses it to decide which page shows first.
        WatchPagerAdapter adapter = new WatchPagerAdapter(this);
        adapter.setJumpItem(mJumpItem);
        adapter.setTags(mTagList);
        return adapter;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_watch;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The back button finishes the activity, but the click still goes on to the base handler
        // and the click reporter.
        if (id == R.id.header_back_view) {
            finish();
        }
        super.onClick(v);
        EventCollector.getInstance().onViewClicked(v);
    }

    @Override
    protected boolean isShowListenStateView() {
        return true;
    }

    @Override
    protected void initListStateView() {
        super.initListStateView();
        // The base class creates the list state view, and it is hidden straight away.
        mListStateView.hideView();
    }

    /**
     * getChannelID and getChannelId return the same id; change both together.
     */
    protected String getChannelID() {
        return "110832";
    }

    @Override
    public String getChannelId() {
        return "110832";
    }

    @Override
    protected PageID getPageID() {
        return PageID.PageIDHaveALook;
    }

    @Override
    public String getPageId() {
        // No page id is reported while the title is empty. Otherwise the id is the prefix plus the
        // title, so a title "abc" gives "page_watch_tab_abc".
        if (TextUtils.isEmpty(getPageTitle())) {
            return null;
        }
        return new StringBuilder("page_watch_tab_").append(getPageTitle()).toString();

    }

    @Override
    public String getModId() {
        return "watch_page_content";
    }

    @Override
    public boolean needBaseToReportPage() {
        return false;
    }

    @Override
    protected void selectPage() {
        // 有跳转条目时，选中短视频tab
        if (mJumpItem != null) {
            // The adapter learns the jump index before the pager moves, so pages instantiated at
            // that position see it. With no feeds tab the index is 0, and the first tab becomes
            // the jump target.
            int index = getFeedsTagIndex();
            ((WatchPagerAdapter)mPagerAdapter).updateJumpIndex(index);
            // The pager moves only if the adapter has a page at that index; otherwise it stays
            // where it is.
            if (mPagerAdapter.getCount() > index) {
                mViewPager.setCurrentItem(index);
            }
        } else {
            super.selectPage();
        }
    }

    /**
     * Returns the position of the first Tab whose tab_id equals FEEDS_TAG_ID and skips entries
     * that are not Tab. A null or empty list, or no match, gives 0; tabs [a, xqe_short_video] give
     * 1.
     */
    private int getFeedsTagIndex() {
        if (Utils.isEmpty(mTagList)) {
            return 0;
        }
        for (int i = 0; i < mTagList.size(); i++) {
            Object object = mTagList.get(i);
            if (object instanceof Tab) {
                Tab tag = (Tab) object;
                if (TextUtils.equals(tag.tab_id, FEEDS_TAG_ID)) {
                    return i;
                }
            }
        }
        return 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The monitor hook sees the result before the base class handles it.
        MethodMonitor.beforeActivityOnResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        MethodMonitor.beforeActivityOnNewIntent(this, intent);
        super.onNewIntent(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
                // Reported twice, before and after the base dispatch; the second call carries
                // whether the event was consumed.
                EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, false, true);
        boolean result = super.dispatchTouchEvent(event);
                EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, result, false);
        return result;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
                EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }
}
