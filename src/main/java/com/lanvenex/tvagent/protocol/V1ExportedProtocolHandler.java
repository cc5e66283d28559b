/*
 * Routes one V1 protocol. A debug test entry handler gets the first chance; for SCENE_MATCH
 * service with KEY operation the protocol goes to the scene protocol's doExecute, carrying the
 * voice id as content and a body holding only _command. Any other protocol is posted through
 * Caller.ui to the voice protocol, after reporting EXERESULT_SCENE_CHANGED with the tag
 * "exported". handleProtocol returns true on every path, even when the needed target is null and
 * nothing is done.
 */
package com.lanvenex.tvagent.protocol;

import com.lanvenex.aiagent.base.utils.Caller;
import com.lanvenex.aiagent.core.IVoiceProtocol;
import com.lanvenex.tvagent.protocol.handler.BaseProtocolHandler;
import com.lanvenex.tvagent.voice.debug.DebugTestEntryHandler;
import com.lanvenex.tvagent.voice.model.v1.VoiceV1;

import org.json.JSONObject;

/**
 * v1协议处理
 */
public class V1ExportedProtocolHandler extends BaseProtocolHandler {
    private ISceneProtocol mSceneProtocol;
    private IVoiceProtocol mVoiceProtocol;

    private DebugTestEntryHandler mDebugTestEntryHandler;

    public V1ExportedProtocolHandler(ISceneProtocol sceneProtocol, IVoiceProtocol protocol) {
        mSceneProtocol = sceneProtocol;
        mVoiceProtocol = protocol;

        mDebugTestEntryHandler = new DebugTestEntryHandler();
    }

    @Override
    public String getTag() {
        return "V1Exported";
    }

    @Override
    public boolean handleProtocol(VoiceV1 protocol) {
        if (mDebugTestEntryHandler.handleProtocol(protocol)) {
            return true;
        }

        // 按value+场景分类处理
        if ("SCENE_MATCH".equals(protocol.intent.service)
                && "KEY".equals(protocol.intent.operation)) {
            // 转给场景SDK执行
            if (mSceneProtocol != null) {
                // Reported before doExecute, which may itself fail when no scene has been
                // committed.
                onResultExecuting(protocol);

                String content = protocol.head.voiceId;
                JSONObject protocolJson = convertExecuteJSON(protocol);
                mSceneProtocol.doExecute(content, protocolJson);
            }
        } else {
            // 转给内部处理
            Caller.ui(() -> {
                if (mVoiceProtocol != null) {
                    onResultExecuted(protocol, ProtocolService.EXERESULT_SCENE_CHANGED, "exported");
                    mVoiceProtocol.onGetProtocol(filterInternalProtocolField(protocol.jsonObject));
                }
            });
        }
        return true;
    }

    // 转换为TM v_execute 协议体，只带上匹配到的 _command
    private JSONObject convertExecuteJSON(VoiceV1 protocol) {
        JSONObject json = new JSONObject();
        try {
            // The command is the MATCH_ELEM slot value; if that is null, org.json's put removes
            // the key and the body is empty.
            json.put("_command", parseCommand(protocol)); // command
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    private String parseCommand(VoiceV1 protocol) {
        return protocol.getSlotValue("MATCH_ELEM");
    }

    private JSONObject filterInternalProtocolField(JSONObject protocol) {
        return protocol;
    }
}
