/*
 * Lowers the music stream and the TTS stream while speech plays and restores them afterwards,
 * keeping the volumes it read and set in static fields guarded by LOCK. duckVolume must run before
 * resumeVolume. After a resume the duck values are marked -1, so a repeated resume changes
 * nothing. isTTSDuckEnabled returns false, so both methods return at once.
 */
package com.lanvenex.tvagent.voice.tts;

import android.content.Context;
import android.media.AudioManager;

import androidx.annotation.WorkerThread;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.utils.AppContext;

public class TTSVolumeHelper {

    private static final String TAG = "TTSVolumeHelper";

    private static final int STREAM_MUSIC = AudioManager.STREAM_MUSIC;

    /**
     * Fixed at class initialization from isTTSDuckEnabled; with it false, the TTS stream is the
     * music stream.
     */
    public static final int STREAM_TTS = isTTSDuckEnabled() ? AudioManager.STREAM_RING : AudioManager.STREAM_MUSIC;

    private static final float MUSIC_RATIO_DUCK = 0.5f;
    private static final float TTS_RATIO_DUCK = 0.25f;

    private static int sLastMusicVolume;
    private static int sLastTTSVolume;
    private static int sDuckMusicVolume;
    private static int sDuckTTSVolume;

    private static final Object LOCK = new Object();

    @WorkerThread
    public static void duckVolume() {
        if (!isTTSDuckEnabled()) {
            return;
        }
        ALog.i(TAG, "duckVolume");
        synchronized (LOCK) {
            long start = System.currentTimeMillis();
            AudioManager audioManager = (AudioManager) AppContext.get().getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                // 切换音量前必须记录好原音量，以免异常未复原
                sLastMusicVolume = audioManager.getStreamVolume(STREAM_MUSIC);
                sLastTTSVolume = audioManager.getStreamVolume(STREAM_TTS);
                // Both ducked targets scale the music volume, not the TTS volume, and stay at
                // least 1 unless music is 0: music 10 gives 5 and round(2.5) = 3; music 1 gives 1
                // and 1; music 0 gives 0 and 0.
                sDuckMusicVolume = sLastMusicVolume == 0 ? 0 : Math.max(Math.round(sLastMusicVolume * MUSIC_RATIO_DUCK), 1);
                sDuckTTSVolume = sLastMusicVolume == 0 ? 0 : Math.max(Math.round(sLastMusicVolume * TTS_RATIO_DUCK), 1);
                audioManager.setStreamVolume(STREAM_MUSIC, sDuckMusicVolume, 0);
                audioManager.setStreamVolume(STREAM_TTS, sDuckTTSVolume, 0);

                ALog.i(TAG, "duckVolume music=" + sLastMusicVolume + " TTS=" + sLastTTSVolume +
                        " setMusic=" + sDuckMusicVolume + " setTTS=" + sDuckTTSVolume);
                ALog.i(TAG, "duckVolume take millis: " + (System.currentTimeMillis() - start));
            }
        }
    }

    @WorkerThread
    public static void resumeVolume() {
        if (!isTTSDuckEnabled()) {
            return;
        }
        ALog.i(TAG, "resumeVolume");
        synchronized (LOCK) {
            long start = System.currentTimeMillis();
            // -1 means no duck is pending, because it is set after each resume.
            if (sDuckMusicVolume == -1 || sDuckTTSVolume == -1) {
                return;
            }
            AudioManager audioManager = (AudioManager) AppContext.get().getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                final int musicVolume = audioManager.getStreamVolume(STREAM_MUSIC);
                final int ttsVolume = audioManager.getStreamVolume(STREAM_TTS);
                ALog.i(TAG, "resumeVolume music=" + musicVolume + " TTS=" + ttsVolume);
                // A stream is restored only if it still sits at the ducked value, so a volume
                // changed in the meantime is left alone.
                if (musicVolume == sDuckMusicVolume) {
                    audioManager.setStreamVolume(STREAM_MUSIC, sLastMusicVolume, 0);
                    ALog.i(TAG, "resumeVolume setMusic=" + sLastMusicVolume);
                }
                if (ttsVolume == sDuckTTSVolume) {
                    audioManager.setStreamVolume(STREAM_TTS, sLastTTSVolume, 0);
                    ALog.i(TAG, "resumeVolume setTTS=" + sLastTTSVolume);
                }
                sDuckMusicVolume = -1;
                sDuckTTSVolume = -1;

                ALog.i(TAG, "resumeVolume take millis: " + (System.currentTimeMillis() - start));
            }
        }
    }

    public static boolean isTTSDuckEnabled() {
        // 暂时默认关闭
        return false;
    }
}
