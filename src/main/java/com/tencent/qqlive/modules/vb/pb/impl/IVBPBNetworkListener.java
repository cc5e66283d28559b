package com.tencent.qqlive.modules.vb.pb.impl;

/**
 * Told when the network answers a protocol buffer request.
 */
public interface IVBPBNetworkListener {
    void onRequestFinish(VBPBNetworkError error, VBPBNetworkResponse response);
}
