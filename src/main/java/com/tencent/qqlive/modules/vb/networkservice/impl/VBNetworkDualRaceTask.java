/*
 * Races an IPv4 and an IPv6 GET request to the same domain, each pinned to its own IP, and turns
 * the combined outcome into one state machine event. execute() starts both requests on the shared
 * executor, and each reports back through its own listener. Those listeners set the volatile done
 * and success flags and call sendStateMachineEvent(). That method only acts once both done flags
 * are set. A v6 success takes precedence over a v4 success, and the two listeners are linked by a
 * single latch.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkRequest;
import com.tencent.qqlive.modules.vb.transportservice.export.VBTransportMethod;
import com.tencent.qqlive.modules.vb.transportservice.export.listener.IVBTransportBytesListener;
import com.tencent.qqlive.modules.vb.transportservice.export.request.VBTransportBytesRequest;

import java.util.concurrent.CountDownLatch;

class VBNetworkDualRaceTask extends VBNetworkAbsTask {
    /**
     * Prefixed to each line written by log(), and passed as the tag to the trigger, the task
     * listener and every transport request.
     */
    private String mRequestTag = "[DualRace]";
    private String mV4Ip;
    private String mV6Ip;
    private VBNetworkAddressStateMachineTrigger mTrigger;

    private IVBNetworkDualRaceListener mDualRaceListener;
    private VBNetworkDualV4Listener mV4TransportListener;
    private VBNetworkDualV6Listener mV6TransportListener;

    /**
     * Written from executor runnables and transport callbacks, then read inside the synchronized
     * sendStateMachineEvent(); volatile makes each write visible across those threads. A done flag
     * is set when its request finishes or when its IP is empty. A success flag is set only when
     * the request ended without a connect error.
     */
    volatile boolean mV4TaskDone;
    volatile boolean mV4TaskSucc;
    volatile boolean mV6TaskDone;
    volatile boolean mV6TaskSucc;

    VBNetworkDualRaceTask(VBNetworkAddressStateMachine stateMachine, VBNetworkRequest request,
                          IVBNetworkTaskListener taskListener, IVBNetworkTransport transport,
                          VBNetworkAddressManager addressManager,
                          IVBNetworkDualRaceListener dualRaceListener, String v4Ip, String v6Ip) {
        super(stateMachine, request, null, taskListener, null, transport, addressManager);

        mDualRaceListener = dualRaceListener;
        int version = addressManager.getVersion();
        mTrigger = new VBNetworkAddressStateMachineTrigger(version, stateMachine, addressManager,
                mRequestTag);

        // One latch with a count of 1 is shared: the v6 listener counts it down and the v4
        // listener waits on it, so a v4 result waits up to 500 ms for v6.
        CountDownLatch countDownLatch = new CountDownLatch(1);
        mV6TransportListener = new VBNetworkDualV6Listener(this, countDownLatch);
        mV4TransportListener = new VBNetworkDualV4Listener(this, countDownLatch);

        mV4Ip = v4Ip;
        mV6Ip = v6Ip;
    }

    @Override
    void execute() {
        log(new StringBuilder(" execute() v4Ip:")
                .append(mV4Ip).append(" v6Ip:").append(mV6Ip).toString());
        int v4RequestId = VBNetworkTransport.sTransportImpl.getAutoIncrementId();
        // Integer.MAX_VALUE is odd, so the two ids can never be equal. For example, v4 id 5 gives
        // v6 id 2147483642.
        int v6RequestId = Integer.MAX_VALUE - v4RequestId;

        VBNetworkExecutors.execute(new Runnable() {
            @Override
            public void run() {
                // 不存在 v6 ip
                if (TextUtils.isEmpty(mV6Ip)) {
                    // With an empty v6 IP, no request is sent, the v6 listener never runs and the
                    // latch is never counted down. A v4 response without a connect error then
                    // waits the full 500 ms.
                    mV6TaskDone = true;
                    return;
                }
                // 向任务监听器汇报。
                mTaskListener.onTaskBegin(v6RequestId, mRequestTag, VBNetworkDualRaceTask.this);
                // The task listener is told the request began before sendRequest and finished
                // after it returns, each under the side's own id.
                sendTransportRequest(v6RequestId, mV6Ip, mV6TransportListener);
                mTaskListener.onTaskFinish(v6RequestId, mRequestTag);
            }
        });
        VBNetworkExecutors.execute(new Runnable() {
            @Override
            public void run() {
                // 不存在 v4 ip
                if (TextUtils.isEmpty(mV4Ip)) {
                    // With an empty v4 IP, v4 is marked done but never successful, so only a v6
                    // success can win.
                    mV4TaskDone = true;
                    return;
                }
                // 向任务监听器汇报。
                mTaskListener.onTaskBegin(v4RequestId, mRequestTag, VBNetworkDualRaceTask.this);
                sendTransportRequest(v4RequestId, mV4Ip, mV4TransportListener);
                mTaskListener.onTaskFinish(v4RequestId, mRequestTag);
            }
        });
    }

    private void resetTransportService() {
        // 竞速结束后重置传输服务。
        VBNetworkTransport.sTransportImpl.reset();
    }

    /**
     * Records report info under the id, then sends one GET to mDomain pinned to the given IP.
     */
    private void sendTransportRequest(int requestId, String ip, IVBTransportBytesListener network) {
        setReportInfo(requestId);
        VBTransportBytesRequest request = new VBTransportBytesRequest();
        // With connection reuse and retry both off, each probe makes one attempt over its own
        // connection to that IP.
        request.setRequestId(requestId)
                .setMethod(VBTransportMethod.GET)
                .setIp(ip)
                .setAddress(mDomain)
                .setConnReuseEnable(false)      // 关闭连接复用。
                .setRetryEnable(false)
                .setTag(mRequestTag);
        mTransportImpl.sendRequest(request, network);
    }

    /**
     * Does nothing until both sides are done. Example: if v4 and v6 both succeed, the v6 branch is
     * taken; if only v4 succeeds, DUAL_RACE_V4_SUCC is sent.
     */
    synchronized void sendStateMachineEvent() {
        if (mV4TaskDone && mV6TaskDone) {
            if(mV6TaskSucc) {
                // 状态机进入 V6
                log(mRequestTag + "sendStateMachineEvent() dual v6 succ");
                mTrigger.send(VBNetworkAddressStateMachineEventType.DUAL_RACE_V6_SUCC);
                // The race listener receives false after either success and true after failure,
                // and the transport is reset only on success.
                notifyDualRaceListener(false);
                resetTransportService();
            } else if (mV4TaskSucc) {
                // 状态机进入 V4
                log("sendStateMachineEvent() dual v4 succ");
                mTrigger.send(VBNetworkAddressStateMachineEventType.DUAL_RACE_V4_SUCC);
                notifyDualRaceListener(false);
                resetTransportService();
            } else {
                // Reached when neither side succeeded, including one empty IP plus a connect error
                // on the other.
                log("sendStateMachineEvent() dual fail");
                mTrigger.send(VBNetworkAddressStateMachineEventType.DUAL_RACE_FAIL);
                notifyDualRaceListener(true);
            }
        }
    }

    private void notifyDualRaceListener(boolean success) {
        // A null race listener is allowed; the state machine event is still sent.
        if (mDualRaceListener != null) {
            mDualRaceListener.onDualRaceStateChange(success);
        }
    }

    private void log(String log) {
        VBNetworkLog.i(VBNetworkLog.DUAL_TASK, new StringBuilder(mRequestTag).append(log).toString());
    }
}
