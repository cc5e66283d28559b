/*
 * Static holder that forwards each runnable to the executor installed by VBNetworkInitTask.init.
 * execute() throws NullPointerException if called before setExecutorsImpl.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

class VBNetworkExecutors {
    private static IVBNetworkExecutors sExecutorsImpl;

    static void setExecutorsImpl(IVBNetworkExecutors executors) {
        sExecutorsImpl = executors;
    }

    public static void execute(Runnable command) {
        sExecutorsImpl.execute(command);
    }
}
