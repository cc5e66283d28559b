/*
 * Supplies ViewPager pages as fragments held in a key-based cache, and batches their adds and
 * removals into one transaction. instantiateItem and destroyItem open the transaction on demand,
 * and finishUpdate commits it. setPrimaryItem switches menu visibility and the user-visible hint
 * so that only the current page is marked visible. Subclasses provide a key and a fragment for
 * each position.
 */
package com.tencent.qqlivekid.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import com.tencent.qqlive.qqlivelog.QQLiveLog;

import java.util.HashMap;

public abstract class BaseTagPagerAdapter extends PagerAdapter {
    /**
     * Maps getFragmentKey values to live fragments; a fragment whose key is empty is never stored
     * here.
     */
    protected HashMap<String, Fragment> mFragmentCache = new HashMap<>();
    private FragmentTransaction mCurTransaction = null;
    private FragmentManager mFragmentManager;

    protected Fragment mPrimaryItem;

    public BaseTagPagerAdapter(FragmentManager fm) {
        mFragmentManager = fm;
    }

    @Override
    public void startUpdate(ViewGroup container) {
    }

    public abstract String getFragmentKey(int position);

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;

        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        // Removes the fragment by value, so a later instantiateItem for the same key builds a new
        // fragment instead of returning the removed one.
        mFragmentCache.values().remove(object);
        mCurTransaction.remove(fragment);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        try {
            if (mCurTransaction != null) {
                // Commits with state loss allowed and runs the transaction at once, so the pager
                // can find the new fragments' views; any exception is swallowed and the finally
                // block still clears the transaction.
                mCurTransaction.commitAllowingStateLoss();
                mCurTransaction = null;
                mFragmentManager.executePendingTransactions();
            }
        } catch (Exception ignored) {
        } finally {
            mCurTransaction = null;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A null key is treated as empty, which means that page's fragment is created again each
        // time instead of being cached.
        String key = getFragmentKey(position) == null ? "" : getFragmentKey(position);

        Fragment fragment = mFragmentCache.get(key);
        // A cached fragment is returned as it is and is not added to the transaction again.
        if (fragment != null) {
            return fragment;
        }

        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }

        fragment = getItem(position);
        if (fragment != null) {
            // New pages start hidden; setPrimaryItem turns on only the page being shown.
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
            if (!TextUtils.isEmpty(key)) {
                mFragmentCache.put(key, fragment);
            }
            mCurTransaction.add(container.getId(), fragment);
        }

        return fragment;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;

        // Acts only when the primary page changes, and hides the previous page before showing the
        // new one.
        if (fragment != mPrimaryItem) {
            if (mPrimaryItem != null) {
                mPrimaryItem.setMenuVisibility(false);
                mPrimaryItem.setUserVisibleHint(false);
            }

            if (fragment != null) {
                try {
                    fragment.setMenuVisibility(true);
                    fragment.setUserVisibleHint(true);
                } catch (Exception e) {
                    QQLiveLog.e("CacheFragmentPagerAdapter", e);
                }
            }
            mPrimaryItem = fragment;
        }
    }

    public abstract Fragment getItem(int position);
}
