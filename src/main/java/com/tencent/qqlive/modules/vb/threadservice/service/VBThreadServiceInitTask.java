/*
 * Collects thread-service options through a fluent config and hands them to
 * VBThreadManagerInitTask when apply() is called. The setters only store values on the config
 * object. apply() fills in a default pool config if none was given and attaches a logger that
 * forwards each log call to the IVBLogService found in the RAFT global application context.
 */
package com.tencent.qqlive.modules.vb.threadservice.service;

import com.tencent.qqlive.modules.vb.log.IVBLogService;
import com.tencent.qqlive.modules.vb.threadservice.export.IVBThreadMonitor;
import com.tencent.qqlive.modules.vb.threadservice.impl.IVBLogger;
import com.tencent.qqlive.modules.vb.threadservice.impl.VBThreadManagerInitTask;
import com.tencent.raft.raftframework.RAApplicationContext;

public class VBThreadServiceInitTask {


    /**
     * Each call returns a fresh config, so settings are not shared between calls, and nothing
     * takes effect until apply().
     */
    public static VBThreadServiceConfig getConfig() {
        return new VBThreadServiceConfig();
    }

    public static class VBThreadServiceConfig {
        private boolean mIsOpenMonitor;
        private IVBThreadMonitor mThreadMonitor;
        private VBThreadManagerInitTask.VBPoolConfig mVBPoolConfig;
        /**
         * The default constructor
         */
        VBThreadServiceConfig() {

        }

        /**
         * With no setters called, the monitor is off, the monitor instance is null and a newly
         * constructed VBPoolConfig is used.
         */
        public void apply() {

            VBThreadManagerInitTask.VBPoolConfig poolConfig = mVBPoolConfig;
            if(poolConfig == null){
                poolConfig = new VBThreadManagerInitTask.VBPoolConfig();
            }

            // A new MyDefaultLogger is made on every apply(), so the log service is looked up
            // again each time.
            VBThreadManagerInitTask.getConfig()
                    .setLogger(new MyDefaultLogger())
                    .setThreadMonitor(mThreadMonitor)
                    .setOpenMonitor(mIsOpenMonitor)
                    .setPoolConfig(poolConfig)
                    .apply();

        }

        public VBThreadServiceConfig setOpenMonitor(boolean openMonitor) {
            mIsOpenMonitor = openMonitor;
            return this;
        }

        public VBThreadServiceConfig setPoolConfig(VBThreadManagerInitTask.VBPoolConfig poolConfig) {
            mVBPoolConfig = poolConfig;
            return this;
        }

        public VBThreadServiceConfig setThreadMonitor(IVBThreadMonitor threadMonitor) {
            // A null monitor is ignored rather than clearing one that was set earlier.
            if(threadMonitor != null) {
                mThreadMonitor = threadMonitor;
            }
            return this;
        }
    }

    /**
     * Resolves IVBLogService once at construction and passes each tag, message and throwable
     * unchanged to the matching method.
     */
    static class MyDefaultLogger implements IVBLogger {

        private final IVBLogService logService;

        MyDefaultLogger() {
            logService = (RAApplicationContext.getGlobalContext()).getService(IVBLogService.class);
        }

        @Override
        public void d(String tag, String msg) {
            logService.d(tag, msg);
        }

        @Override
        public void e(String tag, String msg) {
            logService.e(tag, msg);
        }

        @Override
        public void i(String tag, String msg) {
            logService.i(tag, msg);
        }

        @Override
        public void v(String tag, String msg) {
            logService.v(tag, msg);
        }

        @Override
        public void w(String tag, String msg) {
            logService.w(tag, msg);
        }

        @Override
        public void e(String tag, Throwable throwable) {
            logService.e(tag, throwable);
        }

        @Override
        public void e(String tag, String msg, Throwable throwable) {
            logService.e(tag, msg, throwable);
        }
    }
}
