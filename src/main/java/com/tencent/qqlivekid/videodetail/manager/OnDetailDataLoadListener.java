package com.tencent.qqlivekid.videodetail.manager;

import com.tencent.qqlivekid.theme.viewdata.ViewData;

import java.util.List;

/**
 * Callback for detail data. isFirstPage tells which page a result or error belongs to.
 */
public interface OnDetailDataLoadListener {
    /**
     *
     * @param isFirstPage 是否首页
     * @param datas  ViewData列表
     */
    void onDataLoadFinish(boolean isFirstPage,List<ViewData> datas);

    /**
     * 加载失败
     * @param isFirstPage 是否首页
     * @param errorCode
     */
    void onDataLoadError(boolean isFirstPage,int errorCode);
}
