// Replacement for the log of the QQ base library (com.tencent.qphone.base.util.QLog), which the tree lacks: its
// detailed ("colour") level is on, and it writes to the Android log.
package com.tencent.qphone.base.util;

import android.util.Log;

public class QLog {
    public static boolean isColorLevel() {
        return true;
    }

    public static void e(String tag, int level, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, int level, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
