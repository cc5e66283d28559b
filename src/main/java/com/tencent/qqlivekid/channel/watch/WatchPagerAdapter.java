/*
 * Builds the page view for each tab of the watch pager. Short-video tabs get a FeedsPagerView that
 * also receives the jump item, and every other tab gets a WatchPagerView. mJumpItem and
 * mJumpIndex, the latter set by the activity through updateJumpIndex, decide which newly created
 * page becomes mFirstPager and is marked as showing. onResume and onPause switch the showing flag
 * of the current page.
 */
package com.tencent.qqlivekid.channel.watch;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.tencent.qqlivekid.channel.BaseReportPagerView;
import com.tencent.qqlivekid.channel.CommonPagerAdapter;
import com.tencent.qqlivekid.channel.feeds.FeedsPagerView;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.Item;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.Tab;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.TabType;

public class WatchPagerAdapter extends CommonPagerAdapter {

    private Item mJumpItem;
    /**
     * -1 matches no position, so until updateJumpIndex is called no feeds page counts as the jump
     * target.
     */
    private int mJumpIndex = -1;

    public WatchPagerAdapter(Context context) {
        super(context);
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Entries in mTags are cast to Tab, and position indexes the list passed to setTags.
        Tab tag = (Tab) mTags.get(position);
        if (tag.tab_type == TabType.TabTypeShortVideo) {
            return getFeedsPagerView(container, position, tag);
        }
        return getWatchPagerView(container, position, tag);
    }

    protected FeedsPagerView getFeedsPagerView(@NonNull ViewGroup container, int position, Object tag) {
        FeedsPagerView pagerView = new FeedsPagerView(mContext);
        pagerView.setTag(tag);
        container.addView(pagerView);
        pagerView.setJumpItem(mJumpItem);
        // Only the first page created at the jump index is marked showing and loaded. A later page
        // at the same index replaces mFirstPager without being shown or loaded.
        if (position == mJumpIndex) {
            // jumpIndex就是短视频所在位置
            // 第一个显示的去显示，设置正常状态
            if (mFirstPager == null) {
                pagerView.setmIsShowing(true);
                pagerView.loadData();
            }
            mFirstPager = pagerView;
        }
        return pagerView;
    }

    protected WatchPagerView getWatchPagerView(@NonNull ViewGroup container, int position, Object tag) {
        WatchPagerView pagerView = new WatchPagerView(mContext);
        pagerView.setPageID("page_watch_tab_");
        pagerView.setTag(tag, position);
        container.addView(pagerView);
        // With no jump item every WatchPagerView qualifies. The one created while mFirstPager is
        // null is shown, and later ones only take over mFirstPager.
        if (mJumpItem == null || position == mJumpIndex) {
            if (mFirstPager == null) {
                pagerView.setmIsShowing(true);
            }
            mFirstPager = pagerView;
        }
        return pagerView;
    }

    public void setJumpItem(Item jumpItem) {
        mJumpItem = jumpItem;
    }

    public void onResume() {
        if (mCurrentPager != null) {
            mCurrentPager.setmIsShowing(true);
        }
    }

    public void onPause() {
        if (mCurrentPager != null) {
            mCurrentPager.setmIsShowing(false);
        }
    }

    public void updateJumpIndex(int index) {
        mJumpIndex = index;
    }
}
