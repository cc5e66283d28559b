/*
 * Static helpers that write injector output into a scene JSON object under fixed keys. Common info
 * is merged into _comminfo, commands go into _commands_v2 as {name: {name_list: [...]}}, and IoT
 * entries are appended to _iot_info_list. Each helper creates its container when absent and reuses
 * an existing one, so several injectors can add to the same scene object in turn.
 * compatCommandsVersion rewrites an old-style _commands object into the v2 layout.
 */
package com.lanvenex.tvagent.protocol.scene;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.utils.JSON;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 场景信息注入帮助类<br/>
 * 提供公用信息、指令和物联网信息的注入（相同key后注入的会覆盖先注入的）
 */
public class SceneInfoInjectHelper {
    public static final String KEY_COMM_INFO = "_comminfo"; // 通用信息
    /**
     * Differs from SceneConstants.KEY_COMMAND, which is "_command" without the s.
     */
    public static final String KEY_COMMAND = "_commands"; // 仅供兼容处理使用，请注意不要在其他地方使用
    public static final String KEY_COMMAND_V2 = "_commands_v2";
    public static final String KEY_IOT_INFO_LIST = "_iot_info_list";
    public static final String KEY_EXTERNAL_INFO = "_external_info";
    public final static String KEY_SOURCE_ID = "source_id";

    public final static String KEY_NAME_LIST = "name_list";

    // 将旧版指令格式转换为 _commands_v2 格式
    public static void compatCommandsVersion(JSONObject sceneInfo) {
        // {"_commands":{"open":["a","b"]}} becomes
        // {"_commands_v2":{"open":{"name_list":["a","b"]}}}. A v2 entry with the same name is
        // replaced, old entries whose value is not an array are dropped, and _commands is removed
        // at the end.
        if (sceneInfo == null) return;
        JSONObject oldCommands = sceneInfo.optJSONObject(KEY_COMMAND);
        if (oldCommands != null) {
            Iterator<String> iterator = oldCommands.keys();
            JSONObject commandV2 = sceneInfo.optJSONObject(KEY_COMMAND_V2);
            if (commandV2 == null) {
                try {
                    commandV2 = new JSONObject();
                    sceneInfo.put(KEY_COMMAND_V2, commandV2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            while (iterator.hasNext()) {
                String name = iterator.next();
                JSONArray commands = oldCommands.optJSONArray(name);
                if (commands != null) {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put(KEY_NAME_LIST, commands);
                        commandV2.put(name, jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            sceneInfo.remove(KEY_COMMAND);
        }
    }

    /**
     * Null or empty groups are ignored. A command name already present in _commands_v2, from an
     * earlier injector or the compat step, is replaced by this group's list.
     */
    public static void injectCommands(JSONObject sceneObj, Map<String, String[]> group) {
        if (sceneObj == null || group == null || group.size() == 0) {
            return;
        }
        JSONObject commandsObj = sceneObj.optJSONObject(KEY_COMMAND_V2);
        if (commandsObj == null) {
            try {
                commandsObj = new JSONObject();
                sceneObj.put(KEY_COMMAND_V2, commandsObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        addCommandsToJSONObject(commandsObj, group);
    }

    /**
     * Each String[] is stored as a fresh name_list array; an entry that fails is logged and the
     * remaining entries are still added.
     */
    private static void addCommandsToJSONObject(JSONObject commandsObj, Map<String, String[]> commands) {
        for (Map.Entry<String, String[]> command : commands.entrySet()) {
            String name = command.getKey();
            String[] commandList = command.getValue();
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(KEY_NAME_LIST, JSON.toJSONArray(commandList));
                commandsObj.put(name, jsonObject);
            } catch (JSONException e) {
                ALog.printStackTrace(e);
            }
        }
    }

    public static void injectCommonInfo(JSONObject sceneObj, Map<String, String> commonInfo) {
        if (sceneObj == null || commonInfo == null || commonInfo.size() == 0) {
            return;
        }

        // An existing _comminfo object is passed to JSON.addToJSONObject rather than replaced.
        JSONObject commonInfoObj = sceneObj.optJSONObject(KEY_COMM_INFO);
        if (commonInfoObj == null) {
            try {
                commonInfoObj = new JSONObject();
                sceneObj.put(KEY_COMM_INFO, commonInfoObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        JSON.addToJSONObject(commonInfoObj, commonInfo);
    }

    public static void injectIotInfo(JSONObject sceneObj, List<JSONObject> arr) {
        if (sceneObj == null || arr == null || arr.size() == 0) {
            return;
        }

        JSONArray iotInfoArray = sceneObj.optJSONArray(KEY_IOT_INFO_LIST);
        if (iotInfoArray == null) {
            try {
                iotInfoArray = new JSONArray();
                sceneObj.put(KEY_IOT_INFO_LIST, iotInfoArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // IoT entries are appended, not merged by key, so calling this twice with the same list
        // leaves duplicate entries in the array.
        for (JSONObject obj : arr) {
            iotInfoArray.put(obj);
        }
    }
}
