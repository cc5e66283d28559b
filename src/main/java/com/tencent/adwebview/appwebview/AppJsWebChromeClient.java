/*
 * Routes JavaScript prompt calls to an AdCoreJsBridge and reports page load progress to
 * JsInjector. When a bridge is set, each custom prompt is answered with the bridge's response;
 * without one, the superclass handles it.
 */
package com.tencent.adwebview.appwebview;

import com.tencent.adcore.js.AdCoreJsBridge;
import com.tencent.adcore.utility.SLog;
import com.tencent.qqlive.module.jsapi.webclient.mtt.MttInjectedChromeClient;
import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.sdk.WebView;

public class AppJsWebChromeClient extends MttInjectedChromeClient {
    private static final String TAG = "AdJs.AppJsWebChromeClient";

    private AdCoreJsBridge adJsBridge;

    public AppJsWebChromeClient(AdCoreJsBridge adcJsBridge) {
        // Passes null for all three superclass constructor arguments, so calls reach the bridge
        // only through this class.
        super(null, null, null);
        adJsBridge = adcJsBridge;
    }

    @Override
    public boolean onCustomJsPrompt(WebView view, String url, String message, String defaultValue,
            JsPromptResult result) {
        SLog.i(TAG, "request:" + message);
        // The bridge's return value is passed straight to confirm, and returning true marks the
        // prompt as handled.
        if (adJsBridge != null) {
            String response = adJsBridge.invokeJavascriptInterface(message);
            SLog.i(TAG, "response:" + response);
            result.confirm(response);
            return true;
        } else {
            return super.onCustomJsPrompt(view, url, message, defaultValue, result);
        }
    }

    @Override
    public void onProgressChanged(WebView webview, int newProgress) {
        // JsInjector is notified before the superclass's progress handling runs.
        JsInjector.getInstance().onProgressChanged(webview, newProgress);
        super.onProgressChanged(webview, newProgress);
    }

}
