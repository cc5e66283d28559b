/*
 * Global command handler: CommandManager maps each commandList string to it and calls
 * handleCommand on a matching action.
 */
package com.lanvenex.tvagent.protocol;

import com.lanvenex.tvagent.voice.model.Scenes;

import java.util.List;

/**
 * 全局命令
 */
public interface IGlobalCommands {

    /**
     * 全局命令集
     */
    List<String> commandList();

    /**
     * 处理命令
     */
    String handleCommand(String command, Scenes.Value record);

    void onRegistered();

    void onUnregistered();
}
