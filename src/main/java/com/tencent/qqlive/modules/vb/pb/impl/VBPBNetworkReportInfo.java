/*
 * A mutable holder for per-call network timing and state values, written through setters and read
 * through getters. It does no validation, conversion or derived calculation.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

public class VBPBNetworkReportInfo {

    /**
     * Values are stored exactly as given, and all fields start at 0 or null until set.
     */
    private long mCallTimeSpent;
    private long mNetworkStartTs;
    private long mNetworkEndTs;
    private int mHostState;
    private String mStateMachineState;

    public VBPBNetworkReportInfo() {
    }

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
        // Prints only the call time, host state and state-machine state, not the two network
        // timestamps. The label text is VBNetworkReportInfo, not the class's own name.
        return "VBNetworkReportInfo{"
                + "mCallTimeSpent=" + mCallTimeSpent +
                ", mHostState=" + mHostState +
                ", mStateMachineState='" + mStateMachineState + '\'' +
                '}';
    }
}
