/*
 * A static facade that forwards every network operation to one IVBPBNetwork held in sNetworkImpl.
 * setNetworkImpl must be called before any other method, or the call throws NullPointerException.
 * Only getClientV4Ip adds logic of its own; the other methods pass arguments and return values
 * through as they are.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import java.util.List;
import java.util.Map;

/**
 *
 * Description: 网络接口
 */
class VBPBNetwork {

    /**
     * Package-visible and not final, so setNetworkImpl can replace it at any time and later calls
     * go to the new delegate.
     */
    static IVBPBNetwork sNetworkImpl;

    static void setNetworkImpl(IVBPBNetwork networkImpl) {
        sNetworkImpl = networkImpl;
    }

    static void startMonitor() {
        sNetworkImpl.startMonitor();
    }

    static int getOperatorType() {
        return sNetworkImpl.getOperatorType();
    }

    static void registerFrontBackgroundListener(IVBPBNetworkFrontBackgroundListener listener) {
        sNetworkImpl.registerFrontBackgroundListener(listener);
    }

    static void registerNetworkStateListener(IVBPBNetworkStateListener listener) {
        sNetworkImpl.registerNetworkStateListener(listener);
    }

    static void sendRequest(VBPBNetworkRequest request, IVBPBNetworkListener listener, Map<String, String> headParams) {
        sNetworkImpl.sendRequest(request, listener, headParams);
    }

    static int getAutoIncrementId() {
        return sNetworkImpl.getAutoIncrementId();
    }

    static void cancel(int requestId) {
        sNetworkImpl.cancel(requestId);
    }

    static String getClientV4Ip() {
        // A null address becomes "", so callers can concatenate or compare it without a null
        // check.
        String ip = sNetworkImpl.getClientV4Ip();
        return ip == null ? "" : ip;
    }

    static List<String> getDomainList() {
        return sNetworkImpl.getDomainList();
    }

    static String getDomain() {
        return sNetworkImpl.getDomain();
    }

    static void setNacList(Map<String, VBPBNetworkNacListInfo> nacList) {
        sNetworkImpl.setNacList(nacList);
    }

}
