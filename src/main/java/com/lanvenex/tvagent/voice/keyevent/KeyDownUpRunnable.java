/*
 * Runnable that sends a key down/up pair for a stored key code and input source, then makes the
 * voice window focusable again, undoing the focus removal that KeyEventHelper made before the
 * delayed send.
 */
package com.lanvenex.tvagent.voice.keyevent;

import com.lanvenex.aiagent.base.keyevent.KeyEventUtils;
import com.lanvenex.tvagent.voice.view.VoiceWindowManager;

public final class KeyDownUpRunnable implements Runnable {
    public final int keyCode;
    public final int source;

    @Override
    public final void run() {
        KeyEventUtils.sendKeyDownUpSyncSafely(keyCode, source);
        VoiceWindowManager.getInstance().setWindowFocusable(true);
    }

    public KeyDownUpRunnable(int keyCode, int source) {
        this.keyCode = keyCode;
        this.source = source;
    }
}
