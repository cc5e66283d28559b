package com.tencent.qqlivekid.view.overscroll;

/** Told of each change of the over-scroll state (IOverScrollDecor.STATE_*). */
public interface IOverScrollStateListener {
    void onOverScrollStateChange(IOverScrollDecor decor, int oldState, int newState);
}
