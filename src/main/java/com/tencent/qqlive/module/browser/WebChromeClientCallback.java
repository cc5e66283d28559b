/*
 * Lets a listener handle JavaScript alerts from either the system WebView or the smtt WebView;
 * returning true reports the alert handled.
 */
package com.tencent.qqlive.module.browser;

import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebView;

public interface WebChromeClientCallback {

    public boolean onSysJsAlert(android.webkit.WebView view, String url, String message, android.webkit.JsResult result);

    public boolean onMttJsAlert(com.tencent.smtt.sdk.WebView view, String url, String message, com.tencent.smtt.export.external.interfaces.JsResult result);
}
