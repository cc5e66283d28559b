/*
 * Bridges an ad web page's JavaScript to native code through the WebView's dialog callbacks. A
 * JavaScript prompt carries a bridge request: its message goes to the AdCoreJsBridge, and the
 * bridge's reply is handed back as the prompt's return value. If the reply has code 500 and an
 * external client is set, that client answers instead. Outside debug builds alerts become toasts,
 * and progress changes reach JsInjector before the default handling.
 */
package com.tencent.qqlive.qadcore.qadwrapper.adwebview.adapter.client;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import app.util.LogStringUtil;

import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.js.AdCoreJsBridge;
import com.tencent.qqlive.qadutils.QAdLog;

import org.json.JSONException;
import org.json.JSONObject;

public class QADAdCoreJsWebChromeClient extends WebChromeClient {
    private AdCoreJsBridge adJsBridge;


    private static final String TAG = "AdJs.AdJsWebChromeClient";
    /**
     * Fallback client used only by onJsPrompt, and only when the bridge answers with code 500;
     * null means there is no fallback.
     */
    private WebChromeClient mExternClient;

    public QADAdCoreJsWebChromeClient(AdCoreJsBridge adJsBridge) {
        this.adJsBridge = adJsBridge;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        if(QADUtilsConfig.isDebug()) {
            return super.onJsAlert(view, url, message, result);
        } else {
            Toast.makeText(QADUtilsConfig.getAppContext(), message, Toast.LENGTH_LONG).show();
            // Confirming closes the pending alert so the page's script goes on, and returning true
            // tells the WebView to show no dialog of its own.
            result.confirm();
            return true;
        }
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        LogStringUtil.logQAdInfoConcat("request:", message, TAG);
        if (adJsBridge != null) {
            String ret = adJsBridge.invokeJavascriptInterface(message);
            try {
                JSONObject jsonObj = new JSONObject(ret);
                // optInt gives 0 when the field is absent, so only an explicit 500 hands the
                // prompt on.
                int code = jsonObj.optInt("code");
                // code 500: the bridge did not handle the request, pass it on to the external client
                if (mExternClient != null && code == 500) {
                    return mExternClient.onJsPrompt(view, url, message, defaultValue, result);
                }
            } catch (JSONException e) {
                QAdLog.e(TAG, LogStringUtil.newBuilderWithString("onJsPrompt, ret json error.").append(e.getMessage()).toString());
            }
            // Also reached after a parse failure, so a reply that is not JSON still goes back to
            // the page as it is.
            QAdLog.i(TAG, "response:" + ret);
            result.confirm(ret);
            return true;
        } else {
            // Without a bridge the prompt gets the WebView's default handling.
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
    }

    public void setExternClient(WebChromeClient client) {
        mExternClient = client;
    }


    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        JsInjector.getInstance().onProgressChanged(view,newProgress);
        super.onProgressChanged(view, newProgress);
    }
}
