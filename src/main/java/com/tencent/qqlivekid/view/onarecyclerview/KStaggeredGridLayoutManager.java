package com.tencent.qqlivekid.view.onarecyclerview;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/** The StaggeredGridLayoutManager that the app's lists and ONARecyclerView are given. */
public class KStaggeredGridLayoutManager extends StaggeredGridLayoutManager {
    public KStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }
}
