// Replacement for the speech SDK's TV product results (com.tencent.ai.speech.product.tv), which the tree lacks:
// one sentence of a translated recording, by voice id: where it starts, how long it is and what was heard.
package com.tencent.ai.speech.product.tv;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AITVResultItem {
    final String voiceId;
    private final long startPoint;
    private int duration;
    private String result;
    private String noPuncResult = "";
    private String borderArray = "[]";
    private boolean isGetResult;

    public AITVResultItem(String voiceId, long startPoint, int duration, String result) {
        this.voiceId = voiceId;
        this.startPoint = startPoint;
        this.duration = duration;
        this.result = result;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setNoPuncReuslt(String noPuncResult) {
        this.noPuncResult = noPuncResult;
    }

    public void setBorderArray(String borderArray) {
        this.borderArray = borderArray;
    }

    public void setIsGetResult(boolean isGetResult) {
        this.isGetResult = isGetResult;
    }

    boolean isGetResult() {
        return isGetResult;
    }

    JSONObject toJson() throws JSONException {
        return new JSONObject().put("vid", voiceId).put("startpoint", startPoint).put("duration", duration)
                .put("result", result).put("no_punc_result", noPuncResult).put("word_border", new JSONArray(borderArray));
    }
}
