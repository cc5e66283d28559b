/*
 * Static helpers for two web view engines, the platform android.webkit view and the
 * com.tencent.smtt.sdk view, plus the CustomWebView wrapper that holds one of them. URL helpers
 * decide whether a URL may load: file URLs must resolve under WEBAPP_ROOT_PATH, and asset URLs may
 * not climb with "..". Loads are routed either to evaluateJavascript or to loadUrl with a Referer
 * header taken from the page currently shown. Cookie helpers empty each engine's cookie store,
 * then copy the login cookie string from LoginManager into it under the two domains in
 * PLANT_COOKIE_URLS. The needClear cookie variants share SYNC_COOKIE_LOCK, so their
 * clear-then-write sequences don't interleave across threads.
 */
package com.tencent.qqlive.module.browser;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import app.util.LogStringUtil;

import com.tencent.qqlive.jsapi.api.WebViewConstants;
import com.tencent.qqlive.module.kid.jsapi.webview.CustomMttWebView;
import com.tencent.qqlive.module.kid.jsapi.webview.CustomSysWebView;
import com.tencent.qqlive.module.kid.jsapi.webview.CustomWebView;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.qqlive.utils.AppUtils;
import com.tencent.qqlive.utils.Utils;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.raft.log.LogService;

import java.io.File;
import java.util.HashMap;

public class WebUtils {

    /**
     * Kept in lower case because isJavascipt lowercases the start of the URL before comparing it
     * with this prefix.
     */
    public static final String JAVASCRIPT_PREFIX = "javascript:";
    public static final String JSAPI_ROOT_NAME = "TenvideoJSBridge";
    public static final String JSAPI_JS_EVENT_HANDLER = "_handleMessageFromQQLive";
    /**
     * Every accepted cookie piece is written once under each of these domains. Index 0 is also the
     * domain read back to log whether the write took effect.
     */
    private static final String[] PLANT_COOKIE_URLS = new String[]{".qq.com", "qq.com"};
    public static final String TAG = "WebUtils";

    public static final String MTT_PACKAGE = "com.tencent.mtt";

    /**
     * 检查url是否有效，本地文件须位于WEBAPP_ROOT_PATH下
     * @param uri url
     * @return 是否有效
     */
    public static boolean checkUrlValid(Uri uri) {
        // A null Uri is rejected. Otherwise its string form goes through the same checks as a
        // String URL.
        if (uri == null) {
            return false;
        }
        return checkUrlValid(uri.toString());
    }

    /**
     * 检查url是否有效，本地文件须位于WEBAPP_ROOT_PATH下
     * @param url url
     * @return 是否有效
     */
    public static boolean checkUrlValid(String url) {
        // Only an empty URL and the two file forms can fail. Any other scheme, such as http or
        // https, passes with true.
        boolean checkResult = true;
        if (TextUtils.isEmpty(url)) {
            checkResult = false;
        } else {
            String prefixUrl = url.toLowerCase().trim();
            if (prefixUrl.startsWith("file:///android_asset")) {
                String assetPath = Uri.parse(url.trim()).getPath();
                // Backslashes become slashes and the path is wrapped in slashes so a ".." at
                // either end is caught too. For example, "/android_asset/../data" becomes
                // "//android_asset/../data/", which contains "/../" and fails.
                checkResult = assetPath != null
                        && !("/" + assetPath.replace('\\', '/') + "/").contains("/../");
            } else if (prefixUrl.startsWith("file://")) {// 如果是本地协议的，判断一下是否为授权路径
                // The canonical path has symlinks and ".." resolved, so the prefix test sees where
                // the file really lives. A missing file or an unparseable URL yields an empty
                // string here.
                String realPath = getCanonicalPath(url);
                LogStringUtil.logServiceConcat("realPath  : ", realPath, TAG);
                checkResult = realPath.startsWith(WebViewConstants.WEBAPP_ROOT_PATH);
            }
        }
        LogService.i(TAG, "checkUrlValid : checkResult: " + checkResult + " url: " + url);
        return checkResult;
    }

    /**
     * 清除cookie
     * @param context context
     */
    public static void clearCookie(Context context) {
        // CookieSyncManager.createInstance runs before each cookie manager is used. The platform
        // store is set up with the application context and the smtt store with the context passed
        // in.
        CookieSyncManager.createInstance(context.getApplicationContext());
        CookieManager.getInstance().removeAllCookie();
        com.tencent.smtt.sdk.CookieSyncManager.createInstance(context);
        com.tencent.smtt.sdk.CookieManager.getInstance().removeAllCookie();
    }

    /**
     * Tears down whichever engine the wrapper holds. When getCoreType() returns 1 the view is cast
     * to CustomMttWebView, and any other value casts it to CustomSysWebView. Any exception,
     * including a null wrapper or a failed cast, is caught and logged. In both branches destroy
     * runs before removeAllViews.
     */
    public static void destroyWebView(CustomWebView customWebView) {
        try {
            if (customWebView.getCoreType() == 1) {
                CustomMttWebView mttWebView = (CustomMttWebView)(customWebView.getWebView());
                if (mttWebView != null) {
                    mttWebView.destroy();
                    mttWebView.removeAllViews();
                }
            } else {
                CustomSysWebView WebView = (CustomSysWebView)(customWebView.getWebView());
                if (WebView != null) {
                    // 小米设备上不调用destroy
                    if (!AppUtils.isXiaoMiDevice()) {
                        WebView.destroy();
                    }
                    WebView.removeAllViews();
                }
            }
        } catch (Exception e) {
            LogService.e(TAG, e);
        }
    }

    /**
     * 获取url的canoical文件路径
     * @param url url路径
     * @return 返回路径
     */
    public static String getCanonicalPath(String url) {
        // Starts as the empty string, so every failure path (no path in the URL, file not present,
        // IOException) returns "" rather than null.
        String des = "";
        try {
            String filePath = Uri.parse(url).getPath();
            if (!Utils.isEmpty(filePath)) {
                File file = new File(filePath);
                if (file.exists()) {
                    des = file.getCanonicalPath();
                }
            }
        } catch (Exception e) {
            LogService.e(TAG, e);
        }
        return des;
    }

    /**
     * 从本地路径url中截取除去参数和hash部分的url
     * @param url 本地url
     * @return 去掉file://前缀后的路径
     */
    public static String getPathFromLocalUrl(String url) {
        if (url != null) {
            url = url.split("\\?")[0];
            url = url.split("#")[0];
            if (url.startsWith("file://")) {
                url = url.substring("file://".length());
            }
        }
        return url;
    }

    /**
     * 转换webview中 的px单位
     * @param base 基准单位
     * @param value 要转化的字符串
     * @return px单位的值
     */
    public static float h5Value2Px(float base, String value) {
        // Empty or null text gives 0, as does any number Float.valueOf cannot parse.
        if (TextUtils.isEmpty(value)) {
            return 0.0f;
        }
        value = value.trim();
        // A trailing "%" makes the value a share of base: base 200 with a parsed number of 50
        // gives 200 / 100 * 50 = 100. A plain number is read as dp and converted by
        // AppUIUtils.dip2px.
        if (value.endsWith("%")) {
            String subString = LogStringUtil.substringFromEnd(value, -1, 0);
            float number;
            try {
                number = Float.valueOf(subString);
            } catch (NumberFormatException e) {
                return 0.0f;
            }
            return base / 100f * number;
        } else {
            float number;
            try {
                number = Float.valueOf(value);
            } catch (NumberFormatException e) {
                return 0.0f;
            }
            return AppUIUtils.dip2px(number);
        }
    }

    /**
     * 文件是否存在
     * @param url url路径
     * @return true存在  false不存在
     */
    public static boolean isFileExists(String url) {
        // The URL is first reduced to its canonical file path, so query and fragment don't affect
        // the check.
        return LogStringUtil.fileExists(getCanonicalPath(url));
    }

    /**
     * 是否是javascript协议
     * @param url url路径
     * @return true 是 false 不是
     */
    private static boolean isJavascipt(String url) {
        // The match is case-insensitive after trimming. The untrimmed text must be longer than the
        // 11-character prefix, so a bare "javascript:" returns false.
        return url.length() > JAVASCRIPT_PREFIX.length()
                && url.trim().substring(0, JAVASCRIPT_PREFIX.length()).toLowerCase().equals(JAVASCRIPT_PREFIX);
    }

    /**
     * 是否是本地url路径
     * @param url url路径
     * @return true 是本地路径 false 不是本地路径
     */
    public static boolean isLocalUrl(String url) {
        return url != null && url.trim().toLowerCase().startsWith("file://");
    }

    /**
     * 是否安装mtt
     * @param context context
     * @return true 安装mtt  false 没有安装mtt
     */
    public static boolean isMttInstall(Context context) {
        // Only a return value above 1 from isAppInstall counts as installed. The context argument
        // is not used.
        return com.tencent.qqlivekid.utils.AppUtils.isAppInstall(MTT_PACKAGE) > 1;
    }

    /**
     * 不存在的本地文件
     * @param url url
     * @return true 不存在  false 存在
     */
    public static boolean isNotExistLocalFile(String url) {
        return isLocalUrl(url) && !isFileExists(url);
    }

    /**
     * 是否为安全的可信任的域名
     * @param url 域名url
     * @return true 为可信任域名 false 不是
     */
    public static boolean isTrustedUrl(String url) {
        // Only hosts ending in ".qq.com" pass, so "v.qq.com" does but "qq.com" and "xqq.com" do
        // not. A URL without a host, such as a file URL, gives false.
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (host != null) {
            return host.endsWith(".qq.com");
        }
        return false;
    }

    /**
     * 加载js
     * @param customWebView customWebView
     * @param loadJavaScript js内容
     */
    public static void loadJavaScript(final CustomWebView customWebView, final String loadJavaScript) {
        // A null view or an empty script does nothing.
        if (customWebView == null || TextUtils.isEmpty(loadJavaScript)) {
            return;
        }
        // From KitKat on, the script is posted through the wrapper and evaluated with
        // evaluateJavascript. Below KitKat the text is handed to loadUrl with a Referer header
        // instead.
        if (AndroidUtils.hasKitKat()) {
            customWebView.post(new Runnable() {
                @Override
                public void run() {
                    if (AndroidUtils.hasKitKat()) {
                        customWebView.evaluateJavascript(loadJavaScript, null, null);
                    }
                }
            });
        } else {
            loadUrlByReferer(customWebView, loadJavaScript);
        }
    }

    /**
     * 加载js
     * @param webView webView
     * @param loadJavaScript js内容
     */
    public static void loadJavaScript(final WebView webView, final String loadJavaScript) {
        if (webView == null || TextUtils.isEmpty(loadJavaScript)) {
            return;
        }
        // The script is posted to the view's message queue so evaluateJavascript runs on the UI
        // thread whatever thread calls this. The null callback discards the result.
        if (AndroidUtils.hasKitKat()) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    if (AndroidUtils.hasKitKat()) {
                        webView.evaluateJavascript(loadJavaScript, null);
                    }
                }
            });
        } else {
            loadUrlByReferer(webView, loadJavaScript);
        }
    }

    /**
     * 加载js内容
     * @param mttWebView com.tencent.smtt.sdk.WebView
     * @param loadJavaScript js内容
     */
    public static void loadJavaScript(final com.tencent.smtt.sdk.WebView mttWebView, final String loadJavaScript) {
        if (mttWebView == null || TextUtils.isEmpty(loadJavaScript)) {
            return;
        }
        // Same split as the platform overload, applied to the smtt view.
        if (AndroidUtils.hasKitKat()) {
            mttWebView.post(new Runnable() {
                @Override
                public void run() {
                    if (AndroidUtils.hasKitKat()) {
                        mttWebView.evaluateJavascript(loadJavaScript,null);
                    }
                }
            });
        } else {
            loadUrlByReferer(mttWebView, loadJavaScript);
        }
    }
    /**
     * 加载url
     * @param webView webView
     * @param url url路径
     */
    public static void loadUrl(WebView webView, String url) {
        // Text starting with "javascript:" is evaluated through loadJavaScript rather than
        // navigated. Everything else loads with the current page as Referer.
        if (webView == null || TextUtils.isEmpty(url)) {
            return;
        }
        if (isJavascipt(url)) {
            loadJavaScript(webView, url);
        } else {
            loadUrlByReferer(webView, url);
        }
    }

    /**
     * 加载url
     * @param customWebView customWebView
     * @param url url路径
     */
    public static void loadUrl(CustomWebView customWebView, String url) {
        // Same routing as the platform WebView overload, applied to the wrapper.
        if (customWebView == null || TextUtils.isEmpty(url)) {
            return;
        }
        if (isJavascipt(url)) {
            loadJavaScript(customWebView, url);
        } else {
            loadUrlByReferer(customWebView, url);
        }
    }

    /**
     * 加载url
     * @param mttWebView com.tencent.smtt.sdk.WebView
     * @param url url路径
     */
    public static void loadUrl(com.tencent.smtt.sdk.WebView mttWebView, String url) {
        // Same routing as the platform WebView overload, applied to the smtt view.
        if (mttWebView == null || TextUtils.isEmpty(url)) {
            return;
        }
        if (isJavascipt(url)) {
            loadJavaScript(mttWebView, url);
        } else {
            loadUrlByReferer(mttWebView, url);
        }
    }

    /**
     * 通过page 的 referer 加载 url
     * @param webView webview
     * @param url url
     */
    private static void loadUrlByReferer(CustomWebView webView, String url) {
        // The Referer value is whatever getUrl returns for the page now shown in the view.
        HashMap<String, String> extraHeaders = new HashMap<>();
        // 增加referer
        String currentVersion = android.os.Build.VERSION.RELEASE;
        // The header key depends on the exact release string. Only "4.4.3" and "4.4.4" get the key
        // with a trailing space. Every other release, including "4.4", gets plain "Referer".
        if ("4.4.3".equals(currentVersion) || "4.4.4".equals(currentVersion)) {
            extraHeaders.put("Referer ", webView.getUrl());
        } else {
            extraHeaders.put("Referer", webView.getUrl());
        }
        webView.loadUrl(url, extraHeaders);
    }

    /**
     * 通过page 的 referer 加载 url
     * @param webView webview
     * @param url url
     */
    private static void loadUrlByReferer(WebView webView, String url) {
        // Same header choice as the wrapper overload, applied to the platform view.
        HashMap<String, String> extraHeaders = new HashMap<>();
        // 增加referer
        String currentVersion = android.os.Build.VERSION.RELEASE;
        if ("4.4.3".equals(currentVersion) || "4.4.4".equals(currentVersion)) {
            extraHeaders.put("Referer ", webView.getUrl());
        } else {
            extraHeaders.put("Referer", webView.getUrl());
        }
        webView.loadUrl(url, extraHeaders);
    }

    /**
     * 通过page 的 referer 加载 url
     * @param mttWebView mttWebView
     * @param url url
     */
    private static void loadUrlByReferer(com.tencent.smtt.sdk.WebView mttWebView, String url) {
        // Same header choice as the wrapper overload, applied to the smtt view.
        HashMap<String, String> extraHeaders = new HashMap<>();
        // 增加referer
        String currentVersion = android.os.Build.VERSION.RELEASE;
        if ("4.4.3".equals(currentVersion) || "4.4.4".equals(currentVersion)) {
            extraHeaders.put("Referer ", mttWebView.getUrl());
        } else {
            extraHeaders.put("Referer", mttWebView.getUrl());
        }
        mttWebView.loadUrl(url, extraHeaders);
    }

    /**
     * X5同层播放器接口
     * @param webView webview
     * @param params 参数
     * @return true 成功 false 失败
     */
    public static boolean setX5VideoParams(com.tencent.smtt.sdk.WebView webView, Bundle params) {
        // Returns false without calling anything when the params, the view or its X5 extension is
        // missing.
        if (params == null || webView == null || webView.getX5WebViewExtension() == null) {
            return false;
        }
        // Stays false unless invokeMiscMethod returns without throwing. Any exception is logged
        // and reported as failure.
        boolean result = false;
        try {
            //app 应用调用三方接口进行设置 数据可放置到 Bundle 中进行传递
            webView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", params);
            LogService.i("X5Test","app call X5 invokeMiscMethod");
            result = true;
        } catch (Exception e) {
            LogService.e(TAG, e);
        }
        return result;
    }

    /**
     * 同步cookie
     * @param context context
     * @param needClearC needClearC
     */
    public static void synCookies(Context context, boolean needClearC) {
        // A null context is ignored. Both stores are rewritten through the locked variants with
        // the application context and no view, so no third-party cookie setting changes. The smtt
        // store goes first.
        if (context == null) {
            return;
        }
        LogService.i(TAG,"-->synCookies needClear:" + needClearC);
        synMttWebCookies(context.getApplicationContext(), null, needClearC);
        synSysWebCookies(context.getApplicationContext(), null, needClearC);
    }

    /**
     * 同步cookie
     * @param context context
     */
    public static void synCookies(Context context) {
        // Uses the unlocked two-argument variants and passes the context as given, platform store
        // first.
        if (context == null) {
            return;
        }
        synSysWebCookies(context, null);
        synMttWebCookies(context, null);
    }

    /**
     * 同步cookie
     * @param context context
     * @param sysWebView WebView
     */
    public static void synCookies(Context context, WebView sysWebView) {
        // Third-party cookies are enabled only for the given platform view. The smtt store is
        // rewritten without a view.
        if (context == null) {
            return;
        }
        synMttWebCookies(context.getApplicationContext(), null, false);
        synSysWebCookies(context.getApplicationContext(), sysWebView, false);
    }

    /**
     * 同步cookie
     * @param context context
     * @param mttWebView mttWebView
     */
    public static void synCookies(Context context, com.tencent.smtt.sdk.WebView mttWebView) {
        // The context must be non-null here, because no check guards the getApplicationContext
        // calls.
        synMttWebCookies(context.getApplicationContext(), mttWebView, false);
        synSysWebCookies(context.getApplicationContext(), null, false);
    }

    /**
     * 设置cookie
     * @param context context
     * @param mttWebView mttWebView
     */
    public static void synMttWebCookies(Context context, com.tencent.smtt.sdk.WebView mttWebView) {
        // The steps run in this order: create the sync manager (needed before getInstance().sync()
        // below), enable cookies, empty the store, write the login cookie, sync. Unlike the
        // needClear variant, this one takes no lock.
        LogService.i(TAG,"-->synMttWebCookies()");
        try {
            com.tencent.smtt.sdk.CookieSyncManager.createInstance(context);
            com.tencent.smtt.sdk.CookieManager cookieManager = com.tencent.smtt.sdk.CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);

            if(mttWebView != null){
                try{
                    // A failure to set third-party acceptance is printed and ignored, so the
                    // cookie copy still runs.
                    cookieManager.setAcceptThirdPartyCookies(mttWebView,true);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            // The store is emptied on every call, so cookies set by pages are lost too. When
            // LoginManager returns an empty string, the store ends empty.
            cookieManager.removeAllCookie();
            // The cookie string depends on the current login mode and VIP mode, both read from
            // BaseActivity.
            String skey = LoginManager.getInstance().getCookie(BaseActivity.getLoginMode(context),
                    BaseActivity.getVIPMode(context));
            if (!TextUtils.isEmpty(skey)) {
                // The string is split on ";" and only non-blank pieces containing "=" are kept,
                // each set for both domains. For example, "a=1; b=2;" yields "a=1" and " b=2" (the
                // leading space stays, and split drops the trailing empty piece), so setCookie is
                // called four times.
                String[] strings = skey.split(";");
                for (String str : strings) {
                    if (!TextUtils.isEmpty(str.trim()) && str.contains("=")) {
                        for(String url : PLANT_COOKIE_URLS){
                            cookieManager.setCookie(url, str);
                        }
                    }
                }
            }
            com.tencent.smtt.sdk.CookieSyncManager.getInstance().sync();
        } catch (Exception e) {
            LogService.e(TAG, e);
        }
    }

    /**
     * 设置cookie
     * @param context context
     * @param mttWebView mttWebView
     */
    public static void synMttWebCookies(Context context, com.tencent.smtt.sdk.WebView mttWebView, final boolean needClear) {
        // Holds SYNC_COOKIE_LOCK for the whole clear-and-write sequence. needClear is only logged,
        // and the store is emptied whatever its value.
        synchronized (SYNC_COOKIE_LOCK){
            LogService.i(TAG,"-->synMttWebCookies() needClear:" + needClear);
            try {
                com.tencent.smtt.sdk.CookieSyncManager.createInstance(context.getApplicationContext());
                com.tencent.smtt.sdk.CookieManager cookieManager = com.tencent.smtt.sdk.CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                if(mttWebView != null){
                    try{
                        cookieManager.setAcceptThirdPartyCookies(mttWebView,true);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                cookieManager.removeAllCookie();
                String skey = LoginManager.getInstance().getCookie(BaseActivity.getLoginMode(context),
                        BaseActivity.getVIPMode(context));
                // 不输出cookie内容
                LogService.i(TAG,"-->synMttWebCookies() cookie:" + (TextUtils.isEmpty(skey) ? "empty" : "set"));
                if (!TextUtils.isEmpty(skey)) {
                    String[] strings = skey.split(";");
                    for (String str : strings) {
                        if (!TextUtils.isEmpty(str.trim()) && str.contains("=")) {
                            for(String url : PLANT_COOKIE_URLS){
                                cookieManager.setCookie(url, str);
                            }
                        }
                    }
                }
                com.tencent.smtt.sdk.CookieSyncManager.getInstance().sync();

                // 日志
                String hasSetSkey = cookieManager.getCookie(PLANT_COOKIE_URLS[0]);
                LogService.i(TAG,"-->synMttWebCookies hasSetCookie"+ ":" + !TextUtils.isEmpty(hasSetSkey));
            } catch (Throwable e) {
                LogService.e(TAG, e);
            }

        }

    }

    /**
     * 设置cookie
     * @param context context
     * @param sysWebView WebView
     */
    public static void synSysWebCookies(Context context, WebView sysWebView) {
        // Same sequence as the unlocked smtt variant, applied to the platform store.
        LogService.i(TAG,"-->synSysWebCookies()");
        try {
            android.webkit.CookieSyncManager.createInstance(context);
            android.webkit.CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // setAcceptThirdPartyCookies exists on the platform CookieManager only from Lollipop,
            // hence the version check. No inner try/catch guards it here.
            if(sysWebView != null && AndroidUtils.hasLollipop()){
                CookieManager.getInstance().setAcceptThirdPartyCookies(sysWebView, true);
            }
            cookieManager.removeAllCookie();
            String skey = LoginManager.getInstance().getCookie(BaseActivity.getLoginMode(context),
                    BaseActivity.getVIPMode(context));
            if (!TextUtils.isEmpty(skey)) {
                String[] strings = skey.split(";");
                for (String str : strings) {
                    if (!TextUtils.isEmpty(str.trim()) && str.contains("=")) {
                        for(String url : PLANT_COOKIE_URLS){
                            cookieManager.setCookie(url, str);
                        }
                    }
                }
            }
            android.webkit.CookieSyncManager.getInstance().sync();
        } catch (Exception e) {
            LogService.e(TAG, e);
        }

    }

    /**
     * 设置cookie
     * @param context context
     * @param sysWebView WebView
     */
    public static void synSysWebCookies(Context context, WebView sysWebView, final boolean needClear) {
        // Locked counterpart for the platform store. As with the smtt variant, needClear is only
        // logged.
        synchronized (SYNC_COOKIE_LOCK){
            LogService.i(TAG,"-->synSysWebCookies() needClear:" + needClear);
            try {
                android.webkit.CookieSyncManager.createInstance(context.getApplicationContext());
                android.webkit.CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                if(sysWebView != null && AndroidUtils.hasLollipop()){
                    CookieManager.getInstance().setAcceptThirdPartyCookies(sysWebView, true);
                }
                cookieManager.removeAllCookie();
                String skey = LoginManager.getInstance().getCookie(BaseActivity.getLoginMode(context),
                        BaseActivity.getVIPMode(context));
                // 不输出cookie内容
                LogService.i(TAG,"-->synSysWebCookies cookie:" + (TextUtils.isEmpty(skey) ? "empty" : "set"));
                if (!TextUtils.isEmpty(skey)) {
                    String[] strings = skey.split(";");
                    for (String str : strings) {
                        if (!TextUtils.isEmpty(str.trim()) && str.contains("=")) {
                            for(String url : PLANT_COOKIE_URLS){
                                cookieManager.setCookie(url, str);
                            }
                        }
                    }
                }
                android.webkit.CookieSyncManager.getInstance().sync();

                // 日志
                String hasSetSkey = cookieManager.getCookie(PLANT_COOKIE_URLS[0]);
                LogService.i(TAG,"-->synSysWebCookies hasSetCookie"+ ":" + !TextUtils.isEmpty(hasSetSkey));

            } catch (Throwable e) {
                LogService.e(TAG, e);
            }
        }

    }

    public static void disableAccessibility(Context context)  {}

    /**
     * Taken only by the two needClear variants, so a locked platform rewrite and a locked smtt
     * rewrite never overlap.
     */
    private static final Object SYNC_COOKIE_LOCK = new Object();
}
