package com.tencent.qqlivekid.voice;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VoiceManagerTest {
    @Test
    public void passingRecognizerErrorsRestartQuietlyOthersReachTheScreen() {
        final List<Integer> errors = new ArrayList<>();
        VoiceManager.IVoiceCallback callback = new VoiceManager.IVoiceCallback() {
            public void onSpeech(String speech, boolean state) {
            }

            public void onProtocol(JSONObject protocol) {
            }

            public void onVoiceError(int code) {
                errors.add(code);
            }

            public void onVoiceStop() {
            }

            public void onTTSStart(String tts) {
            }

            public void onTTSStop(String tts, int errCode) {
            }
        };
        VoiceManager manager = VoiceManager.getInstance();
        manager.setCallback(callback);
        VoiceManager.CustomIVoiceRecognizerListener listener = manager.new CustomIVoiceRecognizerListener();
        listener.onError("v1", 1, "network");
        listener.onError("v1", 2, "network");
        listener.onError("v1", 3200, "no speech");
        assertEquals(0, errors.size());
        listener.onError("v1", -10013, "server");
        assertEquals(1, errors.size());
        assertEquals(-10013, (int) errors.get(0));
    }
}
