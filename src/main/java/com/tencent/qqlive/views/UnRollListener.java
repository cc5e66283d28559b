package com.tencent.qqlive.views;

import android.view.View;

/**
 * Told when an item view of an {@link UnRollListView} is clicked.
 */
public interface UnRollListener {
    void onItemClick(View view, int position);
}
