/*
 * Chooses an HTTP proxy from the system default proxy settings, only when the app holds
 * ACCESS_NETWORK_STATE and the active network is of mobile type; in every other case getProxy
 * returns null.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.tencent.qmethod.pandoraex.monitor.NetworkMonitor;

import java.net.InetSocketAddress;
import java.net.Proxy;

/**
 * 返回用户设置的代理IP
 *
 */
class VBTransportProxyStrategy {

    private void logi(String msg) {
        VBTransportLog.i("NXNetwork_Transport_Proxy", msg);
    }

    Proxy getProxy(Context context) {
        // Stays -1 when the permission check throws, so a failed check counts as not granted and
        // no proxy is returned.
        int permission = -1;
        try {
            permission = context
                    .checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (permission != PackageManager.PERMISSION_GRANTED) {
            return null;
        }

        ConnectivityManager cnnMgr = (ConnectivityManager) context
                .getSystemService("connectivity");
        if (cnnMgr == null) {
            return null;
        }

        NetworkInfo info = null;
        // Stays -1 when there is no active network or the lookup throws; that fails the mobile
        // test below and the method returns null.
        int type = -1;
        try {
            info = cnnMgr.getActiveNetworkInfo();
            if (info != null) {
                type =  NetworkMonitor.getType(info);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (type == ConnectivityManager.TYPE_MOBILE) {
            String proxyHost = android.net.Proxy.getDefaultHost();
            int proxyPort = android.net.Proxy.getDefaultPort();
            logi("proxy host :" + proxyHost + " , port :" + proxyPort);
            try {
                // Both a non-empty host and a positive port are required, so a set host with port
                // -1 gives no proxy. A port above 65535 makes InetSocketAddress throw, which is
                // caught and also ends in null.
                if (!TextUtils.isEmpty(proxyHost) && proxyPort > 0) {
                    return new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyHost,
                            proxyPort));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
