package com.tencent.ads.view;

import com.tencent.ads.data.AdTickerInfo;
import com.tencent.ads.data.AdVideoItem;

import java.util.ArrayList;

/**
 * The player's side of an ad: it is told what the ad needs (its video items, failures, clicks,
 * landing pages) and answers the play position and the device.
 */
public interface AdListener {
    /** The play position of the ad video, in ms. */
    int reportPlayPosition();

    /** The device type the player runs on. */
    int getDevice();

    void onReceiveAd(AdVideoItem[] adVideoItems, int adType);

    void onReceiveAdSelector(int adSelectorCount);

    void onFailed(ErrorCode errorCode);

    void onGetTickerInfoList(ArrayList<AdTickerInfo> tickerInfoList);

    void onSkipAdClicked();

    void onForceSkipAd(boolean isCountDownFinished);

    void onReturnClicked();

    void onFullScreenClicked();

    void onWarnerTipClick();

    void onPauseApplied();

    void onResumeApplied();

    void onSeekAd(int position);

    void onVolumnChange(float volume);

    void onIvbDestoryed();

    void onLandingViewWillPresent();

    void onLandingViewPresented();

    void onLandingViewClosed();

    /** A command the player may answer (e.g. "IS_RICHMEDIA_VIDEO_PLAYING"); checked for by reflection. */
    Object onCustomCommand(String command, Object value);
}
