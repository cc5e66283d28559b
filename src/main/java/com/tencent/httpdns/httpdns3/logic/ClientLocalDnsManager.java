/*
 * Holds a host-to-address map supplied through HttpDnsImpl3.setLocalDns and answers lookups from
 * it. getIp picks one address at random and returns an empty string when the host has no entries.
 */
package com.tencent.httpdns.httpdns3.logic;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class ClientLocalDnsManager {
    private static final String TAG = "com.tencent.httpdns-ClientLocalDnsManager";

    private Map<String, List<String>> mLocalDnsMap;

    private static ClientLocalDnsManager sInstance = new ClientLocalDnsManager();

    private ClientLocalDnsManager() {
    }

    public static ClientLocalDnsManager getInstance() {
        return sInstance;
    }

    public String getIp(String host) {
        String ip = "";
        List<String> ipList = getIpList(host);
        if (ipList == null || ipList.size() == 0) {
            return ip;
        }
        Random random = new Random();
        int nextIndex = random.nextInt(ipList.size());
        ip = ipList.get(nextIndex);
        return ip;
    }

    public List<String> getIpList(String host) {
        List<String> ipList = null;
        if (mLocalDnsMap != null) {
            // Until setLocalDnsMap is called, every lookup gives null.
            ipList = mLocalDnsMap.get(host);
        }
        return ipList;
    }

    public void setLocalDnsMap(Map<String, List<String>> localDnsMap) {
        // The copy is shallow: the lists are still shared with the caller, and a null map throws
        // NullPointerException.
        mLocalDnsMap = new HashMap<>(localDnsMap);
    }
}
