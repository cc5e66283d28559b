/*
 * Turns vendor voice-key broadcasts into press and release calls on
 * VoiceKeyFakeSender.forVoiceAgentService(). onReceive acts only when VoiceAgentMode.getRunMode()
 * returns 0, then picks a translator by the channel ID from TVAgentHelper. The fixed channel list
 * in the method below the 10077 translator is tested first; otherwise channels 10077, 10078 and
 * 10079 each map to one translator, and any other channel is ignored. Each translator matches the
 * intent action against its own constant, maps any key code or key action extra to press or
 * release, and silently drops everything else.
 */
package com.lanvenex.tvagent.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.tvagent.app.VoiceAgentMode;
import com.lanvenex.tvagent.config.TVAgentHelper;
import com.lanvenex.tvagent.voice.keyevent.VoiceKeyFakeSender;
import com.tencent.qmethod.pandoraex.monitor.AutoStartMonitor;

public class VoiceKeyReceiver extends BroadcastReceiver {

    private static final String TAG = "VoiceKeyReceiver";

    // 长虹语音的Action
    private static final String KEY_ACTION_DOWN_ICNKTTV_CHANGHONG = "com.changhong.dmt.itv.voicedetect.tvtousb";
    private static final String KEY_ACTION_UP_ICNKTTV_CHANGHONG = "com.changhong.dmt.itv.voicedetect.exit";


    // 松下语音的Action
    private static final String KEY_ACTION_PANASONIC = "com.android.sky.SendHotKey";

    // 飞利浦语音的Action
    private static final String KEY_ACTION_ICNKTTV_PHILIPS = "com.xmic.intent.action.SDK_KEYCODE";

    // TCL语音的Action
    private static final String KEY_ACTION_ICNKTTV_TCL = "com.android.tcl.voicekey";


    // 松下语音的Action参数
    public static final int SKY_BROADCAST_KEY_VOICE = 227; // 语音按下
    /**
     * Either 227 or 744 in the specialKey extra counts as a press for channel 10079; only 758
     * counts as a release.
     */
    public static final int SKY_BROADCAST_KEY_VOICE_ANDROID_L = 744; // Android 5的语音按下
    public static final int SKY_BROADCAST_KEY_VOICE_CANCEL = 758; // 语音抬起

    // 飞利浦语音的Action参数 语音按下为359 语音抬起为360
    private static final int VOICE_KEY_DOWN_CODE = 359;
    private static final int VOICE_KEY_UP_CODE = 360;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Runs before every check below, so it sees each broadcast, even one dropped later.
        AutoStartMonitor.receiveOnReceive(this, context, intent);
        ALog.i(TAG, "onReceive: " + intent);
        // Only run mode 0 translates vendor keys; any other mode drops the broadcast, even before
        // the null check.
        if (VoiceAgentMode.getRunMode() != 0) {
            return;
        }
        // The translators call intent.getAction() without their own null check, so a null intent
        // must stop here.
        if (intent == null) {
            return;
        }

        String mSystemKeyAction = "";
        if(!TextUtils.isEmpty(mSystemKeyAction)) {
            return;
        }

        // The fixed channel list is tested before the switch, so its channels never reach the
        // switch; none of its IDs equals 10077, 10078 or 10079 anyway.
        if (isPhilipsChannel()) {
            philipsVoiceKeyFakeSender(context, intent);
        } else {
            switch (TVAgentHelper.getChannelID()) {
                case 10077:
                    changhongVoiceKeyFakeSender(context, intent);
                    break;

                case 10078:
                    tclVoiceKeyFakeSender(context, intent);
                    break;

                case 10079:
                    panasonicVoiceKeyFakeSender(context, intent);
                    break;

                default:
                    break;
            }
        }
    }

    private void changhongVoiceKeyFakeSender(Context context, Intent intent) {
        // This channel uses one action for the press and another for the release, with no extras.
        if (KEY_ACTION_DOWN_ICNKTTV_CHANGHONG.equals(intent.getAction())) {
            // 收到发送按下Action，伪造按下事件
            VoiceKeyFakeSender.forVoiceAgentService().onVoiceKeyDown(context);
        } else if (KEY_ACTION_UP_ICNKTTV_CHANGHONG.equals(intent.getAction())) {
            // 收到发送抬起Action，伪造抬起事件
            VoiceKeyFakeSender.forVoiceAgentService().onVoiceKeyUp(context);
        }
    }

    // 使用飞利浦语音Action的渠道
    private boolean isPhilipsChannel() {
        int id = TVAgentHelper.getChannelID();
        return id == 10076 ||
                id == 16076 ||
                id == 16123 ||
                id == 16262 ||
                id == 16261 ||
                id == 10045 ||
                id == 10021;
    }

    private void panasonicVoiceKeyFakeSender(Context context, Intent intent) {
        if (KEY_ACTION_PANASONIC.equals(intent.getAction())) {
            // 收到系统Action
            int keyCode = intent.getIntExtra("specialKey", 0);
            // An absent specialKey extra reads as 0, which matches none of 227, 744 or 758, so it
            // triggers nothing.
            if (keyCode == SKY_BROADCAST_KEY_VOICE || keyCode == SKY_BROADCAST_KEY_VOICE_ANDROID_L) {
                // 收到语音按下的Code，伪造按下事件
                VoiceKeyFakeSender.forVoiceAgentService().onVoiceKeyDown(context);
            } else if (keyCode == SKY_BROADCAST_KEY_VOICE_CANCEL) {
                // 收到语音抬起的Code，伪造抬起事件
                VoiceKeyFakeSender.forVoiceAgentService().onVoiceKeyUp(context);
            }
        }
    }

    private void philipsVoiceKeyFakeSender(Context context, Intent intent) {
        if (KEY_ACTION_ICNKTTV_PHILIPS.equals(intent.getAction())) {
            // 收到系统Action
            int keyCode = intent.getIntExtra("ikeycode", 0);
            // An absent ikeycode extra reads as 0, so only an explicit 359 (press) or 360
            // (release) has an effect.
            if (keyCode == VOICE_KEY_DOWN_CODE) {
                // 收到语音按下的Code，伪造按下事件
                VoiceKeyFakeSender.forVoiceAgentService().onVoiceKeyDown(context);
            } else if (keyCode == VOICE_KEY_UP_CODE) {
                // 收到语音抬起的Code，伪造抬起事件
                VoiceKeyFakeSender.forVoiceAgentService().onVoiceKeyUp(context);
            }
        }
    }

    private void tclVoiceKeyFakeSender(Context context, Intent intent) {
        if (KEY_ACTION_ICNKTTV_TCL.equals(intent.getAction())) {
            // 收到系统Action
            int keyAction = intent.getIntExtra("keyAction", -1);
            // The default is -1 rather than 0 because KeyEvent.ACTION_DOWN is 0, so a missing
            // extra would otherwise count as a press; keyAction=1 (ACTION_UP) releases, and
            // keyAction=2 does nothing.
            if (keyAction == KeyEvent.ACTION_DOWN) {
                VoiceKeyFakeSender.forVoiceAgentService().onVoiceKeyDown(context);
            } else if (keyAction == KeyEvent.ACTION_UP) {
                VoiceKeyFakeSender.forVoiceAgentService().onVoiceKeyUp(context);
            }
        }
    }
}
