/*
 * Feeds two kinds of InteractiveTheaterFragment to a ViewPager. The tag strings only decide how
 * many pages exist and what each page is titled. Page 0 gets TheaterAB and every later page gets
 * TheaterDotting, so with three tags, pages 1 and 2 both show Dotting.
 */
package com.tencent.qqlivekid.game.adapter;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.tencent.qqlivekid.game.view.InteractiveTheaterFragment;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.TheaterType;

import java.util.List;

public class InteractiveTheaterPagerAdapter extends BaseReportPagerAdapter {

    private FragmentManager mFragmentManager;
    private List<String> mTags;
    private Context mContext;

    /**
     * Constructor.
     *
     * @param fm The fragment manager for this adapter.
     */
    public InteractiveTheaterPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        mFragmentManager = fm;
        mContext = context;
    }

    @Override
    public int getCount() {
        // There are no pages while Utils.isEmpty reports the tags empty; setTags replaces them and
        // refreshes the pager.
        if (Utils.isEmpty(mTags)) {
            return 0;
        }
        return mTags.size();
    }

    @Override
    public InteractiveTheaterFragment getItem(int position) {
        // The type comes from the position alone, so reordering the tags changes the titles but
        // not the page content.
        TheaterType type = position == 0 ? TheaterType.TheaterAB : TheaterType.TheaterDotting;
        InteractiveTheaterFragment fragment = InteractiveTheaterFragment.newInstance(type.getValue());
        return fragment;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTags.get(position);
    }

    public void setTags(List<String> tags) {
        mTags = tags;
        notifyDataSetChanged();
    }
}
