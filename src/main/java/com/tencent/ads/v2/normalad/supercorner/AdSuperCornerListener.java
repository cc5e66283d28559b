package com.tencent.ads.v2.normalad.supercorner;

import android.view.View;

/** Told by a super corner ad view (video or image) how its play goes. */
public interface AdSuperCornerListener {
    void onError(View view);

    void onCompletion(View view);

    void onCloseClick(View view);

    void onSurfaceTextureDestroyed(View view);
}
