/*
 * Routes JavaScript prompt calls from a page to an AdCoreJsBridge and returns the bridge's reply
 * as the prompt's value, passing calls the bridge reports as unhandled to an optional external
 * client. Alerts are swallowed outside debug builds, and page progress reaches JsInjector before
 * the default handling.
 */
package com.tencent.qqlive.qadcore.js;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadutils.QAdLog;

import org.json.JSONException;
import org.json.JSONObject;

public class AdCoreJsWebChromeClient extends WebChromeClient {
    private static final String TAG = "AdJs.AdJsWebChromeClient";

    private AdCoreJsBridge adJsBridge;
    private WebChromeClient mExternClient;

    public AdCoreJsWebChromeClient(AdCoreJsBridge bridge) {
        adJsBridge = bridge;
    }


    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Outside debug, confirming the result and returning true closes the alert without showing
        // any dialog.
        if (QADUtilsConfig.isDebug()) {
            return super.onJsAlert(view, url, message, result);
        } else {
            result.confirm();
            //不显示alert
            return true;
        }
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        QAdLog.i(TAG, "request:" + message);
        if (adJsBridge != null) {
            String response = adJsBridge.invokeJavascriptInterface(message);
            try {
                JSONObject responseJson = new JSONObject(response);
                int code = responseJson.optInt("code");
                // 未处理的调用走外部callback
                if (mExternClient != null && code == 500) {
                    return mExternClient.onJsPrompt(view, url, message, defaultValue, result);
                }
            } catch (JSONException e) {
                // An unparseable reply is only logged; the raw reply is still confirmed below.
                QAdLog.e(TAG, "onJsPrompt, ret json error." + e.getMessage());
            }

            QAdLog.i(TAG, "response:" + response);
            // The confirmed string becomes the return value of the page's prompt call, and
            // returning true keeps the WebView from showing a prompt dialog.
            result.confirm(response);
            return true;
        } else {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
    }

    public void setExternClient(WebChromeClient client) {
        mExternClient = client;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        JsInjector.getInstance().onProgressChanged(view, newProgress);
        super.onProgressChanged(view, newProgress);
    }
}
