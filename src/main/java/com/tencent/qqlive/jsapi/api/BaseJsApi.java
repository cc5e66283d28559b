/*
 * Base for objects whose public methods page JavaScript can call, plus helpers that send results
 * and events back to that page. Each instance targets either a plain WebView or a WebViewManager,
 * depending on which constructor built it. Every outward call, reload and event publish tries the
 * WebView first, then the manager, and does nothing if neither is set. Callback helpers wrap
 * results in an errCode/errMsg/result JSON envelope and print callback failures instead of
 * throwing them. The page registers event names through registListener, and notifyActivityState
 * turns foreground and background changes into event messages published to the page.
 */
package com.tencent.qqlive.jsapi.api;

import android.text.TextUtils;
import android.webkit.WebView;

import web.view.core.manager.WebViewManager;

import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseJsApi implements JsApiInterface {

    /**
     * Fixed envelopes for page callbacks: errCode 0 means success, 1 marks an app or parameter
     * error, and result is an empty object.
     */
    public static final String RESULT_ERROR_APP = "{\"errCode\":1, \"errMsg\":\"app error\", \"result\":{}}";
    public static final String RESULT_ERROR_PARAM = "{\"errCode\":1, \"errMsg\":\"param error\", \"result\":{}}";
    public static final String RESULT_NORMAL = "{\"errCode\":0, \"errMsg\":\"\", \"result\":{}}";
    /**
     * Filled by String.format with an int code, a message placed inside the quotes as given, and a
     * result inserted raw, so result must already be JSON text.
     */
    public static final String RESULT_FORMAT = "{\"errCode\":%d, \"errMsg\":\"%s\", \"result\":%s}";

    /**
     * Event names the page has asked to hear; it is a set, so registering the same name twice
     * keeps one entry.
     */
    private HashSet<String> listeners = new HashSet();

    protected WebView webView;
    protected WebViewManager mWebViewManager;

    /**
     * Leaves mWebViewManager null, so every page call goes through this WebView.
     */
    public BaseJsApi(WebView webView) {
        this.webView = webView;
    }

    /**
     * Leaves webView null, so every page call goes through the manager.
     */
    public BaseJsApi(WebViewManager webViewManager) {
        mWebViewManager = webViewManager;
    }

    @Override
    public void onDestroy() {

    }

    /**
     * An empty or null name is dropped before anything reaches the page.
     */
    protected void callJSFunction(String functionName) {
        if (TextUtils.isEmpty(functionName)) {
            return;
        }
        if (webView != null) {
            WebUtils.callJSFunction(webView, functionName);
        } else if (mWebViewManager != null) {
            WebUtils.callJSFunction(mWebViewManager, functionName);
        }
    }

    protected void callJSFunction(String functionName, String callName) {
        if (TextUtils.isEmpty(functionName)) {
            return;
        }
        if (webView != null) {
            WebUtils.callJSFunction(webView, functionName, callName);
        } else if (mWebViewManager != null) {
            WebUtils.callJSFunction(mWebViewManager, functionName, callName);
        }
    }

    /**
     * Static so code without an instance can answer a callback; a null callback is ignored, and a
     * failing apply is printed rather than thrown, the same as in the other callback helpers.
     */
    public static void doCallbackAppErro(JsCallback callback) {
        if (callback == null) {
            return;
        }
        try {
            callback.apply(RESULT_ERROR_APP);
        } catch (JsCallback.JsCallbackException e) {
            e.printStackTrace();
        }
    }

    public static void doCallbackParamError(JsCallback callback) {
        if (callback == null) {
            return;
        }
        try {
            callback.apply(RESULT_ERROR_PARAM);
        } catch (JsCallback.JsCallbackException e) {
            e.printStackTrace();
        }
    }

    public static void doCallbackSuccessToH5(JsCallback callback) {
        if (callback == null) {
            return;
        }
        try {
            callback.apply(RESULT_NORMAL);
        } catch (JsCallback.JsCallbackException e) {
            e.printStackTrace();
        }
    }

    public static void doCallbackToH5(JsCallback callback, int errorCode, String errorMsg, String result) {
        if (callback == null) {
            return;
        }
        try {
            // An empty or null result becomes {}; e.g. code 2, message "busy" and result null give
            // {"errCode":2, "errMsg":"busy", "result":{}}.
            String string = String.format(RESULT_FORMAT, errorCode, errorMsg, TextUtils.isEmpty(result) ? "{}" : result);
            callback.apply(string);
        } catch (JsCallback.JsCallbackException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the text unchanged, without the envelope.
     */
    protected void callbackToH5(JsCallback callback, String result) {
        if (callback == null) {
            return;
        }
        try {
            callback.apply(result);
        } catch (JsCallback.JsCallbackException e) {
            e.printStackTrace();
        }
    }

    public boolean isExistListener(String eventName) {
        return listeners.contains(eventName);
    }


    /**
     * Uses the callback's int overload, so the page gets the bare number instead of a JSON string.
     */
    protected void callbackToH5(JsCallback callback, int returnCode) {
        if (callback == null) {
            return;
        }
        try {
            callback.apply(returnCode);
        } catch (JsCallback.JsCallbackException e) {
            e.printStackTrace();
        }
    }

    protected void callbackAppErro(JsCallback callback) {
        doCallbackAppErro(callback);
    }

    protected void callbackParamError(JsCallback callback) {
        doCallbackParamError(callback);
    }

    protected void callbackSuccessToH5(JsCallback callback) {
        doCallbackSuccessToH5(callback);
    }

    protected void callbackToH5(JsCallback callback, int retCode, String retMsg, String result) {
        doCallbackToH5(callback, retCode, retMsg, result);
    }

    /**
     * Sends a success envelope and also copies each top-level key of result beside errCode, so the
     * same fields can be read under result and at the top level; e.g. {"a":1} gives errCode 0,
     * errMsg "", result {"a":1} and a:1. A key named errCode or errMsg inside result overwrites
     * the envelope's value.
     */
    protected void callbackToH5InCompatible(JsCallback callback, String result) {
        String string = String.format(RESULT_FORMAT, 0, "", TextUtils.isEmpty(result) ? "{}" : result);
        try {
            if (!TextUtils.isEmpty(result)) {
                JSONObject jsonObject = new JSONObject(string);
                JSONObject other = new JSONObject(result);
                Iterator<String> iterator = other.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    jsonObject.put(key, other.opt(key));
                }
                string = jsonObject.toString();
            }
        } catch (JSONException e) {
        }
        // If either text fails to parse, string still holds the unmerged envelope, and that is
        // what gets sent.
        callbackToH5(callback, string);
    }

    /**
     * Exposed to JavaScript by the annotation; it answers success whether or not a non-empty
     * eventName was found and stored.
     */
    @JsApiMethod
    public void registListener(JSONObject jsonObject, JsCallback callback) {
        if (jsonObject != null) {
            if (jsonObject.has("eventName")) {
                String eventName = jsonObject.optString("eventName");
                if (!TextUtils.isEmpty(eventName)) {
                    listeners.add(eventName);
                }
            }
        }

        callbackSuccessToH5(callback);
    }

    @Override
    public void notifyActivityState(int state) {
        // Only states 1 and 2 map to an event name; any other value publishes nothing.
        String functionName = null;
        if (ACTIVITY_STATE_FOREGROUND_TO_BACKGROUND == state) {
            functionName = "onAppEnterBackground";
        } else if (ACTIVITY_STATE_BACKGROUND_TO_FOREGROUND == state) {
            functionName = "onAppEnterForeground";
        }

        if (functionName != null) {
            H5Message message = new H5Message(H5Message.TYPE_EVENT, functionName);
            publishMessageToH5(message);
        }
    }

    /**
     * Sends the message's single-quoted text as an event; a null message is skipped.
     */
    public void publishMessageToH5(H5Message jsMsg) {
        if (jsMsg == null) {
            return;
        }
        if (webView != null) {
            WebUtils.publishEventToH5(webView, jsMsg.toString());
        } else if (mWebViewManager != null) {
            WebUtils.publishEventToH5(mWebViewManager, jsMsg.toString());
        }
    }


    protected void reload() {
        if (webView != null) {
            webView.reload();
        } else if (mWebViewManager != null) {
            mWebViewManager.reload();
        }
    }
}
