package com.lanvenex.tvagent.protocol.scene;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 场景注入信息输出者
 */
public interface ISceneInfoInjector {
    /**
     * 注入场景公有通用信息
     *
     * @return 通用信息对象Map
     */
    Map<String, String> injectCommonInfo();

    /**
     * 注入场景支持的语音指令
     *
     * @return 语音指令Map
     */
    Map<String, String[]> injectCommands();

    /**
     * 注入场景物联网信息
     */
    List<JSONObject> injectIotInfo();

    /**
     * 当注入器回调被注册时，会调用该方法
     */
    void onRegistered();

    /**
     * 当注入器回调被取消注册时，会调用该方法
     */
    void onUnregistered();
}
