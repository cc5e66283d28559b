/*
 * Sends statistics events, stamping each with the phone guid, app QUA and app id. An event goes to
 * the listener set through setOnMtaReportListener when one exists. Otherwise it goes to StatUtil
 * only when the TV comm flag is 1, and in any other mode the call throws. Setting a listener
 * reports the init event at once.
 */
package com.lanvenex.transmissionsdk.utils;

import com.lanvenex.icsdk.common.CommonHelp;
import com.lanvenex.icsdk.common.ICLog;
import com.lanvenex.icsdk.common.OnMtaReportListener;
import com.lanvenex.icsdk.common.stats.StatInitializer;
import com.lanvenex.icsdk.common.stats.StatUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class TMReport {
    private static final String TAG = "MtaReportMng";

    private static OnMtaReportListener mOnMtaReportListener = null;

    public static OnMtaReportListener getMtaReportListener() {
        return mOnMtaReportListener;
    }

    /**
     * Passing null sends the init event down the fallback path, which throws IllegalStateException
     * unless the TV comm flag is 1.
     */
    public static void setOnMtaReportListener(OnMtaReportListener onMtaReportListener) {
        mOnMtaReportListener = onMtaReportListener;
        onMtaReport("t_projection_sdk_init");
    }

    private static final int WITH_TVCOMM_OPEN = 1;

    public static void statInitializer() {
        // With the flag off, nothing is initialized or reported, so events reported later need a
        // listener.
        if (WITH_TVCOMM_OPEN == CommonHelp.getWithTVComm()) {
            StatInitializer.initialize();
            onMtaReport("t_projection_sdk_init");
        } else {
            ICLog.i(TAG, "WITH_TVCOMM_CLOSE");
        }
    }

    public static void onMtaReport(String event) {
        onMtaReport(event, null);
    }

    private static void throwUnsupportedException(String msg) {
        ICLog.e(TAG, "Unsupported operation: " + msg + " on current sdk mode!");
        // Unchecked, so an event reported without a listener in this mode propagates to the
        // caller.
        throw new IllegalStateException("Unsupported operation on current sdk mode");
    }

    public static void onMtaReport(String event, Map<String, String> params) {
        // A map passed by the caller is changed in place, and the three common keys overwrite
        // same-named entries.
        if (params == null) {
            params = new HashMap<>(4);
        }
        // Null values become empty strings; Properties, being a Hashtable, rejects null values in
        // the copy below.
        params.put("ph_guid", CommonHelp.getGuid() != null ? CommonHelp.getGuid() : "");
        params.put("qua", CommonHelp.getTvAppQUA(true) != null ? CommonHelp.getTvAppQUA(true) : "");
        params.put("ph_appid", CommonHelp.getAppId() != null ? CommonHelp.getAppId() : "");
        ICLog.d(TAG, event + ":" + params.toString());
        if (mOnMtaReportListener != null) {
            mOnMtaReportListener.onMtaReport(event, params);
        } else {
            if (WITH_TVCOMM_OPEN == CommonHelp.getWithTVComm()) {
                // The map is copied into Properties because that is the type StatUtil takes.
                Properties properties = new Properties();
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    properties.put(entry.getKey(), entry.getValue());
                }
                StatUtil.reportCustomEvent(event, properties);
            } else {
                throwUnsupportedException("must setOnMtaReportListener");
            }
        }
    }
}
