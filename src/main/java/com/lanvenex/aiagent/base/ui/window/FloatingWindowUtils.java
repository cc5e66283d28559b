/*
 * Decides whether the app must ask for the draw-over-other-apps permission, and opens the system
 * settings screen for it. Both public methods use the same gate as AbsFloatingWindow's window
 * type: the permission only matters when the device and the app's target SDK are both M or newer.
 * Below that, both methods return false.
 */
package com.lanvenex.aiagent.base.ui.window;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import app.util.LogStringUtil;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.utils.AppUtils;
import com.lanvenex.aiagent.base.utils.ToastUtil;

public class FloatingWindowUtils {
    private static final String TAG = "FloatingWindowUtils";

    public static boolean needRequestOverlayPermission(Context context) {
        // The O branch and the M branch return the same thing. The result is therefore true only
        // when device and target are both at least M and overlays are not yet allowed. Example: an
        // O device with target 22 returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                AppUtils.getTargetSdkVersion(context) >= Build.VERSION_CODES.O) {
            return !Settings.canDrawOverlays(context);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                    AppUtils.getTargetSdkVersion(context) >= Build.VERSION_CODES.M) {
                return !Settings.canDrawOverlays(context);
            }
            return false;
        }
    }

    /**
     * Returns true whenever it tried to open the settings screen, including when startActivity
     * threw and the user was only shown a toast. False means the permission is already granted or
     * the device is below M.
     */
    private static boolean requestManageOverlayPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(context)) {
                ALog.i(TAG, "requestManageOverlayPermission");
                // The package: URI points the settings screen at this app's own entry.
                Uri uri = Uri.parse(LogStringUtil.newBuilderWithString("package:").append(context.getPackageName()).toString());
                Intent i = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri);
                // Needed because the context may not be an Activity.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(i);
                } catch (Exception e) {
                    ALog.e(TAG, "requestManageOverlayPermission error: ", e);
                    ToastUtil.showToast(context, "申请悬浮窗权限失败，浮窗可能无法展示", Toast.LENGTH_LONG);
                }
                return true;
            }
        }
        return false;
    }

    public static boolean requestManageOverlayPermissionIfNeed(Context context) {
        // Both branches call the same helper, so this only acts when the device and the target SDK
        // are both M or newer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                AppUtils.getTargetSdkVersion(context) >= Build.VERSION_CODES.O) {
            return requestManageOverlayPermission(context);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                AppUtils.getTargetSdkVersion(context) >= Build.VERSION_CODES.M) {
            return requestManageOverlayPermission(context);
        }
        return false;
    }
}
