/*
 * Stand-in for the Cocos2d-x engine's helper (org.cocos2dx.lib). The native engine is not part of
 * this build: the helper only keeps whether the engine's host is in the foreground.
 */
package org.cocos2dx.lib;

public class Cocos2dxHelper {

    /** What the engine asks of its host. */
    public interface Cocos2dxHelperListener {
        void showDialog(String title, String message);

        void runOnGLThread(Runnable runnable);
    }

    private static boolean sActive;

    public static void onResume() {
        sActive = true;
    }

    public static void onPause() {
        sActive = false;
    }

    public static void release() {
        sActive = false;
    }
}
