/*
 * Records the IPv6 probe's result on the race task and releases the latch that a v4 result may be
 * waiting on. It then marks v6 done and lets the task decide.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

import com.tencent.qqlive.modules.vb.transportservice.export.VBTransportError;
import com.tencent.qqlive.modules.vb.transportservice.export.listener.IVBTransportBytesListener;
import com.tencent.qqlive.modules.vb.transportservice.export.response.VBTransportBytesResponse;

import java.util.concurrent.CountDownLatch;

class VBNetworkDualV6Listener implements IVBTransportBytesListener {

    private CountDownLatch mCountDownLatch;
    private VBNetworkDualRaceTask mDualTask;

    VBNetworkDualV6Listener(VBNetworkDualRaceTask task, CountDownLatch countDownLatch) {
        mCountDownLatch = countDownLatch;
        mDualTask = task;
    }

    @Override
    public void onRequestFinish(VBTransportError transportError,
                                VBTransportBytesResponse response) {
        // Only a connect error counts as failure; any other transportError marks v6 successful.
        if (!transportError.isConnectError()) {
            mDualTask.mV6TaskSucc = true;
        }
        // 唤醒等待中的 v4 回调。
        mCountDownLatch.countDown();
        // 任务完毕。
        mDualTask.mV6TaskDone = true;
        // The task sends an event only if v4 is already done as well.
        mDualTask.sendStateMachineEvent();
    }
}
