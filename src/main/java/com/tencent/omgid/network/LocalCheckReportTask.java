/*
 * Reports the outcome of the local identifier checks. Two SparseArrays keyed 0 to 3 hold check
 * results, one for the omgid and one for the other id. buildPayload turns each slot into a word
 * and each array into a four-digit code, and sends these with device, memory, storage and CPU
 * details. No ErrorType is passed to the base class, so both ids are taken from the arrays, and
 * ReportTask.run calls buildPayload when the task runs.
 */
package com.tencent.omgid.network;

import android.content.Context;
import android.os.Build;
import android.util.SparseArray;

import com.tencent.omgid.OMGIDSdk;
import com.tencent.omgid.system.CommonUtils;
import com.tencent.omgid.system.DeviceInfo2;
import com.tencent.omgid.system.Logger2;
import com.tencent.qmethod.pandoraex.monitor.DeviceInfoMonitor;

import org.json.JSONObject;

public class LocalCheckReportTask extends ReportTask {
	/**
	 * Both arrays must be non-null, because the per-slot accessors call get on them directly;
	 * values are cast to CheckResult2 subclasses.
	 */
	private SparseArray omgidChecks;
	private SparseArray otherChecks;

	public LocalCheckReportTask(Context ctx, SparseArray omgidChecks, SparseArray otherChecks) {
		super(ctx, "local check", null);
		this.omgidChecks = omgidChecks;
		this.otherChecks = otherChecks;
	}
	
	/**
	 * Turns a slot into a word: missing or code 0 gives "isEmpty", code 1 gives "right", and codes
	 * 2 and 3 give the stored id itself, so an invalid entry reports its raw id and a rewritten
	 * one reports the id it held before.
	 */
	private String describeCheck(CheckResult2 result) {
		if (result == null || result.getCheckResult() == 0) {
			return "isEmpty";
		}
		if (result.getCheckResult() == 1) {
			return "right";
		}
		return result.getLocalId();
	}
	
	private String summarizeOther() {
		return CheckResult2.buildCheckString(otherChecks);
	}
	
	private String summarizeOmgid() {
		return CheckResult2.buildCheckString(omgidChecks);
	}
	
	private String otherSdpub() {		
		// Both arrays use the same layout: key 0 is reported as prefer, 1 as setting, 2 as sdpub
		// and 3 as sdpri.
		return describeCheck((OtherCheckResult) otherChecks.get(2));
	}
	
	private String otherSdpri() {
		return describeCheck((OtherCheckResult) otherChecks.get(3));
	}
	
	private String otherPrefer() {
		return describeCheck((OtherCheckResult) otherChecks.get(0));
	}
	
	private String otherSetting() {
		return describeCheck((OtherCheckResult) otherChecks.get(1));
	}
	
	private String omgidSdpub() {
		return describeCheck((OmgidCheckResult) omgidChecks.get(2));		
	}
	
	private String omgidSdpri() {
		return describeCheck((OmgidCheckResult) omgidChecks.get(3));
	}
	
	private String omgidPrefer() {		
		return describeCheck((OmgidCheckResult) omgidChecks.get(0));
	}
	
	private String omgidSetting() {
		return describeCheck((OmgidCheckResult) omgidChecks.get(1));
	}
	
	// Returns the local id of the first check whose result is valid (1)
	private String findValidResult(SparseArray checks) {
		// SparseArray keeps its keys sorted, so this walks from key 0 upward; code 2 does not
		// match, so a slot whose entry was rewritten never supplies the id, and every value must
		// be non-null.
		for (int i = 0; i < checks.size(); i++) {
			CheckResult2 result = (CheckResult2) checks.valueAt(i);
			if (result.getCheckResult() == 1) {
				return result.getLocalId();
			}
		}
		return "";
	}
	
	@Override
	protected String getOmgid(){
		// Overrides the base version, which would return an empty string here because info is
		// null.
		return findValidResult(omgidChecks);
	}
	
	@Override
	protected String getOmgBizId() {
		return findValidResult(otherChecks);
	}
	
	@Override
	protected byte[] buildPayload() {
		StringBuilder rawParams = new StringBuilder(200);
        rawParams.append("BossId=").append(4200).append("&Pwd=").append("YOUR_BOSS_PWD");
        rawParams.append("&appid=").append(OMGIDSdk.getAppId());
        rawParams.append("&omgid=").append(getOmgid());
        rawParams.append("&omgbizid=").append(getOmgBizId());
        rawParams.append("&imei=").append(DeviceInfo2.getImei(context));
        rawParams.append("&mac=").append(DeviceInfo2.getMacAddress(context));
        rawParams.append("&android_id=").append(DeviceInfo2.getAndroidId(context));
        rawParams.append("&model=").append(DeviceInfoMonitor.getModel().replaceAll("&", ""));
        rawParams.append("&mf=").append(Build.MANUFACTURER.replaceAll("&", ""));
        rawParams.append("&os_ver=").append("Android").append(DeviceInfo2.getOsVersion());
        rawParams.append("&sdk_ver=").append("2.0.9");
        rawParams.append("&app_ver=").append(CommonUtils.getAppVersionName(context));
        rawParams.append("&rom=").append(Build.FINGERPRINT.replaceAll("&", ""));
        rawParams.append("&ram=").append(DeviceInfo2.getTotalMemory(context));
        rawParams.append("&root=").append(CommonUtils.isRooted() ? 1 : 0);
        rawParams.append("&free_sd=").append(DeviceInfo2.getExternalStorage(context));
        rawParams.append("&free_rom=").append(DeviceInfo2.getRomMemory());
        rawParams.append("&imsi=").append(DeviceInfo2.getImsi(context));
        rawParams.append("&t_sd=").append("");
        rawParams.append("&t_rom=").append("");
        JSONObject cpuInfo = DeviceInfo2.getCpuInfo();
        // optString and optInt return "" and 0 when a key is absent, so a CPU JSON without these
        // keys still fills cpu_name and cpu_num.
        String cpuName = cpuInfo.optString("na");
        int cpuNum = cpuInfo.optInt("n");
        rawParams.append("&cpu_name=").append(cpuName);
        rawParams.append("&cpu_num=").append(cpuNum);
        rawParams.append("&cpu_frq=").append(DeviceInfo2.getCpuMaxFreqKHz());
        rawParams.append("&res=").append(DeviceInfo2.getScreenResolution(context));
        // Each slot is written as "isEmpty", "right" or a raw id, as describeCheck decides.
        rawParams.append("&omgid_setting=").append(omgidSetting());
        rawParams.append("&omgid_prefer=").append(omgidPrefer());
        rawParams.append("&omgid_sdpri=").append(omgidSdpri());
        rawParams.append("&omgid_sdpub=").append(omgidSdpub());
        rawParams.append("&other_setting=").append(otherSetting());
        rawParams.append("&other_prefer=").append(otherPrefer());
        rawParams.append("&other_sdpri=").append(otherSdpri());
        rawParams.append("&other_sdpub=").append(otherSdpub());
        // For example, omgid checks coded 1, 0, 3 and 0 for keys 0 to 3 give "1030", and a null or
        // empty array gives "0000".
        rawParams.append("&omgid_check=").append(summarizeOmgid());
        rawParams.append("&other_check=").append(summarizeOther());
        rawParams.append("&process=").append(CommonUtils.getCurrentProcessName(context));
        rawParams.append("&_dc=").append(Math.round(Math.random() * Long.MAX_VALUE));

        // Dollar signs become hyphens, as in the other report payloads, before conversion to
        // default-charset bytes.
        String plaintext = rawParams.toString().replaceAll("\\$", "-");
        Logger2.logDebug("plaintext = " + plaintext);
        return plaintext.getBytes();
	}

}
