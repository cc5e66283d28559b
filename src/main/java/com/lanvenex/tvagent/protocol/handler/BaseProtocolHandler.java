/*
 * Base class for handlers that process VoiceV1 beans. Subclasses get a per-class log tag and
 * static helpers that route feedback text and custom content to the voice window singletons. They
 * also get helpers that report execution progress and outcome from the bean's head and intent.
 * Feedback text prefers the tips carried in the bean over configured strings. The execute-JSON
 * builders label payloads with "_command" and "_action" keys that hold the service and operation.
 */
package com.lanvenex.tvagent.protocol.handler;

import android.text.TextUtils;
import android.widget.FrameLayout;

import com.lanvenex.aiagent.base.utils.AppContext;
import com.lanvenex.tvagent.protocol.IProtocolHandler;
import com.lanvenex.tvagent.voice.VoiceRecognizerManager;
import com.lanvenex.tvagent.voice.feedback.FeedbackConfig;
import com.lanvenex.tvagent.voice.log.VoiceExecuteResult;
import com.lanvenex.tvagent.voice.model.v1.VoiceV1;
import com.lanvenex.tvagent.voice.tts.TTSUtils;
import com.lanvenex.tvagent.voice.view.VoiceWindowContract;
import com.lanvenex.tvagent.voice.view.VoiceWindowManager;
import com.lanvenex.tvagent.voice.view.model.FeedbackInfo;

import org.json.JSONObject;

public abstract class BaseProtocolHandler implements IProtocolHandler<VoiceV1> {
    /**
     * These are presets for the holdTime arguments of showFeedback and showCustomContent. The
     * positive values grow from 500 to 5000, and TIME_DEFAULT is also the fallback passed to
     * TTSUtils.durationOfTTS.
     */
    public static final long TIME_CONTINUOUS = -1;
    public static final long TIME_NO = 0;

    public static final long TIME_MOMENT = 500;
    public static final long TIME_SHORT = 1000;
    public static final long TIME_LONG = 2500;
    public static final long TIME_DEFAULT = 5000;
    protected final String TAG;

    public BaseProtocolHandler() {
        // getTag() runs inside this constructor, before a subclass's own fields are initialized,
        // so an override must not depend on them. For example, getTag() returning "Video" gives
        // the TAG "VideoHandler".
        TAG = getTag() + "Handler";
    }

    @Override
    public void onRegistered() {

    }

    @Override
    public void onUnregistered() {

    }

    /**
     * Returns the bean's tips when they are non-empty; both null and "" tips fall through to the
     * configured string for the resource id.
     */
    protected static String overrideFeedbackString(VoiceV1 voiceBean, int id) {
        String tips = voiceBean.getTips();
        if (!TextUtils.isEmpty(tips)) {
            return tips;
        }
        return FeedbackConfig.getString(AppContext.get(), id);
    }

    protected static String overrideFeedbackString(VoiceV1 voiceBean, String defaultValue) {
        String tips = voiceBean.getTips();
        if (!TextUtils.isEmpty(tips)) {
            return tips;
        }
        return defaultValue;
    }

    protected static void showFeedback(FeedbackInfo feedbackInfo) {
        VoiceRecognizerManager.getInstance().showFeedback(feedbackInfo);
    }

    protected static void showFeedback(String text, boolean voice, long holdTime) {
        VoiceRecognizerManager.getInstance().showFeedback(text, voice, holdTime);
    }

    protected static FrameLayout getCustomContentContainer() {
        return VoiceWindowManager.getInstance().getContentContainer();
    }

    protected static void showCustomContent(long holdTime) {
        VoiceWindowManager.getInstance().showCustomContent(holdTime);
    }

    /**
     * Reports the outcome using only the service and operation from the bean's intent, so intent
     * must be non-null. The body matches onResultExecuted.
     */
    protected static void onResultError(VoiceV1 voiceBean, int resultCode, String resultMessage) {
        VoiceV1.Intent intent = voiceBean.intent;
        VoiceExecuteResult.onExecuted(resultCode, resultMessage, intent.service,
                intent.operation);
    }

    /**
     * Marks the request as executing with status 102 and no message, keyed by the head's voice id.
     * Both head and intent must be non-null.
     */
    protected static void onResultExecuting(VoiceV1 bean) {
        String voiceId = bean.head.voiceId;
        VoiceV1.Intent intent = bean.intent;
        VoiceExecuteResult.onExecuting(voiceId, 102,
                null, intent.service, intent.operation);
    }

    protected static long ttsDurationOfTips(String tips) {
        return TTSUtils.durationOfTTS(tips, TIME_DEFAULT);
    }

    protected static VoiceWindowContract.IPresenter getPresenter() {
        return VoiceWindowManager.getInstance().getPresenter();
    }

    /**
     * When the caller passes a JSONObject, the keys are added to that object and the same object
     * is returned, not a copy. A null argument gets a fresh object. Any existing "_command" or
     * "_action" entry is overwritten.
     */
    protected JSONObject makeExecuteJSON(String service, String operation,
            JSONObject data) {
        if (data == null) {
            data = new JSONObject();
        }
        try {
            data.put("_command", service);
            data.put("_action", operation);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Arguments are taken as key/value pairs. For example, ("id","7","name","x") adds id=7 and
     * name=x. A null or odd-length kvs leaves only "_command" and "_action". String.valueOf turns
     * a null key into the text "null".
     */
    protected JSONObject makeExecuteJSON(String service, String operation, String... kvs) {
        JSONObject json = new JSONObject();
        try {
            json.put("_command", service);
            json.put("_action", operation);
            if (kvs == null || kvs.length % 2 != 0) {
                return json;
            }
            for (int i = 0; i < kvs.length; i += 2) {
                String key = String.valueOf(kvs[i]);
                Object value = kvs[i + 1];
                json.put(key, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    protected static void onResultExecuted(VoiceV1 voiceBean, int resultCode, String resultMessage) {
        VoiceV1.Intent intent = voiceBean.intent;
        VoiceExecuteResult.onExecuted(resultCode, resultMessage, intent.service,
                intent.operation);
    }
}
