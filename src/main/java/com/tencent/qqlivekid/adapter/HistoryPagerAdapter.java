/*
 * Gives each title a tab whose fragment is either a HistoryFragment or, when that fragment says it
 * should not handle its position, an EmptyFragment of the same type. Fragments are created on
 * demand and kept in per-position arrays. getItemPosition returns POSITION_NONE, so each data-set
 * change makes the pager call getItem again and switch between the two fragments.
 */
package com.tencent.qqlivekid.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.tencent.qqlivekid.fragment.BaseFragment;
import com.tencent.qqlivekid.fragment.EmptyFragment;
import com.tencent.qqlivekid.fragment.HistoryFragment;

import java.util.List;

public class HistoryPagerAdapter extends BaseFragmentPagerAdapter {
    private List<String> mTitles;
    private EmptyFragment[] mEmptyFragments;
    private HistoryFragment[] mHistoryFragments;
    private BaseFragment[] mFragments;
    private boolean mDeleteMode;
    private HistoryAdapter.DataChangeListener dataChangeListener;

    public HistoryPagerAdapter(FragmentManager fm, List<String> titles) {
        super(fm, titles);
        mTitles = titles;
        // All three arrays are indexed by tab position and sized to the title list.
        mEmptyFragments = new EmptyFragment[titles.size()];
        mHistoryFragments = new HistoryFragment[titles.size()];
        mFragments = new BaseFragment[titles.size()];
    }

    @Override
    public int getCount() {
        return mTitles.size();
    }

    @Override
    public Fragment getItem(int position) {
        if (mHistoryFragments[position] == null) {
            mHistoryFragments[position] = HistoryFragment.newInstance(position);
            mHistoryFragments[position].setItemListener(dataChangeListener);
        }

        // The HistoryFragment is created even when the empty page is shown, because
        // shouldHandleItem is asked of it.
        if (!mHistoryFragments[position].shouldHandleItem(position)) {
            if (mEmptyFragments[position] == null) {
                mEmptyFragments[position] = EmptyFragment.newInstance(position);
                mEmptyFragments[position].setType(position);
            }
            mFragments[position] = mEmptyFragments[position];

            return mEmptyFragments[position];
        } else {
            // The history page receives the current delete mode each time it is handed out.
            mHistoryFragments[position].setEditable(mDeleteMode);
            mFragments[position] = mHistoryFragments[position];

            return mHistoryFragments[position];
        }
    }

    @Override
    public int getItemPosition(Object object){
        return POSITION_NONE;
    }
}
