/*
 * Wraps a ThemeModListView and its TimeLineAdapter. initView and then initAdapter must run before
 * fillData, which otherwise does nothing.
 */
package com.tencent.qqlivekid.finger.work;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlivekid.theme.view.list.ThemeModListView;
import com.tencent.qqlivekid.theme.viewdata.ViewData;

import java.util.List;

public class TimeLineView {

    private TimeLineAdapter mListAdapter;
    private ThemeModListView mListView;

    public void initView(ThemeModListView listView) {
        if (listView == null) {
            return;
        }
        mListView = listView;

    }

    /**
     * Without a list view or its RecyclerView, no adapter is created, and later fillData calls
     * have no effect.
     */
    public void initAdapter() {
        if (mListView == null) {
            return;
        }

        RecyclerView recyclerView = mListView.getRefreshableView();
        if (recyclerView != null) {
            mListAdapter = new TimeLineAdapter(recyclerView);
            mListView.setListAdapter(mListAdapter, 1);
        }
    }

    public void fillData(List<ViewData> timeLineData) {
        if (mListAdapter != null) {
            mListAdapter.setData(timeLineData);
        }
    }


    public void onDestroy() {
        if (mListAdapter != null) {
            mListAdapter.setActionListener(null);
        }
    }
}
