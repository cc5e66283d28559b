/*
 * Process-wide singleton that hands each key event to registered listeners in list order and stops
 * at the first that returns true, reporting whether any consumed it. Registration skips null and
 * listeners already present, and can place a listener at the front so it is asked first.
 */
package com.lanvenex.tvagent.voice.keyevent;

import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 语音按键事件分发
 *
 */
public class VoiceKeyEventDispatcher {

    private static volatile VoiceKeyEventDispatcher sInstance;
    // 其它业务模块按键监听
    private final List<VoiceKeyEventListener> mListeners = new ArrayList<>();

    public static VoiceKeyEventDispatcher getInstance() {
        // Double-checked locking; the volatile field ensures a thread that sees a non-null
        // instance sees it fully constructed.
        if (sInstance == null) {
            synchronized (VoiceKeyEventDispatcher.class) {
                if (sInstance == null) {
                    sInstance = new VoiceKeyEventDispatcher();
                }
            }
        }
        return sInstance;
    }

    /**
     * 分发按键事件
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event == null) {
            return false;
        }
        int keyCode = event.getKeyCode();
        List<VoiceKeyEventListener> listenerList = null;
        synchronized (mListeners) {
            // Copy under the lock so callbacks run without holding it; registrations made during
            // dispatch take effect from the next event.
            listenerList = new ArrayList<>(mListeners);
        }
        for (VoiceKeyEventListener listener : listenerList) {
            if (listener.onKeyEvent(keyCode, event)) {
                // consume
                return true;
            }
        }
        return false;
    }

    /**
     * 注册其它业务模块语音按键监听
     */
    public void registerListener(VoiceKeyEventListener listener) {
        registerListener(listener, false);
    }

    /**
     * 注销其它业务模块语音按键监听
     */
    public void unregisterListener(VoiceKeyEventListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (mListeners) {
            mListeners.remove(listener);
        }
    }

    /**
     * 注册其它业务模块语音按键监听
     */
    public void registerListener(VoiceKeyEventListener listener, boolean first) {
        if (listener == null) {
            return;
        }
        synchronized (mListeners) {
            // A duplicate keeps its existing position even when first is true.
            if (!mListeners.contains(listener)) {
                if (first) {
                    mListeners.add(0, listener);
                } else {
                    mListeners.add(listener);
                }
            }
        }
    }
}
