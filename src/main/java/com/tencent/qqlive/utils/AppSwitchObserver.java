/*
 * Counts started activities to tell foreground from background: the count rises in
 * onActivityStarted and falls in onActivityStopped, and crossing zero flips sBackground and
 * notifies every live listener. Observation begins on the first register() call and is installed
 * once; listeners are held weakly by ListenerMgr and are called on the thread that delivers the
 * lifecycle callbacks.
 */
package com.tencent.qqlive.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Tells listeners when the app goes to the background (no activity started) and comes back.
 * It follows the activities of the application that UtilsConfig holds, from the first register on.
 */
public class AppSwitchObserver {

    public interface IFrontBackgroundSwitchListener {
        void onSwitchFront();

        void onSwitchBackground();
    }

    private static final ListenerMgr<IFrontBackgroundSwitchListener> sListeners = new ListenerMgr<>();
    private static boolean sObserving;
    /**
     * Number of activities started and not yet stopped.
     */
    private static int sStarted;
    /**
     * Starts false, so the first activity start after observing begins sends no onSwitchFront;
     * only a return from a real switch to the background does.
     */
    private static boolean sBackground;

    public static void register(IFrontBackgroundSwitchListener listener) {
        sListeners.register(listener);
        // Called on every register, but guarded by sObserving so the lifecycle callbacks are added
        // only once.
        startObserving();
    }

    public static void unregister(IFrontBackgroundSwitchListener listener) {
        sListeners.unregister(listener);
    }

    public static boolean isAppOnBackground() {
        return sBackground;
    }

    private static synchronized void startObserving() {
        Context context = UtilsConfig.getAppContext();
        // Without an Application context nothing is registered and sObserving stays false, so a
        // later register tries again.
        if (sObserving || !(context instanceof Application)) {
            return;
        }
        sObserving = true;
        ((Application) context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                // Post-increment: the test sees the count before this start, so only the step from
                // 0 to 1 can bring the app to the front.
                if (sStarted++ == 0 && sBackground) {
                    sBackground = false;
                    sListeners.startNotify(IFrontBackgroundSwitchListener::onSwitchFront);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // The sStarted > 0 guard keeps the count from going negative when a stop arrives
                // for an activity started before observing began; a count of 0 and a stop leaves
                // it at 0 with no background notice.
                if (sStarted > 0 && --sStarted == 0) {
                    sBackground = true;
                    sListeners.startNotify(IFrontBackgroundSwitchListener::onSwitchBackground);
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
