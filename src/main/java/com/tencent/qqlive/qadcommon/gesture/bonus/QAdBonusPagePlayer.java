/*
 * Plays one bonus-page video through a MediaPlayer on a full-size SurfaceView and reports start,
 * completion, error and periodic progress to PlayerEventObserver. init must come first, because it
 * creates the view and player and adds the view to the given container. loadVideo stores the
 * params but starts playback only once the surface exists; otherwise surfaceCreated replays them
 * later. Page lifecycle calls map to pause, resume and release, and mCurrentState decides which
 * transition each method allows. While playing, a Handler loop publishes progress every 300 ms.
 */
package com.tencent.qqlive.qadcommon.gesture.bonus;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.tencent.qqlive.module.videoreport.dtreport.audio.playback.ReportMediaPlayer;
import com.tencent.qqlive.qadcommon.split_page.player.ISplitPagePlayer;
import com.tencent.qqlive.qadcommon.split_page.player.VideoParams;
import com.tencent.qqlive.qadcommon.split_page.report.PlayerEvent;
import com.tencent.qqlive.qadcommon.split_page.report.PlayerEventObserver;
import com.tencent.qqlive.qadutils.QAdLog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class QAdBonusPagePlayer implements ISplitPagePlayer, SurfaceHolder.Callback,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {

    private static final String TAG = "QAdBonusPagePlayer";
    private static final int MSG_UPDATE_PROGRESS = 1;
    private static final int DEFAULT_PROGRESS_UPDATE_INTERVAL = 300;

    private MediaPlayer mPlayer;
    private VideoParams mVideoParams;
    private Context mContext;

    private boolean mIsSurfaceViewCreated;
    private float mVolume = 1f;

    /**
     * pause, resume and restart each act only from one specific state, so a missed update here
     * turns them into no-ops.
     */
    private @PlayerState int mCurrentState = PlayerState.STATE_IDLE;

    @SuppressLint("HandlerLeak")
    private Handler mProgressUpdateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_UPDATE_PROGRESS) {
                publishProgressUpdate();
                this.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, DEFAULT_PROGRESS_UPDATE_INTERVAL);
            }
        }
    };

    @Override
    public void init(Context context, ViewGroup decorView) {
        mContext = context;
        initVideoView(context, decorView);
    }

    /**
     * Exceptions are logged and swallowed. If creation fails before the player is built, mPlayer
     * stays null, and the other methods check for null before use.
     */
    private void initVideoView(Context context, ViewGroup decorView) {
        QAdLog.d(TAG, "loadVideoAdUI");
        try {
            mContext = context;
            SurfaceView surfaceView = new SurfaceView(context);
            SurfaceHolder holder = surfaceView.getHolder();
            // Registers for surface callbacks, because playback cannot begin until surfaceCreated
            // sets the display.
            holder.addCallback(this);
            holder.setKeepScreenOn(true);
            mPlayer = new ReportMediaPlayer();
            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mPlayer.setOnPreparedListener(this);
            mPlayer.setOnCompletionListener(this);
            mPlayer.setOnErrorListener(this);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            // MATCH_PARENT in both directions makes the surface fill the container. The crop
            // scaling mode set in play then fills it without letterboxing.
            decorView.addView(surfaceView, params);
        } catch (Exception e) {
            QAdLog.e(TAG, "initVideoView --> failed! exception = " + e);
        }
    }

    @Override
    public void loadVideo(VideoParams videoParams) {
        QAdLog.d(TAG, "loadVideo: " + videoParams);
        // Ignored before init, after release (mPlayer null) and while playing. The playing check
        // also keeps the re-entry from surfaceCreated from restarting a running video.
        if (mPlayer == null || mPlayer.isPlaying()) {
            return;
        }
        // Params are saved even when the surface is not ready, so surfaceCreated can replay them.
        // An empty URL publishes an error instead of playing.
        initWithVideoParams(videoParams);
        if (!TextUtils.isEmpty(videoParams.url)) {
            if (mIsSurfaceViewCreated) {
                play(videoParams.url);
            }
        } else {
            publishError();
        }
    }

    private void initWithVideoParams(VideoParams videoParams) {
        mVideoParams = videoParams;
        // mVolume is set before setOutputMute so the unmuted level uses the new value. For
        // example, volume 0.5 with mute false results in setVolume(0.5, 0.5).
        mVolume = videoParams.volume;
        setOutputMute(videoParams.mute);
    }

    @Override
    public void onPageStart() {

    }

    @Override
    public void onPageResume() {
        resume();
    }

    @Override
    public void onPagePause() {
        pause();
    }

    @Override
    public void onPageStop() {

    }

    /**
     * After release mPlayer is null, so every playback method, including a later loadVideo, does
     * nothing until init runs again.
     */
    @Override
    public void onPageOut() {
        releaseVideoResource();
    }

    @Override
    public void rollUp() {

    }

    @Override
    public void rollDown() {

    }

    @Override
    public void setOutputMute(boolean isMute) {
        QAdLog.d(TAG, "setOutputMute: " + isMute);
        if (mPlayer != null) {
            // Muting sets both channels to 0 but keeps mVolume, so unmuting restores the stored
            // level.
            float volume = isMute ? 0f : mVolume;
            mPlayer.setVolume(volume, volume);
        }
    }

    @Override
    public boolean onSystemBackPressed() {
        return false;
    }

    private void play(String url) {
        QAdLog.d(TAG, "play url: " + url);
        try {
            // reset returns the player to idle so a new data source can be set even if it played
            // before. prepareAsync returns at once, and onPrepared starts the video.
            mPlayer.reset();
            mPlayer.setDataSource(mContext, Uri.parse(url));
            mPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            mPlayer.setLooping(false);
            mPlayer.prepareAsync();
            mCurrentState = PlayerState.STATE_PREPARING;
        } catch (Exception e) {
            QAdLog.w(TAG, e, "play failed");
            publishError();
        }
    }

    /**
     * stop and release sit in separate try blocks, so an exception from stop (for example
     * IllegalStateException when the player was never prepared) still lets release run.
     */
    private void releaseVideoResource() {
        QAdLog.d(TAG, "releaseVideoResource");
        if (mPlayer != null) {
            try {
                mPlayer.stop();
            } catch (Throwable t) {
                QAdLog.w(TAG, t, "releaseVideoResource, mediaplayer stop error.");
            }
            try {
                mPlayer.release();
                mPlayer.setOnPreparedListener(null);
                mPlayer.setOnCompletionListener(null);
                mPlayer.setOnErrorListener(null);
            } catch (Throwable t) {
                QAdLog.w(TAG, t, "releaseVideoResource, mediaplayer stop error.");
            }
            mPlayer = null;
        }
        // The progress loop is stopped even when mPlayer was already null.
        stopUpdateProgressHandler();
    }

    @Override
    public void pause() {
        QAdLog.d(TAG, "pause");
        if (mPlayer != null && mCurrentState == PlayerState.STATE_PLAYING) {
            mPlayer.pause();
            stopUpdateProgressHandler();
            mCurrentState = PlayerState.STATE_PAUSED;
        }
    }

    /**
     * 从暂停状态继续播放
     */
    private void resume() {
        QAdLog.d(TAG, "resume");
        if (mPlayer != null && mCurrentState == PlayerState.STATE_PAUSED) {
            mPlayer.start();
            publishStart();
            mCurrentState = PlayerState.STATE_PLAYING;
        }
    }

    /**
     * 播放完成后重新开始播放
     */
    @Override
    public void restart() {
        QAdLog.d(TAG, "restart");
        if (mPlayer != null && mCurrentState == PlayerState.STATE_COMPLETED) {
            mPlayer.start();
            publishStart();
            mCurrentState = PlayerState.STATE_PLAYING;
        }
    }

    /**
     * Looping is off, so this fires once per play. The COMPLETED state it sets is what allows
     * restart.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        QAdLog.d(TAG, "onCompletion");
        mCurrentState = PlayerState.STATE_COMPLETED;
        publishComplete();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        QAdLog.d(TAG, "onError");
        mCurrentState = PlayerState.STATE_ERROR;
        publishError();
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        QAdLog.d(TAG, "onPrepared");
        // PREPARED lasts only until the start just below, which also runs when this is the first
        // play.
        mCurrentState = PlayerState.STATE_PREPARED;
        if (mPlayer != null && !mPlayer.isPlaying()) {
            mPlayer.start();
            publishStart();
            mCurrentState = PlayerState.STATE_PLAYING;
        }
    }

    /**
     * Attaches the display, marks the surface ready and replays any stored params. When loadVideo
     * ran earlier, this is where playback actually begins.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        QAdLog.d(TAG, "surfaceCreated");
        if (mPlayer != null) {
            mPlayer.setDisplay(holder);
        }
        mIsSurfaceViewCreated = true;
        if (mVideoParams != null) {
            loadVideo(mVideoParams);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        QAdLog.d(TAG, "surfaceChanged");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        QAdLog.d(TAG, "surfaceDestroyed");
    }

    /**
     * Event id 1 carries the total duration, not the position, in timeOffset. This method also
     * starts the progress loop, so the prepare, resume and restart paths all get progress updates.
     */
    private void publishStart() {
        PlayerEvent event = new PlayerEvent();
        event.eventId = 1;
        if (mPlayer != null) {
            event.timeOffset = mPlayer.getDuration();
        }
        PlayerEventObserver.notifyEvent(event);
        startUpdateProgressHandler();
    }

    /**
     * Event id 4 carries the current position and failReason 0, then stops the progress loop.
     */
    private void publishComplete() {
        PlayerEvent event = new PlayerEvent();
        event.eventId = 4;
        if (mPlayer != null) {
            event.timeOffset = mPlayer.getCurrentPosition();
        }
        event.failReason = 0;
        PlayerEventObserver.notifyEvent(event);
        stopUpdateProgressHandler();
    }

    /**
     * Event id 5 carries no time. It is sent on player errors, an empty URL or a failing play, and
     * it stops the progress loop.
     */
    private void publishError() {
        PlayerEvent event = new PlayerEvent();
        event.eventId = 5;
        PlayerEventObserver.notifyEvent(event);
        stopUpdateProgressHandler();
    }

    /**
     * Event id 14 carries the current position and is sent on each Handler tick.
     */
    private void publishProgressUpdate() {
        PlayerEvent event = new PlayerEvent();
        event.eventId = 14;
        if (mPlayer != null) {
            event.timeOffset = mPlayer.getCurrentPosition();
        }
        PlayerEventObserver.notifyEvent(event);
    }

    private void startUpdateProgressHandler() {
        mProgressUpdateHandler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
    }

    private void stopUpdateProgressHandler() {
        mProgressUpdateHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Int constants for mCurrentState, kept at source level only. ERROR is -1, and the others run
     * from 0 to 5.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PlayerState {
        int STATE_IDLE = 0;
        int STATE_PREPARING = 1;
        int STATE_PREPARED = 2;
        int STATE_PLAYING = 3;
        int STATE_PAUSED = 4;
        int STATE_COMPLETED = 5;
        int STATE_ERROR = -1;
    }
}
