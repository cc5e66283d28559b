package com.tencent.ads.v2.utils;

import android.os.Handler;
import android.os.Looper;

/** A handler of the main thread, for the ad views' UI messages. */
public class UIHandler extends Handler {
    public UIHandler() {
        super(Looper.getMainLooper());
    }
}
