package com.tencent.qqlive.modules.vb.pb.service;

import com.squareup.wire.Message;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBListener;
import com.tencent.qqlive.modules.vb.pb.export.VBPBRequestConfig;
import com.tencent.qqlive.modules.vb.pb.impl.VBPBSender;
import com.tencent.raft.raftannotation.RServiceImpl;

/**
 * Registered with RAFT as the protocol buffer service. The module is set up (from the app's RAFT
 * config) first; requests go through VBPBSender.
 */
@RServiceImpl(bindInterface = IVBPBService.class)
public class VBPBService implements IVBPBService {

    public VBPBService() {
        VBPBServiceInitTask.ensureInit();
    }

    @Override
    public <R extends Message, T extends Message> int send(R request, String callee, String func,
            VBPBRequestConfig config, IVBPBListener<R, T> listener) {
        return VBPBSender.getInstance().send(request, callee, func, config, listener);
    }

    @Override
    public void cancel(int requestId) {
        VBPBSender.getInstance().cancel(requestId);
    }

    @Override
    public boolean isRunning(int requestId) {
        return VBPBSender.getInstance().isRunning(requestId);
    }
}
