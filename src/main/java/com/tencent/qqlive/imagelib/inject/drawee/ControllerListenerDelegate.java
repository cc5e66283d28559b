package com.tencent.qqlive.imagelib.inject.drawee;

import android.graphics.drawable.Animatable;

/**
 * The drawee controller's events that the view passes on to the schedule manager.
 */
public interface ControllerListenerDelegate {
    void onSubmit(String requestId, Object params);

    void onFinalImageSet(String requestId, Object imageInfo, Animatable animatable);

    void onFailure(String requestId, Throwable throwable);

    void onRelease(String requestId);
}
