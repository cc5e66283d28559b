/*
 * Keeps one shared theme update state and reports each change to a single listener. getInstance
 * creates the instance on first use while holding the class lock. checkUpdate replays the current
 * state to a new callback, then stores that callback in place of any earlier one. setUpdateState
 * records the state and notifies the stored listener.
 */
package com.tencent.qqlivekid.theme;

public class ThemeUpdateManager {
    private static final String TAG = "ThemeUpdateManager";
    public static final int UPDATE_ERROR = 3;
    public static final int UPDATE_IDLE = 0;
    public static final int UPDATE_ING = 2;
    public static final int UPDATE_NONE = 1;
    public static final int UPDATE_SUCCESS = 4;
    private static ThemeUpdateManager sInstance;
    private IUpdateCallback mThemeUpdateListener;
    public int mUpdateState = 0;

    public static ThemeUpdateManager getInstance() {
        synchronized (ThemeUpdateManager.class) {
            if (sInstance == null) {
                synchronized (ThemeUpdateManager.class) {
                    if (sInstance == null) {
                        sInstance = new ThemeUpdateManager();
                    }
                }
            }
        }
        return sInstance;
    }

    public void checkUpdate(IUpdateCallback callback){
        int state = mUpdateState;
        // Idle (0) is not replayed, so a callback that registers after an update has finished
        // still gets that result.
        if(state !=0 && callback !=null){
            callback.onThemeUpdate(state);
        }
        mThemeUpdateListener = callback;
    }

    public void setUpdateState(int state){
        mUpdateState = state;
        if(mThemeUpdateListener !=null){
            mThemeUpdateListener.onThemeUpdate(mUpdateState);
        }
    }

    public interface  IUpdateCallback{
        public void onThemeUpdate(int state);
    }
}
