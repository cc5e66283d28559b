package com.tencent.qqlive.tvkplayer.qqliveasset.state;

/**
 * The state of one player: the function triggers check it before they run.
 */
public interface ITVKPlayerState {

    enum STATE {
        IDLE, PREPARING, PREPARED, STARTED, PAUSED, COMPLETE, STOPPED, ERROR
    }

    STATE state();

    /** True when the current state is one of the given states. */
    boolean is(STATE... states);
}
