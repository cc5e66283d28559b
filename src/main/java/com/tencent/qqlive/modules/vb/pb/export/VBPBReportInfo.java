/*
 * Collects the identifiers, timings, sizes, error codes and device readings of one PB network
 * request so they can be reported as an event. It computes nothing: each setter stores its
 * argument and each getter hands it back unchanged. Because of that, whoever fills it must keep
 * related values consistent, such as start and end stamps and the matching time-spent totals.
 * Three strings start as empty text and the signal level as -1, while other references start null
 * and numbers start at zero. Maps and the server report object are kept by reference, not copied.
 */
package com.tencent.qqlive.modules.vb.pb.export;

import com.tencent.qqlive.protocol.vb.pb.ServerReportInfo;

import java.util.Map;

/**
 * Pb网络事件上报信息封装
 */
public class VBPBReportInfo {

    private String mCallee;
    private String mFunc;
    /**
     * Overall start and end stamps; mTotalTimeSpent is set on its own and is never derived from
     * these two here.
     */
    private long mTotalStartTs;
    private long mTotalEndTs;
    /**
     * Request size as given by the caller; its response counterpart is mResponsePackageLength, set
     * separately.
     */
    private long mRequestPackageLength;
    private String mPBCmdId;
    private String mQmfCmdId;
    /**
     * Empty text rather than null, so getRequestDomain, getRequestIp and getHttpVersion return a
     * non-null value until a setter stores null.
     */
    private String mRequestDomain = "";
    private String mRequestIp = "";
    /**
     * Retry count plus two independent booleans; nothing in this class ties the flags to the
     * count.
     */
    private long mRetryTimes;
    private boolean mNeedRetryFlag;
    private boolean mStartRetryFlag;
    /**
     * Stored by reference, so later changes to the caller's map show up in what getPageParams
     * returns.
     */
    private Map<String, String> mPageParams;
    private boolean mIsLongLink;
    private Map<String, String> mHeadExtras;
    private String mHttpVersion = "";
    /**
     * The time-spent fields below are filled one by one; no sum or ordering between them is
     * checked or computed here.
     */
    private long mTotalTimeSpent;
    private long mResponseTimeSpent;
    private long mQueueUpTimeSpent;
    private long mPackageTimeSpent;
    private long mRequestTimeSpent;
    /**
     * Read and written through getTransportTimeSpent and setTransportTimeSpent despite the field's
     * spelling.
     */
    private long mTranportTimeSpent;
    private long mNetworkTimeSpent;
    private long mRealCallTimeSpent;
    private long mRttTimeSpent;
    private long mSocketConnTimeSpent;
    /**
     * Free-form state text and an int host state, each stored exactly as passed.
     */
    private String mStateMachineState;
    private int mHostState;
    private long mDnsTimeSpent;
    /**
     * QUIC statistics map, kept by reference like the other maps; null until set.
     */
    private Map<String, String> mQUICStatInfo;
    private long mTlsConnTimeSpent;
    /**
     * Network and transport phases each keep their own start and end stamps, separate from the
     * total stamps.
     */
    private long mNetworkStartTs;
    private long mNetworkEndTs;
    private long mTransportStartTs;
    private long mTransportEndTs;
    private boolean mIsHttps;
    /**
     * An int, not a boolean, so any value the caller passes is kept as is.
     */
    private int mUseUniCmdMode;
    /**
     * One of three separate codes, along with mBusinessErrCode and mUnpackageErrorCode; setting
     * one leaves the others untouched.
     */
    private int mErrorCode;
    private long mResponsePackageLength;
    private int mRequestId;
    /**
     * Kept as a raw int; this class does not check it against the AUTO_RETRY_FLAG_ values in
     * VBPBRequestConfig.
     */
    private int mAutoRetryFlag;
    /**
     * Protocol-level object held by reference; null when never set.
     */
    private ServerReportInfo mServerReportInfo;
    private String mErrorMessage;
    private int mBusinessErrCode;
    /**
     * 定位数据
     */
    private double mLongitude;
    /**
     * Unset coordinates read 0.0 and 0.0, which cannot be told apart from a real reading at that
     * point.
     */
    private double mLatitude;
    /**
     * 信号强度level指标，默认-1
     */
    private long mSignalStrengthLevel = -1;
    /**
     * 收包起止时间戳
     */
    private long mReceiveStartTimeStamp;
    /**
     * End of the receive window, paired with mReceiveStartTimeStamp above.
     */
    private long mReceiveEndTimeStamp;
    /**
     * 解包状态码
     */
    private int mUnpackageErrorCode;
    /**
     * 打包耗时
     */
    private long mPackageQmfFrameTimeSpent;
    /**
     * Packing time split by stage, next to the overall mPackageTimeSpent; no relation among them
     * is enforced.
     */
    private long mPackagePBFrameTimeSpent;
    private long mPackageHeaderTimeSpent;
    /**
     * 解包耗时
     */
    private long mUnpackageQmfFrameTimeSpent;
    /**
     * Unpacking counterparts of the packing stage times, plus the overall unpacking total.
     */
    private long mUnpackagePBFrameTimeSpent;
    private long mUnpackageHeaderTimeSpent;
    private long mUnpackageTimeSpent;
    /**
     * Downstream and upstream times are stored separately from mNetworkTimeSpent and
     * mTransportTimeSpent.
     */
    private long mDownStreamTimeSpent;
    private long mUpStreamTimeSpent;
    private int mBucketId;
    // 业务数据类型
    private int mBusiDataType;

    public int getAutoRetryFlag() {
        return mAutoRetryFlag;
    }

    public int getBucketId() {
        return mBucketId;
    }

    public int getBusiDataType() {
        return mBusiDataType;
    }

    public int getBusinessErrCode() {
        return mBusinessErrCode;
    }

    public String getCallee() {
        return mCallee;
    }

    public long getDnsTimeSpent() {
        return mDnsTimeSpent;
    }

    public long getDownStreamTimeSpent() {
        return mDownStreamTimeSpent;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }

    public String getFunc() {
        return mFunc;
    }

    /**
     * Returns the stored map itself, so edits made through the result change this object's data.
     */
    public Map<String, String> getHeadExtras() {
        return mHeadExtras;
    }

    public int getHostState() {
        return mHostState;
    }

    public String getHttpVersion() {
        return mHttpVersion;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    /**
     * Boolean getters here use the get prefix, while isIsHttps and isLongLink use the is prefix.
     */
    public boolean getNeedRetryFlag() {
        return mNeedRetryFlag;
    }

    public long getNetworkEndTs() {
        return mNetworkEndTs;
    }

    public long getNetworkStartTs() {
        return mNetworkStartTs;
    }

    public long getNetworkTimeSpent() {
        return mNetworkTimeSpent;
    }

    public String getPBCmdId() {
        return mPBCmdId;
    }

    public long getPackageHeaderTimeSpent() {
        return mPackageHeaderTimeSpent;
    }

    public long getPackagePBFrameTimeSpent() {
        return mPackagePBFrameTimeSpent;
    }

    public long getPackageQmfFrameTimeSpent() {
        return mPackageQmfFrameTimeSpent;
    }

    public long getPackageTimeSpent() {
        return mPackageTimeSpent;
    }

    public Map<String, String> getPageParams() {
        return mPageParams;
    }

    public Map<String, String> getQUICStatInfo() {
        return mQUICStatInfo;
    }

    public String getQmfCmdId() {
        return mQmfCmdId;
    }

    public long getQueueUpTimeSpent() {
        return mQueueUpTimeSpent;
    }

    public long getRealCallTimeSpent() {
        return mRealCallTimeSpent;
    }

    public long getReceiveEndTimeStamp() {
        return mReceiveEndTimeStamp;
    }

    public long getReceiveStartTimeStamp() {
        return mReceiveStartTimeStamp;
    }

    public String getRequestDomain() {
        return mRequestDomain;
    }

    public int getRequestId() {
        return mRequestId;
    }

    public String getRequestIp() {
        return mRequestIp;
    }

    public long getRequestPackageLength() {
        return mRequestPackageLength;
    }

    public long getRequestTimeSpent() {
        return mRequestTimeSpent;
    }

    public long getResponsePackageLength() {
        return mResponsePackageLength;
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

    public ServerReportInfo getServerReportInfo() {
        return mServerReportInfo;
    }

    public long getSignalStrengthLevel() {
        return mSignalStrengthLevel;
    }

    public long getSocketConnTimeSpent() {
        return mSocketConnTimeSpent;
    }

    public boolean getStartRetryFlag() {
        return mStartRetryFlag;
    }

    public String getStateMachineState() {
        return mStateMachineState;
    }

    public long getTlsConnTimeSpent() {
        return mTlsConnTimeSpent;
    }

    public long getTotalEndTs() {
        return mTotalEndTs;
    }

    public long getTotalStartTs() {
        return mTotalStartTs;
    }

    public long getTotalTimeSpent() {
        return mTotalTimeSpent;
    }

    public long getTransportEndTs() {
        return mTransportEndTs;
    }

    public long getTransportStartTs() {
        return mTransportStartTs;
    }

    /**
     * Returns the field spelled mTranportTimeSpent.
     */
    public long getTransportTimeSpent() {
        return mTranportTimeSpent;
    }

    public int getUnpackageErrorCode() {
        return mUnpackageErrorCode;
    }

    public long getUnpackageHeaderTimeSpent() {
        return mUnpackageHeaderTimeSpent;
    }

    public long getUnpackagePBFrameTimeSpent() {
        return mUnpackagePBFrameTimeSpent;
    }

    public long getUnpackageQmfFrameTimeSpent() {
        return mUnpackageQmfFrameTimeSpent;
    }

    public long getUnpackageTimeSpent() {
        return mUnpackageTimeSpent;
    }

    public long getUpStreamTimeSpent() {
        return mUpStreamTimeSpent;
    }

    public int getUseUniCmdMode() {
        return mUseUniCmdMode;
    }

    /**
     * The double "Is" comes from prefixing the field name; it returns mIsHttps.
     */
    public boolean isIsHttps() {
        return mIsHttps;
    }

    public boolean isLongLink() {
        return mIsLongLink;
    }

    public void setAutoRetryFlag(int autoRetryFlag) {
        mAutoRetryFlag = autoRetryFlag;
    }

    public void setBucketId(int bucketId) {
        mBucketId = bucketId;
    }

    public void setBusiDataType(int busiDataType) {
        mBusiDataType = busiDataType;
    }

    /**
     * Writes mBusinessErrCode, which is read back with getBusinessErrCode.
     */
    public void setBusinessErrorCode(int businessErrCode) {
        mBusinessErrCode = businessErrCode;
    }

    public void setCallee(String callee) {
        mCallee = callee;
    }

    public void setDnsTimeSpent(long dnsTimeSpent) {
        mDnsTimeSpent = dnsTimeSpent;
    }

    public void setDownStreamTimeSpent(long downStreamTimeSpent) {
        mDownStreamTimeSpent = downStreamTimeSpent;
    }

    public void setErrorCode(int errorCode) {
        mErrorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        mErrorMessage = errorMessage;
    }

    public void setFunc(String func) {
        mFunc = func;
    }

    /**
     * Stores the reference as passed; null is accepted and later returned by getHeadExtras.
     */
    public void setHeadExtras(Map<String, String> headExtras) {
        mHeadExtras = headExtras;
    }

    public void setHostState(int hostState) {
        this.mHostState = hostState;
    }

    public void setHttpVersion(String httpVersion) {
        mHttpVersion = httpVersion;
    }

    public void setIsHttps(boolean isHttps) {
        this.mIsHttps = isHttps;
    }

    public void setIsLongLink(boolean isLongLink) {
        mIsLongLink = isLongLink;
    }

    public void setLatitude(double latitude) {
        this.mLatitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.mLongitude = longitude;
    }

    public void setNeedRetryFlag(boolean needRetryFlag) {
        mNeedRetryFlag = needRetryFlag;
    }

    public void setNetworkEndTs(long networkEndTs) {
        mNetworkEndTs = networkEndTs;
    }

    public void setNetworkStartTs(long networkStartTs) {
        mNetworkStartTs = networkStartTs;
    }

    public void setNetworkTimeSpent(long networkTimeSpent) {
        mNetworkTimeSpent = networkTimeSpent;
    }

    public void setPBCmdId(String PBCmdId) {
        mPBCmdId = PBCmdId;
    }

    public void setPackageHeaderTimeSpent(long packageHeaderTimeSpent) {
        mPackageHeaderTimeSpent = packageHeaderTimeSpent;
    }

    public void setPackagePBFrameTimeSpent(long packagePBFrameTimeSpent) {
        mPackagePBFrameTimeSpent = packagePBFrameTimeSpent;
    }

    public void setPackageQmfFrameTimeSpent(long packageQmfFrameTimeSpent) {
        mPackageQmfFrameTimeSpent = packageQmfFrameTimeSpent;
    }

    public void setPackageTimeSpent(long packageTimeSpent) {
        mPackageTimeSpent = packageTimeSpent;
    }

    public void setPageParams(Map<String, String> pageParams) {
        mPageParams = pageParams;
    }

    public void setQUICStatInfo(Map<String, String> QUICStatInfo) {
        mQUICStatInfo = QUICStatInfo;
    }

    public void setQmfCmdId(String qmfCmdId) {
        mQmfCmdId = qmfCmdId;
    }

    public void setQueueUpTimeSpent(long queueUpTimeSpent) {
        mQueueUpTimeSpent = queueUpTimeSpent;
    }

    /**
     * Pairs with getRealCallTimeSpent; the setter's name has a different spelling, so search by
     * the field name.
     */
    public void setRealCalTimeSpent(long realCallTimeSpent) {
        mRealCallTimeSpent = realCallTimeSpent;
    }

    public void setReceiveEndTimeStamp(long receiveEndTimeStamp) {
        mReceiveEndTimeStamp = receiveEndTimeStamp;
    }

    public void setReceiveStartTimeStamp(long receiveStartTimeStamp) {
        mReceiveStartTimeStamp = receiveStartTimeStamp;
    }

    /**
     * A null argument replaces the empty-text default, and getRequestDomain then returns null.
     */
    public void setRequestDomain(String requestDomain) {
        mRequestDomain = requestDomain;
    }

    public void setRequestId(int requestId) {
        mRequestId = requestId;
    }

    public void setRequestIp(String requestIp) {
        mRequestIp = requestIp;
    }

    public void setRequestPackageLength(long requestPackageLength) {
        mRequestPackageLength = requestPackageLength;
    }

    public void setRequestTimeSpent(long requestTimeSpent) {
        mRequestTimeSpent = requestTimeSpent;
    }

    public void setResponsePackageLength(long responsePackageLength) {
        mResponsePackageLength = responsePackageLength;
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

    public void setServerReportInfo(ServerReportInfo serverReportInfo) {
        this.mServerReportInfo = serverReportInfo;
    }

    /**
     * Passing -1 gives back the default reading that marks an unset level.
     */
    public void setSignalStrengthLevel(long signalStrengthLevel) {
        mSignalStrengthLevel = signalStrengthLevel;
    }

    public void setSocketConnTimeSpent(long socketConnTimeSpent) {
        mSocketConnTimeSpent = socketConnTimeSpent;
    }

    public void setStartRetryFlag(boolean startRetryFlag) {
        mStartRetryFlag = startRetryFlag;
    }

    public void setStateMachineState(String stateMachineState) {
        mStateMachineState = stateMachineState;
    }

    public void setTlsConnTimeSpent(long tlsConnTimeSpent) {
        mTlsConnTimeSpent = tlsConnTimeSpent;
    }

    public void setTotalEndTs(long totalEndTs) {
        mTotalEndTs = totalEndTs;
    }

    public void setTotalStartTs(long totalStartTs) {
        mTotalStartTs = totalStartTs;
    }

    public void setTotalTimeSpent(long totalTimeSpent) {
        mTotalTimeSpent = totalTimeSpent;
    }

    public void setTransportEndTs(long transportEndTs) {
        mTransportEndTs = transportEndTs;
    }

    public void setTransportStartTs(long transportStartTs) {
        mTransportStartTs = transportStartTs;
    }

    /**
     * Writes mTranportTimeSpent, the same field getTransportTimeSpent reads.
     */
    public void setTransportTimeSpent(long tranportTimeSpent) {
        mTranportTimeSpent = tranportTimeSpent;
    }

    public void setUnpackageErrorCode(int unpackageErrorCode) {
        mUnpackageErrorCode = unpackageErrorCode;
    }

    public void setUnpackageHeaderTimeSpent(long unpackageHeaderTimeSpent) {
        mUnpackageHeaderTimeSpent = unpackageHeaderTimeSpent;
    }

    public void setUnpackagePBFrameTimeSpent(long unpackagePBFrameTimeSpent) {
        mUnpackagePBFrameTimeSpent = unpackagePBFrameTimeSpent;
    }

    public void setUnpackageQmfFrameTimeSpent(long unpackageQmfFrameTimeSpent) {
        mUnpackageQmfFrameTimeSpent = unpackageQmfFrameTimeSpent;
    }

    public void setUnpackageTimeSpent(long unpackageTimeSpent) {
        mUnpackageTimeSpent = unpackageTimeSpent;
    }

    public void setUpStreamTimeSpent(long upStreamTimeSpent) {
        mUpStreamTimeSpent = upStreamTimeSpent;
    }

    /**
     * Stored as any int; no range is checked.
     */
    public void setUseUniCmdMode(int useUniCmdMode) {
        this.mUseUniCmdMode = useUniCmdMode;
    }



}
