/*
 * Starts the debug and test screens that voice commands ask for, each from AppContext.get() with
 * FLAG_ACTIVITY_NEW_TASK. The two auto-test entries are gated by DebugConfig.isTestBeforeRelease()
 * and return false without starting anything when it is off. The easter-egg and test-config
 * entries have no gate and always return true. The boolean result lets the caller decide whether
 * to report success.
 */
package com.lanvenex.tvagent.voice.debug;

import android.content.Context;
import android.content.Intent;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.utils.AppContext;
import com.lanvenex.aiagent.base.utils.AppUtils;
import com.lanvenex.aiagent.base.utils.DebugConfig;
import com.lanvenex.aiagent.base.utils.StartHelper;
import com.lanvenex.tvagent.config.TVAgentHelper;
import com.lanvenex.tvagent.voice.debug.autotest.AutoTestActivity;
import com.lanvenex.tvagent.voice.debug.autotest.daily.DailyAutoTestActivity;

public class DebugEntryBarrier {

    private static final String TAG = "DebugEntryBarrier";

    public static boolean enterAutoTest() {
        // The auto-test screen opens only when DebugConfig.isTestBeforeRelease() holds; otherwise
        // nothing starts and false tells the caller the request was refused.
        if (!DebugConfig.isTestBeforeRelease()) {
            return false;
        }

        ALog.d(TAG, "enterAutoTest");
        final Context context = AppContext.get();
        Intent intent = new Intent(context, AutoTestActivity.class);
        // NEW_TASK is needed because the context from AppContext.get() need not be an Activity,
        // and starting an activity from a non-Activity context without this flag throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    public static boolean enterDailyAutoTest() {
        if (!DebugConfig.isTestBeforeRelease()) {
            return false;
        }

        ALog.d(TAG, "enterDailyAutoTest");
        final Context context = AppContext.get();
        Intent intent = new Intent(context, DailyAutoTestActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    public static boolean enterEasterEggActivity() {
        ALog.d(TAG, "enterEasterEggActivity");
        final Context context = AppContext.get();
        // The easter-egg screen inside the default video package is preferred when that package is
        // installed, addressed by action plus package; otherwise the local VoiceEasterEggActivity
        // is opened.
        final String pkgName = TVAgentHelper.getDefaultVideoPackage();
        if (AppUtils.isPackageInstalled(context, pkgName)) {
            Intent intent = new Intent("com.lanvenex.video.activity.eastereggs");
            intent.setPackage(pkgName);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            StartHelper.startActivity(context, intent);
        } else {
            Intent intent = new Intent(context, VoiceEasterEggActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

        // Both branches return true, so callers see this entry as always succeeding.
        return true;
    }

    public static boolean enterTestConfig() {
        ALog.d(TAG, "enterTestConfig");
        final Context context = AppContext.get();
        Intent intent = new Intent(context, TestConfigActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

}
