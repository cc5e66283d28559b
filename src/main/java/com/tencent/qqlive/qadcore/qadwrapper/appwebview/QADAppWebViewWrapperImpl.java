/*
 * Adapts the generic AdWebViewWrapper API onto a single QADAppWebView created in the constructor.
 * Most methods forward to that view or to its X5 WebSettings and log the call, doing nothing or
 * returning null or false when the field is null. Listeners and handlers from the ad layer are
 * wrapped in X5 or QADAppWebView callback types. Client objects passed as Object are applied only
 * when they are X5 client types. The field is assigned only during construction.
 */
package com.tencent.qqlive.qadcore.qadwrapper.appwebview;

import android.content.Context;
import android.view.View;
import android.webkit.ValueCallback;

import app.util.LogStringUtil;

import com.tencent.qqlive.module.jsapi.webview.CustomWebView;
import com.tencent.qqlive.qadcore.webview.AdWebViewWrapper;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class QADAppWebViewWrapperImpl extends AdWebViewWrapper {
    private static final String TAG = "QADAppWebViewWrapperImpl";
    /**
     * Assigned once in the constructor and never replaced; getWebview hands out this outer view,
     * not the inner X5 view.
     */
    private QADAppWebView webView;

    public QADAppWebViewWrapperImpl(Context context) {
        this(context, false);
    }

    /**
     * isSupportX5 is called during construction, so a subclass that returns false makes
     * construction throw and no view exists; here it returns true and the view is built with layer
     * type 1.
     */
    public QADAppWebViewWrapperImpl(Context context, boolean isTestJsApi) {
        if (isSupportX5()) {
            this.webView = new QADAppWebView(context, 1);
        } else {
            throw new UnsupportedOperationException("can't find class: com.tencent.qqlive.module.jsapi.webview.CustomWebView");
        }
    }

    /**
     * Returns true in this class and is consulted only by the constructor.
     */
    public boolean isSupportX5() {
        return true;
    }

    @Override
    public boolean canGoBack() {
        CustomWebView customWebView = this.webView;
        if (customWebView != null) {
            return customWebView.canGoBack();
        }
        return false;
    }

    @Override
    public void clearHistory() {
        CustomWebView customWebView = this.webView;
        if (customWebView != null) {
            customWebView.clearHistory();
            QAdLog.d(TAG, "clearHistory");
        }
    }

    @Override
    public Object copyBackForwardList() {
        // Uses the QADAppWebView type because only that subclass exposes a back-forward list that
        // can be either X5 or system, returned as Object.
        QADAppWebView qADAppWebView = this.webView;
        if (qADAppWebView != null) {
            return qADAppWebView.copyBackForwardList();
        }
        return null;
    }

    @Override
    public void destroy() {
        // The field is not cleared, so calls made after destroy still reach the destroyed view.
        CustomWebView customWebView = this.webView;
        if (customWebView != null) {
            customWebView.destroy();
            QAdLog.d(TAG, "destroy");
        }
    }

    @Override
    public void evaluateJavascript(String js, ValueCallback<String> valueCallback, com.tencent.smtt.sdk.ValueCallback adWebViewValueCallback) {
        CustomWebView customWebView = this.webView;
        if (customWebView != null) {
            customWebView.evaluateJavascript(js, valueCallback, adWebViewValueCallback);
        }
    }

    @Override
    public String getHitTestResultExtra() {
        CustomWebView customWebView = this.webView;
        if (customWebView == null) {
            return null;
        }
        // Returns null when there is no hit-test result; otherwise the result's extra string is
        // passed through unchanged.
        WebView.HitTestResult result = customWebView.getHitTestResult();
        if (result != null) {
            return result.getExtra();
        }
        return null;
    }

    @Override
    public String getUrl() {
        CustomWebView customWebView = this.webView;
        if (customWebView != null) {
            return customWebView.getUrl();
        }
        return null;
    }

    @Override
    public String getUserAgentString() {
        CustomWebView customWebView = this.webView;
        if (customWebView != null) {
            // Unlike setBuiltInZoomControls, this assumes getSettings never returns null.
            return customWebView.getSettings().getUserAgentString();
        }
        return null;
    }

    @Override
    public View getWebview() {
        return this.webView;
    }

    @Override
    public void goBack() {
        CustomWebView customWebView = this.webView;
        if (customWebView != null) {
            customWebView.goBack();
            QAdLog.d(TAG, "goBack");
        }
    }

    @Override
    public boolean isHitTestResultInImageOrImageAnchor() {
        CustomWebView customWebView = this.webView;
        if (customWebView == null) {
            return false;
        }
        WebView.HitTestResult result = customWebView.getHitTestResult();
        if (result != null) {
            int type = result.getType();
            // Only type codes 5 and 8 count as image hits; any other type, or a missing result,
            // yields false.
            if (type == 5 || type == 8) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        CustomWebView customWebView = this.webView;
        if (customWebView != null) {
            customWebView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
            LogStringUtil.logQAdDebugConcat("loadDataWithBaseURL: ", baseUrl, TAG);
        }
    }

    @Override
    public void loadUrl(String url) {
        QADAppWebView qADAppWebView = this.webView;
        if (qADAppWebView != null) {
            // Goes through QADAppWebView.loadUrl, so non-JavaScript URLs get the Referer header
            // added there.
            qADAppWebView.loadUrl(url);
            LogStringUtil.logQAdDebugConcat("loadUrl: ", url, TAG);
        }
    }

    @Override
    public void onPause() {
        CustomWebView customWebView = this.webView;
        if (customWebView != null) {
            customWebView.onPause();
            QAdLog.d(TAG, "onPause");
        }
    }

    @Override
    public void onResume() {
        CustomWebView customWebView = this.webView;
        if (customWebView != null) {
            customWebView.onResume();
            QAdLog.d(TAG, "onResume");
        }
    }

    @Override
    public void reload() {
        CustomWebView customWebView = this.webView;
        if (customWebView != null) {
            customWebView.reload();
            QAdLog.d(TAG, "reload");
        }
    }

    @Override
    public void removeAllViews() {
        QADAppWebView qADAppWebView = this.webView;
        if (qADAppWebView != null) {
            qADAppWebView.removeAllViews();
            QAdLog.d(TAG, "removeAllViews");
        }
    }

    @Override
    public void setAcceptThirdPartyCookies(boolean accept) {
        View view;
        CustomWebView customWebView = this.webView;
        // The X5 CookieManager can only change the third-party cookie policy of an X5 inner view;
        // with a system or null inner view the call is dropped without a log.
        if (customWebView != null && (view = customWebView.getWebView()) != null && (view instanceof WebView)) {
            CookieManager.getInstance().setAcceptThirdPartyCookies((WebView) view, accept);
        }
    }

    @Override
    public void setBuiltInZoomControls(boolean enable) {
        CustomWebView customWebView = this.webView;
        if (customWebView != null && customWebView.getSettings() != null) {
            // Only this setter checks getSettings for null before using it.
            this.webView.getSettings().setBuiltInZoomControls(enable);
        }
    }

    @Override
    public void setDatabaseEnabled(boolean enabled) {
        CustomWebView customWebView = this.webView;
        if (customWebView != null) {
            customWebView.getSettings().setDatabaseEnabled(enabled);
            LogStringUtil.logQAdDebugBoolean("setDatabaseEnabled: ", enabled, TAG);
        }
    }

    @Override
    public void setDatabasePath(String databasePath) {
        CustomWebView customWebView = this.webView;
        if (customWebView != null) {
            customWebView.getSettings().setDatabasePath(databasePath);
            LogStringUtil.logQAdDebugConcat("setDatabasePath: ", databasePath, TAG);
        }
    }

    @Override
    public void setDomStorageEnabled(boolean enabled) {
        CustomWebView customWebView = this.webView;
        if (customWebView != null) {
            customWebView.getSettings().setDomStorageEnabled(enabled);
            LogStringUtil.logQAdDebugBoolean("setDomStorageEnabled: ", enabled, TAG);
        }
    }

    @Override
    public void setDownloadListener(final AdWebViewWrapper.AdDownloadListener adDownloadListener) {
        CustomWebView customWebView = this.webView;
        if (customWebView != null) {
            // The adapter reads the captured listener on each download, so passing null installs
            // an adapter that ignores every download.
            customWebView.setDownLoadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                    AdWebViewWrapper.AdDownloadListener listener = adDownloadListener;
                    if (listener != null) {
                        listener.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
                    }
                }
            });
        }
    }

    @Override
    public void setJavaScriptEnabled(boolean flag) {
        CustomWebView customWebView = this.webView;
        if (customWebView != null) {
            customWebView.getSettings().setJavaScriptEnabled(flag);
            LogStringUtil.logQAdDebugBoolean("setJavaScriptEnabled: ", flag, TAG);
        }
    }

    @Override
    public void setMediaPlaybackRequiresUserGesture(boolean require) {
        CustomWebView customWebView = this.webView;
        if (customWebView != null) {
            customWebView.getSettings().setMediaPlaybackRequiresUserGesture(require);
            LogStringUtil.logQAdDebugBoolean("setMediaPlaybackRequiresUserGesture: ", require, TAG);
        }
    }

    @Override
    public void setOverScrollHandler(final AdWebViewWrapper.AdOverScrollHandler handler) {
        QADAppWebView qADAppWebView = this.webView;
        if (qADAppWebView != null) {
            // Same adapter pattern: the ad-layer handler receives the exact arguments
            // QADAppWebView passes after its own over-scroll handling, and a null handler yields
            // an adapter that does nothing.
            qADAppWebView.setOverScrollHandler(new QADAppWebView.OverScrollHandler() {
                @Override
                public void overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
                    AdWebViewWrapper.AdOverScrollHandler adOverScrollHandler = handler;
                    if (adOverScrollHandler != null) {
                        adOverScrollHandler.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
                    }
                }
            });
        }
    }

    @Override
    public void setPluginState(AdWebViewWrapper.AdPluginState pluginState) {
        if (this.webView != null) {
            WebSettings.PluginState state = null;
            // Maps the three ad-layer states one to one onto X5 states; null or any other value
            // leaves state null.
            if (pluginState == AdWebViewWrapper.AdPluginState.OFF) {
                state = WebSettings.PluginState.OFF;
            } else if (pluginState == AdWebViewWrapper.AdPluginState.ON) {
                state = WebSettings.PluginState.ON;
            } else if (pluginState == AdWebViewWrapper.AdPluginState.ON_DEMAND) {
                state = WebSettings.PluginState.ON_DEMAND;
            }
            // An unmapped state is logged as an error and the settings are left unchanged.
            if (state == null) {
                QAdLog.e(TAG, "setPluginState, WebSettings.PluginState not found.");
                return;
            }
            this.webView.getSettings().setPluginState(state);
            QAdLog.d(TAG, "setPluginState");
        }
    }

    @Override
    public void setSupportMultipleWindows(boolean support) {
        CustomWebView customWebView = this.webView;
        if (customWebView != null) {
            customWebView.getSettings().setSupportMultipleWindows(support);
            LogStringUtil.logQAdDebugBoolean("setSupportMultipleWindows: ", support, TAG);
        }
    }

    @Override
    public void setUserAgentString(String userAgent) {
        CustomWebView customWebView = this.webView;
        if (customWebView != null) {
            customWebView.getSettings().setUserAgentString(userAgent);
            LogStringUtil.logQAdDebugConcat("setUserAgentString: ", userAgent, TAG);
        }
    }

    @Override
    public void setWebChromeClient(Object webChromeClient) {
        CustomWebView customWebView = this.webView;
        // The Object parameter lets callers pass any client, but only X5 WebChromeClient instances
        // are applied; anything else, including an android.webkit client, is ignored without
        // logging.
        if (customWebView != null && (webChromeClient instanceof com.tencent.smtt.sdk.WebChromeClient)) {
            customWebView.setWebChromeClient((com.tencent.smtt.sdk.WebChromeClient) webChromeClient);
            QAdLog.d(TAG, "setWebChromeClient");
        }
    }

    @Override
    public void setWebViewClient(Object webViewClient) {
        CustomWebView customWebView = this.webView;
        // Same rule as for the chrome client: only X5 WebViewClient instances are installed, and
        // other objects are ignored silently.
        if (customWebView != null && (webViewClient instanceof com.tencent.smtt.sdk.WebViewClient)) {
            customWebView.setWebViewClient((com.tencent.smtt.sdk.WebViewClient) webViewClient);
            QAdLog.d(TAG, "setWebViewClient");
        }
    }
}
