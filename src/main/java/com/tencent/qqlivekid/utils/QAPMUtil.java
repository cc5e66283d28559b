/*
 * Offers start, restart, end and frame-drop monitoring entry points whose bodies are all empty, so
 * every call returns without effect.
 */
package com.tencent.qqlivekid.utils;

public class QAPMUtil {

    public static void start() {
    }

    public static void restart() {
    }

    public static void end() {
    }

    public static void startMonitorDropFrame(String tag) {
    }

    public static void stopMonitorDropFrame(String tag) {
    }
}
