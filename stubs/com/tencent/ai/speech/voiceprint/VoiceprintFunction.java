// Stand-in for the AI Lab speech SDK's native voiceprint engine (com.tencent.ai.speech.voiceprint.VoiceprintFunction),
// which can't be had: it keeps the speakers enrolled in each group (enroll, query, list, delete), but has no model
// to compare voices with, so a recognition matches no one. Each call leaves its result as JSON ("code" 0 or -1).
package com.tencent.ai.speech.voiceprint;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class VoiceprintFunction {
    private static final Map<String, Set<String>> GROUPS = new LinkedHashMap<>();
    private static boolean sInited;
    private static JSONObject sResult = new JSONObject();

    public static synchronized int init(String configPath, String workDir) {
        sInited = true;
        return 0;
    }

    public static synchronized boolean hasinit() {
        return sInited;
    }

    public static synchronized void enroll(byte[][] audio, String sid, String gid) {
        boolean ok = audio != null && audio.length > 0 && sid != null && gid != null;
        if (ok) {
            speakers(gid).add(sid);
        }
        result(ok ? 0 : -1, "sid", sid);
    }

    public static synchronized void recognize(byte[] audio, String gid) {
        result(0, "sid", "");
    }

    public static synchronized void query(String sid, String gid) {
        result(speakers(gid).contains(sid) ? 0 : -1, "sid", sid);
    }

    public static synchronized void list(String gid) {
        result(0, "sids", new JSONArray(speakers(gid)));
    }

    public static synchronized void deleteSpeaker(String sid, String gid) {
        result(speakers(gid).remove(sid) ? 0 : -1, "sid", sid);
    }

    public static synchronized String getResultInJson() {
        return sResult.toString();
    }

    /** Clears the last result. */
    public static synchronized void refresh() {
        sResult = new JSONObject();
    }

    private static Set<String> speakers(String gid) {
        Set<String> speakers = GROUPS.get(gid);
        if (speakers == null) {
            speakers = new LinkedHashSet<>();
            GROUPS.put(gid, speakers);
        }
        return speakers;
    }

    private static void result(int code, String key, Object value) {
        try {
            sResult = new JSONObject().put("code", code).put(key, value == null ? "" : value);
        } catch (JSONException e) {
            sResult = new JSONObject();
        }
    }
}
