/*
 * Builds one GamePagerFragment per tag for a ViewPager, passing the game type from setGameType and
 * titling each page with the tag's name. setTags replaces the list and refreshes the pager.
 * setGameType should be called before tags arrive, because getItem reads mGameType only when a
 * fragment is created.
 */
package com.tencent.qqlivekid.game.adapter;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.tencent.qqlivekid.game.view.GamePagerFragment;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.Tag;

import java.util.List;

public class GamePagerAdapter extends BaseReportPagerAdapter {

    private final FragmentManager mFragmentManager;
    private final Context mContext;
    private List<Tag> mTags;
    private int mGameType;

    /**
     * Constructor.
     *
     * @param fm The fragment manager for this adapter.
     */
    public GamePagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        mFragmentManager = fm;
        mContext = context;
    }

    @Override
    public int getCount() {
        // There are no pages while Utils.isEmpty reports the tags empty, so getItem and
        // getPageTitle index mTags only after setTags has supplied a list.
        if (Utils.isEmpty(mTags)) {
            return 0;
        }
        return mTags.size();
    }

    @Override
    public Fragment getItem(int position) {
        Tag tag = mTags.get(position);
        GamePagerFragment fragment = GamePagerFragment.newInstance(mGameType, tag);
        fragment.setTag(tag);
        return fragment;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTags.get(position).name;
    }

    public void setGameType(int gameType) {
        mGameType = gameType;
    }

    public void setTags(List<Tag> tags) {
        mTags = tags;
        notifyDataSetChanged();
    }
}
