/*
 * Shows the login chooser dialog with QQ and WeChat buttons, both answered with a toast until the
 * privacy checkbox is selected. The WeChat button either sends an authorization request through
 * the WeChat SDK or swaps the button group for the QR-code view, and the back button then returns
 * to the buttons. The static show methods put extras that onCreate reads into fields; onCreate
 * registers with LoginManager and onDestroy unregisters. A login-finish callback closes the
 * activity unless its sub-code is 1120, and closing then returns to the start activity or, when an
 * action URL was passed, opens PayFilterActivity with it.
 */
package com.tencent.qqlivekid.login.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import app.util.LogStringUtil;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.fivedimension.view.CheckBoxButton;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.login.LoginSource;
import com.tencent.qqlivekid.login.LoginViewUtils;
import com.tencent.qqlivekid.setting.vipfilter.PayFilterActivity;
import com.tencent.qqlivekid.theme.activity.ThemeDialogActivity;
import com.tencent.qqlivekid.utils.KidEventBus;
import com.tencent.qqlivekid.view.CustomTextView;
import com.tencent.qqlivekid.view.TXImageView;
import com.tencent.qqlivekid.view.toast.LoginToast;
import com.tencent.qqlivekid.view.viewtool.ClickSoundEffects;
import com.tencent.qqlivekid.wxapi.WXAPIManager;

/**
 * 登陆页面，负责承载QQ和WX登陆
 */

public class LoginSelectionActivity extends ThemeDialogActivity implements LoginManager.ILoginManagerListener3, View.OnClickListener {
    //登陆背景图透明度
    private static final int BACKGROUND_TRANSPARENCY = 127;
    //  QQ登陆
    private TXImageView mQQBackgroundView;
    /**
     * QQ icon drawn on top of mQQBackgroundView; only the background view takes clicks.
     */
    private TXImageView mQQImage;
    //  WX登陆
    private TXImageView mWxBackgroundView;
    /**
     * WeChat icon drawn on top of mWxBackgroundView; only the background view takes clicks.
     */
    private TXImageView mWxImage;
    //  WX二维码扫描页面
    private WXQrView mWxQrView;
    //  关闭按钮
    private View mCloseView;
    /**
     * Shares one click branch with mCloseView: both post the cancel event and finish.
     */
    private ImageView mClose;
    //  页面返回按钮
    private ImageView mBack;
    //  页面标题
    private CustomTextView mTitleTextView;
    /**
     * Subtitle under the title, shown on the button screen and made INVISIBLE, keeping its space,
     * on the QR screen.
     */
    private CustomTextView mDescribeTextView;
    //  onCreate从intent获得的vip_mode
    private int mVipMode = -1;
    //  onCreate获得的VIP类型
    private int mVipType = 0;
    //  onCreate获得的登录模式 login_mode
    private int mLoginMode = -1;
    //  页面关闭后交给PayFilterActivity跳转的url
    private String mActionUrl;
    //  LoginSelectionActivity的外侧背景
    private View mBackGroundView;
    //  LoginSelectionActivity的登陆方式的按钮组
    private RelativeLayout mLoginLayout;
    //  控制登陆协议的勾选按钮
    private CheckBoxButton mCheckBoxButton;
    //  来自乔虎绑定
    private boolean mFromQiaohu = false;
    //  来自H5登录
    private boolean mFromH5 = false;

    /**
     * 从二维码界面返回初始化第一张登陆界面，恢复按钮组显示
     */
    private void initFirstView() {
        // Each view is null-checked, so views the layout lacks, or mWxQrView after onDestroy, are
        // skipped. mBack goes INVISIBLE rather than GONE so the title row keeps its layout, and
        // mWxQrView gets showView(false) while the visibility initSecondView set is left as it is.
        if (null != mLoginLayout) {
            mLoginLayout.setVisibility(View.VISIBLE);
        }
        if (null != mWxQrView) {
            mWxQrView.showView(false);
        }
        if (null != mBack) {
            mBack.setVisibility(View.INVISIBLE);
        }
        if (null != mTitleTextView) {
            mTitleTextView.setText(R.string.login_title);
        }
        if (null != mDescribeTextView) {
            mDescribeTextView.setVisibility(View.VISIBLE);
            mDescribeTextView.setText(R.string.login_describe);
        }
    }

    /**
     * 初始化二维码界面，隐藏按钮组
     */
    private void initSecondView() {
        // The QR view starts its ticket query each time this screen is entered, including after
        // going back and choosing WeChat again.
        if (mWxQrView != null) {
            mWxQrView.setVisibility(View.VISIBLE);
            mWxQrView.showView(true);
            mWxQrView.startQueryForTicket();
        }
        if (null != mLoginLayout) {
            mLoginLayout.setVisibility(View.GONE);
        }
        if (null != mBack) {
            // The back button's click listener is attached only here, so it does nothing before
            // the QR screen has been shown once.
            mBack.setOnClickListener(this);
            mBack.setVisibility(View.VISIBLE);
        }
        if (null != mTitleTextView) {
            mTitleTextView.setText(R.string.wx_scan_login);
        }
        if (null != mDescribeTextView) {
            mDescribeTextView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 初始化页面View
     */
    private void initView() {
        mBackGroundView = findViewById(R.id.login_root_layout);
        if (null != mBackGroundView) {
            // Drawable alpha runs from 0 to 255, so 127 draws the outer background at about half
            // opacity.
            mBackGroundView.getBackground().setAlpha(BACKGROUND_TRANSPARENCY);
        }
        mCloseView = findViewById(R.id.close_view);
        if (null != mCloseView) {
            mCloseView.setOnClickListener(this);
        }
        mClose = (ImageView)findViewById(R.id.close_btn);
        if (null != mClose) {
            mClose.setOnClickListener(this);
        }
        mBack = (ImageView)findViewById(R.id.back_btn);
        mTitleTextView = (CustomTextView)findViewById(R.id.text_title);
        mDescribeTextView = (CustomTextView)findViewById(R.id.text_describe);

        mQQBackgroundView = (TXImageView)findViewById(R.id.qq_btn);
        if (null != mQQBackgroundView) {
            mQQBackgroundView.setClickable(true);
            mQQBackgroundView.setOnClickListener(this);
        }
        mQQImage = (TXImageView)findViewById(R.id.qq_image);
        if (null != mQQImage) {
            mQQImage.setImageResource(R.drawable.login_qq_image);
        }
        mWxBackgroundView = (TXImageView)findViewById(R.id.wx_btn);
        if (null != mWxBackgroundView) {
            mWxBackgroundView.setClickable(true);
            mWxBackgroundView.setOnClickListener(this);
        }
        mWxImage = (TXImageView)findViewById(R.id.wx_image);
        if (null != mWxImage) {
            mWxImage.setImageResource(R.drawable.login_wx_image);
        }

        mLoginLayout = (RelativeLayout)findViewById(R.id.login_layout);
        mWxQrView = (WXQrView)findViewById(R.id.wx_qr_view);

        // LinkMovementMethod lets the clickable spans from LoginViewUtils receive taps, and the
        // transparent highlight hides the press colour on them.
        CustomTextView privacyText = (CustomTextView)findViewById(R.id.privacy_text);
        privacyText.setText(LoginViewUtils.getPrivacyTextClickableSpan(this));
        privacyText.setHighlightColor(Color.TRANSPARENT);
        privacyText.setMovementMethod(LinkMovementMethod.getInstance());

        // Its selected state gates both login buttons in onClick.
        mCheckBoxButton = (CheckBoxButton)findViewById(R.id.check_box);
    }

    /**
     * 显示登陆页面
     */
    public static void show(Context context) {
        // Each launcher sets vip_mode and catches any exception from startActivity, such as no
        // matching activity or a non-activity context without a new-task flag, so a failed launch
        // only prints a stack trace.
        Intent intent = new Intent(context, LoginSelectionActivity.class);
        intent.putExtra("vip_mode", 1);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示登陆页面 竖屏
     */
    public static void showPortrait(Context context) {
        Intent intent = new Intent(context, LoginSelectionActivity.class);
        intent.putExtra("vip_mode", 1);
        // Read by onCreate into mShowOrientation in place of the sensor-landscape default, and
        // later passed to LoginUtils.doQQLogin.
        intent.putExtra("screen_orientation", Configuration.ORIENTATION_PORTRAIT);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示登陆页面 并传递登陆模式
     */
    public static void showQQLogin(Context context, int vipMode) {
        Intent intent = new Intent(context, LoginSelectionActivity.class);
        intent.putExtra("vip_mode", vipMode);
        // login_mode 2 here, and 1 in showWXLogin, is read into mLoginMode by onCreate.
        intent.putExtra("login_mode", 2);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示登陆页面 并传递登陆模式
     */
    public static void showWXLogin(Context context, int vipMode) {
        Intent intent = new Intent(context, LoginSelectionActivity.class);
        intent.putExtra("vip_mode", vipMode);
        intent.putExtra("login_mode", 1);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 进入微信认证
     */
    private void startWXAuth() {
        final SendAuth.Req req = new SendAuth.Req();
        // WeChat returns state unchanged with its auth response; nothing in this method waits for
        // that response.
        req.scope = "snsapi_userinfo,snsapi_friend,snsapi_timeline";
        req.state = "isMain=1";
        req.openId = "YOUR_WX_APP_ID";
        IWXAPI wxapi = WXAPIManager.getIWXAPI();
        wxapi.sendReq(req);
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first, and the return to the start activity is skipped when
        // opened from H5; onDestroy still runs its own navigation, based on mActionUrl,
        // afterwards.
        super.onBackPressed();
        if (!mFromH5) {
            LoginManager.getInstance().backToStartActivity(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (LogStringUtil.getViewIdAfterClickEvent(v)) {
            case R.id.close_view:
            case R.id.close_btn: {
                // The cancel event is posted before finish so subscribers hear of it while the
                // activity still exists; finish then leads to onDestroy's navigation.
                KidEventBus.post(new LoginCancelEvent());
                finish();
                break;
            }
            case R.id.back_btn: {
                initFirstView();
                break;
            }
            case R.id.qq_btn: {
                // mShowOrientation comes from the screen_orientation extra, or sensor landscape
                // when it is absent.
                if (mCheckBoxButton.isSelected()) {
                    ClickSoundEffects.play();
                    LoginUtils.doQQLogin(null, mShowOrientation);
                } else {
                    LoginToast.showToastShort(this, R.string.login_check_privacy);
                }
                break;
            }
            case R.id.wx_btn: {
                if (mCheckBoxButton.isSelected()) {
                    ClickSoundEffects.play();
                    // LoginUtils.needShowWxQr decides between sending the request to the WeChat
                    // app and switching to the scanning screen.
                    if (!LoginUtils.needShowWxQr()) {
                        //发起微信认证请求
                        startWXAuth();
                    } else {
                        //切换到扫码界面
                        initSecondView();
                    }
                } else {
                    LoginToast.showToastShort(this, R.string.login_check_privacy);
                }
                break;
            }
        }
        // Runs after the switch for every click, including ids with no case.
        EventCollector.getInstance().onViewClicked(v);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_selection);
        initView();
        Intent intent = getIntent();
        if (null != intent) {
            // Defaults apply per missing extra: vip_mode and login_mode -1, vip_type 0, both flags
            // false, action null, orientation sensor landscape; with no intent at all, the fields
            // keep their declared values.
            mVipMode = intent.getIntExtra("vip_mode", -1);
            mVipType = intent.getIntExtra("vip_type", 0);
            mFromH5 = intent.getBooleanExtra("fromH5", false);
            mFromQiaohu = intent.getBooleanExtra("qiaohu_binding", false);
            mLoginMode = intent.getIntExtra("login_mode", -1);
            mActionUrl = intent.getStringExtra("action");
            mShowOrientation = getIntent().getIntExtra("screen_orientation", ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }

        // Registration makes this activity receive LoginManager callbacks, chiefly onLoginFinish,
        // until onDestroy unregisters it.
        LoginManager.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        // Unregistering comes before mWxQrView is cleared, so onLoginFinish cannot reach the
        // nulled view.
        LoginManager.getInstance().unregister(this);
        mWxQrView.unInitParams();
        mWxQrView = null;
        // A null or empty action URL returns to the start activity; otherwise the URL goes to
        // PayFilterActivity, and the field is then cleared.
        if (TextUtils.isEmpty(mActionUrl)) {
            LoginManager.getInstance().backToStartActivity(this);
        } else {
            PayFilterActivity.showFromGame(this, mActionUrl);
        }
        mActionUrl = null;
        super.onDestroy();
    }

    @Override
    public void onLoginFinish(boolean success, int result, int subResult, String errMsg, LoginSource source) {
        //子错误码1120时由二维码页面提示，否则关闭页面
        if (subResult == 1120) {
            mWxQrView.toastShow(this);
        } else {
            // Finishing leads to onDestroy, which chooses between the start activity and
            // PayFilterActivity.
            finish();
        }

    }

    /**
     * These remaining callbacks are required by ILoginManagerListener3 but need no action on this
     * screen.
     */
    @Override
    public void onGetUserVIPInfoFinish(int result, int subResult) {
    }

    @Override
    public void onGetBindVipFinish(int result) {
    }

    @Override
    public void onLoginCancel(boolean success, int result) {
    }

    @Override
    public void onLogoutFinish(boolean success, int result, int subResult) {
    }

    @Override
    public void onRefreshTokenFinish(boolean success, int result, int subResult) {
    }

    @Override
    public void onGetTickTotalFinish(int result) {
    }

    /**
     * 取消登陆事件类
     */
    public static class LoginCancelEvent {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Also stores vip_type, read into mVipType; the three-argument overload below adds the action
     * URL that onDestroy forwards.
     */
    public static void show(Context context, int vipType) {
        Intent intent = new Intent(context, LoginSelectionActivity.class);
        intent.putExtra("vip_type", vipType);
        intent.putExtra("vip_mode", 1);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as showWXLogin(Context, int), plus the orientation that onCreate stores for QQ login.
     */
    public static void showWXLogin(Context context, int vipMode, int showOrientation) {
        Intent intent = new Intent(context, LoginSelectionActivity.class);
        intent.putExtra("vip_mode", vipMode);
        intent.putExtra("login_mode", 1);
        intent.putExtra("screen_orientation", showOrientation);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void show(Context context, int vipType, String actionUrl) {
        Intent intent = new Intent(context, LoginSelectionActivity.class);
        intent.putExtra("vip_type", vipType);
        intent.putExtra("vip_mode", 1);
        intent.putExtra("action", actionUrl);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void show(Context context, boolean fromQiaohu) {
        // Without the binding flag this is plain show(context); with it vip_type is fixed at 1 and
        // qiaohu_binding is set, which onCreate reads into mFromQiaohu.
        if (!fromQiaohu) {
            show(context);
        } else {
            Intent intent = new Intent(context, LoginSelectionActivity.class);
            intent.putExtra("vip_type", 1);
            intent.putExtra("vip_mode", 1);
            intent.putExtra("qiaohu_binding", true);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The touch is reported once before dispatch and once after, together with whether the
        // view hierarchy consumed it.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean consume = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, consume, false);
        return consume;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // MethodMonitor sees the result before the framework delivers it; onNewIntent follows the
        // same before-super order.
        MethodMonitor.beforeActivityOnResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reported after super has applied the new configuration.
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        MethodMonitor.beforeActivityOnNewIntent(this, intent);
        super.onNewIntent(intent);
    }
}
