/*
 * Sends the GET request for a topic's info and contents, using the test host when the debug server
 * switch is on and the production host otherwise.
 */
package com.tencent.qqlivekid.topic.model;

import app.util.LogStringUtil;

import com.tencent.qqlivekid.protocol.ServerSwitchManager;
import com.tencent.qqlivekid.protocol.okhttp.HttpRequestManager;
import com.tencent.qqlivekid.protocol.okhttp.IHttpRequestTaskListener;

import java.util.HashMap;

public class TopicInfoHTTP {
    static final String URL = "https://api.service.example/app_topic/topic_info";
    static final String URL_TEST = "https://test.service.example/app_topic/topic_info";
    static final String URL_DEV = "https://test.service.example/app_topic/topic_info?topic_id=1&content_offset=0&content_size=20";

    private String getURL() {
        if (ServerSwitchManager.getInstance().isXQEDebugServer()) {
            return URL_TEST;
        } else {
            return URL;
        }
    }

    /**
     * Builds a parameter map with topic_id, content_offset 0 and content_size 20.
     */
    HashMap<String, String> getParams(String topicId) {
        HashMap<String, String> params = LogStringUtil.mapOfTwoPairs(
            "topic_id", topicId,
            "content_offset", "0"
        );
        params.put("content_size", "20");
        return params;
    }

    /**
     * Builds the query by hand, e.g. topic 7 gives ".../topic_info?topic_id=7&content_size=99",
     * and hands the reply to the given listener.
     */
    public void main(Integer topicId, IHttpRequestTaskListener httpRequestTaskListener) {
        String url = getURL() + "?topic_id="+topicId;
        url = LogStringUtil.concatStrings(url, "&content_size=99");
        HttpRequestManager.getInstance().sendGetRequest(url, httpRequestTaskListener);
    }
}
