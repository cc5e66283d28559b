/*
 * Routes debug broadcasts by action to test features. It can open the test config or easter-egg
 * activity, start or stop a scripted voice auto test, reset the show counters of the voice tip
 * dialogs, or enter the daily or general auto-test mode through DebugEntryBarrier. Each action is
 * handled directly in onReceive or by a small private helper. An action that matches no case
 * passes through the switch with no effect.
 */
package com.lanvenex.tvagent.voice.debug;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.utils.StartHelper;
import com.lanvenex.tvagent.voice.debug.autotest.VoiceAutoTestManager;
import com.lanvenex.tvagent.voice.view.model.VoiceTipDialogModel;
import com.tencent.qmethod.pandoraex.monitor.AutoStartMonitor;

public class VoiceTestReceiver extends BroadcastReceiver {
    public static final String ACTION_ENTER_EASTER_EGG = "com.lanvenex.tvagent.ACTION_ENTER_EASTER_EGG";

    public static final String ACTION_AUTO_TEST_START = "com.lanvenex.tvagent.ACTION_AUTO_TEST_START";
    public static final String ACTION_AUTO_TEST_STOP = "com.lanvenex.tvagent.ACTION_AUTO_TEST_STOP";


    public static final String ACTION_ENTER_TEST_CONFIG = "com.lanvenex.tvagent.ACTION_ENTER_TEST_CONFIG";

    public static final String ACTION_RESET_DIALOG_TIMES = "com.lanvenex.tvagent.ACTION_RESET_DIALOG_TIMES";


    public static final String ACTION_ENTER_DAILY_AUTO_TEST = "com.lanvenex.tvagent.ACTION_ENTER_DAILY_AUTO_TEST";

    public static final String ACTION_ENTER_AUTO_TEST = "com.lanvenex.tvagent.ACTION_ENTER_AUTO_TEST";


    /**
     * This extra names the test description that ACTION_AUTO_TEST_START passes to
     * VoiceAutoTestManager.
     */
    public static final String KEY_DESC_PATH = "desc_path";


    /**
     * Reading the extra is wrapped in try so a failure leaves descPath null. A null or empty path
     * means no test is started, and a valid path is passed with null as the second argument.
     */
    private void handleActionAutoTestStart(Intent intent) {
        String descPath = null;
        try {
            descPath = intent.getStringExtra(KEY_DESC_PATH);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(descPath)) {
            VoiceAutoTestManager.getInstance().start(descPath, null);
        }
    }


    /**
     * The op and non-op dialog counters are null-checked separately, so a missing opDialog does
     * not stop noOpDialog from being reset.
     */
    private void handleActionResetDialogTimes() {
        VoiceTipDialogModel model = VoiceTipDialogModel.getData();
        if (model != null && model.opDialog != null) {
            model.opDialog.resetShowTimes();
        }

        if (model != null && model.noOpDialog != null) {
            model.noOpDialog.resetShowTimes();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AutoStartMonitor.receiveOnReceive(this, context, intent);
        ALog.d("VoiceInputReceiver", "intent=" + intent);
        if (intent == null) return;
        String action = intent.getAction();
        // This is a string switch on the action; values that match no case fall out without doing
        // anything.
        switch (action) {
            case ACTION_ENTER_TEST_CONFIG:
                // Both activities are started through StartHelper with explicit intents built from
                // the receiving context.
                StartHelper.startActivity(context, new Intent(context, TestConfigActivity.class));
                break;
            case ACTION_ENTER_EASTER_EGG:
                StartHelper.startActivity(context, new Intent(context, VoiceEasterEggActivity.class));
                break;
            case ACTION_AUTO_TEST_START:
                handleActionAutoTestStart(intent);
                break;
            case ACTION_AUTO_TEST_STOP:
                VoiceAutoTestManager.getInstance().stop();
                break;
            case ACTION_RESET_DIALOG_TIMES:
                handleActionResetDialogTimes();
                break;
            case ACTION_ENTER_DAILY_AUTO_TEST:
                DebugEntryBarrier.enterDailyAutoTest();
                break;
            case ACTION_ENTER_AUTO_TEST:
                DebugEntryBarrier.enterAutoTest();
                break;
        }
    }


}
