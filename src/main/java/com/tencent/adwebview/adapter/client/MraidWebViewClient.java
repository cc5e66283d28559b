/*
 * Connects WebView load events to an MRAID helper. Each callback first runs the base client's
 * handling, then updates the helper's loaded flag and forwards the event, together with the
 * helper's wrapper, to the helper's handler. With a null helper or handler the callbacks do only
 * the base handling, and shouldOverrideUrlLoading returns false so WebView loads the URL itself.
 * Outside preview mode the client is also given the H5 resources from the global configuration.
 */
package com.tencent.adwebview.adapter.client;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.tencent.adcore.js.AdCoreJsBridge;
import com.tencent.adcore.js.AdCoreJsWebViewClient;
import com.tencent.adcore.mraid.AdCoreMraidWebViewHelper;
import com.tencent.adcore.service.AdCoreConfig;
import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector;

public class MraidWebViewClient extends AdCoreJsWebViewClient {

    private AdCoreMraidWebViewHelper mAdCoreMraidWebViewHelper;

    public MraidWebViewClient(AdCoreJsBridge adCoreJsBridge, AdCoreMraidWebViewHelper webViewHelper,boolean isPreview) {
        super(adCoreJsBridge);
        mAdCoreMraidWebViewHelper = webViewHelper;
        if (!isPreview) {
            setH5Resources(AdCoreConfig.getInstance().getH5Resources());
        }
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        // The view becomes focusable in touch mode once each page finishes, before the handler is
        // told.
        webView.setFocusableInTouchMode(true);
        if (mAdCoreMraidWebViewHelper != null) {
            // loaded stays true from a finish until the next start, when onPageStarted sets it
            // back to false.
            mAdCoreMraidWebViewHelper.loaded = true;
            if (mAdCoreMraidWebViewHelper.handler != null) {
                mAdCoreMraidWebViewHelper.handler.webViewPageFinished(mAdCoreMraidWebViewHelper.mAdWebViewWrapper);
            }
        }
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        // JsInjector is notified before the base client's onPageStarted runs.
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
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        if (mAdCoreMraidWebViewHelper != null) {
            if (mAdCoreMraidWebViewHelper.handler != null) {
                mAdCoreMraidWebViewHelper.handler.webViewReceivedError(mAdCoreMraidWebViewHelper.mAdWebViewWrapper, errorCode, description, failingUrl);
            }
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (mAdCoreMraidWebViewHelper != null) {
            if (mAdCoreMraidWebViewHelper.handler != null) {
                // The handler decides whether the URL is consumed, and its answer is returned
                // unchanged.
                return mAdCoreMraidWebViewHelper.handler.webViewShouldOverrideUrlLoading(mAdCoreMraidWebViewHelper.mAdWebViewWrapper, url);
            }
        }
        return false;
    }

}
