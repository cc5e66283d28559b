/*
 * Extends OldVersionJsApi with page-callable methods that act on the host activity by posting
 * messages to a UI Handler. The package id and handler come from the constructors or the setters.
 * The two-argument constructor leaves both null, and until a handler is set, goBack and setLoading
 * answer the page with an app error.
 */
package com.tencent.qqlive.jsapi.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;

import shared.lib.web.view.WebViewManager;

import org.json.JSONObject;

public class WebappJsApi extends OldVersionJsApi{

  protected String mPackageId;
  public static final int ACTIVITY_MESSAGE_SETLOADING=10001;
  public static final int ACTIVITY_MESSAGE_GOBACK=10002;
  protected Handler uiHandler;
  
  public WebappJsApi(Activity activity,Handler uiHandler,WebViewManager webView,String packageId) {
    super(activity, webView);
    this.mPackageId=packageId;
    this.uiHandler=uiHandler;
  }
  public WebappJsApi(Activity activity,WebViewManager webView) {
    super(activity, webView);
  }
  
  public WebappJsApi(Activity activity,Handler uiHandler,WebView webView,String packageId) {
    super(activity, webView);
    this.mPackageId=packageId;
    this.uiHandler=uiHandler;
  }


  public void setPackageId(String packageId){
    this.mPackageId=packageId;
  }
  
  public void setUiHandler(Handler uiHandler){
    this.uiHandler=uiHandler;
  }
  
  @Override
  @JsApiMethod
  public void goBack(JsCallback callback){
    if(uiHandler==null){
      callbackAppErro(callback);
    }else{
      // Success goes back to the page as soon as the message is queued, before the activity has
      // handled it.
      uiHandler.sendEmptyMessage(ACTIVITY_MESSAGE_GOBACK);
      callbackSuccessToH5(callback);
    }
  }
  
  @JsApiMethod
  public void setLoading(JSONObject params, JsCallback callback){
    if(uiHandler==null){
      callbackAppErro(callback);
      return;
    }else{
      // A missing "visible" key is a parameter error. A value that is neither a boolean nor
      // "true"/"false" text reads as false, and {"visible":true} sends arg1 = 1.
      if(params==null||!params.has("visible")){
        callbackParamError(callback);
        return;
      }
      boolean visible=params.optBoolean("visible",false);
      Message message= uiHandler.obtainMessage(ACTIVITY_MESSAGE_SETLOADING);
      message.arg1= visible?1:0;
      uiHandler.sendMessage(message);
      callbackSuccessToH5(callback);
    }
  }

}
