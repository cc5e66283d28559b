/*
 * Builds one process-wide VBThreadManager on first use, with double-checked locking; the volatile
 * field lets other threads see the fully built instance.
 */
package com.tencent.qqlive.modules.vb.threadservice.impl;

public class VBThreadManagerFactory {

    private static volatile VBThreadManager threadService;

    public static VBThreadManager create() {
        if (threadService == null) {
            synchronized (VBThreadManagerFactory.class) {
                if (threadService == null) {
                    VBThreadManagerInitTask.VBPoolConfig poolConfig = VBThreadManagerInitTask.getConfig().getPoolConfig();
                    if (poolConfig == null) {
                        // If no pool config was set, the default VBPoolConfig is used. The config
                        // is read only on the first create, so later changes to it are not
                        // applied.
                        poolConfig = new VBThreadManagerInitTask.VBPoolConfig();
                    }
                    threadService = new VBThreadManager(VBThreadManagerInitTask.getConfig().isOpenMonitor(),
                            VBThreadManagerInitTask.getConfig().getThreadMonitor(),
                            poolConfig);
                }
            }
        }
        return threadService;
    }
}
