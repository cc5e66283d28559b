/*
 * The network interface the protocol buffer module sends through, in its own types. It covers
 * requests with a listener and headers, cancel by id, address and domain lookups, per-domain
 * access point lists, and network-state and foreground/background listeners.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import java.util.List;
import java.util.Map;

/**
 * The network the protocol buffer module sends through (the network service, adapted at init).
 */
public interface IVBPBNetwork {
    void sendRequest(VBPBNetworkRequest request, IVBPBNetworkListener listener, Map<String, String> headers);

    void cancel(int requestId);

    int getAutoIncrementId();

    String getClientV4Ip();

    String getDomain();

    List<String> getDomainList();

    int getOperatorType();

    void setNacList(Map<String, VBPBNetworkNacListInfo> nacList);

    void registerNetworkStateListener(IVBPBNetworkStateListener listener);

    void registerFrontBackgroundListener(IVBPBNetworkFrontBackgroundListener listener);

    void startMonitor();
}
