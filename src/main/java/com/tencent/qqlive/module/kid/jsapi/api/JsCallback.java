/*
 * Delivers a Java value to a JavaScript callback, named by an index, through a WebView, an X5
 * WebView or a JavascriptEvaluator that it holds only weakly. apply checks that the target still
 * exists and that the callback may still be used. It then turns the value into text, URI-encoding
 * and quoting it unless the evaluator path is in use. The text is sent whole or cut into pages of
 * mPageSize characters. Each piece becomes a call to the injected object's callback function with
 * the index, the permanence flag, the encoding flag, the content, a more-pages flag and the page
 * number.
 */
package com.tencent.qqlive.module.kid.jsapi.api;

import android.net.Uri;
import android.webkit.WebView;

import com.tencent.qqlive.module.kid.jsapi.JSAPILog;
import com.tencent.qqlive.module.kid.jsapi.utils.JSApiUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class JsCallback {

    public static final String TAG = "JSAPI-CALLBACK";

    /**
     * The arguments are the injected name, callback index, permanence 1 or 0, encoding flag,
     * content, more-pages flag and page index. The content is inserted raw, so strings must arrive
     * already quoted, and the script's try/catch keeps a failing callback from raising an error in
     * the page.
     */
    private static final String CALLBACK_JS_FORMAT = "javascript:try {%s.callback(%d, %d ,%b ,%s, %b, %d);}catch(e){}";
    /**
     * Used only when a negative page size is given.
     */
    private static final int DEFAULT_SIZE = 128 * 1024;

    /**
     * Each constructor sets one of these three references. Because they are weak, the callback
     * does not keep its target alive, and once the target is collected, delivery is refused or
     * skipped.
     */
    private WeakReference<WebView> mWebViewRef;
    private WeakReference<com.tencent.smtt.sdk.WebView> mMttWebViewRef;
    private WeakReference<JavascriptEvaluator> mJavascriptEvaluatorRef;

    private String mInjectedName;
    private int mIndex;
    /**
     * Starts at 0, which makes the callback single-use unless setPermanent(true) is called.
     */
    private int mIsPermanent;
    private int mPageSize = DEFAULT_SIZE;

    private ArrayList<Page> mPages = new ArrayList<>();
    private boolean mCouldGoOn = true;

    public JsCallback(WebView webView, String injectedName, int index, int pageSize) {
        this.mWebViewRef = new WeakReference<>(webView);
        init(injectedName, index, pageSize);
    }

    public JsCallback(com.tencent.smtt.sdk.WebView mttWebView, String injectedName, int index, int pageSize) {
        this.mMttWebViewRef = new WeakReference<>(mttWebView);
        init(injectedName, index, pageSize);
    }

    public JsCallback(JavascriptEvaluator evaluator, String injectedName, int index, int pageSize) {
        mJavascriptEvaluatorRef = new WeakReference<>(evaluator);
        init(injectedName, index, pageSize);
    }

    /**
     * JsCallJava passes 0 when the request has no pageSize, which selects the single-page path. A
     * negative size falls back to 128K characters, and a positive size splits the text into pages.
     */
    private void init(String injectedName, int index, int pageSize) {
        this.mInjectedName = injectedName;
        this.mIndex = index;
        this.mPageSize = pageSize;
        if (this.mPageSize < 0) {
            this.mPageSize = DEFAULT_SIZE;
        }
    }

    /**
     * True only for the evaluator constructor while the evaluator is still reachable; that path
     * sends raw text through evaluator.call.
     */
    private boolean isVn() {
        if (mWebViewRef != null) {
            return false;
        } else if (mMttWebViewRef != null) {
            return false;
        } else if (mJavascriptEvaluatorRef != null) {
            // 只有通过 JavascriptEvaluator 回调时才是 vn 方式
            return mJavascriptEvaluatorRef.get() != null;
        } else {
            return false;
        }
    }

    /**
     * 回调 js 端：vn 方式下不 encode 也不加引号；其他方式下 encode，字符串参数再加双引号
     */
    public void applyIfNeedEncode(boolean needEncode, Object callbackParam) throws JsCallbackException {
        // Refuses when every reference is unset or collected, so a stale callback fails loudly
        // instead of doing nothing.
        if (    (mWebViewRef == null || mWebViewRef.get() == null)
                && (mMttWebViewRef == null || mMttWebViewRef.get() == null)
                && (mJavascriptEvaluatorRef == null || mJavascriptEvaluatorRef.get() == null)) {
            throw new JsCallbackException("the WebView related to the JsCallback has been recycled");
        }
        if (!mCouldGoOn) {
            throw new JsCallbackException("the JsCallback isn't permanent,cannot be called more than once");
        }

        final boolean isVn = isVn();
        final boolean needEncodeCallbackString = !isVn;

        boolean isDoubleEncode = false;
        // Before KitKat, on an X5 view with the X5 core in use, core versions 36200 to 36499 and
        // 36541 and up get the text encoded twice.
        if (!JSApiUtils.hasKitKat() && mMttWebViewRef != null && mMttWebViewRef.get() != null) {
            com.tencent.smtt.sdk.WebView mttWebView = mMttWebViewRef.get();
            if (mttWebView.getX5WebViewExtension() != null) { // 用X5内核
                int tbsVersion = com.tencent.smtt.sdk.WebView.getTbsCoreVersion(mttWebView.getContext());
                isDoubleEncode = tbsVersion >= 36200 && tbsVersion < 36500 || tbsVersion >= 36541;
            }
        }

        StringBuilder callbackParamString = new StringBuilder();
        // 根据传入的 callback param 的参数类型和 string 的编码情况，来处理映射成 string
        boolean isString = callbackParam instanceof String;
        // This is set before delivery, so a non-permanent callback is blocked from its second call
        // even if this first delivery reached nothing.
        mCouldGoOn = mIsPermanent > 0;

        if (mPageSize <= 0) {
            handleSinglePage(needEncodeCallbackString, callbackParam, isVn, isDoubleEncode, callbackParamString, isString);
        } else {
            handleMultiPage(needEncodeCallbackString, callbackParam, isVn, isDoubleEncode, isString);
        }
    }

    private void handleMultiPage(boolean needEncode, Object obj, boolean isVn, boolean isDoubleEncode, boolean isString) {
        String orgString = String.valueOf(obj);
        // The length is divided as integers before 0.5 is added. With 300 characters and size 128,
        // 300/128 = 2, and round(2.5) = 3 pages: 0-128, 128-256 and 256-300. An empty string still
        // gives one empty page.
        int pageCount = Math.round(orgString.length() / mPageSize + 0.5f);
        int orgLen = orgString.length();
        mPages.clear();
        for (int i = 0; i < pageCount; i++) {
            int add = i * mPageSize + mPageSize;
            // Each slice is encoded and quoted on its own, not the whole string at once.
            String callback = orgString.substring(i * mPageSize, add < orgLen ? add : orgLen);
            callback = encodeIfNeed(needEncode, isVn, isDoubleEncode, isString, callback);
            boolean hasNext = i < pageCount - 1;
            mPages.add(new Page(hasNext, callback, i));
        }

        // All pages are built first, then sent in order, with more-pages false only on the last
        // one.
        for (Page p : mPages) {
            if (isVn) {
                loadVnJs(mInjectedName, mIndex, mIsPermanent, needEncode, p.content.toString(), p.hasNext, p.pageIndex);
            } else {
                String js = String.format(CALLBACK_JS_FORMAT, mInjectedName, mIndex, mIsPermanent, needEncode, p.content.toString(), p.hasNext, p.pageIndex);
                try {
                    JSAPILog.i(TAG, js);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                execJs(js);
            }
        }
    }

    /**
     * Sends the whole value in one call with more-pages false and page 0. Off the evaluator path,
     * strings get double quotes when encoded and single quotes otherwise.
     */
    private void handleSinglePage(boolean needEncode, Object param, boolean isVn, boolean isDoubleEncode, StringBuilder callbackParamString, boolean isString) {
        if (needEncode) {
            if (isDoubleEncode) {
                callbackParamString.append(Uri.encode(Uri.encode(String.valueOf(param))));
            } else {
                callbackParamString.append(Uri.encode(String.valueOf(param)));
            }
        } else {
            callbackParamString.append(String.valueOf(param));
        }
        if (isString && !isVn) {
            callbackParamString = needEncode ? new StringBuilder().append("\"").append(callbackParamString.toString()).append("\"") : new StringBuilder().append("'").append(callbackParamString.toString()).append("'");
        }

        if (!isVn) {
            String js = String.format(CALLBACK_JS_FORMAT, mInjectedName, mIndex, mIsPermanent, needEncode, callbackParamString.toString(), false, 0);
            try {
                JSAPILog.i(TAG, js);
            } catch (Exception e) {
                e.printStackTrace();
            }
            execJs(js);
        } else {
            loadVnJs(mInjectedName, mIndex, mIsPermanent, needEncode, callbackParamString.toString(), false, 0);
        }
    }

    private String encodeIfNeed(boolean needEncode, boolean isVn, boolean isDoubleEncode, boolean isString, String callback) {
        if (needEncode) {
            if (isDoubleEncode) {
                callback = Uri.encode(Uri.encode(callback));
            } else {
                callback = Uri.encode(callback);
            }
        }

        if (!isString || isVn) {
            return callback;
        }
        if (needEncode) {
            return "\"" + callback + "\"";
        } else {
            return "'" + callback + "'";
        }
    }

    /**
     * The first reference that is set picks the path. A collected target is skipped, and delivery
     * exceptions are only printed.
     */
    private void execJs(String execJs) {
        if (mWebViewRef != null) {
            WebView webView = mWebViewRef.get();
            if (webView != null) {
                try {
                    JSApiUtils.loadJavaScript(webView, execJs);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (mMttWebViewRef != null) {
            com.tencent.smtt.sdk.WebView mttWebView = mMttWebViewRef.get();
            if (mttWebView != null) {
                try {
                    JSApiUtils.loadJavaScript(mttWebView, execJs);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (mJavascriptEvaluatorRef != null) {
            final JavascriptEvaluator evaluator = mJavascriptEvaluatorRef.get();
            if (evaluator != null) {
                try {
                    evaluator.evaluateJavascript(execJs);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Reached only on the evaluator path, where isVn has already confirmed the reference is set.
     * The values go as separate arguments instead of inside a javascript: URL.
     */
    private void loadVnJs(String injectedName, int index, int isPermanent, boolean needEncode, String content, boolean hasNext, int pageIndex) {
        final JavascriptEvaluator evaluator = mJavascriptEvaluatorRef.get();
        if (evaluator != null) {
            try {
                evaluator.call(injectedName, "callback", index, isPermanent, needEncode, content, hasNext, pageIndex);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Always asks for encoding, though the path actually taken is decided by isVn in
     * applyIfNeedEncode.
     */
    public void apply(Object callbackParam) throws JsCallbackException {
        applyIfNeedEncode(true, callbackParam);
    }

    /**
     * Must be called before the first apply for the callback to be reusable; the page also
     * receives the flag as 1 or 0.
     */
    public void setPermanent(boolean permanent) {
        mIsPermanent = permanent ? 1 : 0;
    }

    /**
     * One slice of the encoded text, with its position and whether more slices follow.
     */
    static class Page {
        boolean hasNext;
        String content;
        int pageIndex;

        Page(boolean hasNext, String content, int pageIndex) {
            this.hasNext = hasNext;
            this.content = content;
            this.pageIndex = pageIndex;
        }
    }

    public static class JsCallbackException extends Exception {

        private static final long serialVersionUID = 6565825227219204768L;

        public JsCallbackException(String message) {
            super(message);
        }
    }

}
