/*
 * Implements IMediaPlayer on a platform MediaPlayer, created as a ReportMediaPlayer, and reports
 * each transition to mListener. init must run first. prepare then resets the player, sets the
 * item's stream URL and starts asynchronous preparation, and only the prepared callback moves the
 * state to PLAY_STATE_PREPARE, which play needs. pause and stop act only when the platform reports
 * it is playing.
 */
package com.lanvenex.tvagent.media.player;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import app.util.LogStringUtil;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.net.DomainReplace;
import com.lanvenex.aiagent.base.utils.AppContext;
import com.tencent.qqlive.module.videoreport.dtreport.audio.playback.ReportMediaPlayer;

public class SystemMediaPlayer extends BaseMediaPlayer {
    private static final String TAG = "SystemMediaPlayer";

    private MediaPlayer mPlayer;

    @Override
    public int getCurrentPosition() {
        // Returns 0 whenever not playing, so a paused player reports 0 rather than where it
        // stopped.
        return isPlaying() ? mPlayer.getCurrentPosition() : 0;
    }

    @Override
    public int getDuration() {
        return isPlaying() ? mPlayer.getDuration() : 0;
    }

    @Override
    public void init() {
        mCurrentPlayState = PLAY_STATE_INIT;
        // A new platform player is created on every call; MultiMediaPlayer calls this once per
        // init cycle.
        mPlayer = new ReportMediaPlayer();
        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mCurrentPlayState = PLAY_STATE_PREPARE;
                if (mListener != null) {
                    mListener.onMediaPrepared();
                }
            }
        });

        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mListener != null) {
                    mListener.onMediaCompletion();
                }
            }
        });

        mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                mCurrentPlayState = PLAY_STATE_ERROR;
                if (mListener != null) {
                    ALog.e(TAG, "MediaPlayer onError: what=" + what + ", extra=" + extra);
                    mListener.onMediaError(what, extra);
                    // Returning false marks the error as unhandled, so the platform then also
                    // calls onCompletion and the listener gets onMediaCompletion after
                    // onMediaError.
                    return false;
                }

                return false;
            }
        });
    }

    @Override
    public boolean isPlaying() {
        // Exceptions from the platform call, such as in an invalid state, count as not playing.
        try {
            if (mPlayer != null && mPlayer.isPlaying()) {
                return true;
            }
        } catch (Exception e) {

        }
        return false;
    }

    @Override
    public int pause() {
        ALog.d(TAG, "pause");
        // When not playing, nothing changes and no callback fires, but 0 is still returned.
        if (isPlaying()) {
            // Unless already playing, this method has no effect
            mCurrentPlayState = PLAY_STATE_PAUSE;
            mPlayer.pause();
            if (mListener != null) {
                mListener.onMediaPause();
            }
        }
        return 0;
    }

    @Override
    public int play() {
        ALog.d(TAG, "play");
        // Starts only from the prepared or paused state; e.g. a call before onPrepared, after stop
        // or after an error returns -1 without touching the player.
        if (mPlayer != null && !mPlayer.isPlaying()
                && (mCurrentPlayState == PLAY_STATE_PREPARE
                || mCurrentPlayState == PLAY_STATE_PAUSE)) {
            mCurrentPlayState = PLAY_STATE_PLAY;
            mPlayer.start();
            if (mListener != null) {
                mListener.onMediaStart();
            }
            return 0;
        }

        return -1;
    }

    @Override
    public int prepare(PlayInfo playInfo) {
        ALog.d(TAG, "prepare");
        if (playInfo == null) {
            if (mListener != null) {
                ALog.e(TAG, "prepare error: what=" + PlaybackError.ERROR_PREPARE + ", extra="
                        + PlaybackError.ERROR_EXTRA_PREPARE_PLAYINFO_IS_NULL);
                mListener.onMediaError(PlaybackError.ERROR_PREPARE,
                        PlaybackError.ERROR_EXTRA_PREPARE_PLAYINFO_IS_NULL);
            }
            return -1;
        }
        mPlayInfo = playInfo;
        // onMediaPreparing fires before the URL is used, so it is sent even when prepareUrl then
        // fails.
        if (mListener != null) {
            mListener.onMediaPreparing(playInfo);
        }
        return prepareUrl(mPlayInfo.stream.streamUrl);
    }

    protected int prepareUrl(String url) {
        ALog.d(TAG, "prepareUrl");
        try {
            url = DomainReplace.replaceIfNeeded(url);
            // reset lets a new source be set, including after stop or an error; the state stays
            // PLAY_STATE_INIT until onPrepared, so play is refused in the meantime.
            mPlayer.reset();
            mCurrentPlayState = PLAY_STATE_INIT;
            mPlayer.setDataSource(AppContext.get(), Uri.parse(url));
            mPlayer.prepareAsync();
            // Returning 0 only means preparation started; the outcome arrives later through
            // onPrepared or onError.
            return 0;
        } catch (Exception e) {
            // Any exception, including from a null mPlayer before init, becomes ERROR_PREPARE_URL
            // with extra -1.
            ALog.e(TAG, LogStringUtil.newBuilderWithString("prepareUrl error: ").append(e.getMessage()).toString());
            if (mListener != null) {
                ALog.e(TAG, "prepareUrl error: what=" + PlaybackError.ERROR_PREPARE_URL + ", extra=" + -1);
                mListener.onMediaError(PlaybackError.ERROR_PREPARE_URL, -1);
            }
        }
        return -1;
    }

    @Override
    public void release() {
        // Cleared first, so the stop below sends no onMediaStop.
        mListener = null;
        stop();
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        // With mPlayer null, play and prepare return -1, pause and stop do nothing, and position
        // queries give 0 until init runs again.
        mCurrentPlayState = PLAY_STATE_FREE;
    }

    @Override
    public int stop() {
        ALog.d(TAG, "stop");
        // A paused player is left paused and gets no onMediaStop; a stopped one must be prepared
        // again, which prepareUrl handles through reset.
        if (isPlaying()) {
            mCurrentPlayState = PLAY_STATE_STOP;
            mPlayer.stop();
            if (mListener != null) {
                mListener.onMediaStop();
            }
        }
        return 0;
    }
}
