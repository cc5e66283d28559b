/*
 * Holds a message's routing fields and writes them as the head JSON object that TmMessage.toString
 * embeds.
 */
package com.lanvenex.transmissionsdk.api.model;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.lanvenex.transmissionsdk.auth.AuthHelper;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class TmMessageHead {
    public JSONObject auth;
    public String cmd;
    public String from;
    public String id;
    @SerializedName("session_id")
    public String sessionId;

    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            // A null value removes the key, so a null from, auth, cmd or id is left out.
            json.put("from", this.from);
            json.put("auth", this.auth);
            json.put("cmd", this.cmd);
            json.put("id", this.id);
            if (!TextUtils.isEmpty(this.sessionId)) {
                json.put("session_id", this.sessionId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    {
        // Runs on every construction, so each head gets a fresh UUID id and the current auth data.
        // TmMessage's String constructor may overwrite both afterwards.
        this.id = UUID.randomUUID().toString();
        this.auth = AuthHelper.getAuthJSONData();
    }
}
