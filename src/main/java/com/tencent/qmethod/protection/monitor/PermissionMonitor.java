/*
 * Reports each runtime-permission request under "privacy_p_permission", with the requested
 * permissions and the foreground state, then always forwards it to the pandoraex
 * PermissionMonitor.
 */
package com.tencent.qmethod.protection.monitor;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.tencent.qmethod.protection.core.MonitorReporter;
import com.tencent.qmethod.protection.core.Utils;

import java.util.HashMap;

public class PermissionMonitor {
    public static final String TAG = "PermissionMonitor";
    private static final String SYSTEM_CALL_PERMISSION = "call system api:Permission.";

    @SuppressLint(value = "NewApi")
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Capacity 2 matches the two entries put next. Unlike the location wrappers, the
        // foreground state is only reported here and never blocks the request.
        HashMap<String, String> params = new HashMap<>(2);
        params.put("permissions", Utils.createStringFromArray(permissions));
        params.put("is_foreground", Utils.booleanToString(Utils.isAppOnForeground()));
        MonitorReporter.onMonitorMethod("privacy_p_permission", "requestPermissions()", params);

        Utils.logSystemCall(TAG, SYSTEM_CALL_PERMISSION + "requestPermissions()");
        com.tencent.qmethod.pandoraex.monitor.PermissionMonitor.requestPermissions(activity, permissions, requestCode);
    }
}
