package com.tencent.ads.data;

import android.text.TextUtils;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A voice (DSR) ad's prompt: the user is asked to say textWords ("textSay “textWords” textAction"),
 * and a match with at least the given confidence runs the action.
 */
public class DsrInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public enum Action {
        skip, page_landing
    }

    public String textSay;
    public String textWords;
    public String textAction;
    public Action action;
    public double confidence;

    /** The prompt of a "voice" plugin object; null without words to say or a known action. */
    public static DsrInfo from(JSONObject json) {
        if (json == null || TextUtils.isEmpty(json.optString("textWords"))) {
            return null;
        }
        DsrInfo info = new DsrInfo();
        info.textSay = json.optString("textSay");
        info.textWords = json.optString("textWords");
        info.textAction = json.optString("textAction");
        info.confidence = json.optDouble("confidence", 0);
        try {
            info.action = Action.valueOf(json.optString("action"));
        } catch (IllegalArgumentException e) {
            return null;
        }
        return info;
    }
}
