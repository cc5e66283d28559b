package com.tencent.ads.v2;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/** The look of the player ads of one host app (QQLiveAdUI for the video app). */
public interface PlayerAdUI {
    /** Builds the UI of an ad of the given type in the parent. */
    void createUI(ViewGroup parentView, int type);

    /** A view of the UI by id (2: the pause image view), null for none. */
    View createUI(int viewId);

    boolean onTouchEvent(MotionEvent event);
}
