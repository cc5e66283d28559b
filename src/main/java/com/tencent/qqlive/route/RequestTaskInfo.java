/*
 * Records how one JCE request went. The ten final fields (command, address, sizes, state and main
 * timestamps) are fixed by the constructor. The remaining step timings are public and mutable, and
 * are set after the object is made by whatever times each step.
 */
package com.tencent.qqlive.route;

/**
 * How one JCE request went: its command, the address used, sizes, access point state and the
 * times of each step.
 */
public class RequestTaskInfo {
    public final int cmdId;
    public final String ip;
    public final long sendDataSize;
    public final long recvDataSize;
    public final int nacState;
    public final long connStartTime;
    public final long sendDataStartTime;
    public final long recvDataStartTime;
    public final long startTime;
    public final long endTime;
    /**
     * Most steps have a start and end pair whose difference is the step's duration, and
     * getResponseTime is a single value. A field never set stays 0, so check for 0 before
     * subtracting.
     */
    public long packageStartTime;
    public long packageEndTime;
    public long routeStartTime;
    public long routeEndTime;
    public long getResponseTime;
    public long packageRequestStartTime;
    public long packageRequestEndTime;
    public long encodeUnifiedRequestStartTime;
    public long encodeUnifiedRequestEndTime;
    public long getLoginQQUinStartTime;
    public long getLoginQQUinEndTime;

    public RequestTaskInfo(int cmdId, String ip, long sendDataSize, long recvDataSize, int nacState,
            long connStartTime, long sendDataStartTime, long recvDataStartTime, long startTime, long endTime) {
        this.cmdId = cmdId;
        this.ip = ip;
        this.sendDataSize = sendDataSize;
        this.recvDataSize = recvDataSize;
        this.nacState = nacState;
        this.connStartTime = connStartTime;
        this.sendDataStartTime = sendDataStartTime;
        this.recvDataStartTime = recvDataStartTime;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
