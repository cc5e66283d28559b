/*
 * Keeps one VBTransportReportInfo per request, keyed by request id, so each stage of a request can
 * fill in timings, network details and errors by id alone. A caller must call addReportInfo first;
 * before that, and after removeReportInfo, every setter finds no entry, changes nothing and
 * returns false. The single instance is created lazily through the holder class. The concurrent
 * map lets setters on different threads work on different requests without extra locking.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import com.tencent.qqlive.modules.vb.transportservice.export.VBTransportReportInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class VBTransportReportManager {
    /**
     * A missing key is how every setter learns that a request is not being tracked.
     */
    private ConcurrentHashMap<Long, VBTransportReportInfo> mReportInfoMap = new ConcurrentHashMap<>();

    private static class VBTransportReportManagerHolder {
        /**
         * Loading this holder on the first getInstance call creates the one instance.
         */
        private static VBTransportReportManager sInstance = new VBTransportReportManager();
    }

    private VBTransportReportManager() {

    }

    static VBTransportReportManager getInstance() {
        return VBTransportReportManagerHolder.sInstance;
    }

    /**
     * Replaces any entry already stored for the same id with a new empty one, dropping the fields
     * set so far.
     */
    void addReportInfo(long requestId) {
        mReportInfoMap.put(requestId, new VBTransportReportInfo());
    }

    /**
     * Returns null for an unknown or removed id.
     */
    VBTransportReportInfo getReportInfo(long requestId) {
        return mReportInfoMap.get(requestId);
    }

    /**
     * Nothing in this class expires entries, so an id that is added and never removed stays in the
     * map.
     */
    void removeReportInfo(long requestId) {
        mReportInfoMap.remove(requestId);
    }

    /**
     * Every setter below follows the same steps: look up the id, write one field on the info it
     * finds and return true, or return false when no entry exists.
     */
    boolean setCallTimeSpent(long requestId, long callTimeSpent) {
        VBTransportReportInfo reportInfo = mReportInfoMap.get(requestId);
        if (reportInfo != null) {
            reportInfo.setCallTimeSpent(callTimeSpent);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Both timestamps are written after a single lookup, so they either both succeed or both fail.
     */
    boolean setCallTimeStamp(long requestId, long callStartTs, long callEndTs) {
        VBTransportReportInfo reportInfo = mReportInfoMap.get(requestId);
        if (reportInfo != null) {
            reportInfo.setCallStartTs(callStartTs);
            reportInfo.setCallEndTs(callEndTs);
            return true;
        } else {
            return false;
        }
    }

    boolean setDnsTimeSpent(long requestId, long dnsTimeSpent) {
        VBTransportReportInfo reportInfo = mReportInfoMap.get(requestId);
        if (reportInfo != null) {
            reportInfo.setDnsTimeSpent(dnsTimeSpent);
            return true;
        } else {
            return false;
        }
    }

    /**
     * The QUIC usability manager reads this code back to decide whether a finished request is a
     * success or a failure.
     */
    boolean setErrorCode(long requestId, int errorCode) {
        VBTransportReportInfo reportInfo = mReportInfoMap.get(requestId);
        if (reportInfo != null) {
            reportInfo.setErrorCode(errorCode);
            return true;
        } else {
            return false;
        }
    }

    boolean setErrorMessage(long requestId, String errorMsg) {
        VBTransportReportInfo reportInfo = mReportInfoMap.get(requestId);
        if (reportInfo != null) {
            reportInfo.setErrorMessage(errorMsg);
            return true;
        } else {
            return false;
        }
    }

    /**
     * The usability manager compares this string with the QUIC protocol name to decide whether a
     * finished request counts toward QUIC failures.
     */
    boolean setHttpVersion(long requestId, String protocolVersion) {
        VBTransportReportInfo reportInfo = mReportInfoMap.get(requestId);
        if (reportInfo != null) {
            reportInfo.setHttpVersion(protocolVersion);
            return true;
        } else {
            return false;
        }
    }

    boolean setIsHttps(long requestId, boolean isHttps) {
        VBTransportReportInfo reportInfo = mReportInfoMap.get(requestId);
        if (reportInfo != null) {
            reportInfo.setIsHttps(isHttps);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Filled from native QUIC statistics by the usability manager's statQUICRequestInfo.
     */
    boolean setQUICStatInfo(long requestId, Map<String, String> quicStatInfo) {
        VBTransportReportInfo reportInfo = mReportInfoMap.get(requestId);
        if (reportInfo != null) {
            reportInfo.setQUICStatInfo(quicStatInfo);
            return true;
        } else {
            return false;
        }
    }

    boolean setQueueUpTimeSpent(long requestId, long queueUpCallTimeSpent) {
        VBTransportReportInfo reportInfo = mReportInfoMap.get(requestId);
        if (reportInfo != null) {
            reportInfo.setQueueUpTimeSpent(queueUpCallTimeSpent);
            return true;
        } else {
            return false;
        }
    }

    boolean setRealCallTimeSpent(long requestId, long realCallTimeSpent) {
        VBTransportReportInfo reportInfo = mReportInfoMap.get(requestId);
        if (reportInfo != null) {
            reportInfo.setRealCallTimeSpent(realCallTimeSpent);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Writes the info's real-receive timestamp, the end counterpart of setReceiveStartTimeStamp.
     */
    boolean setReceiveEndTimeStamp(long requestId, long realReceiveEndTimeStamp) {
        VBTransportReportInfo reportInfo = mReportInfoMap.get(requestId);
        if (reportInfo != null) {
            reportInfo.setRealReceiveTimeStamp(realReceiveEndTimeStamp);
            return true;
        } else {
            return false;
        }
    }

    boolean setReceiveStartTimeStamp(long requestId, long realReceiveStartTimeStamp) {
        VBTransportReportInfo reportInfo = mReportInfoMap.get(requestId);
        if (reportInfo != null) {
            reportInfo.setRealReceiveStartTimeStamp(realReceiveStartTimeStamp);
            return true;
        } else {
            return false;
        }
    }

    /**
     * The usability manager uses this domain as the key for looking up the host's QUIC state.
     */
    boolean setRequestDomain(long requestId, String requestDomain) {
        VBTransportReportInfo reportInfo = mReportInfoMap.get(requestId);
        if (reportInfo != null) {
            reportInfo.setRequestDomain(requestDomain);
            return true;
        } else {
            return false;
        }
    }

    boolean setRequestIp(long requestId, String requestIp) {
        VBTransportReportInfo reportInfo = mReportInfoMap.get(requestId);
        if (reportInfo != null) {
            reportInfo.setRequestIp(requestIp);
            return true;
        } else {
            return false;
        }
    }

    boolean setRequestTimeSpent(long requestId, long requestTimeSpent) {
        VBTransportReportInfo reportInfo = mReportInfoMap.get(requestId);
        if (reportInfo != null) {
            reportInfo.setRequestTimeSpent(requestTimeSpent);
            return true;
        } else {
            return false;
        }
    }

    boolean setResponseTimeSpent(long requestId, long responseTimeSpent) {
        VBTransportReportInfo reportInfo = mReportInfoMap.get(requestId);
        if (reportInfo != null) {
            reportInfo.setResponseTimeSpent(responseTimeSpent);
            return true;
        } else {
            return false;
        }
    }

    boolean setRetryTimes(long requestId, int retryTimes) {
        VBTransportReportInfo reportInfo = mReportInfoMap.get(requestId);
        if (reportInfo != null) {
            reportInfo.setRetryTimes(retryTimes);
            return true;
        } else {
            return false;
        }
    }

    boolean setRttTimeSpent(long requestId, long rttTimeSpent) {
        VBTransportReportInfo reportInfo = mReportInfoMap.get(requestId);
        if (reportInfo != null) {
            reportInfo.setRttTimeSpent(rttTimeSpent);
            return true;
        } else {
            return false;
        }
    }

    boolean setSendTimeStamp(long requestId, long realSendTimeStamp) {
        VBTransportReportInfo reportInfo = mReportInfoMap.get(requestId);
        if (reportInfo != null) {
            reportInfo.setRealSendTimeStamp(realSendTimeStamp);
            return true;
        } else {
            return false;
        }
    }

    boolean setSignalStrengthLevel(long requestId, long signalStrengthLevel) {
        VBTransportReportInfo reportInfo = mReportInfoMap.get(requestId);
        if (reportInfo != null) {
            reportInfo.setSignalStrengthLevel(signalStrengthLevel);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Stored in the info's socket-connect time field.
     */
    boolean setSocketTimeSpent(long requestId, long socketConnSpent) {
        VBTransportReportInfo reportInfo = mReportInfoMap.get(requestId);
        if (reportInfo != null) {
            reportInfo.setSocketConnTimeSpent(socketConnSpent);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Stored in the info's TLS-connect time field.
     */
    boolean setTlsTimeSpent(long requestId, long tlsConnSpent) {
        VBTransportReportInfo reportInfo = mReportInfoMap.get(requestId);
        if (reportInfo != null) {
            reportInfo.setTlsConnTimeSpent(tlsConnSpent);
            return true;
        } else {
            return false;
        }
    }
}
