// Replacement for the log helper of Huawei's encryption kit (not served by any registry): writes to android.util.Log.
package com.huawei.secure.android.common.encrypt.utils;

import android.util.Log;

public class b {
    public static void f(String tag, String msg) {
        Log.e(tag, msg);
    }
}
