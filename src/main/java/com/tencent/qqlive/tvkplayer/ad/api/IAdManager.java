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
 * EmptyAdManager) name several calls in two ways: the front's names call the managers' names, which
 * the managers implement (the front implements its own names).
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

    // The managers' names (RealAdManager, EmptyAdManager): a manager that doesn't keep one plays no ad there.
    default void sendPlayerEvent(int eventId, int param1, int param2, String param3, Object param4) {
    }

    default void setPlayerMessage(PlayerMessage message) {
    }

    default AdPlayerState startAd() {
        return getAdPlayerState();
    }

    /** Ends the current video's ads (the player stops). */
    default void reset() {
    }

    default boolean isAdRunning() {
        return false;
    }

    default long getAdCurrentPosition() {
        return 0;
    }

    default long getRemainTime(int adType) {
        return 0;
    }

    default Object getAdStatus() {
        return null;
    }

    default int getAdStateCode() {
        return 0;
    }

    default void updatePlayerView(ITVKVideoViewBase view) {
    }

    default void setOutputMute(boolean mute) {
    }

    default void setAudioGainRatio(float ratio) {
    }

    default void onRealTimeInfoChange(int type, Object value) {
    }

    default AdPlayerState getAdPlayerState() {
        AdPlayerState state = new AdPlayerState();
        state.adType = getAdType2();
        state.started = isAdRunning();
        return state;
    }

    // The front's names (TVKAdManager, and what it and the player call): each is the manager's name above.
    default void onPlayerEvent(int eventId, int param1, int param2, String param3, Object param4) {
        sendPlayerEvent(eventId, param1, param2, param3, param4);
    }

    default void setListener(PlayerMessage message) {
        setPlayerMessage(message);
    }

    default void start() {
        startAd();
    }

    default void stop() {
        reset();
    }

    default boolean isAdPlaying() {
        return isAdRunning();
    }

    default long getCurrentPosition() {
        return getAdCurrentPosition();
    }

    default long getPosition(int adType) {
        return getRemainTime(adType);
    }

    default Object getAdInfo() {
        return getAdStatus();
    }

    default int getState() {
        return getAdStateCode();
    }

    default void setVideoView(ITVKVideoViewBase view) {
        updatePlayerView(view);
    }

    default void setMute(boolean mute) {
        setOutputMute(mute);
    }

    default void setVolume(float volume) {
        setAudioGainRatio(volume);
    }

    default void invokeOption(int type, Object value) {
        onRealTimeInfoChange(type, value);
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
