/*
 * Wraps a single AudioManager focus request whose stream type, duration hint and change listener
 * are set through Builder before build. requestAudioFocus asks the system only when a listener is
 * set and focus is not already held, and it records a grant in sAudioFocusGranted.
 * abandonAudioFocus releases focus only after such a grant and then clears the flag, so repeated
 * calls in either direction do nothing.
 */
package com.lanvenex.tvagent.media.audio;

import android.content.Context;
import android.media.AudioManager;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.utils.AppContext;

public class AudioFocus {

    private static final String TAG = "AudioFocus";

    private AudioManager audioManager;
    private int streamType;
    private int durationHint;
    private AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener;
    /**
     * Records whether this instance currently holds focus. It is set only on
     * AUDIOFOCUS_REQUEST_GRANTED, so a delayed or failed request leaves it false.
     */
    private boolean sAudioFocusGranted;

    private AudioFocus() {
        audioManager = (AudioManager) AppContext.get().getSystemService(Context.AUDIO_SERVICE);
    }

    public void abandonAudioFocus() {
        ALog.i(TAG, "abandonAudioFocus");
        if (!sAudioFocusGranted) {
            ALog.i(TAG, "Audio Focus has been abandon");
            return;
        }

        if (audioManager != null) {
            audioManager.abandonAudioFocus(onAudioFocusChangeListener);
            sAudioFocusGranted = false;
            ALog.i(TAG, "AudioFocus: Abandon");
        }
    }

    public void requestAudioFocus() {
        ALog.i(TAG, "requestAudioFocus");
        // A listener is required because the same object is later passed to abandonAudioFocus to
        // identify this request.
        if (onAudioFocusChangeListener == null) {
            ALog.e(TAG, "onAudioFocusChangeListener is null");
            return;
        }

        if (sAudioFocusGranted) {
            ALog.i(TAG, "Audio Focus has been Granted");
            return;
        }

        if (audioManager != null) {
            int focusRequest = audioManager.requestAudioFocus(onAudioFocusChangeListener, streamType, durationHint);
            if (focusRequest == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                ALog.i(TAG, "AudioFocus: Granted");
                sAudioFocusGranted = true;
            }
        }
    }

    public static class Builder {
        private AudioFocus audioFocus;

        /**
         * Defaults are the music stream with permanent gain. build returns the same instance the
         * setters mutated, so calling a setter after build still changes the built object.
         */
        public Builder(){
            audioFocus = new AudioFocus();
            audioFocus.streamType = AudioManager.STREAM_MUSIC;
            audioFocus.durationHint = AudioManager.AUDIOFOCUS_GAIN;
        }

        public AudioFocus build() {
            return audioFocus;
        }

        public Builder streamType(int streamType) {
            audioFocus.streamType = streamType;
            return this;
        }

        public Builder durationHint(int durationHint) {
            audioFocus.durationHint = durationHint;
            return this;
        }

        public Builder onAudioFocusChangeListener(AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener) {
            audioFocus.onAudioFocusChangeListener = onAudioFocusChangeListener;
            return this;
        }
    }
}
