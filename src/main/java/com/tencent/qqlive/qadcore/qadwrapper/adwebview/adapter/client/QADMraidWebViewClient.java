/*
 * Forwards WebView lifecycle callbacks for a rich-media ad view to the handler held by an
 * AdCoreMraidWebViewHelper, after the JS-bridge superclass has handled each one. The helper's
 * loaded flag is false from page start until finish and true afterwards. Each forwarded callback
 * passes the helper's WebView wrapper rather than the raw WebView. For non-MRAID content, the
 * constructor installs H5 resources from the rich-media config when that config exists.
 */
package com.tencent.qqlive.qadcore.qadwrapper.adwebview.adapter.client;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector;
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qadcore.js.AdCoreJsBridge;
import com.tencent.qqlive.qadcore.mraid.AdCoreMraidWebViewHelper;

public class QADMraidWebViewClient extends  QADAdCoreJsWebViewClient{
    private AdCoreMraidWebViewHelper mAdCoreMraidWebViewHelper;

    public QADMraidWebViewClient(AdCoreJsBridge adJsBridge, AdCoreMraidWebViewHelper helper, boolean isMraid) {
        super(adJsBridge);
        mAdCoreMraidWebViewHelper = helper;
        // Both the config manager and its rich-media config are checked for null, and without them
        // no H5 resources are set.
        if (!isMraid && QAdCommonConfigManager.shareInstance() !=null
                && QAdCommonConfigManager.shareInstance().getRichMediaConfig() != null) {
            setH5Resources(QAdCommonConfigManager.shareInstance().getRichMediaConfig().h5Resource);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        // Once the page has loaded, the view is made focusable from touch.
        view.setFocusableInTouchMode(true);

        if (mAdCoreMraidWebViewHelper != null) {
            mAdCoreMraidWebViewHelper.loaded = true;
            if (mAdCoreMraidWebViewHelper.handler != null) {
                mAdCoreMraidWebViewHelper.handler.webViewPageFinished(mAdCoreMraidWebViewHelper.mAdWebViewWrapper);
            }
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        JsInjector.getInstance().onPageStarted(view);
        super.onPageStarted(view, url, favicon);
        if (mAdCoreMraidWebViewHelper != null) {
            mAdCoreMraidWebViewHelper.loaded = false;
            if (mAdCoreMraidWebViewHelper.handler != null) {
                mAdCoreMraidWebViewHelper.handler.webViewPageStarted(mAdCoreMraidWebViewHelper.mAdWebViewWrapper);
            }
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (mAdCoreMraidWebViewHelper != null && mAdCoreMraidWebViewHelper.handler != null) {
            mAdCoreMraidWebViewHelper.handler.webViewReceivedError(
                    mAdCoreMraidWebViewHelper.mAdWebViewWrapper, errorCode, description,
                    failingUrl);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // URL routing is left entirely to the handler. With no helper or no handler, returning
        // false lets the WebView load the URL itself.
        if (mAdCoreMraidWebViewHelper != null && mAdCoreMraidWebViewHelper.handler != null) {
            return mAdCoreMraidWebViewHelper.handler.webViewShouldOverrideUrlLoading(
                    mAdCoreMraidWebViewHelper.mAdWebViewWrapper, url);
        }
        return false;
    }
}
