package com.tencent.qqlive.modules.vb.pb.service;

import com.squareup.wire.Message;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBListener;
import com.tencent.qqlive.modules.vb.pb.export.VBPBRequestConfig;

/**
 * The protocol buffer request service: sends a request message to a service function and tells
 * the listener the response.
 */
public interface IVBPBService {
    <R extends Message, T extends Message> int send(R request, String callee, String func,
            VBPBRequestConfig config, IVBPBListener<R, T> listener);

    void cancel(int requestId);

    boolean isRunning(int requestId);
}
