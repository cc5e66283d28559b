/*
 * Plain mutable record of timing, error and protocol details gathered for one transport call.
 * Every setter stores its argument as given and every getter returns the raw field. No value is
 * derived from another, so whoever fills the record must keep related fields such as the start,
 * end and time-spent values consistent.
 */
package com.tencent.qqlive.modules.vb.transportservice.export;

import java.util.Map;

public class VBTransportReportInfo {
    private long mCallEndTs;
    private long mCallStartTs;
    /**
     * Set on its own; nothing here computes it from mCallEndTs minus mCallStartTs.
     */
    private long mCallTimeSpent;
    private long mDnsTimeSpent;
    private int mErrorCode;
    /**
     * Unlike the string fields below, this one defaults to null, so readers must handle a missing
     * message.
     */
    private String mErrorMessage;
    private boolean mIsHttps;
    /**
     * Defaults to an empty string rather than null; setHttpVersion can still store null.
     */
    private String mHttpVersion = "";

    /**
     * Null until set, and the setter stores the caller's map itself, so changes the caller makes
     * later show up through the getter.
     */
    private Map<String, String> mQUICStatInfo;

    private long mQueueUpTimeSpent;
    private long mRealCallTimeSpent;

    private long mRealSendTimeStamp;
    /**
     * Two timestamps declared together; both default to 0 until set.
     */
    private long mRealReceiveStartTimeStamp, mRealReceiveTimeStamp;

    private long mRequestTimeSpent;
    private long mResponseTimeSpent;
    private long mRetryTimes;
    private long mRttTimeSpent;
    /**
     * Starts at -1, so a level that was never set reads -1 rather than 0.
     */
    private long mSignalStrengthLevel = -1;
    private long mSocketConnTimeSpent;
    private long mTlsConnTimeSpent;
    /**
     * Domain and IP default to empty strings; the setters accept null and store it as given.
     */
    private String mRequestDomain = "";
    private String mRequestIp = "";

    public long getCallEndTs() {
        return mCallEndTs;
    }

    public long getCallStartTs() {
        return mCallStartTs;
    }

    public long getCallTimeSpent() {
        return mCallTimeSpent;
    }

    public long getDnsTimeSpent() {
        return mDnsTimeSpent;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }

    public String getHttpVersion() {
        return mHttpVersion;
    }

    public Map<String, String> getQUICStatInfo() {
        return mQUICStatInfo;
    }

    public long getQueueUpTimeSpent() {
        return mQueueUpTimeSpent;
    }

    public long getRealCallTimeSpent() {
        return mRealCallTimeSpent;
    }

    public long getRealReceiveStartTimeStamp() {
        return mRealReceiveStartTimeStamp;
    }

    public long getRealReceiveTimeStamp() {
        return mRealReceiveTimeStamp;
    }

    public long getRealSendTimeStamp() {
        return mRealSendTimeStamp;
    }

    public String getRequestDomain() {
        return mRequestDomain;
    }

    public String getRequestIp() {
        return mRequestIp;
    }

    public long getRequestTimeSpent() {
        return mRequestTimeSpent;
    }

    public long getResponseTimeSpent() {
        return mResponseTimeSpent;
    }

    public long getRetryTimes() {
        return mRetryTimes;
    }

    public long getRttTimeSpent() {
        return mRttTimeSpent;
    }
    public long getSignalStrengthLevel() {
        return mSignalStrengthLevel;
    }

    public long getSocketConnTimeSpent() {
        return mSocketConnTimeSpent;
    }

    public long getTlsConnTimeSpent() {
        return mTlsConnTimeSpent;
    }

    /**
     * The doubled "Is" in this getter's name comes from the field name mIsHttps.
     */
    public boolean isIsHttps() {
        return mIsHttps;
    }
    public void setCallEndTs(long callEndTs) {
        mCallEndTs = callEndTs;
    }

    public void setCallStartTs(long callStartTs) {
        mCallStartTs = callStartTs;
    }

    public void setCallTimeSpent(long callTimeSpent) {
        mCallTimeSpent = callTimeSpent;
    }

    public void setDnsTimeSpent(long dnsTimeSpent) {
        mDnsTimeSpent = dnsTimeSpent;
    }

    public void setErrorCode(int errorCode) {
        mErrorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        mErrorMessage = errorMessage;
    }

    public void setHttpVersion(String httpVersion) {
        mHttpVersion = httpVersion;
    }

    public void setIsHttps(boolean isHttps) {
        mIsHttps = isHttps;
    }

    public void setQUICStatInfo(Map<String, String> QUICStatInfo) {
        mQUICStatInfo = QUICStatInfo;
    }

    public void setQueueUpTimeSpent(long queueUpTimeSpent) {
        mQueueUpTimeSpent = queueUpTimeSpent;
    }

    public void setRealCallTimeSpent(long realCallTimeSpent) {
        mRealCallTimeSpent = realCallTimeSpent;
    }

    public void setRealReceiveStartTimeStamp(long realReceiveStartTimeSpent) {
        mRealReceiveStartTimeStamp = realReceiveStartTimeSpent;
    }

    public void setRealReceiveTimeStamp(long realReceiveTimeStamp) {
        mRealReceiveTimeStamp = realReceiveTimeStamp;
    }

    public void setRealSendTimeStamp(long realSendTimeStamp) {
        mRealSendTimeStamp = realSendTimeStamp;
    }

    public void setRequestDomain(String requestDomain) {
        mRequestDomain = requestDomain;
    }

    public void setRequestIp(String requestIp) {
        mRequestIp = requestIp;
    }

    public void setRequestTimeSpent(long requestTimeSpent) {
        mRequestTimeSpent = requestTimeSpent;
    }

    public void setResponseTimeSpent(long responseTimeSpent) {
        mResponseTimeSpent = responseTimeSpent;
    }

    public void setRetryTimes(long retryTimes) {
        mRetryTimes = retryTimes;
    }

    public void setRttTimeSpent(long rttTimeSpent) {
        mRttTimeSpent = rttTimeSpent;
    }

    /**
     * Any value is stored, including -1, which cannot then be told apart from the unset default.
     */
    public void setSignalStrengthLevel(long signalStrengthLevel) {
        mSignalStrengthLevel = signalStrengthLevel;
    }

    public void setSocketConnTimeSpent(long socketConnTimeSpent) {
        mSocketConnTimeSpent = socketConnTimeSpent;
    }

    public void setTlsConnTimeSpent(long tlsConnTimeSpent) {
        mTlsConnTimeSpent = tlsConnTimeSpent;
    }
}
