/*
 * Runs when the splash video is ready: it stores the player in SplashAdView, applies the ad's
 * volume and posts MSG_VIDEO_START.
 */
package com.tencent.tad.splash;

import android.media.MediaPlayer;

import com.tencent.tad.utils.TLog;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    final SplashAdView splashAdView;

    final float adVolume;

    VideoPreparedListener(SplashAdView v, float volume) {
        splashAdView = v;
        adVolume = volume;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        TLog.d("SplashView", "onPrepared: ");
        // Stored before the start message, so registerReceiver, which runs on MSG_VIDEO_START,
        // finds a player.
        splashAdView.mMediaPlayer = mp;
        mp.setVolume(adVolume, adVolume);
        // MSG_VIDEO_START
        splashAdView.mHandler.sendEmptyMessage(3);
    }
}
