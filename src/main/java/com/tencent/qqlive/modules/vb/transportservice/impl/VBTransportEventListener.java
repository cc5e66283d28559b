/*
 * Per-request OkHttp EventListener that timestamps each phase of a call and reports durations to
 * VBTransportReportManager under a request id fixed at construction. Start callbacks store a
 * timestamp in a field, and the matching end or failure callback subtracts it. The phases covered
 * are DNS, connect, TLS, request send, response read, the time to first response header and the
 * whole call. dnsStart also pins the request's explicit IP into the DNS strategy just before
 * OkHttp resolves the host. When a connection is acquired, the server IP and host name are read
 * from its route and reported from an executor task.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.transportservice.export.request.VBTransportBaseRequest;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Route;

class VBTransportEventListener extends EventListener {
    private VBTransportDnsStrategy mDnsStrategy;
    private long mRequestId;
    private long mDnsStartTimeStamp;
    private long mSendRequestStartTimeStamp;
    private long mReceiveResponseStartTimeStamp;
    private long mTlsStartTimeStamp;
    /**
     * Stays 0 when the call reuses a pooled connection, because connectStart never fires;
     * responseHeadersStart checks for that.
     */
    private long mSocketStartTimeStamp;
    private long mSocketAcquireTimeStamp;
    private long mRealCallStartTimeStamp;

    VBTransportEventListener(long requestId, VBTransportDnsStrategy dnsStrategy) {
        mDnsStrategy = dnsStrategy;
        mRequestId = requestId;
    }

    @Override
    public void callEnd(Call call) {
        super.callEnd(call);
        long endTimeStamp = VBTransportConfig.getTimeStamp();
        long processTimeInterval = endTimeStamp - this.mRealCallStartTimeStamp;
        VBTransportReportManager.getInstance().setRealCallTimeSpent(mRequestId, processTimeInterval);
    }

    @Override
    public void callStart(Call call) {
        super.callStart(call);
        VBTransportLog.i("NXNetwork_Transport_HttpImpl", VBTransportRequestAssistant.getRequestTag(call) + " callStart()");
        this.mRealCallStartTimeStamp = VBTransportConfig.getTimeStamp();
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        long endTimeStamp = VBTransportConfig.getTimeStamp();
        long processTimeInterval = endTimeStamp - this.mSocketStartTimeStamp;
        VBTransportReportManager.getInstance().setSocketTimeSpent(mRequestId, processTimeInterval);
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        long endTimeStamp = VBTransportConfig.getTimeStamp();
        long processTimeInterval = endTimeStamp - this.mSocketStartTimeStamp;
        VBTransportReportManager.getInstance().setSocketTimeSpent(mRequestId, processTimeInterval);
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        super.connectStart(call, inetSocketAddress, proxy);
        VBTransportLog.i("NXNetwork_Transport_HttpImpl", VBTransportRequestAssistant.getRequestTag(call) + " connectStart()");
        mSocketStartTimeStamp = VBTransportConfig.getTimeStamp();
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        super.connectionAcquired(call, connection);
        String requestTag = VBTransportRequestAssistant.getRequestTag(call);
        VBTransportLog.i("NXNetwork_Transport_HttpImpl", requestTag + " connectionAcquired()");
        this.mSocketAcquireTimeStamp = VBTransportConfig.getTimeStamp();
        logRequestServerInfo(requestTag, connection);
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        super.dnsEnd(call, domainName, inetAddressList);
        long endTimeStamp = VBTransportConfig.getTimeStamp();
        long processTimeInterval = endTimeStamp - this.mDnsStartTimeStamp;
        VBTransportReportManager.getInstance().setDnsTimeSpent(mRequestId, processTimeInterval);
        VBTransportReportManager.getInstance().setRequestDomain(mRequestId,domainName);
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        super.dnsStart(call, domainName);
        this.mDnsStartTimeStamp = VBTransportConfig.getTimeStamp();

        Request request = call.request();
        // Null when the request carries no VBTransportBaseRequest tag; updateAddressMap then
        // returns false without touching the map.
        VBTransportBaseRequest transportRequest = request.tag(VBTransportBaseRequest.class);
        VBTransportLog.i("NXNetwork_Transport_HttpImpl", VBTransportRequestAssistant.getRequestTag(call) + " dnsStart(), domain:" + domainName);
        if (mDnsStrategy != null) {
            mDnsStrategy.updateAddressMap(transportRequest);
        }
    }

    /**
     * getHostName can block on a reverse lookup when the address carries no name; it is reached
     * only from the executor task in logRequestServerInfo, off the call's thread.
     */
    String getDomain(Connection connection) {
        InetAddress inetAddress = getSocketAddress(connection);
        if (inetAddress == null) {
            return "";
        }
        String domain = inetAddress.getHostName();
        if (TextUtils.isEmpty(domain)) {
            return "";
        }
        return domain;
    }

    String getIp(Connection connection) {
        InetAddress inetAddress = getSocketAddress(connection);
        if (inetAddress == null) {
            return "";
        }
        String ip = inetAddress.getHostAddress();
        if (TextUtils.isEmpty(ip)) {
            return "";
        }
        return ip;
    }

    /**
     * Returns null when the connection, its route or the socket address is missing, and getAddress
     * itself is null for an unresolved socket address.
     */
    InetAddress getSocketAddress(Connection socketConnection) {

        if (socketConnection == null) {
            return null;
        }
        Route route = socketConnection.route();
        if (route == null) {
            return null;
        }
        InetSocketAddress inetSocketAddress = route.socketAddress();
        if (inetSocketAddress == null) {
            return null;
        }
        InetAddress inetAddress = inetSocketAddress.getAddress();
        return inetAddress;
    }

    /**
     * Work is posted to VBTransportExecutors so the caller returns at once; the IP is reported
     * first, then the domain, each as "" when unavailable.
     */
    void logRequestServerInfo(final String requestTag, final Connection connection) {
        VBTransportLog.i("NXNetwork_Transport_HttpImpl", requestTag + " log request server info");
        VBTransportExecutors.execute(new Runnable() {
            @Override
            public void run() {

                if (connection == null) {
                    VBTransportLog.i("NXNetwork_Transport_HttpImpl", requestTag + " connection is null");
                    return;
                }

                {
                    StringBuilder builder = new StringBuilder();
                    builder.append(requestTag);
                    builder.append(" getIp info...");
                    VBTransportLog.i("NXNetwork_Transport_HttpImpl", builder.toString());
                    String ip = getIp(connection);
                    VBTransportLog.i("NXNetwork_Transport_HttpImpl", requestTag + " getIp info:" + ip);
                    VBTransportReportManager.getInstance().setRequestIp(mRequestId, ip);
                }

                {
                    StringBuilder builder = new StringBuilder();
                    builder.append(requestTag);
                    builder.append(" getHost info...");
                    VBTransportLog.i("NXNetwork_Transport_HttpImpl", builder.toString());
                    String domain = getDomain(connection);
                    VBTransportLog.i("NXNetwork_Transport_HttpImpl", requestTag + " getHost info:" + domain);
                    VBTransportReportManager.getInstance().setRequestDomain(mRequestId, domain);
                }
            }
        });
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        super.requestBodyEnd(call, byteCount);
        long endTimeStamp = VBTransportConfig.getTimeStamp();
        long processTimeInterval = endTimeStamp - this.mSendRequestStartTimeStamp;
        VBTransportReportManager.getInstance().setRequestTimeSpent(mRequestId, processTimeInterval);
    }

    @Override
    public void requestHeadersStart(Call call) {
        super.requestHeadersStart(call);
        // This timestamp is both the base for request time and the reported send time.
        this.mSendRequestStartTimeStamp = VBTransportConfig.getTimeStamp();
        VBTransportReportManager.getInstance().setSendTimeStamp(mRequestId, this.mSendRequestStartTimeStamp);
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        // In original-response mode the caller reads the body later, so this fires and measures
        // from headers start up to whenever the caller finishes reading.
        super.responseBodyEnd(call, byteCount);
        long endTimeStamp = VBTransportConfig.getTimeStamp();
        long processTimeInterval = endTimeStamp - this.mReceiveResponseStartTimeStamp;
        VBTransportReportManager.getInstance().setResponseTimeSpent(mRequestId, processTimeInterval);
        // Receive start and end use SystemClock.elapsedRealtime, a different clock from the
        // VBTransportConfig timestamps used for the durations.
        VBTransportReportManager.getInstance().setReceiveEndTimeStamp(mRequestId, SystemClock.elapsedRealtime());
    }

    @Override
    public void responseHeadersStart(Call call) {
        super.responseHeadersStart(call);
        VBTransportReportManager.getInstance().setReceiveStartTimeStamp(mRequestId, SystemClock.elapsedRealtime());
        mReceiveResponseStartTimeStamp = VBTransportConfig.getTimeStamp();

        //如果发生了连接复用，不会走 connectStart 方法
        long networkTimeInterval = mReceiveResponseStartTimeStamp - (mSocketStartTimeStamp > 0 ? mSocketStartTimeStamp : mSocketAcquireTimeStamp);
        VBTransportReportManager.getInstance().setRttTimeSpent(mRequestId, networkTimeInterval);
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        super.secureConnectEnd(call, handshake);

        long endTimeStamp = VBTransportConfig.getTimeStamp();
        // Measures the TLS handshake only; plain HTTP never reaches secureConnectStart, so no TLS
        // time is reported.
        long processTimeInterval = endTimeStamp - mTlsStartTimeStamp;
        VBTransportReportManager.getInstance().setTlsTimeSpent(mRequestId, processTimeInterval);
    }

    @Override
    public void secureConnectStart(Call call) {
        super.secureConnectStart(call);
        mTlsStartTimeStamp = VBTransportConfig.getTimeStamp();
    }
}
