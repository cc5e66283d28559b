/*
 * Tests three parts of the voice stack. Recognizer errors are fed straight into a
 * CustomIVoiceRecognizerListener of the VoiceManager singleton, and only the non-passing code may
 * reach the callback. TTS runs against a LocalServer serving stubs/localserver/data, which the
 * agent finds through a ConfigInterface and reaches over plain http; the callback must see a
 * start, then a stop with code 0. The voice window presenter gets a dynamic-proxy view that
 * records the title of every second dialog, to check that a feedback's next hint is shown.
 */
package com.tencent.qqlivekid.voice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanvenex.tvagent.app.ConfigInterface;
import com.lanvenex.tvagent.config.TVAgentHelper;
import com.lanvenex.tvagent.voice.debug.TestConfig;
import com.lanvenex.tvagent.voice.view.VoiceWindowContract;
import com.lanvenex.tvagent.voice.view.VoiceWindowPresenter;
import com.lanvenex.tvagent.voice.view.model.DialogInfo;
import com.lanvenex.tvagent.voice.view.model.FeedbackInfo;
import com.lanvenex.tvagent.voice.view.model.NextHint;

import java.io.File;
import java.lang.reflect.Proxy;
import java.time.Duration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

import localserver.LocalServer;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        // The listener is an inner class, so it is created through the manager instance and
        // reports to that manager's callback.
        VoiceManager.CustomIVoiceRecognizerListener listener = manager.new CustomIVoiceRecognizerListener();
        // Codes 1, 2 and 3200 are passing errors: none of them may reach onVoiceError.
        listener.onError("v1", 1, "network");
        listener.onError("v1", 2, "network");
        listener.onError("v1", 3200, "no speech");
        assertEquals(0, errors.size());
        // Code -10013 must reach the callback exactly once, with its code unchanged.
        listener.onError("v1", -10013, "server");
        assertEquals(1, errors.size());
        assertEquals(-10013, (int) errors.get(0));
    }

    @Test
    public void ttsTextIsSynthesisedByTheVoiceServerAndPlayedToItsEnd() throws Exception {
        // Port 0 lets the system choose a free port; server.address() then gives the config the
        // port actually in use.
        final LocalServer server = LocalServer.start(0, new File("stubs/localserver/data"));
        // the agent's settings: its voice server (the host's config interface) over plain http (its test config)
        TVAgentHelper.setConfigInterfaceImpl(new ConfigInterface() {
            public int getChannelId() {
                return 0;
            }

            public String getConfig(String key) {
                // Any key beginning with VOICE_DOMAIN gets the local server's address; every other
                // key gets an empty string.
                return key.startsWith("VOICE_DOMAIN") ? server.address() : "";
            }

            public String replaceDomainIfNeeded(String url) {
                return url;
            }
        });
        // The scheme is switched to http because the local server is reached without TLS here.
        TestConfig.getInstance().setScheme("http");
        final List<String> heard = new ArrayList<>();
        VoiceManager.IVoiceCallback callback = new VoiceManager.IVoiceCallback() {
            public void onSpeech(String speech, boolean state) {
            }

            public void onProtocol(JSONObject protocol) {
            }

            public void onVoiceError(int code) {
            }

            public void onVoiceStop() {
            }

            public void onTTSStart(String tts) {
                heard.add("start " + tts);
            }

            public void onTTSStop(String tts, int errCode) {
                heard.add("stop " + tts + " " + errCode);
            }
        };
        try {
            VoiceManager manager = VoiceManager.getInstance();
            manager.setCallback(callback);
            manager.playTTS("\u5c0f\u670b\u53cb\u4f60\u597d", "");
            // Each of up to 100 rounds sleeps 50 ms for the network thread and then advances the
            // main looper by 100 ms; the loop stops once both events are in.
            for (int i = 0; i < 100 && heard.size() < 2; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            // Comparing the whole list requires exactly these two events in this order, with the
            // stop carrying code 0.
            assertEquals("[start \u5c0f\u670b\u53cb\u4f60\u597d, stop \u5c0f\u670b\u53cb\u4f60\u597d 0]", heard.toString());
        } finally {
            // The config is reset and the server stopped even if the wait fails, so later tests do
            // not reach this server.
            TVAgentHelper.setConfigInterfaceImpl(null);
            server.stop();
        }
    }

    @Test
    public void aFeedbacksOwnNextHintIsShownAfterThatFeedback() {
        // the voice window's view: it notes what its second dialog (the next round's hint) shows
        final List<String> hints = new ArrayList<>();
        // The proxy stands in for the whole view: only showDialog calls whose first argument is 1
        // are recorded, and every other call returns a default.
        VoiceWindowContract.IView view = (VoiceWindowContract.IView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{VoiceWindowContract.IView.class}, (proxy, method, args) -> {
                    if (method.getName().equals("showDialog") && (int) args[0] == 1) {
                        hints.add(String.valueOf(((DialogInfo) args[1]).title));
                    }
                    // Methods returning int or boolean get 0 or false, since a null cannot unbox
                    // to a primitive; all other methods get null.
                    return method.getReturnType() == int.class ? 0 : method.getReturnType() == boolean.class ? false : null;
                });
        NextHint hint = new NextHint();
        hint.title = "You can also say";
        NextHint.HintItem item = new NextHint.HintItem();
        item.text = "next episode";
        hint.addHintItem(item);
        new VoiceWindowPresenter(RuntimeEnvironment.getApplication(), view)
                .showFeedback(FeedbackInfo.of(FeedbackInfo.TYPE_SUCCESS, "Playing", 5000, hint));
        // Advancing the main looper by 1.5 s runs whatever the presenter scheduled within that
        // time, so the hint must have appeared by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // The hint's title must be recorded exactly once, after the success feedback.
        assertEquals("[You can also say]", hints.toString());
    }
}
