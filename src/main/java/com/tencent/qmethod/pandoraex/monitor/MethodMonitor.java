/*
 * Fans lifecycle events out to registered ActivityExtendLifeCycle implementations.
 * registerImplClass adds each implementation once; beforeActivityOnNewIntent and
 * beforeActivityOnResult then call each one in registration order, logging and swallowing whatever
 * it throws so the loop goes on. afterServiceOnStartCommand only logs and returns its input.
 */
package com.tencent.qmethod.pandoraex.monitor;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;

import com.tencent.qmethod.pandoraex.api.ActivityExtendLifeCycle;
import com.tencent.qmethod.pandoraex.core.PLog;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hooks the app's activities and services call at the start of their lifecycle methods.
 */
public class MethodMonitor {
    private static final String TAG = "MethodMonitor";
    /**
     * Copy-on-write, so a registration on one thread can't disturb a loop running on another; each
     * loop walks a snapshot.
     */
    private static final CopyOnWriteArrayList<ActivityExtendLifeCycle> IMPLS = new CopyOnWriteArrayList<>();

    public static void registerImplClass(ActivityExtendLifeCycle impl) {
        // Null is ignored and an instance already present is not added again, so it receives each
        // event once.
        if (impl != null && !IMPLS.contains(impl)) {
            IMPLS.add(impl);
        }
    }

    public static void beforeActivityOnNewIntent(Activity activity, Intent intent) {
        for (ActivityExtendLifeCycle impl : IMPLS) {
            try {
                impl.beforeOnNewIntent(activity, intent);
            } catch (Throwable throwable) {
                PLog.e(TAG, "beforeOnNewIntent", throwable);
            }
        }
    }

    public static void beforeActivityOnResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (ActivityExtendLifeCycle impl : IMPLS) {
            try {
                impl.beforeOnResult(activity, requestCode, resultCode, data);
            } catch (Throwable throwable) {
                PLog.e(TAG, "beforeOnResult", throwable);
            }
        }
    }

    /**
     * Passes the service's start mode through unchanged.
     */
    public static int afterServiceOnStartCommand(int result, Service service, Intent intent, int flags, int startId) {
        // service must not be null, since its class name is read for the log line.
        PLog.d(TAG, "onStartCommand " + service.getClass().getName() + " -> " + result);
        return result;
    }
}
