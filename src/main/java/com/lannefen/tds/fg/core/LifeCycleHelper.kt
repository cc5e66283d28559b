/*
 * Keeps one process-wide, ordered list of ActivityLifecycleCallbacks and forwards each lifecycle
 * event to every entry in that list. Callers add and remove listeners through the register and
 * unregister methods. Other code must call the matching dispatch method at each lifecycle moment.
 * Each dispatch copies the list under its lock, then calls the callbacks outside the lock, in
 * registration order, on the calling thread. The Pre and Post events exist in
 * ActivityLifecycleCallbacks only from API 29 (Q), so their dispatchers do nothing on older
 * devices.
 */
package com.lannefen.tds.fg.core

import android.app.Activity
import android.app.Application.ActivityLifecycleCallbacks
import android.os.Build
import android.os.Bundle

/**
 * Helper class for lifecycle management.
 */
object LifeCycleHelper {

    /**
     * Shared by all dispatchers and guarded by its own monitor. Duplicates are kept, so a callback
     * added twice gets every event twice.
     */
    private val mActivityLifecycleCallbacks = ArrayList<ActivityLifecycleCallbacks>()

    // Snapshot of the registered callbacks, or null when none are registered.
    private fun collectActivityLifecycleCallbacks(): Array<Any?>? {
        var callbacks: Array<Any?>?
        synchronized(mActivityLifecycleCallbacks) {
            // An empty list yields null rather than an empty array, so each dispatcher's ?.apply
            // block is skipped entirely.
            if (mActivityLifecycleCallbacks.size > 0) {
                // toArray copies into a new array, so the loop runs without the lock. A callback
                // can therefore register or unregister during dispatch without a
                // ConcurrentModificationException, and the change only affects later dispatches.
                callbacks = mActivityLifecycleCallbacks.toArray()
            } else {
                callbacks = null
            }
        }
        return callbacks
    }

    fun dispatchActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Callbacks run one after another with no try/catch, so an exception from one propagates
        // to the caller and skips the rest of the snapshot.
        collectActivityLifecycleCallbacks()?.apply {
            // Only ActivityLifecycleCallbacks are ever added to the list, so this cast cannot
            // fail.
            for (callback in this) {
                (callback as ActivityLifecycleCallbacks).onActivityCreated(activity, savedInstanceState)
            }
        }
    }

    fun dispatchActivityDestroyed(activity: Activity) {
        collectActivityLifecycleCallbacks()?.apply {
            for (callback in this) {
                (callback as ActivityLifecycleCallbacks).onActivityDestroyed(activity)
            }
        }
    }

    fun dispatchActivityPaused(activity: Activity) {
        collectActivityLifecycleCallbacks()?.apply {
            for (callback in this) {
                (callback as ActivityLifecycleCallbacks).onActivityPaused(activity)
            }
        }
    }

    /**
     * Post-event dispatchers take the snapshot before checking the SDK level. Below Q the array is
     * simply discarded and no callback is called.
     */
    fun dispatchActivityPostCreated(activity: Activity, savedInstanceState: Bundle?) {
        collectActivityLifecycleCallbacks()?.apply {
            // Without this guard, calling onActivityPostCreated on a pre-Q device would fail at
            // runtime because the method does not exist there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                for (callback in this) {
                    (callback as ActivityLifecycleCallbacks).onActivityPostCreated(activity, savedInstanceState)
                }
            }
        }
    }

    fun dispatchActivityPostDestroyed(activity: Activity) {
        collectActivityLifecycleCallbacks()?.apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                for (callback in this) {
                    (callback as ActivityLifecycleCallbacks).onActivityPostDestroyed(activity)
                }
            }
        }
    }

    fun dispatchActivityPostPaused(activity: Activity) {
        collectActivityLifecycleCallbacks()?.apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                for (callback in this) {
                    (callback as ActivityLifecycleCallbacks).onActivityPostPaused(activity)
                }
            }
        }
    }

    fun dispatchActivityPostResumed(activity: Activity) {
        collectActivityLifecycleCallbacks()?.apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                for (callback in this) {
                    (callback as ActivityLifecycleCallbacks).onActivityPostResumed(activity)
                }
            }
        }
    }

    fun dispatchActivityPostSaveInstanceState(activity: Activity, outState: Bundle) {
        collectActivityLifecycleCallbacks()?.apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                for (callback in this) {
                    (callback as ActivityLifecycleCallbacks).onActivityPostSaveInstanceState(activity, outState)
                }
            }
        }
    }

    fun dispatchActivityPostStarted(activity: Activity) {
        collectActivityLifecycleCallbacks()?.apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                for (callback in this) {
                    (callback as ActivityLifecycleCallbacks).onActivityPostStarted(activity)
                }
            }
        }
    }

    fun dispatchActivityPostStopped(activity: Activity) {
        collectActivityLifecycleCallbacks()?.apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                for (callback in this) {
                    (callback as ActivityLifecycleCallbacks).onActivityPostStopped(activity)
                }
            }
        }
    }

    /**
     * Pre-event dispatchers follow the same rule: they do nothing below Q, and from Q on they call
     * every snapshot entry in order.
     */
    fun dispatchActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
        collectActivityLifecycleCallbacks()?.apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                for (callback in this) {
                    (callback as ActivityLifecycleCallbacks).onActivityPreCreated(activity, savedInstanceState)
                }
            }
        }
    }

    fun dispatchActivityPreDestroyed(activity: Activity) {
        collectActivityLifecycleCallbacks()?.apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                for (callback in this) {
                    (callback as ActivityLifecycleCallbacks).onActivityPreDestroyed(activity)
                }
            }
        }
    }

    fun dispatchActivityPrePaused(activity: Activity) {
        collectActivityLifecycleCallbacks()?.apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                for (callback in this) {
                    (callback as ActivityLifecycleCallbacks).onActivityPrePaused(activity)
                }
            }
        }
    }

    fun dispatchActivityPreResumed(activity: Activity) {
        collectActivityLifecycleCallbacks()?.apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                for (callback in this) {
                    (callback as ActivityLifecycleCallbacks).onActivityPreResumed(activity)
                }
            }
        }
    }

    /**
     * Every callback receives the same outState instance, so anything an earlier callback writes
     * is visible to later ones.
     */
    fun dispatchActivityPreSaveInstanceState(activity: Activity, outState: Bundle) {
        collectActivityLifecycleCallbacks()?.apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                for (callback in this) {
                    (callback as ActivityLifecycleCallbacks).onActivityPreSaveInstanceState(activity, outState)
                }
            }
        }
    }

    fun dispatchActivityPreStarted(activity: Activity) {
        collectActivityLifecycleCallbacks()?.apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                for (callback in this) {
                    (callback as ActivityLifecycleCallbacks).onActivityPreStarted(activity)
                }
            }
        }
    }

    fun dispatchActivityPreStopped(activity: Activity) {
        collectActivityLifecycleCallbacks()?.apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                for (callback in this) {
                    (callback as ActivityLifecycleCallbacks).onActivityPreStopped(activity)
                }
            }
        }
    }

    /**
     * Non-Pre/Post events need no version check because these methods exist on every API level.
     */
    fun dispatchActivityResumed(activity: Activity) {
        collectActivityLifecycleCallbacks()?.apply {
            for (callback in this) {
                (callback as ActivityLifecycleCallbacks).onActivityResumed(activity)
            }
        }
    }

    /**
     * outState is shared across callbacks in registration order, so later callbacks see and can
     * overwrite values written by earlier ones.
     */
    fun dispatchActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        collectActivityLifecycleCallbacks()?.apply {
            for (callback in this) {
                (callback as ActivityLifecycleCallbacks).onActivitySaveInstanceState(activity, outState)
            }
        }
    }

    fun dispatchActivityStarted(activity: Activity) {
        collectActivityLifecycleCallbacks()?.apply {
            for (callback in this) {
                (callback as ActivityLifecycleCallbacks).onActivityStarted(activity)
            }
        }
    }

    fun dispatchActivityStopped(activity: Activity) {
        collectActivityLifecycleCallbacks()?.apply {
            for (callback in this) {
                (callback as ActivityLifecycleCallbacks).onActivityStopped(activity)
            }
        }
    }

    /**
     * No duplicate check is made here, and this method may be called from any thread because it
     * takes the list lock.
     */
    fun registerActivityLifecycleCallbacks(callback: ActivityLifecycleCallbacks) {
        synchronized(mActivityLifecycleCallbacks) {
            mActivityLifecycleCallbacks.add(callback)
        }
    }

    /**
     * ArrayList.remove drops only the first matching entry, so a callback registered twice needs
     * two calls to be removed fully. Removing an unregistered callback is a no-op. A dispatch
     * already iterating its snapshot still calls the removed callback.
     */
    fun unregisterActivityLifecycleCallbacks(callback: ActivityLifecycleCallbacks) {
        synchronized(mActivityLifecycleCallbacks) {
            mActivityLifecycleCallbacks.remove(callback)
        }
    }
}
