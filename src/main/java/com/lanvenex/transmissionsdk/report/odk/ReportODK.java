/*
 * Adds device identifiers and current Wi-Fi network names to an analytics event's key-value data.
 * It then hands the data to a caller-supplied listener or, when none is given and a platform flag
 * matches, to the local statistics reporter. The caller's map is changed in place, so the added
 * keys stay visible to the caller afterwards.
 */
package com.lanvenex.transmissionsdk.report.odk;

import android.text.TextUtils;

import com.lanvenex.aiagent.base.utils.AppContext;
import com.lanvenex.icsdk.common.CommonHelp;
import com.lanvenex.icsdk.common.ICLog;
import com.lanvenex.icsdk.common.OnMtaReportListener;
import com.lanvenex.icsdk.common.stats.StatUtil;
import com.lanvenex.remotedevicehelp.sdk.utils.NetworkUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class ReportODK {
    private static final String TAG = "ReportODK";
    /*TVCOMM开关*/
    public static final int WITH_TVCOMM_OPEN = 1;

    public static void reportEvent(String eventName, Map<String, String> data, OnMtaReportListener listener) {
        // A null map is replaced with a new one so the common keys can still be added.
        if (data == null) {
            data = new HashMap<>(4);
        }
        // Each getter is called twice, and a null result becomes an empty string, so these three
        // keys are always put.
        data.put("ph_guid", CommonHelp.getGuid() != null ? CommonHelp.getGuid() : "");
        data.put("qua", CommonHelp.getTvAppQUA(true) != null ? CommonHelp.getTvAppQUA(true) : "");
        data.put("ph_appid", CommonHelp.getAppId() != null ? CommonHelp.getAppId() : "");
        String ssid = NetworkUtils.getWifiSsid(AppContext.get());
        // The Wi-Fi names are added only when non-empty, so these keys are absent when no network
        // name is available.
        if(!TextUtils.isEmpty(ssid)){
            data.put("ssid",ssid);
        }
        String bssid = NetworkUtils.getWifiBSSID(AppContext.get());
        if(!TextUtils.isEmpty(bssid)){
            data.put("bssid",bssid);
        }
        // 设置回调则直接回调出去，
        ICLog.d(TAG, eventName + ":" + data.toString());
        // A listener takes over, and the event then skips local reporting entirely.
        if (listener != null) {
            listener.onMtaReport(eventName, data);
        } else {
            // 没有设置回调时，进行本地MTA上报
            if (WITH_TVCOMM_OPEN == CommonHelp.getWithTVComm()) {
                // The entries are copied into Properties because reportCustomEvent takes that
                // type, and Properties.put throws NullPointerException on a null key or value from
                // the caller's map.
                Properties properties = new Properties();
                for (Map.Entry<String, String> entry : data.entrySet()) {
                    properties.put(entry.getKey(), entry.getValue());
                }
                StatUtil.reportCustomEvent(eventName, properties);
            }
        }
    }
}
