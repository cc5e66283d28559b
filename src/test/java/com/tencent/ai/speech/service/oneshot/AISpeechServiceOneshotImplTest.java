/*
 * Runs the oneshot speech service through a session driven by events, as its components would
 * report them. It checks which oneshot feedback events reach a registered listener, and in what
 * order. The service reads a silent PCM file as audio. The test then calls the service's own
 * onEvent with wake-up, final result, audio error and voice-begin events. A second start with
 * encode type 4 must still start, trigger and exit while reporting a warning.
 */
package com.tencent.ai.speech.service.oneshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.ai.speech.sdk.AISpeechClient;
import com.tencent.ai.speech.sdk.AISpeechService;
import com.tencent.ai.speech.sdk.EventListener;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The far-field recognizer's service ("oneshot"), as the voice agent gets it from the speech client and drives it. */
@RunWith(RobolectricTestRunner.class)
public class AISpeechServiceOneshotImplTest {
    /**
     * Only these events are recorded and the listener drops all others, so the asserted lists hold
     * service-level feedback only.
     */
    private static final List<String> OWN = Arrays.asList("oneshot.feedback.started", "oneshot.kws.feedback.triggered",
            "oneshot.asr.feedback.final", "oneshot.feedback.warning", "oneshot.feedback.exit", "oneshot.feedback.error",
            "oneshot.vad.feedback.voice.start");

    @Test
    public void aWakeUpRecognisesUntilTheFinalResultAndAnAudioErrorEndsTheSession() throws Exception {
        // init must come before getService, which looks up the service by the name oneshot.
        AISpeechClient.getInstance().init(RuntimeEnvironment.getApplication());
        AISpeechService oneshot = AISpeechClient.getInstance().getService("oneshot");
        final List<String> events = new ArrayList<>();
        oneshot.registerListener(new EventListener() {
            @Override
            public void onEvent(String event, HashMap params, byte[] data) {
                // Listener calls may come from other threads, so every access to events, the
                // assertions included, holds its lock.
                synchronized (events) {
                    if (OWN.contains(event)) {
                        events.add(event);
                    }
                }
            }
        });
        // The file holds 3200 zero bytes, silent audio for the service to read from the path given
        // in the start parameters.
        File recording = File.createTempFile("oneshot", ".pcm");
        try (FileOutputStream out = new FileOutputStream(recording)) {
            out.write(new byte[3200]);
        }
        // A raw HashMap is used because send and onEvent take the raw type. Keys are the service's
        // parameter names.
        HashMap start = new HashMap();
        start.put("audio.param.key.mode", 1);
        start.put("audio.param.key.file.path", recording.getPath());
        start.put("vp.param.key.mode", 1);
        start.put("encode.param.key.encode.type", 1);
        oneshot.send("oneshot.cmd.start", start, null);

        // what the components report, as the SDK's audio, voice processing and transfer would
        EventListener components = (EventListener) oneshot;
        // The service is also an EventListener for its components. Calling onEvent directly feeds
        // it their feedback in a fixed order, without real audio.
        components.onEvent("vp.feedback.wakeup.trigger", new HashMap(), null);
        components.onEvent("transfer.feedback.final.result", new HashMap(), null);
        components.onEvent("audio.feedback.error", new HashMap(), null);
        // Voice-begin arrives after the audio error has ended the session, so the expected list
        // has no oneshot.vad.feedback.voice.start.
        components.onEvent("vp.feedback.voice.begin", new HashMap(), null);

        // Expected mapping: started from the start command, triggered from the wake-up, final from
        // the transfer result, then exit and error from the audio error.
        synchronized (events) {
            assertEquals(Arrays.asList("oneshot.feedback.started", "oneshot.kws.feedback.triggered",
                    "oneshot.asr.feedback.final", "oneshot.feedback.exit", "oneshot.feedback.error"), events);
        }
        // an encoding the app has no codec for (silk) only stops that transfer, as a warning
        events.clear();
        // The same parameters are reused with only the encode type changed.
        start.put("encode.param.key.encode.type", 4);
        oneshot.send("oneshot.cmd.start", start, null);
        components.onEvent("vp.feedback.wakeup.trigger", new HashMap(), null);
        // An explicit stop ends the second session, since no error arrives to end it.
        oneshot.send("oneshot.cmd.stop", null, null);
        synchronized (events) {
            // containsAll rather than equals: these four must appear, while their order and any
            // extra events are left open.
            assertTrue(events.toString(), events.containsAll(Arrays.asList("oneshot.feedback.started",
                    "oneshot.kws.feedback.triggered", "oneshot.feedback.warning", "oneshot.feedback.exit")));
        }
    }
}
