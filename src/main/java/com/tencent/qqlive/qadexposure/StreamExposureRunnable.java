/*
 * An exposure runnable whose on-screen test can be switched off. When it is off, a non-null view
 * counts as on screen if it is VISIBLE, and screenRect still receives the view's global visible
 * rect.
 */
package com.tencent.qqlive.qadexposure;

import android.graphics.Rect;
import android.view.View;

public class StreamExposureRunnable extends ExposureRunnable {

    private boolean mCheckInScreen = true;

    public StreamExposureRunnable(float dport, boolean enableAdCheckCfg, boolean hasChecked, ExposureRunnableListener exposureRunnableListener) {
        super(dport, enableAdCheckCfg, hasChecked, exposureRunnableListener);
    }

    protected boolean onCheckViewInScreen(View targetView, Rect screenRect, boolean bIsBgVisible) {
        if (mCheckInScreen) {
            return super.onCheckViewInScreen(targetView, screenRect, bIsBgVisible);
        } else {
            // Screen check disabled: only fill the visible rect and require the view to be visible
            if (targetView != null && screenRect != null) {
                targetView.getGlobalVisibleRect(screenRect);
            }
            // With the check off, a VISIBLE view that is scrolled away still passes, and
            // bIsBgVisible is ignored.
            return (targetView != null && targetView.getVisibility() == View.VISIBLE);
        }
    }

    public void setCheckInScreen(boolean bCheck) {
        mCheckInScreen = bCheck;
    }
}
