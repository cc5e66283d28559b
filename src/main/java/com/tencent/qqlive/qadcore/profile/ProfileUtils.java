/*
 * Static helpers for a preload cache of landing-page resources, plus page timing scripts.
 * getCacheRootDir resolves and memoizes a root directory under the app's external files dir;
 * getCacheDir puts each url under that root by the url's MD5, and the mapping and resource path
 * helpers add a file name inside it. Other helpers open streams from files or over HTTP with
 * 3-second timeouts, write streams or strings to files, sort urls by path extension for caching
 * and MIME type, and build a profile key. Every path helper returns null while the root can't be
 * resolved.
 */
package com.tencent.qqlive.qadcore.profile;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import app.util.LogStringUtil;

import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadcore.utility.AdCoreSystemUtil;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadview.qadimageview.QAdFileManager;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class ProfileUtils
{
	private static final String TAG = "ProfileUtils";
	/**
	 * Memoized cache root ending in a separator; set by the first call to getCacheRootDir that
	 * finds a context and an external dir, then reused.
	 */
	private static String mCacheDir;
	/**
	 * JavaScript expression that returns the startTime of the "first-contentful-paint" paint
	 * entry, or null when there is no such entry or no performance API.
	 */
	public static final String FCP_SCRIPT = "(function getFirstContentfulPaintTiming() {\n" +
		"\n" +
		"let fcp = null;\n" +
		"\n" +
		"if (window.performance) {\n" +
		"\n" +
		"let performance = window.performance;\n" +
		"\n" +
		"let performanceEntries = performance.getEntriesByType(\"paint\");\n" +
		"\n" +
		"performanceEntries.forEach(performanceEntry => {\n" +
		"\n" +
		"if (performanceEntry.name === \"first-contentful-paint\") {\n" +
		"\n" +
		"fcp = performanceEntry.startTime;\n" +
		"\n" +
		"}\n" +
		"\n" +
		"});\n" +
		"\n" +
		"} else {\n" +
		"\n" +
		"console.log(\"Performance entry isn't supported.\");\n" +
		"\n" +
		"}\n" +
		"\n" +
		"return fcp;\n" +
		"\n" +
		"})();";
	/**
	 * JavaScript expression that returns loadEventEnd minus navigationStart in milliseconds;
	 * before the load event ends, loadEventEnd is 0, the difference is negative and null is
	 * returned.
	 */
	public static final String LOAD_END_SCRIPT = "(function getLoadEndTime() {\n" +
		"\n" +
		"let pageLoadTime = null;\n" +
		"\n" +
		"if (window.performance) {\n" +
		"\n" +
		"let performance = window.performance;\n" +
		"\n" +
		"let duration = (performance.timing.loadEventEnd - performance.timing.navigationStart);\n" +
		"\n" +
		"return duration >=0 ? duration : null;\n" +
		"\n" +
		"} else {\n" +
		"\n" +
		"console.log(\"Performance timing isn't supported.\");\n" +
		"\n" +
		"}\n" +
		"\n" +
		"return pageLoadTime;\n" +
		"\n" +
		"})();";

	/**
	 * A null url clears every entry under the root; otherwise only that url's directory.
	 * Files and directories are deleted immediately, including their contents.
	 * Returns false only when no cache path can be resolved, even if nothing existed to
	 * delete.
	 */
	public static boolean clearCacheDir(String url) {
		File file = null;
		if (url != null) {
			// 清理单独url
			String urlDir = getCacheDir(url);
			if (urlDir != null) {
				file = new File(urlDir);
			} else {
				return false;
			}
			// Removes the url's MD5-named directory and everything in it.
			AdCoreUtils.deleteFile(file);
			QAdLog.d(TAG, "clear cache url: " + url + ", file: " + file);
		} else {
			// 清理所有url
			String cacheDir = getCacheRootDir();
			if (TextUtils.isEmpty(cacheDir)) {
				return false;
			}
			file = new File(cacheDir);
			// Only the children are deleted, so the root stays on disk and the memoized mCacheDir
			// still names a directory that exists.
			if (file.exists()) {
				File[] files = file.listFiles();
				if (files != null) {
					for (File toDelete : files) {
						if (null != toDelete) {
							QAdLog.d(TAG, "clear file: " + toDelete);
							AdCoreUtils.deleteFile(toDelete);
						}
					}
				}
			}
		}
		return true;
	}

	public static void execIo(Runnable runnable) {
		QAdThreadManager.INSTANCE.execIo(runnable);
	}

	public static void execTask(Runnable runnable) {
		QAdThreadManager.INSTANCE.execTask(runnable);
	}

	public static InputStream fetchFile(File file) {
		try {
			// The caller owns the returned stream; null on any failure, such as a missing file.
			return new FileInputStream(file);
		} catch (Exception e) {
			QAdLog.e(TAG, e, "fetchFile failed");
		}
		return null;
	}

	public static InputStream fetchUrl(String url) {
		try {
			HttpGet httpRequest = new HttpGet(url);
			HttpParams httpParameters = new BasicHttpParams();
			// 3 * 1000 = 3000 ms for both the connect and the read timeout.
			HttpConnectionParams.setConnectionTimeout(httpParameters, 3 * 1000);
			HttpConnectionParams.setSoTimeout(httpParameters, 3 * 1000);
			HttpClient httpClient = new DefaultHttpClient(httpParameters);
			HttpResponse httpResponse = httpClient.execute(httpRequest);
			// Only status 200 yields the body stream, which the caller must read and close; any
			// other status falls through to null.
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				return httpResponse.getEntity().getContent();
			}
		} catch (Exception e) {
			QAdLog.e(TAG, e, "fetchUrl failed: " + url);
		}
		return null;
	}

	public static String getCacheDir(String url) {
		String path = getCacheRootDir();
		if (path != null) {
			// The root already ends in a separator, so this gives "<root><md5 of url>" with no
			// trailing separator; the helpers below add File.separator themselves.
			return LogStringUtil.concatStrings(path, AdCoreUtils.toMd5(url));
		}
		return null;
	}

	public static String getCacheMappingFile(String url) {
		if (TextUtils.isEmpty(url)) {
			return null;
		}
		String cacheDir = getCacheDir(url);
		if (cacheDir != null) {
			// Gives "<root><md5 of url>/mapping".
			return LogStringUtil.appendTwoStringsToString(LogStringUtil.newBuilderWithString(cacheDir), File.separator, "mapping");
		}
		return null;
	}

	public static String getCacheResourceFile(String url, String md5) {
		if (TextUtils.isEmpty(url) || TextUtils.isEmpty(md5)) {
			return null;
		}
		String cacheDir = getCacheDir(url);
		// The resource file is named by the MD5 of the given md5 string, not by the string itself;
		// an empty hash gives null.
		String hash = AdCoreUtils.toMd5(md5);
		if (cacheDir != null && !TextUtils.isEmpty(hash)) {
			return LogStringUtil.appendTwoStringsToString(LogStringUtil.newBuilderWithString(cacheDir), File.separator, hash);
		}
		return null;
	}

	public static String getCacheRootDir() {
		// A failed attempt leaves mCacheDir null, so the next call tries again.
		if (mCacheDir == null) {
			Context context = ProfileManager.getInstance().getContext();
			if (context == null) {
				return null;
			}
			// getExternalFilesDir returns null when shared storage is unavailable.
			File cacheDir = context.getExternalFilesDir(null);
			if (cacheDir == null) {
				return null;
			}
			StringBuilder builder = new StringBuilder();
			builder.append(cacheDir.getAbsoluteFile());
			String separator = File.separator;
			// Builds "<external files dir>/ad/preload/".
			LogStringUtil.appendFourStrings(builder, separator, "ad", separator, "preload");
			builder.append(separator);
			// The path is cached before mkdirs runs, so a failed mkdirs is only logged and the
			// path is still returned from now on.
			mCacheDir = builder.toString();
			File file = new File(mCacheDir);
			if (!file.exists() && !file.mkdirs()) {
				QAdLog.d(TAG, LogStringUtil.newBuilderWithString("getCacheRootDir make path failed:").append(file.getAbsolutePath()).toString());
			}
		}
		return mCacheDir;
	}

	public static boolean isNeedCache(String url) {
		// getPath leaves out the query, so "a.js?v=1" is judged by "a.js"; matching is by
		// substring anywhere in the path, so "/x.json" also matches ".js".
		String type = Uri.parse(url).getPath();
		if (type == null) {
			return false;
		}
		if (type.contains(".css")) {
			return true;
		}
		if (type.contains(".js")) {
			return true;
		}
		return type.contains(".jpg") ||
			type.contains(".gif") ||
			type.contains(".png") ||
			type.contains(".jpeg") ||
			type.contains(".webp") ||
			type.contains(".bmp");
	}

	public static boolean isWifi() {
		return AdCoreSystemUtil.isWifiConnected();
	}

	public static String makeProfileKey(String orderId, String creativeId, ArrayList<String> destUrls) {
		// Null only when all three inputs are null; any one of them is enough to build a key.
		if (orderId == null && creativeId == null && destUrls == null) {
			return null;
		}
		// Fields are appended with no delimiter; for example, creativeId "2" and first url "u" add
		// "creativeId=2destUrl=u".
		StringBuilder builder = LogStringUtil.newBuilderPair("orderId=", orderId);
		if (creativeId != null) {
			builder.append("creativeId=");
			builder.append(creativeId);
		}
		// Only the first destination url goes into the key; an empty list adds nothing.
		if (destUrls != null && destUrls.size() > 0) {
			builder.append("destUrl=");
			builder.append(destUrls.get(0));
		}
		return builder.toString();
	}

    public static boolean cacheInputStreamToFile(InputStream input, File file) {
	    if (file == null) {
	    	return false;
	    }
        try {
            // Returns true whenever saveFile doesn't throw.
            QAdFileManager.saveFile(input, file.getPath(), false);
            return true;
        }
        catch (Exception e) {
            QAdLog.e(TAG, e, "cacheInputStreamToFile failed");
        }
		return false;
    }

    public static void cacheStringToFile(String text, String fileName) {
        try {
            // getBytes uses the platform default charset; a null text throws here and is caught
            // and logged. The stream is built before the file name check, so an empty name just
            // returns.
            InputStream inputStream = new ByteArrayInputStream(text.getBytes());
            if (TextUtils.isEmpty(fileName)) return;
            QAdFileManager.saveFile(inputStream, fileName, false);
        }
        catch (Exception e) {
            QAdLog.e(TAG, e, "cacheStringToFile failed");
        }
    }

	public static String getFileMD5(File file) {
    	return AdCoreUtils.getFileMD5(file);
    }

	public static String getMime(String url) {
		Uri uri = Uri.parse(url);
		String path = uri.getPath();
		// Same extension checks and order as isNeedCache, so a cacheable url gets a css,
		// javascript or image type, and any other path falls back to text/html.
		if (path.contains(".css")) {
			return "text/css";
		}
		if (path.contains(".js")) {
			return "application/x-javascript";
		}
		return path.contains(".jpg") ||
			path.contains(".gif") ||
			path.contains(".png") ||
			path.contains(".jpeg") ||
			path.contains(".webp") ||
			path.contains(".bmp") ? "image/*" : "text/html";
	}

	public static String inputStreamToString(InputStream input) {
		try {
			// Lines are joined without their line terminators, so "a\nb" becomes "ab"; returns
			// null on any read or decoding error.
			InputStreamReader streamReader = new InputStreamReader(input, "UTF-8");
			StringBuilder content = new StringBuilder();
			BufferedReader buffer = new BufferedReader(streamReader);
			String line = buffer.readLine();
			while (line != null) {
				content.append(line);
				line = buffer.readLine();
			}
			return content.toString();
		}
		catch (Exception e) {
			QAdLog.e(TAG, e, "inputStreamToString failed");
		}
		return null;
	}
}
