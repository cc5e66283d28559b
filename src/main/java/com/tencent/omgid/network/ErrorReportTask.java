/*
 * Builds the payload for an error report: an ampersand-separated key=value string with the app id,
 * the ids from the ErrorType, device and network details, and the code, message and stack trace of
 * the wrapped IllegalParamException. ReportTask.run calls buildPayload and uploads the returned
 * bytes, so the string is built on whatever thread runs the task.
 */
package com.tencent.omgid.network;

import android.content.Context;
import android.os.Build;

import com.tencent.omgid.OMGIDSdk;
import com.tencent.omgid.exception.IllegalParamException;
import com.tencent.omgid.model.ErrorType;
import com.tencent.omgid.system.CommonUtils;
import com.tencent.omgid.system.DeviceInfo2;
import com.tencent.omgid.system.NetworkUtils2;
import com.tencent.qmethod.pandoraex.monitor.DeviceInfoMonitor;
import com.tencent.omgid.system.Logger2;

public class ErrorReportTask extends ReportTask {
	private IllegalParamException exception;
	
	public ErrorReportTask(Context ctx, IllegalParamException exception, ErrorType info) {
		super(ctx, "sendError", info);
		this.exception = exception;
	}
	
	/**
	 * Returns an empty string when the exception has no source throwable; otherwise it returns the
	 * stack trace text from CommonUtils, called with 5000 as its second argument.
	 */
	private String getSourceError() {
		String errorStr = "";
		Throwable sourceError = exception.getSourceThrowable();
		if (sourceError != null) {
			errorStr = CommonUtils.getStackTraceString(sourceError, 5000);
		}
		return errorStr;
	}
	
	@Override
	protected byte[] buildPayload() {
		StringBuilder rawParams = new StringBuilder(200);
		rawParams.append("BossId=").append(4176).append("&Pwd=").append("YOUR_BOSS_PWD");
        rawParams.append("&appid=").append(OMGIDSdk.getAppId());
        rawParams.append("&omgid=").append(getOmgid());
        rawParams.append("&omgbizid=").append(getOmgBizId());
        rawParams.append("&imei=").append(DeviceInfo2.getImei(context));
        rawParams.append("&mac=").append(DeviceInfo2.getMacAddress(context));
        rawParams.append("&android_id=").append(DeviceInfo2.getAndroidId(context));
        // Ampersands are removed from the free-text device fields so their values cannot split
        // into extra parameters.
        rawParams.append("&model=").append(DeviceInfoMonitor.getModel().replaceAll("&", ""));
        rawParams.append("&mf=").append(Build.MANUFACTURER.replaceAll("&", ""));
        rawParams.append("&os").append("=").append(2);
        rawParams.append("&os_ver=").append(DeviceInfo2.getOsVersion());
        rawParams.append("&sdk_ver=").append("2.0.9");
        rawParams.append("&rom=").append(Build.FINGERPRINT.replaceAll("&", ""));
        rawParams.append("&operator=").append(DeviceInfo2.getSimOperator(context));
        rawParams.append("&cn=").append(NetworkUtils2.getLinkedWay(context));
        rawParams.append("&ct=").append(NetworkUtils2.getMobileNetworkType(context));
        rawParams.append("&jb=").append(CommonUtils.isRooted() ? 1 : 0);
        rawParams.append("&error_code=").append(exception.getErrorCode());
        rawParams.append("&error_msg=").append(exception.getMessage());
        // The stack trace has its ampersands removed after it is produced, so an empty trace
        // simply sends an empty value.
        rawParams.append("&error_trace=").append(getSourceError().replaceAll("&", ""));
        // Math.random() times Long.MAX_VALUE, rounded, gives each payload a random non-negative
        // long.
        rawParams.append("&_dc=").append(Math.round(Math.random() * Long.MAX_VALUE));

        // Every dollar sign in the finished string becomes a hyphen, and getBytes uses the
        // platform default charset, which is UTF-8 on Android.
        String plaintext = rawParams.toString().replaceAll("\\$", "-");
        Logger2.logDebug("plaintext = " + plaintext);
        return plaintext.getBytes();
	}
	
}
