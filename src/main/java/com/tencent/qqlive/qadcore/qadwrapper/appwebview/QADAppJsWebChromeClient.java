/*
 * Chrome client that routes page prompts to the ad JS bridge. The prompt message is passed to the
 * bridge, and the prompt is confirmed with the bridge's string response, so the page's prompt()
 * call receives the result synchronously. Without a bridge, the parent handles the prompt. Alerts
 * are shown only in debug builds, and progress updates reach the JS injector before the parent.
 */
package com.tencent.qqlive.qadcore.qadwrapper.appwebview;

import app.util.LogStringUtil;

import com.tencent.qqlive.module.jsapi.webclient.mtt.MttInjectedChromeClient;
import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.js.AdCoreJsBridge;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebView;

public class QADAppJsWebChromeClient extends MttInjectedChromeClient {

	private static final String TAG = "AdJs.AppJsWebChromeClient";
	private AdCoreJsBridge adJsBridge = null;

	public QADAppJsWebChromeClient(AdCoreJsBridge adJsBridge)
	{
		super(null, null, null);
		this.adJsBridge = adJsBridge;
	}
	
	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		if (QADUtilsConfig.isDebug()) {
			return super.onJsAlert(view, url, message, result);
		} else {
			// Outside debug builds the alert is confirmed without any UI, so the page's alert()
			// returns at once.
			result.confirm();
			return true;
		}
	}

	@Override
	public boolean onCustomJsPrompt(WebView webView, String originUrl, String message, String defaultValue, com.tencent.smtt.export.external.interfaces.JsPromptResult jsPromptResult) {
		LogStringUtil.logQAdInfoConcat("request:", message, TAG);
		if(this.adJsBridge != null)
		{
			String response = this.adJsBridge.invokeJavascriptInterface(message);
			QAdLog.i(TAG,"response:" + response);
			jsPromptResult.confirm(response);
			return true;
		}
		else
		{
			return super.onCustomJsPrompt(webView, originUrl, message, defaultValue, jsPromptResult);
		}
	}

	@Override
	public void onProgressChanged(WebView view, final int newProgress) {
		JsInjector.getInstance().onProgressChanged(view, newProgress);// js注入进度更新
		super.onProgressChanged(view, newProgress);
	}
}
