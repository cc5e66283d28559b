package com.lanvenex.tvagent.util;

import android.os.IBinder;

import com.lanvenex.aiagent.base.log.ALog;

import java.lang.reflect.Method;

/**
 * Wakes the device from its screen saver (the system's dream) so a voice command shows on screen.
 */
public class ScreenSaverUtils {

    private static final String TAG = "ScreenSaverUtils";

    /** Asks the dream manager to end a running screen saver; does nothing when it can't be reached. */
    public static void dismissScreenSaver() {
        try {
            Class<?> serviceManager = Class.forName("android.os.ServiceManager");
            Method getService = serviceManager.getMethod("getService", String.class);
            IBinder binder = (IBinder) getService.invoke(null, "dreams");
            if (binder == null) {
                return;
            }
            Class<?> stub = Class.forName("android.service.dreams.IDreamManager$Stub");
            Object dreamManager = stub.getMethod("asInterface", IBinder.class).invoke(null, binder);
            Method isDreaming = dreamManager.getClass().getMethod("isDreaming");
            if (Boolean.TRUE.equals(isDreaming.invoke(dreamManager))) {
                dreamManager.getClass().getMethod("awaken").invoke(dreamManager);
                ALog.i(TAG, "dismissScreenSaver: awaken");
            }
        } catch (Throwable e) {
            ALog.w(TAG, "dismissScreenSaver failed: " + e);
        }
    }
}
