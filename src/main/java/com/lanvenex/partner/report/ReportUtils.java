/*
 * Holds the Intent extra names and the default broadcast target, and turns a field map into the
 * string sent as a report value.
 */
package com.lanvenex.partner.report;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportUtils {
  private static final String TAG = "ReportUtils";
  public static final String KEY_REPORT_EVENT_NAME = "report_event_name";
  public static final String KEY_REPORT_EVENT_VALUES = "report_event_values";
  public static final String KEY_REPORT_EVENT_TIME = "report_current_time";
  public static final String DEFAULT_ACTION = "com.lanvenex.partner.action.REPORT";
  public static final String DEFAULT_PACKAGE = "com.lanvenex.launcher";

  /**
   * Android's Base64.DEFAULT inserts line breaks in long output and ends with a newline, so
   * encoded values contain '\n'.
   */
  private static String encodeValue(String dataJson) {
    byte[] bytes = dataJson.getBytes(StandardCharsets.UTF_8);
    return Base64.encodeToString(bytes, Base64.DEFAULT);
  }

  /**
   * A null or empty map yields "". Otherwise every entry goes into one JSON object, whose text is
   * UTF-8 encoded and then Base64 encoded.
   */
  public static String makeReportEncodeValue(HashMap<String, String> entity) {
    if (entity == null || entity.isEmpty()) {
      return "";
    }
    JSONObject jo = new JSONObject();
    try {
      for (String key : entity.keySet()) {
        jo.put(key, entity.get(key));
      }
    } catch (JSONException e) {
      ReportLog.e(TAG, "makeReportEncodeValue error. " + e);
    }

    return encodeValue(jo.toString());
  }

}
