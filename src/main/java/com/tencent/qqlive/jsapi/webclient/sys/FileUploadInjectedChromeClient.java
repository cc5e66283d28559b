/*
 * Adds file upload to the system-WebView injected chrome client by forwarding each chooser request
 * to a FileUploadHandler, which can be replaced through setUploadHandler. When the handler is
 * null, every entry point does nothing. onShowFileChooser passes a Uri[] callback to
 * showFileChooser. The openFileChooser overloads pass a single-Uri callback and an accept type,
 * which is null when none is given.
 */
package com.tencent.qqlive.jsapi.webclient.sys;

import android.app.Activity;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.tencent.qqlive.jsapi.acitvity.FileUploadHandler;
import com.tencent.qqlive.jsapi.api.JsApiInterface;

public class FileUploadInjectedChromeClient extends InjectedChromeClient {

    protected FileUploadHandler uploadHandler;

    public FileUploadInjectedChromeClient(Activity activity, String interfaceName, JsApiInterface jsApiInterface, FileUploadHandler uploadHandler) {
        super(activity, interfaceName, jsApiInterface);
        this.uploadHandler = uploadHandler;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        if(null != uploadHandler){
            uploadHandler.showFileChooser(filePathCallback, fileChooserParams);
        }
        // True is returned even with no handler, so the WebView treats the request as handled
        // here.
        return true;
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        if(null != uploadHandler){
            uploadHandler.openFileChooser(uploadMsg,null);
        }
    }

    public void setUploadHandler(FileUploadHandler uploadHandler){
        this.uploadHandler = uploadHandler;
    }

    // acceptType to filter file type
    public  void  openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType )
    {
        if(null != uploadHandler){
            uploadHandler.openFileChooser(uploadMsg,acceptType);
        }
    }

    /**
     * The capture argument is not passed on; only acceptType reaches the handler.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        if(null != uploadHandler){
            uploadHandler.openFileChooser(uploadMsg,acceptType);
        }
    }

}
