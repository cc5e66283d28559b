/*
 * Holds weak references to a system WebView, an X5 WebView and a script evaluator, and sends
 * script to the first one present, in that order. A target that has been collected counts as
 * absent. Events the page registers through registListener go into a set that isExistListener
 * checks. The reply helpers wrap results in the JSON envelope and log callback failures rather
 * than throw them.
 */
package com.tencent.qqlive.module.kid.jsapi.api;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.webkit.WebView;

import com.tencent.qqlive.jsapi.api.H5Message;
import com.tencent.qqlive.jsapi.api.JsApiMethod;
import com.tencent.qqlive.module.kid.jsapi.JSAPILog;
import com.tencent.qqlive.module.kid.jsapi.utils.JSApiUtils;

import java.lang.ref.WeakReference;
import java.util.HashSet;

import org.json.JSONObject;

/**
 * Base of the page bridges: holds the view (system, X5, or a script evaluator) the bridge serves,
 * and answers the page's calls in the {"errCode", "errMsg", "result"} form.
 */
public class BaseJsApi {

    private static final String TAG = "BaseJsApi";

    /**
     * errCode 0 means success and 1 means an error. RESULT_FORMAT takes the code, the message and
     * the result JSON, in that order.
     */
    public static final String RESULT_ERROR_APP = "{\"errCode\":1, \"errMsg\":\"app error\", \"result\":{}}";
    public static final String RESULT_ERROR_PARAM = "{\"errCode\":1, \"errMsg\":\"param error\", \"result\":{}}";
    public static final String RESULT_NORMAL = "{\"errCode\":0, \"errMsg\":\"\", \"result\":{}}";
    public static final String RESULT_FORMAT = "{\"errCode\":%d, \"errMsg\":\"%s\", \"result\":%s}";

    /**
     * A set, so registering the same event name twice keeps one entry.
     */
    private final HashSet<String> mListeners = new HashSet<>();

    private WeakReference<WebView> mSysWebViewRef;
    private WeakReference<com.tencent.smtt.sdk.WebView> mMttWebViewRef;
    private WeakReference<JavascriptEvaluator> mEvaluatorRef;

    public BaseJsApi() {
    }

    /**
     * Each attach replaces the earlier reference of its own kind only. The other kinds stay, and
     * the system > X5 > evaluator order decides which one is used.
     */
    public void attachWebView(WebView webView) {
        mSysWebViewRef = new WeakReference<>(webView);
    }

    public void attachWebView(com.tencent.smtt.sdk.WebView webView) {
        mMttWebViewRef = new WeakReference<>(webView);
    }

    public void attachJavascriptEvaluator(JavascriptEvaluator evaluator) {
        mEvaluatorRef = new WeakReference<>(evaluator);
    }

    public WebView getSysWebView() {
        return mSysWebViewRef == null ? null : mSysWebViewRef.get();
    }

    public com.tencent.smtt.sdk.WebView getMttWebView() {
        return mMttWebViewRef == null ? null : mMttWebViewRef.get();
    }

    private JavascriptEvaluator getJavascriptEvaluator() {
        return mEvaluatorRef == null ? null : mEvaluatorRef.get();
    }

    /**
     * The activity the attached view lives in, or null.
     */
    public Activity getActivity() {
        Context context = null;
        if (getSysWebView() != null) {
            context = getSysWebView().getContext();
        } else if (getMttWebView() != null) {
            context = getMttWebView().getContext();
        }
        // Steps down through getBaseContext until it reaches an Activity or a context that is not
        // a wrapper. Example: a view built on a ContextThemeWrapper around an Activity takes one
        // step. With only an evaluator attached, the result is null.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    public boolean isAttachedActivityAlive() {
        if (getSysWebView() == null && getMttWebView() == null) {
            // a bridge served through a script evaluator has no activity of its own
            return getJavascriptEvaluator() != null;
        }
        // When a view is attached, it is alive only if its Activity is found and is not finishing.
        Activity activity = getActivity();
        return activity != null && !activity.isFinishing();
    }

    public String getUrl() {
        if (getSysWebView() != null) {
            return JSApiUtils.getUrl(getSysWebView());
        } else if (getMttWebView() != null) {
            return JSApiUtils.getUrl(getMttWebView());
        }
        // Also null when only an evaluator is attached, since it has no URL.
        return null;
    }

    public void onDestroy() {
    }

    protected void reload() {
        if (getSysWebView() != null) {
            JSApiUtils.reload(getSysWebView());
        } else if (getMttWebView() != null) {
            JSApiUtils.reload(getMttWebView());
        }
    }

    protected void callJSFunction(String functionName) {
        if (TextUtils.isEmpty(functionName)) {
            return;
        }
        if (getSysWebView() != null) {
            JSApiUtils.callJSFunction(getSysWebView(), functionName);
        } else if (getMttWebView() != null) {
            JSApiUtils.callJSFunction(getMttWebView(), functionName);
        } else if (getJavascriptEvaluator() != null) {
            // The evaluator path wraps the call in try/catch, so calling a function the page does
            // not define throws nothing into the page.
            getJavascriptEvaluator().evaluateJavascript("try{" + functionName + "();}catch(e){}");
        }
    }

    protected void callJSFunction(String functionName, String param) {
        if (TextUtils.isEmpty(functionName)) {
            return;
        }
        if (getSysWebView() != null) {
            JSApiUtils.callJSFunction(getSysWebView(), functionName, param);
        } else if (getMttWebView() != null) {
            JSApiUtils.callJSFunction(getMttWebView(), functionName, param);
        } else if (getJavascriptEvaluator() != null) {
            // The param is percent-encoded before it goes inside the single quotes, so a quote in
            // it cannot end the string literal. The page receives the encoded text (for example "a
            // b" arrives as a%20b).
            getJavascriptEvaluator().evaluateJavascript(
                    "try{" + functionName + "('" + android.net.Uri.encode(param) + "');}catch(e){}");
        }
    }

    public void publishMessageToH5(H5Message message) {
        if (message == null) {
            return;
        }
        if (getSysWebView() != null) {
            JSApiUtils.publishEventToH5(getSysWebView(), message.toString());
        } else if (getMttWebView() != null) {
            JSApiUtils.publishEventToH5(getMttWebView(), message.toString());
        } else if (getJavascriptEvaluator() != null) {
            // The message's toString text is pasted straight in as the argument of the page's
            // event handler.
            getJavascriptEvaluator().evaluateJavascript(JSApiUtils.JSAPI_ROOT_NAME + "."
                    + JSApiUtils.JSAPI_JS_EVENT_HANDLER + "(" + message + ")");
        }
    }

    public boolean isExistListener(String eventName) {
        return mListeners.contains(eventName);
    }

    @JsApiMethod
    public void registListener(JSONObject jsonObject, JsCallback callback) {
        if (jsonObject != null) {
            // A missing or empty eventName registers nothing, but the page is still told of
            // success.
            String eventName = jsonObject.optString("eventName");
            if (!TextUtils.isEmpty(eventName)) {
                mListeners.add(eventName);
            }
        }
        callbackSuccessToH5(callback);
    }

    protected void callbackToH5(JsCallback callback, String result) {
        if (callback == null) {
            return;
        }
        // A failure in the callback is logged, not rethrown, and a null callback is ignored.
        try {
            callback.apply(result);
        } catch (JsCallback.JsCallbackException e) {
            JSAPILog.e(TAG, e);
        }
    }

    protected void callbackToH5(JsCallback callback, int returnCode) {
        if (callback == null) {
            return;
        }
        try {
            callback.apply(returnCode);
        } catch (JsCallback.JsCallbackException e) {
            JSAPILog.e(TAG, e);
        }
    }

    protected void callbackToH5(JsCallback callback, int retCode, String retMsg, String result) {
        // A null retMsg becomes empty and an empty result becomes {}. Example: (0, "ok", null)
        // gives {"errCode":0, "errMsg":"ok", "result":{}}.
        callbackToH5(callback, String.format(RESULT_FORMAT, retCode, retMsg == null ? "" : retMsg,
                TextUtils.isEmpty(result) ? "{}" : result));
    }

    protected void callbackAppErro(JsCallback callback) {
        callbackToH5(callback, RESULT_ERROR_APP);
    }

    protected void callbackParamError(JsCallback callback) {
        callbackToH5(callback, RESULT_ERROR_PARAM);
    }

    protected void callbackSuccessToH5(JsCallback callback) {
        callbackToH5(callback, RESULT_NORMAL);
    }
}
