/*
 * Counterpart of SysWebViewHolder for the X5 WebView type. initX5WebView creates the view,
 * configures its settings, exposes jsBridge as JSInterface, installs X5WebViewClient and loads the
 * URL from UrlProvider. Unlike the platform variant, it neither destroys an earlier view nor
 * catches construction failures.
 */
package com.tencent.qimei.webview;

import android.annotation.SuppressLint;
import android.content.Context;

import com.tencent.qimei.config.UrlProvider;
import com.tencent.qqlive.module.videoreport.inject.webview.dtwebview.DtX5WebView;
import com.tencent.smtt.sdk.WebView;

public class X5WebViewHolder {
   public Context context;
   public WebView webView;
   public final JsBridge2 jsBridge;

   public X5WebViewHolder(Context context) {
      this.context = context;
      this.webView = null;
      this.jsBridge = new JsBridge2("x5");
   }

   public final void destroyWebView() {
      if (this.webView != null) {
         this.webView.destroy();
         this.webView = null;
      }

   }

   @SuppressLint({"SetJavaScriptEnabled"})
   public final void initX5WebView() {
      this.webView = new DtX5WebView(this.context);
      // When no X5 extension is returned, the bridge type set in the constructor, x5, is replaced
      // with x5_sys.
      if (this.webView.getX5WebViewExtension() == null) {
         this.jsBridge.setType("x5_sys");
      }

      this.webView.removeJavascriptInterface("searchBoxJavaBridge_");
      this.webView.removeJavascriptInterface("accessibility");
      this.webView.removeJavascriptInterface("accessibilityTraversal");
      com.tencent.smtt.sdk.WebSettings webSettings = this.webView.getSettings();
      webSettings.setSavePassword(false);
      webSettings.setAllowFileAccess(true);
      webSettings.setAllowFileAccessFromFileURLs(false);
      webSettings.setAllowUniversalAccessFromFileURLs(false);
      webSettings.setJavaScriptEnabled(true);
      // -1 is the value of WebSettings.LOAD_DEFAULT, the cache mode the platform holder sets by
      // name.
      webSettings.setCacheMode(-1);
      this.webView.addJavascriptInterface(this.jsBridge, "JSInterface");
      this.webView.setWebViewClient(new X5WebViewClient(this));
      this.webView.loadUrl(UrlProvider.getUrl(this.context));
   }
}
