/*
 * Forwards runnables to an injected IVBPBExecutors; setExecutorsImpl must be called before
 * execute, since execute uses the field without a null check.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

class VBPBExecutors {

    private static IVBPBExecutors sExecutorsImpl;

    static void execute(Runnable runnable) {
        sExecutorsImpl.execute(runnable);
    }

    static void setExecutorsImpl(IVBPBExecutors executorsImpl) {
        sExecutorsImpl = executorsImpl;
    }
}
