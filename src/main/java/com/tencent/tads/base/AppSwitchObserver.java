package com.tencent.tads.base;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the splash SDK's listeners when the app goes to the background or comes back to the front
 * (AppInfo passes on the host's onPause/onResume through SplashManager).
 */
public class AppSwitchObserver {
    public interface IFrontBackgroundSwitchListener {
        void onSwitchFront(Context context);

        void onSwitchBackground(Context context);
    }

    private static final CopyOnWriteArrayList<IFrontBackgroundSwitchListener> sListeners =
            new CopyOnWriteArrayList<>();

    public static void register(IFrontBackgroundSwitchListener listener) {
        if (listener != null) {
            sListeners.addIfAbsent(listener);
        }
    }

    public static void unregister(IFrontBackgroundSwitchListener listener) {
        sListeners.remove(listener);
    }

    public static void onSwitchFront(Context context) {
        for (IFrontBackgroundSwitchListener listener : sListeners) {
            listener.onSwitchFront(context);
        }
    }

    public static void onSwitchBackground(Context context) {
        for (IFrontBackgroundSwitchListener listener : sListeners) {
            listener.onSwitchBackground(context);
        }
    }
}
