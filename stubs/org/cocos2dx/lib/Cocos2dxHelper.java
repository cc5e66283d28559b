/*
 * Stand-in for the Cocos2d-x engine's helper (org.cocos2dx.lib). The native engine is not part of
 * this build: the helper keeps the host's listener and its paused state.
 */
package org.cocos2dx.lib;

public class Cocos2dxHelper {

    /** What the engine asks of its host. */
    public interface Cocos2dxHelperListener {
        void showDialog(String title, String message);

        void runOnGLThread(Runnable runnable);
    }

    private static Cocos2dxHelperListener sListener;
    private static boolean sActive;

    public static void init(Cocos2dxHelperListener listener) {
        sListener = listener;
    }

    public static void onResume() {
        sActive = true;
    }

    public static void onPause() {
        sActive = false;
    }

    public static boolean isActive() {
        return sActive;
    }

    public static void release() {
        sListener = null;
        sActive = false;
    }

    public static void runOnGLThread(Runnable runnable) {
        if (sListener != null) {
            sListener.runOnGLThread(runnable);
        }
    }
}
