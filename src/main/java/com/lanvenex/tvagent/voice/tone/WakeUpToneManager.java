/*
 * Tells registered listeners when the wake-up tone starts and ends, so they can react around the
 * tone. Listeners live in one static list guarded by its own lock, and both notifications are
 * posted to the UI thread through Caller.ui, where they walk that list. playWakeUpTone drives the
 * sequence for the built-in tone, and a TTS play listener maps TTS start and completion onto the
 * same two notifications.
 */
package com.lanvenex.tvagent.voice.tone;

import com.lanvenex.aiagent.base.utils.Caller;
import com.lanvenex.aiagent.core.ITTSPlayListener;
import com.lanvenex.tvagent.media.audio.SoundUtils;

import java.util.LinkedList;

/**
 * 唤醒前的提示音管理
 */
public class WakeUpToneManager {

    private static final LinkedList<OnWakeUpToneListener> listeners = new LinkedList<>();
    private ITTSPlayListener mTTSPlayListener = new ITTSPlayListener() {
        @Override
        public void onPlayStart(String taskId, String text) {
            notifyWakeUpToneStart();
        }

        @Override
        public void onPlayComplete(String taskId, String text, int errorCode, String errorMsg) {
            notifyWakeUpToneEnd();
        }
    };

    public static WakeUpToneManager getInstance() {
        return WakeUpToneManager.Holder.INSTANCE;
    }

    private void notifyWakeUpToneEnd() {
        Caller.ui(new Runnable() {
            @Override
            public void run() {
                synchronized (listeners) {
                    for (OnWakeUpToneListener listener : listeners) {
                        listener.onWakeUpToneEnd();
                    }
                }
            }
        });
    }

    private void notifyWakeUpToneStart() {
        Caller.ui(new Runnable() {
            @Override
            public void run() {
                synchronized (listeners) {
                    for (OnWakeUpToneListener listener : listeners) {
                        listener.onWakeUpToneStart();
                    }
                }
            }
        });
    }

    public void playWakeUpTone() {

        // When tones are disabled, nothing is played and no listener hears either event. The end
        // event is not tied to the tone finishing: it is posted a fixed 300 ms after playback is
        // started.
        if (SoundUtils.isToneEnabled()) {
            // start
            notifyWakeUpToneStart();

            // 唤醒提示音
            SoundUtils.playOpenTone();

            // end
            Caller.ui(new Runnable() {
                @Override
                public void run() {
                    notifyWakeUpToneEnd();
                }
            }, 300L);
        }
    }

    public void registerListener(OnWakeUpToneListener listener) {

        if (listener == null) {
            return;
        }

        synchronized (listeners) {
            // Registering the same listener twice is ignored, so each listener gets one callback
            // per event; null was already dropped above rather than stored.
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void unregisterListener(OnWakeUpToneListener listener) {

        if (listener == null) {
            return;
        }

        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public interface OnWakeUpToneListener {
        /**
         * 唤醒提示音播放开始
         */
        void onWakeUpToneStart();

        /**
         * 唤醒提示音播放结束
         */
        void onWakeUpToneEnd();
    }

    /**
     * Holder idiom: the instance is built the first time getInstance touches Holder, and JVM class
     * initialization makes this lazy and done once.
     */
    private static class Holder {
        private static final WakeUpToneManager INSTANCE = new WakeUpToneManager();
    }
}
