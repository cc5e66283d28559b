package com.tencent.ads.legonative.utils;

import android.os.Looper;

import com.tencent.adcore.common.utils.AdDaemon;

/** The background looper of the canvas pages' loaders (the ad core's daemon thread). */
public class Daemon {
    public static Looper looper() {
        return AdDaemon.looper();
    }
}
