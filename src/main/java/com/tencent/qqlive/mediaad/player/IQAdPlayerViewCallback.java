package com.tencent.qqlive.mediaad.player;

import android.view.SurfaceHolder;

/**
 * Told as the surface of an ad player view is created, changes size, and is destroyed.
 */
public interface IQAdPlayerViewCallback {
    void onViewCreated(SurfaceHolder holder, int width, int height);

    void onViewChanged(SurfaceHolder holder, int width, int height);

    void onViewDestroyed(SurfaceHolder holder);
}
