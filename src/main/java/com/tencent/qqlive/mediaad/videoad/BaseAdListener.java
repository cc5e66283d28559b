/*
 * Callbacks from a video ad to its host: received ad items, pause, resume, seek, failure, volume,
 * landing page steps, clicks on full screen, warner tip, skip, return and VIP page, forced skip
 * and closing. getDevice and reportPlayPosition instead return values the ad side asks for, and
 * onCustomCommand carries any other command with a result.
 */
package com.tencent.qqlive.mediaad.videoad;

import androidx.annotation.NonNull;

import com.tencent.qqlive.mediaad.data.AdVideoItemWrapper;
import com.tencent.qqlive.mediaad.data.ErrorCode;

public interface BaseAdListener {
    void onReceiveAd(@NonNull AdVideoItemWrapper[] adVideoItemWrapper, int from);

    int getDevice();


    void onPauseApplied();

    void onResumeApplied();

    void onSeekAd(int adShowTime);

    void onFailed(ErrorCode errorCode);

    void onVolumnChange(float volume);

    /**
     * 广告即将展示落地页
     */
    void onLandingViewWillPresent();

    void onLandingViewPresented();

    void onLandingViewClosed();

    /**
     * 广告落地页展示失败
     */
    void onLandingViewFail();

    void onFullScreenClicked();

    void onWarnerTipClick();

    /**
     * 点击了跳过广告
     */
    void onSkipAdClicked();

    void onForceSkipAd(boolean isForceSkip);

    /**
     * 广告关闭
     */
    void onAdClosed();

    /**
     * 点击返回
     */
    void onReturnClicked();

    /**
     * 进入vip页面点击监听
     */
    void onEnterVipPageClick();

    /**
     * 上报播放位置
     */
    int reportPlayPosition();

    /**
     * 自定义命令，例如与外界交互
     */
    Object onCustomCommand(String cmd, Object param);
}
