package com.tencent.qqlivekid.view.overscroll;

import android.util.Property;
import android.view.View;

/** The translation property a bounce-back animates, with the view's current and largest offset. */
public abstract class AnimationAttributes {
    public Property<View, Float> mProperty;
    public float mAbsOffset;
    public float mMaxOffset;

    protected abstract void init(View view);
}
