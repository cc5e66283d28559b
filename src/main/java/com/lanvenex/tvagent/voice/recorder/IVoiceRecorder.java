/*
 * Start/stop contract with a listener, shared by the microphone and file recorders.
 */
package com.lanvenex.tvagent.voice.recorder;

public interface IVoiceRecorder {

    void setListener(OnVoiceRecordListener listener);

    void start();

    void stop();
}
