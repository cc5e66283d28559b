/*
 * Runnable run after the 300 ms delay in KeyEventHelper; it only forwards the stored key code and
 * source to a KeyDownUpRunnable submitted through Caller.async.
 */
package com.lanvenex.tvagent.voice.keyevent;

import com.lanvenex.aiagent.base.utils.Caller;

public final class KeyPostRunnable implements Runnable {
    public final int keyCode;
    public final int source;

    @Override
    public final void run() {
        int keyCode = this.keyCode;
        int source = this.source;
        Caller.async(new KeyDownUpRunnable(keyCode, source));
    }

    public KeyPostRunnable(int keyCode, int source) {
        this.keyCode = keyCode;
        this.source = source;
    }
}
