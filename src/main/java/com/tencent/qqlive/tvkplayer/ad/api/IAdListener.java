package com.tencent.qqlive.tvkplayer.ad.api;

import com.tencent.qqlive.tvkplayer.ad.api.model.AdError;
import com.tencent.qqlive.tvkplayer.ad.api.model.AdInfo;

import java.util.HashMap;

/**
 * What the player hears from its ad manager: each ad (pre-roll, mid-roll, pause; the type is the
 * ad manager's play mode) from its request to its end, and the clicks on it.
 */
public interface IAdListener {
    void onPlayerOpenAd(AdInfo adInfo);

    void onAdOpen(int adType, AdInfo adInfo);

    void onAdRequestBegin(int adType, String requestId, AdInfo adInfo);

    void onAdSendCgiRequest(int adType, AdInfo adInfo);

    /** items: the ads' infos by their index in the roll. */
    void onAdReceived(int adType, long duration, HashMap<Integer, Object> items, AdInfo adInfo);

    void onAdCallPlayerOpen(int adType, AdInfo adInfo);

    void onAdLoadFinish(int adType, AdInfo adInfo);

    void onAdPrepared(int adType, long duration, AdInfo adInfo);

    void onAdPlaying(int adType, long played);

    void onAdPaused(int adType, long played);

    void onAdCompletion(int adType, long played);

    void onAdFinished(int adType);

    void onAdDownloaded(int adType);

    void onAdError(int adType, int errorType, int errorCode, AdError error);

    void onAdPlayError(int adType, int errorType, int errorCode, AdError error);

    void onAdPlayInfo(int adType, Object info);

    void onMidAdCountDownStart(int adType, long current, long total);

    void onMidAdCountDown(int adType, long current, long total);

    void onMidAdCountDownCompletion(int adType);

    void onAdReturnClick(int adType, long played);

    void onAdFullScreenClick(int adType);

    void onAdExitFullScreenClick(int adType);

    void onAdWarnerTipClick(int adType);

    void onAdLandingViewWillPresent(int adType);

    void onAdLandingViewClosed(int adType);

    void onAdRequestPauseMainVideo(int adType);

    void onAdRequestResumeMainVideo(int adType);

    void onAdClickSkip(int adType, int level, boolean enabled, boolean muted, int timeout);

    void onAdSwitchScroll(int adType, int time, Object current, Object total);

    Object onCustomCommand(String command, Object param);
}
