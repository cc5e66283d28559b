/*
 * Turns broadcasts with COCOS_PERMISSION_ACTION into calls on a CocosPermissionCallback. The
 * "function" extra chooses the method, and for a permission result the "permission", "granted" and
 * "noAsk" extras become its arguments. CocosPermissionRequestActivity is one sender of these
 * broadcasts. Once release clears the callback, every broadcast is ignored.
 */
package org.cocos2dx.javascript.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CocosPermissionBroadcastReceiver extends BroadcastReceiver {

    public interface CocosPermissionCallback {
        void onCancel();
        void onConfirm();
        void onRequestPermissionEverDeny();
        void onRequestPermissionResult(String permission, boolean granted, boolean noAsk);
    }

    public static final String COCOS_PERMISSION_ACTION = "cocos_permission_action";

    private CocosPermissionCallback mCallback;

    public CocosPermissionBroadcastReceiver(CocosPermissionCallback callback) {
        mCallback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            // A null callback is checked once here, so none of the branches below need their own
            // check.
            if (COCOS_PERMISSION_ACTION.equals(action) && null != mCallback) {
                String function = intent.getStringExtra("function");
                // Matching is by exact string; a missing or unknown "function" value calls
                // nothing.
                if ("onRequestPermissionResult".equals(function)) {
                    String permission = intent.getStringExtra("permission");
                    // Missing boolean extras read as false, so a result without "granted" is
                    // treated as denied.
                    boolean granted = intent.getBooleanExtra("granted", false);
                    boolean noAsk = intent.getBooleanExtra("noAsk", false);

                    mCallback.onRequestPermissionResult(permission, granted, noAsk);
                } else if ("onConfirm".equals(function)) {
                    mCallback.onConfirm();
                } else if ("onCancel".equals(function)) {
                    mCallback.onCancel();
                } else if ("onRequestPermissionEverDeny".equals(function)) {
                    mCallback.onRequestPermissionEverDeny();
                }
            }
        }
    }

    /**
     * Clears the callback; later broadcasts are dropped by the null check in onReceive.
     */
    public void release() {
        mCallback = null;
    }
}
