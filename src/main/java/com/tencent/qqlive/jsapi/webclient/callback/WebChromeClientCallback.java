/*
 * Callback hooks that let a host take over page alert dialogs, with one method for the X5 WebView
 * and one for the system WebView.
 */
package com.tencent.qqlive.jsapi.webclient.callback;

import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebView;

public interface WebChromeClientCallback {

    /**
     * return true 接管js网页的alert
     */
    boolean onMttJsAlert(WebView webview, String url, String message, JsResult jsresult);

    boolean onSysJsAlert(android.webkit.WebView webview, String url, String message, android.webkit.JsResult jsresult);
}
