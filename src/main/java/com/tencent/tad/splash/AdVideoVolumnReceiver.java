/*
 * Keeps the splash video's player volume in step with the system music volume while the video
 * plays. SplashAdView registers it once the player is prepared. Each music-stream volume broadcast
 * becomes a 0–1 gain, computed from SplashAdView.maxVolume, which is applied to the shared
 * MediaPlayer.
 */
package com.tencent.tad.splash;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.tencent.tad.utils.TadUtil;

class AdVideoVolumnReceiver extends BroadcastReceiver {
    final SplashAdView splashAdView;

    /**
     * Last music-stream volume applied; a broadcast carrying the same value is skipped.
     */
    private int lastVolume;

    AdVideoVolumnReceiver(SplashAdView v) {
        super();
        splashAdView = v;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (TadUtil.isSame("android.media.VOLUME_CHANGED_ACTION", intent.getAction())
                && splashAdView.maxVolume > 0 && splashAdView.mMediaPlayer != null) {
            // Only the music stream drives the gain; broadcasts for other streams are ignored.
            if (intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1) == AudioManager.STREAM_MUSIC) {
                int volumValue = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", -1);
                if(volumValue == lastVolume) return;
                lastVolume = volumValue;
                // Example: value 7 with maxVolume 15 gives 7/15 ≈ 0.47 on both channels. A missing
                // extra (-1) gives a negative rate, which the range check below rejects.
                float rate = ((float) lastVolume)/splashAdView.maxVolume;
                if(rate >= 0 && rate <= 1){
                    try{
                        splashAdView.mMediaPlayer.setVolume(rate, rate);
                    }catch (Throwable t){
                    }
                }
            }
        }
    }
}
