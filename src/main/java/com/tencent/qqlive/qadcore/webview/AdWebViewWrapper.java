/*
 * Wraps an in-app browser over two engines, an X5 WebView and the Android system WebView, so page
 * code calls one set of methods. create picks the engine from an explicit choice, or else from the
 * loading-view config. It then builds the matching implementation and records the engine in a
 * static flag. Calls whose types differ between engines take Object or paired parameters, and
 * callers cast results such as the back-forward list to the engine's own type.
 */
package com.tencent.qqlive.qadcore.webview;

import android.content.Context;
import android.view.View;
import android.webkit.ValueCallback;

import app.util.LogStringUtil;

import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qadcore.qadwrapper.adwebview.adapter.view.QADAdSysWebViewWrapperImpl;
import com.tencent.qqlive.qadcore.qadwrapper.appwebview.QADAppWebViewWrapperImpl;
import com.tencent.qqlive.qadutils.QAdLog;

public abstract class AdWebViewWrapper {
    private static final String TAG = "AdWebViewWrapper";

    //默认不指定，逻辑不变
    public static final int PRIOR_CHOICE_NONE = 0;
    //指定使用X5WebView
    public static final int PRIOR_CHOICE_X5 = 1;
    //指定使用系统SysWebView
    public static final int PRIOR_CHOICE_SYS = 2;

    /**
     * 最终创建的webview是否为x5内核
     */
    private static boolean isX5WebViewInUse = false;

    public static AdWebViewWrapper create(Context context, boolean isAdaptScroll) {
        // PRIOR_CHOICE_NONE lets the config decide the engine.
        return create(context, isAdaptScroll, PRIOR_CHOICE_NONE);
    }

    /**
     * 是否使用x5内核
     */
    public boolean isX5() {
        // Reads a static flag, so it reports the engine of the most recent successful create in
        // the process, not necessarily the engine of this instance.
        return isX5WebViewInUse;
    }

    public static AdWebViewWrapper create(Context context, boolean isAdaptScroll, int priorChoice) {
        AdWebViewWrapper adWebViewWrapper = null;
        //是否使用x5，未指定时从配置获取
        boolean isConfigX5;
        // Any priorChoice other than SYS or X5, unknown numbers included, falls through to the
        // config value.
        if (priorChoice == PRIOR_CHOICE_SYS) {
            isConfigX5 = false;
        } else if (priorChoice == PRIOR_CHOICE_X5) {
            isConfigX5 = true;
        } else {
            isConfigX5 = QAdCommonConfigManager.shareInstance().getLoadingViewConfig().useX5;
        }
        QAdLog.d(TAG, "create, isConfigX5: " + isConfigX5 + ", priorChoice: " + priorChoice);
        if (isConfigX5) {
            // Catching Throwable also covers errors raised while the engine classes load. On
            // failure the method returns null and leaves the static flag as it was.
            try {
                adWebViewWrapper = new QADAppWebViewWrapperImpl(context, isAdaptScroll);
                isX5WebViewInUse = true;
            } catch (Throwable e) {
                LogStringUtil.logThrowableError(e, LogStringUtil.newBuilderWithString("create forName x5 error."), TAG);
            }
        } else {
            try {
                adWebViewWrapper = new QADAdSysWebViewWrapperImpl(context, isAdaptScroll);
                isX5WebViewInUse = false;
            } catch (Throwable e) {
                LogStringUtil.logThrowableError(e, LogStringUtil.newBuilderWithString("create forName sys error."), TAG);
            }
        }
        QAdLog.d(TAG, "create, adWebViewWrapper: " + adWebViewWrapper + ", isX5WebViewInUse: " + isX5WebViewInUse);
        // Can be null when construction failed, so callers must check the result before use.
        return adWebViewWrapper;
    }

    public abstract void destroy();

    public abstract void onPause();

    public abstract void onResume();

    /**
     * Typed Object because the client class differs between engines.
     */
    public abstract void setWebViewClient(Object adWebViewClient);

    public abstract void setWebChromeClient(Object adWebChromeClient);

    public abstract void setOverScrollHandler(AdOverScrollHandler adOverScrollHandler);

    public abstract void setJavaScriptEnabled(boolean enable);

    public abstract void setDomStorageEnabled(boolean enable);

    public abstract void setDatabasePath(String databasePath);

    public abstract void setDatabaseEnabled(boolean enable);

    public abstract void setDownloadListener(final AdDownloadListener adDownloadListener);

    public abstract void setUserAgentString(String userAgentString);

    public abstract void setBuiltInZoomControls(boolean enable);

    public abstract void setSupportMultipleWindows(boolean enableMultiWindow);

    public abstract void setMediaPlaybackRequiresUserGesture(boolean userGesture);

    public abstract void setAcceptThirdPartyCookies(boolean accept);

    public abstract void setPluginState(AdPluginState adPluginState);

    /**
     * Returned as View, so callers need not know which engine's WebView class is behind it.
     */
    public abstract View getWebview();

    public abstract void loadUrl(String url);

    public abstract void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl);

    /**
     * Carries a callback of each engine's ValueCallback type, so the caller's code does not depend
     * on the engine in use.
     */
    public abstract void evaluateJavascript(String script, ValueCallback<String> resultCallback, com.tencent.smtt.sdk.ValueCallback adWebViewValueCallback);

    public abstract String getUserAgentString();

    public abstract String getUrl();

    public abstract void goBack();

    public abstract void reload();

    public abstract boolean canGoBack();

    public abstract void clearHistory();

    public abstract void removeAllViews();

    /**
     * Returned as Object. Callers such as the red-envelope page test it against both
     * WebBackForwardList types.
     */
    public abstract Object copyBackForwardList();

    public abstract String getHitTestResultExtra();

    public abstract boolean isHitTestResultInImageOrImageAnchor();

    public interface AdOverScrollHandler {
        /**
         * The parameters follow the order of View.overScrollBy.
         */
        void overScrollBy(
                int deltaX, int deltaY,
                int currentX, int currentY,
                int scrollRangeX, int scrollRangeY,
                int scrollExtentX, int scrollExtentY,
                boolean isTouchEvent);
    }

    /**
     * Engine-neutral plugin state that callers pass to setPluginState.
     */
    public enum AdPluginState {
        ON,
        ON_DEMAND,
        OFF
    }

    /**
     * Engine-neutral form of a download start, with the same arguments as the platform
     * DownloadListener.
     */
    public interface AdDownloadListener {
        void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);
    }
}
