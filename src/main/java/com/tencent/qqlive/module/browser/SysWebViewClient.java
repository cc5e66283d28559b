/*
 * Turns WebView page events into Messages sent to the Handler given at construction, each with its
 * own what code and usually the URL as obj. In local-package mode, GET requests for non-file URLs
 * whose host ends in QQ_COM_SUFFIX are fetched by this class through Apache HttpClient, with
 * cookies carried from CookieManager and written back to it. For out-web pages, a script element
 * is appended after each load. The setters switch these modes for later requests and page loads.
 */
package com.tencent.qqlive.module.browser;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import com.tencent.qmethod.pandoraex.monitor.NetHttpClientMonitor;
import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlivekid.utils.UriUtils;

import java.io.InputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public class SysWebViewClient extends WebViewClient {

    /**
     * 请求数据时时间参数.
     */
	public static final int HTTP_TIMEOUT_CONNECTION = 3000; // 3s
	/**
	 * Read timeout in milliseconds. It is applied together with the connection timeout above in
	 * shouldInterceptRequest.
	 */
	public static final int HTTP_TIMEOUT_SOCKET = 5000; // 5s
	// log tag
	private final static String TAG = "QQliveWebViewClient";

	// File Scheme
	public final static String FILE_SCHEME = "file";

	/**
	 * 需要拦截的域名后缀
	 */
	public final static String QQ_COM_SUFFIX = ".qq.com";

	/**
	 * Must be non-null, because each callback calls obtainMessage on it without a check.
	 */
	private Handler mHandler = null;

	/**
	 * Defaults to false, which leaves request interception off.
	 */
	private boolean mIsLocalPackage;

	/**
	 * Decides which message code an http URL gets in shouldOverrideUrlLoading.
	 */
	private boolean mIsReopenWithCurActivity = true;
	private boolean mIsOutWeb = false;

	public SysWebViewClient(Handler handler, boolean isOutWeb, boolean isReopenWithCurActivity) {
		mIsOutWeb = isOutWeb;
		mHandler = handler;
		mIsReopenWithCurActivity = isReopenWithCurActivity;
	}

	/**
	 * Same as the three-argument form, but also sets the local-package flag.
	 */
	public SysWebViewClient(Handler handler, boolean isOutWeb, boolean isReopenWithCurActivity, boolean isLocalPackage) {
		this(handler, isOutWeb, isReopenWithCurActivity);
		mIsLocalPackage = isLocalPackage;
	}

	/**
	 * 当前的URL是否需要拦截
	 */
	@RequiresApi(api = 21)
	private boolean isUrlNeedIntercept(WebResourceRequest request) {
		boolean isVersionLolipop = AndroidUtils.hasLollipop();

		if (isVersionLolipop && mIsLocalPackage && request != null) {
			// Non-GET requests are never intercepted, because only GET is replayed through
			// HttpGet.
			if (!"GET".equals(request.getMethod())) {
				return false;
			}

			Uri uri = request.getUrl();
			// The host must end with the dotted suffix, so a host equal to the suffix without its
			// leading dot does not match.
			if (uri != null && !TextUtils.equals(uri.getScheme(), FILE_SCHEME)) {
				String host = uri.getHost();
				if (host != null && host.endsWith(QQ_COM_SUFFIX)) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * 获取资源
	 */
	@Override
	public android.webkit.WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
		if (isUrlNeedIntercept(request)) {
			Uri uri = request.getUrl();
			try {
				// 带上cookie
				HttpGet mHttpGet = new HttpGet(uri.toString());
				// Sends the WebView's own cookies for this URL, so the request carries the same
				// session as a normal load.
				mHttpGet.addHeader("Cookie", CookieManager.getInstance().getCookie(uri.toString()));

				BasicHttpParams httpParameters = new BasicHttpParams();
				HttpConnectionParams.setConnectionTimeout(httpParameters, HTTP_TIMEOUT_CONNECTION);
				HttpConnectionParams.setSoTimeout(httpParameters, HTTP_TIMEOUT_SOCKET);

				DefaultHttpClient defaultHttpClient = new DefaultHttpClient(httpParameters);
				// Uses a new client for each request, with a 3000 ms connect timeout and a 5000 ms
				// read timeout.
				HttpResponse response = NetHttpClientMonitor.execute(defaultHttpClient, mHttpGet);
				InputStream input = response.getEntity().getContent();

				Header[] headers = response.getHeaders("Set-Cookie");
				if (headers != null) {
					for (Header header : headers) {
						// Each Set-Cookie header is stored on its own, so one failure does not
						// stop the rest.
						try {
							CookieManager.getInstance().setCookie(uri.toString(), header.getValue());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}

				String mime = "";
				String charSet = null;

				// Example: "text/html; charset=utf-8" splits into "text/html" and "charset=utf-8",
				// giving mime "text/html" and charSet "utf-8". With no second part, charSet stays
				// null.
				Header contentType = response.getEntity().getContentType();
				if (contentType != null) {
					String value = contentType.getValue();
					String[] result = value.split(";");
					if (result.length > 0) {
						mime = result[0].trim();
					}

					if (result.length > 1) {
						result = result[1].trim().split("=");
						if (result.length > 1) {
							charSet = result[1];
						}
					}
				}

				return new WebResourceResponse(mime, charSet, input);

			} catch (Exception e) {
				// Any failure falls through to return null, which lets the WebView load the
				// resource itself.
				e.printStackTrace();
			}
		}

		return null;
	}

	/**
	 * 启动任何URL都会被本函数截获，通过mHandler通知外部处理。
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		LogService.i(TAG, "shouldOverrideUrlLoading:" + url);
		// Every URL is handed to the handler as obj, and returning true means the WebView never
		// navigates on its own. http URLs get code 12 or 4 depending on mIsReopenWithCurActivity,
		// and all other URLs get 10.
		Message message = mHandler.obtainMessage();
		message.obj = url;

		// 判断客户端拦截的网址是否支持以HTTP打头
		if (UriUtils.isHttpUrl(url)) {
			if (mIsReopenWithCurActivity) {
				message.what = 12;
			} else {
				message.what = 4;
			}
		} else {
			message.what = 10;
		}
		message.sendToTarget();

		return true;
	}

	/**
	 * 页面开始加载的时候回调。
	 */
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// The injector runs before the parent and before the handler is told.
		JsInjector.getInstance().onPageStarted(view);
		super.onPageStarted(view, url, favicon);
		Message msg = mHandler.obtainMessage();
		// Code 2 carries the starting URL.
		msg.what = 2;
		msg.obj = url;
		msg.sendToTarget();
		LogService.i(TAG, "onPageStarted:" + url);
	}

	/*
	 * @see android.webkit.WebViewClient#onPageFinished(android.webkit.WebView, java.lang.String)
	 */
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// The script tag is added through a javascript: URL after the page has finished, since it
		// appends to document.body.
		if (mIsOutWeb) {
			// 是外链网页
			StringBuilder s = new StringBuilder();
			s.append("javascript:");
			s.append("var newscript = document.createElement(\"script\"); ");
			s.append("newscript.src = \"https://qzs.qq.com/tencentwap/js/QQVideo/Embed.js\"; ");
			s.append("document.body.appendChild(newscript);");
			view.loadUrl(s.toString());
			LogService.i(TAG, "This is out web, injected javascript file Embed.js");
		}
		Message msg = mHandler.obtainMessage();
		// Code 1 carries the finished URL.
		msg.what = 1;
		msg.obj = url;
		msg.sendToTarget();
		LogService.i(TAG, "onPageFinished:" + url);
	}

	/*
	 * @see android.webkit.WebViewClient#onReceivedError(android.webkit.WebView, int, java.lang.String, java.lang.String)
	 */
	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		Message msg = mHandler.obtainMessage();
		// Code 3 puts the error code in arg1 and sends no URL. The description and failing URL
		// only go to the log.
		msg.what = 3;
		msg.arg1 = errorCode;
		msg.sendToTarget();
		LogService.i(TAG, "onReceivedError-errCode:" + errorCode + "  description:" + description + "  failingUrl:" + failingUrl);
	}

	/**
	 * Takes effect on the next intercepted request.
	 */
	public void setIsLocalPackage(boolean isLocalPackage) {
		this.mIsLocalPackage = isLocalPackage;
	}

	public void setOutWeb(boolean isOutWeb) {
		this.mIsOutWeb = isOutWeb;
	}
}
