/*
 * Parses one recognition message: the voice id, end flag, return code and first sentence text.
 * Only on the final message, where is_end is 1, it also turns the sceneinfo string into a Scenes.
 * The static parse helpers read single fields straight from a JSONObject and throw when a required
 * key is missing.
 */
package com.lanvenex.tvagent.voice.model;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * VR识别返回的数据
 */
@Deprecated
public class Voice {
    public int ret;
    public String voiceId;
    public int isEnd;
    public String text; // Voice text
    // IRV info, only visual when is_end==1
    public Scenes scenes;

    public JSONObject originJson;

    public void fromJSON(String json) throws JSONException {
        JSONObject obj = new JSONObject(json);
        fromJSON(obj);
    }

    public static String parseVoiceId(JSONObject jsonObject) throws JSONException {
        return jsonObject.getString("voice_id");
    }

    /**
     * A missing is_end counts as 0, giving false.
     */
    public static boolean parseIsEnd(JSONObject jsonObject) throws JSONException {
        return jsonObject.optInt("is_end") == 1;
    }

    /**
     * Throws if res or sentences is missing or the sentences array is empty.
     */
    public static String parseVoiceText(JSONObject jsonObject) throws JSONException {
        return jsonObject.getJSONObject("res").getJSONArray("sentences").getJSONObject(0).getString("text");
    }

    public void fromJSON(JSONObject json) throws JSONException {
        originJson = json;
        voiceId = json.optString("voice_id");
        isEnd = json.optInt("is_end", 0);
        ret = json.optInt("ret", 0);

        // A missing text path is only printed; text keeps its earlier value, null on a new object.
        try {
            text = json.getJSONObject("res").getJSONArray("sentences").getJSONObject(0).optString("text");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 只在is_end为1时解析sceneinfo
        if (isEnd == 1) {
            JSONObject sceneObj;
            // sceneinfo, remove BOM char
            String sceneinfo = json.optString("sceneinfo");
            if (!TextUtils.isEmpty(sceneinfo)) {
                // Removes every U+FEFF in the string, not only a leading one, before parsing.
                sceneinfo = sceneinfo.replaceAll("\uFEFF", "");
            }

            Scenes scenes = new Scenes();
            if (!TextUtils.isEmpty(sceneinfo)) {
                // Malformed sceneinfo throws JSONException out of fromJSON after id, flags and
                // text are already set.
                sceneObj = new JSONObject(sceneinfo);
                scenes.originStr = sceneinfo;
                scenes.originJson = sceneObj;
            } else {
                // An empty sceneinfo still yields a Scenes with prototype 0 and suggested action
                // ids {2}.
                sceneObj = new JSONObject();
                scenes.originStr = sceneObj.toString();
                scenes.originJson = sceneObj;
            }

            scenes.fromJSON(sceneObj);
            this.scenes = scenes;
        }
    }
}
