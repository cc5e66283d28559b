/*
 * Callbacks from wake-word detection: a keyword-spotting result code, the trigger, and a one-shot
 * voice pause.
 */
package com.lanvenex.tvagent.voice.recognizer;

public interface IFarSpeechListener {
    /**
     * 返回kws结果
     */
    void onKwsInfo(int retCode);

    /**
     * 唤醒词已触发
     */
    void onKwsTriggered();

    /**
     * oneshot语音暂停
     */
    void onOneshotVoicePause();
}
