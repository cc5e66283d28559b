/*
 * Builds one LearnPagerView for each tab of the learn channel pager and switches the current
 * page's showing flag on activity pause and resume. Pages are built lazily by the pager through
 * instantiateItem, which reads the Tab at that position from mTags.
 */
package com.tencent.qqlivekid.channel.learn;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.tencent.qqlivekid.channel.CommonPagerAdapter;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.Tab;

public class LearnPagerAdapter extends CommonPagerAdapter {
    public LearnPagerAdapter(Context context) {
        super(context);
    }

    /**
     * The page adds itself to the container, because instantiateItem only returns it. Page 0 is
     * marked showing only the first time it is built; a later rebuild of page 0 replaces
     * mFirstPager without setting the flag.
     */
    protected LearnPagerView getLearnPagerView(@NonNull ViewGroup container, int position, Object tag) {
        LearnPagerView pagerView = new LearnPagerView(mContext);
        pagerView.setPageID("page_learn_tab_");
        pagerView.setTag(tag, position);
        container.addView(pagerView);
        if (position == 0) {
            if (null == mFirstPager) {
                pagerView.setmIsShowing(true);
            }
            mFirstPager = pagerView;
        }
        return pagerView;
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Tab tag = (Tab) mTags.get(position);
        return getLearnPagerView(container,position,tag );
    }

    /**
     * Nothing happens until mCurrentPager has been set by the base adapter.
     */
    public void onPause() {
        if (null != mCurrentPager) {
            mCurrentPager.setmIsShowing(false);
        }
    }

    public void onResume() {
        if (null != mCurrentPager) {
            mCurrentPager.setmIsShowing(true);
        }
    }
}
