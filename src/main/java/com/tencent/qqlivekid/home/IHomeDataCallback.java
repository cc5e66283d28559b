/*
 * Callbacks through which the home data model pushes full or appended lists, error state, refresh
 * progress and reporting to its presenter.
 */
package com.tencent.qqlivekid.home;

import com.tencent.qqlivekid.error.BusinessErrorInfo;
import com.tencent.qqlivekid.home.model.HomeData;

import java.util.List;

public interface IHomeDataCallback {
    void onRefreshComplete();
    void setData(List<HomeData> datas);
    void appendData(List<HomeData> datas);
    void refreshStateView(BusinessErrorInfo businessError);
    void onRefresh();
    void report(List<HomeData> datas);
    void reset();
}
