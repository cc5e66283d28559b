/*
 * Tracks whether the app process is in the foreground by counting started activities, and passes
 * each state change on to registered callbacks. The object holds a lock-guarded callback list and
 * one LifecycleCallback. init() runs once: it reads the current process importance and then
 * registers with the Application and MethodMonitor. Activity starts and stops adjust a counter,
 * and updateAppState runs the foreground or background lambda only when the state actually
 * changes. isAppOnForeground reads the last recorded state, so it reports false until init() has
 * run.
 */
package com.tencent.qmethod.monitor.base.defaultImpl

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle

import com.tencent.qmethod.monitor.PMonitor
import com.tencent.qmethod.pandoraex.api.ActivityExtendLifeCycle
import com.tencent.qmethod.pandoraex.api.IAppStateManager
import com.tencent.qmethod.pandoraex.core.PLog
import com.tencent.qmethod.pandoraex.monitor.MethodMonitor

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * 已移至BumblebeeAppStateManager，请切换引用到BumblebeeAppStateManager使用.
 */
@Deprecated(message = "不兼容跨进程逻辑,现已经废弃", replaceWith = ReplaceWith(expression = "BumblebeeAppStateManager"))
object PMonitorAppStateManager : IAppStateManager, IAppStateInit {

    /**
     * Makes init() one-shot, so later calls do nothing.
     */
    private val hadInit = AtomicBoolean()

    private val appStateCallbacks = arrayListOf<IAppStateCallback>()
    /**
     * Each lambda copies the list under the class lock and calls the callbacks outside it, so a
     * callback can register others without changing the list being walked; an exception from one
     * callback is logged and the rest still run.
     */
    private val lifecycleCallback = LifecycleCallback({
        val callbacks = synchronized(PMonitorAppStateManager::class.java) {
            appStateCallbacks.toList()
        }
        callbacks.forEach { callback ->
            try {
                callback.onForeground()
            } catch (e: Exception) {
                PLog.d("LifecycleCallback", "onForeground", e)
            }
        }
    }, {
        val callbacks = synchronized(PMonitorAppStateManager::class.java) {
            appStateCallbacks.toList()
        }
        callbacks.forEach { callback ->
            try {
                callback.onBackground()
            } catch (e: Exception) {
                PLog.d("LifecycleCallback", "onBackground", e)
            }
        }
    })

    private fun unRegister(appStateCallback: IAppStateCallback) {
        synchronized(PMonitorAppStateManager::class.java) {
            appStateCallbacks.remove(appStateCallback)
        }
    }

    override fun init() {
        // compareAndSet lets only the first caller initialize, even when several threads call
        // init() at once.
        if (hadInit.compareAndSet(false, true)) {
            lifecycleCallback.init(PMonitor.config.context)
        }
    }

    override fun isAppOnForeground(): Boolean {
        return lifecycleCallback.isCurrentForeground()
    }

    override fun register(appStateCallback: IAppStateCallback) {
        synchronized(PMonitorAppStateManager::class.java) {
            // The contains check makes registration idempotent: adding the same callback twice
            // keeps a single entry.
            if (!appStateCallbacks.contains(appStateCallback)) {
                appStateCallbacks.add(appStateCallback)
            }
        }
    }

    private class LifecycleCallback(
        private val onForeground: (() -> Unit)? = null,
        private val onBackground: (() -> Unit)? = null
    ) : Application.ActivityLifecycleCallbacks, ComponentCallbacks2, ActivityExtendLifeCycle {

        /**
         * Holds one of the three APP_STATE values and is also used as an index into APP_STATE_DESC
         * for logging, so it must stay within 0..2.
         */
        private var lastAppState = APP_STATE_UNKNOWN

        /**
         * Counts activities started but not yet stopped since init. It is reset to 0 at init and
         * whenever onActivityStopped finds it at or below 0.
         */
        private var foregroundCount = AtomicInteger(INIT_VALUE)

        /**
         * 为true时，onActivityStopped会再检查一次进程的前后台状态，之后的onStart/onStop会将其重置为false.
         */
        private var checkAppStateOnActivityStop: Boolean = false

        companion object {
            private const val TAG = "LifecycleCallback"
            private const val APP_STATE_UNKNOWN = 0
            private const val APP_STATE_FOREGROUND = 1
            private const val APP_STATE_BACKGROUND = 2

            // 日志输出使用
            private val APP_STATE_DESC = arrayListOf("unknown", "foreground", "background")

            private const val INIT_VALUE = 0
            // 当任意一次Activity开始可见时，ForegroundCount应>=1，并且App状态要变成前台
            private const val FOREGROUND_VALUE = 1
        }

        /**
         * A new intent or a delivered result means an activity is coming back into view, so the
         * state is forced to foreground without touching the counter.
         */
        override fun beforeOnNewIntent(activity: Activity?, intent: Intent?) {
            updateAppState(APP_STATE_FOREGROUND)
        }

        override fun beforeOnResult(activity: Activity?, requestCode: Int, resultCode: Int, data: Intent?) {
            updateAppState(APP_STATE_FOREGROUND)
        }

        fun isCurrentForeground(): Boolean = lastAppState == APP_STATE_FOREGROUND

        fun init(application: Application) {

            // Once a state has been recorded, a repeated init returns before any callbacks are
            // registered a second time.
            if (lastAppState != APP_STATE_UNKNOWN) {
                PLog.e("LifecycleCallback", "init error when lastAppState is not unknown.")
                return
            }

            var curAppState: Int
            // 用于判断当前应用是否已经在应用栈中被添加到最前面
            if (isCurrentAppOnForeground(application)) {
                // The counter starts at 0 in both branches because activities started before
                // registration are never counted; the first onActivityStarted raises it to 1.
                foregroundCount.set(INIT_VALUE)
                curAppState = APP_STATE_FOREGROUND
            } else {
                foregroundCount.set(INIT_VALUE)
                curAppState = APP_STATE_BACKGROUND
            }

            // Arms a one-shot check for the first stop after init. For example, an activity
            // already visible at init that then stops drives the counter from 0 to -1, and only
            // the process importance can tell whether the app really left the foreground.
            checkAppStateOnActivityStop = true

            // lastAppState is still unknown here, so this always dispatches exactly one
            // onForeground or onBackground.
            updateAppState(curAppState)

            PLog.d(
                TAG,
                "realInit, appState: ${APP_STATE_DESC[curAppState]}, foregroundCount: ${foregroundCount.get()}"
            )

            // The state is seeded before registration, so lifecycle events never see the unknown
            // state.
            application.registerActivityLifecycleCallbacks(this)
            application.registerComponentCallbacks(this)

            MethodMonitor.registerImplClass(this@LifecycleCallback)
        }

        /**
         * Marks the app foreground before the activity starts; the platform only delivers
         * onActivityPreCreated on API 29 and later.
         */
        override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
            updateAppState(APP_STATE_FOREGROUND)
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

        override fun onActivityStarted(activity: Activity) {
            foregroundCount.incrementAndGet()

            // 计数异常为负时重置
            if (foregroundCount.get() < INIT_VALUE) {
                foregroundCount.set(INIT_VALUE)
            }

            PLog.d(TAG, "onActivityStarted, foregroundCount: ${foregroundCount.get()}")
            // Only a count of 1 or less triggers the update. For example, going from 0 to 1 marks
            // foreground, while a second stacked activity at 2 skips the call; updateAppState
            // ignores unchanged states anyway.
            if (foregroundCount.get() <= FOREGROUND_VALUE) {
                updateAppState(APP_STATE_FOREGROUND)
            }

            // Any start clears the one-shot check, because the counter is now tracking a real
            // activity.
            if (this@LifecycleCallback.checkAppStateOnActivityStop) {
                this@LifecycleCallback.checkAppStateOnActivityStop = false
            }
        }
        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityResumed(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {

            foregroundCount.decrementAndGet()

            PLog.d(TAG, "onActivityStopped, foregroundCount: ${foregroundCount.get()}")
            val curAppState: Int

            // For example, with two started activities the stops go 2 to 1 (no change) and then 1
            // to 0, which is where the state is decided.
            if (foregroundCount.get() <= 0) {

                // The system importance is consulted only while the one-shot flag is set;
                // otherwise a zero count means background.
                curAppState = if (checkAppStateOnActivityStop && isCurrentAppOnForeground(activity.applicationContext)) {
                    APP_STATE_FOREGROUND
                } else {
                    APP_STATE_BACKGROUND
                }

                // Both branches reset the counter to 0, so negative counts from stops of uncounted
                // activities do not carry into later starts.
                if (curAppState == APP_STATE_FOREGROUND) {
                    foregroundCount.set(INIT_VALUE)
                } else {
                    foregroundCount.set(INIT_VALUE)
                }

                // 当最后一个Activity进入了stopped状态，这时候需要更新状态
                updateAppState(curAppState)
            }

            if (checkAppStateOnActivityStop) {
                checkAppStateOnActivityStop = false
            }
        }

        override fun onConfigurationChanged(newConfig: Configuration) {}

        override fun onLowMemory() {}

        override fun onTrimMemory(level: Int) {}

        /**
         * Returns false for a null context, a thrown exception, a null process list or no entry
         * for this pid. Otherwise it is true only when this process's importance is FOREGROUND and
         * its reason code is REASON_UNKNOWN.
         */
        private fun isCurrentAppOnForeground(context: Context?): Boolean {
            var isForeground = false
            if (context == null) {
                return isForeground
            }
            try {
                val pid = android.os.Process.myPid()
                val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                manager.runningAppProcesses?.let {
                    it.filter { processInfo ->
                        processInfo != null && processInfo.pid == pid
                    }.forEach { processInfo ->
                        isForeground = processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                            processInfo.importanceReasonCode == ActivityManager.RunningAppProcessInfo.REASON_UNKNOWN
                    }
                }
            } catch (e: Throwable) {
                return isForeground
            }
            return isForeground
        }

        private fun updateAppState(appState: Int) {
            val preAppState = lastAppState
            val preForeCount = foregroundCount.get()

            // Callbacks fire only on a real transition, so the repeated foreground signals from
            // pre-create, new intent and result cause at most one onForeground.
            if (appState != lastAppState) {
                lastAppState = appState
                if (isCurrentForeground()) {
                    onForeground?.invoke()
                } else {
                    onBackground?.invoke()
                }
            }

            PLog.d(TAG, "updateAppState, preAppState: ${APP_STATE_DESC[preAppState]}, curAppState: ${APP_STATE_DESC[lastAppState]}, preForeCount: $preForeCount, curForeCount: ${foregroundCount.get()}")
        }
    }
}
