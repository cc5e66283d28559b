/*
 * Implements all seven ActivityLifecycleCallbacks methods with empty bodies, which is why an
 * instance can be passed to ActivityLifeCycleDispatcher.register unchanged.
 */
package com.tencent.qqlive.qadcore.utility;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * ActivityLifecycleCallbacks that do nothing; subclasses override the calls they need.
 */
public class BaseActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    /**
     * outState is left untouched, so nothing joins the activity's saved state unless a subclass
     * writes it.
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
