/*
 * Builds JavaScript strings and runs them in a WebView, with each operation overloaded for both
 * the platform WebView and the com.tencent.smtt.sdk WebView. publishEventToH5 passes a payload to
 * TenvideoJSBridge._handleMessageFromQQLive, callJSFunction wraps a named page function in
 * try/catch, and publishDocumentEventToH5 fills an event template. All three end in
 * loadJavaScript, which posts evaluateJavascript to the view's thread. getFromAssets reads a whole
 * asset file as a UTF-8 string.
 */
package com.tencent.qqlive.module.jsapi.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import app.util.LogStringUtil;

import com.tencent.qqlive.module.kid.jsapi.JSAPILog;

import java.io.IOException;
import java.io.InputStream;

public class JSApiUtils {


    public static final String TAG = "JSApiUtils";

    public static boolean isDebug = false;

    /**
     * 注入h5执行的JS前缀
     */
    public static final String JAVASCRIPT_PREFIX = "javascript:";

    /**
     * 注册在h5中的事件对象名称
     */
    public static final String JSAPI_ROOT_NAME = "TenvideoJSBridge";
    /**
     * 注册在h5中的事件对象的回包函数
     */
    public static final String JSAPI_JS_EVENT_HANDLER = "_handleMessageFromQQLive";

    /**
     * $eventName and $element are placeholders filled by String.replace. The script uses
     * createEvent/initEvent (bubbling, cancelable) with dispatchEvent, and falls back to
     * createEventObject/fireEvent when document.createEvent is absent. For example, eventName
     * "onShow" gives initEvent("onShow", true, true).
     */
    public static final String JS_PULISH_EVENT_TEMPLATE =
            "var event;" +
                    "if (document.createEvent) {" +
                    "event = document.createEvent(\"HTMLEvents\");" +
                    "event.initEvent(\"$eventName\", true, true);} " +
                    "else {" +
                    "event = document.createEventObject();" +
                    "event.eventType = \"$eventName\";}" +
                    "event.eventName = \"$eventName\";" +
                    "if (document.createEvent) {" +
                    "$element.dispatchEvent(event);" +
                    "} else {" +
                    "$element.fireEvent(event.eventType, event);" +
                    "}";

    /**
     * 触发JS事件
     *
     * @param webView
     * @param eventName
     */
    public static void publishDocumentEventToH5(WebView webView, String eventName) {
        if (webView != null) {
            StringBuilder jsBuilder = LogStringUtil.newBuilderFiveMixed(
                    "if (document.createEvent) { event = document.createEvent(\"HTMLEvents\");",
                    "event.initEvent(\"", eventName, "\", true, true);",
                    "  } else {");
            LogStringUtil.appendFourStrings(jsBuilder,
                    "    event = document.createEventObject();",
                    "    event.eventType = \"", eventName, "\";");
            LogStringUtil.appendFourStrings(jsBuilder,
                    "  }", "",
                    "  event.eventName = \"",
                    eventName);
            LogStringUtil.appendFourStrings(jsBuilder,
                    "\";", "",
                    "  if (document.createEvent) {", "    document.dispatchEvent(event);");
            LogStringUtil.appendThreeStrings(jsBuilder,
                    "} else {", "document.fireEvent(event.eventType, event);", "  }");
            // Every $eventName is replaced, and $element becomes document, so the event is always
            // dispatched on the document object.
            String event = JS_PULISH_EVENT_TEMPLATE.replace("$eventName", eventName).replace("$element", "document");
            Log.d(TAG, event);
            loadJavaScript(webView, JAVASCRIPT_PREFIX + event);
        }
    }

    /**
     * 是否使用evaluateJavascript执行JS，当前始终返回true
     *
     * @return
     */
    public static boolean hasKitKat() {
        // This returns a constant true, so loadJavaScript always takes the posted
        // evaluateJavascript path and never uses loadUrl.
        return true;
    }

    /**
     * 判断是否使用addJavascriptInterface 的方式向H5注入JS
     *
     * @return
     */
    public static boolean shouldUseJavaInterface() {
        // This returns a constant true, so MttInjectedChromeClient registers QQLiveJavaInterface
        // as soon as it knows a WebView.
        return true;
    }

    /**
     * 调用JS回包
     *
     * @param webView
     * @param data
     */
    public static void publishEventToH5(WebView webView, String data) {
        if (webView != null) {
            // data is concatenated verbatim as the call argument, so it must already be a valid JS
            // expression such as JSON text. For example, data {"a":1} yields
            // javascript:TenvideoJSBridge._handleMessageFromQQLive({"a":1}).
            String event = JAVASCRIPT_PREFIX + JSAPI_ROOT_NAME + "." + JSAPI_JS_EVENT_HANDLER + "(" + data + ")";
            JSAPILog.d(TAG, event);
            // Any exception from loadJavaScript is logged and swallowed, so callers are never told
            // that delivery failed.
            try {
                loadJavaScript(webView, event);
            } catch (Exception e) {
                JSAPILog.e(TAG, e);
            }
        }
    }

    /**
     * Same as the platform-WebView overload above, but for the com.tencent.smtt.sdk WebView.
     */
    public static void publishEventToH5(com.tencent.smtt.sdk.WebView webView, String data) {
        if (webView != null) {
            String event = JAVASCRIPT_PREFIX + JSAPI_ROOT_NAME + "." + JSAPI_JS_EVENT_HANDLER + "(" + data + ")";
            JSAPILog.d(TAG, event);
            try {
                loadJavaScript(webView, event);
            } catch (Exception e) {
                JSAPILog.e(TAG, e);
            }
        }
    }

    /**
     * Returns null when no view is given, so callers must handle null.
     */
    public static String getUrl(WebView webView) {
        if (webView != null) {
            return webView.getUrl();
        }
        return null;
    }

    public static String getUrl(com.tencent.smtt.sdk.WebView webView) {
        if (webView != null) {
            return webView.getUrl();
        }
        return null;
    }

    /**
     * 页面刷新
     *
     * @param webView
     */
    public static void reload(WebView webView) {
        if (webView != null)
            webView.reload();
    }

    public static void reload(com.tencent.smtt.sdk.WebView webView) {
        if (webView != null)
            webView.reload();
    }

    /**
     * 调用系统WebView 执行JavaScript
     *
     * @param webView
     * @param jsContent
     */
    public static void loadJavaScript(final WebView webView, final String jsContent) {
        // A null view or a null/empty script is silently ignored. The javascript: prefix stays in
        // the text passed to evaluateJavascript, where JavaScript parses it as a statement label,
        // so the code still runs.
        if (webView != null && !TextUtils.isEmpty(jsContent)) {
            if (hasKitKat()) {
                // Posting queues the evaluation on the view's message-queue thread, so this method
                // can be called from any thread. The result callback is null, so any return value
                // of the script is discarded.
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (hasKitKat()) {
                            webView.evaluateJavascript(jsContent, null);
                        }
                    }
                });
            } else {
                // This branch is reached only if hasKitKat returns false.
                webView.loadUrl(jsContent);
            }
        }
    }

    /**
     * 调用x5内核的WebView 执行JavaScript
     *
     * @param webView
     * @param jsContent
     */
    public static void loadJavaScript(final com.tencent.smtt.sdk.WebView webView, final String jsContent) {
        if (webView != null && !TextUtils.isEmpty(jsContent)) {
            if (hasKitKat()) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (hasKitKat()) {
                            webView.evaluateJavascript(jsContent, null);
                        }
                    }
                });
            } else {
                webView.loadUrl(jsContent);
            }
        }
    }

    public static void callJSFunction(WebView webView, String method) {
        JSAPILog.i(TAG, "callJSFunction " + method);
        // The try/catch discards page-side errors, such as an undefined function. For example,
        // method "onShare" gives javascript:try{onShare();}catch(e){}.
        loadJavaScript(webView, JSApiUtils.JAVASCRIPT_PREFIX + "try{" + method + "();}catch(e){}");
    }

    public static void callJSFunction(WebView webView, String method, String data) {
        JSAPILog.i(TAG, "callJSFunction " + method + " param: " + data);
        // data is passed through Uri.encode, so quotes and other reserved characters become %XX
        // escapes and cannot break the single-quoted literal. The page receives the encoded form;
        // for example, "a b" arrives as 'a%20b'.
        loadJavaScript(webView, JSApiUtils.JAVASCRIPT_PREFIX + "try{" + method + "('" + Uri.encode(data)
                + "');}catch(e){}");
    }

    public static void callJSFunction(com.tencent.smtt.sdk.WebView webView, String method) {
        JSAPILog.i(TAG, "callJSFunction " + method);
        loadJavaScript(webView, JSApiUtils.JAVASCRIPT_PREFIX + "try{" + method + "();}catch(e){}");
    }

    public static void callJSFunction(com.tencent.smtt.sdk.WebView webView, String method, String data) {
        JSAPILog.i(TAG, "callJSFunction " + method + " param: " + data);
        loadJavaScript(webView, JSApiUtils.JAVASCRIPT_PREFIX + "try{" + method + "('" + Uri.encode(data)
                + "');}catch(e){}");
    }

    public static String getFromAssets(Context context, String fileName) {
        // Stays "" when opening, reading or decoding fails, so callers cannot tell a missing asset
        // from an empty one.
        String result = "";
        InputStream in = null;
        try {
            in = context.getResources().getAssets().open(fileName);
            // Read the entire asset into a local byte buffer.
            byte[] buffer = new byte[in.available()];
            in.read(buffer);
            // The bytes are decoded as UTF-8.
            result = new String(buffer, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closed in finally so the stream is released on both the success and the exception
            // paths.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }


}
