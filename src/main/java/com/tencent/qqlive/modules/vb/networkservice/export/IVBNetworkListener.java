package com.tencent.qqlive.modules.vb.networkservice.export;

/**
 * Told when a network request ends, with its error (code 0 on success) and its response.
 */
public interface IVBNetworkListener {
    void onRequestFinish(VBNetworkError error, VBNetworkResponse response);
}
