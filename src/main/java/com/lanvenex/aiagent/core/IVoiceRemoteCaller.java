package com.lanvenex.aiagent.core;

/**
 * 远程 APP 调用接口
 */
public interface IVoiceRemoteCaller {

    /**
     * 远程调用
     * @param scene 场景
     * @param param 参数
     * @return 返回数据
     */
    String call(String scene, String param);
    /**
     * Registers the IVoiceRemoteCallback. What a null argument does is left to the implementation.
     */
    void setCallback(IVoiceRemoteCallback callback);
}
