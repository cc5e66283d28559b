/*
 * Passes a broadcast with COCOS_KILL_ACTION on to a callback as onCocosKill. Intents with any
 * other action, or a null intent, are ignored. After release clears the callback, matching
 * broadcasts do nothing.
 */
package org.cocos2dx.javascript.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.qqlivekid.utils.ProcessUtils;

public class CocosKillBroadcastReceiver extends BroadcastReceiver {

    public interface CocosKillCallback {
        void onCocosKill();
    }

    public static final String COCOS_KILL_ACTION = "cocos_kill_action";

    private CocosKillCallback mCallback;

    public CocosKillBroadcastReceiver(CocosKillCallback callback) {
        mCallback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ProcessUtils.getProcessName();

        if (intent != null) {
            String action = intent.getAction();

            if (COCOS_KILL_ACTION.equals(action)) {
                if (null != mCallback) {
                    mCallback.onCocosKill();
                }
            }
        }
    }

    /**
     * Drops the callback reference; later kill broadcasts then reach no one.
     */
    public void release() {
        mCallback = null;
    }
}
