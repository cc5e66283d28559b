/*
 * Handles app startup: it records launch statistics in KidMMKV on an IO thread, configures the
 * CrashReport SDK, and swaps launcher shortcuts on first launch. setAppStartupParams works out
 * startTimes, sIsNewInstall and startIntervalDays from the stored version and start time.
 * initCrash sets the user, device and strategy, and queues an upload of any pending crash log
 * before initializing the SDK. createShortcut is guarded by a first_launch flag in
 * SharedPreferences: it records the first launch time, removes a HomeActivity shortcut, installs a
 * WelcomeActivity shortcut 100 ms later, and then clears the flag.
 */
package com.tencent.qqlivekid.base;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;

import com.tencent.feedback.eup.CrashReport;
import com.tencent.feedback.eup.CrashStrategyBean;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.WelcomeActivity;
import com.tencent.qqlivekid.home.HomeActivity;
import com.tencent.qqlivekid.log.LogReporter;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.mmkv.KidMMKV;
import com.tencent.qqlivekid.utils.DeviceUtils;
import com.tencent.qqlivekid.utils.PlayTimeUtil;
import com.tencent.qqlivekid.utils.ThreadManager;
import com.tencent.qqlivekid.utils.TimeUtils;

public class AppInitHelp {

    private static final String APP_ID = "YOUR_APP_ID";
    private static final String KEY_FIRST_START_VERSION = "first_start_version";
    private static final String KEY_LAST_START_TIME = "lastStartTime";
    private static final String KEY_START_TIMES = "start_times";
    private static final String KEY_IS_NEW_INSTALL = "is_new_install";
    private static final String KEY_FIRST_LAUNCH = "first_launch";

    /**
     * These public counters are written by the background task in setAppStartupParams; readers
     * that run before it completes see the defaults 1, 1 and 0.
     */
    public static int sIsNewInstall = 1;
    public static int startTimes = 1;
    public static long startIntervalDays;

    public static void setAppStartupParams(final Context context) {

        ThreadManager.getInstance().execIo(new Runnable() {
            @Override
            public void run() {
                if (context == null) {
                    return;
                }

                String lastVersion = KidMMKV.getString(KEY_FIRST_START_VERSION, "");
                if (TextUtils.equals(lastVersion, "")) {
                    lastVersion = KidMMKV.getString(KEY_FIRST_START_VERSION, "");
                }
                String currVersion = DeviceUtils.appVersionCode;

                // Defaults to 1 when never written; the upgrade branch below stores 0.
                sIsNewInstall = KidMMKV.getInt(KEY_IS_NEW_INSTALL, 1);

                long lastStartTime = KidMMKV.getLong(KEY_LAST_START_TIME, 0);
                // Without a stored start time, the interval keeps its previous value (0 on a fresh
                // process).
                if (lastStartTime > 0) {
                    startIntervalDays = PlayTimeUtil.getInterValDays(lastStartTime, TimeUtils.getNowTime());
                }

                // No stored version means a first start; is_new_install is not written here, so
                // sIsNewInstall stays 1.
                if (TextUtils.isEmpty(lastVersion)) {
                    // 第一次启动
                    KidMMKV.putString(KEY_FIRST_START_VERSION, currVersion);
                    startTimes = 1;
                } else if (TextUtils.equals(currVersion, lastVersion)) {
                    // 同一版本再次进入时
                    startTimes = KidMMKV.getInt(KEY_START_TIMES, 1);
                    // Counts starts of the same version: stored 1 gives 2, and stored 10 gives 11,
                    // which becomes -1. Once -1 is stored, the >0 check keeps it at -1 on every
                    // later start.
                    if (startTimes > 0) {
                        startTimes += 1;
                    }
                    if (startTimes > 10) {
                        startTimes = -1;
                    }
                } else {
                    // 新版本安装启动 ：第一次启动逻辑
                    sIsNewInstall = 0;
                    startTimes = 1;
                    KidMMKV.putString(KEY_FIRST_START_VERSION, currVersion);
                    KidMMKV.putInt(KEY_IS_NEW_INSTALL, 0);
                }
                // Both the count and the start time are saved on every run, so the next start
                // measures from this one.
                KidMMKV.putInt(KEY_START_TIMES, startTimes);
                KidMMKV.putLong(KEY_LAST_START_TIME, TimeUtils.getNowTime());
            }
        });
    }

    public static void updateCrashUserId(Context context) {
        try {
            String loginId = LoginManager.getInstance().getMainLoginId();
            if (TextUtils.isEmpty(loginId)) {
                // Uses "10000" as the crash user id when nobody is logged in.
                loginId = "10000";
            }
            CrashReport.setUserId(context, loginId);
        } catch (ExceptionInInitializerError e) {
            e.printStackTrace();
        }
    }

    private static void checkCrash() {
        // A nonzero dirty bit from QQLiveKidCrashHandle triggers a log upload on the IO thread.
        if (QQLiveKidCrashHandle.getDirtyBit() != 0) {
            ThreadManager.getInstance().execIo(new Runnable() {
                @Override
                public void run() {
                    // Tries the report at most twice, with i equal to 1 and then 0. It clears the
                    // bit on the first success; if both attempts fail, the bit stays set for the
                    // next start.
                    for (int i = 1; i >= 0; --i) {
                        if (LogReporter.getInstance().report()) {
                            QQLiveKidCrashHandle.setDirtyBit(0);
                            break;
                        }
                    }
                }
            });
        }
    }

    public static void initCrash(final Context context) {
        CrashReport.setAllThreadStackEnable(context, true, true);
        AppInitHelp.updateCrashUserId(context);
        String qimei36 = DeviceUtils.getQimei36();
        if (!TextUtils.isEmpty(qimei36)) {
            CrashReport.setDeviceId(context, qimei36);
        }
        String model = DeviceUtils.getModel();
        if (!TextUtils.isEmpty(model)) {
            CrashReport.setDeviceModel(context, model);
        }
        CrashStrategyBean strategy = new CrashStrategyBean();
        strategy.setEnableNativeCrashMonitor(true);
        strategy.setEnableANRCrashMonitor(true);
        strategy.setEnableCatchAnrTrace(true);
        strategy.setCrashHandler(new QQLiveKidCrashHandle());
        // The upload is only queued here, so it runs asynchronously alongside the SDK
        // initialization below.
        checkCrash();
        CrashReport.initCrashReport(context, APP_ID, false, strategy);
    }

    public static boolean isFirstLaunch(Context context) {
        if (context == null) {
            return false;
        }
        // The preference file name is the package name followed by the R.string.preferences text.
        SharedPreferences preferences = context.getSharedPreferences(
                context.getPackageName() + context.getResources().getString(R.string.preferences), Context.MODE_PRIVATE);
        // Reads true until setFirstLaunch has stored false.
        boolean isFirst = preferences.getBoolean(KEY_FIRST_LAUNCH, true);
        return isFirst;
    }

    private static void setFirstLaunch(Context context) {
        if (context == null) {
            return;
        }

        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName() +
                context.getResources().getString(R.string.preferences), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(KEY_FIRST_LAUNCH, false);
        editor.apply();
    }

    public static void createShortcut(final Context context) {
        if (context == null) {
            return;
        }
        // After the flag is cleared, later launches skip all shortcut work.
        if (!isFirstLaunch(context)) {
            return;
        }
        setFirstLaunchTime(context);
        createOrDelShortCut(context, false, HomeActivity.class.getName());
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one. The install and the clearing of the flag happen 100 ms after the removal;
        // if the process ends first, the next launch repeats the whole sequence.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                createOrDelShortCut(context, true, WelcomeActivity.class.getName());
                setFirstLaunch(context);
            }
        }, 100);
    }

    private static void createOrDelShortCut(Context context, boolean isCreateShortCut, String className) {
        Intent shortCutIntent = new Intent(Intent.ACTION_MAIN);
        shortCutIntent.setClassName(context, className);
        shortCutIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        Intent addShortCut = new Intent();
        addShortCut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortCutIntent);
        addShortCut.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getResources().getString(R.string.tencent_kids));
        addShortCut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(context, R.drawable.icon));
        // Asks the launcher not to add a second copy of an existing shortcut.
        addShortCut.putExtra("duplicate", false);
        // Both branches add the same launch flags; only the broadcast action differs.
        if (isCreateShortCut) {
            shortCutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shortCutIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            addShortCut.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        } else {
            addShortCut.setAction("com.android.launcher.action.UNINSTALL_SHORTCUT");
            shortCutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shortCutIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            addShortCut.setAction("com.android.launcher.action.UNINSTALL_SHORTCUT");
        }
        //发送广播创建或删除快捷方式
        context.sendOrderedBroadcast(addShortCut, null);
    }

    /**
     * Writes first_launch_time only if the first-launch flag is still true when the IO task runs;
     * commit blocks only that background thread.
     */
    private static void setFirstLaunchTime(final Context context) {
        ThreadManager.getInstance().execIo(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isFirstLaunch(context)) {
                        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName() +
                                context.getResources().getString(R.string.preferences), Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putLong("first_launch_time", System.currentTimeMillis());
                        editor.commit();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Unlike createShortcut, this runs without the first-launch check and leaves the flag
     * untouched.
     */
    public static void updateShortCut(final Context context) {
        createOrDelShortCut(context, false, HomeActivity.class.getName());
        createOrDelShortCut(context, true, WelcomeActivity.class.getName());
    }

    private static void createOrDelShortcut(Context context, boolean flag) {
        if (!flag) {
            createOrDelShortCut(context, false, WelcomeActivity.class.getName());
        } else {
            createOrDelShortCut(context, true, HomeActivity.class.getName());
        }
    }

    public static long getFirstLaunchTime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName() +
                context.getResources().getString(R.string.preferences), Context.MODE_PRIVATE);
        // With no stored time it returns the current time, so an elapsed interval computed from it
        // comes out as zero.
        return preferences.getLong("first_launch_time", System.currentTimeMillis());
    }
}
