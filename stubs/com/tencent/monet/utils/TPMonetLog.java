/*
 * Replacement for the Monet post-processing SDK's log (com.tencent.monet.utils, not in the tree):
 * lines go to Android's log.
 */
package com.tencent.monet.utils;

import android.util.Log;

public class TPMonetLog {
    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
