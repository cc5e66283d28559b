package com.lanvenex.aiagent.core;

/**
 * 远程 APP 端的回调
 */
public interface IVoiceRemoteCallback {
    /**
     * 远程APP回调数据
     * @param scene  场景
     * @param param 参数
     * @return 返回数据
     */
    String onCallback(String scene, String param);
}
