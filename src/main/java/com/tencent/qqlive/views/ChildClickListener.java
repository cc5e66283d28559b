package com.tencent.qqlive.views;

import android.view.View;

/**
 * Hands a click on the item view at a position of an {@link UnRollListView} to its listener.
 */
class ChildClickListener implements View.OnClickListener {
    private final UnRollListView mListView;
    private final View mItemView;
    private final int mPosition;

    ChildClickListener(UnRollListView listView, View itemView, int position) {
        mListView = listView;
        mItemView = itemView;
        mPosition = position;
    }

    @Override
    public void onClick(View v) {
        if (mListView.listener != null) {
            mListView.listener.onItemClick(mItemView, mPosition);
        }
    }
}
