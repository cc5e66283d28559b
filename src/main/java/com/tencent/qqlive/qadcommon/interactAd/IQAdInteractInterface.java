package com.tencent.qqlive.qadcommon.interactAd;

import android.view.ViewGroup;

/**
 * 互动广告業務接口
 */
public interface IQAdInteractInterface {

    /**
     * 用於view的绑定
     * @param container 根视图
     * @param adInfoJsonStr 广告信息json字符串
     */
    void onViewCreated(ViewGroup container, String adInfoJsonStr);

    /**
     * 打开H5落地页
     */
    void onShowH5();

    /**
     * 页面resume
     */
    void onResume();

    /**
     * 页面Destroy
     */
    void onDestroy();

    /**
     * 页面Pause
     */
    void onPause();

}
