/*
 * Stand-in for the Cocos2d-x Lua player's network helper (org.cocos2dx.utils). The native engine is
 * not part of this build: init marks it ready and nothing else is set up.
 */
package org.cocos2dx.utils;

public class PSNetwork {
    private static boolean sReady;

    public static void init() {
        sReady = true;
    }

    public static boolean isReady() {
        return sReady;
    }
}
