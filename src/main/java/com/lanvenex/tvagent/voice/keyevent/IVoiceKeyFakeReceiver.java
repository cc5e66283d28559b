package com.lanvenex.tvagent.voice.keyevent;

import android.view.KeyEvent;

/**
 * 语音模拟按键消息的接收方
 *
 */
public interface IVoiceKeyFakeReceiver {

    /**
     * 接收模拟的按键事件
     *
     * @param event 按键事件
     */
    boolean onKeyEvent(KeyEvent event);

}
