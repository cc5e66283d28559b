/*
 * Lets web pages in a platform android.webkit WebView call native handlers. Calls come either
 * through JS prompts, routed by onJsPrompt, or through invoke on an injected QQLiveJavaInterface
 * object. Both routes hand the message to mJsCallJava, which exists only after a context, a
 * BaseJsApi and a non-empty inject name have all been supplied. onProgressChanged picks up the
 * WebView if none was attached, registers the interface once, and injects the preload and image
 * scripts once per URL after progress exceeds 25.
 */
package com.tencent.qqlive.module.kid.jsapi.webclient.sys;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.tencent.qqlive.module.kid.jsapi.JSAPILog;
import com.tencent.qqlive.module.kid.jsapi.api.BaseJsApi;
import com.tencent.qqlive.module.kid.jsapi.api.JsCallJava;
import com.tencent.qqlive.module.kid.jsapi.api.SaveImageJSUtils;
import com.tencent.qqlive.module.kid.jsapi.utils.JSApiUtils;
import com.tencent.qqlive.module.kid.jsapi.webclient.ICustomChromeClient;
import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于通过javascript prompt方式与Web交互
 */
public class InjectedChromeClient extends WebChromeClient implements ICustomChromeClient<WebView, JsPromptResult> {
    private static final String TAG = "InjectedChromeClient";

    /**
     * True once the scripts are in the current page; reset when progress is 25 or below, when the
     * URL changes and when progress reaches 100.
     */
    private boolean mIsInjectedJS;
    private boolean mHasAddJavaInterface = false;
    private BaseJsApi mJsApi;
    private String mInjectName;
    private Context mContext;
    private JsCallJava mJsCallJava;
    /**
     * Compared against webView.getUrl() on each progress event above 25, so that a navigation
     * triggers fresh injection.
     */
    private String mLatestUrl;
    private WebView mWebView;

    public InjectedChromeClient(Context context, String injectedName, BaseJsApi jsApi) {
        mContext = context;
        mInjectName = injectedName;
        mJsApi = jsApi;
        // Leaves mJsCallJava null if any of the three inputs is missing; attachJSAPI or
        // attachWebView can complete it later.
        checkAndLoadJs();
    }

    @SuppressLint("JavascriptInterface")
    private void checkAddJavascriptInterface() {
        // With no WebView yet this silently waits; onProgressChanged calls it again with the first
        // view that reports progress.
        if (JSApiUtils.shouldUseJavaInterface() && !mHasAddJavaInterface && mWebView != null) {
            mWebView.addJavascriptInterface(new JavaScriptInterface(), "QQLiveJavaInterface");
            mHasAddJavaInterface = true;
        }
    }

    private void checkAndLoadJs() {
        if (mContext != null && mJsApi != null && !TextUtils.isEmpty(mInjectName)) {
            // A new JsCallJava is built on every qualifying call and replaces the old one, along
            // with any WebView that was attached to it.
            mJsCallJava = new JsCallJava(mContext, mInjectName, mJsApi);
            SaveImageJSUtils.getNativeJs(mContext);
        }
    }

    public void attachJSAPI(BaseJsApi jsApi, String inJectedName) {
        mJsApi = jsApi;
        mInjectName = inJectedName;
        checkAndLoadJs();
    }

    public void attachWebView(View webView) {
        if (null != webView && webView instanceof WebView) {
            mWebView = (WebView) webView;
            // The view's context overrides the one passed to the constructor, which lets the
            // no-argument constructor work once an api and name are attached.
            mContext = webView.getContext();
            checkAddJavascriptInterface();
        }

        checkAndLoadJs();
    }

    public InjectedChromeClient(JsCallJava jsCallJava) {
        mJsCallJava = jsCallJava;
    }

    public InjectedChromeClient() {

    }

    @Override
    public boolean onCustomJsPrompt(WebView view, String url, String message, String defaultValue,
            JsPromptResult jsPromptResult) {
        // Fallback for prompts that are not bridge calls; it confirms an empty string and returns
        // true, so the WebView does not show its own dialog.
        jsPromptResult.confirm("");
        return true;
    }

    @Override
    public final boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
            JsPromptResult result) {
        try {
            if (mJsCallJava != null) {
                // For example, if call returns {"code":100}, the prompt goes to onCustomJsPrompt;
                // any other code, including a missing one read as 0, is confirmed as the raw
                // result.
                String callResult = mJsCallJava.call(view, message);

                JSONObject json = new JSONObject(callResult);
                int code = json.optInt("code");
                // code 100 means the call was not handled here
                if (code != 100) {
                    result.confirm(callResult);

                    return true;
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Non-JSON results close the prompt with an empty answer, which stops the page's
            // prompt call from waiting.
            result.confirm("");

            return true;

        } catch (Exception e) {
            // Any other exception is only logged, and the prompt then goes to onCustomJsPrompt.
            e.printStackTrace();
        }

        return onCustomJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public void onProgressChanged(WebView webView, int progress) {
        JsInjector.getInstance().onProgressChanged(webView, progress);
        if (mWebView == null) {
            mWebView = webView;
        }

        checkAddJavascriptInterface();
        if (mJsCallJava != null) {
            // Gives JsCallJava the WebView that is currently loading, on every progress event.
            mJsCallJava.attachWebView(webView);

            //当进度不超过25%时，认为是刚开始加载页面，此时肯定没注入
            if (progress <= 25) {
                mIsInjectedJS = false;
            } else {
                if (null == mLatestUrl || !mLatestUrl.equals(webView.getUrl())) {
                    mIsInjectedJS = false;
                    mLatestUrl = webView.getUrl();
                }
                // 加载 js 函数调用 java 原生接口的代码
                if (!mIsInjectedJS) {
                    if (JSApiUtils.hasKitKat()) {
                        // A failure of either evaluateJavascript call is only logged; the flag is
                        // still set, so this URL is not retried until the next reset.
                        try {
                            webView.evaluateJavascript(mJsCallJava.getPreloadInterfaceJS(), null);
                            webView.evaluateJavascript(SaveImageJSUtils.getNativeJs(webView.getContext()), null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        webView.loadUrl(mJsCallJava.getPreloadInterfaceJS());
                        webView.loadUrl(SaveImageJSUtils.getNativeJs(webView.getContext()));
                    }
                    mIsInjectedJS = true;
                    Log.d(TAG, " inject js interface completely on progress " + progress);
                }

                if (progress == 100) {
                    // Resetting at 100 means a later progress event above 25 on the same URL
                    // injects again.
                    mIsInjectedJS = false;
                }
            }
        }

        super.onProgressChanged(webView, progress);
    }

    class JavaScriptInterface {
        @JavascriptInterface
        public String invoke(String jsonData) {
            JSAPILog.d(TAG, "JavaScriptInterface invoke:" + jsonData);

            if (mJsCallJava != null) {
                try {
                    String callResult = mJsCallJava.call(mWebView, jsonData);

                    JSONObject json = new JSONObject(callResult);
                    int code = json.optInt("code");
                    if (code != 100) {
                        return json.toString();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return "";
        }
    }

}
