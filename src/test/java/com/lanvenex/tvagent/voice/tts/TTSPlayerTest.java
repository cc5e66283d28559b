/*
 * Checks that TTSPlayer, given a TTS whose file path does not exist, ends playback by calling
 * onPlayComplete with error code -12005. A future carries the code from the listener back to the
 * test thread.
 */
package com.lanvenex.tvagent.voice.tts;

import static org.junit.Assert.assertEquals;

import com.lanvenex.aiagent.core.ITTSPlayListener;

import java.io.File;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TTSPlayerTest {
    @Test
    public void aMissingAudioFileEndsThePlayWithAnError() throws Exception {
        TTS tts = new TTS();
        tts.filePath = new File(RuntimeEnvironment.getApplication().getFilesDir(), "missing.mp3").getPath();
        CompletableFuture<Integer> done = new CompletableFuture<>();
        new TTSPlayer(tts, new ITTSPlayListener() {
            public void onPlayStart(String ttsId, String ttsTxt) {
            }

            public void onPlayComplete(String ttsId, String ttsTxt, int errCode, String errMsg) {
                done.complete(errCode);
            }
        }).play();
        // The wait is capped at 5 seconds in case the callback arrives on another thread. If it
        // never comes, get throws TimeoutException and the test fails.
        assertEquals(-12005, (int) done.get(5, TimeUnit.SECONDS));
    }
}
