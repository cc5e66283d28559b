/*
 * Shared base for player back ends that holds the status listener, the current item and an integer
 * play state, and gives earlyInit an empty default.
 */
package com.lanvenex.tvagent.media.player;

public abstract class BaseMediaPlayer implements IMediaPlayer {
    protected static final int PLAY_STATE_ERROR = -1;
    protected static final int PLAY_STATE_FREE = 0;
    protected static final int PLAY_STATE_INIT = 1;
    protected static final int PLAY_STATE_PAUSE = 4;
    protected static final int PLAY_STATE_PLAY = 3;
    protected static final int PLAY_STATE_PREPARE = 2;
    protected static final int PLAY_STATE_STOP = 5;
    protected IPlayStatusListener mListener;
    protected PlayInfo mPlayInfo;
    /**
     * Written by subclasses on each transition; SystemMediaPlayer.play reads it so that starting
     * is allowed only from PREPARE or PAUSE.
     */
    protected int mCurrentPlayState = PLAY_STATE_FREE;
    @Override
    public void setListener(IPlayStatusListener listener) {
        this.mListener = listener;
    }

    @Override
    public void earlyInit() {
    }
}
