/*
 * An indeterminate spinner that can be shown or hidden at once, or faded in and out over 200 ms.
 * Fading out ends in stopLoading, which resets the alpha to 1, so a spinner hidden either way
 * shows fully opaque on its next startLoading.
 */
package com.tencent.qqlivekid.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

/** Spinner of the pull-to-refresh header, the tips view and the detail page. */
public class LoadingView extends ProgressBar {
    private static final long FADE_DURATION = 200;

    public LoadingView(Context context) {
        super(context);
        setIndeterminate(true);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    public void startLoading() {
        setVisibility(View.VISIBLE);
    }

    public void stopLoading() {
        // Any running fade is cancelled first, so a pending fade-out end action cannot hide the
        // view again later, and a fade-in cannot leave it half transparent.
        animate().cancel();
        setAlpha(1f);
        setVisibility(View.GONE);
    }

    public void fadeIn() {
        // Starting from alpha 0 makes the fade begin from invisible even if the view was already
        // showing.
        setAlpha(0f);
        setVisibility(View.VISIBLE);
        animate().alpha(1f).setDuration(FADE_DURATION).start();
    }

    public void fadeOut() {
        animate().alpha(0f).setDuration(FADE_DURATION).withEndAction(this::stopLoading).start();
    }
}
