package com.tencent.ads.service;

import java.util.Map;

/**
 * One report ping of the ad SDK: a url with its parameters (GET, with the encrypted user data
 * when needEncryptData), or a url with a JSON body (POST).
 */
public class ReportEvent {
    /** The request id the encrypted user data is made with. */
    public String reqId;

    private String url;
    private Map<String, String> data;
    private String json;
    private boolean needEncryptData;
    private boolean livep;
    private boolean click;
    int failedCount;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Map<String, String> getData() {
        return data;
    }

    public void setData(Map<String, String> data) {
        this.data = data;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public boolean isNeedEncryptData() {
        return needEncryptData;
    }

    public void setNeedEncryptData(boolean needEncryptData) {
        this.needEncryptData = needEncryptData;
    }

    /** A ping of what is happening now (play, exposure); it is sent once, not retried later. */
    public boolean isLivep() {
        return livep;
    }

    public void setLivep(boolean livep) {
        this.livep = livep;
    }

    public void setClick(boolean click) {
        this.click = click;
    }

    @Override
    public String toString() {
        return "ReportEvent[url=" + url + ", data=" + data + ", json=" + json + "]";
    }
}
