/*
 * Page-lifecycle callbacks for the platform WebView built by SysWebViewHolder. Each page start
 * notifies the JsInjector singleton and then runs the default handling. Each page finish asks the
 * holder to run the fingerprint script.
 */
package com.tencent.qimei.webview;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tencent.qimei.report.ErrorReporter;
import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector;

public class SysWebViewClient extends WebViewClient {
   public final SysWebViewHolder holder;

   public SysWebViewClient(SysWebViewHolder holder) {
      this.holder = holder;
   }

   @Override
   public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);

      // Fingerprint evaluation waits until the page has finished loading. Any Exception it throws
      // is reported and swallowed, so it never propagates out of the WebView callback.
      try {
         this.holder.fetchFingerprint(view);
      } catch (Exception se) {
         ErrorReporter.report(se);
      }

   }

   @Override
   public void onPageStarted(WebView view, String url, Bitmap favicon) {
      JsInjector.getInstance().onPageStarted(view);
      super.onPageStarted(view, url, favicon);
   }
}
