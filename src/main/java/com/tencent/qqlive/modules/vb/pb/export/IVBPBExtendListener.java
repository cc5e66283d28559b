package com.tencent.qqlive.modules.vb.pb.export;

import com.squareup.wire.Message;

/**
 * Told how a protocol buffer request ended, with the request and response and their heads.
 */
public interface IVBPBExtendListener<R extends Message, T extends Message> extends IVBPBBaseListener<R, T> {
    void onSuccess(VBPBRequest<R> request, VBPBResponse<T> response);

    void onFailure(VBPBRequest<R> request, VBPBResponse<T> response);
}
