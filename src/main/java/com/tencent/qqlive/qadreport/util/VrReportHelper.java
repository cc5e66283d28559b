/*
 * Converts report parameter maps to and from JSON with one shared Gson instance that registers
 * QAdMapTypeAdapter.FACTORY for map handling. Empty input yields null or an empty string, and
 * parse or serialization exceptions are caught instead of thrown.
 */
package com.tencent.qqlive.qadreport.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.Utils;

import java.util.Map;

public class VrReportHelper {
    public static final String TAG = "VrReportHelper";
    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapterFactory(QAdMapTypeAdapter.FACTORY)
            .create();

    public static Map<String, Object> reportInfoFromJson(String json) {
        try {
            if (!TextUtils.isEmpty(json)) {
                return GSON.fromJson(json, Map.class);
            }
        } catch (Exception e) {
            QAdLog.e(TAG, "fromJson: wrong json=" + json);
        }
        return null;
    }

    public static String reportInfoToJson(Map<String, Object> params) {
        try {
            if (!Utils.isEmpty(params)) {
                return GSON.toJson(params);
            }
        } catch (Exception e) {

        }
        // An empty string comes back both for an empty map and when serialization fails.
        return "";
    }
}
