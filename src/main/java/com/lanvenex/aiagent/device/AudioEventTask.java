/*
 * Runs an audio event later as a Runnable. When it runs, it checks the listener's owner: if
 * checkNoAuth reports true, the event is logged and dropped; otherwise the event type and data go
 * to the owner's doAudioEvent.
 */
package com.lanvenex.aiagent.device;

import com.lanvenex.aiagent.base.log.ALog;

/**
 * Hands an audio event to the owning recognizer, unless its auth check fails.
 */
public final class AudioEventTask implements Runnable {
    public final DeviceVoiceRecognizer.AudioEventListener listener;
    public final int eventType;
    public final String eventData;

    public AudioEventTask(final DeviceVoiceRecognizer.AudioEventListener listener, int eventType, String eventData) {
        this.listener = listener;
        this.eventType = eventType;
        this.eventData = eventData;
    }

    @Override
    public void run() {
        // The auth check happens when the task runs, not when it is built.
        if (listener.owner().checkNoAuth()) {
            ALog.e("DeviceVoiceRecognizer", "onAudioEvent: auth failure, so return");
        } else {
            listener.owner().doAudioEvent(eventType, eventData);
        }
    }
}
