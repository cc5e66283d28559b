/*
 * Tracks whether the app has any started activity and tells registered listeners when it moves to
 * the foreground or to the background. Activity start and stop callbacks keep a running count. The
 * 0→1 transition fires onForeground, and a stop that brings the count back to 0 fires
 * onBackground. Listeners sit in a weak-key set and are notified from a copy taken for each event.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.tencent.qqlive.modules.vb.networkservice.export.IVBNetworkFrontBackgroundListener;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;

class VBNetworkFrontBackgroundManager {

    /**
     * Counts only starts and stops seen after startMonitor(); activities already started before
     * that are not counted.
     */
    private int mActivityCount;
    /**
     * Backed by a WeakHashMap, so a listener held nowhere else can vanish without unregistering,
     * and adding the same listener twice keeps one entry.
     */
    private Set<IVBNetworkFrontBackgroundListener> mFrontBackgroundSwitchListeners
            = Collections.newSetFromMap(new WeakHashMap<IVBNetworkFrontBackgroundListener,
            Boolean>());

    private Application.ActivityLifecycleCallbacks mActivityLifecycleCallbacks
            = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Checked before the increment, so only the first of several started activities
            // notifies. For example, with a count of 0 the listeners are notified and the count
            // becomes 1.
            if (mActivityCount == 0) {
                notifyFrontStageChange();
            }
            mActivityCount++;
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Decremented first, so when the last stop takes 1 to 0 the background notification
            // fires.
            mActivityCount--;
            if (mActivityCount == 0) {
                notifyBackgroundStageChange();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };

    /**
     * Iterating a HashSet copy lets a listener register or unregister during a callback without
     * disturbing the loop.
     */
    private Set<IVBNetworkFrontBackgroundListener> copyListenerSet() {
        return new HashSet<>(mFrontBackgroundSwitchListeners);
    }
    private void notifyBackgroundStageChange() {
        for (IVBNetworkFrontBackgroundListener listener : copyListenerSet()) {
            listener.onBackground();
        }
    }

    private void notifyFrontStageChange() {
        for (IVBNetworkFrontBackgroundListener listener : copyListenerSet()) {
            listener.onForeground();
        }
    }

    /**
     * 注册监听器
     */
    synchronized void registerFrontBackgroundListener(IVBNetworkFrontBackgroundListener listener) {
        // A null listener is logged as an error with an IllegalArgumentException and ignored
        // rather than thrown.
        if (listener == null) {
            VBNetworkLog.e(VBNetworkLog.FRONT_BACKGROUND, "register callback is null",
                    new IllegalArgumentException());
            return;
        }
        VBNetworkLog.i(VBNetworkLog.FRONT_BACKGROUND, "register new callback");
        mFrontBackgroundSwitchListeners.add(listener);
    }

    /**
     * 开始监听APP生命周期
     */
    void startMonitor(Application application) {
        // Lifecycle events only reach the manager after this call; the count starts from its
        // current value.
        application.registerActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
    }

    /**
     * 停止观察APP生命周期
     */
    void stopMonitor(Application application) {
        // Once unregistered, starts and stops no longer change the count, so a later
        // startMonitor() resumes from the stale value.
        application.unregisterActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
    }

    /**
     * 取消注册监听器
     */
    synchronized void unregisterFrontBackgroundListener(IVBNetworkFrontBackgroundListener listener) {
        if (listener == null) {
            VBNetworkLog.e(VBNetworkLog.FRONT_BACKGROUND, "unregister callback is null",
                    new IllegalArgumentException());
            return;
        }
        VBNetworkLog.i(VBNetworkLog.FRONT_BACKGROUND, "unregister callback");
        mFrontBackgroundSwitchListeners.remove(listener);
    }
}
