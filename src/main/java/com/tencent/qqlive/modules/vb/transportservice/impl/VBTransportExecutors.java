/*
 * Static forwarder that hands each runnable to the implementation installed by setExecutorsImpl;
 * execute throws NullPointerException if called before one is set.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

class VBTransportExecutors {
    private static IVBTransportExecutors sExecutorsImpl;

    public static void execute(Runnable command) {
        sExecutorsImpl.execute(command);
    }

    static void setExecutorsImpl(IVBTransportExecutors executors) {
        sExecutorsImpl = executors;
    }
}
