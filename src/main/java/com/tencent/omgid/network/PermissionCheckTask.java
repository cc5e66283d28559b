/*
 * Reports whether the app can use the settings and external storage permissions, along with device
 * and app details, as a key=value payload that ReportTask.run uploads. Each permission is sent as
 * 1 or 0. The settings check writes a real test value to system settings, so building the payload
 * has a side effect.
 */
package com.tencent.omgid.network;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.tencent.omgid.OMGIDSdk;
import com.tencent.omgid.model.ErrorType;
import com.tencent.omgid.system.CommonUtils;
import com.tencent.omgid.system.DeviceInfo2;
import com.tencent.omgid.system.Logger2;
import com.tencent.qmethod.pandoraex.monitor.DeviceInfoMonitor;

import app.util.LogStringUtil;

public class PermissionCheckTask extends ReportTask {
	public PermissionCheckTask(Context ctx, ErrorType info) {
		super(ctx, "check permission", info);
	}
	
	/**
	 * Returns 0 on API 23 and above without checking. Below that it returns 1 only when
	 * hasPermission reports WRITE_SETTINGS and a test write to Settings.System succeeds, and 0 if
	 * the write throws; a successful probe leaves a "test" entry in system settings.
	 */
	private int checkSettingPermission() {
		if (Build.VERSION.SDK_INT >= 23) {
			return 0;
		}

		boolean hasSettingPermission = CommonUtils.hasPermission(context, "android.permission.WRITE_SETTINGS");
		if (hasSettingPermission) {
			try {
				Settings.System.putString(context.getContentResolver(), "test", "test");
				return 1;
			} catch (Throwable e) {
				Logger2.logWarn(LogStringUtil.newBuilderWithString("checkSettingPermission ").append(e.toString()).toString());
			}
		}
		return 0;
	}
	
	private int checkStoragePermission() {
		// Returns 1 when hasPermission reports WRITE_EXTERNAL_STORAGE, else 0; nothing is written
		// to storage.
		boolean hasStoragePermission = CommonUtils.hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE");
		return hasStoragePermission ? 1 : 0;
	}
	
	private int getReportFlag() {
		// Always 1, so per_sdpri is sent as 1 on every report.
		return 1;
	}

	/**
	 * Declared public, which widens the base class's protected method, so code outside the package
	 * can also build this payload.
	 */
	@Override
	public byte[] buildPayload() {
		StringBuilder rawParams = new StringBuilder(200);
        rawParams.append("BossId=").append(4199).append("&Pwd=").append("YOUR_BOSS_PWD");
        rawParams.append("&appid=").append(OMGIDSdk.getAppId());
        rawParams.append("&omgid=").append(getOmgid());
        rawParams.append("&omgbizid=").append(getOmgBizId());
        rawParams.append("&imei=").append(DeviceInfo2.getImei(context));
        rawParams.append("&mac=").append(DeviceInfo2.getMacAddress(context));
        rawParams.append("&android_id=").append(DeviceInfo2.getAndroidId(context));
        rawParams.append("&model=").append(DeviceInfoMonitor.getModel().replaceAll("&", ""));
        rawParams.append("&mf=").append(Build.MANUFACTURER.replaceAll("&", ""));
        rawParams.append("&os_ver=").append("android").append(DeviceInfo2.getOsVersion());
        rawParams.append("&sdk_ver=").append("2.0.9");
        rawParams.append("&app_ver=").append(CommonUtils.getAppVersionName(context));
        rawParams.append("&package_name=").append(context.getPackageName());
        rawParams.append("&root=").append(CommonUtils.isRooted() ? 1 : 0);
        rawParams.append("&rom=").append(Build.FINGERPRINT.replaceAll("&", ""));
        rawParams.append("&per_setting=").append(checkSettingPermission());
        rawParams.append("&per_sdpri=").append(getReportFlag());
        rawParams.append("&per_sdpub=").append(checkStoragePermission());
        rawParams.append("&_dc=").append(Math.round(Math.random() * Long.MAX_VALUE));

        // Dollar signs become hyphens before the string is converted to default-charset bytes.
        String plaintext = rawParams.toString().replaceAll("\\$", "-");
        Logger2.logDebug("plaintext = " + plaintext);
        return plaintext.getBytes();
	}
}
