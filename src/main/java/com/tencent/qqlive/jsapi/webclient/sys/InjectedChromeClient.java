/*
 * System-WebView counterpart of the X5 injected client. Page prompt() calls are answered by a
 * JsCallJava bridge, and the bridge's preload interface script is loaded into the page once per
 * URL after progress passes 25.
 */
package com.tencent.qqlive.jsapi.webclient.sys;

import android.content.Context;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.tencent.qqlive.jsapi.api.JsApiInterface;
import com.tencent.qqlive.jsapi.api.JsCallJava;

public class InjectedChromeClient extends WebChromeClient{
	
	private final String TAG = "InjectedChromeClient";

	private JsCallJava mJsCallJava;
	private boolean mIsInjectedJS;

	private String latestUrl;

	public InjectedChromeClient(Context context, String interfaceName, JsApiInterface jsApiInterface) {
		mJsCallJava = new JsCallJava(context, interfaceName, jsApiInterface);
	}

	@Override
	public boolean onJsPrompt(WebView webview, String url, String message, String defaultValue, JsPromptResult jsPromptResult) {
		// The confirmed value becomes the return value of the page's prompt() call; returning true
		// suppresses the prompt dialog.
		jsPromptResult.confirm(mJsCallJava.call(webview, message));
		return true;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (newProgress <= 25) {
			mIsInjectedJS = false;
		} else {
			// A changed URL clears the flag, so a new page gets its own injection even in the
			// middle of a load.
			if (latestUrl == null || !latestUrl.equals(view.getUrl())) {
				mIsInjectedJS = false;
				latestUrl = view.getUrl();
			}

			// webkit预注入
			if (!mIsInjectedJS) {
				view.loadUrl(mJsCallJava.getPreloadInterfaceJS());
				mIsInjectedJS = true;
				String syncJs = " inject js interface completely on progress " + newProgress;
			}

			// Resetting at 100 lets the next load, even of the same URL, inject again once
			// progress passes 25.
			if (newProgress == 100) {
				mIsInjectedJS = false;
			}
		}

		super.onProgressChanged(view, newProgress);

	}
	
	public InjectedChromeClient(JsCallJava jsCallJava) {
		mJsCallJava = jsCallJava;
	}

}
