/*
 * Base for activities that show a URL in an H5BaseView below a title bar. onCreate parses the
 * launching Intent before calling the superclass. When parsing succeeds, it builds the layout,
 * title bar and web view through the subclass's getLayoutId and setupWebView, then loads the URL;
 * otherwise it shows a toast and finishes. The web view then reports navigation, progress, titles
 * and special URLs through the listener callbacks, which update the shared fields (url, packageId,
 * autoPlay, webTitle, pageCount) and the title bar. Back steps through web history before leaving,
 * and leaving resets login state.
 */
package com.tencent.qqlive.jsapi.acitvity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.tencent.qqlive.jsapi.api.WebUtils;
import com.tencent.qqlive.jsapi.webview.H5BaseView;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.log.ConfigManager;
import com.tencent.qqlivekid.base.log.Logger;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.login.LoginPageTracker;
import com.tencent.qqlivekid.utils.manager.ActionManager;
import com.tencent.qqlivekid.view.TitleBar;
import com.tencent.qqlivekid.view.toast.ToastHelper;
import com.tencent.qqlivekid.view.viewtool.ITitleBar;
import com.tencent.qqlivekid.view.viewtool.ViewActionListener;
import com.tencent.qqlivekid.vip.AidUtil;

import base.core.app.util.AppInfo;
import com.tencent.qqlivekid.utils.StringUtils;
import base.core.web.bridge.JsBridge;
import base.core.web.bridge.UrlConfig;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.json.JSONObject;

public abstract class H5BaseActivity extends
    JSApiBaseActivity implements ViewActionListener, ITitleBar.ITitleBarListenerForH5, DownloadListener,
        H5BaseView.IHtml5LoadingListener, JsBridge.Callback {
    /**
     * Holds the activity weakly so queued messages do not keep it alive. Message 10001 shows the
     * loading indicator when arg1 is 1 and hides it for any other value; 10002 runs back
     * navigation; other codes are ignored.
     */
    private static class ActivityHandler extends Handler {
        private WeakReference<H5BaseActivity> activityRef;

        public ActivityHandler(H5BaseActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            H5BaseActivity activity = activityRef.get();
            // If the activity has been collected while a message was still queued, the message is
            // dropped.
            if (null == activity) {
                return;
            }
            switch (msg.what) {
                case 10001:
                    activity.showLoading(1 == msg.arg1);
                    break;
                case 10002:
                    activity.handleBack();
                    break;
            }
        }
    }

    protected int xqeDataMode;
    protected String url;
    protected String paramTitle;
    private TitleBar titleBar;

    /**
     * Starts at 1 for the first page and grows by one for each navigation handled in
     * onOverrideUrl; it is never decreased. At 3 or more, going back shows the title bar's close
     * text.
     */
    private int pageCount = 1;
    /**
     * Set by the share callbacks; while it is false, shareTo refreshes the page.
     */
    protected boolean isNeedShare = true;
    protected boolean useCache = true;
    protected boolean isOutWeb = false;

    protected String packageId;
    protected String webTitle;

    protected String customTitle;
    /**
     * True between onPause and the next onResume, so the web view can tell a resume after a pause
     * from the first resume.
     */
    private boolean paused = false;
    /**
     * vipMode and loginMode come from the ext JSON; both are 0 when ext is absent or lacks the
     * key.
     */
    public int vipMode;
    public int loginMode;
    protected boolean hideTitleBar = false;
    private String orientation;

    protected int h5Style;
    protected String userAgent;
    protected H5BaseView webView;


    /**
     * Read from the ext key "from"; it is -1 when the key is missing.
     */
    public int fromSource;
    protected boolean autoPlay = false;
    protected boolean fromPayFilter = false;
    static {
        String enterTimesKey = "h5_enter_times" + AppInfo.appVersion;
    }
    protected ActivityHandler uiHandler;

    /**
     * The layout must contain titlebar, or setH5Listener throws a NullPointerException. This runs
     * before setupWebView, so webTitle is still null and the first title can only come from
     * customTitle or paramTitle.
     */
    private void initTitleBar() {
        titleBar = (TitleBar) findViewById(R.id.titlebar);
        titleBar.setH5Listener(this);
        updateTitleBarText();
        titleBar.starLoadingPage();
    }

    private void showLoading(boolean show) {
        if(webView != null) {
            webView.showWaitingProgress(show);
        }
    }

    /**
     * Stores the URL, then routes it outside this page. File URLs are left alone. JumpAction links
     * are opened with a VIEW intent, and this activity also finishes when their cht parameter is 1
     * or 3. Any other scheme that UrlConfig does not count as internal is handed to whichever app
     * handles it, while internal schemes are only stored.
     */
    private void handleSpecialUrl(String url) {
        this.url = url;
        try {
            Uri uri = Uri.parse(url);
            String schema = uri.getScheme();

            if (!"file".equals(schema)) {
                if (this.url.startsWith("qqlivekid://app.example/JumpAction")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    String hierarchicalUri = uri.getQueryParameter("cht");
                    // cht is compared as text, so only exactly "1" or "3" close this page; a
                    // missing or different value leaves it open behind the new one.
                    if (TextUtils.equals("3",hierarchicalUri) || TextUtils.equals("1",hierarchicalUri)){
                        finish();
                    }
                } else if (!UrlConfig.isInternalScheme(schema)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        }catch (Throwable e){
            // Every failure is logged and ignored here, including ActivityNotFoundException when
            // no app handles the URI.
            Logger.error("H5BaseActivity", e);
        }
    }
    /**
     * Only a progress of exactly 100 pulls the title from the web view; intermediate values change
     * nothing.
     */
    private void updateTitleProgress(int progress) {
        if(progress == 100 && titleBar != null) {
            if(webView != null) {
                webTitle = webView.getWebViewTitle();
                updateTitleBarText();
            }
        }
    }
    private void updateTitleBarText() {
        // Nothing happens while the title bar is hidden, and an empty title never replaces the one
        // already shown.
        if(null != titleBar && titleBar.isShown()) {
            String title = getDisplayTitle();
            if(!TextUtils.isEmpty(title)) {
                titleBar.setTitle(title);
            }
        }
    }
    private void updateBackButton() {
        // Called only from handleBack, just before the web view goes back in history.
        if (pageCount >= 3 && titleBar != null) {
            titleBar.setCloseTextVisible(true);
        }
    }

    @Override
    public void loadUrl(String url) {
        // Unlike loadPageUrl, this does not apply autoPlay or log the URL. A null webView throws
        // here, and the catch logs the exception.
        try {
            if (!TextUtils.isEmpty(url)) {
                webView.loadUrl(url);
            }
        } catch (Throwable e) {
            Logger.error("H5BaseActivity",e);
        }
    }

    @Override
    public void onOverrideUrl(Message msg) {
        /**
         * When redirect to another page, should change the title bar as well, at the same time, reset
         * the webView's url;
         */
        updateTitleProgress(100);
        // The message object carries the new URL.
        String url = (String) msg.obj;
        if (!StringUtils.isEmpty((url))) {
            this.url = url;
            try {
                Uri uri = Uri.parse(url);
                // A _bid in the new URL replaces packageId, and its absence keeps the previous
                // value. autoPlay, by contrast, is reset to false unless the new URL has
                // autoplay=1.
                String packageId = uri.getQueryParameter("_bid");
                if (!TextUtils.isEmpty(packageId)) {
                    this.packageId = packageId;
                }
                autoPlay = "1".equals(uri.getQueryParameter("autoplay"));
                if(WebUtils.isTrustedUrl(url)) {
                }else{

                }
                if (this.url.startsWith("file:")) {
                }
                loadPageUrl(url);
                // Incremented only when the URL parses; an exception from Uri.parse skips both the
                // load and the count.
                pageCount++;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStartSpecialUrl(Message msg) {
        String url = (String) msg.obj;
        if (!StringUtils.isEmpty((url))) {
            handleSpecialUrl(url);
        }
    }

    @Override
    public void onPageStarted(Message msg) {
        if (titleBar != null) {
            titleBar.starLoadingPage();
        }

    }

    @Override
    public void onPageFinished(Message msg, boolean success) {
        // Treats a finished page as 100% progress to refresh the title, then shows the close text
        // only while the web view has history to go back to.
        updateTitleProgress(100);
        if(titleBar != null) {
            titleBar.loadingPageEnd();
            titleBar.setCloseTextVisible(webView.canGoBack());
        }
        if (success) {
            webView.showStateView();
        } else {
            webView.hideStateView();
        }
    }

    @Override
    public void onPageLoadProgress(Message msg) {
        updateTitleProgress(msg.arg1);
    }

    @Override
    public void onReceiveError(Message msg) {

    }

    @Override
    public void onLoadingDismissed() {

    }

    @Override
    public void onReceiveTitle(Message msg) {
        // The title is stored, but getDisplayTitle shows it only when neither customTitle nor
        // paramTitle is set.
        webTitle = (String) msg.obj;
        updateTitleBarText();
    }

    @Override
    public void resetAndReload() {
        // Reloads the stored url, which onOverrideUrl keeps up to date, rather than the web view's
        // current entry, and turns sharing back on.
        webView.clearView();
        webView.setUserAgent(userAgent);
        loadPageUrl(url);

        isNeedShare = true;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
    }

    @Override
    public void onPageRetry(Message msg) {
    }

    @Override
    public void closeActivity() {
        // Login state is reset before finishing so that a launch from the pay filter can start a
        // login; the title bar's close button ends here too.
        clearLoginState();
        finish();
    }

    @Override
    public void gotoLoginView() {
        // Only shows a toast; no login screen is opened.
        Toast.makeText(this, "H5BaseActivity gotoLoginView", Toast.LENGTH_LONG).show();
    }

    @Override
    public void goBack() {
        if(null != webView)
            webView.goBack();
    }

    @Override
    public void onSetShareInfo(String title, String img, String url) {
        Logger.info("H5BaseActivity", "onSetShareInfo:title:" + title + ",img:" + img + ",url:" + url);
    }

    @Override
    public void onTransNotifyValue(int colume, String showCid, int ty, String v) {
        Logger.info("H5BaseActivity", "onTransNotifyValue:columeId:"+colume+",showCid:"+showCid+",videoType:"+ty+",title"+v);
    }

    @Override
    public void refresh() {
        webView.refresh();
    }

    @Override
    public void onBackClick() {
        handleBack();
    }

    @Override
    public void onBackwardClick() {
        handleBack();
    }

    @Override
    public void onCloseClick() {
        closeActivity();
    }

    @Override
    public void onForwardClick() {
        if (null != webView)
            webView.goForward();
    }

    @Override
    public void onMoreClick() {
    }

    @Override
    public void onTitleClick() {
    }

    @Override
    public void reloadUrl() {
        webView.clearView();
        webView.setUserAgent(userAgent);
        loadPageUrl(url);
    }

    @Override
    public void shareTo() {

        // The check runs later on uiHandler's thread, the one onCreate built it on. When sharing
        // is disabled the page is refreshed; otherwise nothing happens.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if(!isNeedShare){
                    if(null != webView)
                        webView.refresh();
                }
            }
        });
    }

    @Override
    public void onSetShareState(int state) {
        // Logs the old value, because the assignment comes after the log. Any state other than 1
        // disables sharing.
        Logger.info("H5BaseActivity", "onSetShareState:isNeedShare:" + isNeedShare);
        isNeedShare = (state == 1);
    }

    @Override
    public void onSetShareEnabled(int enabled, int mini) {
        // mini is ignored. Only an enabled value of 1 turns sharing on.
        isNeedShare = (enabled == 1);
    }

    public String getOrientation() {
        return this.orientation;
    }

    /**
     * The order is the ext title, then the action URL's title parameter, then the page's own
     * title. For example, with customTitle empty and paramTitle "Help", the result stays "Help"
     * after the page reports its title. Returns null when none of the three is set.
     */
    public String getDisplayTitle() {
        if (!TextUtils.isEmpty(customTitle)) {
            return customTitle;
        }
        if (!TextUtils.isEmpty(paramTitle)) {
            return paramTitle;
        }
        return webTitle;
    }

    public int getXqeDataMode(){
        return xqeDataMode;
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    /**
     * While the web view has history, this goes back one entry. Otherwise it resets login state
     * and lets the system finish the activity. Any Exception from super.onBackPressed is printed
     * and swallowed.
     */
    protected void handleBack(){
        if(null != webView && webView.canGoBack()){
            updateBackButton();
            webView.goBack();
        }else{
            clearLoginState();
            try {
                super.onBackPressed();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs before super.onCreate, so it reads only the Intent. It returns false when actionUrl is
     * missing or empty, yields no parameters, or has no url parameter. A malformed ext is logged
     * and leaves the mode fields at their defaults without failing the parse.
     */
    protected boolean parseIntent() {
        Intent intent = getIntent();
        String actionUrl = intent.getStringExtra("actionUrl");
        String ext = intent.getStringExtra("ext");
        fromPayFilter = getIntent().getBooleanExtra("FROM_PAY_FILTER", false);

        if (!TextUtils.isEmpty(ext)) {
            try {
                JSONObject obj = new JSONObject(ext);
                // optInt and optString apply a default for each key. For example, {"vip_mode":1}
                // gives loginMode 0, vipMode 1, fromSource -1 and an empty customTitle.
                loginMode = obj.optInt("login_mode", 0);
                vipMode = obj.optInt("vip_mode", 0);
                obj.optInt("xqe_data_mode", 1);
                fromSource = obj.optInt("from", -1);
                customTitle = obj.optString("title", "");
                // Shared static state: onDestroy sets it back to 1 whatever value is stored here.
                LoginManager.vipMode = vipMode;
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        if(actionUrl == null || actionUrl.equals("")){
            return false;
        }

        HashMap<String, String> params = ActionManager.getActionParams(actionUrl);
        if(params == null){
            return false;
        }
        url = params.get("url");
        if(url == null || url.equals("")){
            return false;
        }

        // Only vipMode 1 passes the url through AidUtil.appendAid, before LoginPageTracker records
        // it, so the tracked URL and the loaded URL are the same.
        if (vipMode == 1) {
            url = AidUtil.appendAid(6, url);
        }
        LoginPageTracker.getInstance().setUrl(url);

        // This is only a fallback: a non-empty _bid in the page URL's own query overrides it
        // below.
        packageId = params.get("_bid");
        if (url.startsWith("file:")) {
        }
        String styleStr = params.get("style");
        if ("1".equals((params.get("hideTitleBar")))) {
            hideTitleBar = true;
        }
        String business = params.get("business");

        paramTitle = params.get("title");

        try {
            // A missing or non-numeric value gives 0, because Integer.parseInt throws on null or
            // bad input and the catch resets the field.
            xqeDataMode = Integer.parseInt(params.get("xqe_data_mode"));
        }catch (Exception e){
            xqeDataMode = 0;
        }
        orientation = params.get("orientation");
        // Any value other than exactly "portrait", including a missing one, locks the activity to
        // sensor landscape.
        if(TextUtils.equals("portrait",orientation))
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        try {
            // A missing or bad H5_STYLE leaves the field at its default of 0.
            h5Style = Integer.parseInt(params.get("H5_STYLE"));
        }catch (Exception e){
        }
        try {
            if (WebUtils.isTrustedUrl(url)) {
            }else{
            }
            Uri uri = Uri.parse(url);
            if(uri != null) {
                // 获取网页url中的字段
                String oCache = uri.getQueryParameter("cache");
                // Only cache=0 turns off the web cache; a missing or different value keeps
                // useCache true.
                if (oCache != null && oCache.equals("0")) {
                    useCache = false;
                }
                String packageId = uri.getQueryParameter("_bid");
                if (!TextUtils.isEmpty(packageId)) {
                    this.packageId = packageId;
                }
                String webViewStyle = uri.getQueryParameter("style");
                if (!TextUtils.isEmpty(webViewStyle)) {

                }
                autoPlay = "1".equals(uri.getQueryParameter("autoplay"));
                String business_ =  uri.getQueryParameter("business");
                if(!TextUtils.isEmpty(business_)) {

                }
            }
        }catch (Exception e){

        }

        // A matching UrlConfig entry supplies the user agent first. If there is no entry or it
        // gives an empty agent, the configured html_setting_useragent is used, with "default" when
        // that setting is not present.
        UrlConfig.Entry config = UrlConfig.findConfig(url);
        if (config != null) {
            this.userAgent = config.getUserAgent();
        }
        if (TextUtils.isEmpty(userAgent)) {
            userAgent = ConfigManager.getString("html_setting_useragent", "default");
        }
        Logger.info("H5BaseActivity", "userAgent:" + userAgent);

        return true;
    }

    public int getScreenOrientation(){
        // Makes the same choice parseIntent requested: portrait only for exactly "portrait", and
        // sensor landscape otherwise.
        if(TextUtils.isEmpty(orientation) || !TextUtils.equals(orientation, "portrait")){
            return ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        }
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    protected void initViews() {
        // The layout must be set before the title bar and web view look up their views, and hiding
        // the title bar must come after initTitleBar has found it.
        setContentView(getLayoutId());

        initTitleBar();

        setupWebView();


        if (hideTitleBar) {
            titleBar.setVisibility(View.GONE);
        }
    }

    protected void loadPageUrl(String url){
        Logger.info("H5BaseActivity", "load url: " + url);
        if(webView != null && !TextUtils.isEmpty(url)){
            // autoPlay is applied on every load because onOverrideUrl may have changed it for the
            // new URL.
            webView.setNeedAutoPlay(autoPlay);
            webView.loadUrl(url);
        }
    }

    protected void clearLoginState(){
        // The pay-filter check below reads the login state after this step may have changed it.
        if(LoginManager.getInstance().isLoggedIn()) {
            LoginManager.getInstance().setLoginStatus(-1);
        }

        if (fromPayFilter && !LoginManager.getInstance().isLoggedIn()) {
            LoginManager.getInstance().handleLogin(this);
        }
    }
    protected abstract int getLayoutId();

    protected  abstract void setupWebView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Parsing before super.onCreate lets the orientation be requested before the window
        // exists. uiHandler is built before initViews because setupWebView passes it to the web
        // view.
        boolean parsed = parseIntent();

        super.onCreate(savedInstanceState);
        uiHandler = new ActivityHandler(this);

        if (parsed) {
            initViews();
            loadPageUrl(url);
        } else {
            ToastHelper.showToast(getString(R.string.invalid_parameter));
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With a web view, Back first hides any custom view it shows; super.onKeyDown still
            // runs afterwards in both branches.
            if (webView != null) {
                webView.hideCustomView();
            }else{
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed and pending handler messages are dropped before
        // super.onDestroy. The tracker URL is then cleared, and LoginManager.vipMode goes back to
        // 1 whatever this page set.
        if (webView != null) {
            webView.onDestroy();
        }
        if(uiHandler != null){
            uiHandler.removeCallbacksAndMessages(null);
        }
        if(null != titleBar)
        {
            titleBar.setH5Listener(null);
            titleBar.setTitleBarListener(null);
        }

        LoginPageTracker.getInstance().setUrl(null);
        LoginManager.vipMode = 1;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            // Passes whether this resume follows a pause; the first resume after creation passes
            // false.
            webView.onResume(paused);
        }
        if (paused) {
            paused = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (webView != null) {
            webView.onStop();
        }
    }
}
