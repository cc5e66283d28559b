/*
 * Wraps a message as a head, holding command, sender, id and auth, plus a JSON body, with typed
 * getters over the body and chainable put methods that build it. toString writes the
 * {"body","head"} form that the String constructor and MessageFactory parse. Getters give null or
 * the caller's default when a key is absent, and every put swallows JSONException and still
 * returns this.
 */
package com.lanvenex.transmissionsdk.api.model;

import androidx.annotation.Keep;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class TmMessage {
    public transient JSONObject body = new JSONObject();
    public transient TmMessageHead head = new TmMessageHead();

    public TmMessage() {
    }

    /**
     * Parses the wire form {"head":{...},"body":{...}}; a missing body stays empty.
     */
    public TmMessage(String message) throws JSONException {
        JSONObject json = new JSONObject(message);
        JSONObject headJson = json.getJSONObject("head");
        this.head.cmd = headJson.optString("cmd", null);
        // A missing id keeps the random UUID that the head made on construction.
        this.head.id = headJson.optString("id", this.head.id);
        this.head.from = headJson.optString("from", null);
        this.head.sessionId = headJson.optString("session_id", null);
        // Unlike id, auth is always overwritten, and becomes null when the incoming head has none.
        this.head.auth = headJson.optJSONObject("auth");
        JSONObject bodyJson = json.optJSONObject("body");
        if (bodyJson != null) {
            this.body = bodyJson;
        }
    }

    public Object get(String key) {
        if (this.body.has(key)) {
            return this.body.opt(key);
        }
        return null;
    }

    /**
     * The default covers only a missing key; a present value that cannot be converted gives false,
     * 0 or NaN instead. For example, body {"n":"x"} makes getInt("n", -1) return 0, while
     * {"n":"12"} gives 12.
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        if (this.body.has(key)) {
            return this.body.optBoolean(key);
        }
        return defaultValue;
    }

    public String getCmd() {
        return this.head.cmd;
    }

    public double getDouble(String key, double defaultValue) {
        if (this.body.has(key)) {
            return this.body.optDouble(key);
        }
        return defaultValue;
    }

    public String getFrom() {
        return this.head.from;
    }

    public int getInt(String key, int defaultValue) {
        if (this.body.has(key)) {
            return this.body.optInt(key);
        }
        return defaultValue;
    }

    public JSONArray getJSONArray(String key) {
        if (this.body.has(key)) {
            return this.body.optJSONArray(key);
        }
        return null;
    }

    public JSONObject getJSONObject(String key) {
        if (this.body.has(key)) {
            return this.body.optJSONObject(key);
        }
        return null;
    }

    /**
     * Unlike the other getters, a missing key and an unconvertible value both fall back to
     * defaultValue here, and each case prints a stack trace.
     */
    public long getLong(String key, long defaultValue) {
        try {
            return this.body.getLong(key);
        } catch (JSONException e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    /**
     * Non-string values come back as text, so 5 is returned as "5".
     */
    public String getString(String key) {
        if (this.body.has(key)) {
            return this.body.optString(key);
        }
        return null;
    }

    /**
     * A null value removes the key. A NaN or infinite number throws inside and leaves the body
     * unchanged.
     */
    public TmMessage put(String key, Object object) {
        try {
            this.body.put(key, object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Copies each top-level key, overwriting body entries with the same name; a null argument does
     * nothing.
     */
    public TmMessage putAll(JSONObject json) {
        if (json != null) {
            try {
                Iterator<String> it = json.keys();
                while (it.hasNext()) {
                    String temp = it.next();
                    Object object = json.opt(temp);
                    this.body.put(temp, object);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return this;
    }

    /**
     * Falls back to "{}" if the body or head cannot be written.
     */
    @Override
    public String toString() {
        JSONObject jsonObject = new JSONObject();
        String tmp;
        try {
            jsonObject.put("body", this.body);
            jsonObject.put("head", this.head.toJSONObject());
            tmp = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            tmp = "{}";
        }
        return tmp;
    }

    public TmMessage put(String key, boolean value) {
        try {
            this.body.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public TmMessage put(String key, int value) {
        try {
            this.body.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * NaN or infinite values are rejected, so the key is not set.
     */
    public TmMessage put(String key, double value) {
        try {
            this.body.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public TmMessage put(String key, long value) {
        try {
            this.body.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }
}
