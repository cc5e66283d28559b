package com.lanvenex.tvagent.service;

import android.view.KeyEvent;
import android.view.accessibility.AccessibilityEvent;

/**
 * The calls the voice agent service receives from the system: accessibility events, interrupts
 * and the key events it filters (onKeyEvent returns true to consume one; onKeyEventRecord only
 * records it).
 */
public interface IVoiceAgentServiceProxy {
    void onAccessibilityEvent(AccessibilityEvent event);

    void onInterrupt();

    boolean onKeyEvent(KeyEvent event);

    boolean onKeyEventRecord(KeyEvent event);
}
