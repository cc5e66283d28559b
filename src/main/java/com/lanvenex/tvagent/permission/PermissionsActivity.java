/*
 * Requests the runtime permissions passed in EXTRA_PERMISSIONS and finishes with a result code.
 * onCreate checks the permissions and requests any that are lacking. On any denial,
 * onRequestPermissionsResult shows either a toast or a dialog, depending on
 * EXTRA_MISSING_PERMISSION_TOAST; otherwise it finishes as granted. The dialog's positive button
 * opens the app's system settings and sets a flag so onResume checks again on return. The negative
 * button or a dismissal without a click finishes as denied. Each request result is also passed to
 * PermissionsChecker.notifyPermissionResult.
 */
package com.lanvenex.tvagent.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.utils.AppContext;
import com.lanvenex.aiagent.base.utils.Caller;
import com.lanvenex.aiagent.base.utils.ToastUtil;
import com.lanvenex.tvagent.R;
import com.lanvenex.tvagent.config.TVAgentHelper;
import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.Arrays;

/**
 * Helper class to check and request permissions.
 */
public class PermissionsActivity extends Activity {
    private static final String TAG = "PermissionsActivity";
    /**
     * Required: onCreate finishes at once when the launching intent lacks this extra.
     */
    public static final String EXTRA_PERMISSIONS = "com.lanvenex.aiagent.permission.extra_permission";
    /**
     * Read only on denial: true chooses a toast over the settings dialog.
     */
    public static final String EXTRA_MISSING_PERMISSION_TOAST = "com.lanvenex.aiagent.permission.missing_permission_toast";
    /**
     * Matches the requestCode == 0 check in onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_CODE = 0;
    private static final String PACKAGE_URL_SCHEME = "package:"; // 方案
    /**
     * PERMISSIONS_GRANTED is RESULT_OK (-1) and PERMISSIONS_DENIED is 1; these are the codes
     * callers of startActivityForResult receive.
     */
    public static final int PERMISSIONS_GRANTED = RESULT_OK; // 权限授予
    public static final int PERMISSIONS_DENIED = 1; // 权限拒绝
    /**
     * Set by either dialog button, so the dismiss listener, which also runs after a button press,
     * knows not to finish the activity itself.
     */
    private boolean mIsDialogButtonClicked;
    /**
     * Set once the settings screen has been opened, so the next onResume checks the permissions
     * again.
     */
    private boolean mNeedCheckPermissionsAgain;
    private View mLocationView;
    private TextView mTitleView;

    /**
     * Starts an activity to handle the required permissions.
     *
     * @param context     A context to start the activity.
     * @param permissions Permissions required by the caller.
     */
    public static void startActivity(final Context context, final String... permissions) {
        // FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an activity; a launch
        // failure is only logged.
        try {
            Intent intent = new Intent(context, PermissionsActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(EXTRA_PERMISSIONS, permissions);
            context.startActivity(intent);
        } catch (Exception e) {   // 捕获异常
            ALog.e(TAG, "startActivity Exception: " + e.getMessage());

        }

    }

    /**
     * @param activity    caller Activity.
     * @param requestCode permission request code.
     * @param permissions Permissions required by the caller.
     */
    public static void startActivityForResult(final Activity activity, final int requestCode, final String... permissions) {
        // No NEW_TASK flag here, so the result comes back to the calling activity under the given
        // requestCode.
        try {
            Intent intent = new Intent(activity, PermissionsActivity.class);
            intent.putExtra(EXTRA_PERMISSIONS, permissions);
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {   // 捕获异常
            ALog.e(TAG, "startActivity Exception: " + e.getMessage());

        }
    }

    /**
     * Handles the requested permissions.
     */
    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        ALog.i(TAG, "onCreate");
        // Without the permissions extra, the activity was not started through the static helpers,
        // so it finishes with the default canceled result.
        if (getIntent() == null || !getIntent().hasExtra(EXTRA_PERMISSIONS)) {
            ALog.w(TAG, "PermissionsActivity需要使用静态startActivity方法启动!");
            finish();
            return;
        }
        setContentView(R.layout.activity_permissions);
        mLocationView = findViewById(R.id.location_bg);
        mTitleView = (TextView) findViewById(R.id.title);
        try{
            if (getIntent() != null) {
                String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
                // Because Arrays.toString outputs are compared, the location banner and title
                // appear only for exactly PermissionsChecker.WIFI_SSID_PERMISSIONS, in the same
                // order.
                if(TextUtils.equals(Arrays.toString(PermissionsChecker.WIFI_SSID_PERMISSIONS), Arrays.toString(permissions))){
                    mLocationView.setVisibility(View.VISIBLE);
                    mTitleView.setText(R.string.permission_location_title);
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        checkAndRequestPermissions();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ALog.i(TAG, "onDestroy");
    }

    @Override
    protected void onPause() {
        super.onPause();
        ALog.i(TAG, "onPause");
    }

    /**
     * Called when request permissions result.
     *
     * @param requestCode  code from requesting.
     * @param permissions  permissions list which have been requested, including granted and denied ones.
     * @param grantResults permission results corresponding to permissions param.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        ALog.i(TAG, "onRequestPermissionsResult requestCode=" + requestCode +
                " permissions=" + Arrays.toString(permissions)
                + " grantResults=" + Arrays.toString(grantResults));
        // The raw result goes to PermissionsChecker before this activity decides how to finish.
        PermissionsChecker.notifyPermissionResult(permissions, grantResults);
        if (requestCode == 0) {
            if (hasAllPermissionsGranted(grantResults)) {
                onAllPermissionsGranted();
            } else {
                // With the toast extra set, a denial finishes as PERMISSIONS_DENIED without asking
                // the user again; otherwise the dialog offers the settings screen.
                if (getIntent() != null && getIntent().getBooleanExtra(EXTRA_MISSING_PERMISSION_TOAST,
                        false)) {
                    // 避免弹窗，采用Toast提示
                    ToastUtil.showToast(AppContext.get(), R.string.permission_unauthorization_tips,
                            Toast.LENGTH_SHORT);
                    // 权限requestCode回调
                    setResult(PERMISSIONS_DENIED);
                    postFinish();
                } else {
                    showMissingPermissionDialog();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ALog.i(TAG, "onResume");
        // onResume also runs after the first onCreate, but the flag is true only after the
        // settings screen was opened from the dialog.
        if (mNeedCheckPermissionsAgain) {  // 更新状态
            mNeedCheckPermissionsAgain = false;
            checkAndRequestPermissions();
        }
    }

    /**
     * Checks and requests permissions.
     */
    private void checkAndRequestPermissions() {
        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        // A null permissions array, or none lacking, finishes at once as granted with no system
        // prompt.
        if (permissions != null && PermissionsChecker.lacksPermissions(this, permissions)) {  // 是否有权限
            requestPermissions(permissions);
        } else {  // 不需要申请权限
            onAllPermissionsGranted();
        }
    }

    /**
     * @param grantResults permission results from requesting.
     * @return {true} if all permissions have been granted, otherwise false.
     */
    private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        // An empty array counts as all granted.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Callback method when all permissions have been granted.
     */
    private void onAllPermissionsGranted() {
        ALog.i(TAG, "onAllPermissionsGranted");
        // 权限requestCode回调
        setResult(PERMISSIONS_GRANTED);
        postFinish();
    }

    private void postFinish(){
        // Finishing is handed to Caller.ui with the value 320 instead of being done directly; the
        // result has already been set by then.
        Caller.ui(new Runnable() {
            @Override
            public void run() {
                ALog.i(TAG, "finish");
                finish();
            }
        }, 320);
    }

    /**
     * @param permissions Permissions to request.
     */
    private void requestPermissions(String... permissions) {
        ALog.i(TAG, "requestPermissions: " + Arrays.toString(permissions));
        ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
    }

    /**
     * Shows missing permissions dialog
     */
    private void showMissingPermissionDialog() {
        ALog.i(TAG, "showMissingPermissionDialog");
        mIsDialogButtonClicked = false;
        AlertDialog.Builder builder = new AlertDialog.Builder(PermissionsActivity.this);
        builder.setTitle(R.string.permission_dialog_title);
        builder.setMessage(TVAgentHelper.getAppName() + getString(R.string.permission_dialog_content));
        // 拒绝
        builder.setNegativeButton(R.string.permission_dialog_negative, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Marked first, so the dismissal that follows this click neither sets a result nor
                // finishes again.
                mIsDialogButtonClicked = true;
                // 权限requestCode回调
                setResult(PERMISSIONS_DENIED);
                postFinish();
            }
        });
        builder.setPositiveButton(R.string.permission_dialog_positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mIsDialogButtonClicked = true;
                // If settings opened, the result waits for onResume to check again; if not, the
                // permissions are requested again right away, which can lead back to this dialog.
                if (startAppSettings()) {
                    mNeedCheckPermissionsAgain = true;
                } else {  // 启动失败，重新请求权限
                    checkAndRequestPermissions();
                }
            }
        });
        // Not cancelable, so the back key or an outside touch cannot close it.
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Only a dismissal not caused by either button finishes here, as denied and
                // without going through Caller.ui.
                if (!mIsDialogButtonClicked) {
                    // 权限requestCode回调
                    setResult(PERMISSIONS_DENIED);
                    finish();
                }
            }
        });
        dialog.show();


    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // EventCollector is told about the event before and after normal dispatch, the second time
        // with whether the event was consumed.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean res = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, res, false);
        return res;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // MethodMonitor is called before the default handling; nothing else is done with results
        // here.
        MethodMonitor.beforeActivityOnResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // EventCollector is notified after the default handling.
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // MethodMonitor sees the new intent first; since setIntent is not called, getIntent still
        // returns the launch intent, so the permissions read later come from it.
        MethodMonitor.beforeActivityOnNewIntent(this, intent);
        super.onNewIntent(intent);
        
    }

    /**
     * Starts application's settings activity to let users manage permissions manually.
     */
    private boolean startAppSettings() {
        // Opens the system app-details screen for this package through a package: URI; returns
        // false if the activity could not be started.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + getPackageName()));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
