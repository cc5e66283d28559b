package com.lanvenex.aiagent.base.ui.view;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Supplies the fragments of a {@link TabFragmentContainerView}, one per tab, and tells the
 * container when the tabs change.
 */
public abstract class TabFragmentAdapter {

    private final DataSetObservable mObservable = new DataSetObservable();
    private final FragmentManager mFragmentManager;

    public TabFragmentAdapter(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
    }

    public FragmentManager getFragmentManager() {
        return mFragmentManager;
    }

    public abstract int getCount();

    /** The fragment of the tab at position, shown in container. */
    public abstract Fragment getItem(TabFragmentContainerView container, int position);

    public void notifyDataSetChanged() {
        mObservable.notifyChanged();
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        mObservable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        mObservable.unregisterObserver(observer);
    }
}
