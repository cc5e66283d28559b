/*
 * Reply message with a head (id, command, result code, text) and a JSON body. It is either parsed
 * from incoming text with build or created from a TmMessage, so the reply carries the request's id
 * and command. The body is then read or filled through the same typed getters and chained puts as
 * TmMessage, and toString serializes it back.
 */
package com.lanvenex.tvagent.protocol.message;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TmReplyMessage {
    public Head head;
    public JSONObject body;

    public TmReplyMessage() {
        head = new Head();
        body = new JSONObject();
    }

    /**
     * Never returns null. Empty input, or text that fails to parse, yields a reply with the
     * default Head (id and cmd empty, code 0, msg null) and an empty body.
     */
    public static TmReplyMessage build(String msg) {
        TmReplyMessage replyMessage = new TmReplyMessage();
        if (TextUtils.isEmpty(msg)) {
            return replyMessage;
        }

        try {
            JSONObject rawMessage = new JSONObject(msg);
            JSONObject head = rawMessage.optJSONObject("head");

            if (head != null) {
                // Missing head fields become "" through optString or 0 through optInt, so a reply
                // without a code reads as ReplyMessageCode.SUCC.
                replyMessage.head.cmd = head.optString("cmd");
                replyMessage.head.id = head.optString("id");
                replyMessage.head.code = head.optInt("code");
                replyMessage.head.msg = head.optString("msg");
            }

            // body stays empty when the input has no "body" object.
            JSONObject body = rawMessage.optJSONObject("body");
            if (body != null) {
                replyMessage.body = body;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return replyMessage;
    }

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
     * Uses getLong, so a missing or non-numeric key is logged and defaultVal returned, unlike the
     * has-checked getters.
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

    public TmReplyMessage put(String key, boolean value) {
        try {
            body.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public TmReplyMessage put(String key, double value) {
        try {
            body.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Copies id and cmd from the request so the two can be matched, and starts as a success with
     * an empty body; code and msg must be set afterwards to report anything else.
     */
    public TmReplyMessage(TmMessage message) {
        head = new Head();
        head.cmd = message.head.cmd;
        head.id = message.head.id;
        head.code = ReplyMessageCode.SUCC;
        head.msg = "succ";
        body = new JSONObject();
    }

    public TmReplyMessage put(String key, long value) {
        try {
            body.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public TmReplyMessage put(String key, int value) {
        try {
            body.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public TmReplyMessage put(String key, Object value) {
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
            // Key order differs from TmMessage.toString, but JSON object keys are unordered; a
            // null msg is omitted from the output.
            if (head != null) {
                headObj.put("id", head.id);
                headObj.put("cmd", head.cmd);
                headObj.put("code", head.code);
                headObj.put("msg", head.msg);
            }
            root.put("head", headObj);

            return root.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "{}";
    }

    /**
     * Values written to head.code; 0 is also what a parsed reply gets when its head has no code.
     */
    public interface ReplyMessageCode {
        int SUCC = 0;
        int JSON_EXCEPTION = 1;
    }

    public static class Head {
        public String id = "";
        public String cmd = "";
        public int code;
        public String msg;
    }
}
