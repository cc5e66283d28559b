package com.tencent.ads.v2.normalad;

import android.graphics.Bitmap;

/** The ad shown while the video is paused, over a capture of the paused frame. */
public interface PauseAd extends NormalAd {
    void setPlayerCapture(Bitmap bitmap);
}
