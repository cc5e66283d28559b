/*
 * Builds share metadata for an ad web page and injects a share-collection script when the page
 * finishes loading. getShareInfo starts from the page URL, its host and the given title, then lets
 * non-empty fields from the bridge's share JSON override them. processShareInfoOnPageFinished runs
 * only while no share info exists yet. It hands the bridge's script to AdWebViewHelper and
 * notifies a listener once the bridge reports a ready page and a share type.
 */
package com.tencent.adcore.utility;

import android.text.TextUtils;
import android.util.Base64;

import com.tencent.qqlive.qadcore.data.AdShareInfo;
import com.tencent.adcore.js.AdCoreJsBridge;
import com.tencent.adcore.service.AdCoreConfig;
import com.tencent.adcore.webview.AdWebViewWrapper;

import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class AdShareInfoHelper
{
  private static final String TAG = "AdShareInfoHelper";
  
  /**
   * Returns null only when bridge is null. Otherwise the result always has non-null fields, with
   * "" for anything unknown.
   */
  public static AdShareInfo getShareInfo(AdCoreJsBridge bridge, String title, AdWebViewWrapper webViewWrapper)
  {
    AdShareInfo shareInfo = null;
    if (bridge != null)
    {
      String shareData = bridge.getShareData();
      String imageUrl = "";
      if (title == null) {
        title = "";
      }
      String url;
      String description;
      if ((webViewWrapper != null) && (!TextUtils.isEmpty(webViewWrapper.getUrl())))
      {
        url = webViewWrapper.getUrl();
        try
        {
          // The description defaults to the host of the current page URL.
          description = new URL(url).getHost();
        }
        catch (Exception e)
        {
          SLog.e("AdShareInfoHelper", e);
          description = "";
        }
      }
      else
      {
        url = "";
        description = "";
      }
      // Each JSON field replaces its default only if present and non-empty. If parsing stops
      // partway, overrides applied before the error are kept.
      if (!TextUtils.isEmpty(shareData))
      {
        try
        {
          JSONObject shareJson = new JSONObject(shareData);
          if ((shareJson.has("img_url")) && (!TextUtils.isEmpty(shareJson.getString("img_url")))) {
            imageUrl = shareJson.getString("img_url");
          }
          if ((shareJson.has("title")) && (!TextUtils.isEmpty(shareJson.getString("title")))) {
            title = shareJson.getString("title");
          }
          if ((shareJson.has("desc")) && (!TextUtils.isEmpty(shareJson.getString("desc")))) {
            description = shareJson.getString("desc");
          }
          if ((shareJson.has("link")) && (!TextUtils.isEmpty(shareJson.getString("link")))) {
            url = shareJson.getString("link");
          }
        }
        catch (JSONException e)
        {
          SLog.e("AdShareInfoHelper", e);
        }
      }
      shareInfo = new AdShareInfo(imageUrl, title, description, url);
    }
    return shareInfo;
  }
  
  /**
   * Does nothing if share info already exists, auto-share is disabled or there is no bridge. The
   * listener is checked even when building the script failed.
   */
  public static void processShareInfoOnPageFinished(AdShareInfo shareInfo, AdCoreJsBridge bridge, AdWebViewWrapper webViewWrapper, AdShareInfoListener listener)
  {
    if ((shareInfo == null) && (AdCoreConfig.getInstance().isEnableAutoshare()) && (bridge != null))
    {
      SLog.d("AdShareInfoHelper", "onPageFinished, inject shareInfo.");
      String injectShareScript = bridge.getInjectShareScript();
      String script = null;
      try
      {
        // The script is Base64-encoded with flag 2 (no line wrap) so it fits in one single-quoted
        // JavaScript literal. window.atob decodes it in the page, and the result is appended as a
        // script element.
        script = "var script = document.createElement('script'); script.setAttribute('type','text/javascript'); script.innerHTML = window.atob('" + Base64.encodeToString(injectShareScript.getBytes("UTF-8"), 2) + "'); document.body.appendChild(script);";
      }
      catch (Exception e)
      {
        SLog.e("AdShareInfoHelper", e);
      }
      if (script != null) {
        AdWebViewHelper.injectJavaScript(webViewWrapper, script);
      }
      if ((bridge.isPageReady()) && (bridge.getShareType() > -1) && (listener != null)) {
        listener.onUpdateUI();
      }
    }
  }
  
  public static abstract interface AdShareInfoListener
  {
    public abstract void onUpdateUI();
  }
}
