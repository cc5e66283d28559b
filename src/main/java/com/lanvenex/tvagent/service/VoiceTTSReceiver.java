/*
 * Plays speech on request: onReceive takes the tts string extra from the broadcast and passes it
 * to TTSUtils.requestAndPlayTTS.
 */
package com.lanvenex.tvagent.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.tvagent.voice.tts.TTSUtils;
import com.tencent.qmethod.pandoraex.monitor.AutoStartMonitor;

/**
 * 接收广播并播放TTS
 */
public class VoiceTTSReceiver extends BroadcastReceiver {
    private static final String TAG = "VoiceTTSReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        AutoStartMonitor.receiveOnReceive(this, context, intent);
        ALog.i(TAG, "onReceive: " + intent);
        if (intent == null) {
            return;
        }
        // Any exception from reading the extra or requesting playback is caught and printed, so
        // none leaves onReceive.
        try {
            String text = intent.getStringExtra("tts");
            TTSUtils.requestAndPlayTTS(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
