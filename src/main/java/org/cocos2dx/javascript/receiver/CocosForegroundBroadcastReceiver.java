/*
 * Passes a broadcast with COCOS_FOREGROUND_ACTION on to a callback as onCocosExit. Intents with
 * any other action, or a null intent, are ignored. After release clears the callback, matching
 * broadcasts do nothing.
 */
package org.cocos2dx.javascript.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CocosForegroundBroadcastReceiver extends BroadcastReceiver {

    public static final String COCOS_FOREGROUND_ACTION = "cocos_foreground_action";

    private CocosForegroundCallback mCallback;

    public interface CocosForegroundCallback {
        void onCocosExit();
    }

    public CocosForegroundBroadcastReceiver(CocosForegroundCallback callback) {
        mCallback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if (COCOS_FOREGROUND_ACTION.equals(action)) {
                if (null != mCallback) {
                    mCallback.onCocosExit();
                }
            }
        }
    }

    /**
     * Drops the callback reference so this receiver no longer calls back into its owner.
     */
    public void release() {
        mCallback = null;
    }
}
