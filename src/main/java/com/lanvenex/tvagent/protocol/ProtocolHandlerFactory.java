/*
 * Builds the handler for main-page VoiceV1 protocols: a creator installed through
 * setMainProtocolHandlerCreator produces it when set, otherwise a V1ExportedProtocolHandler wraps
 * the same scene and voice protocols.
 */
package com.lanvenex.tvagent.protocol;

import com.lanvenex.aiagent.core.IVoiceProtocol;
import com.lanvenex.tvagent.voice.model.v1.VoiceV1;

public class ProtocolHandlerFactory {


    /**
     * 主页协议处理器生成
     */
    private static IMainProtocolHandlerCreator sIMainProtocolHandlerCreator;

    public static IProtocolHandler<VoiceV1> create(ISceneProtocol sceneProtocol, IVoiceProtocol voiceProtocol) {
        if (sIMainProtocolHandlerCreator != null) {
            return sIMainProtocolHandlerCreator.create(sceneProtocol, voiceProtocol);
        }
        return new V1ExportedProtocolHandler(sceneProtocol, voiceProtocol);
    }


    /**
     * 外部设置主页协议处理器的生成
     */
    public static void setMainProtocolHandlerCreator(IMainProtocolHandlerCreator creator) {
        // Passing null brings back the default V1ExportedProtocolHandler for later create calls.
        sIMainProtocolHandlerCreator = creator;
    }


    /**
     * 主页协议处理器的生成器
     */
    public interface IMainProtocolHandlerCreator {
        IProtocolHandler<VoiceV1> create(ISceneProtocol sceneProtocol, IVoiceProtocol voiceProtocol);
    }
}
