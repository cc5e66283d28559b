package com.tencent.qqlivekid.view;

import android.view.View;

/**
 * One dot of a DuringControlBar: the view that is clicked and aligned, and the dot drawn in it.
 */
class DotHolder {
    final DuringControlBar bar;
    View container;
    View dot;

    DotHolder(DuringControlBar bar) {
        this.bar = bar;
    }
}
