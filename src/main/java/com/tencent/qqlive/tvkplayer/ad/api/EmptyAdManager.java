package com.tencent.qqlive.tvkplayer.ad.api;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;

/**
 * The ad manager of a player whose ads are off (the ad switch, or a video asking for no ads): it plays none (the
 * managers' names of IAdManager keep their defaults: no ad).
 */
public class EmptyAdManager implements IAdManager {
    private static final int PLAY_MODE_NONE = -1;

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
    public void release() {
    }

    @Override
    public boolean isAdPaused() {
        return false;
    }

    @Override
    public int getAdType2() {
        return PLAY_MODE_NONE;
    }

    @Override
    public void setUserInfo(TVKUserInfo userInfo) {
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
