package com.lanvenex.voice.log;

import com.lanvenex.aiagent.base.log.ALog;

/**
 * Writes {@link VoiceLog} lines through the agent's {@link ALog}.
 */
public class VoiceLogImpl implements IVoiceLog {
    @Override
    public void i(String tag, String msg) {
        ALog.i(tag, msg);
    }

    @Override
    public void e(String tag, String msg) {
        ALog.e(tag, msg);
    }
}
