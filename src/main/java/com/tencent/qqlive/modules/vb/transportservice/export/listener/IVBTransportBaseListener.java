package com.tencent.qqlive.modules.vb.transportservice.export.listener;

import com.tencent.qqlive.modules.vb.transportservice.export.VBTransportError;

/**
 * Told when a transport request ends, with its error (code 0 on success) and its response, which
 * is null where the request could not be sent.
 */
public interface IVBTransportBaseListener<R> {
    void onRequestFinish(VBTransportError error, R response);
}
