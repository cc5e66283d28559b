/*
 * Plays one video file on a TextureView's surface through a MediaPlayer, which is built only once
 * both a path and a surface exist, so whichever of setVideoPath and onSurfaceTextureAvailable
 * comes last opens it. A start that arrives before preparation is remembered in a flag and carried
 * out in the prepared callback; pause and stopPlayback clear that flag. Each open tears down the
 * old player and builds a new one. Destroying the surface releases the player, and the Surface
 * wrapper lives from texture availability to destruction. The caller's listeners are held in
 * fields and called from the player's own callbacks.
 */
package com.tencent.tads.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;

import com.tencent.adcore.utility.SLog;

/**
 * A video view on a TextureView: a MediaPlayer plays the file set by setVideoPath on the view's
 * surface once both are there. Subclasses read the video's size (mVideoWidth, mVideoHeight).
 */
public class TextureVideoView extends TextureView implements TextureView.SurfaceTextureListener {
    private static final String TAG = "TextureVideoView";

    protected int mVideoWidth;
    protected int mVideoHeight;

    private MediaPlayer mMediaPlayer;
    private Surface mSurface;
    private String mPath;
    /**
     * True only between the player's prepared callback and the next release; start and pause check
     * it so they never act on a player that is not ready.
     */
    private boolean mPrepared;
    private boolean mStartWhenPrepared;
    private boolean mShouldRequestAudioFocus = true;
    private MediaPlayer.OnCompletionListener mOnCompletionListener;
    private MediaPlayer.OnErrorListener mOnErrorListener;
    private MediaPlayer.OnPreparedListener mOnPreparedListener;

    public TextureVideoView(Context context) {
        super(context);
        setSurfaceTextureListener(this);
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setShouldRequestAudioFocus(boolean value) {
        mShouldRequestAudioFocus = value;
    }

    public void setVideoPath(String path) {
        mPath = path;
        openVideo();
    }

    public void start() {
        if (mMediaPlayer != null && mPrepared) {
            mMediaPlayer.start();
        } else {
            mStartWhenPrepared = true;
        }
    }

    public void pause() {
        mStartWhenPrepared = false;
        if (mMediaPlayer != null && mPrepared && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    public void stopPlayback() {
        mStartWhenPrepared = false;
        release();
    }

    private void openVideo() {
        // Returns quietly while the path or the surface is still missing; the other of
        // setVideoPath and onSurfaceTextureAvailable calls this again.
        if (mPath == null || mSurface == null) {
            return;
        }
        // Drops any earlier player, so a new path or a new surface never leaves two players alive.
        release();
        if (mShouldRequestAudioFocus) {
            AudioManager am = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            if (am != null) {
                am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            }
        }
        try {
            MediaPlayer player = new MediaPlayer();
            mMediaPlayer = player;
            // The size is read here so subclasses can measure against it; the caller's listener
            // runs before a deferred start.
            player.setOnPreparedListener(mp -> {
                mPrepared = true;
                mVideoWidth = mp.getVideoWidth();
                mVideoHeight = mp.getVideoHeight();
                requestLayout();
                if (mOnPreparedListener != null) {
                    mOnPreparedListener.onPrepared(mp);
                }
                if (mStartWhenPrepared) {
                    mp.start();
                }
            });
            player.setOnCompletionListener(mp -> {
                if (mOnCompletionListener != null) {
                    mOnCompletionListener.onCompletion(mp);
                }
            });
            player.setOnErrorListener((mp, what, extra) ->
                    mOnErrorListener != null && mOnErrorListener.onError(mp, what, extra));
            player.setDataSource(mPath);
            player.setSurface(mSurface);
            player.prepareAsync();
        } catch (Exception e) {
            // A failure during setup goes to the error listener with the player built so far,
            // which is null if constructing the player itself threw.
            SLog.e(TAG, "openVideo error: " + mPath, e);
            if (mOnErrorListener != null) {
                mOnErrorListener.onError(mMediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    private void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mPrepared = false;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        mSurface = new Surface(surface);
        openVideo();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // The player goes first because it draws into this surface; returning true lets the view
        // release the texture.
        release();
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
