/*
 * Holds a scan listener and a volatile run flag that start sets, stop clears and subclass loops
 * poll across threads.
 */
package com.lanvenex.remotedevicehelp.sdk.core.device.scan;

public class BaseScanTask {
    protected IScanListener mScanListener;
    protected volatile boolean mIsRun = false;

    protected BaseScanTask(IScanListener scanListener) {
        mScanListener = scanListener;
    }

    protected void start() {
        mIsRun = true;
    }

    protected void stop() {
        mIsRun = false;
    }

}
