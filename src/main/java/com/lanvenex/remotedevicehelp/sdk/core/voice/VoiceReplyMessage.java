/*
 * Holds one voice reply taken from a transmission-layer reply message and turns it back into JSON
 * or a short log string. toVoiceReplyMessage copies cmd and msg from the message head, state and
 * content from the body, and the prompt list through toStringArray. toJSONObject writes those
 * fields back, with the prompt list under the key nextPrompt.
 */
package com.lanvenex.remotedevicehelp.sdk.core.voice;

import com.lanvenex.transmissionsdk.api.model.TmReplyMessage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VoiceReplyMessage {

    /**
     * Values that cmd can hold, as copied from the reply head.
     */
    public static final String CMD_FEEDBACK = "voice_feedback";
    public static final String CMD_SPEECH = "voice_speech";
    public static final String CMD_STATE = "voice_state";

    public String cmd;
    public String msg;
    public int state;
    public String content;
    public String[] nextPrompt;

    /**
     * A null array gives an empty array rather than null, and missing entries become empty
     * strings; a three-item array yields three strings.
     */
    private static String[] toStringArray(JSONArray array) {
        if (array != null) {
            int itemCount = array.length();
            String[] strArray = new String[itemCount];
            for (int i = 0; i < itemCount; i++) {
                strArray[i] = array.optString(i, "");
            }
            return strArray;
        }
        return new String[0];
    }

    public static VoiceReplyMessage toVoiceReplyMessage(TmReplyMessage replyMessage) {
        VoiceReplyMessage voiceReplyMessage = new VoiceReplyMessage();
        voiceReplyMessage.cmd = replyMessage.head.cmd;
        voiceReplyMessage.msg = replyMessage.head.msg;
        // optInt gives 0 and optString gives an empty string when the body lacks the key.
        voiceReplyMessage.state = replyMessage.body.optInt("state");
        voiceReplyMessage.content = replyMessage.body.optString("content");
        JSONArray promptArray = replyMessage.getJSONArray("prompt");
        // Never null afterwards, because toStringArray maps a null array to an empty one.
        voiceReplyMessage.nextPrompt = toStringArray(promptArray);
        return voiceReplyMessage;
    }

    public JSONObject toJSONObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            // putOpt skips a null value, so a null cmd, msg or content leaves its key out, while
            // state, an int, is always written.
            jsonObject.putOpt("cmd", cmd);
            jsonObject.putOpt("msg", msg);
            jsonObject.putOpt("state", state);
            jsonObject.putOpt("content", content);
            // A null or empty prompt list writes no nextPrompt key at all.
            if (nextPrompt != null && nextPrompt.length > 0) {
                JSONArray jsonArray = new JSONArray();
                for (String prompt : nextPrompt) {
                    jsonArray.put(prompt);
                }
                jsonObject.putOpt("nextPrompt", jsonArray);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{cmd=").append(cmd)
                .append(" state=").append(state)
                .append(" content=").append(content)
                .append("}");
        return sb.toString();
    }

}
