/*
 * Runs OMGIDSdk.checkState with a null source; initOmgId queues it to run after pending work.
 */
package com.tencent.omgid;

class InitRunnable implements Runnable {
    final OMGIDSdk sdk;

    InitRunnable(OMGIDSdk sdk) {
        this.sdk = sdk;
    }

    @Override
    public void run() {
        sdk.checkState(null);
    }
}
