/*
 * Builds and configures the web view wrapper that shows MRAID ad content and installs a web view
 * client built around the JS bridge. The client is chosen by whether the wrapper is X5, and this
 * helper passes itself to that client. create must run before loadFragment, because loadFragment
 * uses the wrapper that create stores. The handler and loaded fields are public, for other classes
 * to set and read.
 */
package com.tencent.qqlive.qadcore.mraid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import com.tencent.qqlive.qadcore.js.AdCoreJsBridge;
import com.tencent.qqlive.qadcore.qadwrapper.adwebview.adapter.client.QADMraidWebViewClient;
import com.tencent.qqlive.qadcore.qadwrapper.appwebview.QADAppMraidWebViewClient;
import com.tencent.qqlive.qadcore.view.AdCoreWebViewHelper;
import com.tencent.qqlive.qadcore.webview.AdWebViewWrapper;
import com.tencent.qqlive.qadutils.QAdLog;

public class AdCoreMraidWebViewHelper {

    private static final String TAG = "AdCoreMraidWebViewHelper";
    /**
     * Page-event callback target; it stays null until an owner assigns it.
     */
    public Handler handler = null;
    public boolean loaded = false;
    public AdWebViewWrapper mAdWebViewWrapper;

    /**
     * Each callback receives the wrapper, so one handler can serve several views and tell them
     * apart.
     */
    public interface Handler {
        void webViewPageFinished(AdWebViewWrapper adWebViewWrapper);

        void webViewPageStarted(AdWebViewWrapper adWebViewWrapper);

        void webViewReceivedError(AdWebViewWrapper adWebViewWrapper, int errorCode, String description, String failingUrl);

        boolean webViewShouldOverrideUrlLoading(AdWebViewWrapper adWebViewWrapper, String url);
    }

    /**
     * Returns null when the bridge is missing or the client constructor throws; create then passes
     * that null to setWebViewClient.
     */
    private Object createAdCoreMraidWebViewClient(AdCoreJsBridge adCoreJsBridge, boolean isMraid) {
        if (adCoreJsBridge == null) {
            return null;
        }
        try {
            return new QADMraidWebViewClient(adCoreJsBridge, this, isMraid);
        } catch (Throwable e) {
            QAdLog.e(TAG, "createAdCoreMraidWebViewClient error." + e);
            return null;
        }
    }

    /**
     * Same null rules as the non-X5 factory, but builds the client used for X5 wrappers.
     */
    private Object createAppMraidWebViewClient(AdCoreJsBridge adCoreJsBridge, boolean isMraid) {
        if (adCoreJsBridge == null) {
            return null;
        }
        try {
            return new QADAppMraidWebViewClient(adCoreJsBridge, this, isMraid);
        } catch (Throwable e) {
            QAdLog.e(TAG, "AppMraidWebViewClient error." + e);
            return null;
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    public AdWebViewWrapper create(Context context, boolean isMraid, AdCoreJsBridge adCoreJsBridge, int priorChoice) {
        // The wrapper is stored on the helper before any checks, so loadFragment can use it even
        // when the configuration below is skipped.
        this.mAdWebViewWrapper = AdWebViewWrapper.create(context, false, priorChoice);
        if (this.mAdWebViewWrapper == null) {
            QAdLog.e(TAG, "create, mAdWebViewWrapper == null.");
            // When wrapper creation fails, the caller gets null and the helper keeps a null
            // wrapper.
            return this.mAdWebViewWrapper;
        }
        View webview = this.mAdWebViewWrapper.getWebview();
        if (webview == null) {
            QAdLog.e(TAG, "create, innerWebView == null.");
            // Without an inner view the wrapper is returned with no client or settings applied.
            return this.mAdWebViewWrapper;
        }
        AdCoreWebViewHelper.setJsWebChromeClient(this.mAdWebViewWrapper, adCoreJsBridge, null);
        webview.setScrollContainer(false);
        webview.setVerticalScrollBarEnabled(false);
        webview.setHorizontalScrollBarEnabled(false);
        // A colour of 0 is fully transparent, so the page background shows through.
        webview.setBackgroundColor(0);
        this.mAdWebViewWrapper.setSupportMultipleWindows(true);
        this.mAdWebViewWrapper.setPluginState(AdWebViewWrapper.AdPluginState.ON);
        // Lets ad media start playing without a user tap.
        this.mAdWebViewWrapper.setMediaPlaybackRequiresUserGesture(false);
        // X5 wrappers get the app client and all other wrappers the core client; either can be
        // null under the factories' rules.
        this.mAdWebViewWrapper.setWebViewClient(this.mAdWebViewWrapper.isX5() ? createAppMraidWebViewClient(adCoreJsBridge, isMraid) : createAdCoreMraidWebViewClient(adCoreJsBridge, isMraid));
        return this.mAdWebViewWrapper;
    }

    /**
     * Loads the HTML with its base URL. This does nothing until create has produced a wrapper.
     */
    public void loadFragment(String baseUrl, String html) {
        if (this.mAdWebViewWrapper != null) {
            this.mAdWebViewWrapper.loadDataWithBaseURL(baseUrl, html, "text/html", "UTF-8", null);
        }
    }
}
