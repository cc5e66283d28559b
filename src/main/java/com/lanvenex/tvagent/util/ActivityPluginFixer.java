/*
 * When VoiceAgentMode.getRunMode() returns 1, it flags an Intent so the launched activity leaves
 * no history entry and stays out of recents; null intents are ignored.
 */
package com.lanvenex.tvagent.util;

import android.content.Intent;

import com.lanvenex.tvagent.app.VoiceAgentMode;

public class ActivityPluginFixer {

    public static void fixNoHistory(android.content.Intent intent) {
        // 仅插件运行模式下处理
        if (VoiceAgentMode.getRunMode() != 1) {
            return;
        }

        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        }
    }
}
