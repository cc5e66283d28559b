/*
 * Represents a reply as a head (command, id, result code, text, session id) plus a JSON body, and
 * converts it to and from the {"head":...,"body":...} text form. build parses incoming text, and
 * the TmMessage constructor starts a success reply that echoes a request's command and id. The
 * typed getters read body keys with fallbacks, and the chained put methods fill the body before
 * toString serialises it. Both constructors and build leave body non-null.
 */
package com.lanvenex.transmissionsdk.api.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class TmReplyMessage
{

    public static final int SUCC = 0;
    public static final int JSON_EXCEPTION = 1;

    public Head head = null;
    public JSONObject body = null;

    /**
     * Echoing cmd and id lets the peer match the reply to its request; sessionId stays null, so
     * toString omits it.
     */
    public TmReplyMessage(TmMessage msg)
    {
        head = new TmReplyMessage.Head();
        head.cmd = msg.head.cmd;
        head.id = msg.head.id;
        head.code = SUCC;
        head.msg = "succ";
        body = new JSONObject();
    }

    /**
     * Invalid text is absorbed by the catch, and so is a missing head, which makes joHead null and
     * the next line throw; either way the result keeps empty cmd and id and an empty body. Missing
     * head fields read as "" or 0 through the opt getters, and a missing or non-object body
     * becomes an empty object.
     */
    @ForNativeInvoke
    public static TmReplyMessage build(String message)
    {
        TmReplyMessage msg = new TmReplyMessage();

        try
        {
            JSONObject jo = new JSONObject(message);
            JSONObject joHead = jo.optJSONObject("head");
            msg.head.cmd = joHead.optString("cmd");
            msg.head.id = joHead.optString("id");
            msg.head.code = joHead.optInt("code");
            msg.head.msg = joHead.optString("msg");
            msg.head.sessionId = joHead.optString("session_id");
            msg.body = jo.optJSONObject("body");
            if (msg.body == null) {
                msg.body = new JSONObject();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return msg;
    }

    public TmReplyMessage()
    {
        head = new TmReplyMessage.Head();
        body = new JSONObject();
    }

    /**
     * get Object
     * @param key
     */
    public Object get(String key) {
        // A missing key gives null, but a stored JSON null comes back as JSONObject.NULL.
        if (body.has(key)) {
            return body.opt(key);
        }
        return null;
    }

    /**
     * get int Type
     * @param key
     * @param defaultValue 默认值
     * 主体不存在该KEY时，返回默认值
     */
    public int getInt(String key, int defaultValue) {
        // A present key that is not numeric gives 0 from optInt, not defaultValue; e.g.
        // {"n":"abc"} returns 0, while {"n":"12"} returns 12.
        if (body.has(key)) {
            return body.optInt(key);
        } else {
            return defaultValue;
        }
    }

    /**
     * get Boolean Type
     * @param key
     * @param defaultValue 默认值
     * 主体不存在该KEY时，返回默认值
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        if (body.has(key)) {
            return body.optBoolean(key);
        } else {
            return defaultValue;
        }
    }


    public double getDouble(String key, double defaultValue) {
        if (body.has(key)) {
            return body.optDouble(key);
        } else {
            return defaultValue;
        }
    }

    public long getLong(String key, long defaultValue) {
        // Unlike the other getters, a missing or non-numeric key makes getLong throw; the catch
        // prints it and defaultValue is returned.
        long result = defaultValue;
        try {
            result = body.getLong(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public String getString(String key)
    {
        if (body.has(key)) {
            return body.optString(key);
        } else {
            return null;
        }
    }

    /**
     * get JSONArray Type
     */
    public JSONArray getJSONArray(String key)
    {
        if (body.has(key)) {
            return body.optJSONArray(key);
        } else {
            return null;
        }
    }

    /**
     * get JSONObject Type
     */
    public JSONObject getJSONObject(String key)
    {
        if (body.has(key)) {
            return body.optJSONObject(key);
        } else {
            return null;
        }
    }

    /**
     * put Object Type
     * @param key Json对象的键
     * @param value Json对象的值 Java Object to Json Type
     */
    public TmReplyMessage put(String key, Object value) {
        try
        {
            // A null value removes the key, and a NaN or infinite number makes put throw; either
            // way this is returned so calls keep chaining.
            body.put(key, value);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        return this;
    }

    /**
     * put int Type
     * @param key Json对象的键
     * @param value Json对象的值 int Type
     */
    public TmReplyMessage put(String key, int value)
    {
        try
        {
            body.put(key, value);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        return this;
    }

    public TmReplyMessage put(String key, long value)
    {
        try
        {
            body.put(key, value);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        return this;
    }

    public TmReplyMessage put(String key, boolean value)
    {
        try
        {
            body.put(key, value);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        return this;
    }

    public TmReplyMessage put(String key, double value)
    {
        try
        {
            body.put(key, value);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        return this;
    }

    @Override
    public String toString()
    {
        // Falls back to "{}" if building fails. A null head gives an empty head object, and null
        // fields such as an unset msg or sessionId are omitted because put with null removes the
        // key.
        String s = "{}";
        JSONObject jo = new JSONObject();

        try
        {
            jo.put("body", body);

            JSONObject joHead = new JSONObject();
            if(head != null)
            {
                joHead.put("id", head.id);
                joHead.put("cmd", head.cmd);
                joHead.put("code", head.code);
                joHead.put("msg", head.msg);
                joHead.put("session_id", head.sessionId);
            }
            jo.put("head", joHead);
            s = jo.toString();
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        return s;
    }

    /**
     * SerializedName gives Gson the same session_id key that build and toString write by hand.
     */
    public static class Head
    {
        public String id = "";
        public String cmd = "";
        public int code;
        public String msg;

        @SerializedName("session_id")
        public String sessionId;
    }

}
