/*
 * A plain holder with no checks and no derived values: each setter stores its argument, and an
 * unset field reads as zero, false or null. VBPBNetworkConvertUtil fills every field from the
 * network service's transport report inside the network listener's callback. VBPBNetworkResponse
 * then carries the result.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import java.util.Map;

/**
 * How the transport carried a protocol buffer request: times, addresses, retries and errors.
 */
public class VBPBTransportReportInfo {
    /**
     * Both timestamps are copied unchanged, and no field here is computed from them, so
     * mCallTimeSpent need not equal their difference.
     */
    private long mCallStartTs;
    private long mCallEndTs;
    /**
     * Each duration from here down to mQueueUpTimeSpent is a separately copied value; none is
     * summed or checked against mCallTimeSpent.
     */
    private long mCallTimeSpent;
    private long mRealCallTimeSpent;
    private long mDnsTimeSpent;
    private long mSocketConnTimeSpent;
    private long mTlsConnTimeSpent;
    private long mRttTimeSpent;
    private long mRequestTimeSpent;
    private long mResponseTimeSpent;
    private long mQueueUpTimeSpent;
    /**
     * Stored unchanged, with no ordering check between the send and receive timestamps.
     */
    private long mRealSendTimeStamp;
    private long mRealReceiveStartTimeStamp;
    /**
     * Filled from the transport report's getRealReceiveTimeStamp, the one field whose source
     * getter name differs from its own.
     */
    private long mRealReceiveEndTimeStamp;
    /**
     * Comes from the transport layer and is separate from the retry switch that
     * convertNetworkRequest sets on the outgoing request.
     */
    private long mRetryTimes;
    /**
     * Copied independently of the VBPBNetworkError that the listener receives.
     */
    private int mErrorCode;
    private String mErrorMessage;
    /**
     * Domain, IP and HTTP version are stored as given and are null until set.
     */
    private String mRequestDomain;
    private String mRequestIp;
    private String mHttpVersion;
    /**
     * Stored as a long with no range check.
     */
    private long mSignalStrengthLevel;
    /**
     * setQUICStatInfo keeps the map reference it is given, so later changes to that map show
     * through here.
     */
    private Map<String, String> mQUICStatInfo;
    /**
     * Set through setHttps and read through either isHttps or isIsHttps.
     */
    private boolean mIsHttps;

    public long getCallStartTs() {
        return mCallStartTs;
    }

    public void setCallStartTs(long value) {
        mCallStartTs = value;
    }

    public long getCallEndTs() {
        return mCallEndTs;
    }

    public void setCallEndTs(long value) {
        mCallEndTs = value;
    }

    public long getCallTimeSpent() {
        return mCallTimeSpent;
    }

    public void setCallTimeSpent(long value) {
        mCallTimeSpent = value;
    }

    public long getRealCallTimeSpent() {
        return mRealCallTimeSpent;
    }

    public void setRealCallTimeSpent(long value) {
        mRealCallTimeSpent = value;
    }

    public long getDnsTimeSpent() {
        return mDnsTimeSpent;
    }

    public void setDnsTimeSpent(long value) {
        mDnsTimeSpent = value;
    }

    public long getSocketConnTimeSpent() {
        return mSocketConnTimeSpent;
    }

    public void setSocketConnTimeSpent(long value) {
        mSocketConnTimeSpent = value;
    }

    public long getTlsConnTimeSpent() {
        return mTlsConnTimeSpent;
    }

    public void setTlsConnTimeSpent(long value) {
        mTlsConnTimeSpent = value;
    }

    public long getRttTimeSpent() {
        return mRttTimeSpent;
    }

    public void setRttTimeSpent(long value) {
        mRttTimeSpent = value;
    }

    public long getRequestTimeSpent() {
        return mRequestTimeSpent;
    }

    public void setRequestTimeSpent(long value) {
        mRequestTimeSpent = value;
    }

    public long getResponseTimeSpent() {
        return mResponseTimeSpent;
    }

    public void setResponseTimeSpent(long value) {
        mResponseTimeSpent = value;
    }

    public long getQueueUpTimeSpent() {
        return mQueueUpTimeSpent;
    }

    public void setQueueUpTimeSpent(long value) {
        mQueueUpTimeSpent = value;
    }

    public long getRealSendTimeStamp() {
        return mRealSendTimeStamp;
    }

    public void setRealSendTimeStamp(long value) {
        mRealSendTimeStamp = value;
    }

    public long getRealReceiveStartTimeStamp() {
        return mRealReceiveStartTimeStamp;
    }

    public void setRealReceiveStartTimeStamp(long value) {
        mRealReceiveStartTimeStamp = value;
    }

    public long getRealReceiveEndTimeStamp() {
        return mRealReceiveEndTimeStamp;
    }

    public void setRealReceiveEndTimeStamp(long value) {
        mRealReceiveEndTimeStamp = value;
    }

    public long getRetryTimes() {
        return mRetryTimes;
    }

    public void setRetryTimes(long value) {
        mRetryTimes = value;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(int value) {
        mErrorCode = value;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }

    public void setErrorMessage(String value) {
        mErrorMessage = value;
    }

    public String getRequestDomain() {
        return mRequestDomain;
    }

    public void setRequestDomain(String value) {
        mRequestDomain = value;
    }

    public String getRequestIp() {
        return mRequestIp;
    }

    public void setRequestIp(String value) {
        mRequestIp = value;
    }

    public String getHttpVersion() {
        return mHttpVersion;
    }

    public void setHttpVersion(String value) {
        mHttpVersion = value;
    }

    public long getSignalStrengthLevel() {
        return mSignalStrengthLevel;
    }

    public void setSignalStrengthLevel(long value) {
        mSignalStrengthLevel = value;
    }

    public Map<String, String> getQUICStatInfo() {
        return mQUICStatInfo;
    }

    public void setQUICStatInfo(Map<String, String> value) {
        mQUICStatInfo = value;
    }

    public boolean isHttps() {
        return mIsHttps;
    }

    /** The same as isHttps(), under the name the report code reads. */
    public boolean isIsHttps() {
        return mIsHttps;
    }

    /**
     * VBPBNetworkConvertUtil passes the transport report's isIsHttps value here.
     */
    public void setHttps(boolean isHttps) {
        mIsHttps = isHttps;
    }
}
