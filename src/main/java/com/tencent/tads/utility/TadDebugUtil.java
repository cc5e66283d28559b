/*
 * Keeps a debug-only splash type override in its own SharedPreferences file, with -1 meaning none
 * is set, and caches it in a static field.
 */
package com.tencent.tads.utility;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.adcore.utility.AdCoreUtils;

/**
 * 广告调试工具类。
 */
public class TadDebugUtil {
	private static int mAdSplashType = -1;
	private static final String AD_DEBUG_FILE = "ad_debug";
	private static final String AD_SPLASH_TYPE = "ad_splash_type";
	private static SharedPreferences sSp = null;

	static {
		// Opens the file only if AdCoreUtils.CONTEXT is set when the class loads;
		// getSpSharedPreference tries again later.
		if (AdCoreUtils.CONTEXT != null) {
			sSp = AdCoreUtils.CONTEXT.getSharedPreferences(AD_DEBUG_FILE,
					Context.MODE_PRIVATE);
		}
	}

	public static int getAdSplashType() {
		// Any negative cached value triggers a read, so a missing entry or a stored negative value
		// is looked up again on every call.
		if (mAdSplashType < 0) {
			SharedPreferences sp = getSpSharedPreference();
			if (sp != null) {
				mAdSplashType = sp.getInt(AD_SPLASH_TYPE, -1);
			}
		}
		return mAdSplashType;
	}

	public static SharedPreferences getSpSharedPreference() {
		if (sSp != null) {
			return sSp;
		}

		SharedPreferences sp = null;
		if (AdCoreUtils.CONTEXT != null) {
			sp = AdCoreUtils.CONTEXT.getSharedPreferences(AD_DEBUG_FILE, Context.MODE_PRIVATE);
		}
		sSp = sp;
		return sSp;
	}

	/**
	 * 设置闪屏开屏类型，仅供开发调试使用。
	 */
	public static void setAdSplashType(int adSplashType) {
		TadDebugUtil.mAdSplashType = adSplashType;
		setValueToPrefrences(AD_SPLASH_TYPE, mAdSplashType);
	}

	private static void setValueToPrefrences(String key, int value) {
		SharedPreferences sp = getSpSharedPreference();
		if (sp != null) {
			// commit writes synchronously, so the value is on disk when this returns.
			sp.edit().putInt(key, value).commit();
		}
	}

}
