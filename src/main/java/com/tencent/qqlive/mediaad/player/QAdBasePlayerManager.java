package com.tencent.qqlive.mediaad.player;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.playerinterface.IQAdMediaPlayer;
import com.tencent.qqlive.playerinterface.IQAdPlayerView;
import com.tencent.qqlive.playerinterface.QAdVideoItem;

import java.util.List;

/**
 * Plays ad videos: a player view (QAdPlayerUtils.createQAdPlayerView) and the host's media player
 * (QAdPlayerUtils.createMediaPlayer; none when the host set no creator, then nothing plays). The
 * player's events go on to the callback.
 */
public class QAdBasePlayerManager implements IQAdMediaPlayer.IQAdMediaPlayerCallBack {
    /**
     * Events of the media player: all videos played, prepared, and the two kinds of error.
     */
    public static final int EVENT_COMPLETION = 0;
    public static final int EVENT_PREPARED = 1;
    public static final int EVENT_ERROR = 2;
    public static final int EVENT_ERROR_OTHER = 3;
    protected final Context mContext;
    protected final IQAdPlayerView mPlayerView;
    protected final IQAdMediaPlayer mMediaPlayer;
    private volatile IQAdMediaPlayer.IQAdMediaPlayerCallBack mCallBack;
    /**
     * The player said it is prepared (event 1) for the videos last opened.
     */
    private volatile boolean mReadyToPlay;

    public QAdBasePlayerManager(Context context) {
        this(context, false);
    }

    /**
     * needCover keeps the view opaque, so it covers what is behind it before the first frame.
     */
    public QAdBasePlayerManager(Context context, boolean needCover) {
        mContext = context;
        mPlayerView = QAdPlayerUtils.createQAdPlayerView(context);
        mPlayerView.setOpaqueInfo(needCover);
        mMediaPlayer = QAdPlayerUtils.createMediaPlayer(context, mPlayerView);
        if (mMediaPlayer != null) {
            mMediaPlayer.setQAdMediaPlayerCallback(this);
        }
    }

    public void setQAdMediaPlayerCallBack(IQAdMediaPlayer.IQAdMediaPlayerCallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * Moves the player view into the container (centred) and renders there.
     */
    public void doUpdatePlayerView(ViewGroup container) {
        if (container == null) {
            return;
        }
        View view = mPlayerView.getPlayerView();
        if (view.getParent() != container) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            QAdPlayerUtils.addViewToParentCenter(container, view);
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.updateRenderSurface(mPlayerView);
        }
    }

    public void setVideoWidthAndHeight(int width, int height) {
        mPlayerView.setVideoWidthAndHeight(width, height);
    }

    public void open(List<QAdVideoItem> videoItems) {
        mReadyToPlay = false;
        if (mMediaPlayer != null) {
            mMediaPlayer.openPlayer(videoItems, 0);
        }
    }

    public void start() {
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
        }
    }

    public void pause() {
        if (mMediaPlayer != null) {
            mMediaPlayer.pause();
        }
    }

    /**
     * Stops what plays; the manager can open videos again.
     */
    public void close() {
        mReadyToPlay = false;
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
        }
    }

    /**
     * Stops and takes the player view out of its container.
     */
    public void release() {
        close();
        mCallBack = null;
        View view = mPlayerView.getPlayerView();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public boolean isReadyToPlay() {
        return mReadyToPlay;
    }

    public void setAudioGainRatio(float gain) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setAudioGainRatio(gain);
        }
    }

    public boolean isMediaPlaying() {
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }

    public long getCurrentPositionMs() {
        return mMediaPlayer != null ? mMediaPlayer.getCurrentPositionMs() : 0;
    }

    public boolean setOutputMute(boolean mute) {
        return mMediaPlayer != null && mMediaPlayer.setOutputMute(mute);
    }

    public boolean setLoopPlay(boolean loop) {
        return mMediaPlayer != null && mMediaPlayer.setLoopPlay(loop);
    }

    @Override
    public void onEvent(int eventId, int arg1, int arg2, Object obj) {
        if (eventId == EVENT_PREPARED) {
            mReadyToPlay = true;
        }
        IQAdMediaPlayer.IQAdMediaPlayerCallBack callBack = mCallBack;
        if (callBack != null) {
            callBack.onEvent(eventId, arg1, arg2, obj);
        }
    }
}
