package com.lanvenex.remotedevicehelp.sdk.core.voice.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Tells whether the app still lacks runtime permissions.
 */
public class PermissionsChecker {

    private final Context mContext;

    public PermissionsChecker(Context context) {
        // Keeps the application context, so holding this checker does not keep an activity alive.
        mContext = context.getApplicationContext();
    }

    /**
     * Returns true at the first permission that is not granted. An empty argument list returns
     * false.
     */
    public boolean lacksPermissions(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }
}
