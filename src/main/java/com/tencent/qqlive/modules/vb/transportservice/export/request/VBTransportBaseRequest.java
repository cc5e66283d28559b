package com.tencent.qqlive.modules.vb.transportservice.export.request;

import com.tencent.qqlive.modules.vb.transportservice.export.VBTransportMethod;
import com.tencent.qqlive.modules.vb.transportservice.impl.VBTransportProtocolType;

import java.util.Map;

/**
 * Fluent request description: every setter returns this so calls can be chained. Defaults are POST
 * over HTTP, with connection reuse and retry on and cellular off.
 */
public abstract class VBTransportBaseRequest<D> {

    // 请求地址, 域名形式
    private String mAddress = "";
    /**
     * All four timeouts start at 0. Only a value above 0 makes the transport build a per-request
     * client, so 0 or a negative value keeps the shared client's timeouts.
     */
    private double mConnTimeOut;
    // dns超时时间
    private double mDNSTimeOut;
    private D mData;
    /**
     * Kept as passed, not copied, so later changes to the map show in the request.
     */
    private Map<String, String> mHeader;
    private String mIp = "";
    private boolean isAsyncRequest;
    /**
     * When false, the transport builds a fresh OkHttpClient for this request instead of using the
     * cached shared one.
     */
    private boolean isConnReuseEnable = true;
    private boolean isRetryEnable = true;
    private boolean isTryUseCellularNetwork = false;
    // 请求方式
    private VBTransportMethod mMethod = VBTransportMethod.POST;
    private double mReadTimeOut;
    /**
     * Stays 0 until set. It is combined with the tag to build log prefixes.
     */
    private long mRequestId;
    // 请求协议类型
    private VBTransportProtocolType mProtocolType = VBTransportProtocolType.HTTP;
    private String mTag = "";

    private double mWriteTimeOut;

    public String getAddress() {
        return mAddress;
    }

    public double getConnTimeOut() {
        return mConnTimeOut;
    }

    /**
     * 获取DNS超时时间
     *
     * @return DNS解析超时时间
     */
    public double getDNSTimeOut() {
        return mDNSTimeOut;
    }

    public D getData() {
        return mData;
    }

    public Map<String, String> getHeader() {
        return mHeader;
    }

    public String getIp() {
        return mIp;
    }

    public VBTransportMethod getMethod() {
        return mMethod;
    }

    public VBTransportProtocolType getProtocolType() {
        return mProtocolType;
    }

    public double getReadTimeOut() {
        return mReadTimeOut;
    }

    public long getRequestId() {
        return mRequestId;
    }

    public String getTag() {
        return mTag;
    }

    public double getWriteTimeOut() {
        return mWriteTimeOut;
    }

    /**
     * 是否为异步请求
     *
     * @return 异步请求结果
     */
    public boolean isAsyncRequest() {
        return isAsyncRequest;
    }

    /**
     * 是否开启连接重用
     *
     * @return 连接可以重用标志
     */
    public boolean isConnReuseEnable() {
        return isConnReuseEnable;
    }

    /**
     * 自定义请求头是否有效
     *
     * @return 请求头是否有效
     */
    public boolean isHeaderValid() {
        // A null map and an empty map both count as no custom headers.
        return mHeader != null && mHeader.size() > 0;
    }

    /**
     * @return 请求失败是否需要重试
     */
    public boolean isRetryEnable() {
        return isRetryEnable;
    }

    /**
     * @return 是否使用非WiFi网络，主要适用于Cellular
     */
    public boolean isTryUseCellularNetwork() {
        return isTryUseCellularNetwork;
    }

    /**
     * @param address 请求的域名
     * @return request
     */
    public VBTransportBaseRequest<D> setAddress(String address) {
        mAddress = address;
        return this;
    }

    /**
     * @param asyncRequest 是否为异步请求
     * @return request
     */
    public VBTransportBaseRequest<D> setAsyncRequest(boolean asyncRequest) {
        isAsyncRequest = asyncRequest;
        return this;
    }

    /**
     * @param connReuseEnable connection reuse flag.
     * @return reqeust
     */
    public VBTransportBaseRequest<D> setConnReuseEnable(boolean connReuseEnable) {
        isConnReuseEnable = connReuseEnable;
        return this;
    }

    /**
     * 设置发送连接超时时间
     *
     * @param connTimeOut time out
     * @return request
     */
    public VBTransportBaseRequest<D> setConnTimeOut(double connTimeOut) {
        mConnTimeOut = connTimeOut;
        return this;
    }

    /**
     * 设置DNS超时时间
     *
     * @param dnsTimeOut time out
     * @return request
     */
    public VBTransportBaseRequest<D> setDNSTimeOut(double dnsTimeOut) {
        mDNSTimeOut = dnsTimeOut;
        return this;
    }

    /**
     * @param data 请求体数据
     * @return request
     */
    public VBTransportBaseRequest<D> setData(D data) {
        mData = data;
        return this;
    }

    /**
     * 设置私有的请求头
     *
     * @param header    请求头
     * @return request
     */
    public VBTransportBaseRequest<D> setHeader(Map<String, String> header) {
        mHeader = header;
        return this;
    }

    /**
     * @param ip 支持IPv4/IPv6
     * @return request
     */
    public VBTransportBaseRequest<D> setIp(String ip) {
        mIp = ip;
        return this;
    }

    /**
     * @param method 请求方法
     * @return request
     */
    public VBTransportBaseRequest<D> setMethod(VBTransportMethod method) {
        mMethod = method;
        return this;
    }

    /**
     * @param protocolType 请求协议的类型
     * @return request
     */
    public VBTransportBaseRequest<D> setProtocolType(VBTransportProtocolType protocolType) {
        mProtocolType = protocolType;
        return this;
    }

    /**
     * 设置接收数据的超时时间
     *
     * @param readTimeOut time out
     * @return request
     */
    public VBTransportBaseRequest<D> setReadTimeOut(double readTimeOut) {
        mReadTimeOut = readTimeOut;
        return this;
    }

    /**
     * @param requestId request id
     * @return request
     */
    public VBTransportBaseRequest<D> setRequestId(long requestId) {
        mRequestId = requestId;
        return this;
    }

    /**
     * @param enableRetry 是否允许重试
     * @return request
     */
    public VBTransportBaseRequest<D> setRetryEnable(boolean enableRetry) {
        isRetryEnable = enableRetry;
        return this;
    }

    /**
     * @param tag 不同的业务有不同的业务标签
     * @return request
     */
    public VBTransportBaseRequest<D> setTag(String tag) {
        mTag = tag;
        return this;
    }

    // 仅cellular使用
    public VBTransportBaseRequest<D> setTryUseCellularNetwork(boolean tryUseCellularNetwork) {
        // A true value alone is enough to make the transport build a per-request client.
        isTryUseCellularNetwork = tryUseCellularNetwork;
        return this;
    }

    /**
     * 设置发送数据的超时时间
     *
     * @param writeTimeOut time out
     * @return request
     */
    public VBTransportBaseRequest<D> setWriteTimeOut(double writeTimeOut) {
        mWriteTimeOut = writeTimeOut;
        return this;
    }
}
