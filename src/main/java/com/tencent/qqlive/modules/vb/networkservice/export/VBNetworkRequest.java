/*
 * Mutable description of one outgoing request: id, url, domain, body bytes, method, tag,
 * per-request switches and four timeouts. Most setters return this so calls can be chained, but
 * setContentType returns void and must be called as its own statement. Fields that are never set
 * keep their defaults: retry on, cellular off, binary content type, HTTP protocol, timeouts 0, and
 * the rest 0 or null.
 */
package com.tencent.qqlive.modules.vb.networkservice.export;

import com.tencent.qqlive.modules.vb.networkservice.impl.VBRequestBodyContentType;

public class VBNetworkRequest {
    private int mRequestId; // 请求id
    private String mUrl; // 请求url
    private String mDomain; // 请求domain
    /**
     * The array reference is kept as passed, so later changes to the caller's array show through
     * getRequestBytes.
     */
    private byte[] mRequestBytes; // 请求的bytes数组
    private VBNetworkMethod mMethod; // 请求方式
    private String mTag; // 请求tag
    private boolean isRetryEnable = true; // 单次请求是否开启重试开关，默认：开启
    private boolean isTryUseCellularNetwork = false; // 单次请求是否尝试使用蜂窝网络发送
    private VBRequestBodyContentType mContentType = VBRequestBodyContentType.BINARY; // 请求的contentType 默认为二进制
    private VBNetworkProtocolType mProtocolType = VBNetworkProtocolType.HTTP; // 请求协议，默认http

    // 单次请求超时时间，默认全部为0
    private double mConnTimeOut; // 网络连接超时时间
    /**
     * All four timeouts are stored unchanged, with no range check or unit conversion here; an
     * unset timeout reads as 0.
     */
    private double mReadTimeOut; // 读取超时时间
    private double mWriteTimeOut; // 写入超时时间
    private double mDNSTimeOut; // DNS解析超时时间

    public double getConnTimeOut() {
        return mConnTimeOut;
    }

    public VBRequestBodyContentType getContentType() {
        return mContentType;
    }

    public double getDNSTimeOut() {
        return mDNSTimeOut;
    }

    public String getDomain() {
        return mDomain;
    }

    public VBNetworkMethod getMethod() {
        return mMethod;
    }

    public VBNetworkProtocolType getProtocolType() {
        return mProtocolType;
    }

    public double getReadTimeOut() {
        return mReadTimeOut;
    }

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

    /**
     * Each timeout setter returns this. For example, new
     * VBNetworkRequest().setConnTimeOut(5).setReadTimeOut(10) leaves the write and DNS timeouts at
     * 0.
     */
    public VBNetworkRequest setConnTimeOut(double connTimeOut) {
        mConnTimeOut = connTimeOut;
        return this;
    }

    /**
     * Unlike the other setters this one returns nothing, so it cannot sit in a chain of calls;
     * passing null replaces the BINARY default with null.
     */
    public void setContentType(VBRequestBodyContentType contentType) {
        mContentType = contentType;
    }

    public VBNetworkRequest setDNSTimeOut(double DNSTimeOut) {
        mDNSTimeOut = DNSTimeOut;
        return this;
    }

    public VBNetworkRequest setDomain(String domain) {
        mDomain = domain;
        return this;
    }

    public VBNetworkRequest setMethod(VBNetworkMethod method) {
        mMethod = method;
        return this;
    }

    public VBNetworkRequest setProtocolType(VBNetworkProtocolType protocolType) {
        mProtocolType = protocolType;
        return this;
    }

    public VBNetworkRequest setReadTimeOut(double readTimeOut) {
        mReadTimeOut = readTimeOut;
        return this;
    }

    public VBNetworkRequest setRequestBytes(byte[] requestBytes) {
        mRequestBytes = requestBytes;
        return this;
    }

    public VBNetworkRequest setRequestId(int requestId) {
        mRequestId = requestId;
        return this;
    }

    public VBNetworkRequest setRetryEnable(boolean retryEnable) {
        this.isRetryEnable = retryEnable;
        return this;
    }

    public VBNetworkRequest setTag(String tag) {
        mTag = tag;
        return this;
    }

    public VBNetworkRequest setTryUseCellularNetwork(boolean tryUseCellularNetwork) {
        isTryUseCellularNetwork = tryUseCellularNetwork;
        return this;
    }

    public VBNetworkRequest setUrl(String url) {
        mUrl = url;
        return this;
    }

    public VBNetworkRequest setWriteTimeOut(double writeTimeOut) {
        mWriteTimeOut = writeTimeOut;
        return this;
    }

    // 带请求id、数据和tag的构造器
    public VBNetworkRequest(int requestId, byte[] requestBytes, String tag) {
        // Leaves the method null until setMethod is called; every other field keeps its default.
        mRequestId = requestId;
        mRequestBytes = requestBytes;
        mTag = tag;
    }

    // 带请求方式的构造器
    public VBNetworkRequest(int requestId, byte[] sendData, VBNetworkMethod method,
            String tag) {
        // Works like the three-argument form but also sets the method; sendData becomes the
        // request body.
        mRequestId = requestId;
        mRequestBytes = sendData;
        mMethod = method;
        mTag = tag;
    }

    // 无参构造器
    public VBNetworkRequest() {
    }
}
