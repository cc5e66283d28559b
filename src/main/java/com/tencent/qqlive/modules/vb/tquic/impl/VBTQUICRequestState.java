package com.tencent.qqlive.modules.vb.tquic.impl;

/**
 * The life of a QUIC request.
 */
public enum VBTQUICRequestState {
    Init,
    Running,
    Canceled
}
