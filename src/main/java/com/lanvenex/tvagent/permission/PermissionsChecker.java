/*
 * Checks runtime permissions and decides whether the two location permissions in
 * WIFI_SSID_PERMISSIONS still need to be granted before the Wi-Fi SSID can be read. If they do, it
 * launches PermissionsActivity to request them. It also relays grant results to listeners held in
 * one static list that every caller shares. That list is guarded by locking on the list itself. A
 * listener receives a result only if it was registered before notifyPermissionResult runs.
 */
package com.lanvenex.tvagent.permission;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.utils.AppUtils;
import com.lanvenex.aiagent.base.utils.Caller;

import java.util.ArrayList;
import java.util.List;

public class PermissionsChecker {

    private static final String TAG = "PermissionsChecker";

    public interface OnPermissionResultListener {
        void onPermissionResult(String[] permissions, int[] grantResults);
    }

    private static final ArrayList<OnPermissionResultListener> mPermissionResultListeners
            = new ArrayList<>();

    public static final String[] WIFI_SSID_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
    };

    /**
     * Returns the permissions that are still missing, in the order they were passed, or an empty
     * array when all are granted. For example, if fine location is granted and coarse location is
     * denied, the result is {ACCESS_COARSE_LOCATION}.
     */
    static String[] getLackPermissions(Context context, @NonNull String... permissions) {
        List<String> requestList = new ArrayList<>();
        for (String permission : permissions) {
            // A permission counts as granted when it is anything other than PERMISSION_DENIED,
            // which matches the test in lacksPermission.
            boolean granted = (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_DENIED);
            if (!granted) {
                ALog.i(TAG, "lacked permission:" + permission);
                requestList.add(permission);
            } else {
                ALog.i(TAG, "gained permission" + permission);
            }
        }
        return requestList.toArray(new String[0]);
    }

    public static boolean lacksPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED;
    }

    /**
     * Stops at the first missing permission. An empty argument list returns false.
     */
    public static boolean lacksPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (lacksPermission(context, permission)) {
                return true;
            }
        }
        return false;
    }

    public static boolean needRequestWifiSsidPermission(Context context) {
        // Below API 23, permissions are granted at install time, so there is nothing to request at
        // runtime.
        if (Build.VERSION.SDK_INT < 23) {
            ALog.i(TAG, "low level os version " + Build.VERSION.SDK_INT + " , return directly");
            return false;
        }
        // An app that targets below API 23 also uses the install-time model, even on a newer OS.
        if (AppUtils.getTargetSdkVersion(context) < 23) {
            ALog.i(TAG, "low target api " + AppUtils.getTargetSdkVersion(context) + " , return directly");
            return false;
        }
        // Returns true if either location permission is missing, even when the other one is
        // granted.
        if (lacksPermissions(context, WIFI_SSID_PERMISSIONS)) {
            return true;
        }
        return false;
    }

    public static void notifyPermissionResult(String[] permissions, int[] grantResults) {
        // Every listener is called inside the task posted through Caller.ui, not on the calling
        // thread.
        Caller.ui(() -> {
            // The lock is held while listeners run. It is reentrant, and listeners are notified
            // from a copy of the list, so a listener may register or unregister from inside its
            // callback.
            synchronized (mPermissionResultListeners) {
                for (OnPermissionResultListener listener : new ArrayList<>(mPermissionResultListeners)) {
                    listener.onPermissionResult(permissions, grantResults);
                }
            }
        });
    }

    /**
     * A null listener is ignored. Registering the same listener again (by equals) adds no second
     * entry, so it is called once per result.
     */
    public static void registerPermissionResultListener(OnPermissionResultListener onRequestResultListener) {
        if (onRequestResultListener == null) {
            return;
        }

        synchronized (mPermissionResultListeners) {
            if (!mPermissionResultListeners.contains(onRequestResultListener)) {
                mPermissionResultListeners.add(onRequestResultListener);
            }
        }
    }

    public static void requestWifiSsidPermission(Context context) {
        try {
            Intent intent = new Intent(context, PermissionsActivity.class);
            // A context that is not an Activity cannot start an activity without
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("com.lanvenex.aiagent.permission.missing_permission_toast", true);
            intent.putExtra("com.lanvenex.aiagent.permission.extra_permission", WIFI_SSID_PERMISSIONS);
            context.startActivity(intent);
        } catch (Exception e) {
            ALog.e(TAG, "startActivity Exception: " + e.getMessage());
        }
    }

    /**
     * A null listener, or one that was never registered, leaves the list unchanged.
     */
    public static void unregisterPermissionResultListener(OnPermissionResultListener onPermissionResultListener) {
        if (onPermissionResultListener == null) {
            return;
        }

        synchronized (mPermissionResultListeners) {
            mPermissionResultListeners.remove(onPermissionResultListener);
        }
    }


}
