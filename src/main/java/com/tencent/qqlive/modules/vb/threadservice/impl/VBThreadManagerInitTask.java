/*
 * Holds the process-wide thread-service settings and the VBPoolConfig value type, which describes
 * the parameters of the real backing pool. The settings object is created lazily through a holder
 * class, and its setters return the same object so calls can be chained. The logger and monitor
 * setters ignore null and keep the earlier value, while setPoolConfig accepts null. apply only
 * installs the logger; the monitor flags and pool config are read by VBThreadManagerFactory on its
 * first create, so they must be set before that call.
 */
package com.tencent.qqlive.modules.vb.threadservice.impl;

import com.tencent.qqlive.modules.vb.threadservice.export.IVBRejectedExecutionHandler;
import com.tencent.qqlive.modules.vb.threadservice.export.IVBThreadMonitor;
import com.tencent.qqlive.modules.vb.threadservice.impl.rejectedhandler.AbortPolicy;

import java.util.concurrent.TimeUnit;

public class VBThreadManagerInitTask {

    public static class VBPoolConfig {

        /**
         * Defaults: no core threads, no upper thread limit, idle threads end after 10 seconds, and
         * rejection uses AbortPolicy.
         */
        public VBPoolConfig() {
            this(
                    0,//corePoolSize
                    Integer.MAX_VALUE,//maximumPoolSize
                    10L,//keepAliveTime
                    TimeUnit.SECONDS,//unit
                    new AbortPolicy()
            );
        }

        private int corePoolSize;

        public int getCorePoolSize() {
            return corePoolSize;
        }

        private long keepAliveTime;

        public long getKeepAliveTime() {
            return keepAliveTime;
        }

        private int maximumPoolSize;

        public int getMaximumPoolSize() {
            return maximumPoolSize;
        }

        private IVBRejectedExecutionHandler ivbRejectedExecutionHandler;

        public IVBRejectedExecutionHandler getRejectedExecutionHandler() {
            return ivbRejectedExecutionHandler;
        }

        private TimeUnit unit;

        public TimeUnit getUnit() {
            return unit;
        }

        public VBPoolConfig(
                int corePoolSize,
                int maximumPoolSize, // Integer.MAX_VALUE;
                long keepAliveTime, // 10L
                TimeUnit unit // TimeUnit.SECONDS
        ) {
            // Leaving out the handler is the same as passing a new AbortPolicy.
            this(corePoolSize,
                    maximumPoolSize,
                    keepAliveTime,
                    unit, new AbortPolicy());
        }

        public VBPoolConfig(
                int corePoolSize,
                int maximumPoolSize, // Integer.MAX_VALUE;
                long keepAliveTime, // 10L
                TimeUnit unit, // TimeUnit.SECONDS
                IVBRejectedExecutionHandler ivbRejectedExecutionHandler) {
            this.corePoolSize = corePoolSize;
            this.maximumPoolSize = maximumPoolSize;
            this.keepAliveTime = keepAliveTime;
            this.unit = unit;

            // A null handler leaves the field null instead of falling back to AbortPolicy, and
            // that null is passed to both the real pool and the proxy pools.
            if (ivbRejectedExecutionHandler != null) {
                this.ivbRejectedExecutionHandler = ivbRejectedExecutionHandler;
            }
        }
    }


    /**
     * The JVM runs class initialization once and thread-safely, so INSTANCES_BUILDER is created on
     * the first getConfig call without explicit locking.
     */
    private static class VBThreadManagerConfigHolder {
        //类初始化时，不会初始化该对象
        //真正调用 getConfig 时，才会创建该对象且只会加载一次
        static final VBThreadManagerConfig INSTANCES_BUILDER = new VBThreadManagerConfig();
    }

    public static VBThreadManagerConfig getConfig() {
        return VBThreadManagerConfigHolder.INSTANCES_BUILDER;
    }

    public static class VBThreadManagerConfig {
        private IVBLogger mLogger;

        VBThreadManagerConfig() {
        }

        /**
         * A null logger is ignored, so an earlier logger is kept.
         */
        public VBThreadManagerConfig setLogger(IVBLogger logger) {
            if (logger != null) {
                this.mLogger = logger;
            }
            //保证每次调用，是同一个对象
            return this;
        }

        /**
         * Only the logger is pushed out here; the other settings are read later by the factory.
         */
        public void apply() {
            if (mLogger != null) {
                VBLogger.setLogger(mLogger);
            }
        }

        private IVBThreadMonitor mThreadMonitor;

        public VBThreadManagerConfig setThreadMonitor(IVBThreadMonitor threadMonitor) {
            if (threadMonitor != null) {
                this.mThreadMonitor = threadMonitor;
            }
            return this;
        }

        IVBThreadMonitor getThreadMonitor() {
            return mThreadMonitor;
        }

        private boolean mIsOpenMonitor;

        public VBThreadManagerConfig setOpenMonitor(boolean isOpenMonitor) {
            this.mIsOpenMonitor = isOpenMonitor;
            return this;
        }

        boolean isOpenMonitor() {
            return mIsOpenMonitor;
        }

        private VBPoolConfig mPoolConfig;

        public VBPoolConfig getPoolConfig() {
            return mPoolConfig;
        }

        /**
         * Unlike the other setters, this accepts null, and VBThreadManagerFactory then replaces
         * null with the default VBPoolConfig.
         */
        public VBThreadManagerConfig setPoolConfig(VBPoolConfig poolConfig) {
            this.mPoolConfig = poolConfig;
            return this;
        }
    }
}
