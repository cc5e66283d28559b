package com.tencent.qqlivekid.view.overscroll;

import android.view.View;

/** Tells an over-scroll decorator which view it moves and whether that view is at either end. */
public interface IOverScrollDecoratorAdapter {
    View getView();

    boolean isInAbsoluteStart();

    boolean isInAbsoluteEnd();
}
