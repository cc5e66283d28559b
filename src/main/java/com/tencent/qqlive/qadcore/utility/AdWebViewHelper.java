/*
 * Runs JavaScript in an ad web view by loading it as a "javascript:" URL, and detects URLs that
 * carry that prefix.
 */
package com.tencent.qqlive.qadcore.utility;

import android.os.Handler;
import android.os.Looper;

import app.util.LogStringUtil;

import com.tencent.qqlive.qadcore.webview.AdWebViewWrapper;
import com.tencent.qqlive.qadutils.QAdLog;

public class AdWebViewHelper
{
	private static final String JAVASCRIPT_PREFIX = "javascript:";
	private static final String TAG = "AdWebViewHelper";

	public static void injectJavaScript(final AdWebViewWrapper webViewWrapper, String script)
	{
		QAdLog.d(TAG, "injectJavaScript, script: " +  script + " , AdWebViewWrapper = " + webViewWrapper);
		if (webViewWrapper != null)
		{
			// The load runs later on the main looper, so this method returns before the script
			// executes, and any failure is only logged.
			final String jscript = LogStringUtil.concatStrings(JAVASCRIPT_PREFIX, script);
			/**
			 * 使用handler切换到主线程执行
			 */
			new Handler(Looper.getMainLooper()).post(new Runnable()
			{
				@Override
				public void run()
				{
					try
					{
						webViewWrapper.loadUrl(jscript);
						QAdLog.i(TAG, "injectScript:" + jscript);
					} catch (Throwable e)
					{
						QAdLog.i(TAG, "injectScript with error:" + e);
					}
				}
			});
		}
	}

	/**
	 * Requires a non-null url and matches the prefix case-insensitively after trimming;
	 * "javascript:" alone gives false because its length must exceed the prefix's 11 characters.
	 */
	public static boolean isJavascipt(String url)
	{
		int length = JAVASCRIPT_PREFIX.length();
		if (url.length() > length)
		{
			String preUrl = url.trim().substring(0, length);
			if (preUrl.toLowerCase().equals(JAVASCRIPT_PREFIX))
			{
				return true;
			}
		}
		return false;
	}
}
