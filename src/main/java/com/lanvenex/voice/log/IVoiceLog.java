package com.lanvenex.voice.log;

/**
 * Log back end that {@link VoiceLog} writes to once installed.
 */
public interface IVoiceLog {
    void i(String tag, String msg);

    void e(String tag, String msg);
}
