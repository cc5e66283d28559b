/*
 * Injects a key down/up pair for a key code and input source, choosing between a deferred send
 * that first takes focus away from the voice window and a direct send handed to Caller.async.
 */
package com.lanvenex.tvagent.voice.keyevent;

import com.lanvenex.aiagent.base.keyevent.KeyEventUtils;
import com.lanvenex.aiagent.base.utils.Caller;
import com.lanvenex.tvagent.vendor.VendorConfig;
import com.lanvenex.tvagent.voice.view.VoiceWindowManager;

/**
 * 发送按键事件的辅助类
 * 1、处理效率问题（放在子线程执行）
 * 2、处理安全问题(通过异常捕获)
 *
 */
public class KeyEventHelper {

    public static void sendKeyEvent(int keyCode, int inputSource) {
        // All three must hold; any other source, a vendor setting that disallows focus, or a
        // hidden window takes the direct path with no focus change.
        if (KeyEventUtils.isFromSource(inputSource, 640) && VendorConfig.isVoiceWindowFocusable()
                && VoiceWindowManager.getInstance().isShowing()) {
            // 语音窗口可获焦时先取消焦点，延迟后再发送按键
            VoiceWindowManager.getInstance().setWindowFocusable(false);
            Caller.ui(new KeyPostRunnable(keyCode, inputSource), 300L);
        } else {
            Caller.async(() -> KeyEventUtils.sendKeyDownUpSyncSafely(keyCode, inputSource));
        }
    }
}
