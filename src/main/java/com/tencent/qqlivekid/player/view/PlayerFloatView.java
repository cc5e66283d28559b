/*
 * Declares an empty RelativeLayout subclass whose three constructors only forward to the
 * superclass, adding no behavior of its own.
 */
package com.tencent.qqlivekid.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class PlayerFloatView extends RelativeLayout {

    public PlayerFloatView(Context context) {
        super(context);
    }

    public PlayerFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
