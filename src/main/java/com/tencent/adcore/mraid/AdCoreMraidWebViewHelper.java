/*
 * Makes the web view for an MRAID creative and configures it. That means a transparent background
 * without scroll bars, multiple windows, plugins on and media that plays without a user gesture.
 * It also sets the bridge's chrome client and a web view client loaded by class name, which
 * receives this helper. The owner must set handler before create so the client has somewhere to
 * report page start, finish, errors and url overrides. create stores the wrapper, and loadFragment
 * uses it afterwards.
 */
package com.tencent.adcore.mraid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import com.tencent.adcore.js.AdCoreJsBridge;
import com.tencent.adcore.utility.SLog;
import com.tencent.adcore.view.AdCoreWebViewHelper;
import com.tencent.adcore.webview.AdWebViewWrapper;

/**
 * Builds and sets up the web view that hosts an MRAID creative, and tells its Handler how the
 * page loads. The web view clients (adwebview's MraidWebViewClient, or AppMraidWebViewClient on
 * X5) are made by class name, as AdCoreWebViewHelper does.
 */
public class AdCoreMraidWebViewHelper {
    private static final String TAG = "AdCoreMraidWebViewHelper";

    /**
     * Set by the owner before create; the web view client reaches the Handler through this helper.
     */
    public Handler handler = null;
    public boolean loaded = false;
    public AdWebViewWrapper mAdWebViewWrapper;

    public interface Handler {
        void webViewPageFinished(AdWebViewWrapper adWebViewWrapper);

        void webViewPageStarted(AdWebViewWrapper adWebViewWrapper);

        void webViewReceivedError(AdWebViewWrapper adWebViewWrapper, int errorCode, String description, String failingUrl);

        boolean webViewShouldOverrideUrlLoading(AdWebViewWrapper adWebViewWrapper, String url);
    }

    /**
     * The client class is looked up by name and must have a constructor taking (AdCoreJsBridge,
     * AdCoreMraidWebViewHelper, boolean). A missing class or constructor, or any other Throwable,
     * is logged and gives null, as does a null bridge.
     */
    private Object createWebViewClient(String className, AdCoreJsBridge jsBridge, boolean useDynamicJs) {
        if (jsBridge == null) {
            return null;
        }
        try {
            return Class.forName(className)
                    .getConstructor(AdCoreJsBridge.class, AdCoreMraidWebViewHelper.class, boolean.class)
                    .newInstance(jsBridge, this, useDynamicJs);
        } catch (Throwable e) {
            SLog.e(TAG, "create " + className + " error.", e);
            return null;
        }
    }

    /** The web view wrapper, or null when none can be made. */
    @SuppressLint("SetJavaScriptEnabled")
    public AdWebViewWrapper create(Context context, boolean useDynamicJs, AdCoreJsBridge jsBridge, int priorChoice) {
        mAdWebViewWrapper = AdWebViewWrapper.create(context, false, priorChoice);
        // The wrapper is returned even when it has no web view, so callers must check getWebview
        // themselves, as AdCoreMraidAdView does.
        if (mAdWebViewWrapper == null || mAdWebViewWrapper.getWebview() == null) {
            SLog.e(TAG, "create, no web view.");
            return mAdWebViewWrapper;
        }
        View webView = mAdWebViewWrapper.getWebview();
        AdCoreWebViewHelper.setJsWebChromeClient(mAdWebViewWrapper, jsBridge, null);
        webView.setScrollContainer(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        // Color 0 is fully transparent ARGB, so the host view shows through where the creative
        // draws nothing.
        webView.setBackgroundColor(0);
        mAdWebViewWrapper.setSupportMultipleWindows(true);
        mAdWebViewWrapper.setPluginState(AdWebViewWrapper.AdPluginState.ON);
        mAdWebViewWrapper.setMediaPlaybackRequiresUserGesture(false);
        // The X5 kind of web view gets the app client; any other kind gets the adapter's
        // MraidWebViewClient. If it cannot be made, null is set as the client.
        mAdWebViewWrapper.setWebViewClient(createWebViewClient(mAdWebViewWrapper.isX5()
                ? "com.tencent.adwebview.appwebview.AppMraidWebViewClient"
                : "com.tencent.adwebview.adapter.client.MraidWebViewClient", jsBridge, useDynamicJs));
        return mAdWebViewWrapper;
    }

    /** Loads the creative's html with baseUrl; does nothing before create. */
    public void loadFragment(String baseUrl, String html) {
        if (mAdWebViewWrapper != null) {
            // The html is loaded as UTF-8 text/html against baseUrl, so relative links in the
            // creative resolve against it; no history url is given.
            mAdWebViewWrapper.loadDataWithBaseURL(baseUrl, html, "text/html", "UTF-8", null);
        }
    }
}
