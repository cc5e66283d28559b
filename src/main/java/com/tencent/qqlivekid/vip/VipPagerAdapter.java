/*
 * Creates one pager page per Tab in mTags: tabs of type TabTypeVIPLightBoat get a
 * VipGamePagerView, and all other tabs get a VipPagerView. Each page is handed its tab, added to
 * the container and returned as the page key. A page at position 0 becomes mFirstPager and is
 * marked showing when no first page existed yet.
 */
package com.tencent.qqlivekid.vip;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.util.LogStringUtil;

import com.tencent.qqlivekid.channel.CommonPagerAdapter;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.Tab;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.TabType;

public class VipPagerAdapter extends CommonPagerAdapter {
    public VipPagerAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Tab tab = (Tab) mTags.get(position);
        if (tab.tab_type== TabType.TabTypeVIPLightBoat) {
            return getVipGamePagerView(container, position, tab);
        } else {
            return getVipPagerView(container, position, tab);
        }
    }

    private VipGamePagerView getVipGamePagerView(@NonNull ViewGroup container, int position, Tab tab) {
        VipGamePagerView pagerView = new VipGamePagerView(mContext);
        // On VipGamePagerView, setTag starts the network load immediately.
        pagerView.setTag(tab);
        container.addView(pagerView);
        // Only the first page created for position 0 is marked showing; a later re-creation
        // replaces mFirstPager without being marked.
        if (position == 0) {
            if (mFirstPager == null) {
                pagerView.setmIsShowing(true);
            }
            mFirstPager = pagerView;
        }
        return pagerView;
    }

    private VipPagerView getVipPagerView(@NonNull ViewGroup container, int position, Tab tab) {
        VipPagerView pagerView = new VipPagerView(mContext);
        pagerView.setTag(tab, position);
        container.addView(pagerView);
        if (position == 0) {
            if (mFirstPager == null) {
                pagerView.setmIsShowing(true);
            }
            mFirstPager = pagerView;
        }
        return pagerView;
    }

    /**
     * Like the activity's version, but with no range check: an unnamed tab at position 3 falls
     * back to text built from 3.
     */
    @Override
    protected String getTagTitle(int position) {
        Tab tab = (Tab) mTags.get(position);
        if (TextUtils.isEmpty(tab.tab_name)) {
            return LogStringUtil.concatIntString(position, "");
        }
        return tab.tab_name;
    }
}
