package com.tencent.adcore.data;

import java.util.Map;

/**
 * A GET of the ad core: url and params, the user agent, whether the encrypted user data (made
 * with reqId) goes along, whether failures are retried (with "rt", the try number) and the
 * timeout in ms (0 for the default).
 */
public class AdCoreHttpRequest {
    private final String url;
    private String ua;
    private Map<String, String> dataMap;
    private boolean needEncryptData;
    private boolean needRetryParam;
    private int timeout;
    private String reqId;

    public AdCoreHttpRequest(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getUa() {
        return ua;
    }

    public void setUa(String ua) {
        this.ua = ua;
    }

    public Map<String, String> getDataMap() {
        return dataMap;
    }

    public void setDataMap(Map<String, String> dataMap) {
        this.dataMap = dataMap;
    }

    public boolean isNeedEncryptData() {
        return needEncryptData;
    }

    public void setNeedEncryptData(boolean needEncryptData) {
        this.needEncryptData = needEncryptData;
    }

    public boolean isNeedRetryParam() {
        return needRetryParam;
    }

    public void setNeedRetryParam(boolean needRetryParam) {
        this.needRetryParam = needRetryParam;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public String getReqId() {
        return reqId;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }
}
