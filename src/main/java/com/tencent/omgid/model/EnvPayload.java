/*
 * Collects a device and app profile once, in the constructor, and writes it into request JSON
 * under fixed short keys. The linked IDs (mid, qq, wx, guid), the custom properties and the phone
 * number are read again on each encodeTo call. Values set after construction therefore still reach
 * the request. Operator and IMSI stay null unless READ_PHONE_STATE is granted.
 */
package com.tencent.omgid.model;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.tencent.omgid.OMGIDSdk;
import com.tencent.omgid.system.CommonUtils;
import com.tencent.omgid.system.DeviceInfo2;
import com.tencent.omgid.system.NetworkUtils2;
import com.tencent.qmethod.pandoraex.monitor.DeviceInfoMonitor;

import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class EnvPayload {
    public Context context = null;
    public String sdkVersion = "2.0.9";
    public String osType = "2";
    public String model = DeviceInfoMonitor.getModel();
    public String osVersion = Build.VERSION.RELEASE;
    public String appVersion;
    public String language = Locale.getDefault().getLanguage();
    public String imsi;
    public String protocolVersion = "1.0";
    /**
     * 1 when CommonUtils.isRooted reports true, otherwise 0; it is sent as the string under jb.
     */
    int rooted = 0;
    /**
     * The value from DeviceInfo2.getAvailMemory, sent as a decimal string under ram.
     */
    public long ram;
    public String romMemory = null;
    public String screenResolution;
    public String imei;
    public String operator;
    public String simSerial;
    public String androidId;
    public String cpuInfo = null;
    public String timeZone;
    public String mac;
    /**
     * Starts empty; the constructor replaces it with the connected Wi-Fi result.
     */
    private String bssid = "";
    private JSONArray wifis = new JSONArray();

    /**
     * Writes each field under a short key, for example screenResolution under rs and rooted under
     * jb as "0" or "1". A JSONException passes to EnvInfo.encode, which logs it.
     */
    void encodeTo(JSONObject jsonObject) throws JSONException {
        CommonUtils.putJsonString(jsonObject, "rs", screenResolution);
        CommonUtils.putJsonString(jsonObject, "av", appVersion);
        CommonUtils.putJsonString(jsonObject, "ptv", protocolVersion);
        CommonUtils.putJsonString(jsonObject, "sv", sdkVersion);
        CommonUtils.putJsonString(jsonObject, "os", osType);
        CommonUtils.putJsonString(jsonObject, "ov", osVersion);
        CommonUtils.putJsonString(jsonObject, "ai", androidId);
        CommonUtils.putJsonString(jsonObject, "ssn", simSerial);
        CommonUtils.putJsonString(jsonObject, "imei", imei);
        CommonUtils.putJsonString(jsonObject, "op", operator);
        CommonUtils.putJsonString(jsonObject, "lg", language);
        CommonUtils.putJsonString(jsonObject, "pt", model);
        CommonUtils.putJsonString(jsonObject, "tz", timeZone);
        CommonUtils.putJsonString(jsonObject, "mac", mac);
        // These four come from OMGIDSdk getters, which return empty strings instead of null.
        CommonUtils.putJsonString(jsonObject, "mid", OMGIDSdk.getMid());
        CommonUtils.putJsonString(jsonObject, "qq", OMGIDSdk.getQQ());
        CommonUtils.putJsonString(jsonObject, "wx", OMGIDSdk.getWX());
        CommonUtils.putJsonString(jsonObject, "ind", OMGIDSdk.getGuid());
        CommonUtils.putJsonString(jsonObject, "jb", String.valueOf(rooted));
        CommonUtils.putJsonString(jsonObject, "pn", DeviceInfo2.getPhoneNumber(context));
        // The custom key-value properties set through setUserKV, in the string form that
        // CommonUtils gives them.
        CommonUtils.putJsonString(jsonObject, "kv", CommonUtils.getPropertiesString());
        CommonUtils.putJsonString(jsonObject, "cpu", cpuInfo);
        CommonUtils.putJsonString(jsonObject, "ram", String.valueOf(ram));
        CommonUtils.putJsonString(jsonObject, "rom", romMemory);

        CommonUtils.putJsonString(jsonObject, "im", imsi);

        CommonUtils.putJsonString(jsonObject, "bssid", bssid);
        CommonUtils.putJsonArray(jsonObject, "wifis", wifis);

    }

    EnvPayload(Context context) {
        // Stores the application context, which the phone-number lookup in encodeTo uses later.
        this.context = context.getApplicationContext();
        appVersion = CommonUtils.getAppVersionName(this.context);
        //如果无权限，则运营商与IMSI置空
        if (CommonUtils.hasPermission(context, "android.permission.READ_PHONE_STATE")) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                operator = DeviceInfoMonitor.getSimOperator(tm);
                imsi = DeviceInfoMonitor.getSubscriberId(tm);
            }
        }
        timeZone = TimeZone.getDefault().getID();
        rooted = CommonUtils.isRooted() ? 1 : 0;
        imei = DeviceInfo2.getImei(context);
        romMemory = DeviceInfo2.getRomMemory();
        ram = DeviceInfo2.getAvailMemory(this.context);
        simSerial = DeviceInfo2.getSimSerial(context);
        androidId = DeviceInfo2.getAndroidId(context);
        screenResolution = DeviceInfo2.getScreenResolution(context);
        mac = DeviceInfo2.getMacAddress(this.context);
        cpuInfo = DeviceInfo2.getCpuInfo().toString();
        bssid = NetworkUtils2.getConnectedWifiMac(this.context);
        // Passes 5 as the count argument of the nearby Wi-Fi lookup.
        wifis = NetworkUtils2.getNearbyWifiMacs(this.context, 5);
    }


}
