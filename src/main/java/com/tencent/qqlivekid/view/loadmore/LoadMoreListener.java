package com.tencent.qqlivekid.view.loadmore;

/** Told when a list has scrolled near its end and the next page should load. */
public interface LoadMoreListener {
    void onLoadMore();
}
