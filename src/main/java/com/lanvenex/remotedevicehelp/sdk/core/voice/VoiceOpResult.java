/*
 * Holds the outcome of one voice operation: create builds it from explicit values, toVoiceOpResult
 * fills it from a server reply's head and its "prompt" array, and toJSONObject turns it back into
 * JSON.
 */
package com.lanvenex.remotedevicehelp.sdk.core.voice;

import com.lanvenex.transmissionsdk.api.model.TmReplyMessage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 语音请求结果
 */
public class VoiceOpResult {
    /**
     * 操作类型
     */
    public int type;
    /**
     * 操作结果
     */
    public int code;
    /**
     * 操作结果描述
     */
    public String msg;
    /**
     * 提示词
     */
    public String[] nextPrompt;

    /**
     * Leaves nextPrompt null, so toJSONObject omits the nextPrompt key.
     */
    public static VoiceOpResult create(int type, int code, String msg) {
        VoiceOpResult result = new VoiceOpResult();
        result.type = type;
        result.code = code;
        result.msg = msg;
        return result;
    }

    /**
     * 解析服务端返回的结果
     * @param type 操作类型
     * @param reply 服务端回包
     * @return VoiceOpResult
     */
    public static VoiceOpResult toVoiceOpResult(int type, TmReplyMessage reply) {
        VoiceOpResult result = new VoiceOpResult();
        result.type = type;
        // reply and reply.head are read directly and must not be null.
        result.code = reply.head.code;
        result.msg = reply.head.msg;
        // If getJSONArray yields null, toStringArray returns an empty array, so nextPrompt is
        // never null on this path.
        result.nextPrompt = toStringArray(reply.getJSONArray("prompt"));
        return result;
    }

    public JSONObject toJSONObject() {
        JSONObject data = new JSONObject();
        try {
            // putOpt skips null values, so a null msg leaves the msg key out.
            data.putOpt("type", type);
            data.putOpt("code", code);
            data.putOpt("msg", msg);

            // A null and an empty prompt list both leave nextPrompt out of the JSON.
            if (nextPrompt != null && nextPrompt.length > 0) {
                JSONArray array = new JSONArray();
                for (String prompt : nextPrompt) {
                    array.put(prompt);
                }
                data.putOpt("nextPrompt", array);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    private static String[] toStringArray(JSONArray array) {
        if (array != null) {
            int len = array.length();
            String[] result = new String[len];
            for (int i = 0; i < len; i++) {
                // Each element is read as a string, with "" as the fallback when it cannot be.
                result[i] = array.optString(i, "");
            }
            return result;
        }
        return new String[0];
    }

    @Override
    public String toString() {
        // nextPrompt is left out of this text form, e.g. {type=1 code=0 msg=ok}.
        StringBuilder sb = new StringBuilder("{");
        sb.append("type=").append(type);
        sb.append(" code=").append(code);
        sb.append(" msg=");
        sb.append(msg).append("}");
        return sb.toString();
    }
}
