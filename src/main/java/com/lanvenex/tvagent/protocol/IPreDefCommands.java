/*
 * Predefined command handler: each commandList key is written into scene info with its array and
 * routes matching requests here.
 */
package com.lanvenex.tvagent.protocol;

import com.lanvenex.tvagent.voice.model.Scenes;

import java.util.Map;

/**
 * 预定义命令
 */
public interface IPreDefCommands {

    /**
     * 命令列表
     */
    Map<String, String[]> commandList();

    /**
     * 处理命令
     */
    String handleCommand(String command, Scenes.Value record);

    void onRegistered();

    void onUnregistered();
}
