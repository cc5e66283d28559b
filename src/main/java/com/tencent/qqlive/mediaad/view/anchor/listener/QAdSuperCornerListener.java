package com.tencent.qqlive.mediaad.view.anchor.listener;

import android.view.View;

/**
 * Told by the player view of a corner ad as it shows, hides, ends a play, fails, and loses its
 * surface.
 */
public interface QAdSuperCornerListener {
    void onShow();

    void onHide();

    void onCompletion(View view);

    void onError(View view);

    void onSurfaceTextureDestroyed(View view);
}
