/*
 * Lets a caller start and stop tracking an ad's APK download and read the most recent download
 * state.
 */
package com.tencent.qqlive.qadcommon.action_button;

public interface IActButtonDownloadListener {

    /**
     * 注册广播
     */
    void registerApkDownloadListener();

    /**
     * 解除广播监听
     */
    void unRegisterApkDownloadListener();

    int getDownloadState();
}
