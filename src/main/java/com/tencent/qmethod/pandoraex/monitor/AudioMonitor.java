/*
 * Wrappers for audio recording calls. Each start asks ApiCallEngine whether the current scene's
 * strategy permits the action, and if it does not, the platform call is skipped silently with
 * nothing returned or thrown.
 */
package com.tencent.qmethod.pandoraex.monitor;

import android.annotation.SuppressLint;
import android.media.AudioRecord;
import android.media.MediaSyncEvent;
import android.media.MediaRecorder;

import com.tencent.qmethod.pandoraex.core.ApiCallEngine;

/**
 * Audio recording, under the rules of the "audio" module; a banned start is skipped.
 */
@SuppressLint("MissingPermission")
public class AudioMonitor {
    private static final String MODULE = "audio";

    public static void startRecording(AudioRecord audioRecord) {
        if (ApiCallEngine.isActionAllowed(MODULE, "AR#STRT_REC")) {
            audioRecord.startRecording();
        }
    }

    /**
     * Has its own API key, so it can be ruled apart from the overload without a sync event.
     */
    public static void startRecording(AudioRecord audioRecord, MediaSyncEvent syncEvent) {
        if (ApiCallEngine.isActionAllowed(MODULE, "AR#STRT_REC#M")) {
            audioRecord.startRecording(syncEvent);
        }
    }

    /**
     * Passed straight through with no rule check.
     */
    public static void setAudioSource(MediaRecorder recorder, int audioSource) {
        recorder.setAudioSource(audioSource);
    }

    public static void start(MediaRecorder recorder) {
        if (ApiCallEngine.isActionAllowed(MODULE, "MR#STRT")) {
            recorder.start();
        }
    }
}
