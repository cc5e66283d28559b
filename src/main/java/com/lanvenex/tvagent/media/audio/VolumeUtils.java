/*
 * Lowers the music stream while the assistant is active and restores it afterwards, but only while
 * isDuckVolumeEnabled returns true. duckVolume and resumeVolume run their work on the tone
 * executor from SoundUtils. When tones are enabled, SimpleThrottle holds the duck back until the
 * open tone has had about 600 ms to play. doDuckVolume saves the original and lowered levels under
 * LOCK, and doResumeVolume restores the original only if the stream still sits at the lowered
 * level.
 */
package com.lanvenex.tvagent.media.audio;

import android.content.Context;
import android.media.AudioManager;
import android.os.SystemClock;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.utils.AppContext;
import com.lanvenex.aiagent.base.utils.SimpleThrottle;

public class VolumeUtils {

    private static final String TAG = "VolumeUtils";

    private static final Object LOCK = new Object();

    /**
     * doDuckVolume writes these and doResumeVolume reads them, both under LOCK; the volatile
     * sIsDucked tells resume whether there is anything to restore.
     */
    private static int sOriginalVolume;
    private static int sTemporaryVolume;
    private static volatile boolean sIsDucked;

    private static void doDuckVolume() {
        ALog.i(TAG, "doDuckVolume");

        synchronized (LOCK) {
            long t = System.currentTimeMillis();

            Context context = AppContext.get();
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager == null) {
                return;
            }

            int vol = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            // A stream already at zero is left alone and sIsDucked stays false, so the later
            // resume does nothing.
            if (vol <= 0) {
                return;
            }

            int temporaryVol = Math.round((vol * 0) / 100f);
            // A lowered level of zero mutes the stream instead; doResumeVolume mirrors this by
            // unmuting when it finds the stream at zero.
            if (temporaryVol <= 0) {
                audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
            } else {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, temporaryVol, AudioManager.FLAG_PLAY_SOUND);
            }

            // save original volume
            sOriginalVolume = vol;

            // save temporary volume
            sTemporaryVolume = temporaryVol;

            // set duck volume
            sIsDucked = true;

            t = System.currentTimeMillis() - t;
            ALog.i(TAG, "doDuckVolume take millis: " + t);
        }
    }

    private static void doResumeVolume() {
        ALog.i(TAG, "doResumeVolume");

        synchronized (LOCK) {
            if (!sIsDucked) {
                return;
            }

            long t = System.currentTimeMillis();

            Context context = AppContext.get();
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                int vol = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                // A level different from the one the duck set means the user changed it meanwhile,
                // and that choice is kept instead of restoring the original.
                if (sTemporaryVolume != vol) {
                    // volume was changed meanwhile, do not resume
                    return;
                }

                if (vol <= 0) {
                    audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
                } else {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, sOriginalVolume, AudioManager.FLAG_PLAY_SOUND);
                }

                t = System.currentTimeMillis() - t;
                ALog.i(TAG, "doResumeVolume take millis: " + t);
            }

            sIsDucked = false;
        }
    }

    private static final long DELAY_DO_DUCK = 600L;
    private static final Runnable sDuckVolumeRunnable = new Runnable() {
        @Override
        public void run() {
            long openToneTime = SoundUtils.getOpenTonePlayTime();
            // This is the wait remaining until 600 ms after the open tone started. If the tone
            // started 200 ms ago, the delay is 400 and the runnable re-posts itself. If it started
            // 580 ms ago, the delay is 20, which is at or under 50, so the duck runs now.
            long delay = DELAY_DO_DUCK - (SystemClock.elapsedRealtime() - openToneTime);
            ALog.i(TAG, "sDuckVolumeRunnable, openTonePlayTime=" + openToneTime + " delay=" + delay);
            if (delay > 50L) {
                // re-post
                ALog.i(TAG, "re-post sDuckVolumeRunnable");
                SimpleThrottle.onEvent(this, delay);
            } else {
                SoundUtils.getExecutor().execute(VolumeUtils::doDuckVolume);
            }
        }
    };

    public static void duckVolume() {
        if (!isDuckVolumeEnabled()) {
            return;
        }

        ALog.i(TAG, "duckVolume");

        if (SoundUtils.isToneEnabled()) {
            // delay the set volume action after tone has been played
            SimpleThrottle.onEvent(sDuckVolumeRunnable, DELAY_DO_DUCK);
        } else {
            SoundUtils.getExecutor().execute(VolumeUtils::doDuckVolume);
        }
    }

    public static void resumeVolume() {
        if (!isDuckVolumeEnabled()) {
            return;
        }

        ALog.i(TAG, "resumeVolume");

        // Cancels a duck still waiting on the throttle, so a resume that comes within the delay is
        // not followed by a late duck.
        SimpleThrottle.cancelEvent(sDuckVolumeRunnable);

        SoundUtils.getExecutor().execute(VolumeUtils::doResumeVolume);
    }

    public static boolean isDuckVolumeEnabled() {
        return false;
    }

}
