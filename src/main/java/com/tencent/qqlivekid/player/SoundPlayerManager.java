/*
 * Plays short sounds through one lazily created TVK media player held by a process-wide singleton.
 * startPlay defers its work through postDelayed, then creates the player or stops the existing
 * one, installs prepared, error and completion listeners that forward to the caller's
 * PlayerStateListener, and opens the URL; playback starts only when the prepared callback fires.
 * If the music stream was above 60% of its maximum at construction or at a later checkVolume call,
 * the next prepared sound gets a reduced gain and the flag is cleared. stopPlay and player errors
 * release the player, so the next startPlay builds a new one.
 */
package com.tencent.qqlivekid.player;

import android.content.Context;
import android.media.AudioManager;

import app.util.LogStringUtil;

import com.tencent.qqlive.tvkplayer.api.ITVKMediaPlayer;
import com.tencent.qqlive.tvkplayer.api.TVKError;
import com.tencent.qqlive.tvkplayer.api.TVKSDKMgr;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.base.log.MTAReport;
import com.tencent.qqlivekid.finger.AudioRecordManager;
import com.tencent.qqlivekid.raft.log.LogService;

public class SoundPlayerManager {

    private static SoundPlayerManager sInstance;
    private ITVKMediaPlayer mMediaPlayer;
    /**
     * Set by checkVolume and cleared after one adjusted playback; checkVolume only ever sets it,
     * so turning the volume down later does not clear it.
     */
    public boolean needAdjustVolume;
    private SoundPlayerManager() {
        checkVolume();
    }

    /**
     * Gain is max / (2 × current) of the music stream, e.g. max 15 and current 12 give 0.625, so a
     * louder system volume gives a lower ratio; a zero current volume or a missing AudioManager
     * keeps 1.0. Since it runs only after checkVolume saw more than 60%, the ratio stays below
     * about 0.84. mMediaPlayer must be non-null.
     */
    private void adjustVolume() {
        AudioManager am = (AudioManager) QQLiveKidApplication.getAppContext().getApplicationContext()
                .getSystemService(Context.AUDIO_SERVICE);
        float volume = 1.0f;
        if (am != null) {
            int max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int current = am.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (current > 0) {
                volume = max / (current * 2.0f);
            }
        }
        mMediaPlayer.setAudioGainRatio(volume);
    }


    /**
     * Builds an android_asset file URL for the given asset name, usable as the path for startPlay.
     */
    public static String getFilePathByAssetName(String name) {
        return  LogStringUtil.concatStrings("file:///android_asset/", name);
    }

    /**
     * Synchronized so concurrent first calls create only one instance; the constructor samples the
     * volume once.
     */
    public static synchronized SoundPlayerManager getInstance() {
        if (sInstance == null) {
            sInstance = new SoundPlayerManager();
        }
        return sInstance;
    }

    public void checkVolume() {
        AudioManager am = (AudioManager) QQLiveKidApplication.getAppContext().getApplicationContext()
                .getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            int max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int current = am.getStreamVolume(AudioManager.STREAM_MUSIC);
            // Float division avoids integer truncation; e.g. 10 of 15 gives about 0.67, above 0.6,
            // so the flag is set.
            float rate = current / (float) max;
            if (rate > 0.6f) {
                needAdjustVolume = true;
            }
        }
    }

    public void initMediaPlayer() {
        mMediaPlayer = TVKSDKMgr.getProxyFactory().createMediaPlayer(QQLiveKidApplication.getAppContext(), null);
    }

    public void startPlay(String path, AudioRecordManager.PlayerStateListener listener) {
        startPlay(path, false, listener);

    }

    /**
     * Releases and nulls the player so that a later startPlay creates a fresh one.
     */
    public void stopPlay() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }


    public void startPlay(final String path, final boolean repeat, final AudioRecordManager.PlayerStateListener playerStateListener) {

        // The whole setup runs later through QQLiveKidApplication.postDelayed with a delay of 100,
        // so mMediaPlayer is checked when the task runs, not when startPlay is called.
        QQLiveKidApplication.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mMediaPlayer == null) {
                        initMediaPlayer();
                    } else {
                        // An existing player is stopped and reused; the listeners set below
                        // replace those from the previous call.
                        mMediaPlayer.stop();
                    }

                    mMediaPlayer.setOnVideoPreparedListener(new ITVKMediaPlayer.OnVideoPreparedListener() {
                        @Override
                        public void onVideoPrepared(ITVKMediaPlayer itvkMediaPlayer) {
                            try {
                                if (mMediaPlayer != null) {
                                    if (needAdjustVolume) {
                                        adjustVolume();
                                        needAdjustVolume = false;
                                    } else {
                                        mMediaPlayer.setAudioGainRatio(1.0f);
                                    }
                                    // Playback begins here, after preparation, not right after
                                    // openMediaPlayerByUrl.
                                    mMediaPlayer.start();
                                }

                                if (playerStateListener != null) {
                                    playerStateListener.onStart();
                                }

                            } catch (Exception e) {
                                MTAReport.reportException(e);
                            }

                        }
                    });

                    mMediaPlayer.setOnErrorListener(new ITVKMediaPlayer.OnErrorListener() {
                        @Override
                        public boolean onError(ITVKMediaPlayer itvkMediaPlayer, TVKError tvkError) {
                            // On error the player is released before the listener is told, and
                            // false is returned to the player.
                            stopPlay();
                            if (playerStateListener != null) {
                                playerStateListener.onError();
                            }
                            return false;
                        }
                    });

                    mMediaPlayer.setOnCompletionListener(new ITVKMediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(ITVKMediaPlayer itvkMediaPlayer) {
                            if (playerStateListener != null) {
                                playerStateListener.onCompletion();
                            }
                        }
                    });
                    mMediaPlayer.openMediaPlayerByUrl(QQLiveKidApplication.getAppContext(), path, null, 0, 0);
                    mMediaPlayer.setLoopback(repeat);
                } catch (Exception e) {
                    // Any setup failure is logged and the player released; the listener gets no
                    // callback in this case.
                    LogService.e("AccompanimentManager", "Exception =" + e);
                    e.printStackTrace();
                    stopPlay();
                }
            }
        }, 100);
    }
}
