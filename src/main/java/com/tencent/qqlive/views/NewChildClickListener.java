package com.tencent.qqlive.views;

import android.view.View;

/**
 * The click listener of an item view the {@link UnRollListView} has just added.
 */
class NewChildClickListener extends ChildClickListener {
    NewChildClickListener(UnRollListView listView, View itemView, int position) {
        super(listView, itemView, position);
    }
}
