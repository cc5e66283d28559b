/*
 * Mutable holder for the timing and state figures of one network call, filled through setters and
 * read back through getters. Nothing here computes or checks values: the timestamps and the spent
 * time are stored exactly as given, and each field stays 0 or null until it is set.
 */
package com.tencent.qqlive.modules.vb.networkservice.export;

/**
 * 上报信息
 */
public class VBNetworkReportInfo {
    private long mCallTimeSpent;  // 网络库耗时
    private long mNetworkStartTs;  // 网络请求开始时间戳
    private long mNetworkEndTs; // 网络请求结束时间戳
    private int mHostState;  // 当前host状态，由调用者传入
    private String mStateMachineState;  // 当前主状态机状态

    public long getCallTimeSpent() {
        return mCallTimeSpent;
    }

    public int getHostState() {
        return mHostState;
    }

    public long getNetworkEndTs() {
        return mNetworkEndTs;
    }

    public long getNetworkStartTs() {
        return mNetworkStartTs;
    }

    public String getStateMachineState() {
        return mStateMachineState;
    }

    public void setCallTimeSpent(long callTimeSpent) {
        mCallTimeSpent = callTimeSpent;
    }

    public void setHostState(int hostState) {
        mHostState = hostState;
    }

    public void setNetworkEndTs(long networkEndTs) {
        mNetworkEndTs = networkEndTs;
    }

    public void setNetworkStartTs(long networkStartTs) {
        mNetworkStartTs = networkStartTs;
    }

    public void setStateMachineState(String stateMachineState) {
        mStateMachineState = stateMachineState;
    }

    @Override
    public String toString() {
        // The text lists only the spent time, the host state and the quoted state-machine state;
        // the start and end timestamps are not part of it.
        StringBuilder sb = new StringBuilder();
        sb.append("VBNetworkReportInfo{");
        sb.append("mCallTimeSpent=").append(mCallTimeSpent);
        sb.append(", mHostState=").append(mHostState);
        sb.append(", mStateMachineState='").append(mStateMachineState).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
