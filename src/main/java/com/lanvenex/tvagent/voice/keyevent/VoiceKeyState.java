/*
 * Tracks the voice key's pressed flag, press start time and last hold duration in static fields,
 * and tells registered observers on each press and release. Times come from elapsedRealtime, so
 * durations keep counting through deep sleep.
 */
package com.lanvenex.tvagent.voice.keyevent;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

/**
 * 维护语音按键状态信息及观察者
 *
 */
public class VoiceKeyState {

    private static long sLastPressTimestamp = 0;
    private static long sLastPressDuration = 0;
    private static boolean sIsVoiceKeyPressed = false;

    private static final List<KeyStateObserver> sObservers = new ArrayList<>();

    public static void onKeyPressed() {
        sLastPressTimestamp = SystemClock.elapsedRealtime();
        sIsVoiceKeyPressed = true;
        sLastPressDuration = 0;
        notifyKeyPressed();
    }

    public static void onKeyReleased() {
        sIsVoiceKeyPressed = false;
        // Example: a press at 10,000 ms and release at 10,320 ms gives 320, which isShortPress
        // treats as short.
        sLastPressDuration = SystemClock.elapsedRealtime() - sLastPressTimestamp;
        notifyKeyReleased(sLastPressDuration);
    }

    public static long getPressDuration() {
        // While held, returns the live hold time; after release, the duration stored then, or 0
        // before any press.
        return isKeyPressed() ? SystemClock.elapsedRealtime() - sLastPressTimestamp : sLastPressDuration;
    }

    public static boolean isKeyPressed() {
        return sIsVoiceKeyPressed;
    }

    public static boolean isShortPress() {
        // A zero duration, as set on press, never counts as short; 500 ms or more is a long press.
        return sLastPressDuration > 0 && sLastPressDuration < 500;
    }

    public static void addObserver(KeyStateObserver observer) {
        if (observer == null) {
            return;
        }

        synchronized (sObservers) {
            if (!sObservers.contains(observer)) {
                sObservers.add(observer);
            }
        }
    }

    public static void removeObserver(KeyStateObserver observer) {
        if (observer == null) {
            return;
        }

        synchronized (sObservers) {
            sObservers.remove(observer);
        }
    }

    private static void notifyKeyPressed() {
        // Observers run while the list lock is held.
        synchronized (sObservers) {
            for (KeyStateObserver observer : sObservers) {
                observer.onKeyPressed();
            }
        }
    }

    private static void notifyKeyReleased(long duration) {
        synchronized (sObservers) {
            for (KeyStateObserver observer : sObservers) {
                observer.onKeyReleased(duration);
            }
        }
    }

    public interface KeyStateObserver {

        void onKeyPressed();

        void onKeyReleased(long duration);
    }
}
