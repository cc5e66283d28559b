/*
 * Shows a dialog-style login chooser whose QQ and WeChat areas start a LoginManager login with the
 * caller's source and false as the last argument. onCreate applies a requested orientation from
 * the intent, stores loginFrom, builds the views and turns off the transition animation. The close
 * area only finishes, while back cancels a running login first.
 */
package com.tencent.qqlivekid.login.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.login.LoginListener;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.login.LoginSource;

public class LoginVDlgActivity extends BaseActivity implements LoginListener {

    /**
     * Login source from the login_from_key extra, defaulting to the LOGIN_DIALOG value; it is
     * converted with LoginSource.fromValue on each tap.
     */
    int loginFrom;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        int screenOrientation = intent.getIntExtra("orientation",ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // A missing extra defaults to portrait and is applied; only these four fixed orientations
        // are accepted, so a value such as SCREEN_ORIENTATION_SENSOR leaves the declared
        // orientation unchanged.
        if(screenOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                || screenOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                || screenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || screenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                ) {
            setRequestedOrientation(screenOrientation);
        }

        loginFrom = intent.getIntExtra("login_from_key", LoginSource.LOGIN_DIALOG.getValue());

        initDialogViews();
        // Zero resources turn off the window transition, so the dialog appears without animation.
        overridePendingTransition(0,0);
    }

    private void initDialogViews() {
        setContentView(R.layout.layout_select_login_type_dlg);

        ViewGroup closeView = (ViewGroup)findViewById(R.id.layout_close);
        ViewGroup qqlogviewView = (ViewGroup)findViewById(R.id.layout_qq_login);
        ViewGroup wxlogviewView = (ViewGroup)findViewById(R.id.layout_wx_login);

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike back, closing here does not call cancelLogin.
                finish();
            }
        });

        qqlogviewView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginManager.getInstance().doQQLogin(LoginVDlgActivity.this,LoginSource.fromValue(loginFrom), false);
            }
        });

        wxlogviewView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginManager.getInstance().doWXLogin(LoginVDlgActivity.this,LoginSource.fromValue(loginFrom), false);
            }
        });
    }

    @Override
    public void onBackPressed() {
        LoginManager.getInstance().cancelLogin();
        super.onBackPressed();
    }

    @Override
    public void onLoginFinish(boolean success, int loginType, int errorCode, String wording) {
        // A failed login or a non-zero error code keeps the dialog open; only success with code 0
        // finishes it.
        if(!success) {
            return;
        }
        if(errorCode == 0) {
            finish();
        }
    }

    @Override
    public void onLogoutFinish(boolean success, int errorCode, int loginType) {

    }

    @Override
    public void onLoginCancel(boolean cancel, int loginType) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops LoginManager callbacks once the dialog is gone.
        LoginManager.getInstance().unregister(this);
    }

    @Override
    protected boolean supportsSwipeBack() {
        return false;
    }

}
