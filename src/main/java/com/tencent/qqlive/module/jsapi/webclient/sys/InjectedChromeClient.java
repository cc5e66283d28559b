/*
 * Lets page JavaScript call native code through a JsCallJava dispatcher by two routes: prompt()
 * calls caught in onJsPrompt, and an object named QQLiveJavaInterface that the WebView exposes to
 * script. The dispatcher can only be built once a context, a BaseJsApi and a non-empty inject name
 * are all known, so the constructors and the attach methods each retry that build.
 * onProgressChanged injects the dispatcher's preload script and the native image script once per
 * page load. Both routes read the "code" field of the dispatcher's JSON reply, and a code of 100
 * means the bridge leaves the call unhandled.
 */
package com.tencent.qqlive.module.jsapi.webclient.sys;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.tencent.qqlive.module.kid.jsapi.JSAPILog;
import com.tencent.qqlive.module.kid.jsapi.api.BaseJsApi;
import com.tencent.qqlive.module.kid.jsapi.api.JsCallJava;
import com.tencent.qqlive.module.kid.jsapi.api.SaveImageJSUtils;
import com.tencent.qqlive.module.jsapi.utils.JSApiUtils;
import com.tencent.qqlive.module.kid.jsapi.webclient.ICustomChromeClient;
import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 这个类的作用是拦截JS的原生方法prompt()
 */
public class InjectedChromeClient extends WebChromeClient implements ICustomChromeClient<WebView, android.webkit.JsPromptResult>{
    /**
     * URL seen on the last progress callback above 25; a change means a new page, so the scripts
     * must be injected again.
     */
    private String latestUrl;
    private String mInjectName;
    private Context mContext;
    private JsCallJava mJsCallJava;
    private BaseJsApi mJsApi;
    /**
     * True once the preload scripts are injected for the current load; cleared at progress 25 or
     * below, on a URL change, and at 100.
     */
    private boolean mIsInjectedJS;
    private WebView mWebView;
    private static final String TAG = "InjectedChromeClient";
    /**
     * Keeps the interface from being added to the same WebView more than once.
     */
    private boolean mHasAddJavaInterface = false;

    /**
     * Builds the dispatcher at once if all three inputs are present; otherwise attachJSAPI or
     * attachWebView can supply what is missing later.
     */
    public InjectedChromeClient(Context context, String injectName, BaseJsApi jsApi) {
        mContext = context;
        mInjectName = injectName;
        mJsApi = jsApi;
        checkAndLoadJs();
    }

    private void checkAddJavascriptInterface() {
        if (JSApiUtils.shouldUseJavaInterface() && !mHasAddJavaInterface && mWebView != null) {
            mWebView.addJavascriptInterface(new JavaScriptInterface(), "QQLiveJavaInterface");
            mHasAddJavaInterface = true;
        }
    }

    /**
     * Each call that passes the check replaces mJsCallJava with a new dispatcher; the native
     * script fetched here is not stored, and onProgressChanged fetches it again.
     */
    private void checkAndLoadJs() {
        if (mContext != null && mJsApi != null && !TextUtils.isEmpty(mInjectName)) {
            mJsCallJava = new JsCallJava(mContext, mInjectName, mJsApi);
            SaveImageJSUtils.getNativeJs(mContext);
        }
    }

    public void attachJSAPI(BaseJsApi jsApi, String injectName) {
        mJsApi = jsApi;
        mInjectName = injectName;
        checkAndLoadJs();
    }

    /**
     * checkAndLoadJs runs even when view is not a WebView, so a context set earlier can still
     * complete the dispatcher.
     */
    public void attachWebView(View view) {
        if (view != null && view instanceof WebView) {
            mWebView = (WebView) view;
            mContext = view.getContext();
            checkAddJavascriptInterface();
        }
        checkAndLoadJs();
    }

    /**
     * Stores no context, API or name, so checkAndLoadJs keeps this dispatcher until all three are
     * supplied.
     */
    public InjectedChromeClient(JsCallJava jsCallJava) {
        this.mJsCallJava = jsCallJava;
    }

    public InjectedChromeClient(){}

    @Override
    public final boolean onJsPrompt(WebView view, String url, String message, String defaultValue, android.webkit.JsPromptResult result) {
        try {
            if (mJsCallJava != null) {
                String jsonResult = mJsCallJava.call(view, message);
                JSONObject json = new JSONObject(jsonResult);

                // optInt yields 0 when "code" is absent, so a reply without it is still
                // intercepted.
                int code = json.optInt("code");
                // code为100时不拦截，交给onCustomJsPrompt处理
                boolean shouldIntercept = code != 100;
                if (shouldIntercept) {
                    result.confirm(jsonResult);
                    return true;
                }
            }
        } catch (JSONException e) {
            // A reply that is not valid JSON consumes the prompt with an empty answer and skips
            // onCustomJsPrompt.
            e.printStackTrace();
            result.confirm("");
            return true;
        } catch (Exception e) {
            // 不处理
            e.printStackTrace();
        }
        // Reached when there is no dispatcher, when the code is 100, or when any exception other
        // than JSONException was thrown.
        return onCustomJsPrompt(view, url, message, defaultValue, result);
    }

    /**
     * By default every leftover prompt is answered with an empty string and consumed.
     */
    @Override
    public boolean onCustomJsPrompt(WebView view, String url, String message, String defaultValue, android.webkit.JsPromptResult result) {
        // 在这种情况下，应该返回true，表示不弹出prompt框
        result.confirm("");
        return true;
    }

    /**
     * Example: progress 10 clears the flag; 40 on a new URL injects both scripts; 70 on the same
     * URL skips injection; 100 clears the flag, so the next load injects again.
     */
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        JsInjector.getInstance().onProgressChanged(view , newProgress);
        if (mWebView == null) {
            mWebView = view;
        }
        checkAddJavascriptInterface();
        if (mJsCallJava != null) {
            mJsCallJava.attachWebView(view);
            if (newProgress <= 25){
                mIsInjectedJS = false;
            }else {
                if (latestUrl == null || !latestUrl.equals(view.getUrl())) {
                    mIsInjectedJS = false;
                    latestUrl = view.getUrl();
                }
                if (!mIsInjectedJS) {
                    // From KitKat on the scripts run through evaluateJavascript with no result
                    // callback; earlier versions pass the same strings to loadUrl.
                    if (JSApiUtils.hasKitKat()) {
                        view.evaluateJavascript(mJsCallJava.getPreloadInterfaceJS(), null);
                        view.evaluateJavascript(SaveImageJSUtils.getNativeJs(view.getContext()),null);
                    } else {
                        view.loadUrl(mJsCallJava.getPreloadInterfaceJS());
                        view.loadUrl(SaveImageJSUtils.getNativeJs(view.getContext()));
                    }
                    mIsInjectedJS = true;
                    Log.d(TAG, " inject js interface completely on progress " + newProgress);
                }
                if (newProgress == 100){
                    mIsInjectedJS = false;
                }
            }

        }
        super.onProgressChanged(view, newProgress);
    }

    /**
     * Shares the outer mJsCallJava and mWebView; it is only registered after mWebView is set.
     */
    class JavaScriptInterface {
        /**
         * 在js中通过window.QQLiveJavaInterface.invoke('{json}');调用
         * @param json 调用的JS方法所需要的参数值
         * @return 返回调用JS方法的执行结果
         */
        @JavascriptInterface
        public String invoke(String json) {
            JSAPILog.d(TAG, "JavaScriptInterface invoke:" + json);
            if (mJsCallJava != null) {
                try {
                    String jsonResult = mJsCallJava.call(mWebView, json);

                    JSONObject resultJson = new JSONObject(jsonResult);
                    int code = resultJson.optInt("code");
                    // Unlike onJsPrompt, a code of 100 has no fallback here and the caller gets an
                    // empty string; a handled reply is the parsed JSON serialised again, not the
                    // dispatcher's raw text.
                    boolean handleByFrame = code != 100;
                    if (handleByFrame) {
                        return resultJson.toString();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return "";
        }

    }
}
