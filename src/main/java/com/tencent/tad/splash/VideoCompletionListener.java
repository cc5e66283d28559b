/*
 * Tells SplashAdView that the splash video finished by posting MSG_VIDEO_COMPLETE to its handler,
 * and logs the time since the view started playback; SplashAdHandler then ends the ad after 200
 * ms.
 */
package com.tencent.tad.splash;

import android.media.MediaPlayer;

import com.tencent.tad.utils.TLog;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final SplashAdView splashAdView;

    final long startTime;

    VideoCompletionListener(SplashAdView v, long time) {
        splashAdView = v;
        startTime = time;
    }
    @Override
    public void onCompletion(MediaPlayer mp) {
        TLog.d("SplashView", "onCompletion: " + (System.currentTimeMillis() - startTime));
        // MSG_VIDEO_COMPLETE
        splashAdView.mHandler.sendEmptyMessage(4);
    }
}
