/*
 * Starts activities from any Context and chooses which context to launch from, so a new screen
 * joins an existing task where it can. The main startActivity(Context, Class, Intent) borrows the
 * activity returned by BaseActivity.getAnyActivity() as the launcher; on API 24 and below it does
 * so only when that activity's task is the top running task. It adds FLAG_ACTIVITY_NEW_TASK
 * whenever the final context is not an Activity, and it reports failure as false instead of
 * throwing. The class-based overloads build an Intent from extras and flags and pass it to that
 * method. startActivityWithAffinity instead uses the activity registered through
 * holdAffinityActivity, which is held weakly, and lets ActivityNotFoundException propagate.
 */
package com.lanvenex.aiagent.base.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import com.lanvenex.aiagent.base.ui.BaseActivity;

import java.util.List;

public class StartHelper {
    /**
     * Shared weak slot for the affinity activity. holdAffinityActivity replaces its contents.
     * releaseAffinityActivity clears it only when the given activity is still the one held, or
     * when the held activity has already been collected.
     */
    private static WeakRefHolder<Activity> activityHolder = new WeakRefHolder<>();

    public static void holdAffinityActivity(Activity activity) {
        activityHolder.hold(activity);
    }

    public static void releaseAffinityActivity(Activity activity) {
        activityHolder.release(activity);
    }

    public static boolean startActivity(Context context, Class<?> cls) {
        return startActivity(context, cls, null, 0);
    }

    /**
     * Launch preference is the passed Activity, then the held affinity activity, then the plain
     * context with NEW_TASK added. Unlike startActivity, exceptions are not caught here.
     */
    public static void startActivityWithAffinity(Context context, Intent intent) throws ActivityNotFoundException {
        if (context instanceof Activity) {
            context.startActivity(intent);
        } else {
            Activity affinityActivity = activityHolder.get();
            if (affinityActivity != null) {
                affinityActivity.startActivity(intent);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }

    public static boolean startDevelopmentSettings(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The target is an explicit component in the Settings package. If it cannot be started,
        // startActivity catches the exception and this method returns false.
        intent.setClassName("com.android.settings", "com.android.settings.DevelopmentSettings");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return startActivity(context, intent);
    }

    public static boolean startSystemSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return startActivity(context, intent);
    }

    public static boolean startActivity(Context context, Class<?> cls, Bundle extras) {
        return startActivity(context, cls, extras, 0);
    }

    public static boolean startActivity(Context context, Class<?> cls, int flags) {
        return startActivity(context, cls, null, flags);
    }

    /**
     * A flags value of 0 adds nothing. For example, flags=FLAG_ACTIVITY_CLEAR_TOP with null extras
     * yields an intent carrying only that flag; NEW_TASK is added later only if no Activity
     * context ends up being used.
     */
    public static boolean startActivity(Context context, Class<?> cls, Bundle extras, int flags) {
        Intent intent = new Intent();
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (flags != 0) {
            intent.addFlags(flags);
        }
        return startActivity(context, cls, intent);
    }

    public static boolean startActivity(Context context, Intent intent) {
        return startActivity(context, null, intent);
    }

    /**
     * Returns true once context.startActivity returns normally. Any exception, whether from
     * setClass or from a missing target, yields false. A null cls means the intent already names
     * its target.
     */
    public static boolean startActivity(Context context, Class<?> cls, Intent intent) {
        boolean res = true;
        try {
            if (cls != null) {
                // The component is resolved against the caller's context before context may be
                // swapped for a borrowed activity.
                intent.setClass(context, cls);
            }
            // If no activity is available, the caller's context is used as given.
            Activity anyActivity = BaseActivity.getAnyActivity();
            if (anyActivity != null) {
                // On API 24 and below the borrowed activity is used only when its task id equals
                // the id returned by getRunningTasks(1). If that query throws or returns an empty
                // list, the original context is kept.
                if (Build.VERSION.SDK_INT <= 24) {
                    // 仅当最上层任务就是该Activity所在任务时才借用它启动
                    List<ActivityManager.RunningTaskInfo> taskInfoList = null;
                    try {
                        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                        taskInfoList = am.getRunningTasks(1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (taskInfoList != null && taskInfoList.size() > 0) {
                        ActivityManager.RunningTaskInfo taskInfo = taskInfoList.get(0);
                        if (taskInfo.id == anyActivity.getTaskId()) {
                            context = anyActivity;
                        }
                    }
                } else {
                    // Above API 24, any available activity is borrowed without checking its task.
                    context = anyActivity;
                }
            }
            // Only a non-Activity context gets NEW_TASK. Because the flag is added to the caller's
            // own Intent object, it stays set after the call; for example, an Application context
            // with no live activity leaves the passed intent carrying NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            res = false;
            e.printStackTrace();
        }

        return res;
    }
}
