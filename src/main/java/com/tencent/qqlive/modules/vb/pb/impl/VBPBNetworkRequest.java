/*
 * A mutable description of one outgoing network request. It carries the payload bytes, request id
 * and tag, plus timeouts, URL, domain, command, protocol, and the retry and cellular flags. Each
 * setter returns this so calls can be chained. The three-argument constructor fills only id, bytes
 * and tag, leaving every other field at its default. Getters return fields directly, so the byte
 * array is shared with whoever supplied it.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import com.tencent.qqlive.modules.vb.pb.export.VBPBProtocolType;

/**
 *
 * Description: 网络请求信息
 */
public class VBPBNetworkRequest {
    private int mRequestId;             // 请求ID
    private byte[] mRequestBytes;       // 请求字节
    private String mTag;                // 请求Tag

    /**
     * All four timeouts default to 0.0 and are kept as doubles, with no unit conversion or range
     * check in this class.
     */
    private double mConnTimeOut;
    private double mReadTimeOut;
    private double mWriteTimeOut;
    private double mDNSTimeOut;
    private String mUrl;
    /**
     * Defaults are retry on, cellular off and protocol HTTP, and neither constructor changes them.
     */
    private boolean isRetryEnable = true;
    private boolean isTryUseCellularNetwork = false;
    private VBPBProtocolType mProtocolType = VBPBProtocolType.HTTP;
    private String mDomain;
    private String mCmd;

    /**
     * Leaves id at 0 and bytes, tag, URL, domain and cmd at null until their setters are called.
     */
    public VBPBNetworkRequest() {
    }

    public String getCmd() {
        return mCmd;
    }

    public double getConnTimeOut() {
        return mConnTimeOut;
    }

    public double getDNSTimeOut() {
        return mDNSTimeOut;
    }

    public String getDomain() {
        return mDomain;
    }

    public VBPBProtocolType getProtocolType() {
        return mProtocolType;
    }

    public double getReadTimeOut() {
        return mReadTimeOut;
    }

    /**
     * Returns the stored array itself, so changes made through it are seen by this request and by
     * its other holders.
     */
    public byte[] getRequestBytes() {
        return mRequestBytes;
    }

    public int getRequestId() {
        return mRequestId;
    }

    public String getTag() {
        return mTag;
    }

    public String getUrl() {
        return mUrl;
    }

    public double getWriteTimeOut() {
        return mWriteTimeOut;
    }

    public boolean isRetryEnable() {
        return isRetryEnable;
    }

    public boolean isTryUseCellularNetwork() {
        return isTryUseCellularNetwork;
    }

    public VBPBNetworkRequest setCmd(String cmd) {
        mCmd = cmd;
        return this;
    }

    public VBPBNetworkRequest setConnTimeOut(double connTimeOut) {
        mConnTimeOut = connTimeOut;
        return this;
    }

    public VBPBNetworkRequest setDNSTimeOut(double DNSTimeOut) {
        mDNSTimeOut = DNSTimeOut;
        return this;
    }

    public VBPBNetworkRequest setDomain(String domain) {
        mDomain = domain;
        return this;
    }

    public VBPBNetworkRequest setProtocolType(VBPBProtocolType protocolType) {
        mProtocolType = protocolType;
        return this;
    }

    public VBPBNetworkRequest setReadTimeOut(double readTimeOut) {
        mReadTimeOut = readTimeOut;
        return this;
    }

    public VBPBNetworkRequest setRequestBytes(byte[] requestBytes) {
        // Keeps the caller's array reference, so later writes to that array change what this
        // request carries.
        mRequestBytes = requestBytes;
        return this;
    }

    public VBPBNetworkRequest setRequestId(int requestId) {
        mRequestId = requestId;
        return this;
    }

    public VBPBNetworkRequest setRetryEnable(boolean retryEnable) {
        isRetryEnable = retryEnable;
        return this;
    }

    public VBPBNetworkRequest setTag(String tag) {
        mTag = tag;
        return this;
    }

    public VBPBNetworkRequest setTryUseCellularNetwork(boolean tryUseCellularNetwork) {
        isTryUseCellularNetwork = tryUseCellularNetwork;
        return this;
    }

    public VBPBNetworkRequest setUrl(String url) {
        mUrl = url;
        return this;
    }

    public VBPBNetworkRequest setWriteTimeOut(double writeTimeOut) {
        mWriteTimeOut = writeTimeOut;
        return this;
    }

    /**
     * 构造函数
     *
     * @param requestId 请求Id
     * @param data      请求二进制数据
     * @param tag       请求Tag
     */
    public VBPBNetworkRequest(int requestId, byte[] data, String tag) {
        // Sets only these three fields. Timeouts stay 0.0, and URL, domain and cmd stay null.
        mRequestId = requestId;
        mRequestBytes = data;
        mTag = tag;
    }
}
