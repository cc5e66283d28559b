/*
 * Requests music-stream audio focus and reacts to focus changes. It pauses or resumes
 * listening-mode audio through MediaPlayerProxy, or interrupts or recovers the player in the top
 * activity. Callbacks are moved to the main looper before handling, and every change is ignored
 * while DetailDataManager.inInABInterAction() is true.
 */
package com.tencent.qqlivekid.base;

import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;

import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.videodetail.BaseDetailActivity;
import com.tencent.qqlivekid.videodetail.DetailPlayerBroadcastInterface;
import com.tencent.qqlivekid.videodetail.listen.MediaPlayerProxy;
import com.tencent.qqlivekid.videodetail.manager.DetailDataManager;

public class AudioFocusManager {
    private static final String TAG = "AudioFocusManager";
    /**
     * The system may call this off the main thread. Then the change is re-posted through
     * QQLiveKidApplication.post; on the main looper it is handled directly.
     */
    private static final AudioManager.OnAudioFocusChangeListener sOnAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(final int focusChange) {
            if (Looper.getMainLooper() == Looper.myLooper()) {
                AudioFocusManager.onAudioFocusChange(focusChange);
            } else {
                QQLiveKidApplication.post(new Runnable() {
                    @Override
                    public void run() {
                        AudioFocusManager.onAudioFocusChange(focusChange);
                    }
                });
            }
        }
    };

    private static void onAudioFocusChange(int focusChange) {
        LogService.i(TAG, "onAudioFocusChange focusChange =" + focusChange);
        if (DetailDataManager.getInstance().inInABInterAction()) {
            return;
        }
        // All three loss kinds, including transient and can-duck, are treated alike. With
        // listening-mode audio playing, the proxy is paused and flagged as pause-listening so a
        // later gain can resume it; otherwise the top detail player is interrupted. Values other
        // than a loss or AUDIOFOCUS_GAIN are ignored.
        if (isAudioFocusLoss(focusChange)) {
            if (MediaPlayerProxy.getInstance().isListeningMode() && MediaPlayerProxy.getInstance().isPlaying()) {
                LogService.i(TAG, "onAudioFocusChange pausePlayer ");
                MediaPlayerProxy.getInstance().pausePlayer();
                MediaPlayerProxy.getInstance().setPauseListeningMode(true);
            } else {
                LogService.i(TAG, "onAudioFocusChange interruptPlayer ");
                BaseActivity baseActivity = ActivityListManager.getTopActivity();
                // The interface is checked first, so an activity of both kinds gets only the
                // interface call; a null top activity matches neither.
                if (baseActivity instanceof DetailPlayerBroadcastInterface) {
                    ((DetailPlayerBroadcastInterface) baseActivity).interruptPlayer();
                } else if (baseActivity instanceof BaseDetailActivity) {
                    ((BaseDetailActivity) baseActivity).interruptPlayer();
                }
            }
        } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            resumeOrRecoverPlayer();
        }

    }

    /**
     * Asks for lasting focus on STREAM_MUSIC with the shared listener. Called after privacy
     * consent and on each return to front unless listening audio is playing.
     */
    public static void requestAudioFocus() {
        AudioManager audioManager = (AudioManager) QQLiveKidApplication.getAppContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        audioManager.requestAudioFocus(sOnAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    private static void resumeOrRecoverPlayer() {
        // Resumes listening audio only if it is paused and not force-paused. A focus-loss pause
        // followed by a gain resumes playback; a forced pause falls through to recoverPlayer on
        // the top activity.
        if (MediaPlayerProxy.getInstance().isListeningMode() && MediaPlayerProxy.getInstance().isPauseListeningMode() && !MediaPlayerProxy.getInstance().isForcePauseListeningMode()) {
            LogService.i(TAG, "ListeningMode onAudioFocusChange resumePlayer ");
            MediaPlayerProxy.getInstance().resumePlayer();
        } else {
            LogService.i(TAG, "onAudioFocusChange recoverPlayer ");
            BaseActivity baseActivity = ActivityListManager.getTopActivity();
            if (baseActivity instanceof DetailPlayerBroadcastInterface) {
                ((DetailPlayerBroadcastInterface) baseActivity).recoverPlayer();
            } else if (baseActivity instanceof BaseDetailActivity) {
                ((BaseDetailActivity) baseActivity).recoverPlayer();
            }
        }
    }

    private static boolean isAudioFocusLoss(int focusChange) {
        return focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK;
    }
}
