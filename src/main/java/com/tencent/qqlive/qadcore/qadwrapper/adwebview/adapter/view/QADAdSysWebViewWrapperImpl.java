/*
 * Adapts the AdWebViewWrapper API onto a system-WebView subclass, QADAdWebView, which the
 * constructor creates and every later call acts on. Each method forwards to that view behind a
 * null check, so a missing view turns calls into no-ops that return false or null. Callback
 * setters wrap the wrapper's own listener and handler types in platform or QADAdWebView callbacks.
 * WebView and chrome clients arrive as Object and are applied only when they are the system client
 * types. Settings changes are read through getSettings() on every call, so nothing is cached here.
 */
package com.tencent.qqlive.qadcore.qadwrapper.adwebview.adapter.view;

import android.content.Context;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tencent.qqlive.qadcore.webview.AdWebViewWrapper;
import com.tencent.qqlive.qadutils.QAdLog;

public class QADAdSysWebViewWrapperImpl extends AdWebViewWrapper {
    private static final String TAG = "AdWebViewWrapperImpl";
    /**
     * Assigned once in a constructor and never reassigned in this class; the null checks below are
     * what keep each method callable if it were null.
     */
    private QADAdWebView webView = null;

    /**
     * Uses QADAdWebView(Context), which only calls the parent constructor: unlike the other
     * constructors it does not remove the named JavaScript interfaces or change any settings.
     */
    public QADAdSysWebViewWrapperImpl(Context context) {
        this.webView = new QADAdWebView(context);
    }

    /**
     * The boolean goes to QADAdWebView(Context, boolean), which removes the named JavaScript
     * interfaces, sets wide viewport, no-gesture media playback, compatibility mixed content and
     * geolocation, and turns on overview mode only when page is true.
     */
    public QADAdSysWebViewWrapperImpl(Context context, boolean page) {
        this.webView = new QADAdWebView(context, page);
    }

    @Override
    public boolean canGoBack() {
        if (this.webView != null) {
            return this.webView.canGoBack();
        }
        return false;
    }

    @Override
    public void clearHistory() {
        if (this.webView != null) {
            this.webView.clearHistory();
        }
    }

    @Override
    public Object copyBackForwardList() {
        if (this.webView != null) {
            return this.webView.copyBackForwardList();
        }
        return null;
    }

    @Override
    public void destroy() {
        if (this.webView != null) {
            this.webView.destroy();
        }
    }

    @Override
    public void evaluateJavascript(String script, ValueCallback<String> resultCallback, com.tencent.smtt.sdk.ValueCallback callback) {
        if (this.webView != null) {
            this.webView.evaluateJavascript(script, resultCallback);
        }
    }

    @Override
    public String getHitTestResultExtra() {
        WebView.HitTestResult hitTestResult;
        // getHitTestResult() may return null, so it is assigned inside the condition and read only
        // after that null check passes.
        if (this.webView != null && (hitTestResult = this.webView.getHitTestResult()) != null) {
            return hitTestResult.getExtra();
        }
        return null;
    }

    @Override
    public String getUrl() {
        if (this.webView != null) {
            return this.webView.getUrl();
        }
        return null;
    }

    @Override
    public String getUserAgentString() {
        if (this.webView != null) {
            return this.webView.getSettings().getUserAgentString();
        }
        return null;
    }

    @Override
    public View getWebview() {
        return this.webView;
    }

    @Override
    public void goBack() {
        if (this.webView != null) {
            this.webView.goBack();
        }
    }

    @Override
    public boolean isHitTestResultInImageOrImageAnchor() {
        WebView.HitTestResult hitTestResult;
        if (this.webView != null && (hitTestResult = this.webView.getHitTestResult()) != null) {
            // 5 and 8 are WebView.HitTestResult.IMAGE_TYPE and SRC_IMAGE_ANCHOR_TYPE; a plain link
            // or text hit returns another type and falls through to false.
            int type = hitTestResult.getType();
            switch (type) {
                case 5:
                case 8: {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        if (this.webView != null) {
            // The log line includes the whole data payload, and historyUrl is printed under the
            // label failUrl.
            QAdLog.d("AdJs.AdJsWebViewClient", "loadDataWithBaseURL --> baseUrl = " + baseUrl + " , data = " + data + " , mimeType = " + mimeType + " , encoding = " + encoding + " failUrl = " + historyUrl);
            this.webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        }
    }

    @Override
    public void loadUrl(String url) {
        if (this.webView != null) {
            this.webView.loadUrl(url);
        }
    }

    @Override
    public void onPause() {
        if (this.webView != null) {
            this.webView.onPause();
        }
    }

    @Override
    public void onResume() {
        if (this.webView != null) {
            this.webView.onResume();
        }
    }

    @Override
    public void reload() {
        if (this.webView != null) {
            this.webView.reload();
        }
    }

    @Override
    public void removeAllViews() {
        if (this.webView != null) {
            this.webView.removeAllViews();
        }
    }

    @Override
    public void setAcceptThirdPartyCookies(boolean accept) {
        if (this.webView != null) {
            // CookieManager is a process-wide singleton, but the third-party cookie policy is set
            // for this one WebView instance.
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptThirdPartyCookies(this.webView, accept);
        }
    }

    @Override
    public void setBuiltInZoomControls(boolean enabled) {
        // This is the only setter that also checks getSettings() for null before using it.
        if (this.webView != null && this.webView.getSettings() != null) {
            this.webView.getSettings().setBuiltInZoomControls(enabled);
        }
    }

    @Override
    public void setDatabaseEnabled(boolean enabled) {
        if (this.webView != null) {
            this.webView.getSettings().setDatabaseEnabled(enabled);
        }
    }

    @Override
    public void setDatabasePath(String path) {
        if (this.webView != null) {
            this.webView.getSettings().setDatabasePath(path);
        }
    }

    @Override
    public void setDomStorageEnabled(boolean enabled) {
        if (this.webView != null) {
            this.webView.getSettings().setDomStorageEnabled(enabled);
        }
    }

    @Override
    public void setDownloadListener(final AdWebViewWrapper.AdDownloadListener listener) {
        if (this.webView != null) {
            // Each call installs a fresh adapter that replaces any earlier listener; with a null
            // listener the adapter is still installed and drops every download event.
            this.webView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                    if (listener != null) {
                        listener.onDownloadStart(url, userAgent, contentDisposition, mimeType, contentLength);
                    }
                }
            });
        }
    }

    @Override
    public void setJavaScriptEnabled(boolean enabled) {
        if (this.webView != null) {
            this.webView.getSettings().setJavaScriptEnabled(enabled);
        }
    }

    @Override
    public void setMediaPlaybackRequiresUserGesture(boolean enabled) {
        if (this.webView != null) {
            this.webView.getSettings().setMediaPlaybackRequiresUserGesture(enabled);
        }
    }

    @Override
    public void setOverScrollHandler(final AdWebViewWrapper.AdOverScrollHandler handler) {
        if (this.webView != null) {
            // Same adapter pattern: QADAdWebView invokes this handler after its own
            // super.overScrollBy, and a null handler means events are silently dropped.
            this.webView.setOverScrollHandler(new QADAdWebView.OverScrollHandler() {
                @Override
                public void overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
                    if (handler != null) {
                        handler.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
                    }
                }
            });
        }
    }

    @Override
    public void setPluginState(AdWebViewWrapper.AdPluginState state) {
        if (this.webView != null) {
            // Maps the wrapper enum onto WebSettings.PluginState one to one; any other value,
            // including null, is logged and the current setting is left unchanged.
            if (state == AdWebViewWrapper.AdPluginState.OFF) {
                this.webView.getSettings().setPluginState(WebSettings.PluginState.OFF);
            } else if (state == AdWebViewWrapper.AdPluginState.ON) {
                this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
            } else if (state == AdWebViewWrapper.AdPluginState.ON_DEMAND) {
                this.webView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
            } else {
                QAdLog.e(TAG, "setPluginState, WebSettings.PluginState not found.");
            }
        }
    }

    @Override
    public void setSupportMultipleWindows(boolean enabled) {
        if (this.webView != null) {
            this.webView.getSettings().setSupportMultipleWindows(enabled);
        }
    }

    @Override
    public void setUserAgentString(String userAgent) {
        if (this.webView != null) {
            this.webView.getSettings().setUserAgentString(userAgent);
        }
    }

    @Override
    public void setWebChromeClient(Object client) {
        // Clients of any other type, and null, are ignored without error.
        if (this.webView != null && (client instanceof WebChromeClient)) {
            this.webView.setWebChromeClient((WebChromeClient) client);
        }
    }

    @Override
    public void setWebViewClient(Object client) {
        // As with the chrome client, only a system WebViewClient is installed; anything else
        // leaves the current client in place.
        if (this.webView != null && (client instanceof WebViewClient)) {
            this.webView.setWebViewClient((WebViewClient) client);
        }
    }
}
