// Stand-in for the AutoSize screen adaptation library (com.android.autosize): adapts each activity's
// density to the design size when it is created or started, unless it implements CancelAdapt.
package com.android.autosize;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.android.autosize.internal.CancelAdapt;

/**
 * Registers lifecycle callbacks once per process; they run when each activity is created and again
 * when it is started. For a CancelAdapt activity they restore the initial density; otherwise they
 * set the design-based density on both the activity's and the application's resources. The
 * listener, if any, is told before and after each change. clean removes the callbacks and restores
 * the application's density, so checkAndInit can register them again.
 */
public final class AutoSize {
    private static Application.ActivityLifecycleCallbacks sCallbacks;

    private AutoSize() {
    }

    public static synchronized void checkAndInit(Application application) {
        if (sCallbacks != null) {
            return;
        }
        AutoSizeConfig.getInstance().init(application);
        sCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                autoConvertDensityOfGlobal(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                autoConvertDensityOfGlobal(activity);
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

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        };
        application.registerActivityLifecycleCallbacks(sCallbacks);
    }

    public static void autoConvertDensityOfGlobal(Activity activity) {
        OnAdaptListener listener = AutoSizeConfig.getInstance().getOnAdaptListener();
        if (listener != null) {
            listener.onAdaptBefore(activity, activity);
        }
        if (activity instanceof CancelAdapt) {
            AutoSizeCompat.cancelAdapt(activity.getResources());
        } else {
            AutoSizeCompat.autoConvertDensityOfGlobal(activity.getResources());
            AutoSizeCompat.autoConvertDensityOfGlobal(activity.getApplication().getResources());
        }
        if (listener != null) {
            listener.onAdaptAfter(activity, activity);
        }
    }

    /** Stops adapting new activities and gives the application back its system density. */
    public static synchronized void clean() {
        Application application = AutoSizeConfig.getInstance().getApplication();
        if (sCallbacks != null && application != null) {
            application.unregisterActivityLifecycleCallbacks(sCallbacks);
            AutoSizeCompat.cancelAdapt(application.getResources());
        }
        sCallbacks = null;
    }
}
