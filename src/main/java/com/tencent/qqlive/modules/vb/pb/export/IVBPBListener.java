package com.tencent.qqlive.modules.vb.pb.export;

import com.squareup.wire.Message;

/**
 * Told how a protocol buffer request ended: its id, the request and the response message.
 */
public interface IVBPBListener<R extends Message, T extends Message> extends IVBPBBaseListener<R, T> {
    void onSuccess(int requestId, R request, T response);

    void onFailure(int requestId, int errorCode, R request, T response, Throwable throwable);
}
