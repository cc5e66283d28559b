/*
 * Builds an IVoiceRecognizer. A VoiceRecognizerFacade is created and then passed by reflection to
 * the static get of an optional proxy class, which may wrap or replace it. Whatever comes back is
 * initialized with the given context, config, window and protocol.
 */
package com.lanvenex.tvagent.voice;

import android.content.Context;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.utils.ReflectUtils;
import com.lanvenex.aiagent.core.IVoiceProtocol;
import com.lanvenex.aiagent.core.IVoiceRecognizer;
import com.lanvenex.aiagent.core.IVoiceWindow;
import com.lanvenex.aiagent.core.RecognizerConfig;

/**
 * 语音识别服务构建器, 负责根据指定的配置构建语音识别服务对象
 *
 * <p>VoiceRecognizerBuilder.build() -> VoiceRecognizer.init() ... ...
 */
public class VoiceRecognizerBuilder {
    private static final String TAG = "VoiceRecognizerBuilder";

    /**
     * 构建语音识别服务对象
     *
     * @param recognizerConfig 服务配置信息
     * @return 如果输入参数不全则返回 null, 否则返回服务实例对象
     */
    public static IVoiceRecognizer build(
            Context context,
            RecognizerConfig recognizerConfig,
            IVoiceWindow voiceWindow,
            IVoiceProtocol voiceProtocol) {
        // Window and protocol may be null here; only context and config are required.
        if (context == null || recognizerConfig == null) {
            return null;
        }

        IVoiceRecognizer recognizer = new VoiceRecognizerFacade();

        try {
            // If the proxy class is missing or its get call throws, the exception is only logged
            // and the plain facade is kept.
            Class<?> proxyClass = Class.forName("com.lanvenex.tvagent.voice.VoiceRecognizerProxy");
            Class<?>[] getParamClasses = {IVoiceRecognizer.class};
            Object[] getParamValues = {recognizer};
            // 检查是否启用中间代理
            recognizer = (IVoiceRecognizer)ReflectUtils.invokeStaticMethod(
                    proxyClass, "get", getParamClasses, getParamValues);

        } catch (Exception e) {
            ALog.w("VoiceRecognizerBuilder", "cannot find or instance VoiceRecognizerProxy: " + e);
        }

        // 注意: recognizer 可能为 null(因为是反射调用)
        if (recognizer != null) {
            // When the proxy returns null, init is skipped and null is returned to the caller.
            recognizer.init(context, recognizerConfig, voiceWindow, voiceProtocol);
        }

        return recognizer;
    }
}
