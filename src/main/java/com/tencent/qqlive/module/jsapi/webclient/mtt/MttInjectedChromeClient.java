/*
 * Extends the com.tencent.smtt.sdk WebChromeClient to route page-to-native calls to a JsCallJava
 * dispatcher through two entry points: prompt() calls handled in onJsPrompt, and
 * QQLiveJavaInterface.invoke handled by the inner JavaScriptInterface. The JsCallJava is built
 * once context, injection name and BaseJsApi are all set, whether by the constructor, attachJSAPI
 * or attachWebView, or it is passed in directly. onProgressChanged adopts the WebView, registers
 * the interface and injects the preload and save-image scripts once per load. In both entry
 * points, a result whose code is 100 means the call was not handled.
 */
package com.tencent.qqlive.module.jsapi.webclient.mtt;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.tencent.qqlive.module.kid.jsapi.JSAPILog;
import com.tencent.qqlive.module.kid.jsapi.api.BaseJsApi;
import com.tencent.qqlive.module.kid.jsapi.api.JsCallJava;
import com.tencent.qqlive.module.kid.jsapi.api.SaveImageJSUtils;
import com.tencent.qqlive.module.jsapi.utils.JSApiUtils;
import com.tencent.qqlive.module.kid.jsapi.webclient.ICustomChromeClient;
import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector;
import com.tencent.smtt.sdk.WebChromeClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注入js对象的WebChromeClient
 */
public class MttInjectedChromeClient extends WebChromeClient implements ICustomChromeClient<com.tencent.smtt.sdk.WebView, com.tencent.smtt.export.external.interfaces.JsPromptResult> {
    private static final String TAG = "InjectedChromeClient";
    /**
     * URL seen at the last injection check; a change forces the scripts to be injected again.
     */
    private String latestUrl;
    private JsCallJava mJsCallJava;
    private BaseJsApi mJsApi;
    private Context mContext;
    private String mInjectName;
    private com.tencent.smtt.sdk.WebView mWebView;
    /**
     * True once the scripts have been injected for the current load.
     */
    private boolean mIsInjectedJS;

    public MttInjectedChromeClient(Context context, String injectName, BaseJsApi jsApi) {
        mContext = context;
        mInjectName = injectName;
        mJsApi = jsApi;
        checkAndLoadJs();
    }

    /**
     * Guards against registering the JavaScript interface more than once on the same client.
     */
    private boolean mHasAddJavaInterface = false;

    /**
     * 向WebView添加JS接口对象，只添加一次
     */
    private void checkAddJavascriptInterface() {
        if (JSApiUtils.shouldUseJavaInterface()) {
            if (!mHasAddJavaInterface && mWebView != null) {
                // Pages reach the bridge as QQLiveJavaInterface.invoke(data).
                mWebView.addJavascriptInterface(new JavaScriptInterface(), "QQLiveJavaInterface");
                mHasAddJavaInterface = true;
            }
        }
    }

    private void checkAndLoadJs() {
        // Nothing is built until context, API and a non-empty name are all present. A later call
        // with all three rebuilds mJsCallJava and replaces any previous instance.
        if (mContext != null && mJsApi != null && !TextUtils.isEmpty(mInjectName)) {
            mJsCallJava = new JsCallJava(mContext, mInjectName, mJsApi);
            SaveImageJSUtils.getNativeJs(mContext);
        }
    }

    /**
     * mJsApi stays null here, so later checkAndLoadJs calls keep this supplied dispatcher unless
     * attachJSAPI provides an API.
     */
    public MttInjectedChromeClient(JsCallJava jsCallJava) {
        mJsCallJava = jsCallJava;
    }

    public MttInjectedChromeClient() {
    }

    public void attachJSAPI(BaseJsApi jsApi, String injectName) {
        mJsApi = jsApi;
        mInjectName = injectName;
        checkAndLoadJs();
    }

    public void attachWebView(View webView) {
        // Views of any other type are ignored, but checkAndLoadJs still runs.
        if (webView != null && webView instanceof com.tencent.smtt.sdk.WebView){
            mWebView = (com.tencent.smtt.sdk.WebView) webView;
            mContext = webView.getContext();
            checkAddJavascriptInterface();
        }
        checkAndLoadJs();
    }

    @Override
    public final boolean onJsPrompt(com.tencent.smtt.sdk.WebView view, String url, String message, String defaultValue, com.tencent.smtt.export.external.interfaces.JsPromptResult result) {
        try {
            if (mJsCallJava != null) {
                String _resultValue = mJsCallJava.call(view, message);
                JSONObject _resultJSONObject = new JSONObject(_resultValue);
                int _retCode = _resultJSONObject.optInt("code");
                // Code 100 means JsCallJava did not handle the call, so control falls through to
                // onCustomJsPrompt. The same fall-through happens when mJsCallJava is null or a
                // non-JSON exception occurs.
                if (_retCode == 100) {
                    // 继续检测其他Native对象
                } else {
                    // Native对象存在，返回调用结果，中断prompt
                    result.confirm(_resultValue);
                    return true;
                }
            }
        } catch (JSONException e) {
            // 回包：prompt内容非json
            // 回调js端，抛出异常
            e.printStackTrace();
            result.confirm("");
            return true;
        } catch (Exception e) {
            // 其他异常
            e.printStackTrace();
        }


        // Declared final, so subclasses customize unhandled prompts here instead.
        return onCustomJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public void onProgressChanged(com.tencent.smtt.sdk.WebView view, int newProgress) {
        // The JsInjector hook runs first on every progress update.
        JsInjector.getInstance().onProgressChanged(view, newProgress);
        // Adopts the callback's view when attachWebView was never called.
        if (mWebView == null)
            mWebView = view;
        checkAddJavascriptInterface();
        if (mJsCallJava != null) {
            mJsCallJava.attachWebView(view);
            // Example trace: progress 10 resets the flag, 30 on a new URL injects, and 60 on the
            // same URL skips. Progress 100 skips injection and resets the flag, so the next load
            // injects again.
            if (newProgress <= 25) {
                // 加载初期，需要重新注入JS
                mIsInjectedJS = false;
            } else {
                if (latestUrl == null || !latestUrl.equals(view.getUrl())) {
                    // url变化，需要重新注入后续加载的js
                    mIsInjectedJS = false;
                    latestUrl = view.getUrl();
                }
                if (!mIsInjectedJS) {
                    if (JSApiUtils.hasKitKat()) {
                        view.evaluateJavascript(mJsCallJava.getPreloadInterfaceJS(), null);
                        // 注入保存图片的JS
                        view.evaluateJavascript(SaveImageJSUtils.getNativeJs(view.getContext()), null);
                    } else {
                        view.loadUrl(mJsCallJava.getPreloadInterfaceJS());
                        view.loadUrl(SaveImageJSUtils.getNativeJs(view.getContext()));
                    }
                    mIsInjectedJS = true;
                    Log.d(TAG, " inject js interface completely on progress " + newProgress);
                }
                if (newProgress == 100) {
                    mIsInjectedJS = false;
                }
            }
        }
        // super is called after injection.
        super.onProgressChanged(view, newProgress);
    }


    @Override
    public boolean onCustomJsPrompt(com.tencent.smtt.sdk.WebView view, String url, String message, String defaultValue, com.tencent.smtt.export.external.interfaces.JsPromptResult result) {
        // 如果其他的都匹配不到，需要明确返回false或者true
        result.confirm("");
        // 其他都没有匹配上，需要明确返回
        return true;
    }


    /**
     * The page calls this through QQLiveJavaInterface.
     */
    class JavaScriptInterface {

        @JavascriptInterface
        public String invoke(String data) {
            JSAPILog.d(TAG, "JavaScriptInterface invoke:" + data);
            if (mJsCallJava != null) {
                try {
                    String _resultValue = mJsCallJava.call(mWebView, data);
                    JSONObject _resultJSONObject = new JSONObject(_resultValue);
                    int _retCode = _resultJSONObject.optInt("code");
                    // Returns "" when no dispatcher exists, when the code is 100, or on any
                    // exception. Otherwise it returns the re-serialized JSON object rather than
                    // the raw string that onJsPrompt passes back.
                    if (_retCode == 100) {
                        // 继续检测其他Native对象
                    } else {
                        // Native对象存在，返回调用结果
                        return _resultJSONObject.toString();
                    }
                } catch (Exception e) {
                    // 其他异常
                    e.printStackTrace();
                }
            }
            return "";
        }

    }

}
