/*
 * A RelativeLayout subclass that adds no behavior of its own; its three constructors pass the
 * context, attributes and default style straight to the superclass.
 */
package com.tencent.qqlivekid.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class FingerLoadingView extends RelativeLayout {
    public FingerLoadingView(Context context) {
        super(context);
    }

    public FingerLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FingerLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
