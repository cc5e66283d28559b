/*
 * Shared entry point of the trigger receiver and activity. When the voice service is enabled, it
 * passes the trigger's ASR text to the running voice recognizer bridge service. If that service is
 * not running, it starts it instead, with the text and extra JSON in its extras.
 */
package com.lanvenex.aiagent.device;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanvenex.aiagent.api.service.VoiceRecognizerBridgeService;
import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.utils.AppContext;

public class VoiceTrigger {

    public static final String TAG = "VoiceTrigger";
    /**
     * The action that VoiceTriggerActivity and VoiceTriggerReceiver accept; the extra keys below
     * name the text and JSON both in the incoming intent and in the start intent.
     */
    public static final String ACTION_VOICE_TRIGGER = "com.lanvenex.aiagent.voice.trigger";
    public static final String EXTRA_TRIGGER_ASR_TEXT = "trigger_asr_text";
    public static final String EXTRA_JSON_PARAMS = "extra_json_params";
    public static final String EXTRA_IS_VOICE_TRIGGER = "is_voice_trigger";

    public static void trigger(Context context, Intent intent) {
        // another app's trigger may be what started this process: the agent's code reads the context from AppContext
        AppContext.hold(context);
        // The context is held first, so it is stored even when the service is disabled and the
        // trigger is ignored.
        if (!DeviceVoiceMiddleware.isVoiceMiddlewareServiceEnabled()) {
            return;
        }
        String asrText = null;
        String extraJsonParams = null;
        if (intent != null) {
            asrText = intent.getStringExtra(EXTRA_TRIGGER_ASR_TEXT);
            extraJsonParams = intent.getStringExtra(EXTRA_JSON_PARAMS);
        }
        // A null instance is treated as the service not running. extraJsonParams is passed on only
        // through the start intent; it is unused when an instance exists.
        VoiceRecognizerBridgeService service = VoiceRecognizerBridgeService.getInstance();
        if (service == null) {
            ALog.i(TAG, "trigger service= null, extraJsonParams=" + extraJsonParams);
            Intent startIntent = new Intent(context, VoiceRecognizerBridgeService.class);
            startIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            Bundle bundle = new Bundle();
            bundle.putBoolean(EXTRA_IS_VOICE_TRIGGER, true);
            bundle.putString(EXTRA_TRIGGER_ASR_TEXT, asrText);
            bundle.putString(EXTRA_JSON_PARAMS, extraJsonParams);
            startIntent.putExtras(bundle);
            context.startService(startIntent);
        } else {
            // The running service receives only the ASR text, which may be null when the intent
            // had none.
            service.activeVoice(asrText);
        }
    }
}
