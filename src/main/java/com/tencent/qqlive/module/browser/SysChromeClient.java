/*
 * Extends the injected Chrome client so that page alerts, file pickers and load progress can be
 * handled outside the WebView. Alerts go first to an optional WebChromeClientCallback, and every
 * file-chooser entry point goes to an optional UploadHandler. Both collaborators are set through
 * setters after construction, and each hook checks for null before using them. Progress is
 * reported to the JsInjector singleton before the parent class sees it.
 */
package com.tencent.qqlive.module.browser;

import android.content.Context;
import android.net.Uri;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.RequiresApi;

import com.tencent.qqlive.h5.UploadHandler;
import com.tencent.qqlive.module.kid.jsapi.api.BaseJsApi;
import com.tencent.qqlive.module.kid.jsapi.webclient.sys.InjectedChromeClient;
import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector;

public class SysChromeClient extends InjectedChromeClient {

    protected UploadHandler mUploadHandler;
    private WebChromeClientCallback mWebChromeClientCallback;

    public SysChromeClient(Context context, String packageName, BaseJsApi baseJsApi) {
        super(context, packageName, baseJsApi);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // If the callback returns true, it has handled the alert itself. cancel() then reports the
        // dialog as dismissed so the page's script can continue, and returning true stops the
        // default dialog from showing.
        if (mWebChromeClientCallback != null && mWebChromeClientCallback.onSysJsAlert(view, url, message, result)) {
            result.cancel();
            return true;
        }

        return super.onJsAlert(view, url, message, result);
    }

    @RequiresApi(api = 21)
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // With no UploadHandler set, this still returns true and the callback is never invoked.
        if (mUploadHandler != null) {
            mUploadHandler.onShowFileChooser(filePathCallback, fileChooserParams);
        }
        return true;
    }

    /**
     * All three openFileChooser overloads call openPicChooser. This one passes a null accept type,
     * and the three-argument form drops captureType.
     */
    public void openFileChooser(ValueCallback<Uri> valueCallback) {
        if (mUploadHandler != null) {
            mUploadHandler.openPicChooser(valueCallback, null);
        }
    }

    public void setUploadHandler(UploadHandler uploadHandler) {
        this.mUploadHandler = uploadHandler;
    }

    public void setWebChromeClientCallback(WebChromeClientCallback webChromeClientCallback) {
        this.mWebChromeClientCallback = webChromeClientCallback;
    }


    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
        if (mUploadHandler != null) {
            mUploadHandler.openPicChooser(valueCallback, acceptType);
        }
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String captureType) {
        if (mUploadHandler != null) {
            mUploadHandler.openPicChooser(valueCallback, acceptType);
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // The injector is notified before the parent so that its progress hook runs first.
        JsInjector.getInstance().onProgressChanged(view, newProgress);
        super.onProgressChanged(view, newProgress);
    }
}
