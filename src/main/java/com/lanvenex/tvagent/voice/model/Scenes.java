/*
 * Holds the parsed sceneinfo object of one recognition result. It keeps the scalar fields from
 * underscore-prefixed keys, a Value with the command and its parameters, and the suggested action
 * ids that SugActionsHandler steps through. Voice.fromJSON creates it, stores the raw text and
 * JSON on it, then calls fromJSON.
 */
package com.lanvenex.tvagent.voice.model;

import org.json.JSONArray;
import org.json.JSONObject;

@Deprecated
public class Scenes {
    /**
     * Used as the prototype when _prototype is absent.
     */
    public static final String PROTO_TYPE_PARAMS = "0";
    public static final String PROTO_TYPE_URI = "1";
    public String report;
    public String vrContext;
    public String cmdtype;
    public String prototype;
    public String responseMsg;
    public String page;
    public String subtype;
    public String result;
    public Value value;
    public String ttsVoiceSource;

    public SugActions suggestAction; // 后台返回的建议action

    public String originStr;
    public JSONObject originJson;

    /**
     * optString yields an empty string for a missing key, so these string fields are not null
     * after this call. value is always created.
     */
    public void fromJSON(JSONObject json) {
        report = json.optString("_report");
        vrContext = json.optString("_vr_context");
        cmdtype = json.optString("_cmdtype");
        responseMsg = json.optString("_response_msg");
        page = json.optString("_page");
        subtype = json.optString("_subtype");
        prototype = json.optString("_prototype", PROTO_TYPE_PARAMS); // default type
        result = json.optString("_result");
        value = new Value();
        // value
        JSONObject jsonValue = json.optJSONObject("_value");
        // Without _value, value exists but all its fields stay null. RemoteScenePrompt.getNextPage
        // then sees an empty command and returns OTHER.
        if (jsonValue != null) {
            value.vrContext = vrContext;
            // Read from the outer object, not from _value, yet only set when _value is present.
            value.vrIplist = json.optJSONArray("_vr_iplist");
            value.command = jsonValue.optString("_command");
            value.contentInfo = jsonValue.optJSONObject("content_info");
            value.parameters = jsonValue.optJSONObject("parameters");
        }
        // tts_voice_source
        ttsVoiceSource = json.optString("_tts_voice_source");

        // SugAction
        suggestAction = new SugActions();
        // Each entry becomes an int, and an entry that is not a number becomes -1. No action can
        // be registered under -1, so the handler skips it. Example: [1, "x", 3] gives {1, -1, 3}.
        // An empty array gives a zero-length list, which the handler rejects.
        JSONArray actionArray = json.optJSONArray("suggest_action");
        if (actionArray != null) {
            int[] actionIds = new int[actionArray.length()];
            for (int i = 0; i < actionIds.length; i++) {
                actionIds[i] = actionArray.optInt(i, -1);
            }

            suggestAction.actionIds = actionIds;
        } else {
            // Without the key, the list holds only the default id 2, the same value as
            // SUG_ACTION_SEARCH.
            suggestAction.actionIds = new int[]{SugActions.SUG_ACTION_DEFAULT};
        }
    }

    public static class Value {
        public String vrContext;
        public JSONArray vrIplist;
        public String command;
        public JSONObject contentInfo;
        public JSONObject parameters;

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("command: ");
            sb.append(command);
            sb.append(", ");
            sb.append("vrContext: ");
            sb.append(vrContext);
            sb.append(", ");
            sb.append("vrIplist: ");
            sb.append(vrIplist);
            sb.append(", ");
            sb.append("contentInfo: ");
            sb.append(contentInfo);
            sb.append(", ");
            sb.append("parameters: ");
            sb.append(parameters);
            return sb.toString();
        }
    }
}
