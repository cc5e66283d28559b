/*
 * Callbacks from an anchor ad to its host covering receipt, failure, pause and resume, close and
 * destroy, landing page steps, exit from full screen and interactive playback, plus queries for
 * the parent view, the play position and a free-form command. Every method except
 * onInteractAdPlaying carries an int from argument.
 */
package com.tencent.qqlive.mediaad.videoad;

import android.view.ViewGroup;

import com.tencent.qqlive.mediaad.data.ErrorCode;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;

public interface AnchorAdListener {
    void onAnchorAdDestoryed(int from);

    void onAnchorAdClose(int from);

    void onFailed(ErrorCode errorCode, int from);

    void onInteractAdPlaying(int playTime, boolean isAutoPlay);

    void onPauseAdApplied(int from);

    void onResumeAdApplied(int from);

    void onReceiveAd(AdAnchorItem videoAnchorAdInfo, int from);

    /**
     * 响应广告落地页即将展示
     */
    void onLandingViewWillPresent(int from);

    /**
     * 广告落地页展示成功
     */
    void onLandingViewPresented(int from);

    /**
     * 广告落地页关闭
     */
    void onLandingViewClosed(int from);

    ViewGroup getParentView(int from);

    /**
     * 退出全屏点击事件
     */
    void onExitFullScreenClick(int from);

    /**
     * 上报播放位置
     */
    int reportPlayPosition(int from);

    /**
     * 自定义命令，例如与外界交互
     */
    Object onCustomCommand(String cmd, Object param, int from);
}
