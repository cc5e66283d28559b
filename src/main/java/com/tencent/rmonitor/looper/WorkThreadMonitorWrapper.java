/*
 * Tracks work-thread loopers that callers register and attaches a lag monitor to each one while
 * the work-thread lag plugin is running. startMonitor checks the thread's config and records the
 * looper in a shared list. It starts a monitor at once only if the running flag is set. Plugin
 * start and stop callbacks flip that flag through changeRunningState, which then starts or stops
 * every registered entry. The list is guarded by synchronizing on itself, and bulk operations work
 * on a copy taken under that lock.
 */
package com.tencent.rmonitor.looper;

import android.os.Looper;

import app.util.LogStringUtil;

import com.tencent.rmonitor.base.config.ConfigProxy;
import com.tencent.rmonitor.base.config.data.RPluginConfig;
import com.tencent.rmonitor.base.config.data.WorkThreadLagConfig;
import com.tencent.rmonitor.base.plugin.listener.IPluginStateListener;
import com.tencent.rmonitor.base.plugin.listener.ListenerManager;
import com.tencent.rmonitor.common.logger.Logger;
import com.tencent.rmonitor.looper.provider.LagParam;

import java.util.ArrayList;

/**
 * 用于统一管理工作线程的卡顿监控，每个线程使用一个{@link ImportantThreadMonitor}。
 */
public class WorkThreadMonitorWrapper implements IPluginStateListener {
    private static final String TAG = "RMonitor_looper_WorkThread";

    /**
     * Seeded from the current WorkThreadMonitor in the constructor, then updated only by
     * changeRunningState; volatile because plugin callbacks and startMonitor may run on different
     * threads.
     */
    private volatile boolean isWorkThreadMonitorRunning = false;

    private final ArrayList<WorkThreadMonitorData> list = new ArrayList<>();

    protected WorkThreadMonitorWrapper() {
        // Registers before reading the current state, so a later start or stop result is still
        // delivered to this instance.
        ListenerManager.pluginStateListener.addListener(this);

        // If no monitor exists yet, the flag stays false and registered loopers wait for an
        // onStartResult.
        WorkThreadMonitor workThreadMonitor = WorkThreadMonitor.getMonitor();
        if (workThreadMonitor != null) {
            isWorkThreadMonitorRunning = workThreadMonitor.isRunning();
        }

        Logger.INSTANCE.i(TAG, LogStringUtil.newBuilderWithString("init isMonitorRunning: ")
                .append(isWorkThreadMonitorRunning)
                .toString());
    }

    /**
     * Entries are unique per looper; registering the same looper twice returns the first entry and
     * keeps its original thread name.
     */
    private WorkThreadMonitorData addData(Looper looper, String workThreadName) {
        synchronized (list) {
            WorkThreadMonitorData data = getData(looper);
            if (data == null) {
                data = new WorkThreadMonitorData(looper, workThreadName);
                list.add(data);
            }

            return data;
        }
    }

    /**
     * 根据Looper获取对应的数据对象。
     * @param looper 类型为{@link Looper}，对应数据的查询标识。
     * @return 成功找到返回{@link WorkThreadMonitorData}，否则返回null。
     */
    private WorkThreadMonitorData getData(Looper looper) {
        // Compares loopers by identity; callers must hold the list lock because this loop does not
        // take it.
        for (WorkThreadMonitorData data: list) {
            if (data.looper == looper) {
                return data;
            }
        }

        return null;
    }

    public static WorkThreadMonitorWrapper getInstance() {
        return Holder.INSTANCE;
    }

    private WorkThreadMonitorData removeData(Looper looper) {
        synchronized (list) {
            WorkThreadMonitorData data = getData(looper);
            if (data != null) {
                list.remove(data);
            }
            return data;
        }
    }

    protected void changeRunningState(boolean isRunning) {
        // Repeated notifications with the same state are ignored, so startAll or stopAll runs only
        // on a real transition.
        if (isWorkThreadMonitorRunning == isRunning) {
            return;
        }

        Logger.INSTANCE.d(TAG, LogStringUtil.newBuilderWithString("changeRunningState, from [")
                .append(isWorkThreadMonitorRunning)
                .append("] to [")
                .append(isRunning)
                .append("]")
                .toString());
        isWorkThreadMonitorRunning = isRunning;

        if (isWorkThreadMonitorRunning) {
            startAll();
        } else {
            stopAll();
        }
    }

    /**
     * 创建线程监控需要的配置参数对象。
     * @param config 类型为{@link WorkThreadLagConfig.ConfigForSingleThread}，线程的用户配置数据。
     * @return 返回类类型为{@link LagParam}的对象，来自用户配置。
     */
    protected LagParam createLagParam(WorkThreadLagConfig.ConfigForSingleThread config) {
        LagParam param = new LagParam();
        param.eventSampleRatio = config.eventSampleRatio;
        param.threshold = config.lagThreshold;
        param.collectStackIntervalInMs = config.stackInterval;
        param.maxCollectStackDurationInMs = config.maxStackDuration;
        return param;
    }

    protected WorkThreadLagConfig.ConfigForSingleThread getConfig(String workThreadName) {
        // Any missing or differently typed plugin config yields null, because instanceof is false
        // for null.
        RPluginConfig pluginConfig = ConfigProxy.INSTANCE.getConfig().getPluginConfig(158).config;
        WorkThreadLagConfig config = null;
        if (pluginConfig instanceof WorkThreadLagConfig) {
            config = (WorkThreadLagConfig) pluginConfig;
        }

        if (config == null) {
            return null;
        }

        return config.getConfigForSingleThread(workThreadName);
    }

    @Override
    public void onStartResult(String plugin, int errorCode, String errorMsg) {
        // Only a successful result (code 0) for this plugin changes state; failures and other
        // plugins are ignored.
        if ("work_thread_lag".equals(plugin) && errorCode == 0) {
            changeRunningState(true);
        }
    }

    @Override
    public void onStopResult(String plugin, int errorCode, String errorMsg) {
        if ("work_thread_lag".equals(plugin) && errorCode == 0) {
            changeRunningState(false);
        }
    }

    protected void start(WorkThreadMonitorData data) {
        // An entry that already has a monitor is skipped, so repeated startMonitor calls or
        // restarts do not create a second monitor for one looper.
        if (data != null && data.monitor == null) {
            WorkThreadLagConfig.ConfigForSingleThread config = getConfig(data.workThreadName);
            if (config == null) {
                return;
            }

            // Per-thread sampling: Math.random() is in [0,1), so a ratio of 0.2 starts a monitor
            // on about one in five attempts, 1.0 always starts, and 0 never does.
            if (Math.random() < config.sampleRatio) {
                ImportantThreadMonitor monitor =
                        new ImportantThreadMonitor(data.looper, createLagParam(config));
                monitor.start();
                data.monitor = monitor;
                Logger.INSTANCE.i(TAG, LogStringUtil.newBuilderWithString("start monitor looper[")
                        .append(data.looper)
                        .append("]")
                        .toString());
            } else {
                Logger.INSTANCE.i(TAG, LogStringUtil.newBuilderWithString("start monitor looper[")
                        .append(data.looper)
                        .append("] fail for not hit sampling.")
                        .toString());
            }
        }
    }

    protected void startAll() {
        ArrayList<WorkThreadMonitorData> data;
        // Copies under the lock and starts the monitors outside it, so building monitors does not
        // block addData or removeData.
        synchronized (list) {
            data = new ArrayList<>(list);
        }

        for (WorkThreadMonitorData item : data) {
            start(item);
        }
    }

    /**
     * 监控指定的looper所在的线程是否卡顿，当{@link WorkThreadMonitor}处于启动状态时，监控立即进行卡顿监控；
     * 否则的话，等到{@link WorkThreadMonitor}启动时再进行监控。
     * @param looper 类型为{@link Looper}，对应着某个工作线程。
     * @param workThreadName 类型为{@link String}，用于唯一标识looper对应的线程名称。
     */
    public void startMonitor(Looper looper, String workThreadName) {
        if (looper == null) {
            Logger.INSTANCE.e(TAG, "monitor fail for looper is null");
            return;
        }

        // The config is checked before the looper is recorded, so names without a config never
        // enter the list.
        WorkThreadLagConfig.ConfigForSingleThread config = getConfig(workThreadName);
        if (config == null) {
            Logger.INSTANCE.e(TAG, LogStringUtil.concatThreeStrings("monitor fail for ",
                    workThreadName,
                    " invalid."));
            return;
        }

        WorkThreadMonitorData data = addData(looper, workThreadName);
        // When the plugin is not running, the entry waits in the list until startAll picks it up
        // on the next successful start.
        if (isWorkThreadMonitorRunning) {
            start(data);
        } else {
            Logger.INSTANCE.i(TAG,
                    "startMonitor looper[" + looper + "] wait monitor to run.");
        }
    }

    protected void stop(WorkThreadMonitorData data) {
        // Accepts null, as returned by removeData for an unknown looper, and entries that lost the
        // sampling draw and so have no monitor.
        ImportantThreadMonitor monitor = data == null ? null : data.monitor;
        if (monitor != null) {
            monitor.stop();

            Logger.INSTANCE.i(TAG, LogStringUtil.appendObjectStringToString(
                    LogStringUtil.newBuilderWithString("stop monitor looper["),
                    (data == null ? "" : data.looper),
                    "]"));
        }
    }

    protected void stopAll() {
        ArrayList<WorkThreadMonitorData> data;
        synchronized (list) {
            data = new ArrayList<>(list);
            // Clearing the list means a later plugin start only monitors loopers that are
            // registered again through startMonitor.
            list.clear();
        }

        for (WorkThreadMonitorData item : data) {
            stop(item);
        }
    }

    /**
     * 用于停止工作线程的监控。
     * @param looper 类型为{@link Looper}，对应着某个工作线程。
     */
    public void stopMonitor(Looper looper) {
        if (looper == null) {
            return;
        }

        // The entry is taken out of the list before its monitor is stopped, so a concurrent
        // startAll snapshot taken afterwards cannot restart it.
        WorkThreadMonitorData data = removeData(looper);
        stop(data);
    }

    private static class Holder {
        /**
         * The holder idiom creates the singleton on the first getInstance call, and class
         * initialization makes that creation thread-safe.
         */
        public static final WorkThreadMonitorWrapper INSTANCE = new WorkThreadMonitorWrapper();
    }

    private static class WorkThreadMonitorData {
        final Looper looper;
        final String workThreadName;
        /**
         * Set by start only when sampling succeeds; volatile so stop on another thread sees the
         * assigned monitor.
         */
        volatile ImportantThreadMonitor monitor = null;

        public WorkThreadMonitorData(Looper looper, String workThreadName) {
            this.looper = looper;
            this.workThreadName = workThreadName;
        }
    }
}
