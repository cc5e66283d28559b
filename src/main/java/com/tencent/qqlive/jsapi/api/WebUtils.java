/*
 * Helpers that let native code drive web pages and set up their environment. They build
 * javascript: URLs that call page functions or fire events through the TenvideoJSBridge object,
 * read asset text, check URL hosts, and copy the logged-in user's cookies into both the system
 * WebView cookie store and the X5 (com.tencent.smtt.sdk) store. Each cookie sync first empties its
 * store, then replants every name=value pair from LoginManager on the domains in
 * PLANT_COOKIE_URLS. All members are static, and no state is kept beyond constants.
 */
package com.tencent.qqlive.jsapi.api;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.base.log.LogHelper;
import com.tencent.qqlivekid.login.LoginManager;

import shared.lib.web.view.WebViewManager;
import shared.lib.base.util.AppUtils;
import com.tencent.qqlivekid.utils.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;

import org.apache.http.util.EncodingUtils;

public class WebUtils
{

  public static final String TAG = "WebUtils";
  public static final String JSAPI_ROOT_NAME = "TenvideoJSBridge";
  /**
   * Every $eventName is replaced by the event name and $element by the target expression. The
   * script uses document.createEvent and dispatchEvent where supported, and falls back to
   * createEventObject and fireEvent otherwise.
   */
  public static final String JS_PULISH_EVENT_TEMPLATE = "var event;if (document.createEvent) {event = document.createEvent(\"HTMLEvents\");event.initEvent(\"$eventName\", true, true);} else {event = document.createEventObject();event.eventType = \"$eventName\";}event.eventName = \"$eventName\";if (document.createEvent) {$element.dispatchEvent(event);} else {$element.fireEvent(event.eventType, event);}";
  public static final String JS_EVENT_READY = "onTenvideoJSBridgeReady";
  public static final String JSAPI_JS_EVENT_HANDLER = "_handleMessageFromQQLive";
  public static final String JSAPI_OLDVERSION_ROOT_NAME = "Android";
  public static final String JSAPI_UNICOM_ROOT_NAME = "Unicom";
  
  /**
   * Domains that each login cookie is planted on, with and without the leading dot, in both cookie
   * stores.
   */
  private static final String[] PLANT_COOKIE_URLS = {".qq.com", "qq.com", ".imqq.cn", "imqq.cn"};


  /**
   * The call is wrapped in try/catch, so a missing or throwing page function fails quietly inside
   * the page.
   */
  public static void callJSFunction(WebView webView, String methodName)
  {
    webView.loadUrl("javascript:try{" + methodName + "();}catch(e){}");
  }

  public static void callJSFunction(WebViewManager webView, String methodName) {
	    webView.loadUrl("javascript:try{" + methodName + "();}catch(e){}");
  }
  
  public static void callJSFunction(WebView webView, String methodName, String data)
  {
    // The data goes through StringUtils.encode and sits inside single quotes, so the page function
    // gets one string argument.
    webView.loadUrl("javascript:try{" + methodName + "('" + StringUtils.encode(data) + "');}catch(e){}");
  }
  
  public static void callJSFunction(WebViewManager webView, String methodName, String data)
  {
    webView.loadUrl("javascript:try{" + methodName + "('" + StringUtils.encode(data) + "');}catch(e){}");
  }
  
  public static void clearCookie(Context context) {
      // Both the system and the X5 stores are emptied, and each store's CookieSyncManager is
      // created before its cookies are removed.
      CookieSyncManager.createInstance(context.getApplicationContext());
      CookieManager.getInstance().removeAllCookie();
      com.tencent.smtt.sdk.CookieSyncManager.createInstance(context);
      com.tencent.smtt.sdk.CookieManager.getInstance().removeAllCookie();
  }

  /**
   * 在API 17上通过反射关闭辅助功能
   */
  public static void disableAccessibility(Context context) {
      // Runs only on API level 17 with a non-null context. If accessibility is already off it
      // returns at once; otherwise it calls the hidden setState(0) by reflection, and any failure
      // is only printed.
      if (Build.VERSION.SDK_INT == 17 && context != null) {
          try {
              AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
              if (!accessibilityManager.isEnabled()) {
                  return;
              }
              Method setState = accessibilityManager.getClass().getDeclaredMethod("setState", int.class);
              setState.setAccessible(true);
              setState.invoke(accessibilityManager, 0);
          } catch (Exception e) {
              e.printStackTrace();
          }
      }
  }
  
  public static String getFromAssets(Context context, String fileName) {
      InputStream is = null;
      String result;

      try {
          is = context.getResources().getAssets().open(fileName);
          // The buffer is sized from available() and filled by one read. Any exception, such as a
          // missing asset, yields an empty string rather than null, and the stream is closed in
          // finally either way.
          int lenght = is.available();
          byte[] buffer = new byte[lenght];
          is.read(buffer);
          result = EncodingUtils.getString(buffer, "UTF-8");
          return result;
      } catch (Exception e) {
          e.printStackTrace();
          result = "";
          return result;
      } finally {
          if (is != null) {
              try {
                  is.close();
              } catch (IOException e) {
                  e.printStackTrace();
              }
          }
      }
  }

  /**
   * 判断地址是否被信任
   * 
   * @param url
   *          要判断的地址
   * @return true 信任 false 不信任
   */
  public static boolean isTrustedUrl(String url) {
      Uri uri = Uri.parse(url);
      String host = uri.getHost();
      if (host != null) {
          if (host.endsWith(".qq.com")) {
              return true;
          }
      }
      return false;
  }

	public static String getShareStringType(int type) {
		return "";
	}

  /**
   * 发布h5事件
   * @param view
   * @param event
   */
	public static void publishEventToH5(WebView view, String event) {
		if (view!=null) {
			// The event is inserted unquoted as a JavaScript expression, so callers pass JSON
			// text: {"a":1} gives javascript:TenvideoJSBridge._handleMessageFromQQLive({"a":1}).
			// Errors from loadUrl are logged, not rethrown.
			String trigger = "javascript:" + JSAPI_ROOT_NAME + "." + JSAPI_JS_EVENT_HANDLER + "(" + event + ")";
			LogHelper.info(TAG, trigger);
			try {
				view.loadUrl(trigger);
			} catch (Exception e) {
				LogHelper.error(TAG, e);
			}
		}
	}
	
	public static void publishEventToH5(WebViewManager view, String event) {
		if (view!=null) {
			String trigger = "javascript:" + JSAPI_ROOT_NAME + "." + JSAPI_JS_EVENT_HANDLER + "(" + event + ")";
			LogHelper.info(TAG, trigger);
			try {
				view.loadUrl(trigger);
			} catch (Exception e) {
				LogHelper.error(TAG, e);
			}
		}
	}
  
  public static void publishDocumentEventToH5(WebView webView,String eventName){
	  if(webView != null)
		  webView.loadUrl("javascript:"+ JS_PULISH_EVENT_TEMPLATE.replace("$eventName", eventName).replace("$element", "document"));
  }
  
  public static void synCookies(Context context) {
      if (context == null) {
          return;
      }
      // Both stores are refreshed on each call. The overloads differ only in which store, if any,
      // also enables third-party cookies for the passed view.
      synSysWebCookies(context, null);
      synMttWebCookies(context, null);
  }
  
  public static void synCookies(Context context,WebView webView) {
      if (context == null) {
          return;
      }
      synSysWebCookies(context, webView);
      synMttWebCookies(context, null);
  }

  public static void synCookies(Context context,com.tencent.smtt.sdk.WebView webView) {
    synSysWebCookies(context, null);
    synMttWebCookies(context, webView);
}
   
  /**
   * 同步Cookie
   * @param context
   * @param webView
   */
  public static void synSysWebCookies(Context context,WebView webView) {
      LogHelper.debug(TAG, "-->synSysWebCookies()");
      try {
          // Order matters here: the sync manager is created before getInstance, the store is
          // emptied before the login cookies are planted, and sync() runs last to flush them.
          CookieSyncManager.createInstance(context);
          CookieManager cookieManager = CookieManager.getInstance();
          cookieManager.setAcceptCookie(true);
          if (webView != null) {
              if (AppUtils.isThirdPartyCookieAllowed()) {
                  cookieManager.setAcceptThirdPartyCookies(webView, true);
              }
          }
          cookieManager.removeAllCookie();
          // The string is split on ';' and each piece is kept untrimmed if it is not blank and
          // contains '='. For example, "uin=o1; skey=ab" gives two pieces and eight setCookie
          // calls. Any exception, including one from LoginManager, is logged and ends the sync.
          String cookie = LoginManager.getInstance().getCookies(BaseActivity.getLoginMode(context), BaseActivity.getVIPMode(context));
          if (!TextUtils.isEmpty(cookie)) {
              String[] split = cookie.split(";");
              for (String c : split) {
                  if (!TextUtils.isEmpty(c.trim()) && c.contains("=")) {
                      for (String url : PLANT_COOKIE_URLS) {
                          cookieManager.setCookie(url, c);
                    }
                  }
              }
          }
          CookieSyncManager.getInstance().sync();
      } catch (Exception e) {
          LogHelper.error(TAG, e);
      }
  }  

  /**
   * 同步腾讯x5内核Cookie
   * @param context
   * @param webView
   */
  public static void synMttWebCookies(Context context, com.tencent.smtt.sdk.WebView webView) {
      LogHelper.debug(TAG, "-->synMttWebCookies()");
      try {
          com.tencent.smtt.sdk.CookieSyncManager.createInstance(context);
          com.tencent.smtt.sdk.CookieManager cookieManager = com.tencent.smtt.sdk.CookieManager.getInstance();
          cookieManager.setAcceptCookie(true);
          if (webView != null) {
              try {
                  // This failure is caught on its own, so the login cookies are still planted.
                  cookieManager.setAcceptThirdPartyCookies(webView, true);
              } catch (Exception e) {
                  e.printStackTrace();
              }
          }
          cookieManager.removeAllCookie();
          String cookie = LoginManager.getInstance().getCookies(BaseActivity.getLoginMode(context), BaseActivity.getVIPMode(context));
          if (!TextUtils.isEmpty(cookie)) {
              String[] split = cookie.split(";");
              for (String c : split) {
                  if (!TextUtils.isEmpty(c.trim()) && c.contains("=")) {
                      for (String url : PLANT_COOKIE_URLS) {
                          cookieManager.setCookie(url, c);
                    }
                  }
              }
          }
          com.tencent.smtt.sdk.CookieSyncManager.getInstance().sync();
      } catch (Exception e) {
          LogHelper.error(TAG, e);
      }
  }  
  

}
