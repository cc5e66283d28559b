/*
 * Shows the kid's profile and the account login state in a theme-driven dialog page, and routes
 * the page's click actions. fillThemeData builds one ViewData from Kid, UserTimeUtil and
 * LoginManager. It runs again on resume, after sub-views load, after user info loads and after
 * login or logout. Settings and VIP purchase first need a password check; pendingTarget records
 * which of the two is waiting. Login sets pendingKvipCheck, and the next VIP-info or token-refresh
 * callback uses it to fire the "on_login_no_kvip" action once. Listeners registered in onCreate
 * and on login are released in onDestroy.
 */
package com.tencent.qqlivekid.setting.userinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.ActivityListManager;
import com.tencent.qqlivekid.base.log.AppLogger;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.login.LoginSource;
import com.tencent.qqlivekid.login.LoginStatus;
import com.tencent.qqlivekid.login.ui.LoginPageLauncher;
import com.tencent.qqlivekid.login.ui.LogoutActivity;
import com.tencent.qqlivekid.login.userinfo.UserAccount;
import com.tencent.qqlivekid.model.CommonResponse;
import com.tencent.qqlivekid.model.Message;
import com.tencent.qqlivekid.password.PasswordCallback;
import com.tencent.qqlivekid.password.PasswordDialogNew;
import com.tencent.qqlivekid.protocol.pb.vip_channel_userinfo.EnumBabySexType;
import com.tencent.qqlivekid.protocol.pb.vip_channel_userinfo.GetUserInfoReply;
import com.tencent.qqlivekid.setting.DebugActivity;
import com.tencent.qqlivekid.setting.ThemeUserSettingActivity;
import com.tencent.qqlivekid.setting.ThemeWXHelperDisconnectDialog;
import com.tencent.qqlivekid.setting.ThemeWXHelperLogoutDialog;
import com.tencent.qqlivekid.setting.VipPayActivity2;
import com.tencent.qqlivekid.setting.WxConnectManager;
import com.tencent.qqlivekid.theme.ThemeController;
import com.tencent.qqlivekid.theme.activity.ThemeDialogActivity;
import com.tencent.qqlivekid.theme.property.action.ActionItem;
import com.tencent.qqlivekid.theme.protocol.Kid;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.view.toast.ToastUtil;
import com.tencent.qqlivekid.vip.AidUtil;

import app.common.base.loader.DataLoader;
import app.common.core.model.loader.MessageLoader;
import app.common.core.model.loader.UserInfoLoader;
import com.tencent.qqlivekid.mmkv.KidMMKV;
import app.common.core.util.LoginSessionManager;
import app.common.core.util.OrientationManager;
import app.common.core.util.UserTimeUtil;

import java.util.Calendar;
import java.util.Locale;

public class UserInfoActivity extends ThemeDialogActivity implements
        LoginManager.LoginListener, ThemeWXHelperDisconnectDialog.DisconnectCallback,
        WxConnectManager.WxConnectCallback, LoginSessionManager.LoginSessionListener, ThemeWXHelperLogoutDialog.LogoutCallback,
        DataLoader.LoadListener {

    /**
     * Only cleared in onDestroy; the dialogs are shown through static calls.
     */
    private PasswordDialogNew passwordDialog;

    private static final int OPERATION_TARGET_SETTING = 1;
    private static final int OPERATION_TARGET_BUY_VIP = 2;

    /**
     * Holds OPERATION_TARGET_SETTING or OPERATION_TARGET_BUY_VIP while the password check is
     * pending. -1 means nothing is pending.
     */
    private int pendingTarget = -1;

    private WxAccountHelper accountHelper;

    /**
     * Set on login and cleared on logout or once the non-kvip action has fired, so that action
     * runs at most once per login.
     */
    private boolean pendingKvipCheck = false;


    private void disconnectWx(boolean switchAccount) {
        WxConnectManager helper = WxConnectManager.getInstance();
        helper.disconnect(this, switchAccount);
    }

    private void fillThemeData() {
        // The theme root may not exist yet, for example before its sub-views load. onLoadSubView
        // calls this again afterwards.
        if (mThemeRootView == null) {
            AppLogger.log("robin", "theme root is null");
            return;
        }

        ViewData viewData = new ViewData();
        viewData.updateValue("is_visitor", "0");
        viewData.updateValue("debug", "0");

        String name = Kid.getInstance().getRealName();
        if (TextUtils.isEmpty(name)) {
            name = getString(R.string.setting_user_name_default);
        }

        String ageText = getAgeText();
        viewData.updateValue("age_tip", ageText);

        // The name and age text are joined by one space. With no age text, only the name is shown.
        if (!TextUtils.isEmpty(ageText)) {
            name += " ";
            name += ageText;
        }
        viewData.updateValue("baby_name", name);
        viewData.updateValue("sex", "" + Kid.getInstance().getSex());

        long seconds = UserTimeUtil.getWatchDuration();
        if (seconds > 0) {
            // The value is divided by 1000 and then by 60. For example, 1,800,000 gives 30, which
            // is formatted into watch_duration_alert, and exactly 3,600,000 gives 60, which
            // switches to the hour text. A positive value under 60,000 gives 0.
            seconds = seconds / 1000 / 60;
            String content = getString(R.string.watch_duration_alert, seconds);
            if (seconds == 60) {
                content = getString(R.string.watch_duration_alert_hour);
            }
            viewData.updateValue("time", content);
        } else {
            viewData.updateValue("time", getString(R.string.watch_duration_nolimit));
        }

        UserAccount account = LoginManager.getInstance().getUserAccount();
        // Logged-in keys are filled only when an account exists and the status is 1. Otherwise
        // every login field is blanked. is_vip and is_expire are "0" in both branches.
        if (account != null && LoginStatus.getInstance().getStatus() == 1) {
            viewData.addData("login_status", "1");
            viewData.addData("user_name", account.getNickName());
            viewData.addData("image", account.getHeadImgUrl());
            viewData.addData("platform", "wx");
            viewData.updateValue("is_vip", "0");
            viewData.updateValue("is_expire", "0");
        } else {
            viewData.addData("user_name", "");
            viewData.updateValue("is_vip", "0");
            viewData.updateValue("is_expire", "0");
            viewData.updateValue("login_status", "0");
            viewData.updateValue("image", "");
            viewData.updateValue("platform", "");
        }

        if (mThemeController != null) {
            ThemeController.resetViewData(mThemeRootView, viewData);
        }
    }

    private String getAgeText() {
        long birthday = Kid.getInstance().getBirthdayLong();
        long now = System.currentTimeMillis();
        // A birthday that is unset (0 or below) or in the future falls through to the else branch,
        // which shows the 3-year text.
        if (birthday > 0 && birthday < now) {
            Calendar calendarNow = Calendar.getInstance(Locale.getDefault());
            calendarNow.setTimeInMillis(now);
            Calendar calendarBirthday = Calendar.getInstance(Locale.getDefault());
            calendarBirthday.setTimeInMillis(birthday);

            // The birthday is moved forward by the full years, then by the full months, so each
            // difference counts only what remains. For example, diff 2, month 3, day 10 gives the
            // year-month text (2, 3) and drops the days. diff 0, month 0, day 0 gives "".
            int diff = UserTimeUtil.yearDiff(calendarNow, birthday);
            calendarBirthday.add(Calendar.YEAR, diff);
            int month = UserTimeUtil.monthDiff(calendarNow, calendarBirthday.getTimeInMillis());
            calendarBirthday.add(Calendar.MONTH, month);
            int day = UserTimeUtil.dayDiff(calendarNow, calendarBirthday.getTimeInMillis());
            if (diff >= 1) {
                if (month >= 1) {
                    return getString(R.string.child_age_year_month, diff, month);
                }
                return getString(R.string.child_age_year, diff);
            }

            if (month >= 1) {
                if (day >= 1) {
                    return getString(R.string.child_age_month_day, month, day);
                } else {
                    return getString(R.string.child_age_month, month);
                }
            }

            if (day >= 1) {
                return getString(R.string.child_age_day, day);
            }
            return "";
        } else {
            return getString(R.string.child_age_year, 3);
        }

    }

    private void refreshAllData() {
        // runOnUiThread runs the refresh at once on the UI thread, or posts it there from any
        // other thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ThemeController.fillDataAndRefreshAll(mThemeRootView,new ViewData());

            }
        });
    }

    private void loadData() {
        // Registering before loadData means a fast result still reaches onLoadFinish. onDestroy
        // unregisters it.
        UserInfoLoader.getInstance().register(this);
        UserInfoLoader.getInstance().loadData();
    }

    private void refreshUserInfo() {
        fillThemeData();
    }

    private void launchLogin() {
        LoginPageLauncher.launch(null, mShowOrientation);
    }

    private void launchLogout() {
        LogoutActivity.launch(this, 0);
    }

    public static void launch(Context context) {
        // Does nothing if this page is already on top, so repeated taps don't stack copies.
        if (ActivityListManager.getTopActivity() instanceof UserInfoActivity) {
            return;
        }
        Intent intent = new Intent(context, UserInfoActivity.class);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void verifyPassword() {
        PasswordDialogNew.showWithCheck(this, new PasswordCallback() {
            @Override
            protected void onResult(boolean success) {
                // A failed check, or a pendingTarget of -1, does nothing. On success the chosen
                // page opens and this one closes.
                if (success) {
                    if (pendingTarget == OPERATION_TARGET_SETTING) {
                        ThemeUserSettingActivity.launch(UserInfoActivity.this);
                        UserInfoActivity.this.finish();
                    } else if (pendingTarget == OPERATION_TARGET_BUY_VIP) {
                        AidUtil.getInstance().report("3006");
                        VipPayActivity2.launch(UserInfoActivity.this, 7);
                        UserInfoActivity.this.finish();
                    }

                }
            }
        }, true);
    }

    private void checkWxConnect() {
        boolean isWxConnectOpened = KidMMKV.getBoolen("is_wx_connect_opened", false);
        boolean isSecondAccount = KidMMKV.getBoolen("is_second_account", false);
        AppLogger.log("UserInfoActivity", "isOpened: "+isWxConnectOpened+", isSecondAccount: "+isSecondAccount);
        // Runs only when both stored flags are true. Both flags are then reset, so the helper
        // starts once per pair of flags. An existing helper is reused.
        if (isWxConnectOpened && isSecondAccount) {
            if (accountHelper == null) {
                accountHelper = new WxAccountHelper(this);
            }
            accountHelper.start();
            KidMMKV.putBoolen("is_wx_connect_opened", false);
            KidMMKV.putBoolen("is_second_account", false);
        }
    }

    @Override
    public void onConfirm() {
        LoginManager.getInstance().logout();
    }

    @Override
    public void onConfirm2() {
        disconnectWx(false);
    }

    @Override
    protected String getPageID() {
        return "user-info.json";
    }

    @Override
    public void onRefreshRequested() {
        refreshAllData();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Same login-state update as the "close" action, so leaving by back or by close ends the
        // same way.
        LoginManager.getInstance().updateLoginState(-1);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The WeChat check runs before the login listener is added and before user info starts
        // loading.
        checkWxConnect();
        LoginManager.getInstance().addListener(this);
        OrientationManager.getInstance().setOrientation(-1);
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LoginManager.getInstance().removeListener(this);
        passwordDialog = null;
        // Stops the WeChat account helper, if one was started, before dropping it.
        if (accountHelper != null) {
            accountHelper.stop();
            accountHelper = null;
        }
        UserInfoLoader.getInstance().unregister(this);
        MessageLoader.getInstance().unregister(this);
    }

    @Override
    public void onGetUserVIPInfoFinish(int error_code, int error_sub_code) {
        fillThemeData();
        // The kvip check runs after the data refresh, and only for a login that is still pending.
        if (!LoginManager.getInstance().isKvip()) {
            if (pendingKvipCheck) {
                pendingKvipCheck = false;
                if (mThemeController != null) {
                    mThemeController.triggerAction(mThemeRootView, "on_login_no_kvip", "");
                }
            }
        }
    }

    @Override
    public void onGetTickTotalFinish(int tick_count) {

    }

    @Override
    public void onLoadFinish(DataLoader dataLoader, int code, boolean isFromCache, Object obj) {
        // Only UserInfoLoader results are handled. code and isFromCache are ignored, so cached and
        // fresh replies are treated the same.
        if (dataLoader instanceof UserInfoLoader) {
            if (UserInfoLoader.getInstance().getUserInfoReply() != null) {
                GetUserInfoReply reply = UserInfoLoader.getInstance().getUserInfoReply();
                if (reply.user_basic_info != null) {
                    // Boy maps to 1 and girl to 2. Any other sex type leaves the stored sex
                    // unchanged.
                    if (reply.user_basic_info.sex_type == EnumBabySexType.EM_BABYSEX_TYPE_BOY) {
                        Kid.getInstance().setSex(1);
                    } else if (reply.user_basic_info.sex_type == EnumBabySexType.EM_BABYSEX_TYPE_GIRL) {
                        Kid.getInstance().setSex(2);
                    }
                    // An empty birthday leaves the stored one in place. The page refreshes only
                    // when basic info is present.
                    if (!TextUtils.isEmpty(reply.user_basic_info.birthday_date)) {
                        Kid.getInstance().setBirthday(reply.user_basic_info.birthday_date);
                    }
                    refreshUserInfo();
                }
            }
        }
    }

    @Override
    public void onLoadSubView(boolean success) {
        super.onLoadSubView(success);
        fillThemeData();
    }

    @Override
    public void onLoginCancel(boolean login, int source) {

    }

    @Override
    public void onLoginFinish(boolean login, int error_code, int error_sub_code, String error_msg, LoginSource source) {
        AppLogger.log("user_info_robin", "on login finish");

        // Set whether or not the login succeeded. The next VIP-info or token-refresh callback
        // decides whether to fire the action.
        pendingKvipCheck = true;
        LoginSessionManager.getInstance().clear();
        LoginSessionManager.getInstance().register(this);
        // When the page isn't resumed, onResume refills the data later, so nothing is lost.
        if (isResumed) {
            fillThemeData();
        }
    }

    @Override
    public void onLogoutFinish(boolean status, int error_code, int error_sub_code) {
        AppLogger.log("user_info_robin", "on logout finish");

        // A logout cancels any pending kvip check from an earlier login.
        pendingKvipCheck = false;
        LoginSessionManager.getInstance().clear();
        LoginSessionManager.getInstance().register(this);
        if (isResumed) {
            fillThemeData();
        }
    }

    @Override
    public void onMessageLoadFail(CommonResponse commonResponse) {
        refreshAllData();
    }

    @Override
    public void onMessageLoadSuccess(Message message) {
        refreshAllData();
    }

    @Override
    public void onRefreshTokenFinish(boolean login, int error_code, int error_sub_code) {
        // Same one-shot check as onGetUserVIPInfoFinish, but without refreshing the data first.
        if (!LoginManager.getInstance().isKvip()) {
            if (pendingKvipCheck) {
                pendingKvipCheck = false;
                if (mThemeController != null) {
                    mThemeController.triggerAction(mThemeRootView, "on_login_no_kvip", "");
                }
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the -1 sent on back or close.
        LoginManager.getInstance().updateLoginState(0);
        fillThemeData();
    }

    @Override
    public void onThemeClick(ThemeView view, ActionItem actionItem) {
        String type = actionItem.getType();
        // Dispatches on the action type string. Types with no branch are ignored.
        if (TextUtils.equals(type, "close")) {
            LoginManager.getInstance().updateLoginState(-1);
            finish();
        } else if (TextUtils.equals(type, "login")) {
            launchLogin();
        } else if (TextUtils.equals(type, "logout")) {
            launchLogout();
        } else if (TextUtils.equals(type, "payVIP")) {
            pendingTarget = OPERATION_TARGET_BUY_VIP;
            verifyPassword();
        } else if (TextUtils.equals(type, "setting")) {
            pendingTarget = OPERATION_TARGET_SETTING;
            verifyPassword();
        } else if (TextUtils.equals(type, "debug")) {
            Intent intent = new Intent(this, DebugActivity.class);
            try {
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals(type, "openCard")) {
            KidInfoActivity.launch(this);
        } else if (TextUtils.equals(type, "editPortrait")) {
            // Uses showDialog rather than showWithCheck, and opens the editor directly without
            // going through pendingTarget.
            PasswordDialogNew.showDialog(this, new PasswordCallback() {
                @Override
                public void onResult(boolean success) {
                    if (success) {
                        KidInfoActivity.launchEdit(UserInfoActivity.this, true, false, false);
                    }
                }
            });
        } else if (TextUtils.equals("closeGuard", type)) {
            // Passes this activity as the callback, so confirming reaches onConfirm or onConfirm2
            // here.
            ThemeWXHelperDisconnectDialog.showDialog(this, this);
        }
    }

    @Override
    public void onMessageResult(CommonResponse commonResponse, boolean isRead) {
        // isRead false refreshes the page. true shows the fail toast. The session manager is
        // cleared in both cases.
        if (!isRead) {
            refreshAllData();
        } else {
            ToastUtil.showToast(R.string.fail);
        }
        LoginSessionManager.getInstance().clear();
    }
}
