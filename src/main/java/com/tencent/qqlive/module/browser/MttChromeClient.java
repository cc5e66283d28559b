/*
 * Chrome client for the X5 web view. It lets an optional callback take over JavaScript alerts,
 * hands file picking to an optional upload handler, and reports page progress to the script
 * injector before the parent handles it. Both the callback and the handler are set after
 * construction. While they are unset, alerts fall back to the parent and file requests are not
 * forwarded.
 */
package com.tencent.qqlive.module.browser;

import android.content.Context;
import android.net.Uri;

import com.tencent.qqlive.h5.UploadHandler;
import com.tencent.qqlive.module.kid.jsapi.api.BaseJsApi;
import com.tencent.qqlive.module.kid.jsapi.webclient.mtt.MttInjectedChromeClient;
import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;

public class MttChromeClient extends MttInjectedChromeClient {
    protected UploadHandler mUploadHandler;
    private WebChromeClientCallback mWebChromeClientCallback;

    public MttChromeClient(Context context, String jsInjectedAssetsDir,BaseJsApi jsApi) {
        super(context, jsInjectedAssetsDir,jsApi);
    }


    /**
     * 支持webview中调用alert等js函数，回调处理后取消默认弹框
     */
    @Override
    public boolean onJsAlert(com.tencent.smtt.sdk.WebView webView, String url, String message, JsResult result) {
        // When the callback reports it handled the alert, the result is cancelled so the page's
        // alert call returns without the default dialog.
        if(mWebChromeClientCallback != null && mWebChromeClientCallback.onMttJsAlert(webView, url, message, result)) {
            result.cancel();
            return true;
        }
        return super.onJsAlert(webView, url, message, result);
    }

    @Override
    public boolean onShowFileChooser(com.tencent.smtt.sdk.WebView webView,
                                     ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        if (mUploadHandler != null) {
            mUploadHandler.onShowFileChooser(filePathCallback,fileChooserParams);
        }
        // Returns true whether or not a handler is set, which tells the web view the app owns the
        // callback.
        return true;
    }

    /**
     * Older single-argument picker entry; it passes null as the accept type.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        if (mUploadHandler != null) {
            mUploadHandler.openPicChooser(uploadMsg,null);
        }
    }

    public void setUploadHandler(UploadHandler uploadHandler) {
        mUploadHandler = uploadHandler;
    }

    public void setWebChromeClientCallback(WebChromeClientCallback callback) {
        mWebChromeClientCallback = callback;
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        if (mUploadHandler != null) {
            mUploadHandler.openPicChooser(uploadMsg,acceptType);
        }
    }

    /**
     * The capture argument is not passed on; only the accept type reaches the handler.
     */
    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType,
                                String capture) {
        if (mUploadHandler != null) {
            mUploadHandler.openPicChooser(uploadMsg,acceptType);
        }
    }

    @Override
    public void onProgressChanged(com.tencent.smtt.sdk.WebView view, int newProgress) {
        // The injector sees the new progress before the parent client does.
        JsInjector.getInstance().onProgressChanged(view, newProgress);
        super.onProgressChanged(view, newProgress);
    }
}
