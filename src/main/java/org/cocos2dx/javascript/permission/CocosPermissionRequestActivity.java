/*
 * Forwards the outcome of a runtime permission request, and the cancel and confirm choices of the
 * inherited permission flow, to other components as broadcasts. Each broadcast has the action
 * COCOS_PERMISSION_ACTION and a "function" extra that CocosPermissionBroadcastReceiver uses to
 * pick its callback. Request results are sent one broadcast per permission, and then the activity
 * closes itself. Touch, configuration, result and new-intent events are also reported to the
 * EventCollector and MethodMonitor hooks before or around the superclass handling.
 */
package org.cocos2dx.javascript.permission;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.permission.PermissionRequestActivity;

import org.cocos2dx.javascript.receiver.CocosPermissionBroadcastReceiver;

public class CocosPermissionRequestActivity extends PermissionRequestActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only results for the inherited request code are handled; any other request code is
        // ignored and does not close the activity.
        if (requestCode == mRequestCode) {
            if (permissions != null && permissions.length > 0) {
                // Each permission is paired with grantResults at the same index.
                for (int i = 0, length = permissions.length; i < length; i++) {
                    Intent intent = new Intent();
                    intent.setAction(CocosPermissionBroadcastReceiver.COCOS_PERMISSION_ACTION);
                    intent.putExtra("function", "onRequestPermissionResult");
                    intent.putExtra("permission", permissions[i]);
                    intent.putExtra("granted", grantResults[i] == PackageManager.PERMISSION_GRANTED);
                    // noAsk is the negation of shouldShowRequestPermissionRationale, so it is true
                    // both after a "don't ask again" denial and for a granted permission.
                    intent.putExtra("noAsk", !shouldShowRequestPermissionRationale(permissions[i]));

                    sendBroadcast(intent);
                }
            }

            // finish is posted rather than called here, so it runs after this callback returns; it
            // happens even when the permissions array is null or empty.
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }
    }

    @Override
    protected void otherOnCancelForSubClass() {
        Intent intent = new Intent();
        intent.setAction(CocosPermissionBroadcastReceiver.COCOS_PERMISSION_ACTION);
        intent.putExtra("function", "onCancel");
        sendBroadcast(intent);
    }

    @Override
    protected void otherOnConfirmForSubClass() {
        Intent intent = new Intent();
        intent.setAction(CocosPermissionBroadcastReceiver.COCOS_PERMISSION_ACTION);
        intent.putExtra("function", "onConfirm");
        sendBroadcast(intent);
    }

    @Override
    protected void handleCocos() {
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The collector is told about the touch once before dispatch and again afterwards with the
        // real handled flag.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean handled = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, handled, false);
        return handled;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The monitor hook runs before the superclass sees the result.
        MethodMonitor.beforeActivityOnResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        MethodMonitor.beforeActivityOnNewIntent(this, intent);
        super.onNewIntent(intent);
    }
}
