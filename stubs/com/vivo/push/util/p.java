// Replacement for the log helper of vivo's push SDK (not served by any registry): writes to android.util.Log.
package com.vivo.push.util;

import android.util.Log;

public class p {
    public static int a(String tag, String msg) {
        return Log.e(tag, msg);
    }
}
