/*
 * Holds the session id and data of the last V1 protocol in static fields shared by all callers,
 * and writes them into outgoing JSON. A null protocol or session resets both to empty strings.
 */
package com.lanvenex.tvagent.protocol;

import com.lanvenex.tvagent.voice.model.v1.VoiceV1;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * V1协议回传session处理
 */
public class ServerSession {
    private static String sSessionId;   // session id
    private static String sSessionData; // session data

    public static void addTo(JSONObject message) {
        if (message != null) {
            try {
                // Before any fromProtocol call both fields are null, and org.json's put with a
                // null value removes the key, so neither key is written.
                message.put("session_id", sSessionId);
                message.put("session_data", sSessionData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static void fromProtocol(VoiceV1 voiceV1) {
        if (voiceV1 != null && voiceV1.session != null) {
            sSessionId = voiceV1.session.id;
            sSessionData = voiceV1.session.data;
        } else {
            sSessionId = "";
            sSessionData = "";
        }
    }
}
