/*
 * Builds TmMessage requests and TmReplyMessage replies, either fresh for sending or parsed from
 * JSON wire text in which head and body are both required.
 */
package com.lanvenex.transmissionsdk.api.model;

import com.lanvenex.icsdk.common.ICLog;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageFactory {
    public static final String TAG = "MessageFactory";

    public static TmMessage createHttpTmMessage(String uri, String cmd, String from) {
        TmMessage message = createTmMessage(cmd, from);
        // isHttp and uri go into the body, not the head.
        message.put("isHttp", true);
        message.put("uri", uri);
        return message;
    }

    public static TmMessage createTmMessage(String cmd, String from) {
        TmMessage message = new TmMessage();
        // id and auth are already filled by the head's initializer, so only cmd and from are set
        // here.
        message.head.cmd = cmd;
        message.head.from = from;
        return message;
    }

    /**
     * Uses the strict getters. Bad JSON or a missing head returns null, but a missing head field
     * or body after the message is created returns a partly filled message, not null.
     */
    public static TmMessage createTmMessageByJSON(String message) {
        TmMessage tmMessage = null;
        try {
            JSONObject json = new JSONObject(message);
            JSONObject head = json.getJSONObject("head");
            tmMessage = new TmMessage();
            tmMessage.head.cmd = head.getString("cmd");
            tmMessage.head.id = head.getString("id");
            tmMessage.head.from = head.getString("from");
            tmMessage.body = json.getJSONObject("body");
        } catch (JSONException e) {
            ICLog.d(TAG, "createTmMessageByJSON JSONException: " + e.getMessage());
        }
        return tmMessage;
    }

    public static TmReplyMessage createTmReplyMessage(int code, String msg) {
        TmReplyMessage message = new TmReplyMessage();
        // Marks replies built locally from a code rather than parsed.
        message.head.cmd = "create_by_code";
        message.head.code = code;
        message.head.msg = msg;
        return message;
    }

    public static TmReplyMessage createTmReplyMessageByJSON(String message) {
        TmReplyMessage tmReplyMessage = null;
        try {
            JSONObject json = new JSONObject(message);
            JSONObject head = json.getJSONObject("head");
            tmReplyMessage = new TmReplyMessage();
            // code is read first, so a missing or non-integer code stops parsing before id, cmd
            // and msg are read.
            tmReplyMessage.head.code = head.getInt("code");
            tmReplyMessage.head.id = head.getString("id");
            tmReplyMessage.head.cmd = head.getString("cmd");
            tmReplyMessage.head.msg = head.getString("msg");
            tmReplyMessage.body = json.getJSONObject("body");
        } catch (JSONException e) {
            ICLog.d(TAG, "createTmMessageByJSON JSONException: " + e.getMessage());
        }
        return tmReplyMessage;
    }
}
