/*
 * Shows one fragment at a time from a TabFragmentAdapter inside this frame, with the view's own id
 * as the fragment container. setAdapter, setCurrentItem and the adapter's change notifications all
 * go through setCurrentItemInternal. That method clamps the position, writes it into the
 * fragment's arguments and swaps the fragment through the adapter's FragmentManager. mCurrentItem
 * and mCurrentPosition hold the last selection and are reset when the adapter changes.
 */
package com.lanvenex.aiagent.base.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lanvenex.aiagent.base.log.ALog;

/**
 * 标签页Fragment容器
 */
public class TabFragmentContainerView extends FrameLayout {

    public static final String KEY_SELECT_POSITION = "pos";

    private Fragment mCurrentItem;
    private TabFragmentAdapter mAdapter;
    private int mCurrentPosition;
    /**
     * Re-applies the stored position on every data change, so a shorter list clamps it to the new
     * last index; with zero items nothing changes.
     */
    private DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            setCurrentItemInternal(mCurrentPosition);
        }
    };

    public TabFragmentContainerView(@NonNull Context context) {
        super(context);
    }

    public TabFragmentContainerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TabFragmentContainerView(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public TabFragmentContainerView(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void clearCurrentItem() {
        if (mAdapter != null && mCurrentItem != null) {
            mAdapter.getFragmentManager().beginTransaction().remove(mCurrentItem).commitAllowingStateLoss();
        }
        // Position is reset to 0 even when there was no adapter or no shown fragment to remove.
        mCurrentPosition = 0;
        mCurrentItem = null;
    }

    private void setCurrentItemInternal(int position) {
        // Without an adapter or with zero items this does nothing and keeps the previous
        // selection.
        if (mAdapter != null && mAdapter.getCount() > 0) {
            // Out-of-range positions are clamped: with 3 items, 5 becomes 2 and -1 becomes 0.
            if (position < 0) {
                position = 0;
            } else if (position >= mAdapter.getCount()) {
                position = mAdapter.getCount() - 1;
            }

            Fragment fragment = mAdapter.getItem(this, position);
            // Existing arguments are updated in place so their other keys survive.
            if (fragment.getArguments() != null) {
                fragment.getArguments().putInt(KEY_SELECT_POSITION, position);
            } else {
                Bundle args = new Bundle();
                args.putInt(KEY_SELECT_POSITION, position);
                fragment.setArguments(args);
            }
            if (mCurrentItem == null) {
                // replace() targets getId(), so this view needs an id the FragmentManager can
                // find; commitAllowingStateLoss lets the change run even after state is saved.
                mAdapter.getFragmentManager().beginTransaction().replace(getId(), fragment).commitAllowingStateLoss();
            } else if (mCurrentItem != fragment) {
                try {
                    mAdapter.getFragmentManager().beginTransaction().replace(getId(), fragment).commitAllowingStateLoss();
                } catch (IllegalStateException e) {
                    ALog.e("TabFragmentContainerView", "replace fragment error: " + e);
                }
            }
            // Recorded whether or not the replace above threw.
            mCurrentPosition = position;
            mCurrentItem = fragment;
        }
    }

    public Fragment getCurrentItem() {
        return mCurrentItem;
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    /**
     * Clamps like setCurrentItemInternal but only returns the fragment without showing it; null
     * with no adapter or no items.
     */
    public Fragment getFragment(int position) {
        if (mAdapter != null && mAdapter.getCount() > 0) {
            if (position < 0) {
                position = 0;
            } else if (position >= mAdapter.getCount()) {
                position = mAdapter.getCount() - 1;
            }
            return mAdapter.getItem(this, position);
        }
        return null;
    }

    public void setAdapter(TabFragmentAdapter adapter) {
        setAdapter(adapter, 0);
    }

    public void setCurrentItem(int position) {
        setCurrentItemInternal(position);
    }

    public void setAdapter(TabFragmentAdapter adapter, int currentPosition) {
        // The old adapter is unobserved and its fragment removed before the swap, and the new one
        // is observed only after its first selection.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataSetObserver);
            clearCurrentItem();
        }

        mAdapter = adapter;

        if (mAdapter != null) {
            setCurrentItemInternal(currentPosition);
            mAdapter.registerDataSetObserver(mDataSetObserver);
        }
    }
}
