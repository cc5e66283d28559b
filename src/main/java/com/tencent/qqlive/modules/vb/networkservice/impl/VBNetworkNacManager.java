/*
 * Holds the IPv4 and IPv6 address lists for the server, each with a cursor, under a read-write
 * lock. setNacListOfDomain, or the deprecated map form, rebuilds both lists under the write lock.
 * It clears them, appends the supplied addresses, appends the configured default address if it is
 * missing, and tells the listener whether any address exists. Readers hold the read lock and
 * either read the entry at the cursor or advance the cursor and read the next one. Past the end of
 * a list they get null.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkNacListInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantReadWriteLock;

class VBNetworkNacManager {
    private static final String TAG = "NXNetwork_Network_NacManager";

    /**
     * The cursors are atomic because they are advanced while only the shared read lock is held.
     * Concurrent callers of getNextV4Ip therefore each get a distinct index.
     */
    private AtomicInteger mV4IpListIndex;
    private AtomicInteger mV6IpListIndex;
    private List<String> mV4IpList;
    private List<String> mV6IpList;
    private final ReentrantReadWriteLock mReadWriteLock = new ReentrantReadWriteLock();

    private final String mDomain;

    VBNetworkNacManager() {
        this(VBNetworkConfig.getServerDomain());
    }

    VBNetworkNacManager(String domain) {
        mDomain = domain;
        mV4IpListIndex = new AtomicInteger(0);
        mV6IpListIndex = new AtomicInteger(0);
        mV4IpList = new ArrayList<>();
        mV6IpList = new ArrayList<>();
    }

    /**
     * An index beyond the end gives null instead of throwing. With two entries, index 2 gives
     * null. With an empty list the limit is -1, so even index 0 gives null.
     */
    private String getV4Ip(int index) {
        if (index > mV4IpList.size() - 1) {
            return null;
        } else {
            return mV4IpList.get(index);
        }
    }

    private String getV6Ip(int index) {
        if (index > mV6IpList.size() - 1) {
            return null;
        } else {
            return mV6IpList.get(index);
        }
    }

    private void logNacList(Map<String, VBNetworkNacListInfo> addrSets) {
        if (addrSets == null) {
            VBNetworkLog.e(TAG, "logNacList() set nac list is null");
            return;
        }
        if (addrSets.isEmpty()) {
            VBNetworkLog.e(TAG, "logNacList() set nac list is empty");
            return;
        }
        for (Map.Entry<String, VBNetworkNacListInfo> entry : addrSets.entrySet()) {
            logNacList(entry.getKey(), entry.getValue());
        }
    }

    private void logNacList(String domain, VBNetworkNacListInfo nacListInfo) {
        if (nacListInfo == null) {
            VBNetworkLog.i(TAG, "domain" + domain + "nac iplist is null");
            return;
        }
        List<String> v4IpList = nacListInfo.getV4NacList();
        List<String> v6IpList = nacListInfo.getV6NacList();
        VBNetworkLog.i(TAG, "logNacList() set nac list, domain:" + domain + ", v4 iplist :" + v4IpList);
        VBNetworkLog.i(TAG, "logNacList() set nac list, domain:" + domain + ", v6 iplist :" + v6IpList);
    }

    private void updateV4IpList(VBNetworkNacListInfo nacList) {
        if (nacList != null) {
            List<String> v4IpList = nacList.getV4NacList();
            if (v4IpList != null && !v4IpList.isEmpty()) {
                // Supplied addresses keep their order and any duplicates. The default is then
                // appended only if it is absent. For example, nac [a, b] with default b gives [a,
                // b], and with default c gives [a, b, c].
                mV4IpList.addAll(v4IpList);
            }
        }
        String v4Ip = VBNetworkConfig.getServerDefaultV4IP();
        if (!TextUtils.isEmpty(v4Ip) && !mV4IpList.contains(v4Ip)) {
            mV4IpList.add(v4Ip);
        }
    }

    private void updateV6IpList(VBNetworkNacListInfo nacList) {
        if (nacList != null) {
            List<String> v6IpList = nacList.getV6NacList();
            if (v6IpList != null && !v6IpList.isEmpty()) {
                mV6IpList.addAll(v6IpList);
            }
        }
        String v6Ip = VBNetworkConfig.getServerDefaultV6IP();
        if (!TextUtils.isEmpty(v6Ip) && !mV6IpList.contains(v6Ip)) {
            mV6IpList.add(v6Ip);
        }
    }

    /**
     * Takes no lock itself. setNacListOfDomain calls it while holding the write lock, before the
     * lists are refilled.
     */
    void clear() {
        VBNetworkLog.i(TAG, "clear()");
        mV4IpList.clear();
        mV6IpList.clear();
        mV4IpListIndex.set(0);
        mV6IpListIndex.set(0);
    }

    String getCurrentV4Ip() {
        mReadWriteLock.readLock().lock();
        try {
            // Reads without moving the cursor, so repeated calls return the same address until
            // something advances it.
            String currV4Ip = getV4Ip(mV4IpListIndex.get());
            VBNetworkLog.i(TAG, "getCurrentV4Ip() :" + currV4Ip);
            return currV4Ip;
        } finally {
            mReadWriteLock.readLock().unlock();
        }
    }

    String getCurrentV6Ip() {
        mReadWriteLock.readLock().lock();
        try {
            String currV6Ip = getV6Ip(mV6IpListIndex.get());
            VBNetworkLog.i(TAG, "getCurrentV6Ip() :" + currV6Ip);
            return currV6Ip;
        } finally {
            mReadWriteLock.readLock().unlock();
        }
    }

    /**
     * Reads both cursors under one read lock, so the pair comes from the same list contents.
     * Either side may be null when its cursor is past the end.
     */
    VBNetworkDualRaceIp getDualIp() {
        mReadWriteLock.readLock().lock();
        try {
            String v4Ip = null;
            int v4Index = mV4IpListIndex.get();
            if (v4Index <= mV4IpList.size() - 1) {
                v4Ip = mV4IpList.get(v4Index);
            }
            String v6Ip = null;
            int v6Index = mV6IpListIndex.get();
            if (v6Index <= mV6IpList.size() - 1) {
                v6Ip = mV6IpList.get(v6Index);
            }
            return new VBNetworkDualRaceIp(v4Ip, v6Ip);
        } finally {
            mReadWriteLock.readLock().unlock();
        }
    }

    String getNextV4Ip() {
        mReadWriteLock.readLock().lock();
        try {
            // The cursor is incremented before the read. The first call after a reset therefore
            // returns the second entry, and once past the end every later call returns null.
            String nextV4Ip = getV4Ip(mV4IpListIndex.incrementAndGet());
            VBNetworkLog.i(TAG, "getNextV4Ip() :" + nextV4Ip);
            return nextV4Ip;
        } finally {
            mReadWriteLock.readLock().unlock();
        }
    }

    String getNextV6Ip() {
        mReadWriteLock.readLock().lock();
        try {
            String nextV6Ip = getV6Ip(mV6IpListIndex.incrementAndGet());
            VBNetworkLog.i(TAG, "getNextV6Ip() :" + nextV6Ip);
            return nextV6Ip;
        } finally {
            mReadWriteLock.readLock().unlock();
        }
    }

    /**
     * Moves both cursors by one together, without taking the lock, so the next getDualIp returns
     * the following pair.
     */
    void increaseDualIpIndex() {
        VBNetworkLog.i(TAG, "increaceDualIpIndex()");
        mV4IpListIndex.incrementAndGet();
        mV6IpListIndex.incrementAndGet();
    }

    /**
     * 更新IP列表
     */
    @Deprecated
    void setNacList(final Map<String, VBNetworkNacListInfo> addrSets,
                    IVBNetworkDualRaceListener listener) {
        // Picks the entry keyed by the domain currently in the config. A null map, an empty domain
        // or a missing key leaves the lists with only the configured defaults.
        logNacList(addrSets);
        String currDomain = VBNetworkConfig.getServerDomain();
        VBNetworkNacListInfo nacListInfo = null;
        if (addrSets != null && !TextUtils.isEmpty(currDomain)) {
            nacListInfo = addrSets.get(currDomain);
        }
        setNacListOfDomain(nacListInfo, listener);
    }

    /**
     * 更新某个域名的IP列表
     */
    void setNacListOfDomain(VBNetworkNacListInfo nacListInfo,
                            IVBNetworkDualRaceListener listener) {
        mReadWriteLock.writeLock().lock();
        try {
            clear();
            updateV4IpList(nacListInfo);
            updateV6IpList(nacListInfo);
            // The race is enabled when either list has an address. The listener is called while
            // the write lock is still held.
            boolean dualRaceEnable = !(mV4IpList.isEmpty() && mV6IpList.isEmpty());
            if (listener != null) {
                listener.onDualRaceStateChange(dualRaceEnable);
            }
        } finally {
            mReadWriteLock.writeLock().unlock();
        }
    }
}
