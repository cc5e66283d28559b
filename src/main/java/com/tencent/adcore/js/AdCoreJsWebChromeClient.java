/*
 * Routes JavaScript prompt() calls from a WebView into an AdCoreJsBridge and hands the bridge's
 * reply back as the prompt's value. When the bridge answers with code 500, the prompt goes instead
 * to an optional external WebChromeClient. Page progress is passed to the shared JsInjector before
 * the default handling runs.
 */
package com.tencent.adcore.js;

import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.tencent.adcore.utility.SLog;
import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector;

import org.json.JSONException;
import org.json.JSONObject;

public class AdCoreJsWebChromeClient extends WebChromeClient {

    private static final String TAG = "AdJs.AdJsWebChromeClient";

    private AdCoreJsBridge adJsBridge;

    private WebChromeClient mExternClient;

    public AdCoreJsWebChromeClient(AdCoreJsBridge adJsBridge) {
        this.adJsBridge = adJsBridge;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        SLog.i(TAG, "request:" + message);

        if (this.adJsBridge != null) {
            // The prompt message is the bridge request; the reply should be a JSON string whose
            // "code" field picks the route, and optInt gives 0 when that field is absent.
            String ret = this.adJsBridge.invokeJavascriptInterface(message);
            try {
                JSONObject json = new JSONObject(ret);
                int code = json.optInt("code");
                // code 500: let the external client handle the prompt
                if (mExternClient != null && code == 500) {
                    return mExternClient.onJsPrompt(view, url, message, defaultValue, result);
                }
            } catch (JSONException exception) {
                SLog.e(TAG, "onJsPrompt, ret json error.", exception);
            }
            SLog.i(TAG, "response:" + ret);
            // Reached for any code other than 500, when no external client is set, or when the
            // reply is not JSON; confirm makes the raw reply prompt()'s return value, and true
            // marks the prompt handled.
            result.confirm(ret);
            return true;
        }

        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    public void setExternClient(WebChromeClient externClient) {
        this.mExternClient = externClient;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        JsInjector.getInstance().onProgressChanged(view, newProgress);
        super.onProgressChanged(view, newProgress);
    }
}
