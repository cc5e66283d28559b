/*
 * Resolves host names for OkHttp and keeps a per-host map that holds one chosen IP string. A
 * literal IP host is returned directly. Otherwise a mapped IP is used if it is a literal, and only
 * then does the system resolver run, optionally bounded by a timeout. The map is filled in two
 * ways: updateAddressMap pins a request's explicit IP from the event listener's dnsStart, which
 * OkHttp calls before lookup for the same route, and lookup itself records the first system result
 * when the DNS cache is enabled. Entries leave the map through removeInvalidDnsInfo after connect
 * errors, or all at once through clear.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.transportservice.export.request.VBTransportBaseRequest;
import com.tencent.qqlive.utils.IPAddressUtil;

import java.net.InetAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import okhttp3.Dns;

class VBTransportDnsStrategy implements Dns {
    /**
     * Host name to one IP string, shared by every call using this strategy; ConcurrentHashMap
     * rejects null keys and values, which is why callers pass empty strings rather than null.
     */
    private ConcurrentHashMap<String, String> mAddressMap = new ConcurrentHashMap<>();

    /**
     * Milliseconds; the no-argument constructor leaves it at 0, which, like any negative value,
     * makes the system lookup run unbounded on the caller's thread.
     */
    private long mDnsTimeout;

    public VBTransportDnsStrategy() {

    }

    public VBTransportDnsStrategy(long dnsTimeout) {
        this.mDnsTimeout = dnsTimeout;
    }

    /**
     * Normalises failures after logging each with its elapsed time: a timeout becomes
     * TransportDnsTimeoutException, an UnknownHostException, whether thrown directly or as the
     * cause of an ExecutionException, becomes a new message-less UnknownHostException, and
     * anything else becomes a plain RuntimeException.
     */
    private List<InetAddress> dnsSystemLookup(final String hostname) throws UnknownHostException {
        VBTransportLog.i("NXNetwork_Transport_HttpImpl", "lookup() timeout config:" + this.mDnsTimeout + "ms");
        long startTimeStamp = VBTransportConfig.getTimeStamp();
        try {
            // With a positive timeout, the system lookup runs on the executor and is bounded by it
            if (this.mDnsTimeout > 0) {
                FutureTask<List<InetAddress>> dnsResolveTask = new FutureTask<List<InetAddress>>(new Callable<List<InetAddress>>() {
                    @Override
                    public List<InetAddress> call() throws Exception {
                        return Dns.SYSTEM.lookup(hostname);
                    }
                });
                VBTransportExecutors.execute(dnsResolveTask);
                // Blocks the calling thread for at most mDnsTimeout; with 3000, a resolution still
                // running after 3 s raises TimeoutException here.
                return dnsResolveTask.get(mDnsTimeout, TimeUnit.MILLISECONDS);
            } else {
                return Dns.SYSTEM.lookup(hostname);
            }
        } catch (TimeoutException timeoutException) {
            logDnsParseException(startTimeStamp, hostname, timeoutException);
            throw new TransportDnsTimeoutException();
        } catch (UnknownHostException unknownHostException) {
            logDnsParseException(startTimeStamp, hostname, unknownHostException);
            throw new UnknownHostException();
        } catch (ExecutionException executionException) {
            if (executionException.getCause() instanceof UnknownHostException) {
                logDnsParseException(startTimeStamp, hostname, executionException);
                throw new UnknownHostException();
            }
            logDnsParseException(startTimeStamp, hostname, executionException);
            throw new RuntimeException();
        } catch (Exception runtimeException) {
            logDnsParseException(startTimeStamp, hostname, runtimeException);
            throw new RuntimeException();
        }
    }

    private void logDnsParseException(long startTimeStamp, String hostname, Exception exception) {
        long timeElapsed = VBTransportConfig.getTimeStamp() - startTimeStamp;
        StringBuilder builder = new StringBuilder();
        builder.append(hostname);
        builder.append(" DNS 解析错误，耗时:");
        builder.append(timeElapsed);
        builder.append("ms ");
        builder.append(exception);
        VBTransportLog.e("NXNetwork_Transport_HttpImpl", builder.toString(), exception);
    }

    /**
     * Drops pinned and cached entries alike, so every host goes back to system resolution until it
     * is pinned or cached again.
     */
    void clear() {
        mAddressMap.clear();
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        VBTransportLog.i("NXNetwork_Transport_HttpImpl", "lookup() hostname:" + hostname);

        boolean isIPv4 = IPAddressUtil.isIPv4LiteralAddress(hostname);
        // Checked before the map, so IP-addressed URLs never read or write it; getByName on a
        // literal only parses it and does no network lookup.
        if (isIPv4 || IPAddressUtil.isIPv6LiteralAddress(hostname)) {
            return Collections.singletonList(InetAddress.getByName(hostname));
        }

        String ip = mAddressMap.get(hostname);

        VBTransportLog.i("NXNetwork_Transport_HttpImpl", "lookup() ip:" + (TextUtils.isEmpty(ip) ? "无已选ip" : ip));

        if (!TextUtils.isEmpty(ip)) {
            // A mapped value that is not a literal IP is skipped, not removed, and resolution
            // falls through to system DNS.
            if (IPAddressUtil.isIPv4LiteralAddress(ip) || IPAddressUtil.isIPv6LiteralAddress(ip)) {
                return Collections.singletonList(InetAddress.getByName(ip));
            }
        }

        List<InetAddress> inetAddressList = dnsSystemLookup(hostname);
        // Only the first address is kept: if the system returns [a, b], later lookups of this host
        // return just [a] until the entry is removed or cleared.
        if (inetAddressList != null && !inetAddressList.isEmpty() && VBTransportConfig.isEnableDnsCache()) {
            mAddressMap.put(hostname, inetAddressList.get(0).getHostAddress());
        }
        return inetAddressList;
    }

    void removeInvalidDnsInfo(String hostname) {
        mAddressMap.remove(hostname);
    }

    /**
     * Pins the request's explicit IP to the host parsed from its address, overwriting any cached
     * system result. It returns false and leaves the map unchanged when the request is null, the
     * address is empty or unparseable, the IP is empty, or the URI has no host, as with a relative
     * path. The IP is not validated here; lookup ignores it unless it is a literal.
     */
    boolean updateAddressMap(VBTransportBaseRequest transportRequest) {

        if (transportRequest == null) {
            VBTransportLog.e("NXNetwork_Transport_HttpImpl", "dnsStart() request is null");
            return false;
        }
        String originUrl = transportRequest.getAddress();
        if (TextUtils.isEmpty(originUrl)) {
            return false;
        }

        URI uri = null;
        try {
            uri = new URI(originUrl);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        if (uri == null) {
            return false;
        }
        String ip = transportRequest.getIp();
        if (TextUtils.isEmpty(ip)) {
            return false;
        }
        String host = uri.getHost();
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        mAddressMap.put(host, ip);
        return true;
    }
}
