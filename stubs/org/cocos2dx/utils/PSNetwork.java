/*
 * Stand-in for the Cocos2d-x Lua player's network helper (org.cocos2dx.utils). The native engine is
 * not part of this build, so there is no engine network state to set up.
 */
package org.cocos2dx.utils;

public class PSNetwork {

    public static void init() {
    }
}
