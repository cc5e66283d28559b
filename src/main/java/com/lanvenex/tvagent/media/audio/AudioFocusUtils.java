/*
 * Shares one process-wide audio focus request, an exclusive transient gain on the music stream,
 * among callers identified by tag objects. requestAudioFocus adds the tag to sRequestTags and asks
 * the system only if focus is not yet held. abandonAudioFocus removes the tag and releases focus
 * only once the set is empty, which gives reference counting. abandonAudioFocus(tag, delay) defers
 * the removal through a main-looper Handler, and a new request with the same tag cancels that
 * pending message. On permanent focus loss, the listener clears all tags through
 * forceAbandonAudioFocus.
 */
package com.lanvenex.tvagent.media.audio;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.utils.AppContext;
import com.lanvenex.aiagent.base.utils.Caller;

import java.util.HashSet;

public class AudioFocusUtils {

    private static final String TAG = "AudioFocusUtils";

    public static final int REQUEST_AUDIOFOCUS = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE;

    private static boolean sAudioFocusGranted;

    private static final int MSG_ABANDON = 1000;

    /**
     * Tags are compared with equals and hashCode, so requesting twice with the same tag counts
     * once, and a single abandon then removes it.
     */
    private static HashSet<Object> sRequestTags = new HashSet<>();

    /**
     * Guards every access to sRequestTags.
     */
    private static final Object Lock = new Object();

    private static Handler sHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_ABANDON:
                    abandonAudioFocus(msg.obj);
                    break;
            }
        }
    };

    private static AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener =
            new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    switch (focusChange) {
                        case AudioManager.AUDIOFOCUS_LOSS:
                            ALog.i(TAG, "onAudioFocusChange AUDIOFOCUS_LOSS");
                            // Only full loss is handled here. Transient losses and ducking fall
                            // through and keep both the tags and the granted flag.
                            Caller.ui(AudioFocusUtils::forceAbandonAudioFocus);
                            break;
                    }

                }
            };

    public static void abandonAudioFocus(Object tag) {
        if (tag == null) {
            return;
        }
        synchronized (Lock) {
            ALog.i(TAG, "abandonAudioFocus, tag=" + tag + " sRequestTags=" + sRequestTags);
            sRequestTags.remove(tag);
            // Other tags still hold focus. For example, if tags A and B were requested and A is
            // abandoned, {B} remains and the system focus stays held.
            if (!sRequestTags.isEmpty()) {
                return;
            }
        }

        if (!sAudioFocusGranted) {
            ALog.i(TAG, "Audio Focus has been abandon");
            return;
        }
        sAudioFocusGranted = false;

        AudioManager audioManager = (AudioManager) AppContext.get().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.abandonAudioFocus(mAudioFocusChangeListener);
            ALog.i(TAG, "AudioFocus: Abandon");
        }
    }

    public static void forceAbandonAudioFocus() {
        ALog.i(TAG, "forceAbandonAudioFocus");
        //不判断引用计数，立刻abandon
        synchronized (Lock) {
            sRequestTags.clear();
        }
        if (!sAudioFocusGranted) {
            ALog.i(TAG, "Audio Focus has been abandon");
            return;
        }
        sAudioFocusGranted = false;

        AudioManager audioManager = (AudioManager) AppContext.get().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.abandonAudioFocus(mAudioFocusChangeListener);
            ALog.i(TAG, "AudioFocus: Abandon");
        }
    }

    public static void requestAudioFocus(Object tag) {
        if (tag == null) {
            return;
        }
        // Cancels a delayed abandon already queued for this same tag object, which Handler matches
        // by identity. This stops an earlier scheduled release from cutting off a quick replay.
        sHandler.removeMessages(MSG_ABANDON, tag);
        synchronized (Lock) {
            ALog.i(TAG, "requestAudioFocus, tag=" + tag + " sRequestTags=" + sRequestTags);
            sRequestTags.add(tag);
        }

        // The tag has already been counted above even when focus is held, so it must be abandoned
        // later like any other.
        if (sAudioFocusGranted) {
            ALog.i(TAG, "Audio Focus has been Granted");
            return;
        }

        AudioManager audioManager = (AudioManager) AppContext.get().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            int focusRequest = audioManager.requestAudioFocus(mAudioFocusChangeListener, AudioManager.STREAM_MUSIC, REQUEST_AUDIOFOCUS);
            if (focusRequest == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                ALog.i(TAG, "AudioFocus: Granted");
                sAudioFocusGranted = true;
            }
        }
    }

    /**
     * A null tag is ignored when the message fires, because abandonAudioFocus(Object) returns
     * early on null.
     */
    public static void abandonAudioFocus(Object tag, long delay) {
        Message msg = Message.obtain(sHandler, MSG_ABANDON, tag);
        sHandler.sendMessageDelayed(msg, delay);
    }
}
