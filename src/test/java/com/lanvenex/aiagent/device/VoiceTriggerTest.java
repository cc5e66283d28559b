package com.lanvenex.aiagent.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VoiceTriggerTest {
    @Test
    public void triggerBroadcastStartsTheBridgeServiceWhichOpensTheVoiceApp() {
        Application app = RuntimeEnvironment.getApplication();
        // another app's trigger is what starts the process: nothing has initialised the agent yet
        Intent trigger = new Intent(VoiceTrigger.ACTION_VOICE_TRIGGER).setClass(app, VoiceTriggerReceiver.class)
                .putExtra(VoiceTrigger.EXTRA_TRIGGER_ASR_TEXT, "play a cartoon")
                .putExtra(VoiceTrigger.EXTRA_JSON_PARAMS, "{\"scene\":\"home\"}");
        new VoiceTriggerReceiver().onReceive(app, trigger);
        // the host creates the started bridge service, which opens the voice app
        shadowOf(Looper.getMainLooper()).idle();
        Intent voiceApp = shadowOf(app).getNextStartedActivity();
        assertEquals("txvideo://v.qq.com/VoiceTriggerMessage", voiceApp.getDataString());
        assertEquals("{\"scene\":\"home\"}", voiceApp.getStringExtra("extra_json_params"));
    }
}
