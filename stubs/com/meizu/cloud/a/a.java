// Replacement for the log helper of Meizu's push SDK (not served by any registry): writes to android.util.Log.
package com.meizu.cloud.a;

import android.util.Log;

public class a {
    public static void c(String tag, String msg) {
        Log.e(tag, msg);
    }
}
