package com.lanvenex.aiagent.core;

/**
 * Sessions are started and stopped by the caller. Audio can also be fed in through writeVoiceData,
 * and text through recognizeCommand.
 */
public interface INearVoiceRecognizer extends IVoiceRecognizer {
    /**
     * 取消当前会话
     */
    void cancelVoice();

    /**
     * 识别文本指令
     *
     * @param text   语音识别文本
     * @param domain 识别结果domain
     */
    void recognizeCommand(String text, String domain);

    /**
     * 主动触发语音请求
     */
    void startVoice();

    /**
     * 停止语音请求
     */
    void stopVoice();

    /**
     * 外部传入待识别语音数据
     *
     * @param data 音频数据
     */
    void writeVoiceData(byte[] data);

}
