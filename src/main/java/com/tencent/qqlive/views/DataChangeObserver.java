package com.tencent.qqlive.views;

import android.database.DataSetObserver;

/**
 * Rebuilds the children of an {@link UnRollListView} when its adapter's data changes.
 */
class DataChangeObserver extends DataSetObserver {
    private final UnRollListView mListView;

    DataChangeObserver(UnRollListView listView) {
        mListView = listView;
    }

    @Override
    public void onChanged() {
        mListView.refreshViews();
    }

    @Override
    public void onInvalidated() {
        mListView.refreshViews();
    }
}
