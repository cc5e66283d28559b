/*
 * Holds the addresses found for one hostname, together with the time they were cached and how long
 * they stay fresh. getAddresses turns the stored address strings back into InetAddress objects,
 * and isExpired compares the elapsed wall-clock time with the ttl. IpNode carries one address and
 * its measured round-trip time, and its ordering places measured nodes before unmeasured ones,
 * fastest first.
 */
package com.tencent.qqlive.tvkplayer.tools.http.dns;

import com.tencent.qqlive.tvkplayer.tools.utils.Logger2;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

class DnsCacheInfo {
    private String hostname;
    private List<IpNode> ipNodes;
    //ttl 单位是毫秒
    private int ttl;
    private long cacheTime;


    public DnsCacheInfo(String hostname, List<IpNode> ipNodes) {
        // Entries built this way stay fresh for 10,000 ms, counted from the moment they are
        // created.
        this(hostname, ipNodes, 10_000, System.currentTimeMillis());
    }

    public List<InetAddress> getAddresses() {
        if (ipNodes == null) {
            // A null node list gives an empty list, never null.
            return new ArrayList<>(0);
        }

        List<InetAddress> result = new ArrayList<>(ipNodes.size());
        for (IpNode ip : ipNodes) {
            try {
                // The strings come from getHostAddress, so they are literal IP addresses and are
                // parsed without a network lookup; any string that fails is logged and left out,
                // so the result can be shorter than the node list.
                result.add(InetAddress.getByName(ip.ip));
            } catch (Exception e) {
                Logger2.printException("[TVKDnsResolver]", e);
            }
        }
        return result;
    }

    public boolean isExpired() {
        // Cached at time T with a ttl of 10000, the entry is still fresh at T+10000 and expired at
        // T+10001.
        return System.currentTimeMillis() - cacheTime > ttl;
    }

    @Override
    public String toString() {
        return "TVKDnsCacheInfo{" + "hostname='" + hostname + '\'' +
                ", ipNodeList=" + (ipNodes != null ? ipNodes.toString() : "null") +
                ", ttl=" + ttl +
                ", cacheTime=" + cacheTime +
                '}';
    }

    public DnsCacheInfo(String hostname, List<IpNode> ipNodeList, int ttl, long timeMillis) {
        this.hostname = hostname;
        this.ipNodes = ipNodeList;
        this.ttl = ttl;
        this.cacheTime = timeMillis;
    }

    static class IpNode implements Comparable {
        int rtt;
        final String ip;

        public IpNode(String ip) {
            this.ip = ip;
            // An rtt of -1 marks a node whose speed has not been measured.
            this.rtt = -1;
        }

        public int compareRtt(IpNode another) {
            int rttAnother = another.rtt;
            // A measured node always sorts before an unmeasured one; for two measured nodes, rtt
            // 30 against rtt 80 gives -50, so the 30 ms node comes first.
            if (rttAnother < 0 && this.rtt > -1) return -1;
            int currRtt = this.rtt;
            if (currRtt < 0) return 1;
            return currRtt - rttAnother;
        }

        @Override
        public String toString() {
            return "IpNode{" + "ip='" + ip + '\'' +
                    ", rtt=" + rtt +
                    '}';
        }

        @Override
        public int compareTo(Object o) {
            return compareRtt((IpNode) o);
        }
    }
}
