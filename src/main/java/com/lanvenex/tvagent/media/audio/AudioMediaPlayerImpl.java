/*
 * Plays an AudioInfo through a MediaPlayer subclass as the MediaPlayer backend of
 * BaseAudioPlayerImpl. innerPlayImpl builds, configures, synchronously prepares and starts the
 * player, and forwards MediaPlayer's prepared, error and completion events to the base class
 * callbacks. innerReleaseImpl detaches those listeners and tears the player down. Setup failures
 * are reported as error 10000 and runtime playback errors as 10001.
 */
package com.lanvenex.tvagent.media.audio;

import android.media.MediaPlayer;

import app.util.LogStringUtil;

import com.lanvenex.aiagent.base.log.ALog;
import com.tencent.qqlive.module.videoreport.dtreport.audio.playback.ReportMediaPlayer;

class AudioMediaPlayerImpl extends BaseAudioPlayerImpl {
    private MediaPlayer mMediaPlayer;

    private MediaPlayer.OnPreparedListener mPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            ALog.i(TAG, "onPrepared");
            AudioMediaPlayerImpl.this.onPrepared();
        }
    };

    private MediaPlayer.OnErrorListener mErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            String msg = LogStringUtil.concatStringIntStringInt("Player play error: what=", what, " extra=", extra);
            AudioMediaPlayerImpl.this.onError(10001, msg);
            // Returning false tells MediaPlayer the error was not handled, so it also calls the
            // completion listener. The base class therefore sees onError followed by onCompletion.
            return false;
        }
    };

    private MediaPlayer.OnCompletionListener mCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            AudioMediaPlayerImpl.this.onCompletion();
        }
    };

    AudioMediaPlayerImpl(AudioInfo audioInfo, boolean useAudioFocus) {
        super(audioInfo, useAudioFocus);
    }

    @Override
    protected void innerPlayImpl() {
        ALog.i(TAG, "PlayRunnable start");
        try {
            mMediaPlayer = new ReportMediaPlayer();
            // The stream type has to be set while the player is still idle, before the data source
            // and prepare.
            mMediaPlayer.setAudioStreamType(mAudioInfo.streamType);
            mAudioInfo.setDataSourceForMediaPlayer(mMediaPlayer);
            mMediaPlayer.setOnPreparedListener(mPreparedListener);
            mMediaPlayer.setOnErrorListener(mErrorListener);
            mMediaPlayer.setOnCompletionListener(mCompletionListener);
            // prepare blocks this thread until the source is ready, so start can follow
            // immediately.
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        } catch (Exception e) {
            ALog.e(TAG, "PlayRunnable Exception: ", e);
            String msg = LogStringUtil.appendExceptionMessage(e, new StringBuilder("Init player error: "));
            onError(10000, msg);
        }
        ALog.i(TAG, "PlayRunnable end");
    }

    @Override
    protected void innerReleaseImpl() {
        if (mMediaPlayer != null) {
            ALog.i(TAG, "ReleaseRunnable start");
            // The listeners are cleared first so that stopping and releasing cannot trigger
            // callbacks into the base class during teardown.
            mMediaPlayer.setOnPreparedListener(null);
            mMediaPlayer.setOnErrorListener(null);
            mMediaPlayer.setOnCompletionListener(null);

            try {
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.stop();
                }
                mMediaPlayer.reset();
                mMediaPlayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            ALog.i(TAG, "ReleaseRunnable end");
        }
        mMediaPlayer = null;
    }
}
