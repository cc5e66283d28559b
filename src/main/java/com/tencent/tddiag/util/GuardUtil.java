package com.tencent.tddiag.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Whether the SDK's errors are thrown (in a debuggable app) or only printed; null before init.
 */
public class GuardUtil {
    public static Boolean debug;

    public static void initGuard(Context context) {
        debug = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
