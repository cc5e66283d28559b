/*
 * Hooks for automated ASR testing: they report whether a daily or general test is running, inject
 * a sample command, and receive each sample's text with its NLP request, result or error.
 */
package com.lanvenex.tvagent.voice.recognizer;

/**
 * 测试拦截器
 */
public interface TestInterceptor {

    /**
     * ASR每日测试是否进行中
     */
    boolean isDailyAsrTesting();

    boolean isDailyFunctionTest();

    /**
     * 是否测试中
     */
    boolean isTesting();

    /**
     * 注入调试命令
     *
     * @return 调试命令
     */
    String onInjectSample();

    /**
     * 语音样本识别成功
     */
    void onSampleSuccess(String voiceText, String nlpResult);

    /**
     * 语义请求完毕
     */
    void onNlpIntercepted(String voiceText, String nlpRequest);

    /**
     * 语音样本识别失败
     */
    void onSampleError(String voiceText, int errorCode, String errorMessage);

}
