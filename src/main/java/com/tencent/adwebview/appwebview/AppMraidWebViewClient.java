/*
 * Connects web view page events to an MRAID helper's handler on top of the caching and forwarding
 * of AppJsWebViewClient. Page start clears the helper's loaded flag and page finish sets it, each
 * before the handler is told. Errors and URL-loading decisions also go to the handler. When
 * dynamic JS is off, the constructor loads the h5 resource map from AdCoreConfig.
 */
package com.tencent.adwebview.appwebview;

import android.graphics.Bitmap;

import com.tencent.adcore.js.AdCoreJsBridge;
import com.tencent.adcore.mraid.AdCoreMraidWebViewHelper;
import com.tencent.adcore.service.AdCoreConfig;
import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector;
import com.tencent.smtt.sdk.WebView;

public class AppMraidWebViewClient extends AppJsWebViewClient {

    private AdCoreMraidWebViewHelper mAdCoreMraidWebViewHelper;

    public AppMraidWebViewClient(
            AdCoreJsBridge jsBridge,
            AdCoreMraidWebViewHelper helper,
            boolean useDynamicJs) {
        super(jsBridge);
        mAdCoreMraidWebViewHelper = helper;
        // With dynamic JS on, h5Resources stays null, so interceptRequest skips the cache lookup.
        if (!useDynamicJs) {
            setH5Resources(AdCoreConfig.getInstance().getH5Resources());
        }
    }
    
    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        // Runs after the superclass has informed the external client, before the helper is
        // updated.
        webView.setFocusableInTouchMode(true);
        
        if (mAdCoreMraidWebViewHelper != null) {
            // Set even when no handler is attached, so the flag follows the page state on its own.
            mAdCoreMraidWebViewHelper.loaded = true;
            if (mAdCoreMraidWebViewHelper.handler != null) {
                mAdCoreMraidWebViewHelper.handler.webViewPageFinished(mAdCoreMraidWebViewHelper.mAdWebViewWrapper);
            }
        }
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        // inject js
        JsInjector.getInstance().onPageStarted(webView);
        super.onPageStarted(webView, url, favicon);
        if (mAdCoreMraidWebViewHelper != null) {
            mAdCoreMraidWebViewHelper.loaded = false;
            if (mAdCoreMraidWebViewHelper.handler != null) {
                mAdCoreMraidWebViewHelper.handler.webViewPageStarted(mAdCoreMraidWebViewHelper.mAdWebViewWrapper);
            }
        }
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String url) {
        super.onReceivedError(webView, errorCode, description, url);
        if (mAdCoreMraidWebViewHelper != null && mAdCoreMraidWebViewHelper.handler != null) {
            mAdCoreMraidWebViewHelper.handler.webViewReceivedError(
                    mAdCoreMraidWebViewHelper.mAdWebViewWrapper, errorCode, description, url);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (mAdCoreMraidWebViewHelper != null && mAdCoreMraidWebViewHelper.handler != null) {
            return  mAdCoreMraidWebViewHelper.handler
                    .webViewShouldOverrideUrlLoading(mAdCoreMraidWebViewHelper.mAdWebViewWrapper, url);
        }
        // With no helper or handler the web view goes on to load the URL itself.
        return false;
    }
}
