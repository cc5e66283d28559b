package com.tencent.qqlive.modules.vb.tquic.export.callback;

/**
 * The events of one native QUIC request: connected (0) or not, the link up, data, end, close.
 */
public interface IVBNetworkCallback {
    void onConnect(int errorCode);

    void onNetworkLinked();

    void onDataReceive(byte[] buf);

    void onRequestCompleted(int errorCode);

    void onConnectionClose(int errorCode, String message);
}
