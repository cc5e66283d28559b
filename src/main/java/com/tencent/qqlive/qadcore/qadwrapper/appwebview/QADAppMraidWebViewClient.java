/*
 * Forwards MRAID page events from the X5 web view to an AdCoreMraidWebViewHelper, on top of the
 * JS-bridge handling of the parent client. Each callback except URL overriding lets the parent run
 * first. Page start and finish also set the helper's loaded flag. When the helper has a handler,
 * events go to it together with the helper's own mAdWebViewWrapper rather than the raw WebView.
 * The helper may be null, in which case the client acts like its parent and lets every URL load
 * normally.
 */
package com.tencent.qqlive.qadcore.qadwrapper.appwebview;

import android.graphics.Bitmap;

import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector;
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qadcore.js.AdCoreJsBridge;
import com.tencent.qqlive.qadcore.mraid.AdCoreMraidWebViewHelper;
import com.tencent.smtt.sdk.WebView;

public class QADAppMraidWebViewClient extends QADAppJsWebViewClient {
    private AdCoreMraidWebViewHelper mAdCoreMraidWebViewHelper;

    /**
     * H5 resources are taken from the shared rich-media config only when they are not disabled and
     * that config exists; otherwise setH5Resources is never called here.
     */
    public QADAppMraidWebViewClient(AdCoreJsBridge adCoreJsBridge, AdCoreMraidWebViewHelper adCoreMraidWebViewHelper, boolean shouldDisableH5Resources) {
        super(adCoreJsBridge);
        this.mAdCoreMraidWebViewHelper = adCoreMraidWebViewHelper;
        if (!shouldDisableH5Resources && QAdCommonConfigManager.shareInstance().getRichMediaConfig() != null) {
            setH5Resources(QAdCommonConfigManager.shareInstance().getRichMediaConfig().h5Resource);
        }
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        webView.setFocusableInTouchMode(true);
        AdCoreMraidWebViewHelper adCoreMraidWebViewHelper = this.mAdCoreMraidWebViewHelper;
        if (adCoreMraidWebViewHelper != null) {
            // loaded stays true only from a finish until the next start, because onPageStarted
            // sets it back to false.
            adCoreMraidWebViewHelper.loaded = true;
            if (adCoreMraidWebViewHelper.handler != null) {
                this.mAdCoreMraidWebViewHelper.handler.webViewPageFinished(this.mAdCoreMraidWebViewHelper.mAdWebViewWrapper);
            }
        }
    }

    @Override
    public void onPageStarted(WebView view, String path, Bitmap bitmap) {
        // The JS injector sees the new page before the parent client runs its own start handling.
        JsInjector.getInstance().onPageStarted(view);
        super.onPageStarted(view, path, bitmap);
        AdCoreMraidWebViewHelper adCoreMraidWebViewHelper = this.mAdCoreMraidWebViewHelper;
        if (adCoreMraidWebViewHelper != null) {
            adCoreMraidWebViewHelper.loaded = false;
            if (adCoreMraidWebViewHelper.handler != null) {
                this.mAdCoreMraidWebViewHelper.handler.webViewPageStarted(this.mAdCoreMraidWebViewHelper.mAdWebViewWrapper);
            }
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        AdCoreMraidWebViewHelper adCoreMraidWebViewHelper = this.mAdCoreMraidWebViewHelper;
        if (adCoreMraidWebViewHelper != null && adCoreMraidWebViewHelper.handler != null) {
            this.mAdCoreMraidWebViewHelper.handler.webViewReceivedError(this.mAdCoreMraidWebViewHelper.mAdWebViewWrapper, errorCode, description, failingUrl);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        AdCoreMraidWebViewHelper adCoreMraidWebViewHelper = this.mAdCoreMraidWebViewHelper;
        // With no helper or no handler the result is false, so the web view loads the URL itself;
        // the parent's version of this method is never consulted.
        if (adCoreMraidWebViewHelper == null || adCoreMraidWebViewHelper.handler == null) {
            return false;
        }
        return this.mAdCoreMraidWebViewHelper.handler.webViewShouldOverrideUrlLoading(this.mAdCoreMraidWebViewHelper.mAdWebViewWrapper, url);
    }
}
