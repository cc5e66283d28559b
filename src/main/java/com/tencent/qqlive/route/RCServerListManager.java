/*
 * Keeps an ordered list of candidate servers and a cursor over it, skipping any entry whose ip is
 * on the blacklist. Callers report each host's results through failCount and sucCount. Two
 * failures with no success in between put a host on the blacklist until clearBlackList runs.
 * nextServer moves the cursor to the next usable entry and wraps to the first one after the end,
 * and getServer returns the current pick. That pick is null when the list is empty or every entry
 * is blacklisted.
 */
package com.tencent.qqlive.route;

import com.tencent.qqlive.route.jce.ServerInfo;

import java.util.ArrayList;

public class RCServerListManager {
    private static final String TAG = "RCServerListManager";
    private ArrayList<ServerInfo> serverList;
    private ServerInfo curServerInfo;
    /**
     * Index in serverList of curServerInfo. It can hold Integer.MAX_VALUE, which checkInBlackList
     * returns when it finds no usable entry.
     */
    private volatile int currentIndex = 0;
    /**
     * Failure counters, one per host string, created on first failure.
     */
    private ArrayList<ServerInfoWrapper> failStatisticList;

    /**
     * Host ips excluded from selection, created on first use and kept free of duplicates.
     */
    private ArrayList<String> blackList;

    public RCServerListManager() {
        serverList = new ArrayList<ServerInfo>();
    }

    private synchronized void addToBlackList(String hostIp) {
        if (blackList == null) {
            blackList = new ArrayList<String>();
        }

        if (!isInBlackList(hostIp))
            blackList.add(hostIp);
    }

    /**
     * Returns the first index at or after startIndex whose entry is non-null and not blacklisted,
     * or Integer.MAX_VALUE if none exists, so a caller's size check fails. For example, with
     * [A,B,C], B blacklisted and start 1, it returns 2.
     */
    private int checkInBlackList(int startIndex) {
        if (startIndex < 0) {
            startIndex = 0;
        }
        int testIndex = Integer.MAX_VALUE;
        ServerInfo info;
        for (int i = startIndex, length = serverList.size(); i < length; i++) {
            info = serverList.get(i);
            if (info == null) {
                continue;
            }
            if (!isInBlackList(info.ip)) {
                testIndex = i;
                break;
            }
        }
        return testIndex;
    }

    /**
     * Scans backwards and returns the last matching wrapper, or null if none matches.
     */
    private ServerInfoWrapper find(ArrayList<ServerInfoWrapper> list, String findStr) {
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).isEqual(findStr)) {
                return list.get(i);
            }
        }

        return null;
    }

    private boolean isInBlackList(String hostIp) {
        if (blackList != null) {
            int length = blackList.size();
            for (int i = length - 1; i >= 0; i--) {
                if (blackList.get(i).equals(hostIp)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Points the cursor at the first usable entry, or clears the current server when none is left.
     */
    private void moveToFirst() {
        currentIndex = checkInBlackList(0);
        if (currentIndex < serverList.size()) {
            this.curServerInfo = serverList.get(currentIndex);
        } else {
            this.curServerInfo = null;
        }
    }

    public synchronized void clearBlackList() {
        if (blackList != null)
            blackList.clear();
    }

    /* 如果返回true，说明以进入黑名单, 为失败的cgi报文调用 */
    public synchronized boolean failCount(String hostIp) {
        boolean enterBlackList = false;
        if (failStatisticList == null) {
            failStatisticList = new ArrayList<ServerInfoWrapper>();
        }

        ServerInfoWrapper wrapper = find(failStatisticList, hostIp);

        if (wrapper == null) {
            wrapper = new ServerInfoWrapper(hostIp);
            failStatisticList.add(wrapper);
        }
        wrapper.failCount();
        if (wrapper.isFailLimit()) {
            addToBlackList(hostIp);
            enterBlackList = true;
        }

        return enterBlackList;
    }

    public ServerInfo getServer() {
        return this.curServerInfo;
    }

    /**
     * Retries selection whenever there is no current server, so a call made after clearBlackList
     * can pick up a server again.
     */
    public boolean hasServer() {
        if (this.curServerInfo == null) {
            moveToFirst();
        }
        return this.curServerInfo != null;
    }

    /**
     * Appends to the existing list. The cursor resets to the first usable entry even when the
     * input is null or empty.
     */
    public void insertServerList(ArrayList<ServerInfo> serverList) {
        if (serverList != null && serverList.size() > 0) {
            this.serverList.addAll(serverList);
        }
        moveToFirst();
    }

    /**
     * Example with [A,B,C] and B blacklisted: from A, the index becomes 1, the scan settles on 2,
     * C becomes current and true is returned. From C, index 3 is past the end, so false is
     * returned and the cursor goes back to A.
     */
    public boolean nextServer() {
        boolean hasIndex = true;
        synchronized (this) {
            currentIndex++;
        }
        currentIndex = checkInBlackList(currentIndex);
        if (currentIndex >= serverList.size()) {
            hasIndex = false;
            moveToFirst();
        } else {
            this.curServerInfo = serverList.get(currentIndex);
        }

        return hasIndex;
    }

    /**
     * Replaces the whole list. A null or empty input leaves it empty and makes the current server
     * null.
     */
    public void setServerList(ArrayList<ServerInfo> serverList) {
        this.serverList.clear();
        if (serverList != null && serverList.size() > 0) {
            this.serverList.addAll(serverList);
        }
        moveToFirst();
    }

    /* 为正常的cgi报文调用，重置失败计数 */
    public synchronized void sucCount(String hostIp) {
        if (failStatisticList != null) {
            ServerInfoWrapper wrapper = find(failStatisticList, hostIp);
            if (wrapper != null) {
                wrapper.reset();
            }
        }
    }

    /**
     * Failure counter for one host string. It reaches the limit at MAX_FAIL_COUNT failures in a
     * row.
     */
    public class ServerInfoWrapper {
        private static final int MAX_FAIL_COUNT = 2;
        public String serverInfo;
        private int failedTimes = 0;

        public ServerInfoWrapper(String serverInfo) {
            this.serverInfo = serverInfo;
            failedTimes = 0;
        }

        public void failCount() {
            failedTimes++;
        }

        /**
         * A wrapper whose serverInfo is null never matches, not even a null argument.
         */
        public boolean isEqual(String serverInfo) {
            if (this.serverInfo != null) {
                return this.serverInfo.equals(serverInfo);
            }

            return false;
        }

        public boolean isFailLimit() {
            return (failedTimes >= MAX_FAIL_COUNT);
        }

        public void reset() {
            failedTimes = 0;
        }
    }

}
