package com.tencent.qqlive.qadreport.util;

import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.HashMap;
import java.util.Map;

/**
 * User events (MTA) of the ad modules, handed to the host's service handler; logged when there is
 * none.
 */
public class QAdMTAReportUtils {
    private static final String TAG = "QAdMTAReportUtils";

    /**
     * keyValues are key, value, key, value...; a last key without a value is left out.
     */
    public static void reportUserEvent(String eventName, String... keyValues) {
        HashMap<String, String> params = new HashMap<>();
        if (keyValues != null) {
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                params.put(keyValues[i], keyValues[i + 1]);
            }
        }
        reportUserEvent(eventName, params);
    }

    public static void reportUserEvent(String eventName, Map<String, ?> params) {
        HashMap<String, String> stringParams = new HashMap<>();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                stringParams.put(entry.getKey(), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
            }
        }
        QADServiceHandler handler = QADUtilsConfig.getServiceHandler();
        if (handler != null) {
            handler.reportUserEvent(eventName, stringParams);
        } else {
            QAdLog.d(TAG, "reportUserEvent " + eventName + " " + stringParams);
        }
    }
}
