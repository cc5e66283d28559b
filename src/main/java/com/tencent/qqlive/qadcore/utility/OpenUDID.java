/*
 * Supplies a device identifier that is cached in a static field and persisted in shared
 * preferences. getOpenUDIDInContext loads it once, reading the preference from another package's
 * context when one can be created and from the app's own context otherwise. When nothing is
 * stored, generateOpenUDIDInContext hashes ANDROID_ID, then the IMEI, then a random UUID, and
 * syncContext writes the result back.
 */
package com.tencent.qqlive.qadcore.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.tencent.qmethod.pandoraex.monitor.DeviceInfoMonitor;
import com.tencent.qqlive.qadconfig.util.QADUtil;

/**
 * 生成顺序：ANDROID_ID，其次IMEI，都不可用时使用随机UUID。
 */
public class OpenUDID
{
	public final static String TAG = "OpenUDID";
	private static final boolean _UseImeiFailback = true; //Add a IMEI Failback for OpenUDID

	public static final String
			PREF_KEY = "openudid",
			PREFS_NAME = "openudid_prefs";

	/**
	 * Null means not loaded yet; the empty string set after a failure is never null again, so no
	 * retry follows.
	 */
	private static String _openUdid;

	/**
	 * Sets _openUdid only on success and swallows every error, leaving the previous value in
	 * place.
	 */
	private static void generateImeiId(Context context)
	{
		try
		{
			final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

			if (tm != null)
			{
				final String tmDevice = DeviceInfoMonitor.getDeviceId(tm);

				if (QADUtil.isValidImei(tmDevice))
				{
					String prefix = tmDevice.substring(0, 3);
					if (!prefix.equals("000"))
					{
						_openUdid = AdCoreUtils.toMd5("IMEI:" + tmDevice);
					}
				}
			}
		}
		catch (Throwable e)
		{
		}
	}

	private static void generateOpenUDIDInContext(Context context)
	{
		final String androidId = DeviceInfoMonitor.getString(
				context.getContentResolver(), Settings.Secure.ANDROID_ID);

		if (QADUtil.isValidAndroidId(androidId))
		{
			_openUdid = AdCoreUtils.toMd5("ANDROID:" + androidId);
		}
		else
		{
			// Cleared so that the null check below tells whether the IMEI fallback produced a
			// value.
			_openUdid = null;

			if (_UseImeiFailback)
			{
				generateImeiId(context);
			}
			if (_openUdid == null)
			{
				String uuid = AdCoreUtils.getUUID();
				_openUdid = AdCoreUtils.toMd5(uuid);
			}
		}
	}

	/**
	 * Returns null while AdCoreUtils.CONTEXT is null, and the next call tries again.
	 */
	public static String getOpenUDIDInContext()
	{
		if (_openUdid == null)
		{
			try
			{
				syncContext();
			}
			catch (Throwable e)
			{
				_openUdid = "";
			}
		}

		return _openUdid;
	}

	private static void syncContext()
	{
		Context context = AdCoreUtils.CONTEXT;
		if (context == null)
		{
			return;
		}

		try
		{
			context = context.createPackageContext("net.openudid.android", Context.CONTEXT_IGNORE_SECURITY);
		}
		catch (Throwable t)
		{
		}

		// Mode 0 is MODE_PRIVATE; a stored value is reused on later runs, so the identifier stays
		// stable until the preferences are cleared.
		final SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
		String udid = prefs.getString(PREF_KEY, null);
		if (udid == null)
		{
			generateOpenUDIDInContext(context);
			final SharedPreferences.Editor edit = prefs.edit();
			edit.putString(PREF_KEY, _openUdid);
			edit.apply();
		}
		else
		{
			_openUdid = udid;
		}
	}
}
