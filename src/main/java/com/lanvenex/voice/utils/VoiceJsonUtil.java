package com.lanvenex.voice.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the JSON texts of the voice scene protocol.
 */
public class VoiceJsonUtil {

    /** The map as a JSON object text; "{}" for null. */
    public static String makeHashToJson(HashMap<String, String> map) throws JSONException {
        JSONObject json = new JSONObject();
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                json.put(entry.getKey(), entry.getValue());
            }
        }
        return json.toString();
    }

    /**
     * The scene a page commits when the agent queries it: its name, the player state, extra info,
     * the commands it can execute (command id to the phrases that trigger it), the commands
     * matched loosely, and extra top-level fields. Empty or null parts are left out.
     */
    public static String makeScenceJson(String scene, String playerState, String ext,
            HashMap<String, String[]> commands, HashMap<String, String[]> fuzzyCommands,
            HashMap<String, String> extras) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("_scene", scene);
        if (playerState != null && !playerState.isEmpty()) {
            json.put("_player", playerState);
        }
        if (ext != null && !ext.isEmpty()) {
            json.put("_ext", ext);
        }
        if (commands != null && !commands.isEmpty()) {
            json.put("_commands", toJson(commands));
        }
        if (fuzzyCommands != null && !fuzzyCommands.isEmpty()) {
            json.put("_fuzzy_words", toJson(fuzzyCommands));
        }
        if (extras != null) {
            for (Map.Entry<String, String> entry : extras.entrySet()) {
                json.put(entry.getKey(), entry.getValue());
            }
        }
        return json.toString();
    }

    private static JSONObject toJson(HashMap<String, String[]> commands) throws JSONException {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, String[]> entry : commands.entrySet()) {
            JSONArray words = new JSONArray();
            if (entry.getValue() != null) {
                for (String word : entry.getValue()) {
                    words.put(word);
                }
            }
            json.put(entry.getKey(), words);
        }
        return json;
    }
}
