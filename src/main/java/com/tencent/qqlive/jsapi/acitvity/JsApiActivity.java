/*
 * Builds a WebView in code, exposes an OldVersionJsApi to page scripts under the name
 * "TenvideoJSBridge" through a FileUploadInjectedChromeClient, and loads the bundled asset
 * test.html. Downloads that the page starts are not fetched here: the URL and MIME type are passed
 * to whatever activity handles ACTION_VIEW.
 */
package com.tencent.qqlive.jsapi.acitvity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.DownloadListener;
import android.webkit.WebView;

import com.tencent.qqlive.jsapi.api.OldVersionJsApi;
import com.tencent.qqlive.jsapi.webclient.sys.FileUploadInjectedChromeClient;
import com.tencent.qqlivekid.utils.CarrierUtils;
import com.tencent.qqlivekid.view.toast.ToastUtils;

public class JsApiActivity extends JSApiBaseActivity implements DownloadListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		WebView webView = new WebView(this);
		setContentView(webView);

		webView.getSettings().setJavaScriptEnabled(true);
		
		OldVersionJsApi tenvideoJsbridgeJsapi = new OldVersionJsApi(this, webView);
		FileUploadInjectedChromeClient s = new FileUploadInjectedChromeClient(this, "TenvideoJSBridge", tenvideoJsbridgeJsapi, chromeClientCallback);
		webView.setWebChromeClient(s);
		webView.setDownloadListener(this);
		
		CarrierUtils.setup(webView);
		webView.setWebViewClient(new JsApiWebViewClient(this));
		webView.loadUrl("file:///android_asset/test.html");
	}

	@Override
	public void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype,
			long contentLength) {
		ToastUtils.showToast("donwloading: " + url);
		Uri uri = Uri.parse(url);  
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);  
		intent.setDataAndType(uri,mimetype);
		// If no installed app can handle the URL and type, the exception is swallowed; the toast
		// above has already shown the URL.
		try {
			startActivity(intent);
		} catch (Exception e) {
			
		}
	}
}
