/*
 * Receives broadcasts, reports each call to AutoStartMonitor, logs the intent and hands it to the
 * shared OpenIntentDispatcher.
 */
package com.lanvenex.tvagent.open;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanvenex.aiagent.base.log.ALog;
import com.tencent.qmethod.pandoraex.monitor.AutoStartMonitor;

public class AiAgentOpenReceiver extends BroadcastReceiver {
    private static final String TAG = "AiAgentOpenReceiver";
    
    @Override
    public void onReceive(Context context, Intent intent) {
        AutoStartMonitor.receiveOnReceive(this, context, intent);
        ALog.i(TAG, "onReceive: "+ intent);

        // Handlers run synchronously inside onReceive, and whether one of them claimed the intent
        // is ignored here.
        OpenIntentDispatcher.getInstance().dispatch(intent);
    }
}
