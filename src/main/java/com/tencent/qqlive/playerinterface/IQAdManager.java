/*
 * Declares how a video player drives one ad manager. The player starts, pauses, skips, closes and
 * releases the ad, and forwards player, key and touch events to it. It also feeds in
 * configuration, user, video, definition and HLS data, attaches the views the ad draws into, and
 * sets a listener. In return the player can query the ad's status, position and remaining time.
 */
package com.tencent.qqlive.playerinterface;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

/**
 * One player's ad manager, as the video player drives it.
 */
public interface IQAdManager {
    void closeAd(int closeType);

    long getAdCurrentPosition();

    QAdStatus getAdStatus();

    long getRemainTime();

    boolean onKeyEvent(KeyEvent keyEvent);

    void onPlayerEvent(int eventId, int arg1, int arg2, String message, Object obj);

    boolean onTouchEvent(View view, MotionEvent motionEvent);

    boolean pauseAd();

    void releaseAd();

    void setAudioGainRatio(float ratio);

    void setConfigInfo(QAdCommonInfo commonInfo);

    void setEnableClick(boolean enable);

    boolean setOutputMute(boolean mute);

    void setQAdMgrListener(IQAdMgrListener listener);

    void setRealTimeStrategy(Map<String, Object> strategy);

    boolean skipAd(int skipType);

    boolean startAd();

    void updateDefinition(String definition);

    void updateFrameAdViewGroup(ViewGroup viewGroup);

    void updateHLSAdList(List<QAdHLSItem> hlsList);

    void updatePlayerView(ViewGroup view);

    void updateUserInfo(QAdUserInfo userInfo);

    void updateVideoInfo(QAdVideoInfo videoInfo);
}
