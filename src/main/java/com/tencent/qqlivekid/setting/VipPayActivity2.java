/*
 * Hosts a payment web page in a QQLiveKidWebView and sets up the Midas payment SDK with the
 * current login's credentials. The show overloads launch it, and onCreate reads the launch extras,
 * with defaults, into mode fields. onCreate also publishes the VIP mode into the static
 * LoginManager.vipMode and registers this activity as a login listener. A successful login
 * relaunches the page with the same extras and closes this instance, and token or VIP-info updates
 * re-run initMidas. Closing restores the saved login start point for users who are not VIP, and
 * onDestroy undoes the registration, static state and web view hooks.
 */
package com.tencent.qqlivekid.setting;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import app.util.LogStringUtil;

import com.android.autosize.internal.CancelAdapt;
import com.tencent.midas.api.APMidasPayAPI;
import com.tencent.midas.api.request.APMidasBaseRequest;
import com.tencent.midas.api.request.APMidasNetRequest;
import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;
import com.tencent.qqlive.h5.IHtml5LoadingListener;
import com.tencent.qqlive.h5.QQLiveKidWebView;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.login.LoginSource;
import com.tencent.qqlivekid.login.LoginTypeManager;
import com.tencent.qqlivekid.model.AndroidPayModel;
import com.tencent.qqlivekid.setting.vipfilter.PayFilterActivity;
import com.tencent.qqlivekid.vip.AidUtil;

public class VipPayActivity2 extends BaseActivity implements IHtml5LoadingListener, View.OnClickListener, LoginManager.ILoginManagerListener2, CancelAdapt {
    /**
     * Default page, used by getBaseURL when the launch intent has no url or an empty one.
     */
    private static final String URL = "https://pay-portal.example/kid/unipay/index.html";
    /**
     * Passes the url and the three modes as extras that onCreate reads back. A failing
     * startActivity is printed and swallowed, so the caller gets no error.
     */
    public static void show(Context context, String url, String title, int xqeDataMode, int loginMode, int vipMode, int from) {
        Intent intent = new Intent(context, VipPayActivity2.class);
        intent.putExtra("url", url);
        intent.putExtra("xqe_data_mode", xqeDataMode);
        intent.putExtra("login_mode", loginMode);
        intent.putExtra("vip_mode", vipMode);
        intent.putExtra("from", from);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Carries no url, so the page falls back to URL, and uses fixed modes: xqe 1, login 0, vip 1.
     */
    public static void show(Context context, int from) {
        Intent intent = new Intent(context, VipPayActivity2.class);
        intent.putExtra("xqe_data_mode", 1);
        intent.putExtra("login_mode", 0);
        intent.putExtra("vip_mode", 1);
        intent.putExtra("from", from);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends no extras, so onCreate's defaults apply: from 1, login 0, vip 1, xqe 1. Unlike the
     * other overloads, a failing startActivity throws to the caller.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, VipPayActivity2.class);
        context.startActivity(intent);
    }

    private View mCloseBtn;
    private QQLiveKidWebView mWebView;
    private int mLoginMode = 0;
    private int mVIPMode = 0;
    private int mXQEDataMode = 0;

    /**
     * Launch source from the "from" extra; getURL uses it to decide whether an aid is added.
     */
    private int mFrom;
    /**
     * Copy of LoginManager.mFromType taken in onCreate; beforeFinish restores it for users who are
     * not VIP.
     */
    private int mFromType;
    private String mUrl;


    public int getFrom() {
        return mFrom;
    }

    public int getLoginMode() {
        return mLoginMode;
    }

    public int getVIPMode() {
        return mVIPMode;
    }

    public int getXqeDataMode() {
        return mXQEDataMode;
    }

    /**
     * initView calls this twice, once to record the URL with LoginTypeManager and once to load it.
     */
    protected String getURL() {
        String url = getBaseURL();
        // source 12 loads the base url without an aid parameter
        if (mFrom == 12) {
            return url;
        }
        return AidUtil.getUrlWithAid(mFrom, url);
    }

    private String getBaseURL() {
        String url = mUrl;
        if (TextUtils.isEmpty(url)) {
            url = URL;
        }
        if (AndroidPayModel.isTestEnv()) {
            // Plain substring check, so any "sandbox=" anywhere in the string skips the append.
            if (!url.contains("sandbox=")) {
                Uri.Builder builder = Uri.parse(url).buildUpon();
                builder.appendQueryParameter("sandbox", "1");
                url = builder.build().toString();
            }
        }
        return url;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean r =  super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, r, false);
        return r;
    }

    protected int getLayoutID() {
        return R.layout.activity_vip_pay;
    }

    /**
     * Needs setContentView to have run already, as onCreate ensures; otherwise findViewById
     * returns nothing to attach listeners to.
     */
    protected void initView() {
        mCloseBtn = (View) findViewById(R.id.header_back_view);
        mCloseBtn.setOnClickListener(this);
        mWebView = (QQLiveKidWebView) findViewById(R.id.html5_view);
        mWebView.setHtmlLoadingListener(this);

        LoginTypeManager.getInstance().setCurrentURL(getURL());
        mWebView.loadUrl(getURL());
    }

    @Override
    public void onBackPressed() {
        // Must run before super, because super finishes the activity.
        beforeFinish();
        super.onBackPressed();
    }

    /**
     * Users who are not VIP get the saved mFromType back as the login start and are sent on via
     * backToStartActivity. VIP users get -1.
     */
    private void beforeFinish() {
        if (!LoginManager.getInstance().isVip()) {
            LoginManager.getInstance().setLoginStartFrom(mFromType);
            LoginManager.getInstance().backToStartActivity(this);
        } else {
            LoginManager.getInstance().setLoginStartFrom(-1);
        }
        PayFilterActivity.exitActivityFromCloseCMD = true;
    }

    @Override
    public void onClick(View v) {
        // Only the header back view acts, and every click is reported afterwards.
        int viewId = LogStringUtil.getViewIdAfterClickEvent(v);
        switch (viewId) {
            case R.id.header_back_view:
                beforeFinish();
                finish();
                break;
        }
        EventCollector.getInstance().onViewClicked(v);
    }

    @Override
    public void onPageStarted(Message msg) {

    }

    @Override
    public void onPageLoadProgress(Message msg) {

    }

    @Override
    public void onPageFinished(Message msg, boolean hasError) {
        if (hasError) {
            mWebView.showErrorStateView();
        } else {
            mWebView.hideStateView();
        }
    }

    @Override
    public void onReceiveTitle(Message msg) {

    }

    @Override
    public void onReceiveError(Message msg) {

    }

    @Override
    public void onOverrideUrl(Message msg) {

    }

    @Override
    public void onStartSpecialUrl(Message msg) {

    }

    @Override
    public void onPageRetry(Message msg) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        MethodMonitor.beforeActivityOnResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMidas(this);
        Intent intent = getIntent();
        // Without an intent, the fields keep their initial values of 0, including mFrom.
        if (intent != null) {
            mFrom = intent.getIntExtra("from", 1);
            mUrl = intent.getStringExtra("url");
            mLoginMode = intent.getIntExtra("login_mode", 0);
            mVIPMode = intent.getIntExtra("vip_mode", 1);
            mXQEDataMode = intent.getIntExtra("xqe_data_mode", 1);
            // Static shared value, which onDestroy sets back to 1.
            LoginManager.vipMode = mVIPMode;
        }
        LoginManager.getInstance().register(this);

        // Snapshot taken before the start point is reset to -1, so that beforeFinish can restore
        // it.
        mFromType = LoginManager.getInstance().mFromType;
        LoginManager.getInstance().setLoginStartFrom(-1);
        setContentView(getLayoutID());
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reverses the registration, the current URL and vipMode set during creation.
        LoginManager.getInstance().unregister(this);
        LoginTypeManager.getInstance().setCurrentURL(null);
        LoginManager.vipMode = 1;
        // Clears the web view listeners before destroying it, then drops the reference so later
        // calls find null.
        if (mWebView != null) {
            mWebView.setDownloadListener(null);
            mWebView.setUploadHandler(null);
            mWebView.setHtmlLoadingListener(null);
            mWebView.onDestroy();
            mWebView = null;
        }

        // Releases the Midas H5 side that initMidas set up.
        APMidasPayAPI.H5Release();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        MethodMonitor.beforeActivityOnNewIntent(this, intent);
        super.onNewIntent(intent);
    }

    /**
     * Login type 1 fills the WX ids and token, and type 2 fills the QQ ones. Any other type leaves
     * those fields unset but still calls init. openKey stays unset when the account object is
     * null.
     */
    public static void initMidas(Context context) {
        APMidasBaseRequest request = new APMidasNetRequest();
        int loginType = LoginTypeManager.getInstance().getMajorLoginType();
        switch (loginType) {
            case 1:
                //微信登录态
                request.offerId = "YOUR_WX_OFFER_ID";
                request.openId = LoginManager.getInstance().getWXOpenId();
                if (LoginManager.getInstance().getWXUserAccount() != null) {
                    request.openKey =  LoginManager.getInstance().getWXUserAccount().getAccessToken();
                }
                request.sessionId = "openid";
                request.sessionType = "wc_actoken";
                request.pf = AndroidPayModel.PF_WX;
                request.pfKey = "pfKey";
                break;
            case 2:
                //q登录态
                request.offerId = "YOUR_QQ_OFFER_ID";
                request.openId = LoginManager.getInstance().getQQOpenId();
                if (LoginManager.getInstance().getQQUserAccount() != null) {
                    request.openKey = LoginManager.getInstance().getQQUserAccount().getAccessToken();
                }
                request.sessionId = "openid";
                request.sessionType = "kp_accesstoken";
                request.pf = AndroidPayModel.PF_QQ;
                request.pfKey = "pfKey";
                break;
        }
        // The test env from AndroidPayModel selects the "test" Midas env, otherwise "release".
        if (AndroidPayModel.isTestEnv()) {
            APMidasPayAPI.setEnv("test");
        } else {
            APMidasPayAPI.setEnv("release");
        }
        APMidasPayAPI.setLogEnable(true);
        APMidasPayAPI.init(context, request);
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    @Override
    public void onLoginFinish(boolean success, int errorCode, int from, String title, LoginSource loginSource) {
        if (success) {
            Intent intent = getIntent();
            QQLiveKidApplication.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The relaunch reuses mUrl and the modes but passes an empty title.
                    if (intent != null) {
                        show(VipPayActivity2.this, mUrl, "", mXQEDataMode, mLoginMode, mVIPMode, mFrom);
                    } else {
                        show(VipPayActivity2.this);
                    }
                }
            }, 10L);
            finish();
        }
    }

    @Override
    public void onLoginCancel(boolean targeted, int loginType) {

    }

    @Override
    public void onLogoutFinish(boolean success, int errorCode, int from) {

    }

    @Override
    public void onRefreshTokenFinish(boolean fromedLogin, int errCode, int from) {
        initMidas(this);
    }

    @Override
    public void onGetUserVIPInfoFinish(int type, int jumpType) {
        if (!LoginManager.getInstance().isVip()) {
            initMidas(this);
        }
    }

    @Override
    public void onGetTickTotalFinish(final int tickTotal) {
    }
}
