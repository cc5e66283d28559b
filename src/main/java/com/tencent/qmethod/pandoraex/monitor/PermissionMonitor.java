/*
 * Logs the requested permissions joined by commas, then forwards the request to the activity
 * unchanged; a null array fails in String.join first.
 */
package com.tencent.qmethod.pandoraex.monitor;

import android.app.Activity;

import com.tencent.qmethod.pandoraex.core.PLog;

/**
 * The app's permission requests.
 */
public class PermissionMonitor {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        PLog.d("PermissionMonitor", "request " + String.join(",", permissions));
        activity.requestPermissions(permissions, requestCode);
    }
}
