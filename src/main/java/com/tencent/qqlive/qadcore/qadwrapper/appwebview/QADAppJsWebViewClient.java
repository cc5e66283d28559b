/*
 * Base web view client that serves selected scripts from a disk cache. h5Resources maps URL
 * regexes to origin URLs whose query carries md5=. interceptRequest, reached from both
 * shouldInterceptRequest overloads, returns the cached file when its MD5 matches and otherwise
 * fetches it again into the cache. Requests that do not match go to the ad JS bridge and then to
 * an optional external client, which also receives the page and resource callbacks. Cache files
 * live under the app's external files directory in ad/h5/, named by the MD5 of their URL.
 */
package com.tencent.qqlive.qadcore.qadwrapper.appwebview;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import app.util.LogStringUtil;

import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector;
import com.tencent.qqlive.qadcore.js.AdCoreJsBridge;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class QADAppJsWebViewClient extends WebViewClient {

	private static final String TAG = "AdJs.AppJsWebViewClient";
	private static final String CHARACTER_DIVIDER = File.separator; // 路径分隔符
	private static final String CACHE_JS_DIR = LogStringUtil.concatStrings("js_cache", CHARACTER_DIVIDER);
	private static final String CACHE_CSS_DIR = LogStringUtil.concatStrings("css_cache", CHARACTER_DIVIDER);
	private static final String CACHE_JS_SUFFIX = ".js";
	private static final String CACHE_CSS_SUFFIX = ".css";
	private static final String JS_FILE_NAME = ".js";
	private static final String CSS_FILE_NAME = ".css";
	public static final String JS_FILE = "js";
	public static final String CSS_FILE = "css";
	public static final String JS_MIME_TYPE = "application/x-javascript";
	public static final String CSS_MIME_TYPE = "text/css";
	/**
	 * Filled lazily by getCacheDir; it stays null, and is computed again on each call, until a
	 * context and an external files directory are available.
	 */
	private static String cacheDir = null; // 缓存文件目录
	/**
	 * Keyed by the file type that interceptRequest derives from the URL.
	 */
	private static Map<String, String> cacheFileMime = new HashMap<String, String>(); // 缓存文件的 mime type

	static {
		cacheFileMime.put(JS_FILE, JS_MIME_TYPE);
		cacheFileMime.put(CSS_FILE, CSS_MIME_TYPE);
	}

	protected AdCoreJsBridge adJsBridge = null;
	private WebViewClient mExternWebViewClient;
	/**
	 * Keys are regexes tested against each requested URL; values are the origin URLs to fetch and
	 * cache.
	 */
	private HashMap<String, String> h5Resources = null; // 外链的 h5 资源


	public QADAppJsWebViewClient(AdCoreJsBridge adJsBridge) {
		super();
		this.adJsBridge = adJsBridge;
	}

	/**
	 * 资源文件获取，结果通过文件返回，成功后返回文件流
	 * 
	 * @param url
	 *            资源文件地址
	 * @param filePath
	 *            本地文件保存路径
	 */
	public static InputStream doJsRequest(String url, String filePath) {
		File file;
		InputStream jsStream;

		// A null URL or a failed fetch returns null. Otherwise the parent directories and the file
		// are created, the stream is written to filePath, and a new stream over the written file
		// is returned. On an exception, any partial file is deleted and null is returned; failures
		// to create directories or files are only logged.
		if (null != url) {
			jsStream = AdCoreUtils.fetchUrl(url);
			if (null == jsStream) {
				return null;
			}
			file = new File(filePath);
			try {
				if (!file.exists()) {
					if (file.getParentFile() != null) {
						if (!file.getParentFile().exists()) {
							if (!file.getParentFile().mkdirs()) {
								QAdLog.d(TAG, "doJsRequest make parent failed:" + file.getAbsolutePath());
							}
						}
					}
					if (!file.createNewFile()) {
						QAdLog.d(TAG, "doJsRequest make new file failed:" + file.getAbsolutePath());
					}
				}
				AdCoreUtils.inputStream2File(jsStream, filePath);
				return new FileInputStream(filePath);
			} catch (Exception e) {
				QAdLog.i(TAG, e.getMessage());
				if (file.exists()) {
					if (!file.delete()) {
						QAdLog.d(TAG, LogStringUtil.newBuilderWithString("doJsRequest delete file failed:").append(file.getAbsolutePath()).toString());
					}
				}
			}
		}
		return null;
	}

	/**
	 * 获取css文件的缓存名称
	 * 
	 * @param url
	 */
	public static String getCacheCssFileName(String url) {
		// Builds cacheDir + css_cache/ + MD5(url) + .css, or returns null when no cache directory
		// is available.
		String cacheJSFileName = null;
		String cacheDirs = getCacheDir();
		if (null != cacheDirs) {
			String md5Name = AdCoreUtils.toMd5(url);
			cacheJSFileName = LogStringUtil.appendThreeStringsToString(LogStringUtil.newBuilderWithString(cacheDirs), CACHE_CSS_DIR, md5Name, CSS_FILE_NAME);
		}
		return cacheJSFileName;
	}

	/**
	 * 获取缓存目录
	 */
	public static String getCacheDir() {
		// For example, an external files directory of /x/files gives /x/files/ad/h5/. A failed
		// mkdirs is only logged, and the path is returned anyway.
		if (null == cacheDir) {
			Context context = AdCoreUtils.CONTEXT;
			if (context != null) {
				File externalFilesDir = context.getExternalFilesDir(null);
				if (externalFilesDir != null) {
					File file;
					StringBuilder cacheDirBuilder = new StringBuilder();
					cacheDirBuilder.append(externalFilesDir.getAbsoluteFile());
					LogStringUtil.appendFourStrings(cacheDirBuilder, CHARACTER_DIVIDER, "ad", CHARACTER_DIVIDER, "h5");
					cacheDir = cacheDirBuilder.append(CHARACTER_DIVIDER).toString();
					file = new File(cacheDir);
					if (!file.exists()) {
						if (!file.mkdirs()) {
							QAdLog.d(TAG, LogStringUtil.newBuilderWithString("getCacheDir make path failed:").append(file.getAbsolutePath()).toString());
						}
					}
				}
			}
		}
		return cacheDir;
	}

	/**
	 * 获取资源js文件的缓存地址
	 * 
	 * @param url
	 */
	public static String getCacheJsFileName(String url) {
		String cacheJSFileName = null;
		String cacheDirs = getCacheDir();
		if (null != cacheDirs) {
			String md5Name = AdCoreUtils.toMd5(url);
			cacheJSFileName = LogStringUtil.appendThreeStringsToString(LogStringUtil.newBuilderWithString(cacheDirs), CACHE_JS_DIR, md5Name, CACHE_JS_SUFFIX);
		}
		return cacheJSFileName;
	}

	/**
	 * 从 url 中获取 md5
	 * 
	 * @param url
	 */
	public final String getMd5FromUrl(String url) {
		// length is the size of "?md5=". For "x?md5=ab" the match is at index 1, the start becomes
		// 6, and "ab" is returned. Everything after the marker is kept, so "?md5=ab&v=1" yields
		// "ab&v=1". A marker at index 0 or no marker gives null.
		int md5start = -1;
		int length = 5;
		String md5 = null;

		if (TextUtils.isEmpty(url)) {
			return null;
		}
		md5start = url.indexOf("?md5=");
		if (md5start < 0) {
			md5start = url.indexOf("&md5=");
		}
		if (md5start > 0) {
			md5start += length;
			md5 = url.substring(md5start);
		}
		return md5;
	}

	/**
	 * 拦截资源文件请求。
	 * 
	 * @param view
	 * @param url
	 */
	protected WebResourceResponse interceptRequest(WebView view, String url) {
		InputStream stream;

		LogStringUtil.logQAdDebugConcat("interceptRequest: ", url, TAG);
		if (null != h5Resources && h5Resources.size() > 0) {

			Iterator<Map.Entry<String, String>> it = h5Resources.entrySet().iterator();
			String cacheFileName;
			String md5;

			Map.Entry<String, String> entry;
			Matcher matcher;
			FileInputStream inputStream;

			String fileType = null;

			// ".js" is checked before ".css". A URL containing neither leaves fileType null, and
			// then the response mime type is null.
			if (url.indexOf(JS_FILE_NAME) > -1) {
				fileType = JS_FILE;
			} else if (url.indexOf(CSS_FILE_NAME) > -1) {
				fileType = CSS_FILE;
			}
			while (it.hasNext()) { // 如果是资源文件，则进行缓存操作并返回，否则进入后续判断
				entry = it.next();
				// Each key is compiled on every request. The first match that yields a stream is
				// returned; when a match yields nothing, the loop goes on to the next entry.
				Pattern p = Pattern.compile(entry.getKey());// 首先根据正则找到对应的url
				matcher = p.matcher(url);
				if (matcher.find()) {
					String originUrl = entry.getValue();
					md5 = getMd5FromUrl(originUrl);
					QAdLog.i(TAG, LogStringUtil.newBuilderWithString("h5 resource regex matched: ").append(entry.getKey()).append(" with url: ").append(originUrl).toString());
					cacheFileName = getCacheJsFileName(originUrl);
					if (null != cacheFileName) {
						File cacheFile = new File(cacheFileName);
						if (cacheFile.exists()) {
							String cacheMD5 = AdCoreUtils.getFileMD5(cacheFile);
							// The cached file is served only when its MD5 equals the origin URL's
							// md5 value, ignoring case. A URL without md5 gives null, which never
							// matches, so the file is always fetched again.
							if (cacheMD5 != null && cacheMD5.equalsIgnoreCase(md5)) {
								try {
									inputStream = new FileInputStream(cacheFile);
									QAdLog.i(TAG, "h5 resource cache hint successfully: " + cacheFileName);
									return new WebResourceResponse(cacheFileMime.get(fileType), "utf-8", inputStream);
								} catch (Exception e) {
									LogStringUtil.logQAdException(e, LogStringUtil.newBuilderWithString("Read cache exception ： "), TAG);
								}
							}
							QAdLog.i(TAG, "h5 resource cache hint failed: " + cacheFileName);
							// A stale or unreadable cache file is deleted before it is fetched
							// again.
							if (!cacheFile.delete()) {
								QAdLog.d(TAG, LogStringUtil.newBuilderWithString("h5 resource cache delete file failed:").append(cacheFile.getAbsolutePath()).toString());
							}
						}
						stream = doJsRequest(originUrl, cacheFileName);
						if (null != stream) {
							QAdLog.i(TAG, "load h5 resource to: " + cacheFileName);
							return new WebResourceResponse(cacheFileMime.get(fileType), "utf-8", stream);
						}
					}
				}
			}
		}
		// Scripts supplied by the bridge are served as text/javascript.
		if (this.adJsBridge != null) { // 该情况是获取 AdCore 注入的 js 资源
			stream = this.adJsBridge.handleInterceptRequest(url);
			if (null != stream) {
				return new WebResourceResponse("text/javascript", "UTF-8", stream);
			}
		}
		// The external client is consulted only after the regex cache and the bridge return
		// nothing.
		if (null != this.mExternWebViewClient) {
			WebResourceResponse webResourceResponse = mExternWebViewClient.shouldInterceptRequest(view, url);
			if (webResourceResponse != null) {
				return webResourceResponse;
			}
		}
		return null;
	}

	@Override
	public void onLoadResource(WebView view, String url) {
		super.onLoadResource(view, url);
		if (mExternWebViewClient != null) {
			mExternWebViewClient.onLoadResource(view, url);
		}
		LogStringUtil.logQAdDebugConcat("onLoadResource: ", url, TAG);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		if (null != mExternWebViewClient) {
			mExternWebViewClient.onPageFinished(view, url);
		}
		LogStringUtil.logQAdDebugConcat("onPageFinished: ", url, TAG);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// The JS injector is notified before the parent and the external client.
		JsInjector.getInstance().onPageStarted(view); // 页面开始加载且未加载完成前，加载 js
		super.onPageStarted(view, url, favicon);
		if (null != mExternWebViewClient) {
			mExternWebViewClient.onPageStarted(view, url, favicon);
		}
		LogStringUtil.logQAdDebugConcat("onPageStarted: ", url, TAG);
	}

	/**
	 * 用于拦截广告 js 资源，如果为 null 则无拦截
	 * 
	 * @param h5Resources
	 */
	public void setH5Resources(HashMap<String, String> h5Resources) {
		// Passing null or an empty map turns off the regex cache lookup.
		this.h5Resources = h5Resources;
	}

	/**
	 * 设置外部 WebViewClient
	 */
	public void setExternWebViewClient(WebViewClient mExternWebViewClient) {
		this.mExternWebViewClient = mExternWebViewClient;
	}

	@Override
	public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
		// Uses the request's URL string for the same interception path, and falls back to the
		// parent when the URL is null or nothing matches.
		Uri uri = request.getUrl();
		QAdLog.d(TAG, "shouldInterceptRequest WebResourceRequest: " + uri);
		if (null != uri) {
			WebResourceResponse response = interceptRequest(view, uri.toString());
			if (response != null) {
				return response;
			}
		}
		return super.shouldInterceptRequest(view, request);
	}

	@Override
	public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
		LogStringUtil.logQAdDebugConcat("shouldInterceptRequest: ", url, TAG);
		WebResourceResponse response = interceptRequest(view, url);
		if (response != null) {
			return response;
		}
		return super.shouldInterceptRequest(view, url);
	}
}
