/*
 * Carries one request. The id is fixed when the request is made, and the url, JSON body, listener
 * and request type are filled in later through setters. A field never set stays null, and the type
 * stays 0.
 */
package com.tencent.tads.http;

import org.json.JSONObject;

/**
 * One POST of TadHttpService: the url, the JSON body, the listener, and the round type that
 * chooses its timeout.
 */
public class TadHttpRequest {
    private final String requestId;
    private String url;
    private JSONObject postJson;
    private TadHttpListener listener;
    private int requestType;

    public TadHttpRequest(String requestId) {
        this.requestId = requestId;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public JSONObject getPostJson() {
        return postJson;
    }

    public void setPostJson(JSONObject postJson) {
        this.postJson = postJson;
    }

    public TadHttpListener getListener() {
        return listener;
    }

    public void setListener(TadHttpListener listener) {
        this.listener = listener;
    }

    public int getRequestType() {
        return requestType;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }
}
