/*
 * Receives the repeating alarm broadcast set by AgentAliveReporter and runs reportAlive only for
 * ACTION_VOICE_AGENT_ALIVE, where the 8 hour check can still skip the report; a null intent or any
 * other action does nothing.
 */
package com.lanvenex.tvagent.stat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanvenex.aiagent.base.log.ALog;

/**
 * 上报统计【存在活跃】，用于区分用户的留存情况
 */

public class AliveReceiver extends BroadcastReceiver {
	private static final String TAG = "AliveReceiver";

	public static final String ACTION_VOICE_AGENT_ALIVE = "com.lanvenex.tvagent.ACTION_VOICE_AGENT_ALIVE";

	@Override
	public void onReceive(Context context, Intent intent) {
		ALog.i(TAG, "AliveReceiver onReceive: " + intent);
		if (intent == null) {
			return;
		}

		String action = intent.getAction();
		if (ACTION_VOICE_AGENT_ALIVE.equals(action)) {
			AgentAliveReporter.reportAlive(context);
		}
	}

}
