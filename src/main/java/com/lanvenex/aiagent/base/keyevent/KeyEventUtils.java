package com.lanvenex.aiagent.base.keyevent;

import android.app.Instrumentation;
import android.os.SystemClock;
import android.view.KeyEvent;

import com.lanvenex.aiagent.base.log.ALog;

/**
 * Sends key events as if pressed on the remote.
 */
public class KeyEventUtils {

    private static final String TAG = "KeyEventUtils";

    /** True when the input source has all bits of the given source class. */
    public static boolean isFromSource(int inputSource, int source) {
        return (inputSource & source) == source;
    }

    /**
     * Sends a down and an up event of the key from the given input source and waits until they
     * are delivered. Must not run on the main thread; failures (such as a missing permission to
     * inject into other apps) are logged.
     */
    public static void sendKeyDownUpSyncSafely(int keyCode, int inputSource) {
        try {
            long now = SystemClock.uptimeMillis();
            Instrumentation instrumentation = new Instrumentation();
            KeyEvent down = new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0, 0,
                    KeyEvent.KEYCODE_UNKNOWN, 0, 0, inputSource);
            KeyEvent up = new KeyEvent(now, SystemClock.uptimeMillis(), KeyEvent.ACTION_UP, keyCode,
                    0, 0, KeyEvent.KEYCODE_UNKNOWN, 0, 0, inputSource);
            instrumentation.sendKeySync(down);
            instrumentation.sendKeySync(up);
        } catch (Throwable e) {
            ALog.e(TAG, "sendKeyDownUpSyncSafely keyCode=" + keyCode + " failed: " + e);
        }
    }
}
