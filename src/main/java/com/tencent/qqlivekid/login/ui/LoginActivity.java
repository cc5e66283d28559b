/*
 * Turns the intent extras into login settings, sends button taps to LoginManager with those
 * settings, and reacts to the manager's callbacks. readIntent runs before any tap can happen, so
 * loginFrom is ready when a login starts. Back and the title bar close both call cancelLogin
 * before leaving, so a login started here is not left running.
 */
package com.tencent.qqlivekid.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.base.log.ReportManager;
import com.tencent.qqlivekid.login.LoginListener;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.login.LoginSource;
import com.tencent.qqlivekid.view.TitleBar;
import com.tencent.qqlivekid.view.listener.TitleBarListener;

/**
 * Login page with WeChat and QQ buttons. It listens to LoginManager for as long as it exists and
 * closes itself once a login succeeds, opening first the page a caller named with action 1.
 */
public class LoginActivity extends BaseActivity
        implements View.OnClickListener, LoginListener,TitleBarListener {

    /**
     * Value of the login_action_key extra, 0 when absent; only the value 1 makes readIntent also
     * read a page to open.
     */
    private int loginAction;
    /**
     * Class name of the page to start after a successful login; it stays null unless loginAction
     * is 1, and closeActivity skips the launch when it is null or empty.
     */
    private String openActivity;
    /**
     * Login source value turned into a LoginSource on each tap; it defaults to the USER_CENTER
     * value when the extra is missing.
     */
    private int loginFrom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initViews, or its findViewById calls return null;
        // registration comes last, once the buttons exist.
        setContentView(getLayoutId());
        readIntent();
        initViews();
        registerLoginListener();
    }

    /**
     * 进入动画
     */
    @Override
    protected void applyEnterAnimation() {
            overridePendingTransition(R.anim.activity_2_enter_in, R.anim.activity_2_enter_out);
    }

    /**
     * 退出动画
     */
    @Override
    protected void applyExitAnimation() {
        overridePendingTransition(R.anim.activity_2_back_in, R.anim.activity_2_back_out);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super keeps LoginManager from calling back into a destroyed page,
        // and pairs with the registration at the end of onCreate.
        unregisterLoginListener();
        super.onDestroy();
    }

    /**
     * 读取Intent
     */
    private void readIntent() {
        Intent intent = getIntent();
        // Without an intent the fields keep their Java defaults: action 0, no page to open, and
        // loginFrom 0 rather than the USER_CENTER value.
        if(intent != null) {
            loginAction = intent.getIntExtra("login_action_key",0);
            // Example: login_action_key 1 with open_activity_key set gives closeActivity a class
            // to start; with action 0 that extra is ignored even if present.
            if(loginAction == 1) {
                openActivity = intent.getStringExtra("open_activity_key");
            }
            loginFrom = intent.getIntExtra("login_from_key", LoginSource.USER_CENTER.getValue());
        }
    }

    protected int getLayoutId() {
        return R.layout.ona_activity_login;
    }

    /**
     * Runs after setContentView; the title bar reports its close button through onCloseRequested.
     */
    protected void initViews() {
        ((TitleBar)findViewById(R.id.titlebar)).setTitleBarListener(this);
        wxLoginButton = findViewById(R.id.wx_login);
        wxLoginButton.setOnClickListener(this);
        qqLoginButton = findViewById(R.id.qq_login);
        qqLoginButton.setOnClickListener(this);
    }

    private View wxLoginButton;
    private View qqLoginButton;

    private void registerLoginListener() {
        LoginManager.getInstance().register(this);
    }

    private void unregisterLoginListener() {
        LoginManager.getInstance().unregister(this);
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.wx_login:
                // This full page passes true as the last argument, while the dialog activity
                // passes false for the same calls.
                LoginManager.getInstance().doWXLogin(this,LoginSource.fromValue(loginFrom), true);
                ReportManager.report("my_qccount_login_weixin_click");
                break;

            case R.id.qq_login:
                LoginManager.getInstance().doQQLogin(this, LoginSource.fromValue(loginFrom), true);
                ReportManager.report("video_jce_qq_login");
                break;

            default:
                break;
        }
    }

    /**
     * 关闭页面
     */
    private void closeActivity() {
        if (!TextUtils.isEmpty(openActivity)) {
            // The class name is resolved in this app's package, so openActivity must name a class
            // in it.
            startActivity(new Intent().setClassName(this, openActivity));
        }
        // finish runs whether or not a page was started.
        finish();
    }

    @Override
    public void onBackPressed() {
        // Cancelling first keeps a pending login from finishing after the page has gone.
        LoginManager.getInstance().cancelLogin();
        super.onBackPressed();
    }

    @Override
    public void onCloseRequested() {
        LoginManager.getInstance().cancelLogin();
        // Finishes directly rather than through onBackPressed, so this is the only cancel on this
        // path.
        finish();
    }

    @Override
    public void onLoginStart() {

    }

    @Override
    public void onLoginFinish(boolean success, int loginType, int errorCode, String wording) {
        // A failed login, or a success with a non-zero error code, leaves the page open for
        // another try.
        if(!success) {
            return;
        }
        if(errorCode == 0) {
            closeActivity();
        }
    }

    @Override
    public void onLogoutFinish(boolean success, int errorCode, int loginType) {

    }

    @Override
    public void onLoginCancel(boolean cancel, int loginType) {

    }

}
