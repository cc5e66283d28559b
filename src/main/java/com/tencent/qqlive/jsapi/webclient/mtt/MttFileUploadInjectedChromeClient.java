/*
 * Adds file upload to the X5 injected chrome client by forwarding page file-chooser requests to a
 * FileUploadHandler, which setUploadHandler can replace at any time. Each chooser entry point
 * checks the handler for null and does nothing when it is absent. The Uri[] request goes to
 * showX5FileChooser, while the single-Uri overloads all go to openFileChooser with an accept type,
 * which is null when none is given.
 */
package com.tencent.qqlive.jsapi.webclient.mtt;

import android.app.Activity;
import android.net.Uri;

import com.tencent.qqlive.jsapi.acitvity.FileUploadHandler;
import com.tencent.qqlive.jsapi.api.JsApiInterface;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class MttFileUploadInjectedChromeClient extends MttInjectedChromeClient {

    protected Activity activity;

    protected FileUploadHandler uploadHandler;

    public MttFileUploadInjectedChromeClient(Activity activity, String interfaceName, JsApiInterface jsApiInterface, FileUploadHandler uploadHandler) {
        super(activity, interfaceName, jsApiInterface);
        this.activity = activity;
        this.uploadHandler = uploadHandler;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        if(null != uploadHandler){
            uploadHandler.showX5FileChooser(filePathCallback, fileChooserParams);
        }
        // True is returned even when there is no handler, so the WebView treats the request as
        // handled by this client.
        return true;
    }

    public void openFileChooser(ValueCallback<Uri> uploadFile){
        if(null != uploadHandler){
            uploadHandler.openFileChooser(uploadFile,null);
        }
    }

    public void setUploadHandler(FileUploadHandler uploadHandler){
        this.uploadHandler = uploadHandler;
    }

    public  void  openFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {
        if(null != uploadHandler){
            uploadHandler.openFileChooser(uploadFile, acceptType);
        }
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture){
        if(null != uploadHandler){
            uploadHandler.openFileChooser(uploadFile,acceptType);
        }
    }

}
