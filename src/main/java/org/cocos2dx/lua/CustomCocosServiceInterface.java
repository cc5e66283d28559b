/*
 * Singleton entry point to native engine functions. They start, pause, resume and exit the engine,
 * load scripts, add search paths and push events to the JS side. Each native method needs its
 * library loaded first, or the call throws UnsatisfiedLinkError.
 */
package org.cocos2dx.lua;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class CustomCocosServiceInterface {

    /**
     * Script type codes that getCurrentScript reports.
     */
    public static final int TYPE_LUA = 1;
    public static final int TYPE_JS = 2;

    private static CustomCocosServiceInterface mInstance;
    private int currentScript;

    private CustomCocosServiceInterface() {
    }

    public synchronized static CustomCocosServiceInterface getInstance() {

        if (mInstance == null) {
            mInstance = new CustomCocosServiceInterface();
        }
        return mInstance;
    }

    public int getCurrentScript() {
        return TYPE_JS;
    }

    /**
     * The surface view and its pixel size are handed to the engine when it starts.
     */
    public native void startCocos2d(Cocos2dxGLSurfaceView surfaceView, int width, int height);

    public native void resumeCocos2d();

    public native void pauseCocos2d();

    public native void exitCocos2d();

    public native void initApplication();

    public native void loadStartScriptWithNativePath(String path);

    public native void loadGameScriptWithNativePath(String path, String config);

    public native void addJSSearchPath(String searchPath);

    public native void addResourceSearchPath(String searchPath);

    public native void runScript(String scriptPath);

    public native void changeGameScript();

    public native void updateGameScript();

    public native void releaseJS();

    /**
     * The timestamp is passed as an int, so a fractional time must be rounded by the caller.
     */
    public native void sendAudioPlayerEvent(int type, int timestamp);

    public native void sendCustomEventToJs(String result);
}
