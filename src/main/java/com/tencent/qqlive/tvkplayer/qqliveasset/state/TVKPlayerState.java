/*
 * Keeps one player's state, IDLE at first; changeState overwrites it with any value, with no check
 * on which moves are allowed, and the volatile field lets other threads read the latest one.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.state;

public class TVKPlayerState implements ITVKPlayerState {

    private volatile STATE mState = STATE.IDLE;

    @Override
    public STATE state() {
        return mState;
    }

    @Override
    public boolean is(STATE... states) {
        // An empty argument list never matches, so is() returns false.
        for (STATE s : states) {
            if (s == mState) {
                return true;
            }
        }
        return false;
    }

    public void changeState(STATE state) {
        mState = state;
    }

    @Override
    public String toString() {
        return mState.name();
    }
}
