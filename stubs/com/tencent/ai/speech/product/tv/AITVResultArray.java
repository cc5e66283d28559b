// Replacement for the speech SDK's TV product results (com.tencent.ai.speech.product.tv), which the tree lacks:
// the sentences of a translated recording in the order they started, each kept under its voice id.
package com.tencent.ai.speech.product.tv;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.LinkedHashMap;
import java.util.Map;

public class AITVResultArray {
    private final Map<String, AITVResultItem> items = new LinkedHashMap<>();

    public synchronized void putItem(AITVResultItem item) {
        items.put(item.voiceId, item);
    }

    public synchronized AITVResultItem getItem(String voiceId) {
        return items.get(voiceId);
    }

    public synchronized void clearAll() {
        items.clear();
    }

    /** Whether every sentence begun so far has its result. */
    public synchronized boolean isGetAllResult() {
        for (AITVResultItem item : items.values()) {
            if (!item.isGetResult()) {
                return false;
            }
        }
        return true;
    }

    /** The sentences as a JSON array. */
    public synchronized String getAllResult() throws JSONException {
        JSONArray array = new JSONArray();
        for (AITVResultItem item : items.values()) {
            array.put(item.toJson());
        }
        return array.toString();
    }
}
