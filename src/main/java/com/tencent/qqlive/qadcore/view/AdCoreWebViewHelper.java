/*
 * Static factories that build web view client objects for ad pages, with one set of AdCore clients
 * and one set of App clients. Each factory returns null when a required argument is null, or when
 * the constructor throws, in which case it logs the error. Results are typed Object so that
 * callers can pass them straight to the AdWebViewWrapper setters. setJsWebChromeClient turns on
 * JavaScript, DOM storage and database, installs a given chrome client and, when a bridge is
 * supplied, replaces it with a JS chrome client chosen by the wrapper's X5 flag. It then attaches
 * the wrapper to the bridge.
 */
package com.tencent.qqlive.qadcore.view;

import app.util.LogStringUtil;

import com.tencent.qqlive.qadcore.js.AdCoreJsBridge;
import com.tencent.qqlive.qadcore.qadwrapper.adwebview.adapter.client.QADAdCoreJsWebChromeClient;
import com.tencent.qqlive.qadcore.qadwrapper.adwebview.adapter.client.QADAdCorePageWebChromeClient;
import com.tencent.qqlive.qadcore.qadwrapper.adwebview.adapter.client.QADAdCorePageWebViewClient;
import com.tencent.qqlive.qadcore.qadwrapper.appwebview.QADAppAdPageWebChromeClient;
import com.tencent.qqlive.qadcore.qadwrapper.appwebview.QADAppAdPageWebViewClient;
import com.tencent.qqlive.qadcore.qadwrapper.appwebview.QADAppJsWebChromeClient;
import com.tencent.qqlive.qadcore.webview.AdWebViewWrapper;
import com.tencent.qqlive.qadutils.QAdLog;

/**
 * 创建webview所用的client，并为webview设置js交互能力
 */
public class AdCoreWebViewHelper {
    private static final String TAG = "AdCoreWebViewHelper";

    /**
     * 创建JS WebChromeClient
     */
    public static Object createAdCoreJsWebChromeClient(AdCoreJsBridge jsBridge) {
        // Without a bridge no client is built, and the caller receives null.
        if (jsBridge == null) {
            return null;
        }

        Object object = null;

        // Any Throwable from the constructor, including Errors, is logged and turned into a null
        // result, so callers must check for null.
        try {
            object = new QADAdCoreJsWebChromeClient(jsBridge);
        } catch (Throwable e) {
            LogStringUtil.logThrowableError(e, LogStringUtil.newBuilderWithString("createAdCoreJsWebChromeClient error."), TAG);
        }

        return object;
    }

    /**
     * 创建页面 WebChromeClient
     */
    public static Object createAdCorePageWebChromeClient(AdCoreJsBridge jsBridge, AdCorePage adCorePage) {
        // Both the bridge and the page are required; if either is missing, the result is null.
        if (jsBridge == null || adCorePage == null) {
            return null;
        }

        Object object = null;

        try {
            object = new QADAdCorePageWebChromeClient(jsBridge, adCorePage);
        } catch (Throwable e) {
            LogStringUtil.logThrowableError(e, LogStringUtil.newBuilderWithString("createAdCorePageWebChromeClient error."), TAG);
        }

        return object;
    }

    /**
     * 创建页面 WebViewClient
     */
    public static Object createAdCorePageWebViewClient(AdCoreJsBridge jsBridge, AdCorePage page) {
        if (jsBridge == null || page == null) {
            return null;
        }

        Object object = null;

        try {
            object = new QADAdCorePageWebViewClient(jsBridge, page);
        } catch (Throwable e) {
            LogStringUtil.logThrowableError(e, LogStringUtil.newBuilderWithString("createAdCorePageWebViewClient error."), TAG);
        }

        return object;
    }

    /**
     * 开启webview的js、DOM存储和数据库，设置webchromeclient，
     * 传入jsBridge时使之具备js交互能力
     *
     * @param webChromeClient 不为空时设置为webview的webchromeclient
     */
    public static void setJsWebChromeClient(AdWebViewWrapper webViewWrapper, AdCoreJsBridge jsBridge,
            Object webChromeClient) {
        if (webViewWrapper == null) {
            return;
        }

        // The core type is read once up front; it decides which JS chrome client variant is
        // created below.
        boolean isX5 = webViewWrapper.isX5();

        try {
            // Only the JavaScript switch is guarded. If it fails, the message is logged and the
            // DOM storage and database settings are still applied.
            webViewWrapper.setJavaScriptEnabled(true);
        } catch (Exception e) {
            QAdLog.e(TAG, e.getMessage());
        }

        webViewWrapper.setDomStorageEnabled(true);
        webViewWrapper.setDatabaseEnabled(true);

        if (webChromeClient != null) {
            webViewWrapper.setWebChromeClient(webChromeClient);
        }

        // When a bridge is given, the JS chrome client set here replaces any webChromeClient set
        // just above, so the bridge client wins. X5 wrappers get the App variant and all others
        // get the AdCore variant. If creation fails, null is passed to setWebChromeClient.
        if (jsBridge != null) {
            Object jsWebClient = isX5 ? createAppJsWebChromeClient(jsBridge) : createAdCoreJsWebChromeClient(jsBridge);
            webViewWrapper.setWebChromeClient(jsWebClient);
            // The bridge is handed the wrapper only after its chrome client is installed.
            jsBridge.setWebView(webViewWrapper);
        }
    }

    /**
     * 创建JS WebChromeClient（x5内核）
     */
    public static Object createAppJsWebChromeClient(AdCoreJsBridge jsBridge) {
        if (jsBridge == null) {
            return null;
        }

        Object object = null;

        try {
            // X5 counterpart of createAdCoreJsWebChromeClient: same null check and the same
            // logging on failure.
            object = new QADAppJsWebChromeClient(jsBridge);
        } catch (Throwable e) {
            LogStringUtil.logThrowableError(e, LogStringUtil.newBuilderWithString("createAdCoreJsWebChromeClient error."), TAG);
        }

        return object;
    }

    /**
     * 创建页面 WebChromeClient
     */
    public static Object createAppPageWebChromeClient(AdCoreJsBridge jsBridge, AdCorePage adCorePage) {
        if (jsBridge == null || adCorePage == null) {
            return null;
        }

        Object object = null;

        try {
            // App-side page chrome client, built from the same two arguments as the AdCore page
            // variant.
            object = new QADAppAdPageWebChromeClient(jsBridge, adCorePage);
        } catch (Throwable e) {
            LogStringUtil.logThrowableError(e, LogStringUtil.newBuilderWithString("createAdCorePageWebChromeClient error."), TAG);
        }

        return object;
    }

    /**
     * 创建页面 WebViewClient
     */
    public static Object createAppPageWebViewClient(AdCoreJsBridge jsBridge, AdCorePage page) {
        if (jsBridge == null || page == null) {
            return null;
        }

        Object object = null;

        try {
            // App-side page view client; a null bridge or page, or a constructor failure, gives
            // null.
            object = new QADAppAdPageWebViewClient(jsBridge, page);
        } catch (Throwable e) {
            LogStringUtil.logThrowableError(e, LogStringUtil.newBuilderWithString("createAdCorePageWebViewClient error."), TAG);
        }

        return object;
    }
}
