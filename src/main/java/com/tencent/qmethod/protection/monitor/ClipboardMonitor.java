/*
 * Wraps every listed ClipboardManager read and write so that each is reported, logged and then
 * forwarded to the pandoraex ClipboardMonitor. Unlike the audio and camera wrappers, these methods
 * never check foreground state or ban flags. Every call therefore reaches the forwarded method and
 * returns its result unchanged. Reports use the two-argument onMonitorMethod, so they carry no
 * is_foreground parameter.
 */
package com.tencent.qmethod.protection.monitor;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;

import androidx.annotation.RequiresApi;

import com.tencent.qmethod.protection.core.MonitorReporter;
import com.tencent.qmethod.protection.core.Utils;

/*
 * ClipboardManager
 *  public void clearPrimaryClip() -28
 *  public android.content.ClipData getPrimaryClip()
 *  ClipDescription getPrimaryClipDescription()
 *  public CharSequence getText()
 *  public boolean hasPrimaryClip()
 *  public boolean hasText()
 *  public void setPrimaryClip(ClipData clip)
 *  public void setText(CharSequence text)
 *
 */
public class ClipboardMonitor {
    /**
     * Prefix for the log line written before each forwarded call; the method signature is appended
     * to it.
     */
    private static final String SYSTEM_CALL_CLIPBOARD = "call system api:ClipboardManager.";
    private static final String TAG = "ClipboardMonitor";

    /**
     * The annotation declares API level 28 as the minimum, so callers need their own version guard
     * on older systems.
     */
    @RequiresApi(api = 28)
    public static void clearPrimaryClip(ClipboardManager clipboardManager) {
        // Reporting always happens before the clipboard is cleared, even if the forwarded call
        // then fails.
        MonitorReporter.onMonitorMethod("privacy_p_clipboard", "clearPrimaryClip()");
        Utils.logSystemCall(TAG, SYSTEM_CALL_CLIPBOARD + "clearPrimaryClip()");
        com.tencent.qmethod.pandoraex.monitor.ClipboardMonitor.clearPrimaryClip(clipboardManager);
    }

    public static ClipData getPrimaryClip(ClipboardManager clipboardManager) {
        // Reads are reported the same way as writes. Each has its own method key so report counts
        // stay separate per call.
        MonitorReporter.onMonitorMethod("privacy_p_clipboard", "getPrimaryClip()");
        Utils.logSystemCall(TAG, SYSTEM_CALL_CLIPBOARD + "getPrimaryClip()");
        return com.tencent.qmethod.pandoraex.monitor.ClipboardMonitor.getPrimaryClip(clipboardManager);
    }

    public static ClipDescription getPrimaryClipDescription(ClipboardManager clipboardManager) {
        MonitorReporter.onMonitorMethod("privacy_p_clipboard", "getPrimaryClipDescription()");
        Utils.logSystemCall(TAG, SYSTEM_CALL_CLIPBOARD + "getPrimaryClipDescription()");
        return com.tencent.qmethod.pandoraex.monitor.ClipboardMonitor.getPrimaryClipDescription(clipboardManager);
    }

    public static CharSequence getText(ClipboardManager clipboardManager) {
        // The returned text comes straight from the forwarded call, with no filtering here.
        MonitorReporter.onMonitorMethod("privacy_p_clipboard", "getText()");
        Utils.logSystemCall(TAG, SYSTEM_CALL_CLIPBOARD + "getText()");
        return com.tencent.qmethod.pandoraex.monitor.ClipboardMonitor.getText(clipboardManager);
    }

    public static boolean hasPrimaryClip(ClipboardManager clipboardManager) {
        // Even presence checks that return only a boolean are reported and logged.
        MonitorReporter.onMonitorMethod("privacy_p_clipboard", "hasPrimaryClip()");
        Utils.logSystemCall(TAG, SYSTEM_CALL_CLIPBOARD + "hasPrimaryClip()");
        return com.tencent.qmethod.pandoraex.monitor.ClipboardMonitor.hasPrimaryClip(clipboardManager);
    }

    public static boolean hasText(ClipboardManager clipboardManager) {
        MonitorReporter.onMonitorMethod("privacy_p_clipboard", "hasText()");
        Utils.logSystemCall(TAG, SYSTEM_CALL_CLIPBOARD + "hasText()");
        return com.tencent.qmethod.pandoraex.monitor.ClipboardMonitor.hasText(clipboardManager);
    }

    public static void setPrimaryClip(ClipboardManager clipboardManager, ClipData clipData) {
        // The clip data is passed through as given, and only the method name goes into the report.
        MonitorReporter.onMonitorMethod("privacy_p_clipboard", "setPrimaryClip()");
        Utils.logSystemCall(TAG, SYSTEM_CALL_CLIPBOARD + "setPrimaryClip()");
        com.tencent.qmethod.pandoraex.monitor.ClipboardMonitor.setPrimaryClip(clipboardManager, clipData);
    }

    public static void setText(ClipboardManager clipboardManager, CharSequence charSequence) {
        // The text being set is not included in the report or in the log line, only the method
        // name.
        MonitorReporter.onMonitorMethod("privacy_p_clipboard", "setText()");
        Utils.logSystemCall(TAG, SYSTEM_CALL_CLIPBOARD + "setText()");
        com.tencent.qmethod.pandoraex.monitor.ClipboardMonitor.setText(clipboardManager, charSequence);
    }
}
