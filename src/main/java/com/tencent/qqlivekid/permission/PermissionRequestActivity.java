/*
 * Runs runtime permission requests one after another, putting an explanatory dialog before each,
 * and finishes once PermissionManager has no further task. onCreate takes the first permission
 * from the intent extras. requestPermission then takes one of three paths: the system
 * write-settings screen for WRITE_SETTINGS, a first-time dialog followed by the system prompt, or
 * a dialog that sends the user to the settings page for a permission asked before. Each outcome
 * reports to PermissionManager and then calls requestNextPermission, which keeps the chain going.
 * mRequestCode ties the system prompt's result to the request this instance issued.
 */
package com.tencent.qqlivekid.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.base.ActivityListManager;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.config.XQEDataManager;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlivekid.utils.AppUtils;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.view.dialog.CommonDialog;
import com.tencent.qqlivekid.view.dialog.DialogUtils;

/**
 * 权限请求页。
 */
public class PermissionRequestActivity extends BaseActivity {

    /**
     * Code used to start the write-settings screen; onActivityResult acts only on this value.
     */
    private static final int REQUEST_WRITE_SETTING_CODE = 10000;

    /**
     * Static, so it is shared by every instance and each runtime request in the process gets a new
     * code.
     */
    private static int sReqCode = 1;
    private final static String TAG = "PermissionRequestActivity";

    // 权限
    public static final String PERMISSION = "permission";
    // 屏幕方向
    public static final String ORIENTATION = "orientation";

    protected Handler mUiHandler;
    /**
     * Code of the latest requestPermissions call; onRequestPermissionsResult drops results that
     * carry any other code. It stays 1 until the first dialog is confirmed.
     */
    protected int mRequestCode = 1;

    /**
     * Pre-increments, so the first call returns 2, then 3, and so on.
     */
    private static int generateReqCode() {
        return ++sReqCode;
    }

    /**
     * Picks the tip for a permission that was asked before. The two storage permissions share one
     * tip and the two location permissions share another. Unlisted permissions get defaultTip;
     * requestPermission passes null, so an unlisted permission shows no dialog and is recorded as
     * ever denied.
     */
    private String getPermissionDeniedTip(String permission, String defaultTip) {
        String tip = defaultTip;
        switch (permission) {
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
            case Manifest.permission.READ_EXTERNAL_STORAGE:
                tip = getString(R.string.storage_permission_deny_tips);
                break;

            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                tip = getString(R.string.location_permission_deny_tips);
                break;

            case Manifest.permission.READ_PHONE_STATE:
                tip = getString(R.string.read_phone_permission_tips);
                break;

            case Manifest.permission.CAMERA:
                tip = getString(R.string.camera_permission_tips);
                break;

            case Manifest.permission.RECORD_AUDIO:
                tip = getString(R.string.record_permission_tips);
                break;

            default:
                break;
        }

        return tip;
    }

    /**
     * Same mapping for the first-time dialog. The caller passes "" as the default, so an unlisted
     * permission still gets a dialog, with an empty message.
     */
    private String getPermissionFirstTip(String permission, String defaultTip) {
        String tip = defaultTip;
        switch (permission) {
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
            case Manifest.permission.READ_EXTERNAL_STORAGE:
                tip = getString(R.string.first_storage_permission_deny_tips);
                break;

            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                tip = getString(R.string.first_location_permission_deny_tips);
                break;

            case Manifest.permission.READ_PHONE_STATE:
                tip = getString(R.string.first_read_phone_permission_tips);
                break;

            case Manifest.permission.CAMERA:
                tip = getString(R.string.first_camera_permission_tips);
                break;

            case Manifest.permission.RECORD_AUDIO:
                tip = getString(R.string.first_record_permission_tips);
                break;

            default:
                break;
        }

        return tip;
    }

    /**
     * Pulls the next queued task from PermissionManager and finishes the activity on a null task
     * or an empty permission. Every branch of requestPermission and each result handler ends here;
     * skipping it would leave the activity open with nothing left to ask.
     */
    private void requestNextPermission() {
        PermissionManager.Task task = PermissionManager.getInstance().getNextRequestPermission();
        if (task != null && !TextUtils.isEmpty(task.permission)) {
            requestPermission(task.permission);
        } else {
            finish();
        }
    }

    private void requestPermission(final String permission) {
        // WRITE_SETTINGS is not asked through requestPermissions. Instead the system screen for
        // this package is opened, and its outcome arrives in onActivityResult.
        if (Manifest.permission.WRITE_SETTINGS.equals(permission)) {// 特殊处理“修改系统设置”相关权限
            try {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                        Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, REQUEST_WRITE_SETTING_CODE);
            } catch (Exception e) {
                // If the screen cannot be started, WRITE_SETTINGS is reported with result true and
                // third flag false, and the chain moves on.
                LogService.e(TAG, e);
                PermissionManager.getInstance().onRequestPermissionResult(Manifest.permission.WRITE_SETTINGS, true, false);
                requestNextPermission();
            }
        } else if (PermissionManager.getInstance().isFirstPermissionRequest(permission)) {
            String tip = getPermissionFirstTip(permission, "");
            // The dialog is attached to ActivityListManager's top activity. If there is none, the
            // dialog method returns null without showing anything, and neither callback runs.
            showFirstRequestPermissionDialog(
                    ActivityListManager.getTopActivity(), tip, new DialogUtils.OnResultListener() {
                        @Override
                        public void onCancel() {
                            PermissionManager.getInstance().onCancel(permission);
                            requestNextPermission();
                            otherOnCancelForSubClass();
                        }

                        @Override
                        public void onConfirm() {
                            // Written before the system prompt, so a later request for this
                            // permission is no longer asked as a first request.
                            setHadPermissionRequest(permission);
                            // A fresh code is stored before the call so that
                            // onRequestPermissionsResult can match the result to it.
                            mRequestCode = generateReqCode();
                            requestPermissions(new String[]{permission}, mRequestCode);
                        }
                    });
        } else {
            // The null default limits the settings dialog to the permissions listed in
            // getPermissionDeniedTip.
            String tip = getPermissionDeniedTip(permission, null);
            if (tip != null) {
                showOpenPermissionDialog(ActivityListManager.getTopActivity(), tip, new DialogUtils
                        .OnResultListener() {
                    @Override
                    public void onCancel() {
                        PermissionManager.getInstance().onCancel(permission);
                        requestNextPermission();
                        otherOnCancelForSubClass();
                    }

                    @Override
                    public void onConfirm() {
                        XQEDataManager.getInstance().clearCache();
                        // showOpenPermissionDialog opens the system permission page right after
                        // this callback returns, so the chain has already advanced when the user
                        // comes back.
                        PermissionManager.getInstance().onConfirm(permission);
                        requestNextPermission();
                        otherOnConfirmForSubClass();
                    }
                });
            } else {
                // With no tip to show, the permission is recorded as ever denied without any UI,
                // and the chain continues.
                PermissionManager.getInstance().onRequestPermissionEverDeny(permission);
                requestNextPermission();
            }
        }
    }

    private void setHadPermissionRequest(String permission) {
        // Storage and location permissions come in pairs, and asking for one marks both. For
        // example, confirming READ_EXTERNAL_STORAGE writes false under the keys for both READ_ and
        // WRITE_EXTERNAL_STORAGE, so the partner permission is not treated as a first request
        // either.
        if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)
                || Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
            AppUtils.setValueToPreferences(PermissionManager.getInstance().getPermissionKey
                    (Manifest.permission.READ_EXTERNAL_STORAGE), false);
            AppUtils.setValueToPreferences(PermissionManager.getInstance().getPermissionKey
                    (Manifest.permission.WRITE_EXTERNAL_STORAGE), false);
        } else if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)
                || Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission)) {
            AppUtils.setValueToPreferences(PermissionManager.getInstance().getPermissionKey
                    (Manifest.permission.ACCESS_FINE_LOCATION), false);
            AppUtils.setValueToPreferences(PermissionManager.getInstance().getPermissionKey
                    (Manifest.permission.ACCESS_COARSE_LOCATION), false);
        } else {
            AppUtils.setValueToPreferences(PermissionManager.getInstance().getPermissionKey
                    (permission), false);
        }
    }

    /**
     * 弹出第一次请求系统权限时的提示弹窗
     */
    public static CommonDialog showFirstRequestPermissionDialog(Activity context, String message, final DialogUtils.OnResultListener resultListener) {
        // A null activity shows nothing and returns null, so resultListener is never called.
        if (context == null) {
            return null;
        }
        boolean isPortrait = context.getRequestedOrientation() == Configuration.ORIENTATION_PORTRAIT;
        Context appContext = QQLiveKidApplication.getAppContext();
        // The wrapper checks resultListener before each call, so a null listener is allowed. The
        // title comes from Utils and the button labels from the application context.
        CommonDialog builder = DialogUtils.showConfirmDialog(context, Utils.getString(R.string.request_permission), message, appContext.getString(R.string.commit),
                appContext.getString(R.string.cancel), isPortrait, new DialogUtils.OnResultListener() {
                    @Override
                    public void onCancel() {
                        if (resultListener != null) {
                            resultListener.onCancel();
                        }
                    }

                    @Override
                    public void onConfirm() {
                        if (resultListener != null) {
                            resultListener.onConfirm();
                        }

                    }
                });
        return builder;
    }

    /**
     * 弹出打开系统权限时的提示弹窗
     */
    public static CommonDialog showOpenPermissionDialog(final Activity context, String message, final DialogUtils.OnResultListener resultListener) {
        // A null activity shows nothing and returns null.
        if (context == null) {
            return null;
        }
        boolean isPortrait = context.getRequestedOrientation() == Configuration.ORIENTATION_PORTRAIT;
        Context appContext = QQLiveKidApplication.getAppContext();
        CommonDialog builder = DialogUtils.showConfirmDialog(context, Utils.getString(R.string.request_permission), message, appContext.getString(R.string.go_setting),
                appContext.getString(R.string.cancel), isPortrait, new DialogUtils.OnResultListener() {
                    @Override
                    public void onCancel() {
                        if (resultListener != null) {
                            resultListener.onCancel();
                        }
                    }

                    @Override
                    public void onConfirm() {
                        if (resultListener != null) {
                            resultListener.onConfirm();
                        }
                        // Runs after the caller's onConfirm and even when no listener was given,
                        // so confirming always leads to the system permission page.
                        PermissionManager.goSystemPermissionPage(context);
                    }
                });
        return builder;
    }

    /**
     * Hook for subclasses, called after the chain advances when either dialog is cancelled; empty
     * here.
     */
    protected void otherOnCancelForSubClass() {

    }

    /**
     * Hook for subclasses, called only on confirm in the settings dialog, not after the system
     * prompt; empty here.
     */
    protected void otherOnConfirmForSubClass() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        MethodMonitor.beforeActivityOnResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);

        // Settings.System.canWrite is read on return, so the reported result is the actual grant
        // state, whatever the user did on the screen.
        if (requestCode == REQUEST_WRITE_SETTING_CODE) {
            PermissionManager.getInstance().onRequestPermissionResult(Manifest.permission.WRITE_SETTINGS, Settings
                    .System.canWrite(this), false);
            requestNextPermission();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!AndroidUtils.hasMarshmallow()) {
            // Android6.0以下版本不需要激活界面
            finish();
            return;
        }

        if (!PermissionManager.getInstance().isPrivacyPolicyAgreed()) {
            // 未同意隐私政策不请求任何权限
            finish();
            return;
        }

        Intent intent = getIntent();
        String permission = intent.getStringExtra(PERMISSION);
        // Defaults to portrait when the extra is absent.
        int orientation = intent.getIntExtra(ORIENTATION, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (TextUtils.isEmpty(permission)) {
            // 如果没有请求任何权限就退出
            finish();
            return;
        }

        // Applied before the first dialog, whose portrait check reads the requested orientation of
        // the top activity.
        setRequestedOrientation(orientation);

        // Created in onCreate, so it posts to the main thread; onRequestPermissionsResult uses it
        // to defer the next request.
        mUiHandler = new Handler();
        requestPermission(permission);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results with another code neither update PermissionManager nor advance the chain.
        if (requestCode == mRequestCode) {
            if (permissions != null && permissions.length > 0) {
                int length = permissions.length;
                for (int i = 0; i < length; i++) {
                    // The third flag is true when the system would show no rationale. For a denial
                    // with "don't ask again" this gives (false, true); for a grant it gives (true,
                    // true), since no rationale is shown for granted permissions.
                    PermissionManager.getInstance().onRequestPermissionResult(permissions[i],
                            grantResults[i] == PackageManager
                                    .PERMISSION_GRANTED,
                            !shouldShowRequestPermissionRationale(permissions[i]));
                }
            }

            // Posted instead of called directly, so the next prompt starts only after this
            // callback has returned.
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    requestNextPermission();
                }
            });
        }

    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // EventCollector is told about the touch before dispatch and again afterwards, the second
        // time with the result from super.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, e, false, true);
        boolean superResult = super.dispatchTouchEvent(e);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, e, superResult, false);
        return superResult;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        MethodMonitor.beforeActivityOnNewIntent(this, intent);
        super.onNewIntent(intent);
    }
}
