/*
 * Static facade that delegates voiceprint queries and notifications to the IVoicePrintAbility
 * registered through setImpl. Until an implementation is set, every notify call is dropped,
 * getKeyWord yields an empty string and isInUnLockMode yields false. Each setImpl call replaces
 * the earlier implementation, and passing null restores this fallback behaviour.
 */
package com.lanvenex.tvagent.ability.voiceprint;

public class VoicePrintAbility {

    private static IVoicePrintAbility sImpl;

    public static String getKeyWord() {
        if (sImpl != null) {
            return sImpl.getKeyWord();
        }
        return "";
    }

    public static boolean isInUnLockMode() {
        if (sImpl != null) {
            return sImpl.isInUnLockMode();
        }
        return false;
    }

    public static void notifyOnBackKeyPressed() {
        if (sImpl != null) {
            sImpl.notifyOnBackKeyPressed();
        }
    }

    public static void notifyOnLogoChanged(int resId) {
        if (sImpl != null) {
            sImpl.notifyOnLogoChanged(resId);
        }
    }

    public static void notifyOnNoSpeeking() {
        if (sImpl != null) {
            sImpl.notifyOnNoSpeeking();
        }
    }

    public static void notifyOnShortPress() {
        if (sImpl != null) {
            sImpl.notifyOnShortPress();
        }
    }

    public static void setImpl(IVoicePrintAbility impl) {
        sImpl = impl;
    }
}
