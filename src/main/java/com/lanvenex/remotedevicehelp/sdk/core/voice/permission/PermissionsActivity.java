/*
 * Checks the runtime permissions passed in an intent extra, asks the system for the missing ones,
 * and reports the outcome as the activity result. Callers use the static startActivityForResult,
 * which returns true at once when nothing is missing and otherwise launches this screen. onResume
 * drives the check and onRequestPermissionsResult handles the system's answer. On denial a dialog
 * either finishes with PERMISSIONS_DENIED or opens the app settings, after which the next onResume
 * checks again. mIsRequireCheck decides whether a given onResume performs that check.
 */
package com.lanvenex.remotedevicehelp.sdk.core.voice.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.lanvenex.remotedevicehelp.R;
import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.Arrays;

/**
 * Must be launched with the permission list extra; without it onCreate finishes at once.
 */
@SuppressWarnings("unused")
public class PermissionsActivity extends Activity { // 申请权限的返回码
    private static final int PERMISSION_REQUEST_CODE = 0;
    /**
     * PERMISSIONS_GRANTED is Activity.RESULT_OK, so a screen closed without a result
     * (RESULT_CANCELED) does not read as granted.
     */
    public static final int PERMISSIONS_GRANTED = RESULT_OK; // 权限获取成功
    /**
     * Equals Activity.RESULT_FIRST_USER, which is 1, so it differs from RESULT_OK (-1) and
     * RESULT_CANCELED (0).
     */
    public static final int PERMISSIONS_DENIED = 1; // 权限拒绝
    private static final String TAG = "PermissionsActivity";
    private PermissionsChecker mChecker;
    /**
     * True means the next onResume checks permissions; set false after a denial so the resume that
     * follows the system dialog skips the check once instead of asking again.
     */
    private boolean mIsRequireCheck; // 是否需要系统权限检测
    private static final String EXTRA_PERMISSIONS =
            "com.lanvenex.aiagent.permission.extra_permission"; // 权限参数
    private static final String PACKAGE_URL_SCHEME = "package:"; // 方案

    /**
     * 启动当前权限申请页面.
     */
    public static boolean startActivityForResult(Context context, int requestCode, String... permissions) {
        PermissionsChecker permissionsChecker = new PermissionsChecker(context);
        boolean result = permissionsChecker.lacksPermissions(permissions);
        Log.i(TAG, "startActivityForResult result: " + result);
        if (result) { // 缺少权限时, 进入权限配置页面
            Intent intent = new Intent(context, PermissionsActivity.class);
            intent.putExtra(EXTRA_PERMISSIONS, permissions);
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
            return false;
        }
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() == null) {
            Log.e(TAG, "can't find intent,return");
            finish();
            return;
        }
        boolean hasPermissionsExtra;
        // A failure while reading the extras counts as a missing extra, so the screen closes
        // instead of crashing.
        try {
            hasPermissionsExtra = getIntent().hasExtra(EXTRA_PERMISSIONS);
        } catch (Exception e) {
            hasPermissionsExtra = false;
            e.printStackTrace();
        }
        if (hasPermissionsExtra) {
            setContentView(R.layout.activity_permissions);
            mIsRequireCheck = true;
        } else {
            Log.e(TAG, "PermissionsActivity需要使用静态startActivityForResult方法启动!");
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        Log.i(TAG, "onRequestPermissionsResult requestCode: " + requestCode + " permissions: " + Arrays.toString(permissions) + " grantResults: " + Arrays.toString(grantResults) + " hasAllp: " + hasAllPermissionsGranted(grantResults));
        // The request code must match and every grant must succeed; otherwise the denial dialog is
        // shown.
        if (requestCode == PERMISSION_REQUEST_CODE && hasAllPermissionsGranted(grantResults)) {
            mIsRequireCheck = true;
            allPermissionsGranted();
        } else {
            mIsRequireCheck = false;
            showMissingPermissionDialog();
        }
    }

    /**
     * Returns false at the first PERMISSION_DENIED; an empty array yields true.
     */
    private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and again when the user comes back from the settings screen, since
        // the flag is true again by then.
        if (mIsRequireCheck) {
            String[] permissions = getPermissions();
            if (mChecker == null) {
                mChecker = new PermissionsChecker(this);
            }
            if (mChecker.lacksPermissions(permissions)) {
                requestPermissions(permissions); // 请求权限
            } else {
                allPermissionsGranted(); // 全部权限都已获取
            }
        } else {
            // Skips the resume that follows a denied system dialog and re-arms the check for the
            // next one.
            mIsRequireCheck = true;
        }
    }

    private void showMissingPermissionDialog() {
        Log.i(TAG, "showMissingPermissionDialog");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("缺少权限无法正常运行，是否继续授予应用权限？");
        builder.setNegativeButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setResult(PERMISSIONS_DENIED);
                postFinish();
            }
        });
        builder.setPositiveButton("继续", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startAppSettings();
            }
        });
        // Not cancelable, so the dialog can only be left through Exit or Continue.
        builder.setCancelable(false);
        builder.show();
    }

    private void allPermissionsGranted() {
        Log.i(TAG, "allPermissionsGranted");
        setResult(PERMISSIONS_GRANTED);
        postFinish();
    }

    /**
     * finish runs 32 * 10 = 320 ms later on the main thread; the result set before this call is
     * what the caller receives.
     */
    private void postFinish() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 32 * 10);
    }

    private void startAppSettings() {
        // Opens this app's details screen in system settings, addressed as "package:" followed by
        // the package name.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + getPackageName()));
        startActivity(intent);
    }

    private void requestPermissions(String... permissions) {
        // getPermissions returns null when the extra is absent or is not a String array, and then
        // no request is made.
        if (permissions == null) {
            return;
        }
        Log.i(TAG, "requestPermissions: " + Arrays.toString(permissions));
        ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
    }

    private String[] getPermissions() {
        return getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, false, true);
        boolean dispatched = super.dispatchTouchEvent(event);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, dispatched, false);
        return dispatched;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The monitor hook sees the result before the default handling.
        MethodMonitor.beforeActivityOnResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The monitor hook sees the new intent before the default handling.
        MethodMonitor.beforeActivityOnNewIntent(this, intent);
        super.onNewIntent(intent);
    }

}
