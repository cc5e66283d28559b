/*
 * Contract through which the ad manager reports each stage of an ad back to the video player:
 * request start, receipt, download, preparation, play and pause, countdowns, clicks, landing views
 * and errors. Nearly every callback names the ad by an int ad type. Only two methods return a
 * value to the ad side: onGetPlayerPosition supplies the player position, and onCustomCommand
 * answers a keyed command.
 */
package com.tencent.qqlive.playerinterface;

import java.util.List;

/**
 * The ad manager's events, told to the video player.
 */
public interface IQAdMgrListener {
    void onAdCompletion(int adType, long requestId);

    void onAdDownloaded(int adType);

    void onAdError(int adType, int lAdType, int errCode, QAdErrorInfo adErrorInfo);

    void onAdPause(int adType, long currentVideoTime);

    void onAdPlaying(int adType, long currentVideoTime);

    void onAdPrepared(int adType, long requestTime);

    void onAdReceived(int adType, long totalTime, List<QAdVideoItem> vids);

    void onAdRequestBegin(int requestId, String userState);

    void onClickSkip(int adType, long currentVideoTime, boolean needShowTipFake, boolean isCopyRightForWarner);

    /**
     * The interface fixes neither the keys nor the types of value and result, so caller and
     * implementer must agree on them key by key.
     */
    Object onCustomCommand(int adType, String key, Object value);

    void onExitFullScreenClick(int adType);

    void onFinishAd(int reportKey);

    void onFullScreenClick(int adType);

    long onGetPlayerPosition();

    void onLandingViewClosed(int adType);

    void onLandingViewWillPresent(int adType);

    void onMidAdCountDown(int adType, long currentVideoTime, long totalTime);

    void onMidAdCountDownCompletion(int adType);

    void onMidAdCountDownStart(int adType, long currentVideoTime, long totalTime);

    void onPauseAdApplied(int adType);

    void onResumeAdApplied(int adType);

    void onReturnClick(int adType, long currentVideoTime);

    void onSwitchScrollAd(int oldIndex, Object selectedItem, Object scrollItem);

    void onWarnerTipClick(int adType);
}
