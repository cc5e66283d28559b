/*
 * Converts a parsed JSON object into a map of plain Java values, recursing through nested objects;
 * arrays become String arrays, with each element turned into text, so nested structure inside an
 * array survives only as its string form.
 */
package com.lanvenex.tvagent.protocol.message;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSONArray和JSONObject转List和Map
 */
public class JSON2MAP {
    /**
     * Each element is turned into text with +"" after a nested array or object is first converted
     * here or by toMap, so it ends up in List or Map toString form; for example [1,[2,3]] gives
     * "1" and "[2, 3]".
     */
    private static List<String> toList(JSONArray array) throws JSONException {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            Object value = array.get(i);
            if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            }
            list.add(value+"");
        }
        return list;
    }

    public static Map<String, Object> toMap(JSONObject object) throws JSONException {
        Map<String, Object> map = new HashMap<>();
        Iterator keys = object.keys();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            Object value = object.get(key);
            String[] skinpKeys=new String[]{""};
            boolean isSkinKey=false;
            // A key equal to any entry of skinpKeys is left out of the result.
            for(int i=0;i<skinpKeys.length;i++){
                if (TextUtils.equals(key,skinpKeys[i])){
                    isSkinKey=true;
                    break;
                }
            }
            if (!isSkinKey){
                if (value instanceof JSONArray) {
                    List<String> valueList = toList((JSONArray) value);
                    String[] values=new String[valueList.size()];
                    for(int i=0;i<valueList.size();i++){
                        values[i]=valueList.get(i);
                    }
                    map.put(key, values);
                } else if (value instanceof JSONObject) {
                    map.put(key, toMap((JSONObject) value));
                } else {
                    // Strings, numbers, booleans and JSONObject.NULL are stored unchanged.
                    map.put(key, value);
                }
            }
        }
        return map;
    }
}
