/*
 * Process-wide entry point that turns probe requests into ProbeTask runs over one fixed chain of
 * handles. The constructor builds the chain signal, then net channel, then node, and registers an
 * ICMP availability checker for server settings updates. Every task then starts at the same first
 * handle, so the handle instances are used by concurrent tasks. asynProbe reports through the
 * caller's callback, while synProbe returns the finished task as its result.
 */
package com.tencent.netprobersdk.impl;

import com.tencent.netprobersdk.INetProber;
import com.tencent.netprobersdk.IProbeCallback;
import com.tencent.netprobersdk.IProbeResult;
import com.tencent.netprobersdk.NetProberLogger;
import com.tencent.netprobersdk.common.AbsProbeHandle;
import com.tencent.netprobersdk.common.ProbeRequest;
import com.tencent.netprobersdk.common.ProbeResult;
import com.tencent.netprobersdk.common.ProbeTask;
import com.tencent.netprobersdk.impl.icmp.IcmpAvlChecker;
import com.tencent.netprobersdk.impl.net.NetChannelHandle;
import com.tencent.netprobersdk.impl.node.NodeHandle;
import com.tencent.netprobersdk.impl.report.ProbeRecorder;
import com.tencent.netprobersdk.impl.report.ProbeReporter;
import com.tencent.netprobersdk.impl.sig.SignalHandle;
import com.tencent.netprobersdk.settings.SvrDataMgr;
import com.tencent.ovbu.netprobeservice.export.ProbeRetCode;

public class NetProberImpl implements INetProber {
    private static final String TAG = "NetProbe/NetProberImpl";
    /**
     * Eagerly built, so the chain and the settings listener are set up when the class loads.
     */
    private static final NetProberImpl S_INSTANCE = new NetProberImpl();

    // 使用责任链模式实现探测扩展，所有环节都具备公共类型AbsProbeHandle的参数，可以进行顺序调整
    private SignalHandle signalHandle;    // 探测环节之信令
    private NetChannelHandle netChannelHandle;  // 探测环节之网络树建立
    private NodeHandle nodeHandle;  // 探测环节之探测节点
    private AbsProbeHandle firstHandle;  //整个流程的第一个处理handle

    /**
     * 构造方法
     */
    private NetProberImpl() {
        initHandle();
        initIcmpAvl();
    }

    /**
     * 获取实例
     *
     * @return 实例
     */
    public static NetProberImpl getInstance() {
        return S_INSTANCE;
    }

    /**
     * 初始化责任链
     */
    private void initHandle() {
        SvrDataMgr svrSettings = SvrDataMgr.getInstance();
        // 信令环节
        this.signalHandle = new SignalHandle(svrSettings);
        // 网络树建立环节
        this.netChannelHandle = new NetChannelHandle(svrSettings);
        // 节点探测环节
        this.nodeHandle = new NodeHandle(svrSettings);

        // 搭建责任链
        this.signalHandle.setNextHandle(netChannelHandle);
        this.netChannelHandle.setNextHandle(nodeHandle);
        // Reordering the steps only needs the setNextHandle calls and this first handle changed.
        this.firstHandle = this.signalHandle;
    }

    /**
     * 初始化ICMP访问可用性
     */
    private void initIcmpAvl() {
        // The checker starts its one probe on the first settings update it receives.
        SvrDataMgr.getInstance().addSvrDataUpdateListener(new IcmpAvlChecker(SvrDataMgr.getInstance(), ProbeReporter.getDefaultReporter()));
    }

    @Override
    public void asynProbe(ProbeRequest request, final IProbeCallback callback) {
        // Without a callback there is nowhere to deliver a result, so the request is dropped after
        // logging.
        if (callback == null) {
            NetProberLogger.e(TAG, "asynProbe callback==null");
            return;
        }
        if (request == null) {
            NetProberLogger.w(TAG, "asynProbe request==null");
            // A null request is answered at once on the caller's thread, with a parameter error
            // and a null request.
            callback.onProbeFinish(null, new ProbeResult(ProbeRetCode.PRC_SDK_PARAM_ERR));
            return;
        }
        // Each call gets a fresh task and recorder; only the handles are shared.
        ProbeTask task = new ProbeTask(request, callback, firstHandle, new ProbeRecorder(ProbeReporter.getDefaultReporter()));
        task.asynProbe();
        // Logged after submission, so the task may already have finished and its string can
        // include the return code.
        NetProberLogger.i(TAG, "asynProbe start, request:" + request + "; task:" + task);
    }

    @Override
    public IProbeResult synProbe(ProbeRequest request) {
        if (request == null) {
            NetProberLogger.e(TAG, "synProbe request==null");
            return new ProbeResult(ProbeRetCode.PRC_SDK_PARAM_ERR);
        }
        // No callback is passed because synProbe returns the result directly.
        ProbeTask task = new ProbeTask(request, null, firstHandle, new ProbeRecorder(ProbeReporter.getDefaultReporter()));
        NetProberLogger.i(TAG, "synProbe start, request:" + request + "; task:" + task);
        IProbeResult synResult = task.synProbe();
        return synResult;
    }
}
