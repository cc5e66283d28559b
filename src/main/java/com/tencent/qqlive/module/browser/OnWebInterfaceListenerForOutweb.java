package com.tencent.qqlive.module.browser;

import com.tencent.qqlive.h5.IShareCallback;
import com.tencent.qqlive.h5.MoreInfo;
import com.tencent.qqlive.module.kid.jsapi.api.TitleBarActionTextInfo;

/**
 * 开放给外站调用的接口的的监听接口
 */
public interface OnWebInterfaceListenerForOutweb {

    /**
     * 设置分享信息
     */
    void onSetShareInfo(String pic, String title, String desc, String url);

    /**
     * This overload takes a share ID in place of a picture and link, so implementers must handle
     * both forms.
     */
    void onSetShareInfo(String shareID, String title, String desc);

    /**
     * 设置分享通道
     *
     * @param sharePlat 分享渠道
     */
    void onSetShareSource(int sharePlat);

    /**
     * 隐藏或显示设置按钮的响应
     *
     * @param state 显示状态
     */
    void onSetShareState(int state);

    /**
     * 显示分享通知
     *
     * @param state  分享状态
     * @param result 分享结果
     */
    void onShowShareNotifyBar(int state, int result);

    /**
     * vid and title name the video. lastPosition and playedLen are forwarded as given.
     */
    void onTransNotifyValue(int lastPosition, String vid, int playedLen, String title);

    /**
     * 跳过MTT应用场景的导流模块
     */
    void onSkipMttGuide();

    void gotoLoginView();

    /**
     * 使能外站崩溃后操作
     */
    void onCrash();

    /**
     * 安装QB
     */
    void onInstallMtt();

    /**
     * 动态加载网页js
     */
    void onLoadJS(String data);

    /**
     * 设置标题栏右键按钮信息
     */
    void onSetActionTextInfo(TitleBarActionTextInfo info);

    /**
     * 调用底层分享
     */
    void shareTo(IShareCallback callback);

    /**
     * 设置分享信息
     *
     * @param more MoreInfo类对象
     */
    void setShareInfo(MoreInfo more);
}
