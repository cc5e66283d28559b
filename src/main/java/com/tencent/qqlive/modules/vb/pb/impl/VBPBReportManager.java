/*
 * Process-wide registry that holds one VBPBReportInfo per request id, so separate stages of a
 * request can fill in report fields by id alone. addReportInfo creates the record and stamps it
 * with the current bucket id and the request id. Each set method looks the record up and writes
 * one field, returning false when no record is registered, either never added or already removed.
 * A write that arrives after removeReportInfo is therefore dropped and does not recreate the
 * record. The map operations are thread-safe through ConcurrentHashMap, but setters for the same
 * id write to one shared VBPBReportInfo object. Callers must add before setting and remove when
 * finished; otherwise the entry stays in the map.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import com.tencent.qqlive.modules.vb.pb.export.VBPBReportInfo;
import com.tencent.qqlive.protocol.vb.pb.ServerReportInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class VBPBReportManager {
    /**
     * Keyed by request id; an entry lives from addReportInfo until removeReportInfo.
     */
    private ConcurrentHashMap<Integer, VBPBReportInfo> mReportInfoMap = new ConcurrentHashMap<>();

    /**
     * Lazy-holder singleton: the JVM creates the instance once, when VBPBReportManagerHolder is
     * first initialised by this call.
     */
    public static VBPBReportManager getInstance() {
        return VBPBReportManagerHolder.sInstance;
    }

    /**
     * put replaces any record already stored under this id, so calling this twice for one id
     * discards every field set in between.
     */
    void addReportInfo(int requestId) {
        VBPBReportInfo reportInfo = new VBPBReportInfo();
        // 分桶id，无分桶信息时为0
        VBPBBucketInfo bucketInfo = VBPBPersonalize.getBucketInfo();
        int bucketId = 0;
        if (bucketInfo != null) {
            // Example: a bucket info with mBucketId 7 stamps 7; a null bucket info leaves 0.
            bucketId = bucketInfo.mBucketId;
        }
        reportInfo.setBucketId(bucketId);
        reportInfo.setRequestId(requestId);
        mReportInfoMap.put(requestId, reportInfo);
    }

    /**
     * Returns null for an unknown id; this is the only public accessor, and every setter below
     * goes through it.
     */
    public VBPBReportInfo getReportInfo(int requestId) {
        return mReportInfoMap.get(requestId);
    }

    /**
     * Removing an absent id does nothing; later setters for this id return false.
     */
    void removeReportInfo(int requestId) {
        mReportInfoMap.remove(requestId);
    }

    /**
     * Same shape as every setter below: look up by id, write one field, and return true; with no
     * record, nothing is written and false is returned.
     */
    boolean setAutoRetryFlag(int requestId, int autoRetryFlag) {
        VBPBReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            reportInfo.setAutoRetryFlag(autoRetryFlag);
            return true;
        }
        return false;
    }

    /**
     * Overwrites the bucket id that addReportInfo took from VBPBPersonalize.
     */
    boolean setBucketId(int requestId, int bucketId) {
        VBPBReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            reportInfo.setBucketId(bucketId);
            return true;
        }
        return false;
    }

    boolean setBusiDataType(int requestId, int busiDataType) {
        VBPBReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            reportInfo.setBusiDataType(busiDataType);
            return true;
        }
        return false;
    }

    boolean setBusinessErrCode(int requestId, int businessErrorCode) {
        VBPBReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            reportInfo.setBusinessErrorCode(businessErrorCode);
            return true;
        }
        return false;
    }

    boolean setCallee(int requestId, String callee) {
        VBPBReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            reportInfo.setCallee(callee);
            return true;
        }
        return false;
    }

    /**
     * When VBPBReport.report receives transport info, it replaces this message with the
     * transport's message.
     */
    boolean setErrorMessage(int requestId, String errorMessage) {
        VBPBReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            reportInfo.setErrorMessage(errorMessage);
            return true;
        }
        return false;
    }

    boolean setFunc(int requestId, String func) {
        VBPBReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            reportInfo.setFunc(func);
            return true;
        }
        return false;
    }

    /**
     * The map reference is handed straight to the record; no merging with earlier extras happens
     * here.
     */
    boolean setHeadExtras(int requestId, Map<String, String> headerExtras) {
        VBPBReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            reportInfo.setHeadExtras(headerExtras);
            return true;
        }
        return false;
    }

    boolean setIsLongLink(int requestId, boolean isLongLink) {
        VBPBReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            reportInfo.setIsLongLink(isLongLink);
            return true;
        }
        return false;
    }

    boolean setLatitude(int requestId, double latitude) {
        VBPBReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            reportInfo.setLatitude(latitude);
            return true;
        }
        return false;
    }

    boolean setLongitude(int requestId, double longitude) {
        VBPBReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            reportInfo.setLongitude(longitude);
            return true;
        }
        return false;
    }

    boolean setNeedRetryFlag(int requestId, boolean needRetryFlag) {
        VBPBReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            reportInfo.setNeedRetryFlag(needRetryFlag);
            return true;
        }
        return false;
    }

    boolean setPBCmdId(int requestId, String pbCmdId) {
        VBPBReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            reportInfo.setPBCmdId(pbCmdId);
            return true;
        }
        return false;
    }

    boolean setPackageHeaderTimeSpent(int requestId, long packageHeaderTimeSpent) {
        VBPBReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            reportInfo.setPackageHeaderTimeSpent(packageHeaderTimeSpent);
            return true;
        }
        return false;
    }

    boolean setPackagePBFrameTimeSpent(int requestId, long packagePBFrameTimeSpent) {
        VBPBReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            reportInfo.setPackagePBFrameTimeSpent(packagePBFrameTimeSpent);
            return true;
        }
        return false;
    }

    boolean setPackageQmfFrameTimeSpent(int requestId, long packageQmfFrameTimeSpent) {
        VBPBReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            reportInfo.setPackageQmfFrameTimeSpent(packageQmfFrameTimeSpent);
            return true;
        }
        return false;
    }

    boolean setPackageTimeSpent(int requestId, long packageTimeSpent) {
        VBPBReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            reportInfo.setPackageTimeSpent(packageTimeSpent);
            return true;
        }
        return false;
    }

    boolean setPageParams(int requestId, Map<String, String> pageParams) {
        VBPBReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            reportInfo.setPageParams(pageParams);
            return true;
        }
        return false;
    }

    boolean setQmfCmdId(int requestId, String qmfCmdId) {
        VBPBReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            reportInfo.setQmfCmdId(qmfCmdId);
            return true;
        }
        return false;
    }

    boolean setQueueUpTimeSpent(int requestId, long queueUpTimeSpent) {
        VBPBReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            reportInfo.setQueueUpTimeSpent(queueUpTimeSpent);
            return true;
        }
        return false;
    }

    boolean setRequestPackageLength(int requestId, long requestPackageLength) {
        VBPBReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            reportInfo.setRequestPackageLength(requestPackageLength);
            return true;
        }
        return false;
    }

    boolean setResponsePackageLength(int requestId, long responsePackageLength) {
        VBPBReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            reportInfo.setResponsePackageLength(responsePackageLength);
            return true;
        }
        return false;
    }

    /**
     * VBPBReport.addServerReportInfo reads both server timestamps from this object to compute
     * upstream and downstream times.
     */
    boolean setServerReportInfo(int requestId, ServerReportInfo serverReportInfo) {
        VBPBReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            reportInfo.setServerReportInfo(serverReportInfo);
            return true;
        }
        return false;
    }

    /**
     * Takes no value and only ever sets the flag to true; nothing in this class clears it.
     */
    boolean setStartRetryFlag(int requestId) {
        VBPBReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            reportInfo.setStartRetryFlag(true);
            return true;
        }
        return false;
    }

    boolean setTotalTimeSpent(int requestId, long totalTimeSpent) {
        VBPBReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            reportInfo.setTotalTimeSpent(totalTimeSpent);
            return true;
        }
        return false;
    }

	/**
	 * Sets both ends of the total window together, so a record never gets one end without the
	 * other through this method; startIs is the start timestamp.
	 */
	boolean setTotalTimeStamp(int requestId, long startIs, long endTs) {
		VBPBReportInfo reportInfo = getReportInfo(requestId);
		if (reportInfo != null) {
			reportInfo.setTotalStartTs(startIs);
			reportInfo.setTotalEndTs(endTs);
			return true;
		}
		return false;
	}

    /**
     * VBPBReport.syncUnpackageErrorCode later copies this into errorCode when it is nonzero, ahead
     * of any transport error code.
     */
    boolean setUnpackageErrorCode(int requestId, int unpackageErrorCode) {
        VBPBReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            reportInfo.setUnpackageErrorCode(unpackageErrorCode);
            return true;
        }
        return false;
    }

    boolean setUnpackageHeaderTimeSpent(int requestId, long unpackageHeaderTimeSpent) {
        VBPBReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            reportInfo.setUnpackageHeaderTimeSpent(unpackageHeaderTimeSpent);
            return true;
        }
        return false;
    }

    boolean setUnpackagePBFrameTimeSpent(int requestId, long unpackagePBFrameTimeSpent) {
        VBPBReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            reportInfo.setUnpackagePBFrameTimeSpent(unpackagePBFrameTimeSpent);
            return true;
        }
        return false;
    }

    boolean setUnpackageQmfFrameTimeSpent(int requestId, long unpackageQmfFrameTimeSpent) {
        VBPBReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            reportInfo.setUnpackageQmfFrameTimeSpent(unpackageQmfFrameTimeSpent);
            return true;
        }
        return false;
    }

    boolean setUnpackageTimeSpent(int requestId, long unpackageTimeSpent) {
        VBPBReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            reportInfo.setUnpackageTimeSpent(unpackageTimeSpent);
            return true;
        }
        return false;
    }

    boolean setUseUniCmdMode(int requestId, int useUniCmdMode) {
        VBPBReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            reportInfo.setUseUniCmdMode(useUniCmdMode);
            return true;
        }
        return false;
    }

    /**
     * Private so the holder's instance is the only one and getInstance is the only way to reach
     * it.
     */
    private VBPBReportManager() {

    }

    /**
     * Loaded only on the first getInstance call, which defers creating the registry until then.
     */
    private static class VBPBReportManagerHolder {
        private static VBPBReportManager sInstance = new VBPBReportManager();
    }
}
