/*
 * Builds web Chrome and view clients by loading their classes by name through reflection. It also
 * configures a web view wrapper with JavaScript, DOM storage, databases and a Chrome client. Each
 * factory returns null when a required argument is null or when the class cannot be found or
 * constructed; such failures are caught as Throwable and only logged. setJsWebChromeClient falls
 * back on the JS factories when no client is passed, choosing between them by whether the wrapper
 * reports X5.
 */
package com.tencent.adcore.view;

import com.tencent.adcore.js.AdCoreJsBridge;
import com.tencent.adcore.utility.SLog;
import com.tencent.adcore.webview.AdWebViewWrapper;

public class AdCoreWebViewHelper {
    private static final String TAG = "AdCoreWebViewHelper";

    /**
     * The result is typed Object because the client class is resolved only at run time from its
     * name; callers must handle a null result.
     */
    public static Object createAdCorePageWebChromeClient(AdCoreJsBridge jsBridge, AdCorePage page) {
        if (jsBridge == null || page == null) {
            return null;
        }
        Object result = null;
        try {
            // Catching Throwable means a missing class, a missing constructor or a linkage error
            // all end as a null result instead of a thrown exception.
            result = Class.forName("com.tencent.adwebview.adapter.client.AdCorePageWebChromeClient")
                    .getConstructor(AdCoreJsBridge.class, AdCorePage.class).newInstance(jsBridge, page);
        } catch (Throwable e) {
            SLog.e(TAG, "createAdCorePageWebChromeClient error.", e);
        }
        return result;
    }

    public static Object createAdCorePageWebViewClient(AdCoreJsBridge jsBridge, AdCorePage page) {
        if (jsBridge == null || page == null) {
            return null;
        }
        Object result = null;
        try {
            result = Class.forName("com.tencent.adwebview.adapter.client.AdCorePageWebViewClient")
                    .getConstructor(AdCoreJsBridge.class, AdCorePage.class).newInstance(jsBridge, page);
        } catch (Throwable e) {
            SLog.e(TAG, "createAdCorePageWebViewClient error.", e);
        }
        return result;
    }

    public static Object createAdCoreJsWebChromeClient(AdCoreJsBridge jsBridge) {
        if (jsBridge == null) {
            return null;
        }
        Object result = null;
        try {
            result = Class.forName("com.tencent.adcore.js.AdCoreJsWebChromeClient")
                    .getConstructor(AdCoreJsBridge.class).newInstance(jsBridge);
        } catch (Throwable e) {
            SLog.e(TAG, "createAdCoreJsWebChromeClient error.", e);
        }
        return result;
    }

    public static Object createAppPageWebChromeClient(AdCoreJsBridge jsBridge, AdCorePage page) {
        if (jsBridge == null || page == null) {
            return null;
        }
        Object result = null;
        try {
            result = Class.forName("com.tencent.adwebview.appwebview.AppAdPageWebChromeClient")
                    .getConstructor(AdCoreJsBridge.class, AdCorePage.class).newInstance(jsBridge, page);
        } catch (Throwable e) {
            SLog.e(TAG, "createAdCorePageWebChromeClient error.", e);
        }
        return result;
    }

    public static Object createAppPageWebViewClient(AdCoreJsBridge jsBridge, AdCorePage page) {
        if (jsBridge == null || page == null) {
            return null;
        }
        Object result = null;
        try {
            result = Class.forName("com.tencent.adwebview.appwebview.AppAdPageWebViewClient")
                    .getConstructor(AdCoreJsBridge.class, AdCorePage.class).newInstance(jsBridge, page);
        } catch (Throwable e) {
            SLog.e(TAG, "createAppPageWebViewClient error.", e);
        }
        return result;
    }

    public static Object createAppJsWebChromeClient(AdCoreJsBridge jsBridge) {
        if (jsBridge == null) {
            return null;
        }

        Object result = null;
        try {
            result = Class.forName("com.tencent.adwebview.appwebview.AppJsWebChromeClient")
                    .getConstructor(AdCoreJsBridge.class).newInstance(jsBridge);
        } catch (Throwable e) {
            SLog.e(TAG, "createAdCoreJsWebChromeClient error.", e);
        }
        return result;
    }

    /**
     * A null wrapper makes this a no-op. Only enabling JavaScript is guarded; its exception is
     * logged, and the remaining settings are still applied.
     */
    public static void setJsWebChromeClient(AdWebViewWrapper webView, AdCoreJsBridge jsBridge, Object webChromeClient) {
        if (webView == null) {
            return;
        }
        boolean isX5 = webView.isX5();
        try {
            webView.setJavaScriptEnabled(true);
        } catch (Exception e) {
            SLog.e(TAG, e.getMessage());
        }
        webView.setDomStorageEnabled(true);
        webView.setDatabaseEnabled(true);
        // A caller-supplied client is installed whether or not a bridge is given.
        if (webChromeClient != null) {
            webView.setWebChromeClient(webChromeClient);
        }
        if (jsBridge != null) {
            // The bridge is bound to the wrapper before any fallback client is built from it.
            jsBridge.setWebView(webView);
            if (webChromeClient == null) {
                // With no client supplied, X5 wrappers get AppJsWebChromeClient and others get
                // AdCoreJsWebChromeClient. If reflection fails, the factory's null is what reaches
                // setWebChromeClient.
                if (isX5) {
                    webView.setWebChromeClient(createAppJsWebChromeClient(jsBridge));
                } else {
                    webView.setWebChromeClient(createAdCoreJsWebChromeClient(jsBridge));
                }
            }
        }
    }
}
