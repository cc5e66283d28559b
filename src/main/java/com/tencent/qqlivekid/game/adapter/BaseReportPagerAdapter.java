/*
 * Tracks which page fragment a ViewPager shows, for subclasses that supply BaseReportFragment
 * pages. The pager calls setPrimaryItem on its current page, which moves the previous current
 * fragment into last, stores the new one, and remembers the fragment at position 0.
 */
package com.tencent.qqlivekid.game.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tencent.qqlivekid.game.view.BaseReportFragment;

/**
 * 记录了currentfragment
 */

public abstract class BaseReportPagerAdapter extends FragmentPagerAdapter {

    private BaseReportFragment mCurrentFragment;
    private BaseReportFragment mLastFragment;
    private BaseReportFragment mFirstFragment;

    /**
     * Constructor.
     *
     * @param fm The fragment manager for this adapter.
     */
    public BaseReportPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    public BaseReportFragment getCurrentFragment() {
        return mCurrentFragment;
    }

    public BaseReportFragment getFirstFragment() {
        return mFirstFragment;
    }

    public BaseReportFragment getLastFragment() {
        return mLastFragment;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // setPrimaryItem can run again for the same page, so after such a call the last fragment
        // may equal the current one.
        mLastFragment = mCurrentFragment;
        // Every page object is cast here, so a subclass's getItem must only return
        // BaseReportFragment instances.
        mCurrentFragment = (BaseReportFragment)object;
        if (position == 0) {
            // Page 0 is marked as showing only the first time it becomes primary; later visits to
            // page 0 just refresh mFirstFragment.
            if (mFirstFragment == null) {
                ((BaseReportFragment) object).setShowing(true);
            }
            mFirstFragment = (BaseReportFragment) object;
        }
        super.setPrimaryItem(container, position, object);
    }
}
