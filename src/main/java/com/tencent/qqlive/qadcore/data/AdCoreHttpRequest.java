package com.tencent.qqlive.qadcore.data;

import java.util.HashMap;

/**
 * A GET request of the landing page code: its url, user agent and query params.
 */
public class AdCoreHttpRequest {
    private final String url;
    private String ua;
    private HashMap<String, String> dataMap;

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

    public HashMap<String, String> getDataMap() {
        return dataMap;
    }

    public void setDataMap(HashMap<String, String> dataMap) {
        this.dataMap = dataMap;
    }
}
