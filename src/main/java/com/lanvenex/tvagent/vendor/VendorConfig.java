package com.lanvenex.tvagent.vendor;

import android.media.AudioFormat;
import android.media.MediaRecorder;

/**
 * Settings that differ between device vendors. This build carries no vendor adaptation, so each
 * setting has the plain default: near-field recognizer on the microphone, no JD smart service,
 * no special paths or system properties.
 */
public class VendorConfig {

    /** 0 near field, 1 far field, 2 combined. */
    public static int getRecognizerMode() {
        return 0;
    }

    public static int getAudioSource() {
        return MediaRecorder.AudioSource.MIC;
    }

    public static int getAudioChannel() {
        return AudioFormat.CHANNEL_IN_MONO;
    }

    public static boolean isJDSmartServiceSupported() {
        return false;
    }

    public static boolean isVoiceWindowFocusable() {
        return false;
    }

    /** True when the TTS of the given page must wait until the page has opened. */
    public static boolean needDelayPlayTTS(String packageName, String activityName) {
        return false;
    }

    public static boolean needPrintAsrResultForVendor() {
        return false;
    }

    /** Sets the system properties a vendor needs before the recognizer starts; none here. */
    public static void setupSystemProperties() {
    }

    /** The log folder root; vendors may move it, here it stays as given. */
    public static String usingSpecialDataDirForLog(String root) {
        return root;
    }
}
