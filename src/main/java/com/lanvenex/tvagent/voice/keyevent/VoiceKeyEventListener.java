package com.lanvenex.tvagent.voice.keyevent;

import android.view.KeyEvent;

/**
 * 语音按键监听
 *
 */
public interface VoiceKeyEventListener {

    /**
     * 按键事件回调
     *
     * @return true 已消费按键
     */
    boolean onKeyEvent(int keyCode, KeyEvent event);
}
