/*
 * WebViewClient for X5WebViewHolder's view: on each page start it notifies the JsInjector
 * singleton, then runs the default handling.
 */
package com.tencent.qimei.webview;

import android.graphics.Bitmap;

import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class X5WebViewClient extends WebViewClient {
   public X5WebViewClient(X5WebViewHolder holder) {
   }

   @Override
   public void onPageStarted(WebView view, String url, Bitmap favicon) {
      JsInjector.getInstance().onPageStarted(view);
      super.onPageStarted(view, url, favicon);
   }
}
