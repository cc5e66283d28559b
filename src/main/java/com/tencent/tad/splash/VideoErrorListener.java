/*
 * Reports a splash video failure by posting MSG_VIDEO_ERROR, after which SplashAdHandler drops the
 * video and shows the picture ad.
 */
package com.tencent.tad.splash;

import android.media.MediaPlayer;

import com.tencent.tad.utils.TLog;

class VideoErrorListener implements MediaPlayer.OnErrorListener {
    final SplashAdView splashAdView;

    final long startTime;

    VideoErrorListener(SplashAdView view, long time) {
        splashAdView = view;
        startTime = time;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        TLog.d("SplashView", "time=" + (System.currentTimeMillis() - startTime) + "w=" + what + "ext=" + extra);
        // MSG_VIDEO_ERROR
        splashAdView.mHandler.sendEmptyMessage(5);
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener.
        return true;
    }
}
