/*
 * Broadcast entry point that passes intents with the voice trigger action, together with the
 * receiving context, to VoiceTrigger.
 */
package com.lanvenex.aiagent.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lanvenex.aiagent.base.log.ALog;

public class VoiceTriggerReceiver extends BroadcastReceiver {

    private static final String TAG = "VoiceTriggerReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        ALog.i(TAG, "onReceive action: " + action);
        // Other actions are only logged and ignored.
        if (TextUtils.equals(action, VoiceTrigger.ACTION_VOICE_TRIGGER)) {
            VoiceTrigger.trigger(context, intent);
        }
    }
}
