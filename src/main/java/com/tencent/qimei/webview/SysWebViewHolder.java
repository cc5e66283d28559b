/*
 * Owns one platform WebView that loads a URL from UrlProvider and reads a fingerprint from it.
 * initWebView replaces any earlier view, configures its settings and exposes jsBridge to page
 * script as JSInterface. It then installs SysWebViewClient and starts loading. When loading
 * finishes, that client calls fetchFingerprint, whose result goes to a FingerprintCallback bound
 * to this holder. destroyWebView releases the view and clears the field.
 */
package com.tencent.qimei.webview;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.tencent.qimei.config.UrlProvider;
import com.tencent.qimei.report.ErrorReporter;
import com.tencent.qqlive.module.videoreport.inject.webview.dtwebview.DtWebView;

public class SysWebViewHolder {
   public Context context;
   public WebView webView;
   public final JsBridge2 jsBridge;

   public SysWebViewHolder(Context context) {
      this.context = context;
      this.webView = null;
      this.jsBridge = new JsBridge2("sys");
   }

   /**
    * Evaluates Fingerprint().getNative() in the loaded page; the result arrives later,
    * asynchronously, in FingerprintCallback.
    */
   public final void fetchFingerprint(WebView webView) {
      webView.evaluateJavascript("javascript:new Fingerprint().getNative()", new FingerprintCallback(this));
   }

   public static void initWebView(SysWebViewHolder holder) {
      // An earlier view is destroyed first, so only one is held. If construction then fails, the
      // field stays null and setup stops.
      if (holder.webView != null) {
         holder.destroyWebView();
      }

      try {
         holder.webView = new DtWebView(holder.context);
      } catch (RuntimeException re) {
         ErrorReporter.report(re);
         return;
      }

      holder.webView.removeJavascriptInterface("searchBoxJavaBridge_");
      holder.webView.removeJavascriptInterface("accessibility");
      holder.webView.removeJavascriptInterface("accessibilityTraversal");
      WebSettings webSettings = holder.webView.getSettings();
      webSettings.setSavePassword(false);
      webSettings.setAllowFileAccess(false);
      webSettings.setAllowFileAccessFromFileURLs(false);
      webSettings.setAllowUniversalAccessFromFileURLs(false);
      webSettings.setJavaScriptEnabled(true);
      webSettings.setAllowFileAccess(true);
      webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
      holder.webView.addJavascriptInterface(holder.jsBridge, "JSInterface");
      holder.webView.setWebViewClient(new SysWebViewClient(holder));
      holder.webView.loadUrl(UrlProvider.getUrl(holder.context));
   }

   public final void destroyWebView() {
      if (this.webView != null) {
         this.webView.destroy();
         this.webView = null;
      }
   }
}
