package com.tencent.qqlive.mediaad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The view a video ad (pre, mid or post roll) plays in, and why an ad can end before it is done.
 */
public abstract class QAdBaseVideoView extends FrameLayout {
    /**
     * Why a video ad stopped early.
     */
    public enum SkipCause {
        USER_SKIP,
        USER_RETURN,
        FORCE_SKIP,
        PLAY_FAILED,
        REQUEST_TIMEOUT,
        OTHER_REASON
    }

    public QAdBaseVideoView(Context context) {
        super(context);
    }

    public QAdBaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
