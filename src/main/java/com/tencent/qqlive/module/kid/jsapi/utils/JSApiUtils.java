/*
 * Static helpers that run JavaScript in either android.webkit.WebView or
 * com.tencent.smtt.sdk.WebView, with a matching overload for each view type. callJSFunction and
 * publishEventToH5 build a "javascript:"-prefixed statement and pass it to loadJavaScript. Because
 * hasKitKat returns true, loadJavaScript posts evaluateJavascript to the view's message queue.
 * publishDocumentEventToH5 fills JS_PULISH_EVENT_TEMPLATE to dispatch a named DOM event on
 * document. getFromAssets reads an asset file as UTF-8 text and returns "" if anything fails.
 */
package com.tencent.qqlive.module.kid.jsapi.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.tencent.qqlive.module.kid.jsapi.JSAPILog;

import java.io.IOException;
import java.io.InputStream;

public class JSApiUtils {
    /**
     * When the prefixed text is given to evaluateJavascript, "javascript:" parses as a JavaScript
     * statement label, so the code after it still runs.
     */
    public static final String JAVASCRIPT_PREFIX = "javascript:";
    /**
     * publishEventToH5 calls TenvideoJSBridge._handleMessageFromQQLive(value), so the page must
     * define this object and function before events arrive.
     */
    public static final String JSAPI_ROOT_NAME = "TenvideoJSBridge";
    public static final String JSAPI_JS_EVENT_HANDLER = "_handleMessageFromQQLive";
    public static final String TAG = "JSApiUtils";

    public static boolean sIsDebug = false;

    /**
     * publishDocumentEventToH5 replaces the $eventName and $element placeholders. The script uses
     * createEvent/dispatchEvent when the browser has them and falls back to
     * createEventObject/fireEvent otherwise.
     */
    public static final String JS_PULISH_EVENT_TEMPLATE =
            "var event;" +
                    "if (document.createEvent) {" +
                    "event = document.createEvent(\"HTMLEvents\");" +
                    "event.initEvent(\"$eventName\", true, true);" +
                    "} else {" +
                    "event = document.createEventObject();" +
                    "event.eventType = \"$eventName\";" +
                    "}" +
                    "event.eventName = \"$eventName\";" +
                    "if (document.createEvent) {" +
                    "$element.dispatchEvent(event);" +
                    "} else {" +
                    "$element.fireEvent(event.eventType, event);" +
                    "}";

    public static boolean shouldUseJavaInterface() {
        return true;
    }

    /**
     * Returns true, so loadJavaScript takes the post/evaluateJavascript branch.
     */
    public static boolean hasKitKat() {
        return true;
    }

    public static void callJSFunction(WebView webView, String action) {
        JSAPILog.i(TAG, "callJSFunction " + action);
        // For example, action "refresh" yields "javascript:try{refresh();}catch(e){}", so any
        // error thrown in the page is swallowed.
        loadJavaScript(webView, JAVASCRIPT_PREFIX+"try{" + action + "();}catch(e){}");
    }

    public static void callJSFunction(WebView webView, String action, String param) {
        JSAPILog.i(TAG, "callJSFunction " + action + " param: " + param);
        // The param is URI-encoded before it is quoted, so "a b" reaches the page function as
        // 'a%20b' and the page must decode it itself.
        loadJavaScript(webView, JAVASCRIPT_PREFIX+"try{" + action + "('" +Uri.encode(param)+ "');}catch(e){}");
    }


    /**
     * WebView加载JavaScript
     */
    public static void loadJavaScript(final WebView webView, final String jsContent) {
        // A null view or an empty script is ignored without any log.
        if (webView == null || TextUtils.isEmpty(jsContent)) {
            return ;
        }
        //hasKitKat时在UI线程使用evaluateJavascript执行，否则使用loadUrl方式
        if (hasKitKat()) {
            // post runs the call later on the view's thread, so callers on any thread can use
            // this. The null result callback discards whatever the script returns.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    if (JSApiUtils.hasKitKat()) {
                        webView.evaluateJavascript(jsContent, null);
                    }
                }
            });
        } else {
            webView.loadUrl(jsContent);
        }
    }

    /**
     * X5 WebView加载JavaScript
     */
    public static void loadJavaScript(final com.tencent.smtt.sdk.WebView webView, final String jsContent) {
        // Same flow as the android.webkit overload, applied to the com.tencent.smtt.sdk view.
        if (webView == null || TextUtils.isEmpty(jsContent)) {
            return ;
        }
        if (hasKitKat()) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    if (JSApiUtils.hasKitKat()) {
                        webView.evaluateJavascript(jsContent, null);
                    }
                }
            });
        } else {
            webView.loadUrl(jsContent);
        }
    }

    /**
     * Returns null when the view is null.
     */
    public static String getUrl(WebView webview) {
        if (webview != null) {
            return webview.getUrl();
        }
        return null;
    }

    public static String getUrl(com.tencent.smtt.sdk.WebView webview) {
        if (webview != null) {
            return webview.getUrl();
        }
        return null;
    }

    public static void reload(WebView webview) {
        if (webview != null) {
            webview.reload();
        }
    }

    public static void reload(com.tencent.smtt.sdk.WebView webview) {
        if (webview != null) {
            webview.reload();
        }
    }

    public static void callJSFunction(com.tencent.smtt.sdk.WebView webView, String action) {
        JSAPILog.i(TAG, "callJSFunction " + action);
        loadJavaScript(webView, JAVASCRIPT_PREFIX+"try{" + action + "();}catch(e){}");
    }

    public static void callJSFunction(com.tencent.smtt.sdk.WebView webView, String action, String param) {
        JSAPILog.i(TAG, "callJSFunction " + action + " param: " + param);
        loadJavaScript(webView, JAVASCRIPT_PREFIX+"try{" + action + "('" +Uri.encode(param)+ "');}catch(e){}");
    }

    /**
     * 给Html发布事件
     */
    public static void publishEventToH5(WebView webView, String value) {
        if (webView != null){
            // For example, value {"a":1} yields
            // "javascript:TenvideoJSBridge._handleMessageFromQQLive({"a":1})". The value is
            // inserted raw, so it must be a valid JavaScript expression.
            String jsStatement = JAVASCRIPT_PREFIX + JSAPI_ROOT_NAME + "." + JSAPI_JS_EVENT_HANDLER + "(" + value + ")";
            JSAPILog.d(TAG, jsStatement);
            // Exceptions from loadJavaScript are logged through JSAPILog, not thrown to the
            // caller.
            try {
                loadJavaScript(webView, jsStatement);
            }catch (Exception e) {
                JSAPILog.e(TAG, e);
            }
        }
    }

    /**
     * 给Html发布事件
     * 通过 TenvideoJSBridge._handleMessageFromQQLive 分发
     */
    public static void publishEventToH5(com.tencent.smtt.sdk.WebView webView, String value) {
        if (webView != null){
            String jsStatement = JAVASCRIPT_PREFIX + JSAPI_ROOT_NAME + "." + JSAPI_JS_EVENT_HANDLER + "(" + value + ")";
            JSAPILog.d(TAG, jsStatement);
            try {
                loadJavaScript(webView, jsStatement);
            }catch (Exception e) {
                JSAPILog.e(TAG, e);
            }
        }
    }

    //给Html发布document事件
    public static void publishDocumentEventToH5(WebView webView, String eventName) {
        if (webView != null){
            String script = JS_PULISH_EVENT_TEMPLATE;

            StringBuilder sbScript = new StringBuilder();
            sbScript.append("if (document.createEvent) {")
                    .append(" event = document.createEvent(\"HTMLEvents\");")
                    .append("event.initEvent(\""+eventName+"\", true, true);")
                    .append("  } else {");
            sbScript.append("    event = document.createEventObject();")
                    .append("    event.eventType = \""+eventName+"\";")
                    .append("  }");
            sbScript.append("")
                    .append("  event.eventName = \""+eventName)
                    .append("\";")
                    .append("")
                    .append("  if (document.createEvent) {")
                    .append("    document.dispatchEvent(event);");
            sbScript.append("} else {")
                    .append("document.fireEvent(event.eventType, event);")
                    .append("  }");

            // The dispatched script comes from the template. For example, eventName "pageShow"
            // creates an HTMLEvents event with bubbles and cancelable set to true and dispatches
            // it on document.
            script = script.replace("$eventName", eventName);
            script = script.replace("$element", "document");

            Log.d(TAG, script);

            String javascriptPrefix = "javascript:";
            loadJavaScript(webView, javascriptPrefix+script);
        }

    }


    /**
     * 获取assets目录文件内容
     */
    public static String getFromAssets(Context context, String filePath) {
        // Returned when anything fails. A missing asset throws an IOException and a null context
        // throws a NullPointerException, and the catch below handles both.
        String strJSApiJS = "";
        InputStream inputStream = null;
        try {
            inputStream = context.getResources().getAssets().open(filePath);
            // The buffer is sized from available() and filled by a single read, then decoded as
            // UTF-8.
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            strJSApiJS = new String(buffer, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the stream on both the success and failure paths; a
            // failure to close is only printed.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return strJSApiJS;
    }

}
