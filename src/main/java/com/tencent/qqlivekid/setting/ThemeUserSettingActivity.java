/*
 * Hosts the user-settings theme page: a themed layout filled from one shared ViewData holding
 * login state, theme version text and the selected tab, plus an embedded web view whose address
 * comes from the theme data. The launch methods pass an optional tab name through the "tab_name"
 * extra, and onCreate reads it into tabName. When sub views load, the theme data is filled, login
 * fields are refreshed, and the web view is found and loaded after a short delay. Web view
 * callbacks and logout results call updateNavState, which pushes back/forward availability, status
 * and title into the web container. Theme clicks are dispatched by action type to tab switching,
 * web navigation, logout flows and the system permission page.
 */
package com.tencent.qqlivekid.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;

import com.android.autosize.internal.CancelAdapt;
import com.tencent.qqlive.h5.QQLiveKidWebView;
import com.tencent.qqlive.h5.WebViewEventListener;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.login.LoginSource;
import com.tencent.qqlivekid.login.LoginStatus;
import com.tencent.qqlivekid.login.VipInfoUtils;
import com.tencent.qqlivekid.login.ui.LoginSelectionActivity;
import com.tencent.qqlivekid.login.ui.LogoutVipTipActivity;
import com.tencent.qqlivekid.login.userinfo.UserAccount;
import com.tencent.qqlivekid.permission.PermissionManager;
import com.tencent.qqlivekid.protocol.pb.getvipinfo.GetVipInfoReply;
import com.tencent.qqlivekid.theme.ThemeManager;
import com.tencent.qqlivekid.theme.property.action.ActionItem;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.view.ThemeViewGroup;
import com.tencent.qqlivekid.theme.view.ThemeWebView;
import com.tencent.qqlivekid.theme.viewdata.ViewData;

import kid.feature.common.manager.CommendHelper;
import kid.feature.common.manager.LoginSessionManager;
import kid.feature.common.report.PageReporter;

public class ThemeUserSettingActivity extends VipPayActivity implements WebViewEventListener, CancelAdapt {
    private QQLiveKidWebView kidWebView;
    private ViewData navData;
    private String pageTitle;
    private ThemeViewGroup webContainer;
    private ThemeWebView webView2;
    /**
     * One ViewData reused for the whole page, so values set by fillThemeData, refreshLoginData and
     * onSwitchTab accumulate and each fillData call pushes all of them at once.
     */
    private ViewData settingData = new ViewData();
    private String tabName;
    private boolean isWxTab = false;
    /**
     * Set when the xqe logout was asked for while not xqe-logged-in; onLoginFinish reads and
     * clears it to continue to the privacy page once login completes.
     */
    private boolean pendingXqeLogin = false;

    /**
     * Does nothing until loadWebView has found the web view; otherwise loads whatever address the
     * current theme data resolves to.
     */
    private void reloadWebView() {
        if (kidWebView != null) {
            kidWebView.loadUrl(getPageUrl());
        }
    }

    /**
     * Failures from startActivity are caught and printed, so callers never see an error.
     */
    public static void launch(Context context) {
        Intent xqeIntent = new Intent(context, ThemeUserSettingActivity.class);
        try {
            context.startActivity(xqeIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null or empty tab name is not put in the intent, so the page opens on the theme's default
     * tab.
     */
    public static void launchWithTab(Context context, String tabName) {
        Intent xqeIntent = new Intent(context, ThemeUserSettingActivity.class);
        if (!TextUtils.isEmpty(tabName)) {
            xqeIntent.putExtra("tab_name", tabName);
        }
        try {
            context.startActivity(xqeIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getPageID() {
        return "user-settings.json";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // tabName is assigned here, before super.onCreate runs, and fillThemeData later copies it
        // into the theme data.
        Intent intent = getIntent();
        if (intent != null) {
            String tab = intent.getStringExtra("tab_name");

            if (!TextUtils.isEmpty(tab)) {
                tabName = tab;
            }
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Logged-in fields are used only when an account exists and isLoggedIn is true; otherwise the
     * name becomes the not-logged-in string, the avatar empty and the switch "off". The work is
     * posted with runOnUiThread, so the fill happens on the UI thread whichever thread calls this.
     */
    private void refreshLoginData() {
        if (mThemeRootView == null) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UserAccount wxUser = LoginManager.getInstance().getUserAccount();
                if (wxUser != null && LoginManager.getInstance().isLoggedIn()) {
                    settingData.updateValue("is_login", "1");
                    settingData.updateValue("wx_login_name", wxUser.getNickName());
                    settingData.updateValue("avatar_image", wxUser.getHeadImgUrl());
                    // Mirrors the LoginSessionManager switch as "on" or "off" for the theme to
                    // bind.
                    String switchOn = "off";
                    if (LoginSessionManager.getInstance().isSwitchOn()) {
                        switchOn = "on";
                    } else {
                        switchOn = "off";
                    }
                    settingData.updateValue("is_switch_on", switchOn);
                } else {
                    settingData.updateValue("is_login", "0");
                    settingData.updateValue("wx_login_name", getResources().getString(R.string.not_login));
                    settingData.updateValue("avatar_image", "");
                    settingData.updateValue("is_switch_on", "off");
                }

                if (mThemeController != null) {
                    mThemeController.fillData(mThemeRootView, settingData);
                }

            }
        });
    }

    @Override
    public void onLoadSubView(boolean isLastRoot) {
        // Order matters: fillThemeData sets theme_ver and tab_name, refreshLoginData posts the
        // login fields, and loadWebView then looks up the web controls in the filled root view.
        super.onLoadSubView(isLastRoot);
        fillThemeData();
        refreshLoginData();
        loadWebView();
    }

    private void loadWebView() {
        // Kept as the target for the navigation data pushed by updateNavState.
        webContainer = (ThemeViewGroup) mThemeController.findViewByControlID(mThemeRootView, "web-container");

        webView2 = (ThemeWebView) mThemeController.findViewByControlID(mThemeRootView, "web");
        // If the theme has no "web" control, kidWebView stays null and every web action below
        // becomes a no-op through its null check.
        if (webView2 != null) {
            kidWebView = (QQLiveKidWebView) webView2.getView();
            kidWebView.setWebViewEventListener(this);
            kidWebView.clearView();
            // The old content is cleared first and the page load is deferred 500 ms through the
            // root view's queue.
            mRootView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    kidWebView.loadUrl(getPageUrl());
                }
            }, 500L);
        }

    }

    @Override
    public int getLoginMode() {
        // Returns 0 when no web control was found.
        if (webView2 != null) {
            return webView2.getLoginMode();
        }
        return 0;
    }

    @Override
    protected String getPageUrl() {
        // The address is read from the theme's "web_url" data; before the root view exists a fixed
        // fallback address is returned.
        if (mThemeRootView != null) {
            return mThemeController.getDataByKey(mThemeRootView, "web_url");
        }

        return "https://kids-about.example/about/index.html";
    }

    @Override
    public void onLogoutFinish(boolean isOperationOk, int loginType, int code) {
        super.onLogoutFinish(isOperationOk, loginType, code);
        updateNavState("");
    }

    @Override
    public void onLoginFinish(boolean isOperationOk, int loginType, int errorCode, String errorMsg, LoginSource
            mLoginSource) {
        super.onLoginFinish(isOperationOk, loginType, errorCode, errorMsg, mLoginSource);
        // For any error code except 1120, a pending xqe request is cleared and the privacy page
        // opened; isOperationOk is not checked here.
        if (errorCode != 1120) {
            if (pendingXqeLogin) {
                pendingXqeLogin = false;
                ThemeXqeLogOutPrivacyActivity.start(this);
            }

        }
    }

    private void handleXqeLogout() {
        // Already xqe-logged-in goes straight to the privacy page; otherwise login comes first and
        // onLoginFinish finishes the flow.
        if (LoginManager.getInstance().isXqeLoggedIn()) {
            ThemeXqeLogOutPrivacyActivity.start(this);
        } else {
            pendingXqeLogin = true;
            LoginSelectionActivity.start(this);
        }
    }

    /**
     * The tab comes from the action's target. For target "wx" the soft keyboard is hidden, and in
     * every case the theme is refilled, the web page reloaded and a page view reported.
     */
    private void onSwitchTab(ThemeView view, ActionItem item) {
        tabName = item.getTarget(view);
        settingData.updateValue("tab_name", tabName);
        isWxTab = TextUtils.equals(tabName, "wx");
        if (isWxTab) {
            if (getCurrentFocus() != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        if (mThemeController != null) {
            mThemeController.fillData(mThemeRootView, settingData);
        }

        reloadWebView();
        PageReporter.reportPageView(this);

    }

    private void updateNavState(String status) {
        if (kidWebView == null) {
            return;
        }
        if (navData == null) {
            navData = new ViewData();
        }
        // On the page's own start address both buttons are disabled even if history exists;
        // elsewhere canGoBack and canGoForward decide, so after following one link back becomes
        // "1".
        if (TextUtils.equals(kidWebView.getUrl(), getPageUrl())) {
            navData.addData("backward_allowed", "0");
            navData.addData("forward_allowed", "0");
        } else {
            navData.addData("backward_allowed", kidWebView.canGoBack() ? "1" : "0");
            navData.addData("forward_allowed", kidWebView.canGoForward() ? "1" : "0");
        }
        // Status is "fail" after a load error and "" otherwise; title may be null until the first
        // title arrives.
        navData.addData("status", status);
        navData.addData("title", pageTitle);

        mThemeController.fillData(webContainer, navData);
    }

    @Override
    public void onPageStarted(Message msg) {

    }

    @Override
    public void onReceivedTitle(Message msg) {
        // The title arrives as a String in msg.obj and is kept for later navigation updates.
        pageTitle = (String) msg.obj;

        updateNavState("");
    }

    @Override
    public void onReceivedError(Message msg) {
        updateNavState("fail");
    }

    @Override
    public void onProgressChanged(Message msg) {

    }

    @Override
    public void onShowCustomView(Message msg) {

    }

    @Override
    public void onPageFinished(Message msg, boolean canGoBackForward) {
        updateNavState("");
    }

    @Override
    public void onHideCustomView(Message msg) {

    }

    @Override
    public void onOverrideUrlLoading(Message msg) {

    }

    private int getThemeBuild() {
        return ThemeManager.getInstance().getThemeReleaseBuild();
    }

    /**
     * Builds a fixed app version prefix, the theme release build in parentheses, a newline, then
     * the app build description; with build 12 the first line ends in "(12)".
     */
    private String buildVersionInfo() {
        return "v6.4.0.638(" + getThemeBuild() + ")\n" + com.tencent.qqlivekid.base
                .AppBuildInfo.getInstance().getDescription();
    }

    private void fillThemeData() {
        updateThemeVersion();
        // tab_name is only added when one was supplied, leaving the theme's default otherwise.
        if (!TextUtils.isEmpty(tabName)) {
            settingData.addData("tab_name", tabName);
        }
        mThemeController.fillData(mThemeRootView, settingData);
    }

    @Override
    public void onBackPressed() {
        // If the base back handling throws, the exception is printed and the activity is finished
        // directly.
        try {
            super.onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    private void updateThemeVersion() {
        settingData.updateValue("theme_ver", buildVersionInfo());
    }

    private void showLogoutVipTip() {
        // Open view-tool popups are dismissed first. The VIP flag is true only when cached vip
        // info exists and VipInfoUtils reports VIP, and it is passed with the login type and
        // orientation.
        com.tencent.qqlivekid.view.viewtool.ViewTool.dismissAll();
        GetVipInfoReply lastVipInfo = LoginManager.getInstance().getVipInfoReply();
        int loginPlat = LoginStatus.getInstance().getLoginType();
        if (lastVipInfo != null && VipInfoUtils.isVip(lastVipInfo)) {
            LogoutVipTipActivity.start(this, loginPlat, true, mShowOrientation);
        } else {
            LogoutVipTipActivity.start(this, loginPlat, false, mShowOrientation);
        }
    }

    @Override
    public void onThemeClick(ThemeView viewController, ActionItem action) {
        String actionType = action.getType();

        // Unknown action types are ignored; refresh, backward and forward do nothing without a web
        // view.
        switch (actionType) {
            case "close":
                finish();
                break;
            case "onCommendClicked":
                CommendHelper.handleCommendClick();
                break;
            case "switchTo":
                onSwitchTab(viewController, action);
                break;
            case "refresh":
                if (kidWebView != null) {
                    kidWebView.refreshPage();
                }
                break;
            case "backward":
                if (kidWebView != null) {
                    kidWebView.goBack();
                }
                break;
            case "forward":
                if (kidWebView != null) {
                    kidWebView.goForward();
                }
                break;
            case "onXqeLogOutClick":
                handleXqeLogout();
                break;
            case "logout":
                showLogoutVipTip();
                break;
            case "gotoSysPrivileges":
                PermissionManager.goSystemPermissionPage(this);
                break;
        }
    }
}
