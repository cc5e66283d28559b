/*
 * Controls far-field keyword spotting: starting and stopping it, querying whether it is
 * initialised, running or triggered, waking without the keyword, tuning one-shot parameters,
 * reading the current keyword and registering a listener.
 */
package com.lanvenex.tvagent.voice.recognizer;

public interface IFarSpeechRecognizer {
    /**
     * 启动kws
     */
    void startKws();

    /**
     * 停止kws
     */
    void stopKws();

    /**
     * 判断kws是否已经初始化done
     */
    boolean isKwsStarted();

    /**
     * 判断kws是否正在运行
     */
    boolean isKwsRunning();

    /**
     * 设置onkey监听
     */
    void setFarSpeechListener(IFarSpeechListener farSpeechListener);

    /**
     * 判断kws是否已经唤醒
     *
     * @return 是否唤醒
     */
    boolean isKwsTriggered();

    /**
     * 激活唤醒（不依赖唤醒词的唤醒）
     */
    void activeTrigger();

    /**
     * 更新oneshot参数
     */
    void updateOneShotParams(String paramKey, String paramValue, Object arg);

    /**
     * 获取当前唤醒词
     */
    String getCurrentKeyword();
}
