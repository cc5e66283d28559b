/*
 * The network service's public operations are these: send a request with a listener and extra
 * properties, cancel by id, and read the client IPv4 address, server domain, domain list and
 * carrier type. It also installs per-domain access point lists and registers listeners for
 * network-state and foreground/background changes; startMonitor begins watching.
 */
package com.tencent.qqlive.modules.vb.networkservice.service;

import com.tencent.qqlive.modules.vb.networkservice.export.IVBNetworkFrontBackgroundListener;
import com.tencent.qqlive.modules.vb.networkservice.export.IVBNetworkListener;
import com.tencent.qqlive.modules.vb.networkservice.export.IVBNetworkStateListener;
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkNacListInfo;
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkRequest;

import java.util.List;
import java.util.Map;

/**
 * The network service: sends requests to the best server address, keeps the access point lists,
 * and tells of network and foreground/background changes.
 */
public interface IVBNetworkService {
    void sendRequest(VBNetworkRequest request, IVBNetworkListener listener, Map<String, String> properties);

    void cancel(int requestId);

    int getAutoIncrementId();

    String getClientV4Ip();

    String getServerDomain();

    List<String> getDomainList();

    int getOperatorType();

    /**
     * Each map value holds one domain's IPv4 and IPv6 address lists.
     */
    void setNacList(Map<String, VBNetworkNacListInfo> nacMap);

    void registerNetworkStateListener(IVBNetworkStateListener listener);

    void registerFrontBackgroundListener(IVBNetworkFrontBackgroundListener listener);

    void startMonitor();
}
