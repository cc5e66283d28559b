/*
 * Maps voice protocol requests for the VOICE_CFG_PAGE service to the debug entries in
 * DebugEntryBarrier, choosing one by the intent's operation code. When an entry starts, the
 * handler reports the result with code 101, shows feedback text and returns true to claim the
 * request. Any other service, an unknown operation, or an entry that refuses to start returns
 * false and leaves the request unhandled.
 */
package com.lanvenex.tvagent.voice.debug;

import android.text.TextUtils;

import com.lanvenex.tvagent.protocol.handler.BaseProtocolHandler;
import com.lanvenex.tvagent.voice.model.v1.VoiceV1;

/**
 * 调试配置入口
 */
public class DebugTestEntryHandler extends BaseProtocolHandler {

    // 进入扫码上传日志
    private static final String VOICE_FEEDBACK_UPLOAD_LOG = "进入扫码上传日志页";
    private static final String UPLOAD_LOG = "UPLOAD_LOG";

    // 进入自动化测试页面
    private static final String VOICE_FEEDBACK_CLIENT_AUTO_TEST_CFG = "进入自动化测试页面";
    private static final String CLIENT_AUTO_TEST_CFG = "CLIENT_AUTO_TEST_CFG";

    // 进入语音自动化测试页面
    private static final String VOICE_FEEDBACK_ASR_AUTO_TEST_CFG = "进入语音自动化测试页面";
    private static final String ASR_AUTO_TEST_CFG = "ASR_AUTO_TEST_CFG";

    // 进入测试配置页面
    private static final String VOICE_FEEDBACK_BASE_TEST_CFG = "进入测试配置页面";
    private static final String BASE_TEST_CFG = "BASE_TEST_CFG";


    @Override
    public String getTag() {
        return "DebugTestEntry";
    }

    @Override
    public boolean handleProtocol(VoiceV1 voice) {
        // Putting the constant first means a null service is declined instead of throwing.
        if (!"VOICE_CFG_PAGE".equals(voice.intent.service)) {
            return false;
        }

        String feedbackText = null;
        // Each case pairs an operation code with one barrier entry; e.g. ASR_AUTO_TEST_CFG opens
        // the daily auto-test screen and succeeds only when the release-test gate is on, otherwise
        // the whole request returns false.
        switch (voice.intent.operation) {
            case BASE_TEST_CFG: {
                if (DebugEntryBarrier.enterTestConfig()) {
                    feedbackText = VOICE_FEEDBACK_BASE_TEST_CFG;
                } else {
                    return false;
                }
                break;
            }
            case CLIENT_AUTO_TEST_CFG: {
                if (DebugEntryBarrier.enterAutoTest()) {
                    feedbackText = VOICE_FEEDBACK_CLIENT_AUTO_TEST_CFG;
                } else {
                    return false;
                }
                break;
            }
            case UPLOAD_LOG: {
                // enterEasterEggActivity always returns true, so this case never takes the false
                // branch.
                if (DebugEntryBarrier.enterEasterEggActivity()) {
                    feedbackText = VOICE_FEEDBACK_UPLOAD_LOG;
                } else {
                    return false;
                }
                break;
            }
            case ASR_AUTO_TEST_CFG: {
                if (DebugEntryBarrier.enterDailyAutoTest()) {
                    feedbackText = VOICE_FEEDBACK_ASR_AUTO_TEST_CFG;
                } else {
                    return false;
                }
                break;
            }
            default:
                return false;
        }
        // Every branch that reaches this point has already set feedbackText, so as the code stands
        // this check always passes.
        if (!TextUtils.isEmpty(feedbackText)) {
            // The text returned by overrideFeedbackString, not the constant, is what gets both
            // reported and shown.
            feedbackText = overrideFeedbackString(voice, feedbackText);
            onResultExecuted(voice, 101, feedbackText);
            showFeedback(feedbackText, true, 5000L);
            return true;
        }
        return false;
    }
}
