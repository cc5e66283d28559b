package com.tencent.qqlivekid.view.overscroll;

import android.view.MotionEvent;
import android.view.View;

/** One move sample along the decorator's axis: the view's offset, the move and its direction. */
public abstract class MotionAttributes {
    public float mAbsOffset;
    public float mDeltaOffset;
    /** True when the move goes towards the end (down or right). */
    public boolean mDir;

    /** Fills the sample from the event; false when the move is not along the axis. */
    public abstract boolean init(View view, MotionEvent event);
}
