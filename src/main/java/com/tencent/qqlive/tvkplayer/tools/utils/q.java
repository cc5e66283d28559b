package com.tencent.qqlive.tvkplayer.tools.utils;

import android.util.Log;

/**
 * Log helper of the player SDK.
 */
public class q {

    public static void c(String tag, String msg) {
        Log.i(tag == null ? "TVKPlayer" : tag, msg == null ? "" : msg);
    }
}
