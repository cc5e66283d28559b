/*
 * Requests the topics related to a content id with a GET to the production or test host, chosen by
 * the debug-server switch. main builds the query string itself and passes the reply straight to
 * the caller's listener.
 */
package com.tencent.qqlivekid.topic.model;

import com.tencent.qqlivekid.protocol.ServerSwitchManager;
import com.tencent.qqlivekid.protocol.okhttp.HttpRequestManager;
import com.tencent.qqlivekid.protocol.okhttp.IHttpRequestTaskListener;

import java.util.HashMap;

public class RelatedTopicsHTTP {
    static final String URL = "https://api.kidvideo.example/app_topic/related_topics";
    static final String URL_DEV = "https://test.kidvideo.example/app_topic/related_topics?cid=lesch825u8n3f7q&topic_offset=0&topic_size=5&content_size=20";
    static final String URL_TEST = "https://test.kidvideo.example/app_topic/related_topics";

    private String getURL() {
        // Checked on each call, so changing the server switch affects the next request.
        return ServerSwitchManager.getInstance().isXQEDebugServer() ? URL_TEST : URL;
    }

    HashMap<String, String> getParams(String cid) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("cid", cid);
        params.put("topic_offset", "0");
        params.put("topic_size", "5");
        params.put("content_size", "20");
        return params;
    }

    public void main(String cid, IHttpRequestTaskListener listener) {
        // The cid is appended as given. For example, cid abc produces the base URL followed by
        // ?cid=abc&content_size=99&topic_size=99.
        String url = getURL() + "?cid=" + cid;
        url = url + "&content_size=99";
        url = url + "&topic_size=99";
        HttpRequestManager.getInstance().sendGetRequest(url, listener);
    }
}
