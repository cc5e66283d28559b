/*
 * Tracks whether this process and its app are in the foreground. init registers activity lifecycle
 * callbacks once; each start raises a counter and each stop lowers it, and when the counter falls
 * to zero or rises from it, processState flips and the config's state-change listener is told.
 * getAppState starts from processState and, when that is not foreground, asks the registered
 * observers and then the system list of running processes for another foreground process with the
 * same uid. The callbacks also record the top activity and pass every lifecycle event on to
 * LifeCycleHelper.
 */
package com.lannefen.tds.fg.core

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Process
import com.lannefen.tds.fg.ForegroundUtil
import com.lannefen.tds.fg.observer.IAppStateObserver
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * 前后台判断的核心：按本进程已启动的 Activity 计数得出进程状态，App 状态再参考注册的来源和同一应用的
 * 其他进程。状态值：0 未知，1 前台，2 后台。
 */
object ForegroundCore {
    /**
     * The values held in processState and returned by every observer's getState.
     */
    const val STATE_UNKNOWN = 0
    const val STATE_FOREGROUND = 1
    const val STATE_BACKGROUND = 2

    private const val TAG = "ForegroundCore"
    private const val EXTRA_TOP_ACTIVITY = "topActivity"
    private const val EXTRA_FIRST_COMPONENT = "firstComponent"

    /**
     * Replaced whenever init gets a non-null config, even after the first init; logging and error
     * reporting read it afresh on each call.
     */
    @Volatile
    private var currentConfig = Config()

    @Volatile
    private var application: Application? = null

    /**
     * Ensures the lifecycle callbacks are registered once; registering them twice would count each
     * start twice.
     */
    private val hadInit = AtomicBoolean()
    /**
     * Activities started minus activities stopped since init, kept from going below zero.
     */
    private val startedCount = AtomicInteger()

    /**
     * Stays UNKNOWN until init seeds it from the system's process importance.
     */
    @Volatile
    private var processState = STATE_UNKNOWN

    @Volatile
    private var topActivity: String? = null

    @Volatile
    private var firstComponent: String? = null

    /**
     * A copy-on-write list lets getAppState iterate over it while registerObserver adds to it from
     * another thread.
     */
    private val observers = CopyOnWriteArrayList<IAppStateObserver>()

    /**
     * 本进程 Activity 生命周期这一来源
     */
    private val activityObserver = object : IAppStateObserver {
        override val name: String = "activity"

        override fun getState(): Int = processState
    }

    /**
     * 只有第一次调用会注册生命周期回调；config 为 null 时沿用当前配置
     */
    fun init(application: Application, config: Config?) {
        // The config is applied before the once-only check, so a later init can swap the config
        // without registering the callbacks again.
        if (config != null) {
            currentConfig = config
        }
        if (!hadInit.compareAndSet(false, true)) {
            return
        }
        this.application = application
        // Activities started before init were never counted, so the first state comes from
        // ActivityManager and not from the counter.
        processState = if (isProcessForeground(application, Process.myPid())) STATE_FOREGROUND else STATE_BACKGROUND
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
        log("init, processState: $processState")
    }

    fun getConfig(): Config = currentConfig

    /**
     * @param isProcess 只看本进程；否则本进程在后台时还参考注册的来源和同一应用的其他进程
     * @param shouldCheckMainActivity 在 extraInfo 里带上最上层的 Activity 和首个启动的组件
     */
    fun getAppState(isProcess: Boolean = false, shouldCheckMainActivity: Boolean = true): AppStateInfo {
        var name = activityObserver.name
        var state = processState
        // When only this process is asked for, or it is already foreground, the observer and
        // process checks are skipped. For example, with the process in the background and an
        // observer named "push" returning 1, the result is ("push", 1). An observer that throws
        // counts as unknown, and the loop goes on.
        if (!isProcess && state != STATE_FOREGROUND) {
            for (observer in observers) {
                val observed = try {
                    observer.getState()
                } catch (e: Throwable) {
                    reportException("getState of ${observer.name}", e)
                    STATE_UNKNOWN
                }
                if (observed == STATE_FOREGROUND) {
                    name = observer.name
                    state = STATE_FOREGROUND
                    break
                }
            }
            val app = application
            // ActivityManager is only queried when no observer answered foreground.
            if (state != STATE_FOREGROUND && app != null && isOtherProcessForeground(app)) {
                name = "process"
                state = STATE_FOREGROUND
            }
        }
        val info = AppStateInfo(name, state)
        // Only values that are set are put, so extraInfo may lack either key.
        if (shouldCheckMainActivity) {
            topActivity?.let { info.extraInfo[EXTRA_TOP_ACTIVITY] = it }
            firstComponent?.let { info.extraInfo[EXTRA_FIRST_COMPONENT] = it }
        }
        return info
    }

    /**
     * Activity 的 onNewIntent 或 onActivityResult 之前调用：这时 Activity 正回到前台
     */
    fun notifyActivity(activity: Activity?, type: Int) {
        // Any other type is ignored.
        if (type == ForegroundUtil.ACTIVITY_ON_NEW_INTENT || type == ForegroundUtil.ACTIVITY_ON_RESULT) {
            activity?.let { topActivity = it.javaClass.name }
            // If the process is already foreground, updateState returns without calling the
            // listener.
            updateState(STATE_FOREGROUND)
        }
    }

    /**
     * null 或已注册过的来源不再注册，返回 false
     */
    fun registerObserver(observer: IAppStateObserver?): Boolean {
        if (observer == null) {
            return false
        }
        // addIfAbsent compares with equals, so an equal observer counts as already registered and
        // false is returned.
        return observers.addIfAbsent(observer)
    }

    /**
     * 记下进程里第一个启动的组件（Activity、Service、Receiver 或 Provider）
     */
    fun notifyFirstComponentStart(componentName: String) {
        // Once a name is stored, later calls leave it unchanged.
        if (firstComponent == null) {
            firstComponent = componentName
            log("first component: $componentName")
        }
    }

    private fun updateState(state: Int) {
        val previous = processState
        // The listener only hears about real changes; repeated starts while already foreground
        // cost nothing.
        if (previous == state) {
            return
        }
        processState = state
        log("state $previous -> $state")
        // With no listener set, the state is still stored; only the callback is skipped.
        val listener = currentConfig.stateChangeListener ?: return
        try {
            if (state == STATE_FOREGROUND) {
                listener.onForeground(activityObserver)
            } else {
                listener.onBackground(activityObserver)
            }
        } catch (e: Throwable) {
            // A throwing listener is reported rather than rethrown, so the lifecycle callback that
            // caused the change still finishes.
            reportException("stateChangeListener", e)
        }
    }

    private fun isProcessForeground(context: Context, pid: Int): Boolean {
        // Only IMPORTANCE_FOREGROUND counts; a visible or service-level process counts as not
        // foreground.
        return runningProcesses(context).any { it.pid == pid && isForegroundImportance(it) }
    }

    private fun isOtherProcessForeground(context: Context): Boolean {
        val pid = Process.myPid()
        val uid = Process.myUid()
        // The same uid but a different pid means another process of this app.
        return runningProcesses(context).any { it.pid != pid && it.uid == uid && isForegroundImportance(it) }
    }

    private fun isForegroundImportance(info: ActivityManager.RunningAppProcessInfo): Boolean {
        return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
    }

    /**
     * A missing service or any exception gives an empty list, so both process checks then answer
     * false.
     */
    private fun runningProcesses(context: Context): List<ActivityManager.RunningAppProcessInfo> {
        return try {
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            manager?.runningAppProcesses ?: emptyList()
        } catch (e: Throwable) {
            reportException("runningAppProcesses", e)
            emptyList()
        }
    }

    private fun log(message: String) {
        val current = currentConfig
        // Debug messages are dropped unless isDebug is set, while reportException logs errors
        // either way.
        if (current.isDebug) {
            current.logger?.d(TAG, message)
        }
    }

    private fun reportException(message: String, throwable: Throwable) {
        currentConfig.logger?.e(TAG, message, throwable)
        currentConfig.exceptionListener?.onException(message, throwable)
    }

    /**
     * 计数本进程已启动的 Activity，并把每个回调转给 [LifeCycleHelper] 里注册的回调
     */
    private val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        // The platform calls the Pre and Post callbacks only from Android 10 (API 29); on older
        // versions only the plain ones arrive here.
        override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
            LifeCycleHelper.dispatchActivityPreCreated(activity, savedInstanceState)
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            LifeCycleHelper.dispatchActivityCreated(activity, savedInstanceState)
        }

        override fun onActivityPostCreated(activity: Activity, savedInstanceState: Bundle?) {
            LifeCycleHelper.dispatchActivityPostCreated(activity, savedInstanceState)
        }

        override fun onActivityPreStarted(activity: Activity) {
            LifeCycleHelper.dispatchActivityPreStarted(activity)
        }

        override fun onActivityStarted(activity: Activity) {
            topActivity = activity.javaClass.name
            // Keeps the counter at least 1 after any start, so the start that follows always
            // leaves the process counted as foreground.
            if (startedCount.incrementAndGet() < 1) {
                startedCount.set(1)
            }
            updateState(STATE_FOREGROUND)
            LifeCycleHelper.dispatchActivityStarted(activity)
        }

        override fun onActivityPostStarted(activity: Activity) {
            LifeCycleHelper.dispatchActivityPostStarted(activity)
        }

        override fun onActivityPreResumed(activity: Activity) {
            LifeCycleHelper.dispatchActivityPreResumed(activity)
        }

        override fun onActivityResumed(activity: Activity) {
            // A resume also updates the top activity, covering activities that come back without a
            // new start.
            topActivity = activity.javaClass.name
            LifeCycleHelper.dispatchActivityResumed(activity)
        }

        override fun onActivityPostResumed(activity: Activity) {
            LifeCycleHelper.dispatchActivityPostResumed(activity)
        }

        override fun onActivityPrePaused(activity: Activity) {
            LifeCycleHelper.dispatchActivityPrePaused(activity)
        }

        override fun onActivityPaused(activity: Activity) {
            LifeCycleHelper.dispatchActivityPaused(activity)
        }

        override fun onActivityPostPaused(activity: Activity) {
            LifeCycleHelper.dispatchActivityPostPaused(activity)
        }

        override fun onActivityPreStopped(activity: Activity) {
            LifeCycleHelper.dispatchActivityPreStopped(activity)
        }

        override fun onActivityStopped(activity: Activity) {
            // 启动早于 init 的 Activity 没有计数，计数不会低于 0
            if (startedCount.decrementAndGet() <= 0) {
                startedCount.set(0)
                // For example, two started activities stopping one by one go 2→1, which changes
                // nothing, then 1→0, which moves to background. An activity started before init
                // that then stops goes 0→-1, which is reset to 0 and also moves to background.
                updateState(STATE_BACKGROUND)
            }
            LifeCycleHelper.dispatchActivityStopped(activity)
        }

        override fun onActivityPostStopped(activity: Activity) {
            LifeCycleHelper.dispatchActivityPostStopped(activity)
        }

        override fun onActivityPreSaveInstanceState(activity: Activity, outState: Bundle) {
            LifeCycleHelper.dispatchActivityPreSaveInstanceState(activity, outState)
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            LifeCycleHelper.dispatchActivitySaveInstanceState(activity, outState)
        }

        override fun onActivityPostSaveInstanceState(activity: Activity, outState: Bundle) {
            LifeCycleHelper.dispatchActivityPostSaveInstanceState(activity, outState)
        }

        override fun onActivityPreDestroyed(activity: Activity) {
            LifeCycleHelper.dispatchActivityPreDestroyed(activity)
        }

        override fun onActivityDestroyed(activity: Activity) {
            LifeCycleHelper.dispatchActivityDestroyed(activity)
        }

        override fun onActivityPostDestroyed(activity: Activity) {
            LifeCycleHelper.dispatchActivityPostDestroyed(activity)
        }
    }
}
