package com.tencent.qqlive.jsapi.api;

import android.webkit.WebView;

/**
 * A page's callback function, as the page bridge hands it to a JS API method: the kid bridge's
 * callback with the default page size.
 */
public class JsCallback extends com.tencent.qqlive.module.kid.jsapi.api.JsCallback {

    private static final int DEFAULT_PAGE_SIZE = -1;

    public JsCallback(WebView webView, String injectedName, int index) {
        super(webView, injectedName, index, DEFAULT_PAGE_SIZE);
    }

    public JsCallback(com.tencent.smtt.sdk.WebView webView, String injectedName, int index) {
        super(webView, injectedName, index, DEFAULT_PAGE_SIZE);
    }
}
