package com.tencent.qqlivekid.view.overscroll;

import android.view.View;

/**
 * An over-scroll effect on a view. Dragging past the start gives STATE_DRAG_START_SIDE, past the
 * end STATE_DRAG_END_SIDE; on release the view bounces back (STATE_BOUNCE_BACK) to STATE_IDLE.
 */
public interface IOverScrollDecor {
    int STATE_IDLE = 0;
    int STATE_DRAG_START_SIDE = 1;
    int STATE_DRAG_END_SIDE = 2;
    int STATE_BOUNCE_BACK = 3;

    View getView();

    void setOverScrollStateListener(IOverScrollStateListener listener);

    int getCurrentState();

    void detach();
}
