package com.lanvenex.aiagent.core;

public interface IFarVoiceRecognizer extends IVoiceRecognizer {
    /**
     * The two wake words match the two single-keyword policies in AgentConfig.
     */
    String KEYWORD_DINGDANG = "dingdangdingdang";
    String KEYWORD_XIAOWEI = "xiaoweixiaowei";

    /**
     * 主动触发语音请求
     */
    void activeTrigger();

    /**
     * 取消当前的语音会话
     */
    void cancelVoice();

    /**
     * 启用会话中唤醒
     *
     * @param enable  是否启用会话中唤醒
     * @param timeout 超时时间
     */
    void enableDialogueWakeUp(boolean enable, long timeout);

    /**
     * 获取当前的唤醒词
     *
     * @return 唤醒词
     */
    String getCurrentKeyword();

    /**
     * 开启远场检测
     */
    void startKws();

    /**
     * 停止远场检测
     */
    void stopKws();

}
