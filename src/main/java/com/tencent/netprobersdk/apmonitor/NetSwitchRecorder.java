package com.tencent.netprobersdk.apmonitor;

import java.util.ArrayDeque;

/**
 * The times of the last network type changes, up to a capacity.
 */
public class NetSwitchRecorder {
    private final int capacity;
    private final ArrayDeque<Long> switchTimes = new ArrayDeque<>();
    private NetType lastType;

    public NetSwitchRecorder(int capacity) {
        this.capacity = capacity;
    }

    public synchronized void onNetTypeUpdate(NetType netType) {
        if (lastType != null && lastType != netType) {
            if (switchTimes.size() >= capacity) {
                switchTimes.removeFirst();
            }
            switchTimes.addLast(System.currentTimeMillis());
        }
        lastType = netType;
    }

    /**
     * Whether the network type changed within the last ms milliseconds.
     */
    public synchronized boolean hasNetSwitch(long ms) {
        Long last = switchTimes.peekLast();
        return last != null && System.currentTimeMillis() - last <= ms;
    }
}
