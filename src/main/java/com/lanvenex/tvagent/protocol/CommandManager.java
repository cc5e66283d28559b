/*
 * Keeps the registered global and predefined command handlers, advertises their commands by
 * merging them into the "_commands" object of a scene info JSON, and routes an incoming
 * Scenes.Value back to the handler that owns its command. Global handlers are keyed by each
 * command string, and predefined handlers by each key of their command map, with an ordered list
 * keeping registration order. insertCommandsToSceneInfo rebuilds the predefined map from that list
 * on every call, so for a shared key the handler registered last wins. handleCommands tries global
 * routing first and falls back to predefined routing, returning an empty string when no handler is
 * found.
 */
package com.lanvenex.tvagent.protocol;

import android.text.TextUtils;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.tvagent.voice.model.Scenes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通用命令管理
 * <p>
 * 通用命令分为三类：
 * global - 全局命令。即在全局生效的命令
 * preDef - 预定义命令。约定了第二层匹配。如：预定义page=media，命令：["下一集", "下一个"]
 * vendor - 厂商命令。透传给厂商处理
 */
public class CommandManager {

    private static final String TAG = "CommandManager";

    /**
     * Key of the object inside scene info that holds the command arrays: one array under 0_global
     * and one per predefined key.
     */
    private static final String KEY_COMMAND = "_commands";
    private static final String KEY_ACTION = "_action";
    /**
     * Used twice: as the key of the global array inside that object, and as the value.command
     * marker telling handleGlobalCommands that the request is a global command whose name sits in
     * parameters._action.
     */
    private static final String COMMAND_GLOBAL_KEY = "0_global";
    /**
     * 删除全局命令：del::{correspond_command}
     */
    public static final String DELETE_GLOBAL = "del::";

    /**
     * Maps each global command string, including any del:: prefixed one, to its handler; a later
     * registration of the same string replaces the earlier handler. The predefined map and list
     * below are guarded by locking the predefined map object, and the list fixes the order that
     * refreshPreDefCommands replays.
     */
    private final Map<String, IGlobalCommands> mGlobalCommandMap = new ConcurrentHashMap<>();
    // command map
    private final Map<String, IPreDefCommands> mPreDefCommandMap = new ConcurrentHashMap<>();
    // command list
    private final List<IPreDefCommands> mPreDefCommandList = new ArrayList<>();

    /**
     * The JVM initializes the holder class once, on the first call, so the single instance is
     * created lazily.
     */
    public static CommandManager getInstance() {
        return CommandManagerHolder.INSTANCE;
    }

    private static class CommandManagerHolder {
        private static final CommandManager INSTANCE = new CommandManager();
    }

    private CommandManager() {

    }

    /**
     * 全局命令处理
     */
    private String handleGlobalCommands(Scenes.Value value) {
        if (value == null) {
            return "";
        }
        // Only values whose command is exactly 0_global reach the global map; the handler is
        // looked up by the _action parameter and gets both that action and the value. Any other
        // command, missing parameters or an unknown action yields an empty string.
        if (COMMAND_GLOBAL_KEY.equals(value.command)) {
            JSONObject parameters = value.parameters;
            if (parameters != null) {
                String cmd = parameters.optString(KEY_ACTION);
                IGlobalCommands globalCommands = mGlobalCommandMap.get(cmd);
                if (globalCommands != null) {
                    return globalCommands.handleCommand(cmd, value);
                }
            }
        }
        return "";
    }

    /**
     * 预定义命令处理
     */
    private String handlePreDefCommands(Scenes.Value value) {
        if (value == null) {
            return "";
        }
        // 默认须带上第2层命令。即预定义命令
        String command = value.command;
        if (TextUtils.isEmpty(command)) {
            return "";
        }
        // The second-level command, such as a page key like media, is the lookup key into the map
        // last rebuilt by refreshPreDefCommands or updated by registerCommand.
        IPreDefCommands preDefCommands = mPreDefCommandMap.get(command);
        if (preDefCommands != null) {
            return preDefCommands.handleCommand(command, value);
        }
        return "";
    }

    /**
     * 插入全局命令
     * <p>
     * 全局命令的格式为：删除命令{"_commands":{"0_global":["del::exit"]}}<br>
     * 新增命令{"_commands":{"0_global":["回到首页"]}}
     */
    private void insertGlobalCommands(JSONObject object) {
        // A scene info without a global array gets an empty one, so registered global commands are
        // still written out.
        JSONArray globalCmds = object.optJSONArray(COMMAND_GLOBAL_KEY);
        // globals
        if (globalCmds == null) {
            globalCmds = new JSONArray();
        }
        final int size = globalCmds.length();
        // Mirrors the array by command string for constant-time lookups while keeping array order;
        // empty strings are left out and duplicates collapse into one entry, so a rebuild from it
        // drops both.
        Map<String, String> globalKeyValueMap = new LinkedHashMap<>();
        for (int i = 0; i < size; i++) {
            String globalCmd = globalCmds.optString(i);
            if (!TextUtils.isEmpty(globalCmd)) {
                globalKeyValueMap.put(globalCmd, globalCmd);
            }
        }
        // 插入全局命令
        Set<String> cmds = mGlobalCommandMap.keySet();
        // Registered del:: strings delete, all other strings insert, and the del:: strings
        // themselves never enter the array. Example: incoming ["exit","home"] with registered
        // del::exit and 回到首页 gives ["home","回到首页"] in whichever order the keys come, because an
        // insert also updates the lookup map that a later delete rebuilds from.
        for (String cmd : cmds) {
            if (cmd.startsWith(DELETE_GLOBAL)) {
                // 删除命令, 删除：del::
                String correspond_cmd = cmd.substring(DELETE_GLOBAL.length());
                if (globalKeyValueMap.containsKey(correspond_cmd)) {
                    ALog.i(TAG, "delete global: " + correspond_cmd);
                    globalKeyValueMap.remove(correspond_cmd);
                    globalCmds = new JSONArray(globalKeyValueMap.values());
                }
            } else {
                // A command already present stays where it is; nothing is written for a replace.
                if (globalKeyValueMap.containsKey(cmd)) { // 替换命令
                    ALog.i(TAG, "replace global: " + cmd);
                } else { // 插入命令
                    ALog.i(TAG, "insert global: " + cmd);
                    globalCmds.put(cmd);
                    // 保持与数组一致，避免后续删除时重建数组丢失已插入的命令
                    globalKeyValueMap.put(cmd, cmd);
                }
            }
        }

        try {
            // Writing back is needed because a delete may have swapped in a new JSONArray, and the
            // empty array created above is not yet in the object.
            object.put(COMMAND_GLOBAL_KEY, globalCmds);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 将预定义命令插入scenesinfo
     * 格式：
     * "page": ["上一个", "下一个"],
     * "media": ["暂停", "播放"]
     */
    private void insertPreDefCommands(JSONObject object) {
        // 刷新命令集
        refreshPreDefCommands();
        // 注册的预定义命令集
        for (Map.Entry<String, IPreDefCommands> value : mPreDefCommandMap.entrySet()) {
            String key = value.getKey();
            // The values come from the owning handler's current commandList on each call, so a
            // handler can change a key's values after registering; a handler returning media ->
            // ["暂停","播放"] yields "media":["暂停","播放"] in the object.
            String[] values = value.getValue().commandList().get(key);
            JSONArray valueJson = new JSONArray();
            if (values != null && values.length > 0) {
                for (String subValue : values) {
                    valueJson.put(subValue);
                }
            }
            // 空数组时移除该命令
            if (valueJson.length() > 0) {
                try {
                    JSONArray oldValue = object.optJSONArray(key);
                    object.put(key, valueJson);
                    if (oldValue == null) {
                        ALog.i(TAG, "insert pre-Def command: " + key + " value=" + valueJson);
                    } else {
                        ALog.i(TAG, "replace pre-Def command: " + key + " oldValue=" + oldValue + " newValue" +
                                "=" + valueJson);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // Also taken when the handler's map returns null for the key; remove returns the
                // old value, or null when the key was absent.
                Object oldValue = object.remove(key);
                ALog.i(TAG, "remove pre-Def command: " + key + " value=" + oldValue);
            }
        }
    }

    private void refreshPreDefCommands() {
        // 按照注册顺序展开
        synchronized (mPreDefCommandMap) {
            // Cleared and replayed from the list so that keys a handler added or dropped since it
            // registered are picked up, and a key shared by several handlers goes to the last one
            // in the list.
            mPreDefCommandMap.clear();
            for (IPreDefCommands curCommands : mPreDefCommandList) {
                for (Map.Entry<String, String[]> cur : curCommands.commandList().entrySet()) {
                    String key = cur.getKey();
                    mPreDefCommandMap.put(key, curCommands);
                }
            }
        }
    }

    /**
     * 通用命令处理。
     * 主要处理三类命令：全局命令、预定义命令、厂商命令
     */
    public String handleCommands(Scenes.Value record) {
        if (record == null) {
            return "";
        }
        // 全局命令
        String globals = handleGlobalCommands(record);
        // Global routing takes precedence: a non-empty result is returned at once, and only an
        // empty one lets the predefined handlers try the same value.
        if (!TextUtils.isEmpty(globals)) {
            return globals;
        }
        // 预定义命令
        String preDefResult = handlePreDefCommands(record);
        if (!TextUtils.isEmpty(preDefResult)) {
        }
        // The predefined result is returned as is, empty when no handler owns the command.
        return preDefResult;
    }

    public void insertCommandsToSceneInfo(JSONObject sceneInfo) {
        if (sceneInfo == null) {
            return;
        }
        // A missing or non-object _commands entry is replaced by a new empty object, so both
        // insert steps below write into the scene info itself.
        JSONObject commandsObj = sceneInfo.optJSONObject(KEY_COMMAND);
        // scenesinfo中没有命令, 或命令没有初始化
        if (commandsObj == null) {
            try {
                commandsObj = new JSONObject();
                sceneInfo.put(KEY_COMMAND, commandsObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        insertGlobalCommands(commandsObj);
        insertPreDefCommands(commandsObj);
    }

    // 注册全局命令
    public void registerCommand(IGlobalCommands globalCommands) {
        if (globalCommands == null || globalCommands.commandList() == null) {
            return;
        }
        synchronized (mGlobalCommandMap) {
            // Each string becomes a key for this handler; registering the same handler again just
            // rewrites the same entries.
            for (String command : globalCommands.commandList()) {
                ALog.i(TAG, "registerCommand global=" + command);
                mGlobalCommandMap.put(command, globalCommands);
            }
        }
    }

    // 注册预定义命令
    public void registerCommand(IPreDefCommands preDefCommands) {
        if (preDefCommands == null || preDefCommands.commandList() == null) {
            return;
        }
        synchronized (mPreDefCommandMap) {
            // A handler with an empty map registers no key and is not added to the list.
            Set<Map.Entry<String, String[]>> entrySet = preDefCommands.commandList().entrySet();
            for (Map.Entry<String, String[]> curMap : entrySet) {
                String key = curMap.getKey();
                ALog.i(TAG, "registerCommand preDef=" + key + " values=" + Arrays.toString(curMap.getValue()));
                mPreDefCommandMap.put(key, preDefCommands);
                // 防止重复注册。同一份命令多次注册，仅以最后一次为准
                mPreDefCommandList.remove(preDefCommands);
                // Removing before adding moves a re-registered handler to the end of the list,
                // making it the owner of shared keys at the next refresh; the removal repeats for
                // each key but leaves one entry.
                mPreDefCommandList.add(preDefCommands);
            }
        }
    }

    // 注销全局命令
    public void unregisterCommand(IGlobalCommands globalCommands) {
        if (globalCommands == null || globalCommands.commandList() == null) {
            return;
        }
        synchronized (mGlobalCommandMap) {
            for (String command : globalCommands.commandList()) {
                IGlobalCommands globalCommandsMap = mGlobalCommandMap.get(command);
                // Identity check: a key that a later handler has taken over stays mapped to that
                // handler.
                if (globalCommands == globalCommandsMap) {
                    ALog.i(TAG, "unregisterCommand global=" + command);
                    mGlobalCommandMap.remove(command);
                }
            }
        }
    }

    // 注销预定义命令
    public void unregisterCommand(IPreDefCommands preDefCommands) {
        if (preDefCommands == null || preDefCommands.commandList() == null) {
            return;
        }
        synchronized (mPreDefCommandMap) {
            Map<String, String[]> keySet = preDefCommands.commandList();
            for (String key : keySet.keySet()) {
                IPreDefCommands curCommand = mPreDefCommandMap.get(key);
                // As with global commands, only keys still owned by this very instance are
                // dropped.
                if (curCommand == preDefCommands) {
                    ALog.i(TAG, "unregisterCommand preDef=" + key);
                    mPreDefCommandMap.remove(key);
                }
            }
            // The list entry goes even if later registrations took all its keys, so the next
            // refresh never maps a key back to this instance.
            mPreDefCommandList.remove(preDefCommands);
        }
    }

}
