/*
 * Holds the key codes used for synthetic voice-key events and decides whether a back key should go
 * to the voice flow.
 */
package com.lanvenex.tvagent.voice.keyevent;

import com.lanvenex.aiagent.core.VoiceState;
import com.lanvenex.tvagent.voice.VoiceRecognizerManager;
import com.lanvenex.tvagent.voice.view.VoiceWindowManager;

public class VoiceKeyEvent {
    // KeyEvent.KEYCODE_MUTE
    public static final int KEYCODE_MUTE = 91;
    // 语音按键对应的码
    public static final int KEYCODE_VOICE = 135;
    public static final int KEYCODE_BACK = 4;

    /**
     * 是否需要处理返回按键
     * 当前语音处于可取消状态，或语音窗口正在显示时需要处理
     *
     * @return true: 处理后续逻辑
     * false: 不处理后续逻辑
     */
    public static boolean needHandleBackKeyEvent() {
        VoiceRecognizerManager recognizerManager = VoiceRecognizerManager.getInstance();
        // Either a cancellable recognizer state or a visible voice window is enough; the window is
        // queried only when the state is not cancellable.
        if (VoiceState.isCancellableState(recognizerManager.getVoiceState())) {
            return true;
        }
        if (VoiceWindowManager.getInstance().isShowing()) {
            return true;
        }
        return false;
    }
}
