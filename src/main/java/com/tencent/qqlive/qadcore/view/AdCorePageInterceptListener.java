package com.tencent.qqlive.qadcore.view;

import android.graphics.Bitmap;

import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

/**
 * 广告落地页拦截监听器
 */
public interface AdCorePageInterceptListener {
    /**
     * 页面开始加载的回调
     */
    void onPageStarted(String url, Bitmap favicon);

    /**
     * 页面加载完成的回调
     */
    void onPageFinished(String url);

    /**
     * 是否拦截网页请求，在这里做域名过滤
     */
    boolean shouldIntercept(String url);

    /**
     * x5内核，拦截网页请求，用于资源加载
     */
    WebResourceResponse onMttWebInterceptRequest(String url);

    /**
     * 使用系统内核，拦截网页请求，用于资源加载
     */
    android.webkit.WebResourceResponse onSysWebInterceptRequest(String url);
}
