/*
 * Shows a translucent confirmation dialog before logout, in one of two button layouts picked by
 * the "vip_mode" intent extra. A static show method puts the extras on an intent, stores an
 * optional static callback and starts the activity. onCreate reads the extras and wires up the
 * chosen pair of buttons. Confirming signs out of QQ and WX according to the login type, fires and
 * clears the callback, and closes the dialog. Cancelling only closes it.
 */
package com.tencent.qqlivekid.login.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.util.LogStringUtil;

import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.theme.IActionHandler;
import com.tencent.qqlivekid.theme.ILoaderCallback;
import com.tencent.qqlivekid.theme.activity.ThemeDialogActivity;
import com.tencent.qqlivekid.view.CustomTextView;

/**
 * 退出登录前的确认提示
 */
public class LogoutVipTipActivity extends ThemeDialogActivity implements IActionHandler, ILoaderCallback, View.OnClickListener {
    /**
     * Alpha for the background drawable on the 0–255 Drawable scale, so 127 leaves it about half
     * opaque.
     */
    private final static int BACKGROUND_TRANSPARENCY = 127;
    private View mBackGroundView;
    private View mVipLayout;
    private CustomTextView mVipCancel;
    private CustomTextView mVipLogout;
    private View mGeneralLayout;
    private CustomTextView mGeneralCancel;
    private CustomTextView mGeneralLogout;

    /**
     * mVipMode picks which layout is wired up; mLoginType decides the logout order, and only the
     * values 1 and 2 are acted on.
     */
    private boolean mVipMode;
    private int mLoginType;

    /**
     * Static so show can hand the callback over before the activity exists; it is shared by all
     * instances, and each show call overwrites it.
     */
    private static VipLogoutConfirmCallback sCallback;

    /**
     * Each view is looked up and null-checked, so a layout without a given button leaves it inert.
     * Only the selected group is made visible and gets this activity as its click listener.
     */
    private void initView(Boolean vip) {
        mBackGroundView = findViewById(R.id.logout_vip_layout);
        if (mBackGroundView != null) {
            mBackGroundView.getBackground().setAlpha(BACKGROUND_TRANSPARENCY);
        }
        mVipLayout = findViewById(R.id.vip_layout);
        mVipCancel = findViewById(R.id.vip_cancel_btn);
        mVipLogout = findViewById(R.id.vip_logout_btn);


        mGeneralLayout = findViewById(R.id.general_layout);
        mGeneralCancel = findViewById(R.id.general_cancel_btn);
        mGeneralLogout = findViewById(R.id.general_logout_btn);

        if (vip) {
            if (mVipLayout != null) {
                mVipLayout.setVisibility(View.VISIBLE);
            }
            if (mVipCancel != null) {
                mVipCancel.setOnClickListener(this);
            }
            if (mVipLogout != null) {
                mVipLogout.setOnClickListener(this);
            }

        } else {
            if (mGeneralLayout != null) {
                mGeneralLayout.setVisibility(View.VISIBLE);
            }
            if (mGeneralCancel != null) {
                mGeneralCancel.setOnClickListener(this);
            }
            if (mGeneralLogout != null) {
                mGeneralLogout.setOnClickListener(this);
            }

        }

    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling closes the dialog, LoginManager is asked to return to
        // the start activity; the cancel buttons skip this step.
        LoginManager.getInstance().backToStartActivity(LogoutVipTipActivity.this);
    }

    @Override
    public void onClick(View v) {
        // Both cancel ids only close the dialog, and both logout ids run the same logout with the
        // type taken from the intent.
        switch (LogStringUtil.getViewIdAfterClickEvent(v)) {
            case R.id.vip_cancel_btn:
                LogoutVipTipActivity.this.finish();
                break;
            case R.id.vip_logout_btn:
                logout(mLoginType);
                break;
            case R.id.general_cancel_btn:
                finish();
                break;
            case R.id.general_logout_btn:
                logout(mLoginType);
                break;
            default:
                break;
        }

        // The click is reported after the action for every view, including ids no case matches.
        EventCollector.getInstance().onViewClicked(v);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logout_vip_tip);
        if (getIntent() != null) {
            mVipMode = getIntent().getBooleanExtra("vip_mode", false);
            // Missing extras leave vip mode false and the type at 0, and with type 0 the logout
            // buttons do nothing.
            mLoginType = getIntent().getIntExtra("login_type", 0);
        }
        initView(mVipMode);

    }


    /**
     * Type 2 logs out of QQ first and then WX if logged in; type 1 does the reverse. Either way
     * both accounts end signed out. Any other value neither logs out nor closes the dialog.
     */
    private void logout(int loginType) {
        if (loginType == 2) {
            LoginManager.getInstance().doQQLogout();
            if (LoginManager.getInstance().isWXLogined()) {
                LoginManager.getInstance().doWXLogout();
            }
            notifyVipLogoutConfirm();
            finish();

        }
        if (loginType == 1) {
            LoginManager.getInstance().doWXLogout();
            if (LoginManager.getInstance().isQQLogined()) {
                LoginManager.getInstance().doQQLogout();
            }
            notifyVipLogoutConfirm();
            finish();
        }
    }

    private static void notifyVipLogoutConfirm() {
        // The callback is read and cleared before it is invoked, so it runs at most once per show
        // call even if logout is tapped again before the finish takes effect.
        VipLogoutConfirmCallback callback = sCallback;
        sCallback = null;
        if (callback != null) {
            callback.onVipLogoutConfirm();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 显示登陆的提示页面
     */
    public static void show(Context context, int loginType, boolean showLogin, int orientation) {
        Intent intent = new Intent(context, LogoutVipTipActivity.class);
        intent.putExtra("login_type", loginType);
        intent.putExtra("needLogin", showLogin);
        intent.putExtra("screen_orientation", orientation);
        // vip_mode mirrors showLogin, so show(ctx, 2, true, o) gives the VIP layout. The callback
        // is cleared so that one stored by an earlier call cannot fire.
        intent.putExtra("vip_mode", showLogin);
        sCallback = null;

        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示登陆的提示页面
     */
    public static void show(Context context, int loginType, boolean showLogin, VipLogoutConfirmCallback callback, boolean fromWXPLaySDK, int orientation) {
        // This overload sets no vip_mode, so onCreate falls back to the general layout. The
        // callback is stored before startActivity, so it is in place when the logout runs.
        Intent intent = new Intent(context, LogoutVipTipActivity.class);
        intent.putExtra("login_type", loginType);
        intent.putExtra("needLogin", showLogin);
        intent.putExtra("fromWXHelper", fromWXPLaySDK);
        sCallback = callback;
        intent.putExtra("screen_orientation", orientation);

        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示登陆的提示页面
     * @param loginType 登陆类型
     */
    public static void show(Context context, int loginType, int orientation) {

        // Delegates with showLogin false, which gives the general layout and no callback.
        show(context, loginType, false, orientation);
    }

    /**
     * Called only after a logout button is pressed with login type 1 or 2.
     */
    public interface VipLogoutConfirmCallback {
        void onVipLogoutConfirm();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);//control upto down
        boolean ret = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, ret, false);//control down to up
        return ret;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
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
        MethodMonitor.beforeActivityOnNewIntent(this, intent);
        super.onNewIntent(intent);
    }
}
