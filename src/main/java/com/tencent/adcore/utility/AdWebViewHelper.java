/*
 * Runs JavaScript in an ad web view by loading a "javascript:" URL on the main thread, and tells
 * whether a URL uses that scheme.
 */
package com.tencent.adcore.utility;

import android.os.Handler;
import android.os.Looper;

import com.tencent.adcore.webview.AdWebViewWrapper;

public class AdWebViewHelper {
   private static final String JAVASCRIPT_PREFIX = "javascript:";
   private static final String TAG = "AdWebViewHelper";

   /**
    * A null wrapper is ignored. Otherwise the load is posted to the main looper so callers on any
    * thread can use it, and errors in the load are logged rather than thrown.
    */
   public static void injectJavaScript(AdWebViewWrapper webViewWrapper, String script) {
      SLog.d("AdWebViewHelper", "injectJavaScript, webViewWrapper: " + webViewWrapper);
      if(webViewWrapper != null) {
         String url = "javascript:" + script;
         Handler handler = new Handler(Looper.getMainLooper());
         handler.post(new Runnable() {
            @Override
            public void run() {
               try {
                  webViewWrapper.loadUrl(url);
                  SLog.i("AdWebViewHelper", "injectScript:" + url);
               } catch (Throwable e) {
                  SLog.i("AdWebViewHelper", "injectScript with error:" + e);
               }

            }
         });
      }

   }

   /**
    * The URL must be non-null and longer than the prefix, so "javascript:" alone is false. The
    * first eleven characters after trimming are compared case-insensitively, so "JavaScript:run()"
    * gives true.
    */
   public static boolean isJavascipt(String url) {
      boolean isScript;
      if(url.length() > "javascript:".length() && url.trim().substring(0, "javascript:".length()).toLowerCase().equals("javascript:")) {
         isScript = true;
      } else {
         isScript = false;
      }

      return isScript;
   }
}
