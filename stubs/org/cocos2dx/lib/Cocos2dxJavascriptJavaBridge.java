/*
 * Stand-in for the Cocos2d-x engine's JavaScript bridge (org.cocos2dx.lib). The native engine is not
 * part of this build: scripts handed to the engine are kept in order, so a host (or a test) can read
 * what the app asked the game side to run.
 */
package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxJavascriptJavaBridge {
    private static final List<String> sScripts = new ArrayList<>();

    public static int evalString(String script) {
        synchronized (sScripts) {
            sScripts.add(script);
        }
        return 0;
    }

    /** The scripts evaluated so far, oldest first; the list is emptied. */
    public static List<String> takeScripts() {
        synchronized (sScripts) {
            List<String> copy = new ArrayList<>(sScripts);
            sScripts.clear();
            return copy;
        }
    }
}
