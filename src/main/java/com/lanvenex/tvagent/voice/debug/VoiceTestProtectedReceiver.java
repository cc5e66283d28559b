/*
 * Handles a debug broadcast that changes two voice-debug settings kept in TestConfig: whether
 * recorded voice audio is saved, and the far-field mic audio logging level. setupTestConfig reads
 * each setting from an intent extra and applies it only when it differs from the stored value.
 * Once both are checked, it saves the config at most once and shows a toast listing what changed.
 * If the far-field value changed, keyword spotting is also restarted. onReceive catches and logs
 * any exception from this work, so a bad broadcast does not escape the receiver.
 */
package com.lanvenex.tvagent.voice.debug;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.utils.ToastUtil;
import com.lanvenex.tvagent.voice.VoiceRecognizerManager;
import com.tencent.qmethod.pandoraex.monitor.AutoStartMonitor;

public class VoiceTestProtectedReceiver extends BroadcastReceiver {
    public static final String ACTION_SETUP_TEST_CONFIG = "com.lanvenex.tvagent.ACTION_SETUP_TEST_CONFIG";


    private void setupTestConfig(Context context, Intent intent) {
        // 是否保存语音文件
        boolean needRestartKws = false;
        // -1 means the extra is absent; any other value except 1 is stored as 0, so save_voice=5
        // turns saving off.
        int saveVoice = intent.getIntExtra("save_voice", -1);
        String tips = "";
        boolean needSave = false;
        if (saveVoice != -1) {
            if (saveVoice == 1) {
                saveVoice = 1;
            } else {
                saveVoice = 0;
            }
            // Only a real change updates the stored value and the in-memory PCM-dump flag, so
            // resending the current value gives no toast and no save.
            if (TestConfig.getInstance().getSaveVoice() != saveVoice) {
                needSave = true;
                TestConfig.getInstance().setSaveVoice(saveVoice);
                VoiceDebugConfig.DEBUG_SAVE_PCM_FILE = saveVoice == 1;
                tips = "保存语音音频：" + saveVoice;
            }
        }
        // 是否保存远场mic 语音日志
        saveVoice = intent.getIntExtra("save_far_voice", -1);
        if (saveVoice != -1) {
            // The accepted range is 0 to 3, and out-of-range values fall back to 0: 7 becomes 0,
            // and -2 becomes 0 because only -1 means absent.
            if (saveVoice < 0 || saveVoice > 3) {
                saveVoice = 0;
            }
            if (TestConfig.getInstance().getSaveFarVoiceLog() != saveVoice) {
                needSave = true;
                TestConfig.getInstance().setSaveFarVoiceLog(saveVoice);
                // A comma separator is added only when the voice-saving change already produced
                // text.
                tips += (TextUtils.isEmpty(tips) ? "" : "，") + "保存远场MIC音频：" + saveVoice;
                needRestartKws = true;
            }
        }

        // The config is saved at most once, after both settings have been checked.
        if (needSave) {
            TestConfig.getInstance().save();
        }
        if (!TextUtils.isEmpty(tips)) {
            ToastUtil.showToast(context, tips, Toast.LENGTH_LONG);
        }
        if (needRestartKws) {
            // Restarting happens only if keyword spotting is already running, so a far-field
            // change never starts it when it was off.
            if (VoiceRecognizerManager.getInstance().isKwsRunning()) {
                VoiceRecognizerManager.getInstance().stopKws();
                VoiceRecognizerManager.getInstance().startKws();
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AutoStartMonitor.receiveOnReceive(this, context, intent);
        ALog.d("VoiceInputReceiver", "intent=" + intent);
        if (intent == null) return;
        if (ACTION_SETUP_TEST_CONFIG.equals(intent.getAction())) {
            try {
                setupTestConfig(context, intent);
            } catch (Exception e) {
                ALog.e("VoiceInputReceiver", e);
            }
        }
    }


}
