/*
 * Helpers for moving data between maps, arrays and org.json objects, plus a per-thread Gson
 * instance. Converters answer null input with empty objects, arrays, lists or strings. Most of
 * them catch errors per call or per entry, log them and carry on instead of throwing. String
 * arrays inside maps pass through toJSONArray before being stored, so they serialise as JSON
 * string lists.
 */
package com.lanvenex.aiagent.base.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanvenex.aiagent.base.log.ALog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSON {
    /**
     * Each thread lazily gets its own Gson on its first GSON() call and keeps it for the life of
     * the thread.
     */
    private static final ThreadLocal<Gson> GSON = new ThreadLocal<Gson>() {
        @Override
        protected Gson initialValue() {
            return new Gson();
        }
    };

    public static Gson GSON() {
        return GSON.get();
    }

    /**
     * Merges map entries into an existing object; a key already present is overwritten, and a
     * failing entry is logged and skipped while the rest are still added.
     */
    public static void addToJSONObject(JSONObject possibleJson, Map<String, ?> map) {
        if (possibleJson == null || map == null) {
            return;
        }

        for (Map.Entry<String, ?> entry : map.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            try {
                if (value instanceof String[]) {
                    // String 数组单独转换为 JSONArray
                    String[] stringArray = (String[]) value;
                    value = toJSONArray(stringArray);
                    possibleJson.put(key, value);
                } else {
                    possibleJson.put(key, value);
                }
            } catch (JSONException e) {
                ALog.printStackTrace(e);
            }
        }
    }

    /**
     * Deep-copies by serialising and reparsing; if reparsing fails the same instance is returned,
     * so the result may then share state with the input.
     */
    public static JSONObject copyJSONObject(JSONObject jsonObj) {
        try {
            return new JSONObject(jsonObj.toString());
        } catch (JSONException e) {
            return jsonObj;
        }
    }

    public static JSONObject mapToJSONObject(Map<?, ?> map) {
        JSONObject entryJson = new JSONObject();
        if (map == null) {
            return entryJson;
        }
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            try {
                // Keys must be Strings; any other key throws ClassCastException, which the catch
                // below logs, so that entry is skipped.
                String key = (String) entry.getKey();
                Object value = entry.getValue();
                if (value instanceof String[]) {
                    // String 数组单独转换为 JSONArray
                    String[] stringArray = (String[]) value;
                    value = toJSONArray(stringArray);
                    entryJson.put(key, value);
                    continue;
                }
                entryJson.put(key, value);
            } catch (Exception ex) {
                ALog.printStackTrace(ex);
            }
        }
        return entryJson;
    }

    public static String mapToJSONString(Map<String, String> map) {
        // A null or empty map, or any conversion failure, gives an empty string rather than "{}".
        if (map != null && map.size() > 0) {
            try {
                return new JSONObject(map).toString();
            } catch (Exception e) {
                ALog.printStackTrace(e);
            }
        }
        return "";
    }

    public static int[] parseIntArray(JSONArray jsonArray) {
        if (jsonArray != null) {
            int length = jsonArray.length();
            int[] intArray = new int[length];

            for (int index = 0; index < length; index++) {
                // optInt gives 0 for missing or non-numeric entries, so ["3", "x"] becomes {3, 0}.
                intArray[index] = jsonArray.optInt(index);
            }
            return intArray;
        } else {
            return new int[0];
        }
    }

    public static int[] parseIntArray(JSONObject jsonObj, String key) {
        // A missing or non-array key gives an empty array through the null branch above.
        return parseIntArray(jsonObj.optJSONArray(key));
    }

    public static JSONObject parseJSONObject(String jsonString) {
        JSONObject json;
        try {
            // Malformed input yields an empty JSONObject, so callers never receive null.
            json = new JSONObject(jsonString);

        } catch (Exception e) {
            e.printStackTrace();
            json = new JSONObject();
        }
        return json;
    }

    public static String[] parseStringArray(JSONArray jsonArray) {
        if (jsonArray != null) {
            int length = jsonArray.length();
            String[] array = new String[length];

            for (int index = 0; index < length; index++) {
                // optString gives an empty string for a missing entry and turns numbers or
                // booleans into their text.
                array[index] = jsonArray.optString(index);
            }
            return array;
        } else {
            return new String[0];
        }
    }

    public static String[] parseStringArray(JSONObject jsonObj, String name) {
        if (jsonObj != null) {
            JSONArray jsonArray = jsonObj.optJSONArray(name);
            return parseStringArray(jsonArray);
        } else {
            return new String[0];
        }
    }

    public static List<String> parseStringList(JSONArray jsonArray) {
        if (jsonArray != null) {
            int length = jsonArray.length();
            List<String> list = new ArrayList<>();

            for (int index = 0; index < length; index++) {
                list.add(jsonArray.optString(index));
            }
            return list;
        } else {
            return new ArrayList<>();
        }
    }

    public static List<String> parseStringList(JSONObject jsonObj, String name) {
        if (jsonObj != null) {
            // A missing key or non-array value gives a new empty list.
            return parseStringList(jsonObj.optJSONArray(name));
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * 写入键值，对象或键为空时忽略，吞掉 JSONException
     */
    public static void putValueQuietly(JSONObject out, String name, Object value) {
        if (out == null || TextUtils.isEmpty(name)) {
            return;
        }
        try {
            out.put(name, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static JSONArray toJSONArray(Collection<String> values) {
        JSONArray jsonArray = new JSONArray();
        if (values == null) {
            return jsonArray;
        }

        for (String value : values) {
            jsonArray.put(value);
        }
        return jsonArray;
    }

    public static JSONArray toJSONArray(String[] stringArray) {
        JSONArray jsonArray = new JSONArray();
        if (stringArray == null) {
            return jsonArray;
        }

        int length = stringArray.length;
        for (int index = 0; index < length; index++) {
            jsonArray.put(stringArray[index]);
        }
        return jsonArray;
    }

    /**
     * Elements are stored as they are, without the String-only typing of the overloads above.
     */
    public static JSONArray toJSONArray(Object[] stringArray) {
        JSONArray jsonArray = new JSONArray();
        if (stringArray == null) {
            return jsonArray;
        }

        int length = stringArray.length;
        for (int index = 0; index < length; index++) {
            jsonArray.put(stringArray[index]);
        }
        return jsonArray;
    }

}
