/*
 * One host's HTTP DNS result; maxAge is compared in seconds and updateTime in elapsed-realtime
 * milliseconds.
 */
package com.lanvenex.tvagent.http.dns;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

public class HttpDNSItem {
    public List<InetAddress> addresses = new ArrayList<>();
    public String hostname;
    public String ipData;
    public long maxAge = 0;
    public long updateTime = 0;

}
