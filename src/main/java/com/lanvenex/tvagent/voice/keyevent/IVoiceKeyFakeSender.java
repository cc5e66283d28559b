/*
 * Declares down and up callbacks for the back and voice keys, each taking a Context.
 */
package com.lanvenex.tvagent.voice.keyevent;

import android.content.Context;

/**
 * 语音模拟按键消息的发送方
 *
 */
public interface IVoiceKeyFakeSender {

    void onBackKeyDown(Context context);

    void onBackKeyUp(Context context);

    void onVoiceKeyDown(Context context);

    void onVoiceKeyUp(Context context);
}
