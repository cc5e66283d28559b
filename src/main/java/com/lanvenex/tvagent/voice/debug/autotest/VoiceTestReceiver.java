/*
 * Receives broadcast intents that drive voice auto-testing and dispatches on the action. It can
 * start or stop the auto-test controller, enter auto-test mode through the debug helper, or reset
 * the two dialog views. Actions it does not match are ignored.
 */
package com.lanvenex.tvagent.voice.debug.autotest;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lanvenex.aiagent.base.log.AgentLog;
import com.lanvenex.tvagent.voice.debug.VoiceDebugHelper;
import com.lanvenex.tvagent.voice.view.dialog.DialogViewManager;

public class VoiceTestReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AgentLog.debug("VoiceInputReceiver", "intent=" + intent);
        if (intent == null)
            return;
        String action = intent.getAction();
        if ("com.lanvenex.tvagent.ACTION_AUTO_TEST_START".equals(action)) {
            String desc_path = null;
            // Reading the extra is guarded, so a failure here leaves desc_path null and no test is
            // started.
            try{
                desc_path = intent.getStringExtra("desc_path");
            } catch(Exception e){
                e.printStackTrace();
            }
            // A null or empty path means no test is started.
            if (!TextUtils.isEmpty(desc_path)) {
                AutoTestController.getInstance().start(desc_path);
            }
        } else if ("com.lanvenex.tvagent.ACTION_AUTO_TEST_STOP".equals(action)) {
            AutoTestController.getInstance().stop();
        } else if ("com.lanvenex.tvagent.ACTION_ENTER_AUTO_TEST".equals(action)) {
            VoiceDebugHelper.enterAutoTest();
        } else if ("com.lanvenex.tvagent.ACTION_RESET_DIALOG_TIMES".equals(action)) {
            DialogViewManager viewManager = DialogViewManager.getInstance();
            // The manager or either view may be absent, so each reset is checked on its own; a
            // missing view does not stop the other one from being reset.
            if (viewManager != null && viewManager.recognizerParentView != null) {
                viewManager.recognizerParentView.reset();
            }
            if (viewManager != null && viewManager.asrSpeakViewParent != null) {
                viewManager.asrSpeakViewParent.reset();
            }
        }
    }
}
