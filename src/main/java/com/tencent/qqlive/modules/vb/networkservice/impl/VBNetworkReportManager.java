/*
 * Keeps one process-wide map from request sequence number to report info. addReportInfo creates
 * the entry, each setter updates it only if it exists and returns whether it did, and
 * removeReportInfo drops it. The ConcurrentHashMap lets different threads do these steps on
 * different sequence numbers.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkReportInfo;

import java.util.concurrent.ConcurrentHashMap;

class VBNetworkReportManager {
    private ConcurrentHashMap<Integer, VBNetworkReportInfo> mReportInfoMap;

    private static class VBNetworkReportManagerHolder {
        private static VBNetworkReportManager sInstance = new VBNetworkReportManager();
    }

    static VBNetworkReportManager getInstance() {
        return VBNetworkReportManagerHolder.sInstance;
    }

    private VBNetworkReportManager() {
        mReportInfoMap = new ConcurrentHashMap<>();
    }

    /**
     * Puts a fresh, empty info, replacing any earlier one stored for the same seq.
     */
    void addReportInfo(int seq) {
        mReportInfoMap.put(seq, new VBNetworkReportInfo());
    }

    VBNetworkReportInfo getReportInfo(int seq) {
        return mReportInfoMap.get(seq);
    }

    void removeReportInfo(int seq) {
        mReportInfoMap.remove(seq);
    }

    /**
     * Returns false when the seq was never added or has already been removed, and the time is then
     * dropped.
     */
    boolean setCallTimeSpent(int seq, long time) {
        VBNetworkReportInfo reportInfo = mReportInfoMap.get(seq);
        if (reportInfo != null) {
            reportInfo.setCallTimeSpent(time);
            return true;
        }
        return false;
    }

    boolean setCallTimeStamp(int seq, long start, long end) {
        VBNetworkReportInfo reportInfo = mReportInfoMap.get(seq);
        if (reportInfo != null) {
            reportInfo.setNetworkStartTs(start);
            reportInfo.setNetworkEndTs(end);
            return true;
        }
        return false;
    }

    boolean setHostState(int seq, int hostState) {
        VBNetworkReportInfo reportInfo = mReportInfoMap.get(seq);
        if (reportInfo != null) {
            reportInfo.setHostState(hostState);
            return true;
        }
        return false;
    }

    boolean setStateMachineState(int seq, String stateMachineState) {
        VBNetworkReportInfo reportInfo = mReportInfoMap.get(seq);
        if (reportInfo != null) {
            reportInfo.setStateMachineState(stateMachineState);
            return true;
        }
        return false;
    }
}
