package com.tencent.qqlive.tvkplayer.ad.api;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.qqlive.tvkplayer.ad.api.model.AdPlayerState;
import com.tencent.qqlive.tvkplayer.api.ITVKVideoViewBase;
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.tvkplayer.common.PlayerMessage;

/**
 * The player's ad manager: it hears the player's events (open, prepared, progress, stop...), asks
 * for the ads they call for and plays them on the player's view, telling the player through its
 * IAdListener. The player's front (TVKAdManager) and the managers behind it (RealAdManager,
 * EmptyAdManager) name several calls in two ways: each name's default calls the other, and every
 * manager implements one of the two.
 */
public interface IAdManager {
    boolean pauseAd();

    boolean skipAd();

    void closeAd(int reason);

    void release();

    boolean isAdPaused();

    int getAdType2();

    void setUserInfo(TVKUserInfo userInfo);

    boolean onTouchEvent(View view, MotionEvent event);

    boolean onKeyEvent(KeyEvent event);

    default void sendPlayerEvent(int eventId, int param1, int param2, String param3, Object param4) {
        onPlayerEvent(eventId, param1, param2, param3, param4);
    }

    default void onPlayerEvent(int eventId, int param1, int param2, String param3, Object param4) {
        sendPlayerEvent(eventId, param1, param2, param3, param4);
    }

    default void setPlayerMessage(PlayerMessage message) {
        setListener(message);
    }

    default void setListener(PlayerMessage message) {
        setPlayerMessage(message);
    }

    default AdPlayerState startAd() {
        start();
        return getAdPlayerState();
    }

    default void start() {
        startAd();
    }

    /** Ends the current video's ads (the player stops). */
    default void reset() {
        stop();
    }

    default void stop() {
        reset();
    }

    default boolean isAdRunning() {
        return isAdPlaying();
    }

    default boolean isAdPlaying() {
        return isAdRunning();
    }

    default long getAdCurrentPosition() {
        return getCurrentPosition();
    }

    default long getCurrentPosition() {
        return getAdCurrentPosition();
    }

    default long getRemainTime(int adType) {
        return getPosition(adType);
    }

    default long getPosition(int adType) {
        return getRemainTime(adType);
    }

    default Object getAdStatus() {
        return getAdInfo();
    }

    default Object getAdInfo() {
        return getAdStatus();
    }

    default int getAdStateCode() {
        return getState();
    }

    default int getState() {
        return getAdStateCode();
    }

    default void updatePlayerView(ITVKVideoViewBase view) {
        setVideoView(view);
    }

    default void setVideoView(ITVKVideoViewBase view) {
        updatePlayerView(view);
    }

    default void setOutputMute(boolean mute) {
        setMute(mute);
    }

    default void setMute(boolean mute) {
        setOutputMute(mute);
    }

    default void setAudioGainRatio(float ratio) {
        setVolume(ratio);
    }

    default void setVolume(float volume) {
        setAudioGainRatio(volume);
    }

    default void onRealTimeInfoChange(int type, Object value) {
        invokeOption(type, value);
    }

    default void invokeOption(int type, Object value) {
        onRealTimeInfoChange(type, value);
    }

    default AdPlayerState getAdPlayerState() {
        AdPlayerState state = new AdPlayerState();
        state.adType = getAdType2();
        state.started = isAdRunning();
        return state;
    }

    // The managers keep none of these: a manager gives no length, is never completed or released
    // as a whole (each video's ads are), and has one mode.
    default int getDuration() {
        return 0;
    }

    default boolean isCompleted() {
        return false;
    }

    default boolean isReleased() {
        return false;
    }

    default void setMode(int mode) {
    }
}
