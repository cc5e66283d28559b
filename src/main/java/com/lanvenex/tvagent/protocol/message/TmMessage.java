/*
 * Outgoing protocol message with a head (id, command, sender) and a JSON body. The body is filled
 * through chained put calls and read back through typed getters. toString wraps both into a single
 * {"body":…,"head":…} document. build is the entry point that sets the command and, when given,
 * the id.
 */
package com.lanvenex.tvagent.protocol.message;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TmMessage {
    public TmMessageHead head = new TmMessageHead();
    public JSONObject body = new JSONObject();

    /**
     * An empty or null groupId keeps the random UUID that the head constructor assigned, so every
     * message still has an id.
     */
    public static TmMessage build(String groupId, String cmd) {
        TmMessage message = new TmMessage();

        if (!TextUtils.isEmpty(groupId)) {
            message.head.id = groupId;
        }
        message.head.cmd = cmd;

        return message;
    }

    public String getCmd() {
        return this.head.cmd;
    }

    public String getFrom() {
        return this.head.from;
    }

    /**
     * Getters check has(key) first, so a missing key yields null or the given default. A present
     * key of the wrong type still goes through opt's coercion: getInt on "abc" returns 0, not
     * defaultVal.
     */
    public Object get(String key) {
        return body.has(key) ? body.opt(key) : null;
    }

    public boolean getBoolean(String key, boolean defaultVal) {
        return body.has(key) ? body.optBoolean(key) : defaultVal;
    }

    public double getDouble(String key, double defaultVal) {
        return body.has(key) ? body.optDouble(key) : defaultVal;
    }

    public int getInt(String key, int defaultVal) {
        return body.has(key) ? body.optInt(key) : defaultVal;
    }

    /**
     * Unlike the other getters, this uses getLong, so a missing key and a non-numeric value both
     * throw, are logged and fall back to defaultVal.
     */
    public long getLong(String key, long defaultVal) {
        long ret = defaultVal;
        try {
            ret = body.getLong(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public String getString(String key) {
        return body.has(key) ? body.optString(key) : null;
    }

    public JSONArray getJSONArray(String key) {
        return body.has(key) ? body.optJSONArray(key) : null;
    }

    public JSONObject getJSONObject(String key) {
        return body.has(key) ? body.optJSONObject(key) : null;
    }

    /**
     * Each put returns this for chaining; a put that throws is only logged, and the body is left
     * without that key.
     */
    public TmMessage put(String key, boolean value) {
        try {
            body.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * org.json rejects NaN and infinite doubles, so such values end up dropped here.
     */
    public TmMessage put(String key, double value) {
        try {
            body.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public TmMessage put(String key, long value) {
        try {
            body.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public TmMessage put(String key, int value) {
        try {
            body.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public TmMessage put(String key, Object value) {
        try {
            body.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    @Override
    public String toString() {
        try {
            JSONObject root = new JSONObject();
            root.put("body", body);

            JSONObject headObj = new JSONObject();
            // Null head fields are left out of the output, because JSONObject.put with a null
            // value removes the key instead of storing it.
            if (head != null) {
                headObj.put("cmd", head.cmd);
                headObj.put("id", head.id);
                headObj.put("from", head.from);
            }
            root.put("head", headObj);

            return root.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "{}";
    }
}
