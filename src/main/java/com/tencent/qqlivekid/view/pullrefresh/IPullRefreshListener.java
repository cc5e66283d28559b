package com.tencent.qqlivekid.view.pullrefresh;

/** Told when the user pulls a list to refresh it. */
public interface IPullRefreshListener {
    void onRefresh();
}
