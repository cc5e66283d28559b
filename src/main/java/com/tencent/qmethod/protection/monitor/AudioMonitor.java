/*
 * Wraps the audio-recording calls on MediaRecorder and AudioRecord behind privacy checks, then
 * forwards permitted calls to the pandoraex AudioMonitor. Each wrapper first asks
 * Utils.isAppOnForeground. In the background the call is always reported with is_foreground "0"
 * and goes ahead only if config enables background access. In the foreground it is not reported
 * and goes ahead unless config bans it. A blocked call returns without doing anything and without
 * an exception, so the recorder stays unconfigured or unstarted.
 */
package com.tencent.qmethod.protection.monitor;

import android.annotation.SuppressLint;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.MediaSyncEvent;

import com.tencent.qmethod.protection.core.MonitorReporter;
import com.tencent.qmethod.protection.core.Utils;

public class AudioMonitor {

    private static final String TAG = "AudioMonitor";
    /**
     * Prefix for the log line written just before each forwarded call; the method signature is
     * appended to it.
     */
    private static final String SYSTEM_CALL_AUDIO = "call system api:AudioRecord.";

    @SuppressLint({"NewApi", "MissingPermission"})
    public static void setAudioSource(MediaRecorder mediaRecorder, int audioSource) throws IllegalStateException {
        IllegalStateException e;
        // Only audio source 1 goes through the checks. Any other value is forwarded directly, with
        // no report, ban check or log.
        if (audioSource == 1) {
            boolean isAppOnForeground = Utils.isAppOnForeground();
            if (!isAppOnForeground) {
                /**
                 * 添加到数据上报
                 */
                MonitorReporter.onMonitorMethod("privacy_p_audio", "setAudioSource(i)",
                        Utils.getReportParam(isAppOnForeground));
                // The report above is made before this check, so background attempts are recorded
                // even when they are then blocked.
                if (!Utils.isEnableBackground("privacy_p_audio", "setAudioSource(i)")) {
                    return;
                }
                try {
                    Utils.logSystemCall(TAG, SYSTEM_CALL_AUDIO + "setAudioSource(i)");
                    com.tencent.qmethod.pandoraex.monitor.AudioMonitor.setAudioSource(mediaRecorder, audioSource);
                } catch (IllegalStateException ex) {
                    e = ex;
                    throw e;
                } 
            } else if (!Utils.isBanAccess("privacy_p_audio", "setAudioSource(i)")) {
                try {
                    Utils.logSystemCall(TAG, SYSTEM_CALL_AUDIO + "setAudioSource(i)");
                    com.tencent.qmethod.pandoraex.monitor.AudioMonitor.setAudioSource(mediaRecorder, audioSource);
                } catch (IllegalStateException ex) {
                    e = ex;
                    throw e;
                } 
            }
        } else {
            com.tencent.qmethod.pandoraex.monitor.AudioMonitor.setAudioSource(mediaRecorder, audioSource);
        }
    }

    public static void start(MediaRecorder mediaRecorder) {
        boolean isAppOnForeground = Utils.isAppOnForeground();
        if (!isAppOnForeground) {
            MonitorReporter.onMonitorMethod("privacy_p_audio", "start()", Utils.getReportParam(isAppOnForeground));
            // If background access is disabled, the recorder is not started and the caller is not
            // told.
            if (!Utils.isEnableBackground("privacy_p_audio", "start()")) {
                return;
            }
            Utils.logSystemCall(TAG, SYSTEM_CALL_AUDIO + "start()");
            com.tencent.qmethod.pandoraex.monitor.AudioMonitor.start(mediaRecorder);
        } else if (!Utils.isBanAccess("privacy_p_audio", "start()")) {
            Utils.logSystemCall(TAG, SYSTEM_CALL_AUDIO + "start()");
            com.tencent.qmethod.pandoraex.monitor.AudioMonitor.start(mediaRecorder);
        }
    }

    public static void startRecording(AudioRecord audioRecord) {
        boolean isAppOnForeground = Utils.isAppOnForeground();
        if (!isAppOnForeground) {
            MonitorReporter.onMonitorMethod("privacy_p_audio", "startRecording()", Utils.getReportParam(isAppOnForeground));
            // Same background rule as start(): the attempt is reported first, then the call is
            // dropped unless enabled.
            if (!Utils.isEnableBackground("privacy_p_audio", "startRecording()")) {
                return;
            }
            Utils.logSystemCall(TAG, SYSTEM_CALL_AUDIO + "startRecording()");
            com.tencent.qmethod.pandoraex.monitor.AudioMonitor.startRecording(audioRecord);
        } else if (!Utils.isBanAccess("privacy_p_audio", "startRecording()")) {
            Utils.logSystemCall(TAG, SYSTEM_CALL_AUDIO + "startRecording()");
            com.tencent.qmethod.pandoraex.monitor.AudioMonitor.startRecording(audioRecord);
        }
    }

    @SuppressLint({"NewApi"})
    public static void startRecording(AudioRecord audioRecord, MediaSyncEvent mediaSyncEvent) {
        boolean isAppOnForeground = Utils.isAppOnForeground();
        if (!isAppOnForeground) {
            // The overload taking a MediaSyncEvent uses its own API key, "startRecording(M)", so
            // it can be configured apart from the plain overload.
            MonitorReporter.onMonitorMethod("privacy_p_audio", "startRecording(M)", Utils.getReportParam(isAppOnForeground));
            if (!Utils.isEnableBackground("privacy_p_audio", "startRecording(M)")) {
                return;
            }
            Utils.logSystemCall(TAG, SYSTEM_CALL_AUDIO + "startRecording(M)");
            com.tencent.qmethod.pandoraex.monitor.AudioMonitor.startRecording(audioRecord, mediaSyncEvent);
        } else if (!Utils.isBanAccess("privacy_p_audio", "startRecording(M)")) {
            Utils.logSystemCall(TAG, SYSTEM_CALL_AUDIO + "startRecording(M)");
            com.tencent.qmethod.pandoraex.monitor.AudioMonitor.startRecording(audioRecord, mediaSyncEvent);
        }
    }
}
