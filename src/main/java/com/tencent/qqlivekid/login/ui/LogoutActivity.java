/*
 * Dialog screen that shows the logged-in QQ or WeChat account and lets the user start a QQ or
 * WeChat login from it, or log in when no account data is available. onCreate builds the views
 * from LoginTypeManager's major login type, then reads the intent extras set by the static show
 * methods and registers with LoginManager; onDestroy unregisters. A click needs the privacy check
 * box and an active network, then starts a QQ login, a WeChat SDK auth or the WeChat QR screen,
 * and the back button returns from the QR screen to the account screen. When a successful login
 * has a different type from the account at creation, the dialog closes and that earlier account is
 * logged out after a short delay.
 */
package com.tencent.qqlivekid.login.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.facebook.drawee.drawable.ScalingUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.fivedimension.view.CheckBoxButton;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.login.LoginSource;
import com.tencent.qqlivekid.login.LoginTypeManager;
import com.tencent.qqlivekid.login.LoginViewUtils;
import com.tencent.qqlivekid.login.userinfo.UserAccount;
import com.tencent.qqlivekid.net.NetworkUtil;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.theme.activity.ThemeDialogActivity;
import com.tencent.qqlivekid.view.CustomTextView;
import com.tencent.qqlivekid.view.TXImageView;
import com.tencent.qqlivekid.view.toast.CommonToast;
import com.tencent.qqlivekid.view.toast.LoginToast;
import com.tencent.qqlivekid.view.viewtool.ClickSoundEffects;
import com.tencent.qqlivekid.wxapi.WXAPIManager;

public class LogoutActivity extends ThemeDialogActivity implements LoginManager.ILoginManagerListener3,
        View.OnClickListener {

    /**
     * Milliseconds to wait before the earlier account is logged out after a successful switch.
     */
    private static final int DELAY_TIME = 500;
    private static final String TAG = "LogoutActivity";
    /**
     * Alpha out of 255 applied to the root background.
     */
    private static final int BACKGROUND_TRANSPARENCY = 127;

    /**
     * Value of the login_mode extra: 1 and 2 force the "wx" or "qq" tag in fillAccountData, and 0
     * follows the major login type.
     */
    private int mLoginMode = 0;
    /**
     * Login type settled by fillAccountData: 1 for the WX tag, 2 for the QQ tag.
     */
    private int mLoginType1 = 0;
    /**
     * Value of the user_info extra: 0 selects the centered account panel, and -1 means the extra
     * was absent.
     */
    private int mUserInfo = -1;
    private String mHead;
    private String mNickName;
    private String mType;
    /**
     * Screen that showView restores: 0 is the no-account screen, 1 the right panel and 2 the left
     * panel. It stays -1 when neither setter ran, and showView treats -1 like 2.
     */
    private int mCurrentViewType = -1;



    private View mBackGroundView;
    private ImageView mCloseImageView;
    private ImageView mBack;
    private TXImageView mHeadImage;
    private TXImageView mTypeImage;
    private CustomTextView mNickText;
    private TXImageView mCenterWxBackground;

    private TXImageView mLeftQQBackground;
    private TXImageView mLeftQQImage;
    private TXImageView mLeftWxBackground;
    private TXImageView mLeftWxImage;
    private TXImageView mRightQQBackground;
    private TXImageView mRightQQImage;
    private TXImageView mRightWxBackground;
    private TXImageView mRightWxImage;
    private TXImageView mQQBackground;
    private TXImageView mWxBackground;
    private CheckBoxButton mCheckBoxButton;
    private CustomTextView mMainTitle;
    private CustomTextView mSubtitle;
    private WXQrView mWxQrView;

    private View mNormalView;
    private View mAbnormalView;
    private View mUserInfoView;
    private View mQQIsLoginView;
    private View mWxIsLoginView;
    /**
     * Major login type captured in onCreate, before any login from this screen, so onLoginFinish
     * can tell which account to log out after a switch.
     */
    private int mLoggedAccount = 0;

    /**
     * Returns false when one of the switch views it checks is missing from the layout, which makes
     * setSwitchButtonInfo skip all wiring.
     */
    private boolean checkParamsIsValid() {
        boolean valid = true;
        if (mLeftQQBackground == null || mLeftQQImage == null
                || mLeftWxBackground == null || mLeftWxImage == null
                || mRightQQBackground == null || mRightQQImage == null
                || mRightWxBackground == null || mRightQQImage == null) {
            valid = false;
        }
        return valid;
    }

    /**
     * Caches the head image, nickname and type tag ("wx" or "qq") of the given account.
     */
    private void fillAccountData(UserAccount account, String type) {
        // A null account leaves the cached values as they were.
        if (account == null) {
            return;
        }
        mHead = account.getHeadImgUrl();
        mNickName = account.getNickName();
        mType = type;
    }

    /**
     * Settles which tag and type to show from mLoginMode and caches the account data through the
     * two-argument overload.
     */
    private void fillAccountData() {
        mLoginType1= LoginTypeManager.getInstance().getMajorLoginType();
        // Example: mode 0 with major type 2 caches the QQ account tagged "qq"; a major type other
        // than 1 or 2 caches nothing.
        switch (mLoginMode) {
            case 0:
                if (mLoginType1 == 0) {
                    mLoginType1 = LoginTypeManager.getInstance().getMajorLoginType();
                }
                switch (mLoginType1) {
                    case 1:
                        fillAccountData(LoginManager.getInstance().getWXUserAccount(), "wx");
                        break;
                    case 2:
                        fillAccountData(LoginManager.getInstance().getQQUserAccount(), "qq");
                        break;
                }
                break;
            // Modes 1 and 2 ignore the major type and set both the tag and mLoginType1 themselves.
            case 1:
                fillAccountData(LoginManager.getInstance().getWXUserAccount(), "wx");
                mLoginType1 = 1;
                break;
            case 2:
                fillAccountData(LoginManager.getInstance().getWXUserAccount(), "qq");
                mLoginType1 = 2;
                break;
        }
    }

    /**
     * Looks up every view, wires the close and wx3 buttons, then lays out the account screen. It
     * must run after setContentView, because every lookup uses the activity layout.
     */
    private void initView() {
        mBackGroundView = findViewById(R.id.logout_root_layout);
        if (mBackGroundView != null) {
            // setAlpha takes 0 to 255, so 127 leaves the background drawable roughly half opaque.
            mBackGroundView.getBackground().setAlpha(BACKGROUND_TRANSPARENCY);
        }

        mCloseImageView = (ImageView)findViewById(R.id.close_btn);
        if (mCloseImageView != null) {
            mCloseImageView.setOnClickListener(this);
        }
        mBack = (ImageView)findViewById(R.id.back_btn);

        mUserInfoView = findViewById(R.id.center_account_layout);
        mQQIsLoginView = findViewById(R.id.left_account_layout);
        mWxIsLoginView = findViewById(R.id.right_account_layout);
        mAbnormalView = findViewById(R.id.abnormal_logout);
        mNormalView = findViewById(R.id.normal_logout);
        mHeadImage = (TXImageView) findViewById(R.id.account_head);
        mTypeImage = (TXImageView) findViewById(R.id.account_type);
        mNickText = (CustomTextView) findViewById(R.id.account_nick);

        mCenterWxBackground = (TXImageView) findViewById(R.id.wx3_btn);
        if (mCenterWxBackground != null) {
            mCenterWxBackground.setOnClickListener(this);
        }
        mLeftQQBackground = (TXImageView) findViewById(R.id.left_qq_switch_bg);
        mLeftQQImage = (TXImageView) findViewById(R.id.left_qq_switch_image);
        mLeftWxBackground = (TXImageView) findViewById(R.id.left_wx_switch_bg);
        mLeftWxImage = (TXImageView) findViewById(R.id.left_wx_switch_image);
        mRightQQBackground = (TXImageView) findViewById(R.id.right_qq_switch_bg);
        mRightQQImage = (TXImageView) findViewById(R.id.right_qq_switch_image);
        mRightWxBackground = (TXImageView) findViewById(R.id.right_wx_switch_bg);
        mRightWxImage = (TXImageView) findViewById(R.id.right_wx_switch_image);
        mQQBackground = (TXImageView) findViewById(R.id.qq_btn);
        mWxBackground = (TXImageView) findViewById(R.id.wx_btn);

        mMainTitle = (CustomTextView) findViewById(R.id.text_title);
        mSubtitle = (CustomTextView) findViewById(R.id.text_describe);

        mWxQrView = findViewById(R.id.wx_qr_view);

        // Called after the lookups because it uses the account views found above.
        setViewLayout();

        CustomTextView Personal_Info = (CustomTextView) findViewById(R.id.privacy_text);
        Personal_Info.setText(LoginViewUtils.getPrivacyTextClickableSpan(this));
        // A highlight colour of 0 is transparent, so tapping a link leaves no coloured box.
        Personal_Info.setHighlightColor(0);
        // LinkMovementMethod is what lets the clickable spans in the privacy text receive taps.
        Personal_Info.setMovementMethod(LinkMovementMethod.getInstance());
        mCheckBoxButton = (CheckBoxButton)findViewById(R.id.check_box);
    }

    private void setViewLayout() {
        // Picks the account by major login type: 1 is WeChat, 0 means none, and any other value is
        // treated as QQ.
        int mLoginType= LoginTypeManager.getInstance().getMajorLoginType();
        UserAccount userAccount = null;
        switch (mLoginType) {
            case 0:
                break;
            case 1:
                userAccount = LoginManager.getInstance().getWXUserAccount();
                break;
            default:
                userAccount = LoginManager.getInstance().getQQUserAccount();
                break;
        }
        // With no account, or with a missing head URL or nickname, the no-account screen with
        // plain QQ and WX login buttons is shown instead.
        if (userAccount == null || userAccount.getHeadImgUrl() == null || userAccount.getNickName() == null) {
            setAbnormalView();
            mCurrentViewType = 0;
        } else {
            if (mNormalView != null) {
                mNormalView.setVisibility(View.VISIBLE);
            }
            if (mAbnormalView != null) {
                mAbnormalView.setVisibility(View.INVISIBLE);
            }

            // Caching must come before setNormalView, which reads mHead and mNickName.
            fillAccountData();

            setNormalView(mLoginType);
        }
    }

    /**
     * Only a user_info of 0 with WeChat as the major type changes the layout: both switch panels
     * go away and the centered account panel is shown. Any other value leaves the screen as
     * setViewLayout built it.
     */
    private void setUserInfoView(int userInfo) {
        if (userInfo == 0 && LoginTypeManager.getInstance().getMajorLoginType() == 1) {
            if (mSubtitle != null) {
                mSubtitle.setVisibility(View.INVISIBLE);
            }
            mQQIsLoginView.setVisibility(View.GONE);
            mWxIsLoginView.setVisibility(View.GONE);
            mUserInfoView.setVisibility(View.VISIBLE);
        }
    }

    private void setNormalView(int loginType) {
        // Head image, type badge and nickname views must all exist; otherwise neither the data nor
        // the switch buttons are set.
        if (mHeadImage != null && mTypeImage != null && mNickText != null) {
            mHeadImage.updateImage(mHead, ScalingUtils.ScaleType.CENTER_CROP);
            mNickText.setText(mNickName);
            setSwitchButtonInfo(loginType);
        }
    }

    /**
     * Used when no usable account data exists; only this path attaches the qq_btn and wx_btn
     * listeners.
     */
    private void setAbnormalView() {
        if (mAbnormalView != null) {
            mAbnormalView.setVisibility(View.VISIBLE);
        }
        if (mNormalView != null) {
            mNormalView.setVisibility(View.INVISIBLE);
        }
        if (mQQBackground != null) {
            mQQBackground.setOnClickListener(this);
        }
        if (mWxBackground != null) {
            mWxBackground.setOnClickListener(this);
        }
    }

    /**
     * Type 1 shows the right panel with a WeChat badge, and type 2 shows the left panel with a QQ
     * badge. Both cases wire a QQ and a WX switch button, so either login can be started. Any
     * other type changes nothing and leaves mCurrentViewType as it was.
     */
    private void setSwitchButtonInfo(int loginType) {
        if (!checkParamsIsValid()) {
            return;
        }
        switch (loginType) {
            case 0:
                break;
            case 1:
                mCurrentViewType = 1;
                mWxIsLoginView.setVisibility(View.VISIBLE);
                mRightWxBackground.setOnClickListener(this);
                mRightQQBackground.setOnClickListener(this);
                mRightWxImage.setImageResource(R.drawable.login_wx_image);
                mRightQQImage.setImageResource(R.drawable.login_qq_image);
                mTypeImage.setImageResource(R.drawable.account_type_wx);
                break;
            case 2:
                mCurrentViewType = 2;
                mQQIsLoginView.setVisibility(View.VISIBLE);
                mLeftQQBackground.setOnClickListener(this);
                mLeftWxBackground.setOnClickListener(this);
                mLeftQQImage.setImageResource(R.drawable.login_qq_image);
                mLeftWxImage.setImageResource(R.drawable.login_wx_image);
                mTypeImage.setImageResource(R.drawable.account_type_qq);
                break;
        }
    }

    public static void show(final Context context) {
        // Default entry: no VIP mode, login mode 0 and orientation extra 6, sent through
        // showFromH5.
        showFromH5(context, -1, 0, 6);
    }

    /**
     * Sets user_info so onCreate can show the centered account panel; login_mode is absent and
     * reads as 0. A startActivity failure is only printed.
     */
    public static void show(Context context, int userInfo) {
        Intent intent = new Intent(context, LogoutActivity.class);
        intent.putExtra("user_info", userInfo);
        intent.putExtra("screen_orientation", 6);
        try {
            context.startActivity(intent);
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    public static void showFromVip(final Context context) {
        show(context);
    }

    /**
     * Opens with vip_type and vip_mode set to 1 and with no login_mode or orientation extras. When
     * binding is true, it also adds qiaohu_binding and sets the login start source to 6 before
     * launching.
     */
    public static void showFromQiaohu(final Context context, boolean binding) {
        Intent intent = new Intent(context, LogoutActivity.class);
        intent.putExtra("vip_type", 1);
        intent.putExtra("vip_mode", 1);
        if (binding) {
            intent.putExtra("qiaohu_binding", true);
            LoginManager.getInstance().setLoginStartFrom(6);
        }
        try {
            context.startActivity(intent);
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    public static void showFromUser(final Context context) {
        // Same as show but with login mode 1, which forces the WX tag in fillAccountData.
        showFromH5(context, -1, 1, 6);
    }

    public static void showFromH5(final Context context, final int vipMode,
                                  final int loginMode, int orientation) {
        // Only a non-negative vipMode sets start source 2; the -1 used by show and showFromUser
        // leaves the start source untouched.
        if (vipMode >= 0) {
            LoginManager.getInstance().setLoginStartFrom(2);
        }
        Intent intent = new Intent(context, LogoutActivity.class);
        intent.putExtra("vip_mode", vipMode);
        intent.putExtra("login_mode", loginMode);
        intent.putExtra("screen_orientation", orientation);
        try {
            context.startActivity(intent);
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * Like showFromH5 with orientation extra 1, but it never touches the login start source.
     */
    public static void showPortrait(Context context, int vipMode, int loginMode) {
        Intent intent = new Intent(context, LogoutActivity.class);
        intent.putExtra("vip_mode", vipMode);
        intent.putExtra("login_mode", loginMode);
        intent.putExtra("screen_orientation", 1);
        try {
            context.startActivity(intent);
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logout);
        // Captured before initView and before registering, so it holds the account in use when the
        // dialog opened.
        mLoggedAccount = LoginTypeManager.getInstance().getMajorLoginType();
        // initView runs before the extras are read, so the account data cached while laying out
        // uses the default login mode 0; mUserInfo is still read in time for setUserInfoView.
        initView();
        Intent intent = getIntent();
        if (intent != null) {
            mLoginMode = intent.getIntExtra("login_mode", 0);
            mUserInfo = intent.getIntExtra("user_info", -1);
        }
        setUserInfoView(mUserInfo);
        // From here on, login results arrive in onLoginFinish until onDestroy unregisters.
        LoginManager.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LoginManager.getInstance().unregister(this);
        // Releases the QR view's parameters and drops the reference once the screen is destroyed.
        if (mWxQrView != null) {
            mWxQrView.unInitParams();
            mWxQrView = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Brings back the account screen recorded in mCurrentViewType after the QR screen hid it; the
     * no-account case returns early and leaves the subtitle untouched.
     */
    private void showView() {
        if (mCurrentViewType == 0) {
            mAbnormalView.setVisibility(View.VISIBLE);
            return;
        } else if (mCurrentViewType == 1) {
            mNormalView.setVisibility(View.VISIBLE);
            mWxIsLoginView.setVisibility(View.VISIBLE);
        } else {
            mNormalView.setVisibility(View.VISIBLE);
            mQQIsLoginView.setVisibility(View.VISIBLE);
        }

        if (mSubtitle != null) {
            mSubtitle.setVisibility(View.VISIBLE);
            mSubtitle.setText(R.string.login_describe);
        }
    }

    /**
     * Target of the back button on the QR screen: shows the account panels again, hides the QR
     * view and back button, and restores the title.
     */
    private void initFirstView() {
        // A user_info of 0 returns to the centered account panel without a subtitle, matching
        // setUserInfoView.
        if (mUserInfo == 0) {
            mNormalView.setVisibility(View.VISIBLE);
            mUserInfoView.setVisibility(View.VISIBLE);
            mSubtitle.setVisibility(View.GONE);
        } else {
            showView();
        }
        if (mWxQrView != null) {
            mWxQrView.showView(false);
        }
        if (mBack != null) {
            mBack.setVisibility(View.GONE);
        }
        if (mMainTitle != null) {
            mMainTitle.setText(R.string.logout_account_title);
        }
    }

    /**
     * Switches to the WeChat QR screen: shows the QR view, starts its ticket query, enables the
     * back button and hides every account panel, so only the QR code remains.
     */
    private void initSecondView() {
        if (mWxQrView != null) {
            mWxQrView.setVisibility(View.VISIBLE);
            mWxQrView.showView(true);
            mWxQrView.startQueryForTicket();
        }

        if (mBack != null) {
            mBack.setOnClickListener(this);
            mBack.setVisibility(View.VISIBLE);
        }

        if (mMainTitle != null) {
            mMainTitle.setText(R.string.wx_scan_login);
        }

        if (mSubtitle != null) {
            mSubtitle.setVisibility(View.GONE);
        }

        mUserInfoView.setVisibility(View.GONE);
        mQQIsLoginView.setVisibility(View.GONE);
        mWxIsLoginView.setVisibility(View.GONE);
        mAbnormalView.setVisibility(View.GONE);
        mNormalView.setVisibility(View.GONE);
    }

    @Override
    public void onLoginFinish(boolean success, int loginType, int retCode, String errMsg, LoginSource source) {
        LogService.d(TAG, "on login finish " + retCode + "," + errMsg);
        // Return code 1120 is passed to the QR view's toast and the dialog stays open; every other
        // code closes it.
        if (retCode == 1120) {
            mWxQrView.toastShow(this);
        } else {
            LogService.d(TAG, "on login finish, header = " + LoginManager.getInstance().getUserHeadUrl());
            LogService.d(TAG, "onLoginFinish: currentAccount: " + loginType + ", mLoggedAccount: " + mLoggedAccount);
            // Switched to a different account: log out the previously logged one
            if (retCode == 0 && loginType !=0 && loginType != mLoggedAccount) {
                QQLiveKidApplication.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        logout(mLoggedAccount);
                    }
                }, DELAY_TIME);
            }
            // The dialog closes at once; the delayed logout is posted through
            // QQLiveKidApplication, so it still runs after finish.
            finish();
        }
    }

    @Override
    public void onRefreshTokenFinish(boolean success, int loginType, int retCode){

    }

    @Override
    public void onLogoutFinish(boolean success, int loginType, int retCode) {
        LogService.d(TAG, "on logout finish " + loginType);
    }

    @Override
    public void onLoginCancel(boolean success, int loginType) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // LoginManager.backToStartActivity is called after the default back handling.
        LoginManager.getInstance().backToStartActivity(this);
    }

    /**
     * Sends a WeChat SDK auth request with the user info, friend and timeline scopes; the state
     * field carries isMain=1.
     */
    private void startWXAuth() {
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo" + "," + "snsapi_friend" + "," + "snsapi_timeline";
        req.state = "isMain=1";
        req.openId = "YOUR_WX_APP_ID";
        WXAPIManager.getIWXAPI().sendReq(req);
    }

    @Override
    public void onClick(View view) {
        // Click reporting brackets the handling, with this hook before and onViewClicked after,
        // for every view including unmatched ones.
        EventCollector.getInstance().onViewClickedBefore(view);
        switch(view.getId()) {
            case R.id.close_btn:
                finish();
                break;
            case R.id.wx3_btn:
                switchWXAccount();
                break;
            // Every QQ button, whether on either switch panel or on the no-account screen, shares
            // one handler; the WX buttons below do the same.
            case R.id.left_qq_switch_bg:
            case R.id.right_qq_switch_bg:
            case R.id.qq_btn:
                switchQQAccount();
                break;
            case R.id.left_wx_switch_bg:
            case R.id.right_wx_switch_bg:
            case R.id.wx_btn:
                switchWXAccount();
                break;
            case R.id.back_btn:
                // Back leaves the QR screen for the account screen.
                initFirstView();
                break;
            default:
                break;
        }
        EventCollector.getInstance().onViewClicked(view);
    }

    /**
     * Needs the privacy check box selected and an active network. It then uses the WeChat SDK when
     * needShowWxQr is false (app installed, not a pad) and the in-dialog QR screen otherwise.
     */
    private void switchWXAccount() {
        if (mCheckBoxButton.isSelected()) {
            ClickSoundEffects.play();
            if (!NetworkUtil.isNetworkActive()) {
                CommonToast.showToastLong(R.string.login_error);
                return;
            }
            if (!LoginUtils.needShowWxQr()) {
                startWXAuth();
            } else {
                initSecondView();
            }
        } else {
            LoginToast.showToastShort(this, R.string.login_check_privacy);
        }

    }

    /**
     * Same checks as switchWXAccount, then a QQ login with no login source and the dialog's
     * mShowOrientation.
     */
    private void switchQQAccount() {
        if (mCheckBoxButton.isSelected()) {
            ClickSoundEffects.play();
            if (!NetworkUtil.isNetworkActive()) {
                CommonToast.showToastLong(R.string.login_error);
                return;
            }
            LoginUtils.doQQLogin(null, mShowOrientation);
        } else {
            LoginToast.showToastShort(this, R.string.login_check_privacy);
        }
    }

    @Override
    public void onGetUserVIPInfoFinish(int retCode, int vipType) {

    }

    @Override
    public void onGetTickTotalFinish(int retCode) {

    }

    @Override
    public void onGetBindVipFinish(int retCode) {

    }

    /**
     * Maps a login type to its logout: 2 logs out QQ, 1 logs out WeChat, and any other value does
     * nothing.
     */
    private void logout(int loggedAccount) {
        if (loggedAccount == 2) {
            LoginManager.getInstance().doQQLogout();
        } else if (loggedAccount == 1) {
            LoginManager.getInstance().doWXLogout();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Reports the touch before dispatch, then again afterwards with whether a view handled it.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean handled = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, handled, false);
        return handled;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The monitor sees the result before the superclass handles it.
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
