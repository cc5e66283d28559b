/*
 * Stand-in for the Cocos2d-x Lua player's native utilities (org.cocos2dx.utils). The native engine is
 * not part of this build: it only holds the host context between init and release.
 */
package org.cocos2dx.utils;

import android.content.Context;

public class PSNative {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context;
    }

    public static void release() {
        sContext = null;
    }
}
