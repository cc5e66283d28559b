package com.lanvenex.aiagent.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.lanvenex.aiagent.api.service.VoiceRecognizerBridgeService;
import com.lanvenex.aiagent.base.utils.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VoiceTriggerTest {
    @Test
    public void triggerBroadcastStartsTheBridgeServiceWhichOpensTheVoiceApp() {
        Application app = RuntimeEnvironment.getApplication();
        // the agent holds the app's context once it is initialised (AiVoiceAgent.initAgent)
        AppContext.hold(app);
        // services that an earlier test's app asked for (the push service's keep-alive restarts it) are not this test's
        shadowOf(app).clearStartedServices();
        Intent trigger = new Intent(VoiceTrigger.ACTION_VOICE_TRIGGER).setClass(app, VoiceTriggerReceiver.class)
                .putExtra(VoiceTrigger.EXTRA_TRIGGER_ASR_TEXT, "play a cartoon")
                .putExtra(VoiceTrigger.EXTRA_JSON_PARAMS, "{\"scene\":\"home\"}");
        new VoiceTriggerReceiver().onReceive(app, trigger);

        Intent started = shadowOf(app).getNextStartedService();
        while (started != null && !VoiceRecognizerBridgeService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(app).getNextStartedService(); // services that other work of the app started meanwhile
        }
        assertEquals(VoiceRecognizerBridgeService.class.getName(), started.getComponent().getClassName());
        assertEquals("play a cartoon", started.getStringExtra(VoiceTrigger.EXTRA_TRIGGER_ASR_TEXT));

        Robolectric.buildService(VoiceRecognizerBridgeService.class, started).create().startCommand(0, 1);
        Intent voiceApp = shadowOf(app).getNextStartedActivity();
        assertEquals("txvideo://v.qq.com/VoiceTriggerMessage", voiceApp.getDataString());
        assertEquals("{\"scene\":\"home\"}", voiceApp.getStringExtra("extra_json_params"));
    }
}
