package com.tencent.qqlive.jsapi.acitvity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.tencent.midas.api.APMidasPayAPI;
import com.tencent.midas.api.request.APMidasBaseRequest;
import com.tencent.midas.api.request.APMidasGameRequest;
import com.tencent.qqlive.listener.JsMessageListener;
import com.tencent.qqlive.jsapi.api.H5Message;
import com.tencent.qqlive.jsapi.api.WebUtils;
import com.tencent.qqlive.jsapi.api.WebappJsApi;
import com.tencent.qqlive.webapp.WebAppCallback;
import com.tencent.qqlive.webapp.WebAppPathUtils;
import com.tencent.qqlive.webapp.WebappResourceLoader;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.DebugUtils;
import com.tencent.qqlivekid.base.log.Logger;
import com.tencent.qqlivekid.base.log.ReportManager;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.model.AndroidPayModel;
import com.tencent.qqlivekid.utils.AppUtils;
import com.tencent.qqlivekid.utils.WebViewUtils;
import com.tencent.qqlivekid.utils.manager.ActionManager;
import com.tencent.qqlivekid.view.CommonTipsView;
import com.tencent.qqlivekid.view.TitleBar;
import com.tencent.qqlivekid.view.viewtool.TitleBarCallback;
import com.tencent.qqlivekid.view.viewtool.TitleBarListener;

import java.util.HashMap;
import java.util.Random;

/**
 * Webapp web activity
 *
 */
public class WebAppH5Activity extends JSApiBaseActivity implements View.OnClickListener, WebAppCallback,
        TitleBarCallback {

    /**
     * Created by setupJsApi during initWebView; it is null before that, which is why onResume and
     * onDestroy check it.
     */
    protected WebappJsApi jsApi;
    Random random = new Random();

    protected H5ProgressBar progressBar;
    /**
     * Highest progress shown so far; lower values are ignored so the bar never moves backward.
     */
    int lastProgress;
    CountDownTimer timer;

    protected TitleBar titleBar;
    protected CommonTipsView tipsView;
    protected WebView webView;
    protected FrameLayout containerLayout;
    /**
     * parseUrl sets this from whether the host ends in .qq.com; it is left unchanged for file URLs
     * and URLs without a host.
     */
    protected boolean isTencentHost;
    protected boolean isFileUrl;
    protected String title;

    /**
     * url of this activity, may be null
     */
    protected String url;

    /**
     * webapp package id
     */
    protected String packageId;

    /**
     * Cleared when the tip view retries a load.
     */
    protected boolean needReload;

    protected Handler handler;

    protected WebappResourceLoader resourceLoader;

    /**
     * The first onResume directly follows onCreate and is skipped for the page-resume event.
     */
    private boolean firstResume = true;

    protected boolean showTitle;

    String tempUrl = "";
    private String lastUrl = "";
    String originalUrl = ""; // original url
    String placeholder = "";

    protected boolean progressEnabled = true;

    private boolean pageLoaded = false;
    protected boolean enableBack = false;

    /**
     * Built at construction, so it already exists when setupJsApi runs from onCreate.
     */
    protected JsMessageListener outWebListener = new OutWebListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        resourceLoader = WebappResourceLoader.getInstance();
        setContentView(R.layout.activity_jsapi);

        // A QQ login (type 2) and a WeChat login (type 1) each fill in their own offer id, open
        // id, key and session fields; any other login type passes the request to init without
        // them.
        APMidasBaseRequest baseRequest = new APMidasGameRequest();
        if (LoginManager.getInstance().getLoginType() == 2) {
            baseRequest.offerId = "YOUR_QQ_OFFER_ID";
            baseRequest.openId = LoginManager.getInstance().getQQOpenId();
            baseRequest.openKey = LoginManager.getInstance().getQQAccount().getSkey();
            baseRequest.sessionId = "uin";
            baseRequest.sessionType = "skey";
            baseRequest.pf = AndroidPayModel.PF_QQ;
            baseRequest.pfKey = "pfKey";
        }

        if (LoginManager.getInstance().getLoginType() == 1) {
            baseRequest.offerId = "YOUR_WX_OFFER_ID";
            baseRequest.openId = LoginManager.getInstance().getWxOpenId();
            baseRequest.openKey = LoginManager.getInstance().getWxAccount().getAccessToken();
            baseRequest.sessionId = "openid";
            baseRequest.sessionType = "wc_actoken";
            baseRequest.pf = AndroidPayModel.PF_WX;
            baseRequest.pfKey = "pfKey";
        }

        // The test environment needs a debug build, logging enabled and the pay model's test flag
        // all at once; otherwise release is used.
        if(DebugUtils.isDebug() && Logger.isLogEnabled() && AndroidPayModel.TEST_ENV) {
            APMidasPayAPI.setEnv("test");
        } else {
            APMidasPayAPI.setEnv("release");
        }
        APMidasPayAPI.setLogEnable(true);
        APMidasPayAPI.init(this, baseRequest);

        // Order matters: setupJsApi needs the handler, and initWebView needs url and packageId
        // from parseIntent to choose how to load.
        initHandler();
        parseIntent();
        initViews();
    }

    protected void initHandler() {
        handler = new WebAppHandler(this);
    }

    protected void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // A non-empty actionUrl wins and supplies its url and _bid entries; a null map leaves
            // url and packageId null.
            if (!TextUtils.isEmpty(intent.getStringExtra("actionUrl"))) {
                HashMap<String, String> hashMap = ActionManager.getActionParams(getIntent().getStringExtra("actionUrl"));
                if (hashMap != null) {
                    url = hashMap.get("url");
                    packageId = hashMap.get("_bid");
                }
            } else {
                Logger.d("WebAppH5Activity", "tencent video pay create" + intent.getBooleanExtra("original_from", false));
                url = intent.getStringExtra("url");
                packageId = intent.getStringExtra("packageId");
            }
            // Keeps the URL as given by the intent; parseUrl may then replace packageId from the
            // URL's _bid query.
            originalUrl = url;
            parseUrl(url);
            applyIntentStyle(intent);
        }
    }

    private void applyIntentStyle(Intent intent) {
        if (intent.hasExtra("style")) {
            // Style "1" hides the title and any other given value shows it; without a style, file
            // URLs and pages with a package id hide it.
            showTitle = !"1".equals(intent.getStringExtra("style"));
        } else {
            showTitle = !(isFileUrl || !TextUtils.isEmpty(packageId));
        }
    }

    protected void parseUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            isFileUrl = url.startsWith("file:");
            if (!isFileUrl) {
                Uri uri = Uri.parse(url);
                String host = uri.getHost();
                if (host != null) {
                    isTencentHost = host.endsWith(".qq.com");
                }

                try {
                    String bid = uri.getQueryParameter("_bid");
                    if (!TextUtils.isEmpty(bid)) {
                        packageId = bid;
                    }
                } catch (Exception e) {
                    // ignore malformed query
                }
            }
        }
    }

    private void initViews() {
        initTitleBar();
        initTipView();
        initWebView();
        initProgressBar();
    }

    private void initProgressBar() {
        progressBar = (H5ProgressBar) findViewById(R.id.html5_progress);
        timer = new ProgressCountDownTimer(this, 3000, 500);
    }

    private void updateProgress(int pro) {
        // Accepts only values from the last shown value up to 100, e.g. after 60 a report of 40 is
        // ignored; the title update below still runs independently.
        if (progressBar != null && pro >= lastProgress && pro <= 100) {
            lastProgress = pro;
            progressBar.updateProgress(pro);
        }

        // On completion the title bar takes the page's own title, replacing whatever it showed
        // before.
        if (pro == 100) {
            if (titleBar != null && webView != null) {
                String webTitle = webView.getTitle();
                titleBar.setTitle(webTitle);
            }
        }
    }

    private void initTipView() {
        tipsView = (CommonTipsView) findViewById(R.id.tip_view);
        if (tipsView != null) {
            tipsView.showLoadingView(false);
            tipsView.setOnClickListener(this);
        }
    }

    private void initTitleBar() {
        titleBar = (TitleBar) findViewById(R.id.titlebar);
        titleBar.setTitleBarListener((TitleBarListener) this);
        titleBar.findViewById(R.id.title_bar_more_btn).setVisibility(View.GONE);
        if (!TextUtils.isEmpty(title)) {
            titleBar.setTitle(title);
        }
    }

    /**
     * open app with url
     * @param url the url to open
     */
    protected void openUrl(String url) {
        parseUrl(url);
        // Same routing as initWebView without the file branch; packageId keeps its earlier value
        // when the new URL has no _bid, so a qq.com URL can still load the old package.
        if (isTencentHost && !TextUtils.isEmpty(packageId)) {
            WebappResourceLoader.getInstance().loadPackage(packageId, this);
        } else {
            loadPage(url);
        }
    }

    /**
     * load the url
     * @param url
     */
    protected void loadPage(String url) {
        // Stores the URL before parameters are added, so this.url never carries the extras.
        // Example with extras aid=7: a.html?x=1 loads a.html?x=1&aid=7 and a.html loads
        // a.html?aid=7.
        if (webView != null && !TextUtils.isEmpty(url)) {
            this.url = url;

            String extraParams = buildExtraParams(url);
            if (!TextUtils.isEmpty(extraParams)) {
                if (url.contains("?")) {
                    extraParams = "&" + extraParams;
                } else {
                    extraParams = "?" + extraParams;
                }

                url += extraParams;
            }

            webView.loadUrl(url);
        }
    }

    /**
     * 拼接参数到原始URL, 子类可继承
     * @param url  原始URL, 待拼接参数
     * @return 返回参数?后的部分 e.g. a=b&c=d
     */
    protected String buildExtraParams(String url) {
        // Returning null or empty makes loadPage load the URL unchanged.
        return null;
    }

    private void initWebView() {
        WebUtils.disableAccessibility(this);

        containerLayout = (FrameLayout) findViewById(R.id.h5_webview_container);
        webView = new WebView(this);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true); // DOM Storage
        webSettings.setDatabaseEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setSupportZoom(false);

        if (Build.VERSION.SDK_INT >= 8) {
            webSettings.setPluginState(WebSettings.PluginState.ON);
        }

        webSettings.setSaveFormData(false);
        webSettings.setSavePassword(false);

        // Appends an app marker and the app version to the stock user agent string.
        String useragent = webSettings.getUserAgentString();
        useragent += " QQLiveKidBrowser/";
        useragent += AppUtils.getAppVersionName(this);
        webSettings.setUserAgentString(useragent);

        // restrict access from file urls where supported
        if (WebViewUtils.isJellyBeanOrAbove()) {
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }

        WebViewUtils.prepareWebView(webView);
        // The client, cookies and JS bridge are all set before the view is attached and any load
        // starts, so the bridge is in place for the first page.
        webView.setWebViewClient(new WebAppWebViewClient(this));
        WebUtils.synCookies(webView.getContext(), webView);
        setupJsApi(webView);

        containerLayout.addView(webView);

        // File URLs load from disk with query and fragment stripped; qq.com URLs with a package id
        // load the package and continue in openJsSuccess; everything else, including a null url,
        // goes to loadPage, which ignores empty URLs.
        if (isFileUrl) {
            resourceLoader.loadLocalFile(packageId, toFilePath(url), this);
        } else {
            if (isTencentHost && !TextUtils.isEmpty(packageId)) {
                resourceLoader.loadPackage(packageId, this);
            } else {
                loadPage(url);
            }
        }
    }

    /**
     * A file scheme loads in place from local files; any other scheme goes to the system as
     * ACTION_VIEW in a new task, and any throwable, such as no activity able to handle it, is only
     * logged.
     */
    final void openUri(String url) {
        try {
            Uri uri = Uri.parse(url);
            if ("file".equals(uri.getScheme())) {
                isFileUrl = true;
                String filePath = toFilePath(url);
                WebappResourceLoader.getInstance().loadLocalFile(packageId, filePath, this);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        } catch (Throwable e) {
            Logger.e("WebAppH5Activity", e);
        }
    }

    protected void setupJsApi(WebView webView) {
        jsApi = new WebappJsApi(this, handler, webView, packageId);
        jsApi.setOnWebInterfaceListenerForOutweb(outWebListener);
        webView.setWebChromeClient(new WebAppChromeClient(this, this, "TenvideoJSBridge", jsApi, chromeClientListener));
    }

    @Override
    public void openJsFail(String packageId, boolean error, int errCode) {
        tipsView.showLoadingView(true);
        // An error closes the page; otherwise the page stays open. Either way an event records the
        // package id and the code.
        if (error) {
            finish();
        }

        ReportManager.reportUserEvent("h5_open_js_failed", "packageId", packageId, "errorCode", "" + errCode);
    }

    @Override
    public void openJsSuccess(String bid) {
        if (webView != null) {
            String url2Open = "";
            if (isFileUrl) {
                url2Open = url;
            } else {
                if (!TextUtils.isEmpty(url)) {
                    String filename = url.substring(url.lastIndexOf("/") + 1);
                    url2Open = WebAppPathUtils.getPackageDirPath(bid) + filename;
                } else {
                    url2Open = WebAppPathUtils.getPackageEntryPath(bid);
                }

                if (!TextUtils.isEmpty(url2Open)) {
                    url2Open = "file://" + url2Open;
                }
            }
            if (!TextUtils.isEmpty(url2Open)) {
                loadPage(url2Open);
            } else {
                tipsView.showErrorView(getString(R.string.data_load_fail_retry));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.tip_view:
            // Retries with the same three-way choice as initWebView, except that a plain page is
            // reloaded from the WebView rather than rebuilt through loadPage.
            if (isFileUrl) {
                resourceLoader.loadLocalFile(packageId, toFilePath(url), this);
            } else if (isTencentHost && !TextUtils.isEmpty(packageId)) {
                resourceLoader.loadPackage(packageId, this);
            } else {
                webView.reload();
            }
            needReload = false;
            tipsView.showLoadingView(true);
            break;
        }
    }

    @Override
    public void onBackPressed() {
        goBackOrFinish();
    }

    /**
     * go back or close activity
     */
    protected void goBackOrFinish() {
        // Web history is consumed first; the activity's own back handling runs only when the page
        // cannot go back.
        if (webView != null && webView.canGoBack()) { // Back to HTML's prev screen
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Only later resumes reinitialize the JS API and send the onPageResume event to the page.
        if (firstResume) {
            firstResume = false;
        } else {
            if (jsApi != null) {
                jsApi.reinitH5();
                jsApi.publishMessageToH5(new H5Message("event", "onPageResume"));
            }
        }
    }

    private String toFilePath(String uri) {
        String filePath = null;
        if (uri != null) {
            filePath = uri.split("\\?")[0].split("#")[0];
            if (filePath.startsWith("file://")) {
                filePath = filePath.substring("file://".length());
            }
        }
        return filePath;
    }

    @Override
    public void onBackClick() {
        // Routed through onBackPressed so subclass overrides of it also apply to the title bar
        // back button.
        onBackPressed();
    }

    @Override
    public void onCloseClick() {
    }

    @Override
    public void onShareClick() {
    }

    @Override
    public void onMoreClick() {
    }

    @Override
    protected void onDestroy() {
        // Pending handler work is dropped first so no delayed task reaches the WebView after
        // destroy; the view is detached before destroy and nulled so later null checks skip it.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (jsApi != null) {
            jsApi.onDestroy();
        }
        if (containerLayout != null) {
            containerLayout.removeAllViews();
        }
        if (webView != null) {
            try {
                webView.removeAllViews();
                webView.destroy();
            } catch (Exception e) {
                Logger.e("WebAppH5Activity", e);
            }
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onGoBackClick() {
        if (webView != null) {
            webView.goBack();
        }
    }

    @Override
    public void onGoForwardClick() {
        if (webView != null) {
            webView.goForward();
        }
    }
}
