/*
 * A short-lived themed activity that shows a waiting page while a WeChat or QQ login runs. The
 * static launchers store the login type, source and vip mode in static fields, then start the
 * activity with an orientation extra. After the page loads, or fails to load, startPendingLogin
 * reads those fields and runs the matching LoginManager login on a ThreadManager worker with this
 * activity as context. The fields are reset in finish and onDestroy, and the activity finishes
 * itself as soon as it is paused.
 */
package com.tencent.qqlivekid.login.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.login.LoginSource;
import com.tencent.qqlivekid.theme.ThemeController;
import com.tencent.qqlivekid.theme.activity.ThemeDialogActivity;

import com.tencent.qqlivekid.utils.ThreadManager;

public class LoginWaitingActivity extends ThemeDialogActivity {
    @Override
    protected String getPageID() {
        return "login-waiting.json";
    }

    /**
     * Passed as the isMain flag to every LoginManager login call made here.
     */
    private static boolean isMain = true;
    /**
     * 0 means nothing is pending, 1 means WeChat and 2 means QQ; startPendingLogin branches on it.
     */
    private static int loginType = 0;
    private static LoginSource loginSource = null;
    private static int vipMode = -1;

    /**
     * Type 1 starts WeChat, 2 starts QQ, and any other value does nothing.
     */
    public static void launchLogin(int type, int orientation) {
        if (1 == type) {
            launchWXLogin(null, orientation);
        } else if (2 == type) {
            launchQQLogin(null, orientation);
        }
    }

    public static void launchWXLogin(LoginSource source, int orientation) {
        startWXLogin(source, -1, orientation);
    }

    public static void launchQQLogin(LoginSource source, int orientation) {
        startQQLogin(source, -1, orientation);
    }


    public static void startWXLogin(final LoginSource source, final int vipModeValue, final int orientation) {
        // The static fields are set before startActivity, so the new instance finds them in
        // startPendingLogin.
        if (QQLiveKidApplication.getAppContext().getApplicationContext() != null) {
            loginType = 1;
            loginSource = source;
            vipMode = vipModeValue;
            Intent intent = new Intent(QQLiveKidApplication.getAppContext().getApplicationContext(), LoginWaitingActivity.class);
            // NEW_TASK is needed because the activity is started from the application context, not
            // from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("screen_orientation", orientation);
            try {
                QQLiveKidApplication.getAppContext().getApplicationContext().startActivity(intent);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            // Without a context, no waiting page is shown and the login runs directly on a worker
            // thread.
            ThreadManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    LoginManager.getInstance().doWXLogin(QQLiveKidApplication.getAppContext().getApplicationContext(), source, isMain,
                            vipModeValue, orientation);
                }
            });
        }
    }

    public static void startQQLogin(final LoginSource source, final int vipModeValue, final int orientation) {
        if (QQLiveKidApplication.getAppContext().getApplicationContext() != null) {
            loginType = 2;
            loginSource = source;
            vipMode = vipModeValue;
            Intent intent = new Intent(QQLiveKidApplication.getAppContext().getApplicationContext(), LoginWaitingActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("screen_orientation", orientation);
            try {
                QQLiveKidApplication.getAppContext().getApplicationContext().startActivity(intent);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            ThreadManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    LoginManager.getInstance().doQQLogin(QQLiveKidApplication.getAppContext().getApplicationContext(), source, isMain,
                            vipModeValue, orientation);
                }
            });
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Resetting here means an instance started without a launcher call finds loginType 0 and
        // closes at once.
        loginType = 0;
        loginSource = null;
        vipMode = -1;
    }

    @Override
    protected void loadTheme() {
        // The landscape layout is chosen only when the requested orientation is exactly
        // SENSOR_LANDSCAPE.
        mThemeController = new ThemeController(mShowOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        mThemeController.setLoaderCallback(this);
        mThemeController.setActionHandler(this);

        mPageID = getPageID();
        mThemeController.loadData(getPageID());
    }

    @Override
    public void onLoadError(int errorCode) {
        // The login still starts when the waiting page fails to load, so a theme error never
        // blocks it.
        startPendingLogin();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any pause ends the waiting page, and finish also resets the static login fields.
        finish();
    }

    @Override
    public void onLoadSubView(boolean wasRestore) {
        super.onLoadSubView(wasRestore);
        startPendingLogin();
    }

    private void startPendingLogin() {
        if (loginType == 1) {
            ThreadManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    LoginManager.getInstance().doWXLogin(LoginWaitingActivity.this, loginSource, isMain, vipMode, mShowOrientation);
                }
            });
        } else if (loginType == 2) {
            ThreadManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    LoginManager.getInstance().doQQLogin(LoginWaitingActivity.this, loginSource, isMain, vipMode, mShowOrientation);
                }
            });
        } else {
            // Without a pending login type there is nothing to wait for, so the activity closes.
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        loginType = 0;
        loginSource = null;
        vipMode = -1;
    }
}
