package com.tencent.qqlive.tvkplayer.ad.api;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.qqlive.tvkplayer.ad.api.model.AdPlayerState;
import com.tencent.qqlive.tvkplayer.api.ITVKVideoViewBase;
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.tvkplayer.common.PlayerMessage;

/** The ad manager of a player whose ads are off (the ad switch, or a video asking for no ads): it plays none. */
public class EmptyAdManager implements IAdManager {
    private static final int PLAY_MODE_NONE = -1;

    @Override
    public void sendPlayerEvent(int eventId, int param1, int param2, String param3, Object param4) {
    }

    @Override
    public void setPlayerMessage(PlayerMessage message) {
    }

    @Override
    public AdPlayerState startAd() {
        AdPlayerState state = new AdPlayerState();
        state.adType = PLAY_MODE_NONE;
        return state;
    }

    @Override
    public boolean pauseAd() {
        return false;
    }

    @Override
    public boolean skipAd() {
        return false;
    }

    @Override
    public void closeAd(int reason) {
    }

    @Override
    public void reset() {
    }

    @Override
    public void release() {
    }

    @Override
    public boolean isAdRunning() {
        return false;
    }

    @Override
    public boolean isAdPaused() {
        return false;
    }

    @Override
    public long getAdCurrentPosition() {
        return 0;
    }

    @Override
    public long getRemainTime(int adType) {
        return 0;
    }

    @Override
    public Object getAdStatus() {
        return null;
    }

    @Override
    public int getAdStateCode() {
        return 0;
    }

    @Override
    public int getAdType2() {
        return PLAY_MODE_NONE;
    }

    @Override
    public void setUserInfo(TVKUserInfo userInfo) {
    }

    @Override
    public void updatePlayerView(ITVKVideoViewBase view) {
    }

    @Override
    public void setOutputMute(boolean mute) {
    }

    @Override
    public void setAudioGainRatio(float ratio) {
    }

    @Override
    public void onRealTimeInfoChange(int type, Object value) {
    }

    @Override
    public boolean onTouchEvent(View view, MotionEvent event) {
        return false;
    }

    @Override
    public boolean onKeyEvent(KeyEvent event) {
        return false;
    }
}
