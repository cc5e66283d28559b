package com.tencent.qqlive.moduleupdate;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

/**
 * Facts about the running process that the module update logs and keys its work by.
 */
public class TVKGlobalInfo {

    private static volatile String sCurProcessName;

    /** The name of this process, or "" when it can't be found. */
    public static String getCurProcessName(Context context) {
        String name = sCurProcessName;
        if (name != null) {
            return name;
        }
        if (context == null) {
            return "";
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    sCurProcessName = info.processName;
                    return info.processName;
                }
            }
        }
        return "";
    }
}
