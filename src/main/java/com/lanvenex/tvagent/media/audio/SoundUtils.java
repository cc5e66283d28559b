/*
 * Plays short tone files from the app assets through one lazily created SoundPool, handing all
 * work to a dedicated executor. The first request for a tone only loads it and stores its sound
 * id; the load-complete listener then plays it, while later requests play the cached id directly.
 * Both paths record when the open tone started, and VolumeUtils reads that time to delay ducking
 * until the tone has sounded. Tones play only while isToneEnabled returns true.
 */
package com.lanvenex.tvagent.media.audio;

import android.media.AudioManager;
import android.media.SoundPool;
import android.os.SystemClock;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.thread.ThreadPool;
import com.lanvenex.aiagent.base.utils.AppContext;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class SoundUtils {

    private static final String TAG = "SoundUtils";

    private static final String TONE_OPEN_FILE = "tone_open.mp3";
    private static final String TONE_SUCCESS_FILE = "tone_success.mp3";
    private static final String[] TONE_LIST = {TONE_OPEN_FILE, TONE_SUCCESS_FILE};

    /**
     * Sized to the tone list, two here, so each tone can hold its own stream at the same time.
     */
    private static final int MAX_STREAMS_COUNT = TONE_LIST.length;

    private static volatile ExecutorService sExecutor = ThreadPool.newSinglePool("Tone-Pool");
    public static Executor getExecutor() {
        return sExecutor;
    }

    private static volatile SoundPool sPool;
    private static final Map<String, Integer> sSoundIdMap = new HashMap<>();

    private static volatile long sOpenTonePlayTime;
    public static long getOpenTonePlayTime() {
        return sOpenTonePlayTime;
    }

    /**
     * Double-checked locking on the class with a volatile field, so concurrent first calls create
     * and wire up only one pool.
     */
    private static void initSoundPool() {
        if (sPool == null) {
            synchronized (SoundUtils.class) {
                if (sPool == null) {
                    sPool = new SoundPool(MAX_STREAMS_COUNT, AudioManager.STREAM_MUSIC, 0);
                    sPool.setOnLoadCompleteListener((soundPool, sampleId, status) -> {
                        // A status of zero means the load succeeded; the play is posted to
                        // sExecutor, the same executor on which play reads and writes sSoundIdMap.
                        if (status == 0) {
                            sExecutor.execute(() -> {
                                ALog.i(TAG, "play soundId=" + sampleId);
                                try {
                                    soundPool.play(sampleId, 1, 1, 0, 0, 1.0f);
                                } catch (NullPointerException e) {
                                    ALog.e(TAG, "play soundId error: " + e);
                                }

                                // save open tone play time
                                Integer openToneSoundId = sSoundIdMap.get(TONE_OPEN_FILE);
                                // The null check comes first because only tones already requested
                                // have an entry, and the stored id is unboxed for the comparison.
                                if (openToneSoundId != null && openToneSoundId == sampleId) {
                                    sOpenTonePlayTime = SystemClock.elapsedRealtime();
                                    ALog.i(TAG, "sOpenTonePlayTime=" + sOpenTonePlayTime);
                                }
                            });
                        } else {
                            ALog.i(TAG, "load error, soundId=" + sampleId);
                        }
                    });
                }
            }
        }
    }

    private static void play(String file) {
        long t = System.currentTimeMillis();

        initSoundPool();

        Integer soundId = sSoundIdMap.get(file);
        if (soundId == null) {
            // first use: load the sound, it is played once loading completes
            try {
                // Any failure from opening or loading is caught before the put, so the map gets no
                // entry and the next request for this file tries loading again.
                soundId = sPool.load(AppContext.get().getAssets().openFd(file), 1);
                ALog.i(TAG, "load: " + file + ", soundId=" + soundId);
                sSoundIdMap.put(file, soundId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ALog.i(TAG, "play: " + file);
            sPool.play(soundId, 1, 1, 0, 0, 1.0f);

            // save open tone play time
            if (TONE_OPEN_FILE.equals(file)) {
                sOpenTonePlayTime = SystemClock.elapsedRealtime();
                ALog.i(TAG, "sOpenTonePlayTime=" + sOpenTonePlayTime);
            }
        }

        t = System.currentTimeMillis() - t;
        ALog.i(TAG, "play tone=" + file + " take millis: " + t);
    }

    public static void playOpenTone() {
        if (!isToneEnabled()) {
            ALog.w(TAG, "playOpenTone, tone is disabled");
            return;
        }

        // The request is queued on sExecutor, so callers never wait for loading, and the map is
        // touched only by tasks running on that executor.
        sExecutor.execute(() -> play(TONE_OPEN_FILE));
    }

    public static void playSuccessTone() {
        if (!isToneEnabled()) {
            ALog.w(TAG, "playSuccessTone, tone is disabled");
            return;
        }

        sExecutor.execute(() -> play(TONE_SUCCESS_FILE));
    }

    public static boolean isToneEnabled() {
        return false;
    }

}
