/*
 * Adapts the AdWebViewWrapper contract onto an AppWebView built on the com.tencent.smtt WebView
 * classes. Construction throws unless a CustomWebView class can be loaded. After that, each call
 * is forwarded to the one AppWebView field behind a null check, and most calls are logged through
 * SLog or LogStringUtil. Callbacks from the ad layer (download and over-scroll) are wrapped in
 * anonymous adapters that forward only when the supplied listener is non-null. Clients passed as
 * Object are applied only when they are instances of the smtt WebChromeClient or WebViewClient
 * types.
 */
package com.tencent.adwebview.appwebview;

import android.content.Context;
import android.view.View;

import app.util.LogStringUtil;

import com.tencent.adcore.utility.SLog;
import com.tencent.adcore.webview.AdWebViewWrapper;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class AppWebViewWrapperImpl extends AdWebViewWrapper {
    private static final String TAG = AppWebViewWrapperImpl.class.getSimpleName();
    /**
     * Assigned only in the constructor, so every method below works on that one view for the
     * wrapper's lifetime.
     */
    private AppWebView webView;

    public AppWebViewWrapperImpl(Context context) {
        this(context, false);
    }

    public AppWebViewWrapperImpl(Context context, boolean isPrivacy) {
        // The class probe runs before any view is created, so a failed probe leaves no half-built
        // wrapper and the caller must handle the UnsupportedOperationException.
        if (!isSupportX5()) {
            throw new UnsupportedOperationException("can't find class: com.tencent.qqlive.module.jsapi.webview.CustomWebView");
        }

        webView = new AppWebView(context, 1);
    }

    @Override
    public boolean canGoBack() {
        if (webView != null) {
            return webView.canGoBack();
        }
        return false;
    }

    @Override
    public void clearHistory() {
        if (webView != null) {
            webView.clearHistory();
            SLog.d(TAG, "clearHistory");
        }
    }

    @Override
    public void destroy() {
        if (webView != null) {
            webView.destroy();
            SLog.d(TAG, "destroy");
        }
    }

    @Override
    public String getHitTestResultExtra() {
        if (webView != null) {
            // The hit-test result describes the element last touched; with no view or no result,
            // the method falls through to null.
            WebView.HitTestResult hitTestResult = webView.getHitTestResult();
            if (hitTestResult != null) {
                return hitTestResult.getExtra();
            }
        }
        return null;
    }

    @Override
    public String getUrl() {
        if (webView != null) {
            return webView.getUrl();
        }
        return null;
    }

    @Override
    public String getUserAgentString() {
        if (webView != null) {
            return webView.getSettings().getUserAgentString();
        }
        return null;
    }

    /**
     * Returns the AppWebView itself, which is the View the caller places in its layout.
     */
    @Override
    public View getWebview() {
        return webView;
    }

    @Override
    public void goBack() {
        if (webView != null) {

            webView.goBack();
            SLog.d(TAG, "goBack");
        }
    }

    @Override
    public boolean isHitTestResultInImageOrImageAnchor() {
        if (webView != null) {
            WebView.HitTestResult hitTestResult = webView.getHitTestResult();
            if (hitTestResult != null) {
                int type = hitTestResult.getType();
                // True only for a plain image or an image wrapped in a link; every other hit type,
                // such as a text anchor, yields false.
                return type == WebView.HitTestResult.IMAGE_TYPE || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE;
            }
        }
        return false;
    }

    /**
     * Class.forName also initializes the class. Catching Throwable rather than
     * ClassNotFoundException makes linkage or initializer errors count as "not supported" instead
     * of escaping the constructor.
     */
    public boolean isSupportX5() {
        try {
            Class.forName("com.tencent.qqlive.module.jsapi.webview.CustomWebView");
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        if (webView != null) {
            webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
            LogStringUtil.logSlogConcat("loadDataWithBaseURL: ", baseUrl, TAG);
        }
    }

    @Override
    public void loadUrl(String url) {
        if (webView != null) {
            webView.loadUrl(url);
            LogStringUtil.logSlogConcat("loadUrl: ", url, TAG);
        }
    }

    @Override
    public void onPause() {
        if (webView != null) {
            webView.onPause();
            SLog.d(TAG, "onPause");
        }
    }

    @Override
    public void onResume() {
        if (webView != null) {
            webView.onResume();
            SLog.d(TAG, "onResume");
        }
    }

    @Override
    public void reload() {
        if (webView != null) {
            webView.reload();
            SLog.d(TAG, "reload");
        }
    }

    @Override
    public void removeAllViews() {
        if (webView != null) {
            webView.removeAllViews();
            SLog.d(TAG, "removeAllViews");
        }
    }

    @Override
    public void
    setAcceptThirdPartyCookies(boolean isSetData) {
        if (webView != null) {
            // The cookie policy targets the inner view returned by getWebView, and is applied only
            // when that view is an smtt WebView; otherwise the call has no effect.
            View view = webView.getWebView();
            if (view instanceof WebView) {
                CookieManager.getInstance().setAcceptThirdPartyCookies((WebView) view, isSetData);
            }
        }
    }

    @Override
    public void setBuiltInZoomControls(boolean mode) {
        // This setter also skips silently when the settings object is null.
        if (webView != null && webView.getSettings() != null) {
            webView.getSettings().setBuiltInZoomControls(mode);
        }
    }

    @Override
    public void setDatabaseEnabled(boolean isDatabaseEnabled) {
        if (webView != null) {
            webView.getSettings().setDatabaseEnabled(isDatabaseEnabled);
            LogStringUtil.logDebugBoolean("setDatabaseEnabled: ", isDatabaseEnabled, TAG);
        }
    }

    @Override
    public void setDatabasePath(String databasePath) {
        if (webView != null) {
            webView.getSettings().setDatabasePath(databasePath);
            LogStringUtil.logSlogConcat("setDatabasePath: ", databasePath, TAG);
        }
    }

    @Override
    public void setDomStorageEnabled(boolean isDomStorageEnabled) {
        if (webView != null) {
            webView.getSettings().setDomStorageEnabled(isDomStorageEnabled);
            LogStringUtil.logDebugBoolean("setDomStorageEnabled: ", isDomStorageEnabled, TAG);
        }
    }

    @Override
    public void setDownloadListener(final AdDownloadListener adDownloadListener) {
        if (webView != null) {
            // The adapter captures the listener at call time. Passing null still installs an
            // adapter, which then ignores every download start.
            webView.setDownLoadListener(new DownloadListener() {

                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                    if (adDownloadListener != null) {
                        adDownloadListener.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
                    }
                }
            });
        }
    }

    @Override
    public void setJavaScriptEnabled(boolean isJavaScriptEnabled) {
        if (webView != null) {
            webView.getSettings().setJavaScriptEnabled(isJavaScriptEnabled);
            LogStringUtil.logDebugBoolean("setJavaScriptEnabled: ", isJavaScriptEnabled, TAG);
        }
    }

    @Override
    public void setMediaPlaybackRequiresUserGesture(boolean mediaPlaybackRequiresUserGesture) {
        if (webView != null) {
            webView.getSettings().setMediaPlaybackRequiresUserGesture(mediaPlaybackRequiresUserGesture);
            LogStringUtil.logDebugBoolean("setMediaPlaybackRequiresUserGesture: ", mediaPlaybackRequiresUserGesture, TAG);
        }
    }

    @Override
    public void setOverScrollHandler(final AdOverScrollHandler handler) {
        if (webView != null) {
            // As with downloads, a null handler installs an adapter that drops every over-scroll
            // event instead of removing the previous handler.
            webView.setOverScrollHandler(new AppWebView.OverScrollHandler() {

                @Override
                public void overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY,
                                         boolean isTouchEvent) {
                    if (handler != null) {
                        handler.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
                    }
                }
            });
        }
    }

    @Override
    public void setPluginState(AdPluginState pluginState) {

        if (webView != null) {
            WebSettings.PluginState state;
            // Maps the three ad-layer states one to one onto smtt states. Any other value,
            // including null, logs an error and returns without touching the settings.
            if (pluginState == AdPluginState.OFF) {
                state = WebSettings.PluginState.OFF;
            } else if (pluginState == AdPluginState.ON) {
                state = WebSettings.PluginState.ON;
            } else if (pluginState == AdPluginState.ON_DEMAND) {
                state = WebSettings.PluginState.ON_DEMAND;
            } else {
                SLog.e(TAG, "setPluginState, WebSettings.PluginState not found.");
                return;
            }
            webView.getSettings().setPluginState(state);
            SLog.d(TAG, "setPluginState");

        }

    }

    @Override
    public void setSupportMultipleWindows(boolean isSupportMultipleWindows) {
        if (webView != null) {
            webView.getSettings().setSupportMultipleWindows(isSupportMultipleWindows);
            LogStringUtil.logDebugBoolean("setSupportMultipleWindows: ", isSupportMultipleWindows, TAG);
        }
    }

    @Override
    public void setUserAgentString(String userAgent) {

        if (webView != null) {
            webView.getSettings().setUserAgentString(userAgent);
            LogStringUtil.logSlogConcat("setUserAgentString: ", userAgent, TAG);
        }
    }

    @Override
    public void setWebChromeClient(Object client) {
        // instanceof is false for null, so passing null leaves the current client in place rather
        // than clearing it.
        if (webView != null && client instanceof WebChromeClient) {
            webView.setWebChromeClient((WebChromeClient) client);
            SLog.d(TAG, "setWebChromeClient");
        }
    }

    @Override
    public void setWebViewClient(Object client) {
        if (webView != null && client instanceof WebViewClient) {
            webView.setWebViewClient((WebViewClient) client);
            SLog.d(TAG, "setWebViewClient");
        }
    }
}
