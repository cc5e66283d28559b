/*
 * Builds share data for an ad landing page and, once the page has finished loading, injects a
 * share script into it. getShareInfo starts from the given title, the web view's URL and that
 * URL's host, then lets any non-empty field in the bridge's share JSON override each of them.
 * processShareInfoOnPageFinished acts only while no share info exists and the config flag is on.
 * It wraps the bridge's script in a Base64 script-tag loader, passes it to
 * AdWebViewHelper.injectJavaScript, and may then ask the listener to refresh the UI.
 */
package com.tencent.qqlive.qadcore.utility;

import android.text.TextUtils;
import android.util.Base64;

import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qadcore.data.AdShareInfo;
import com.tencent.qqlive.qadcore.js.AdCoreJsBridge;
import com.tencent.qqlive.qadcore.webview.AdWebViewWrapper;
import com.tencent.qqlive.qadutils.QAdLog;

import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class AdShareInfoHelper
{

	private static final String TAG = "AdShareInfoHelper";

	/**
	 * Returns null only when jsBridge is null; otherwise every field is non-null and defaults to
	 * an empty string, so a page titled "Sale" with no share JSON gives an empty image, title
	 * "Sale", the host as description and the page URL as link.
	 */
	public static AdShareInfo getShareInfo(AdCoreJsBridge jsBridge, String title, AdWebViewWrapper webView)
	{
		String imgUrl = "";
		AdShareInfo info = null;

		if (jsBridge != null)
		{

			String shareMessage = jsBridge.getShareData();
			String shareTitle = title != null ? title : "";
			String shareDesc = "";
			String shareUrl = "";

			if (webView != null && !TextUtils.isEmpty(webView.getUrl()))
			{
				String originUrl = webView.getUrl();
				shareUrl = originUrl;
				try
				{
					URL netUrl = new URL(originUrl);
					// A malformed URL is logged and leaves the description empty, while shareUrl
					// keeps the raw URL.
					shareDesc = netUrl.getHost();
				} catch (Exception e)
				{
					QAdLog.e(TAG, e);
				}
			}

			if (!TextUtils.isEmpty(shareMessage))
			{
				try
				{
					// Invalid JSON is logged and keeps the defaults; a key that is missing or
					// empty never overwrites its default.
					JSONObject jsonObject = new JSONObject(shareMessage);
					if (jsonObject.has("img_url") && !TextUtils.isEmpty(jsonObject.getString("img_url")))
					{
						imgUrl = jsonObject.getString("img_url");
					}
					if (jsonObject.has("title") && !TextUtils.isEmpty(jsonObject.getString("title")))
					{
						shareTitle = jsonObject.getString("title");
					}
					if (jsonObject.has("desc") && !TextUtils.isEmpty(jsonObject.getString("desc")))
					{
						shareDesc = jsonObject.getString("desc");
					}
					if (jsonObject.has("link") && !TextUtils.isEmpty(jsonObject.getString("link")))
					{
						shareUrl = jsonObject.getString("link");
					}
				} catch (JSONException e)
				{
					QAdLog.e(TAG, e);
				}
			}

			info = new AdShareInfo(imgUrl, shareTitle, shareDesc, shareUrl);

		}

		return info;
	}

	/**
	 * Does nothing when shareInfo is already set.
	 */
	public static void processShareInfoOnPageFinished(AdShareInfo shareInfo, AdCoreJsBridge jsBridge, AdWebViewWrapper webViewWrapper, AdShareInfoListener adShareInfoListener)
	{
		if (shareInfo == null)
		{
			if (QAdCommonConfigManager.shareInstance().getLoadingViewConfig().enableLandingViewAllShare && jsBridge != null)
			{
				QAdLog.d(TAG, "onPageFinished, inject shareInfo.");
				String injectJsContent = jsBridge.getInjectShareScript();
				String wrappedScript = null;
				try
				{
					// NO_WRAP Base64 gives a single line of letters, digits and "+/=", so the
					// script sits inside the single-quoted atob call with no escaping. A null
					// script throws here and is logged, and injection is then skipped.
					String injectJsContentEncoded = Base64.encodeToString(injectJsContent.getBytes("UTF-8"), Base64.NO_WRAP);
					wrappedScript = "var script = document.createElement('script'); " + "script.setAttribute('type','text/javascript'); " + "script.innerHTML = window.atob('" + injectJsContentEncoded + "'); "
							+ "document.body.appendChild(script);";
				} catch (Exception e)
				{
					QAdLog.e(TAG, e);
				}

				if (wrappedScript != null)
				{
					AdWebViewHelper.injectJavaScript(webViewWrapper, wrappedScript);
				}

				// This check runs whether or not injection succeeded; the listener fires only when
				// the page is ready and the share type is zero or more.
				if (jsBridge.isPageReady() && jsBridge.getShareType() > -1)
				{
					if (adShareInfoListener != null)
					{
						adShareInfoListener.onUpdateUI();
					}
				}
			}
		}
	}

	public interface AdShareInfoListener
	{
		void onUpdateUI();
	}

}
