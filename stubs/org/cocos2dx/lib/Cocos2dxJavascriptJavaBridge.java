/*
 * Stand-in for the Cocos2d-x engine's JavaScript bridge (org.cocos2dx.lib). The native engine is not
 * part of this build, so there is no script side to run the scripts the app hands over: each one is
 * written to the log.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    private static final String TAG = "Cocos2dxJSBridge";

    public static int evalString(String script) {
        Log.d(TAG, "evalString " + script);
        return 0;
    }
}
