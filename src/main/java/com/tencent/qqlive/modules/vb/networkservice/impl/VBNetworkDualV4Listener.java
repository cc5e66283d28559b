/*
 * Records the IPv4 probe's result on the race task. Any response without a connect error first
 * waits up to 500 ms on the latch shared with the v6 listener, then counts as a v4 success. In
 * every case v4 is marked done and the task is asked to decide.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

import com.tencent.qqlive.modules.vb.transportservice.export.VBTransportError;
import com.tencent.qqlive.modules.vb.transportservice.export.listener.IVBTransportBytesListener;
import com.tencent.qqlive.modules.vb.transportservice.export.response.VBTransportBytesResponse;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

class VBNetworkDualV4Listener implements IVBTransportBytesListener {

    private CountDownLatch mCountDownLatch;
    private VBNetworkDualRaceTask mDualTask;

    VBNetworkDualV4Listener(VBNetworkDualRaceTask task, CountDownLatch countDownLatch) {
        mCountDownLatch = countDownLatch;
        mDualTask = task;
    }

    @Override
    public void onRequestFinish(VBTransportError transportError,
                                VBTransportBytesResponse response) {
        // A connect error skips the wait and leaves v4 unsuccessful.
        if (!transportError.isConnectError()) {
            // 等待 v6 结果，最多 500ms。
            try {
                // Returns after v6 counts down or after 500 ms. A timeout or an interrupt still
                // falls through to mark v4 successful.
                mCountDownLatch.await(500, TimeUnit.MILLISECONDS);
            }catch (InterruptedException e) {
                e.printStackTrace();
            }
            mDualTask.mV4TaskSucc = true;
        }
        // 任务完毕。
        mDualTask.mV4TaskDone = true;
        mDualTask.sendStateMachineEvent();
    }
}
