/*
 * Keeps a per-host cache of HTTP DNS answers and refreshes it. requestHttpDNS sends a lookup
 * through HttpHelper; the callback hands the reply to Caller.async, where parseHttpDNSItem builds
 * an HttpDNSItem stored in mDNSMap. getIPListByHost serves addresses only while an entry is within
 * 80% of its max age. checkDnsExpired re-requests stale hosts, and mInitHttpDnsAction looks up the
 * voice and video domains under a throttle.
 */
package com.lanvenex.tvagent.http.dns;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Patterns;

import app.util.LogStringUtil;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.throttle.RequestThrottleAction;
import com.lanvenex.aiagent.base.utils.Caller;
import com.lanvenex.tvagent.config.ServerEnvConfig;
import com.lanvenex.tvagent.http.HttpHelper;
import com.lanvenex.tvagent.http.IResponseCallback;
import com.tencent.qqlive.core.RespErrorData;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class HttpDNSManager {
    private static final String TAG = "HttpDNSManager";
    /**
     * Max age in seconds used when a reply has no readable TTL or the lookup failed.
     */
    private static final long DEFAULT_MAX_AGE = 60;
    /**
     * Volatile so the double-checked locking in get publishes a fully built instance to other
     * threads.
     */
    private static volatile HttpDNSManager mInstance;
    /**
     * Keyed by hostname exactly as passed in; a newer result for the same host replaces the old
     * one.
     */
    private final ConcurrentHashMap<String, HttpDNSItem> mDNSMap = new ConcurrentHashMap<>();

    private HttpDNSManager() {
    }

    /**
     * Keeps only entries matching the IP address pattern, converting each to an InetAddress;
     * others are logged and dropped.
     */
    private List<InetAddress> filterInvalidIP(String[] ips) {
        ALog.d(TAG, "filterInvalidIP ips: " + TextUtils.join(",", ips));
        List<InetAddress> addressList = new ArrayList<>();
        for (String ip : ips) {
            if (Patterns.IP_ADDRESS.matcher(ip).matches()) {
                try {
                    addressList.add(InetAddress.getByName(ip));
                } catch (UnknownHostException e) {
                    ALog.e(TAG, "filterInvalidIP UnknownHostException: " + e.getMessage());
                }
            } else {
                ALog.e(TAG, "filterInvalidIP invalid ip: " + ip);
            }
        }
        return addressList;
    }

    public static HttpDNSManager get() {
        if (mInstance == null) {
            synchronized (HttpDNSManager.class) {
                if (mInstance == null) {
                    mInstance = new HttpDNSManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * An entry is fresh for 80% of its max age: with maxAge 60 the limit is 60 * 1000 * 0.8 =
     * 48000 ms since updateTime.
     */
    private boolean isInHttpDNSTtl(HttpDNSItem dnsItem) {
        long curTime = SystemClock.elapsedRealtime();
        return (curTime - dnsItem.updateTime) < dnsItem.maxAge * 1000 * 0.8;
    }

    private HttpDNSItem parseHttpDNSItem(String hostname, String ipData) {
        HttpDNSItem dnsItem = new HttpDNSItem();
        dnsItem.hostname = hostname;
        dnsItem.maxAge = DEFAULT_MAX_AGE;
        // Defaults come first so every early return still yields a storable item with a 60-second
        // age and an empty address list.
        dnsItem.updateTime = SystemClock.elapsedRealtime();

        if (TextUtils.isEmpty(ipData)) {
            return dnsItem;
        }
        // Only the last comma splits off the TTL; with no comma, ipData stays null and no
        // addresses are parsed.
        int index = ipData.lastIndexOf(",");
        if (index == -1) {
            return dnsItem;
        }
        String ips = ipData.substring(0, index);
        String ttlStr = ipData.substring(index + 1);
        try {
            // A TTL that fails to parse keeps the 60-second default, but the IP part is still
            // used.
            dnsItem.maxAge = Long.parseLong(ttlStr.trim());
        } catch (Exception e) {
            ALog.e(TAG, "parse error: " + e.getMessage());
        }
        dnsItem.ipData = ips;

        if (TextUtils.isEmpty(ips)) {
            return dnsItem;
        }
        String[] ipArray = ips.split(";");
        // Needed because text made only of separators, such as ";;", splits to an empty array.
        if (ipArray.length <= 0) {
            return dnsItem;
        }
        List<InetAddress> addressList = new ArrayList<>();
        for (String ip : ipArray) {
            try {
                addressList.add(InetAddress.getByName(ip));
            } catch (UnknownHostException e) {
                ALog.e(TAG, "parseHttpDNSItem UnknownHostException: " + e.getMessage());
            }
        }
        // If no entry converts, the item keeps its empty list, so lookups return an empty list
        // rather than null.
        if (addressList.size() > 0) {
            dnsItem.addresses = addressList;
            ALog.i(TAG, "parseHttpDNSItem hostname=" + hostname + " addresses=" + addressList);
        }
        return dnsItem;
    }

    private void requestHttpDNS(final String hostname) {
        ALog.i(TAG, "requestHttpDNS hostname=" + hostname);
        if (TextUtils.isEmpty(hostname)) {
            return;
        }
        // Both outcomes store an item, so a failed lookup records an entry with no addresses that
        // stays fresh for 48 seconds and is not re-requested before then.
        HttpHelper.sendHttpDNSRequest(hostname, new IResponseCallback<String>() {

            @Override
            public void onFailure(RespErrorData data) {
                mInitHttpDnsAction.onActionResult(false);
                Caller.async(new Runnable() {
                    @Override
                    public void run() {
                        ALog.i(TAG, "requestHttpDNS onFailure: hostname=" + hostname + " data=" + data);
                        HttpDNSItem dnsItem = parseHttpDNSItem(hostname, null);
                        mDNSMap.put(hostname, dnsItem);
                    }
                });
            }

            @Override
            public void onSuccess(final String respData, boolean fromCache) {
                // Replies served from cache are not reported to the throttle action as a success.
                if (!fromCache) {
                    mInitHttpDnsAction.onActionResult(true);
                }
                Caller.async(new Runnable() {
                    @Override
                    public void run() {
                        LogStringUtil.logAppendedInfo(new StringBuilder().append("requestHttpDNS onSuccess: hostname=").append(hostname).append(" data="), respData, TAG);
                        HttpDNSItem dnsItem = parseHttpDNSItem(hostname, respData);
                        mDNSMap.put(hostname, dnsItem);
                    }
                });
            }
        });
    }

    /**
     * Re-requests each cached host past 80% of its max age, then lets mInitHttpDnsAction run if
     * not yet done. Iteration over ConcurrentHashMap values is weakly consistent, so callbacks
     * writing during the loop do not break it.
     */
    public void checkDnsExpired() {
        Collection<HttpDNSItem> dnsItemCollection = mDNSMap.values();

        for (HttpDNSItem dnsItem : dnsItemCollection) {
            if (dnsItem == null) {
                continue;
            }

            boolean isInHttpDNsTtl = isInHttpDNSTtl(dnsItem);
            if (!isInHttpDNsTtl) {
                ALog.i(TAG, "checkDnsExpired, hostname=" + dnsItem.hostname + " ipData=" + dnsItem.ipData + " is expired.");
                requestHttpDNS(dnsItem.hostname);
            }
        }

        mInitHttpDnsAction.doActionIfNotDone();
    }

    /**
     * Returns null for an empty hostname, an unknown host or a stale entry; otherwise the stored
     * list itself, which may be empty.
     */
    public List<InetAddress> getIPListByHost(String hostname) {
        if (TextUtils.isEmpty(hostname)) {
            return null;
        }

        HttpDNSItem dnsItem = mDNSMap.get(hostname);
        if (dnsItem == null || !isInHttpDNSTtl(dnsItem)) {
            return null;
        }
        return dnsItem.addresses;
    }

    public void initHttpDNS() {
        mInitHttpDnsAction.tryAction();
    }

    private RequestThrottleAction mInitHttpDnsAction = new RequestThrottleAction() {
        @Override
        protected long interval() {
            return 30 * 1000;
        }

        @Override
        public String tag() {
            return "initHttpDNS";
        }

        @Override
        public void onAction() {
            // The base behaviour runs before the two lookups; onSkip does nothing, so throttled
            // attempts are dropped.
            super.onAction();
            HttpDNSManager.this.requestHttpDNS(ServerEnvConfig.getVoiceDomain());
            HttpDNSManager.this.requestHttpDNS(ServerEnvConfig.getVideoDomain());
        }

        @Override
        public void onSkip() {
        }
    };
}
