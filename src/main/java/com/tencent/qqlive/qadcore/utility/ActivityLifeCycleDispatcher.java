/*
 * Forwards lifecycle callback registration to the Application that QADUtilsConfig returns; a call
 * does nothing when that application or the callbacks are null.
 */
package com.tencent.qqlive.qadcore.utility;

import android.app.Application;

import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;

/**
 * Registers activity lifecycle callbacks of the ad modules on the app.
 */
public enum ActivityLifeCycleDispatcher {
    INSTANCE;

    public void register(Application.ActivityLifecycleCallbacks callbacks) {
        // The app is looked up on every call, so a call made before it is set is dropped, not
        // queued.
        Application app = QADUtilsConfig.getAppContext();
        if (app != null && callbacks != null) {
            app.registerActivityLifecycleCallbacks(callbacks);
        }
    }

    public void unregister(Application.ActivityLifecycleCallbacks callbacks) {
        Application app = QADUtilsConfig.getAppContext();
        if (app != null && callbacks != null) {
            app.unregisterActivityLifecycleCallbacks(callbacks);
        }
    }
}
