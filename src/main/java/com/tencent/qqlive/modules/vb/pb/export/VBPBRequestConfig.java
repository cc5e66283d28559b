/*
 * Holds the options for one PB request: address and domain, protocol and data type, header, extra
 * and page maps, four timeouts, network and retry switches, and an optional interceptor. Each
 * setter stores its argument and returns this, so options chain in one expression, and getters
 * return fields as stored with no check or copy. Unset options keep the field defaults: HTTP
 * protocol, DEF data type, retry on, empty response disallowed, 0.0 timeouts, and null url,
 * domain, maps and interceptor. The public AUTO_RETRY_FLAG_ constants 0, 1 and 2 are not stored in
 * any field of this class.
 */
package com.tencent.qqlive.modules.vb.pb.export;

import java.util.Map;

/**
 * Pb请求参数配置
 */
public class VBPBRequestConfig {
    /**
     * 无需重试
     */
    public static final int AUTO_RETRY_FLAG_NOT_RETRY = 0;
    /**
     * 平台错误
     */
    public static final int AUTO_RETRY_FLAG_PLATFORM_ERROR = 1;
    /**
     * 业务错误
     */
    public static final int AUTO_RETRY_FLAG_BUSSINESS_ERROR = 2;
    /**
     * 请求地址Url
     */
    private String mUrl;
    /**
     * 请求域名
     */
    private String mDomain;
    /**
     * 协议类型
     */
    private VBPBProtocolType mProtocolType = VBPBProtocolType.HTTP;
    /**
     * 请求数据类型
     */
    private VBPBDataType mPbDataType = VBPBDataType.DEF;
    /**
     * Http请求头信息
     */
    private Map<String, String> mHttpHeaderMap;
    /**
     * 动态参数字典
     */
    private Map<String, String> mExtraDataMap;
    /**
     * 页面参数
     */
    private Map<String, String> mPageParams;
    /**
     * 连接超时时间
     */
    private double mConnTimeOut;
    /**
     * 读超时时间
     */
    private double mReadTimeOut;
    /**
     * 写超时时间
     */
    private double mWriteTimeOut;
    /**
     * 解析DNS超时时间
     */
    private double mDNSTimeOut;
    /**
     * 是否尝试使用移动网络
     */
    private boolean mIsTryUseCellularNetwork;
    /**
     * 是否开启重试，默认开启
     */
    private boolean isRetryEnable = true;
    /**
     * 是否允许接口返回数据为空，默认为false（不允许返回空）
     */
    private boolean isResponseEmptyAllowed;
    /**
     * Pb请求拦截器
     */
    private IVBPBRequestInterceptor mRequestInterceptor;

    /**
     * The four timeouts are doubles with no unit fixed here; they read 0.0 until set, and negative
     * values are accepted unchanged.
     */
    public double getConnTimeOut() {
        return mConnTimeOut;
    }

    public double getDNSTimeOut() {
        return mDNSTimeOut;
    }

    public String getDomain() {
        return mDomain;
    }

    /**
     * Maps come back as the same references that were set, so the caller and this object share any
     * later edits.
     */
    public Map<String, String> getExtraDataMap() {
        return mExtraDataMap;
    }

    public Map<String, String> getHttpHeaderMap() {
        return mHttpHeaderMap;
    }

    public VBPBDataType getPBDataType() {
        return mPbDataType;
    }

    public Map<String, String> getPageParams() {
        return mPageParams;
    }

    public VBPBProtocolType getProtocolType() {
        return mProtocolType;
    }

    public double getReadTimeOut() {
        return mReadTimeOut;
    }

    public IVBPBRequestInterceptor getRequestInterceptor() {
        return mRequestInterceptor;
    }

    /**
     * Reads mIsTryUseCellularNetwork, which defaults to false.
     */
    public boolean getTryUseCellularNetwork() {
        return mIsTryUseCellularNetwork;
    }

    public String getUrl() {
        return mUrl;
    }

    public double getWriteTimeOut() {
        return mWriteTimeOut;
    }

    public boolean isResponseEmptyAllowed() {
        return isResponseEmptyAllowed;
    }

    public boolean isRetryEnable() {
        return isRetryEnable;
    }

    /**
     * For example, new VBPBRequestConfig().setUrl(url).setConnTimeOut(5).setRetryEnable(false)
     * sets three options and returns the same object.
     */
    public VBPBRequestConfig setConnTimeOut(double connTimeOut) {
        mConnTimeOut = connTimeOut;
        return this;
    }

    public VBPBRequestConfig setDNSTimeOut(double DNSTimeOut) {
        mDNSTimeOut = DNSTimeOut;
        return this;
    }

    public VBPBRequestConfig setDomain(String domain) {
        mDomain = domain;
        return this;
    }

    public VBPBRequestConfig setExtraDataMap(Map<String, String> extraDataMap) {
        mExtraDataMap = extraDataMap;
        return this;
    }

    public VBPBRequestConfig setHttpHeaderMap(Map<String, String> httpHeaderMap) {
        mHttpHeaderMap = httpHeaderMap;
        return this;
    }

    /**
     * A null argument replaces the DEF default, and getPBDataType then returns null.
     */
    public VBPBRequestConfig setPBDataType(VBPBDataType pbDataType) {
        mPbDataType = pbDataType;
        return this;
    }

    public VBPBRequestConfig setPageParams(Map<String, String> pageParams) {
        mPageParams = pageParams;
        return this;
    }

    /**
     * A null argument replaces the HTTP default in the same way.
     */
    public VBPBRequestConfig setProtocolType(VBPBProtocolType protocolType) {
        mProtocolType = protocolType;
        return this;
    }

    public VBPBRequestConfig setReadTimeOut(double readTimeOut) {
        mReadTimeOut = readTimeOut;
        return this;
    }

    public VBPBRequestConfig setRequestInterceptor(IVBPBRequestInterceptor requestInterceptor) {
        this.mRequestInterceptor = requestInterceptor;
        return this;
    }

    public VBPBRequestConfig setResponseEmptyAllowed(boolean responseEmptyAllowed) {
        isResponseEmptyAllowed = responseEmptyAllowed;
        return this;
    }

    /**
     * Retry starts enabled, so it is off only after an explicit setRetryEnable(false).
     */
    public VBPBRequestConfig setRetryEnable(boolean retryEnable) {
        isRetryEnable = retryEnable;
        return this;
    }

    public VBPBRequestConfig setTryUseCellularNetwork(boolean tryUseCellularNetwork) {
        mIsTryUseCellularNetwork = tryUseCellularNetwork;
        return this;
    }

    public VBPBRequestConfig setUrl(String url) {
        mUrl = url;
        return this;
    }

    public VBPBRequestConfig setWriteTimeOut(double writeTimeOut) {
        mWriteTimeOut = writeTimeOut;
        return this;
    }
}
