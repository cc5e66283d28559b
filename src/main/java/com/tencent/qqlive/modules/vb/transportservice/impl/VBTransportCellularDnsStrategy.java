/*
 * Resolves host names through one Android Network, so the addresses come from the DNS of that
 * network, such as cellular. With no network it falls back to OkHttp's system resolver.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import android.net.Network;
import android.os.Build;

import androidx.annotation.RequiresApi;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;

/**
 * 蜂窝网络域名策略
 */
class VBTransportCellularDnsStrategy implements Dns {

    private static final String TAG = "NXNetwork_Transport_CellularDnsStrategy";
    private Network mNetwork;

    public VBTransportCellularDnsStrategy(final Network network) {
        mNetwork = network;
    }

    private void logi(final String msg) {
        VBTransportLog.i(TAG, msg);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public List<InetAddress> lookup(final String hostname) throws UnknownHostException {
        // A null network makes the lookup use the default system DNS instead of failing.
        if (mNetwork == null) {
            logi("cellular dns fail , network is null");
            // 此处做兜底
            return Dns.SYSTEM.lookup(hostname);
        }
        // Network.getAllByName throws UnknownHostException when resolution fails, and the caller
        // gets a fixed-size list view of the result.
        List<InetAddress> addresses = Arrays.asList(mNetwork.getAllByName(hostname));
        logi("cellular dns succ addresses : " + addresses);
        return addresses;
    }
}
