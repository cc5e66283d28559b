/*
 * Supplies one pager page per title. For each position it returns either a lazily created data
 * fragment or a lazily created empty placeholder, depending on whether the data fragment reports
 * data. The fragment last returned for each position is recorded in mFragments, so edit-mode
 * changes can reach it. getItemPosition returns POSITION_NONE, so the pager drops its existing
 * pages on notifyDataSetChanged. All three arrays are sized from the title list once, at
 * construction.
 */
package com.tencent.qqlivekid.babycenter.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.tencent.qqlivekid.adapter.BaseFragmentPagerAdapter;
import com.tencent.qqlivekid.babycenter.fragment.BabyCenterFragment;
import com.tencent.qqlivekid.babycenter.fragment.EmptyFragment;
import com.tencent.qqlivekid.fragment.BaseFragment;

import java.util.List;

public class BabyCenterPagerAdapter extends BaseFragmentPagerAdapter {
    private FragmentManager mFragmentManager;
    private BaseBabyCenterAdapter.OnDataChangeListener mOnDataChangeListener;
    /**
     * Indexed by page position, so positions must stay below the title count that was present at
     * construction.
     */
    private BabyCenterFragment[] mHistoryFragments;
    private EmptyFragment[] mEmptyFragments;
    private List<String> mTitleList;
    private boolean mEditMode = false;
    private BaseFragment[] mFragments;

    public BabyCenterPagerAdapter(FragmentManager fm, List<String> titleList) {
        super(fm,titleList);
        mFragmentManager = fm;
        mTitleList = titleList;
        init();
    }

    private void init(){
        mHistoryFragments = new BabyCenterFragment[mTitleList.size()];
        mEmptyFragments = new EmptyFragment[mTitleList.size()];
        mFragments = new BaseFragment[mTitleList.size()];
    }

    public void setmOnDataChangeListener(BaseBabyCenterAdapter.OnDataChangeListener mOnDataChangeListener) {
        this.mOnDataChangeListener = mOnDataChangeListener;
    }

    /**
     * Each position keeps one data fragment and one empty fragment. hasData decides which one is
     * returned.
     */
    @Override
    public Fragment getItem(int position) {
        // The listener is attached only when the fragment is created, so setmOnDataChangeListener
        // must be called before the first getItem for a position.
        if(mHistoryFragments[position] == null) {
            mHistoryFragments[position] = BabyCenterFragment.newInstance(position);
            mHistoryFragments[position].setOnDataChangeListener(mOnDataChangeListener);
        }
        // Edit mode is reapplied every time the data fragment is chosen, so a page that switches
        // from empty to data still gets the current mode.
        if(mHistoryFragments[position].hasData(position)) {
            mHistoryFragments[position].setEditMode(mEditMode);
            mFragments[position] = mHistoryFragments[position];
            return mHistoryFragments[position];
        } else {
            if(mEmptyFragments[position] == null) {
                mEmptyFragments[position] = EmptyFragment.newInstance(position);
                // The empty fragment's type is its page position.
                mEmptyFragments[position].setmType(position);
            }
            mFragments[position] = mEmptyFragments[position];
            return mEmptyFragments[position];
        }
    }

    /**
     * Later getItem calls use the stored mode. It also reaches every data fragment already returned.
     */
    public void setmEditMode(boolean mEditMode) {
        this.mEditMode = mEditMode;
        // Entries are null for positions never requested; the instanceof check skips both nulls
        // and empty fragments.
        for (BaseFragment fragment : mFragments) {
            if (fragment instanceof BabyCenterFragment) {
                ((BabyCenterFragment) fragment).setEditMode(mEditMode);
            }
        }
    }

    @Override
    public int getCount() {
        return mTitleList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
