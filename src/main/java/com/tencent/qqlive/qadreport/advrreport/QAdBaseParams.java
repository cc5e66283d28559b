/*
 * Holds a string-keyed map of report parameters and converts it to and from JSON. Entries are
 * added directly or through the nested Builder, which collects them and copies them into a fresh
 * instance on build, while newBuilder seeds a builder from the current map. parcel and unParcel
 * wrap toJSONObject and fromJSONObject, which nest the map under a "params" key and recurse for
 * map values, so nested maps round-trip as nested maps.
 */
package com.tencent.qqlive.qadreport.advrreport;

import android.text.TextUtils;

import com.tencent.qqlive.qadutils.QAdLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class QAdBaseParams {
    private static final String TAG = "QAdBaseParams";
    private static final String JSON_KEY_PARAMS = "params";

    /**
     * Shared by every method of the instance; getParams hands out a copy, so callers cannot change
     * it through the returned map.
     */
    protected Map<String, Object> mParams = new HashMap<>();

    public QAdBaseParams() {

    }

    public static class Builder {
        public Map<String, Object> mParams = new HashMap<>();

        /**
         * A null or empty key is dropped, but a null value is kept.
         */
        public Builder addParam(String key, Object value) {
            if (!TextUtils.isEmpty(key)) {
                mParams.put(key, value);
            }
            return this;
        }

        public Builder addParams(Map<String, ?> params) {
            if (params != null) {
                mParams.putAll(params);
            }
            return this;
        }

        public Builder addParams(QAdBaseParams params) {
            if (params != null) {
                mParams.putAll(params.getParams());
            }
            return this;
        }

        public QAdBaseParams build() {
            QAdBaseParams baseParams = new QAdBaseParams();
            // build copies through addParams, which skips an empty map, leaving the new instance
            // empty.
            baseParams.addParams(mParams);
            return baseParams;
        }
    }

    public void addParams(Map<String, ?> params) {
        // Null or empty input is ignored; on duplicate keys the incoming values replace the
        // current ones.
        if (params != null && !params.isEmpty()) {
            mParams.putAll(params);
        }
    }

    public void addParam(String key, Object value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        mParams.put(key, value);
    }

    public void removeParam(String key) {
        mParams.remove(key);
    }

    public void clear() {
        mParams.clear();
    }

    public Map<String, Object> getParams() {
        // Shallow copy: nested map values are still shared with this instance.
        Map<String, Object> map = new HashMap<>();
        map.putAll(mParams);
        return map;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.mParams.putAll(mParams);
        return builder;
    }

    /**
     * Returns null when toJSONObject hit a JSONException.
     */
    public String parcel() {
        JSONObject json = toJSONObject();
        if (json != null) {
            return json.toString();
        }
        return null;
    }

    /**
     * Empty input leaves the map unchanged, and so does malformed JSON, because the parser throws
     * before fromJSONObject can clear anything.
     */
    public void unParcel(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            fromJSONObject(new JSONObject(json));
        } catch (JSONException e) {
            QAdLog.e(TAG, "fromJson exception:" + e);
        }
    }

    /**
     * Only String and Map values are written; others are skipped, so {"a":"x","b":1} becomes
     * {"params":{"a":"x"}}. A map value recurses, e.g. {"k":{...}} becomes
     * {"params":{"k":{"params":{...}}}}.
     */
    public JSONObject toJSONObject() {
        try {
            JSONObject object = new JSONObject();

            JSONObject subObject = new JSONObject();
            for (Map.Entry<String, Object> item : mParams.entrySet()) {
                String key = item.getKey();
                Object value = item.getValue();
                if (value instanceof String) {
                    subObject.put(key, value);
                } else if (value instanceof Map) {
                    QAdBaseParams baseParams = new QAdBaseParams();
                    Map<String, Object> params = (Map<String, Object>) value;
                    baseParams.addParams(params);
                    subObject.put(key, baseParams.toJSONObject());
                }
            }
            object.put(JSON_KEY_PARAMS, subObject);
            return object;
        } catch (JSONException e) {
            QAdLog.e(TAG, "toJson exception:" + e);
        }

        return null;
    }

    public void fromJSONObject(JSONObject json) {
        if (json == null) {
            return;
        }
        // Cleared first so the result reflects only the JSON; if "params" is missing the map ends
        // up empty.
        clear();

        JSONObject subObject = json.optJSONObject(QAdBaseParams.JSON_KEY_PARAMS);
        if (subObject != null) {
            Iterator<String> iterator = subObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();

                // A nested object is read back as a map because toJSONObject wrapped it in its own
                // "params" object, which the recursive call unwraps.
                JSONObject paramsObject = subObject.optJSONObject(key);
                if (paramsObject != null) {
                    QAdBaseParams params = new QAdBaseParams();
                    params.fromJSONObject(paramsObject);
                    mParams.put(key, params.getParams());
                } else {
                    // Other values come back as strings, so a number 5 is stored as "5".
                    String param = subObject.optString(key);
                    mParams.put(key, param);
                }
            }
        }
    }
}
