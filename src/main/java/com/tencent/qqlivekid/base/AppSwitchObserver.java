/*
 * Broadcasts foreground and background switches to listeners held in a static ListenerMgr, and
 * offers a separate check of whether the top running task belongs to this package. Callers outside
 * this class invoke onSwitchFront and onSwitchBackground. The background path also resets
 * CriticalPathLog's page step and source after notifying listeners.
 */
package com.tencent.qqlivekid.base;

import com.tencent.qqlive.utils.ListenerMgr;
import android.app.ActivityManager;
import android.content.Context;

import com.tencent.qqlivekid.base.log.CriticalPathLog;

import java.util.List;

public class AppSwitchObserver {
    public interface IFrontBackgroundSwitchListener {
        void onSwitchFront();

        void onSwitchBackground();
    }

    /**
     * Shared by every caller; register and unregister change the set that both notify methods
     * walk.
     */
    private static ListenerMgr<IFrontBackgroundSwitchListener> sListenerMgr = new ListenerMgr<>();

    /**
     * Returns false for a null context, a null ActivityManager, an empty task list or any
     * exception. Otherwise it returns true when the first task's top activity package starts with
     * this app's package name; only the first of up to 10 tasks is read.
     */
    public static boolean isAppOnForeground(Context context) {
        // Checks whether the top running task belongs to this package
        if (context != null) {
            try {
                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                if (activityManager != null) {
                    String packageName = context.getPackageName();
                    List<ActivityManager.RunningTaskInfo> tasksInfo = activityManager.getRunningTasks(10);
                    if (tasksInfo != null && tasksInfo.size() > 0) {
                        // Holds a package name, compared by prefix, so a top package "a.b.c"
                        // matches own package "a.b".
                        String className = tasksInfo.get(0).topActivity.getPackageName();
                        if (className.startsWith(packageName)) {
                            return true;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static void onSwitchBackground() {
        sListenerMgr.startNotify(new ListenerMgr.INotifyCallback<IFrontBackgroundSwitchListener>() {

            @Override
            public void onNotify(IFrontBackgroundSwitchListener listener) {
                listener.onSwitchBackground();
            }
        });
        // 切换界面就认为是一个新的CriticalPathLog session
        CriticalPathLog.resetPageSetp();
        CriticalPathLog.setFrom("");
    }

    public static void onSwitchFront() {
        sListenerMgr.startNotify(new ListenerMgr.INotifyCallback<IFrontBackgroundSwitchListener>() {

            @Override
            public void onNotify(IFrontBackgroundSwitchListener listener) {
                listener.onSwitchFront();
            }
        });
    }

    public static void register(IFrontBackgroundSwitchListener listener) {
        sListenerMgr.register(listener);
    }

    public static void unregister(IFrontBackgroundSwitchListener listener) {
        sListenerMgr.unregister(listener);
    }
}
