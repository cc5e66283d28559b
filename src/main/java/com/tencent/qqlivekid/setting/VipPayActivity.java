/*
 * Shows a themed dialog that hosts a payment web page and sets up the Midas payment SDK from the
 * current login. onCreate initialises Midas, reads intent extras, registers for login events and
 * snapshots the login state. Once the theme views load, onLoadSubView finds the status and web
 * controls and loads the pay URL. Theme clicks drive web navigation or close the dialog. Login and
 * logout clear the session, while VIP info and token refresh rerun Midas init. The shared static
 * LoginManager.vipMode and the LoginStatus login URL are set while the dialog lives and reset in
 * onDestroy.
 */
package com.tencent.qqlivekid.setting;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.midas.api.APMidasPayAPI;
import com.tencent.midas.api.request.APMidasBaseRequest;
import com.tencent.midas.api.request.APMidasNetRequest;
import com.tencent.qqlive.h5.QQLiveKidWebView;
import com.tencent.qqlive.h5.WebViewCallback;
import com.tencent.qqlivekid.base.log.AppLogger;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.login.LoginSource;
import com.tencent.qqlivekid.login.LoginStatus;
import com.tencent.qqlivekid.model.AndroidPayModel;
import com.tencent.qqlivekid.setting.vipfilter.PayFilterActivity;
import com.tencent.qqlivekid.theme.activity.ThemeDialogActivity;
import com.tencent.qqlivekid.theme.property.action.ActionItem;
import com.tencent.qqlivekid.theme.view.ThemeFrameLayout;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.view.ThemeViewGroup;
import com.tencent.qqlivekid.theme.view.ThemeWebView;
import com.tencent.qqlivekid.vip.AidUtil;

import org.json.JSONObject;

import external.framework.data.session.LoginSessionManager;

public class VipPayActivity extends ThemeDialogActivity implements WebViewCallback, LoginManager.LoginListener {
    /**
     * Assigned only in loadWebView, so it is null until the sub views have loaded.
     */
    private QQLiveKidWebView webView;
    private ThemeView statusView;
    /**
     * From the "from" extra, default 1; it is passed to AidUtil.buildUrl for every page URL.
     */
    private int sourceFrom;

    public int getSourceFrom() {
        return sourceFrom;
    }

    public int getLoginMode() {
        return loginMode;
    }

    private int loginMode = 0;

    public int getVipMode() {
        return vipMode;
    }

    private int vipMode = 0;
    /**
     * The initialiser applies only when there is no intent; with an intent the extra's default is
     * 1. vipMode follows the same rule.
     */
    private int xqeDataMode = 0;

    public int getXqeDataMode() {
        return xqeDataMode;
    }

    /**
     * Snapshot of LoginManager.loginState taken in onCreate, before the source is set to -1, so
     * resetLoginState can restore it.
     */
    private int loginFlag;
    private String pageUrl = null;

    /**
     * Runs before leaving on back or close. When not logged in it restores the captured login
     * source and listens for a later login; otherwise it clears the source to -1. In both cases
     * the pay filter is flagged for reset.
     */
    private void resetLoginState() {
        if (!LoginManager.getInstance().isLogin()) {
            LoginManager.getInstance().setLoginSource(loginFlag);
            LoginManager.getInstance().addLoginListener(this);
        } else {
            LoginManager.getInstance().setLoginSource(-1);
        }
        PayFilterActivity.needResetFilter = true;
    }

    /**
     * A null or empty pageUrl falls back to the default. Example: in a test environment the
     * default becomes ".../index.html?sandbox=1", while a URL already containing "sandbox="
     * anywhere, even "sandbox=0", is left unchanged.
     */
    private String getPayUrl() {
        String url = pageUrl;
        if (TextUtils.isEmpty(pageUrl)) {
            url = "https://pay.example/kid/unipay/index.html";
        }

        if (AndroidPayModel.isTestEnv() && !url.contains("sandbox=")) {
            Uri uri = Uri.parse(url);
            Uri.Builder builder = uri.buildUpon();
            builder.appendQueryParameter("sandbox", "1");
            url = builder.build().toString();
        }
        return url;
    }

    /**
     * Login type 1 fills the request from the WeChat id and token and type 2 from the QQ ones. Any
     * other type leaves offerId, openId and the rest unset, yet the request is still passed to
     * init. openKey stays unset when the token is null.
     */
    public static void initMidas(Context context) {
        APMidasBaseRequest request = new APMidasNetRequest();
        switch(LoginStatus.getInstance().getLoginType()) {
            case 1:
                request.offerId = "YOUR_WX_OFFER_ID";
                request.openId = LoginManager.getInstance().getWxOpenId();
                if (LoginManager.getInstance().getWxToken() != null) {
                    request.openKey = LoginManager.getInstance().getWxToken().getAccessToken();
                }
                request.sessionId = "openid";
                request.sessionType = "wc_actoken"; // 传 wc_actoken
                request.pf = AndroidPayModel.PF_WX;
                request.pfKey = "pfKey";
                break;
            case 2:
                request.offerId = "YOUR_QQ_OFFER_ID";
                request.openId = LoginManager.getInstance().getQqOpenId();
                if (LoginManager.getInstance().getQqToken() != null) {
                    request.openKey = LoginManager.getInstance().getQqToken().getAccessToken();
                }
                request.sessionId = "openid";
                request.sessionType = "kp_accesstoken"; // 传 kp_accesstoken
                request.pf = AndroidPayModel.PF_QQ;
                request.pfKey = "pfKey";
                break;
        }
        if (AndroidPayModel.isTestEnv()) {
            APMidasPayAPI.setEnv("test");
        }
        else {
            APMidasPayAPI.setEnv("release");
        }
        APMidasPayAPI.setLogEnable(true);
        AppLogger.info("VipPayActivity_MIDAS", "open id " + request.openId);
        APMidasPayAPI.init(context, request);
    }

    /**
     * Expects the "web" control to be a ThemeWebView wrapping a QQLiveKidWebView; otherwise the
     * casts throw. The same computed URL is recorded as the login URL and then loaded.
     */
    private void loadWebView() {
        ThemeWebView webViewFrame = (ThemeWebView) mThemeController.findViewByControlID(mThemeRootView, "web");

        webView = (QQLiveKidWebView) webViewFrame.getView();
        webView.setWebViewCallback(this);

        LoginStatus.getInstance().setLoginUrl(getPageUrl());
        webView.loadUrl(getPageUrl());
    }

    @Override
    protected String getPageID() {
        return "vip-pay.json";
    }

    protected String getPageUrl() {
        String url = getPayUrl();
        url = AidUtil.buildUrl(sourceFrom, url);
        return url;
    }

    @Override
    public void onBackPressed() {
        resetLoginState();
        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMidas(this);
        Intent intent = getIntent();
        if (intent != null) {
            sourceFrom = intent.getIntExtra("from", 1);
            pageUrl = intent.getStringExtra("url");
            loginMode = intent.getIntExtra("login_mode", 0);
            vipMode = intent.getIntExtra("vip_mode", 1);
            xqeDataMode = intent.getIntExtra("xqe_data_mode", 1);
            LoginManager.vipMode = vipMode;
        }

        LoginManager.getInstance().registerLoginListener(this);
        loginFlag = LoginManager.getInstance().loginState;
        LoginManager.getInstance().setLoginSource(-1);
    }

    @Override
    public void onReceivedError(Message msg) {
        webView.setVisibility(View.GONE);
        if (statusView != null) {
            statusView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onReceivedTitle(Message msg) {

    }

    @Override
    public void onPageStarted(Message msg) {
        if (webView != null) {
            AppLogger.info("VipPayActivity", "on page start");
        }
    }

    @Override
    public void onPageFinished(Message msg, boolean bResumePlay) {
        if (webView != null) {
            AppLogger.info("VipPayActivity", "on page finish");
        }
    }

    @Override
    public void onProgressChanged(Message msg) {

    }

    @Override
    public void onShowCustomView(Message msg) {

    }

    @Override
    public void onHideCustomView(Message msg) {

    }

    @Override
    public void onOverrideUrl(Message msg) {

    }

    /**
     * "hidden" triggers "openWebFloating" and "visible" triggers "closeWebFloating". A missing
     * key, any other value or a null object changes nothing.
     */
    public void applyCloseButtonState(JSONObject data) {
        if (data != null) {
            String btnState = data.optString("closeBtn");
            if (TextUtils.equals("hidden", btnState)) {
                mThemeRootView.triggerAction("openWebFloating");
            } else if (TextUtils.equals("visible", btnState)) {
                mThemeRootView.triggerAction("closeWebFloating");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LoginManager.getInstance().unregisterLoginListener(this);
        LoginStatus.getInstance().setLoginUrl(null);
        LoginManager.vipMode = 1;
    }

    @Override
    public void onLoadRootView(ThemeView rootView) {
        if (rootView != null) {
            // mThemeRootView is assigned here; onLoadSubView returns early while it is null and
            // then never loads the page.
            rootView.setActionParams(mActionData);
            String path = rootView.getPath();
            LoginSessionManager.getInstance().setPagePath(path);
            reportUIDisplay();
            mThemeRootView = (ThemeFrameLayout) rootView;
            mThemeRootView.getView(this, mRootView);
            if (mThemeController != null) {
                mThemeController.autoLoadSubView(mThemeRootView);
            }
            initPopViewParams(rootView.getType());
        }
    }

    @Override
    public void onLoadSubView(boolean success) {
        super.onLoadSubView(success);
        if (mThemeRootView == null) {
            return;
        }
        statusView = mThemeController.findViewByControlID(mThemeRootView, "status-container");
        if (statusView != null) {
            statusView.setVisibility(View.GONE);
        }
        ThemeViewGroup closeButtonView = (ThemeViewGroup) mThemeRootView.findSubViewById("floating-frame");
        if (closeButtonView != null) {
            closeButtonView.findSubViewById("close-button");
        }
        AppLogger.info("VipPayActivity", "on load sub view");

        loadWebView();
    }

    @Override
    public void onThemeClick(ThemeView themeView, ActionItem item) {
        String type = item.getType();
        if (TextUtils.equals(type, "backward")) {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            }
        } else if (TextUtils.equals(type, "forward")) {
            if (webView != null && webView.canGoForward()) {
                webView.goForward();
            }
        } else if (TextUtils.equals(type, "refresh")) {
            if (webView != null) {
                webView.setVisibility(View.VISIBLE);
                webView.reloadPage();
            }
        } else if (TextUtils.equals(type, "close")) {
            resetLoginState();
            finish();
        } else if (type.equals("setStatus")) {
        }
    }

    @Override
    public void onLoginFinish(boolean isLogin, int loginType, int errCode, String msg, LoginSource loginSource) {
        LoginSessionManager.getInstance().clearSession();
        LoginSessionManager.getInstance().setSessionListener(null);
    }

    @Override
    public void onLogoutFinish(boolean isLogoff, int loginType, int errCode) {
        LoginSessionManager.getInstance().clearSession();
        LoginSessionManager.getInstance().setSessionListener(null);
    }

    @Override
    public void onGetUserVIPInfoFinish(int result, int errorCode) {
        // Re-initialises Midas only when the user is logged in.
        if (LoginManager.getInstance().isLogin()) {
            initMidas(this);
        }
    }

    @Override
    public void onGetTickTotalFinish(int totalCount) {

    }

    @Override
    public void onRefreshTokenFinish(boolean ifauth, int loginType, int errCode) {
        initMidas(this);
    }

    @Override
    public void onLoginCancel(boolean isLogin, int loginType) {

    }
}
