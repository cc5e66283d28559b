package com.tencent.qqlive.route.v3.support;

import com.tencent.qqlive.route.NetWorkType;
import com.tencent.qqlive.route.TaskAddress;
import com.tencent.qqlive.route.dual.DualDecideResultInfo;

import java.io.Serializable;
import java.util.Map;

/**
 * What the app gives the route: its protocol settings, the request head, the login, and what it
 * does with request and dual-stack results.
 */
public interface IConfigCallback {
    IProtocolConfigBundle getConfigBundle();

    Serializable createRequestHead();

    long getLoginQQUin();

    void onDualStackDecideFinish(int decideStatus, DualDecideResultInfo decideResultInfo);

    int onNetworkRequestFinish(int requestId, int resultCode, String errMsg, NetworkTaskStatInfo statInfo,
            Object tag);

    /** The app's network executor: it also sends the route's requests and cancels them. */
    interface INetworkConfig extends IConfigCallback {
        void sendRequest(int requestId, TaskAddress address, Map<String, String> httpHeader, byte[] data,
                INetRequestCallback cb);

        /** Sends on the given kind of network; executors with one kind of network send as usual. */
        default void sendRequest(int requestId, TaskAddress address, NetWorkType netWorkType,
                Map<String, String> httpHeader, byte[] data, INetRequestCallback cb) {
            sendRequest(requestId, address, httpHeader, data, cb);
        }

        void cancelRequest(Object tag);
    }
}
